/*
 * Shows template previews for one group at a time. reset stores the chosen group id and rebinds,
 * and rows whose item belongs to another group collapse to zero size. Each visible row decodes the
 * item's drawable resource and scales it to the screen width minus 118dp. A tap on the image
 * passes the item to the registered listener.
 */
package com.talralio.apartmentsabc.templates.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TemplatesAdapter extends BaseQuickAdapter<TemplatesBean, BaseViewHolder> {

    private OnTemplatesItemClickListener listener;

    public void setOnTemplatesItemClickListener(OnTemplatesItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Compared against each item's group id during binding; it stays 0 until reset is first
     * called.
     */
    private int templateId;

    public void reset(int templateId) {
        this.templateId = templateId;
        notifyDataSetChanged();
    }

    /**
     * Computed once on the first bind and then reused for every row.
     */
    private float width;

    public TemplatesAdapter(@Nullable List<TemplatesBean> data) {
        super(R.layout.adapter_templates, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final TemplatesBean item) {
        if (width <= 0) {
            width = helper.itemView.getContext().getResources().getDisplayMetrics().widthPixels - helper.itemView.getContext().getResources().getDimension(R.dimen._118dp);
        }
        if (item.getGroupId() == templateId) {
            setVisibility(true, helper.itemView);
        } else {
            setVisibility(false, helper.itemView);
            // Hidden rows return here, so they skip decoding and get no click listener.
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(helper.itemView.getContext().getResources(), item.getIconRes());
        if (bitmap == null || bitmap.isRecycled()) {
            // A resource that cannot be decoded collapses its row instead of showing an empty
            // image.
            setVisibility(false, helper.itemView);
            return;
        }
        // Both axes use the same factor, so the aspect ratio is kept. For example, with 900px of
        // available width and a 450px-wide bitmap, the factor is 2.0.
        float percent = width / bitmap.getWidth();
        helper.setImageBitmap(R.id.img, ImageUtils.scaleBitmapWithRecycle(bitmap, percent, percent, true));
        helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
    }

    private void setVisibility(boolean isVisibility, View itemView) {
        // Fresh params are set on every call, so a recycled row that was collapsed gets its full
        // width and wrapped height back when it is shown again.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isVisibility) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            lp.height = 0;
            lp.width = 0;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(lp);
    }

    public interface OnTemplatesItemClickListener {
        void onClick(TemplatesBean item);
    }
}
