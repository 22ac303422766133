/*
 * Lists saved template drafts with their creation time and a thumbnail. Thumbnails are fetched
 * through a disk cache and scaled to the screen width minus 32dp. In check mode, turned on by
 * setCheck, each row shows a marker, and a tap toggles the draft's own check flag, rebinds that
 * row and reports the new state. Outside check mode, a tap passes the draft to onClick. A view tag
 * holding the bound draft ties each asynchronous thumbnail result to the row that asked for it.
 */
package com.talralio.apartmentsabc.templates.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.TimeFormatter;

public class TemplatesDraftAdapter extends BaseQuickAdapter<TemplatesDraftBean, BaseViewHolder> {

    private boolean isCheck = false;
    private OnDraftClickListener listener;
    /**
     * -1 marks the width as not yet computed; it is filled in on the first bind.
     */
    private float width = -1;

    public void setListener(OnDraftClickListener listener) {
        this.listener = listener;
    }

    public TemplatesDraftAdapter(@Nullable List<TemplatesDraftBean> data) {
        super(R.layout.adapter_templates_draft, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final TemplatesDraftBean item) {
        if (width <= 0) {
            width = helper.itemView.getContext().getResources().getDisplayMetrics().widthPixels - helper.itemView.getContext().getResources().getDimension(R.dimen._32dp);
        }
        if (isCheck) {
            helper.getView(R.id.check).setVisibility(View.VISIBLE);
            if (item.isCheck()) {
                helper.setImageResource(R.id.check, R.mipmap.ic_seal_checked);
            } else {
                helper.setImageResource(R.id.check, R.mipmap.ic_seal_uncheck);
            }
            helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checked state is stored on the bean itself, so it survives scrolling and
                    // rebinding without the adapter keeping a separate selection set.
                    item.setCheck(!item.isCheck());
                    int position = helper.getAdapterPosition();
                    // The position is NO_POSITION when the row is no longer attached to the data,
                    // such as during a removal; in that case only the listener is told.
                    if (position != RecyclerView.NO_POSITION) {
                        notifyItemChanged(position);
                    }
                    if (listener != null) {
                        listener.onCheckChanged(item.isCheck());
                    }
                }
            });
        } else {
            helper.getView(R.id.check).setVisibility(View.GONE);
            helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                }
            });
        }
        // create_time is in seconds. The long literal makes the multiplication use long
        // arithmetic, so 1,600,000,000 seconds becomes 1,600,000,000,000 ms without overflowing an
        // int.
        helper.setText(R.id.time, TimeFormatter.format(item.getCreate_time() * 1000L));
        // With no thumbnail nothing is fetched and the image view is cleared.
        helper.getView(R.id.img).setTag(R.id.img, item);
        if (!TextUtils.isEmpty(item.getThumb_uri())) {
            ImageUtil.fetchBitmapWithDiskCache(helper.itemView.getContext(), item.getThumb_uri(), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // A row rebound to another draft meanwhile keeps that draft's image.
                    if (helper.getView(R.id.img).getTag(R.id.img) != item) return;
                    // For example, with 1000px of available width and a 500px-wide thumbnail, the
                    // factor is 2.0 on both axes.
                    float percent = width / bitmap.getWidth();
                    Bitmap newBitmap = ImageUtils.scaleBitmap(bitmap, percent, percent);
                    helper.setImageBitmap(R.id.img, newBitmap);
                }
            });
        } else {
            helper.setImageDrawable(R.id.img, null);
        }
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        // Rebinds all rows so each check marker appears or disappears and each tap handler
        // switches between toggling and opening.
        notifyDataSetChanged();
    }

    public interface OnDraftClickListener {
        void onCheckChanged(boolean check);

        void onClick(TemplatesDraftBean item);
    }
}
