/*
 * Binds template entries to rows showing an optional title, a thumbnail and a badge for the
 * entry's access label. Taps on the enlarge control go to one registered listener. The badge
 * treats "1" and "1,2" as membership and other non-empty labels as free.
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

public class Template4A4Adapter extends BaseQuickAdapter<TemplateProbeEntity, BaseViewHolder> {

    private OnCustomItemClickListener<TemplateProbeEntity> mListener;

    public Template4A4Adapter(@Nullable List<TemplateProbeEntity> data) {
        super(R.layout.item_downlad7_page, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final TemplateProbeEntity item) {
        String title = item.getTitle();
        // The title view is hidden for a null or empty title, so rows without one show only the
        // thumbnail.
        holder.setGone(R.id.text_file_tag, TextUtils.isEmpty(title));
        holder.setText(R.id.text_file_tag, title);

        String user_label = item.getUser_label();
        ImageView img_cover = holder.getView(2131362975);
        // The thumbnail URI is loaded here, while the click check below tests the separate image
        // URI.
        ImageUtil.loadUrlImage(getContext(), item.getThumb_uri(), img_cover);
        // Hidden for an empty or "0" label. Otherwise the style chosen below applies, e.g. "1,2"
        // gives membership and "2" gives free-forever.
        holder.setGone(R.id.img_free, TextUtils.isEmpty(user_label) || !TextUtils.isEmpty(user_label) && "0".equals(user_label));
        if (!TextUtils.isEmpty(user_label)) {
            holder.setBackgroundResource(R.id.img_free, "1".equals(user_label) || "1,2".equals(user_label) ? R.drawable.bg_item_membership : R.drawable.bg_item_free);
            holder.setImageResource(R.id.img_free, "1".equals(user_label) || "1,2".equals(user_label) ? R.mipmap.icon_free_membership : R.mipmap.icon_free_forever);
        }

        holder.getView(R.id.to_enlarge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped. The listener gets action 0 only when one is set
                // and the item's image URI is non-empty.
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

    public void setOnCustomItemClickListener(OnCustomItemClickListener<TemplateProbeEntity> listener) {
        mListener = listener;
    }
}
