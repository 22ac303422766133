/*
 * Binds each PrintProblemBean to a list row: the title and content go into two text views, and the
 * icon view is given a height scaled from the screen width before an image is loaded into it from
 * the bean's content string.
 */
package com.talralio.apartmentsabc.activity.common.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.PrintProblemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PrintProblemListAdapter extends BaseQuickAdapter<PrintProblemBean, BaseViewHolder> {
    public PrintProblemListAdapter(@Nullable List<PrintProblemBean> data) {
        super(R.layout.item_print_promble, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PrintProblemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The icon height keeps a 638:228 proportion of the first entry of the returned screen
        // size. For 1080 that is 1080 / 638 × 228 ≈ 385.96, cast down to 385.
        int[] screen = ScreenUtils.getScreenSize(getContext(), true);
        //计算imageview高度
        int imgid = (int) (screen[0] / (float) 638 * 228);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imgid;
        ImageUtil.loadUrlImage(getContext(), item.getContent(), imageView);

    }
}
