/*
 * Binds template entries to rows with an optional title, a thumbnail and an access badge. It uses
 * the same row logic and click forwarding as the A4 template adapter, but with an inverted badge
 * rule.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.TemplateProbeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class Template4WrongAdapter extends BaseQuickAdapter<TemplateProbeEntity, BaseViewHolder> {

    private OnCustomItemClickListener<TemplateProbeEntity> mListener;

    public Template4WrongAdapter(@Nullable List<TemplateProbeEntity> data) {
        super(2131559546, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final TemplateProbeEntity item) {
        String title = item.getTitle();
        // An empty or null title hides the title view rather than showing a blank line.
        holder.setGone(R.id.text_file_tag, TextUtils.isEmpty(title));
        holder.setText(R.id.text_file_tag, title);

        String user_label = item.getUser_label();
        ImageView img_cover = holder.getView(2131362975);
        ImageUtil.loadUrlImage(getContext(), item.getThumb_uri(), img_cover);

        // Hidden for an empty or "0" label. Unlike the A4 variant, "2" and "1,2" get the
        // free-forever style, and any other non-empty label, such as "1", gets membership.
        holder.setGone(R.id.img_free, TextUtils.isEmpty(user_label) || !TextUtils.isEmpty(user_label) && "0".equals(user_label));
        if (!TextUtils.isEmpty(user_label)) {
            holder.setBackgroundResource(R.id.img_free, "2".equals(user_label) || "1,2".equals(user_label) ? R.drawable.bg_item_free : R.drawable.bg_item_membership);
            holder.setImageResource(R.id.img_free, "2".equals(user_label) || "1,2".equals(user_label) ? R.mipmap.icon_free_forever : R.mipmap.icon_free_membership);
        }

        holder.getView(R.id.to_enlarge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored. Action 0 reaches the listener only if one is set
                // and the image URI, not the thumbnail URI, is non-empty.
                if (ClickUtils.isFastClick(v)) {
					return;
				}

                if (mListener != null) {
                    if (!item.getImage_uri().isEmpty()) {
                        mListener.onCustomItemClick(0, item);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null turns click forwarding off.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<TemplateProbeEntity> listener) {
        mListener = listener;
    }
}
