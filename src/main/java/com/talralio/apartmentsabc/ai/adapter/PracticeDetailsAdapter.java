/*
 * Read-only review list of answer options. Each row shows the option HTML in a WebView. For the
 * option the student selected, it also shows a tinted background and a right or wrong icon. No
 * click handling is installed.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.AnswerOptionsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PracticeDetailsAdapter extends BaseQuickAdapter<AnswerOptionsModel, BaseViewHolder> {
    public PracticeDetailsAdapter(List<AnswerOptionsModel> items) {
        super(R.layout.item_practice_details, items);

    }

    @Override
    public void convert(BaseViewHolder holder, AnswerOptionsModel item) {
        int headerLayoutCount = getHeaderLayoutCount();

        final int position = holder.getAdapterPosition() - headerLayoutCount;

        WebView mWebView = holder.getView(R.id.tv_options);
        WebSettings settings = mWebView.getSettings();

        settings.setTextZoom(100);

        // Same setup as the practice list: 100% text zoom, an asset base URL for relative paths,
        // and a transparent background so the row's drawable shows through.
        mWebView.loadDataWithBaseURL("file:///android_asset/", item.getOption(), "text/html", "utf-8", null);

        mWebView.setBackgroundColor(Color.TRANSPARENT);


        LinearLayout ll_options = holder.getView(R.id.fl_options);

        // Nested ternary: selected and correct gives the first tint, selected and wrong gives the
        // second, and an unselected option always gets the neutral shape whatever its correctness.
        ll_options.setBackgroundResource(item.isSelected() ? item.isCorrect() ? R.drawable.shape_aaeef4e9_corner_50
                : R.drawable.shape_aafffaf8_corner_50 : R.drawable.shape_eeeeee_corner_50);


        // The icon is visible only on the selected option, although its image is still chosen from
        // isCorrect on every row.
        holder.setGone(R.id.iv_status, !item.isSelected());

        holder.setImageResource(R.id.iv_status, item.isCorrect() ? R.mipmap.icon_right : R.mipmap.icon_wrong);


    }
}
