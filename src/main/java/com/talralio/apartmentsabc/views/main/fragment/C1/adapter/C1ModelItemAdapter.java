/*
 * Shows each C1ModelBean as a vertical row that is built in code, an image over a title, with no
 * layout resource. onCreateDefViewHolder builds the row and convert fills it. convert finds the
 * two views by child index, so it depends on the order of the addView calls.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talralio.common.bean.c1.C1ModelBean;

import java.util.List;

/** The C1 templates of a category: image and title of each. */
public class C1ModelItemAdapter extends BaseQuickAdapter<C1ModelBean, BaseViewHolder> {

    public C1ModelItemAdapter(List<C1ModelBean> data) {
        // Layout id 0 because nothing is inflated: the rows come from onCreateDefViewHolder.
        super(0, data);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setAdjustViewBounds(true);
        item.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        item.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, C1ModelBean item) {
        LinearLayout root = (LinearLayout) holder.itemView;
        // Child 0 is the image and child 1 the title, in the order onCreateDefViewHolder added
        // them. Glide loads the image address into child 0.
        Glide.with(getContext()).load(item.getImage_uri()).into((ImageView) root.getChildAt(0));
        ((TextView) root.getChildAt(1)).setText(item.getTitle());
    }
}
