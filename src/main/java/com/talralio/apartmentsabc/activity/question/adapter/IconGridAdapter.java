/*
 * Shows question icons in a grid, loading each from its full URL with a placeholder, and
 * highlights the one matching the static SubjectEditDialog.selectedIconUri. Tapping an icon stores
 * its URI there, redraws this grid and hides the soft keyboard.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.dialog.SubjectEditDialog;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.question.QuestionIcon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;

public class IconGridAdapter extends BaseQuickAdapter<QuestionIcon, BaseViewHolder> {
    public IconGridAdapter(@Nullable List<QuestionIcon> data) {
        super(R.layout.layout_subject_select_icon_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final QuestionIcon item) {
        LinearLayout layout = helper.getView(R.id.ll_bg);
        // endsWith matches when the stored URI has the item's URI as its suffix, so a longer
        // stored path still selects the item.
        layout.setSelected(SubjectEditDialog.selectedIconUri.endsWith(item.getIcon_uri()));
        ImageView img = helper.getView(R.id.subject_icon);
        ImageUtil.loadImageWithPlaceholder(getContext(), ApiUrls.getFullUrl(item.getIcon_uri()), img, R.mipmap.default_error_image);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectEditDialog.selectedIconUri = item.getIcon_uri();
                // Only this adapter is redrawn; other grids reading the same static field pick up
                // the change when they are next bound.
                notifyDataSetChanged();
                AppHelper.hideSoftKeyboard(getContext(), v);
            }
        });
    }
}
