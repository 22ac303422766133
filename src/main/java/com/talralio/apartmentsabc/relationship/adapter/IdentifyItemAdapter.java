/*
 * Shows each UpdataIdCardActivity.IdentifyItem as a selectable card with an icon, a title and an
 * optional subtitle. The selected state picks the subtitle colour, the card background and whether
 * the subtitle is visible. A click on the card is passed to an optional OnCustomItemClickListener,
 * together with the row position and the item, so the caller can change the selection and refresh
 * the list.
 */
package com.talralio.apartmentsabc.relationship.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.relationship.activity.UpdataIdCardActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.R;

import java.util.List;

public class IdentifyItemAdapter extends BaseQuickAdapter<UpdataIdCardActivity.IdentifyItem, BaseViewHolder> {

    public IdentifyItemAdapter(@Nullable List<UpdataIdCardActivity.IdentifyItem> data) {
        super(2131559819, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UpdataIdCardActivity.IdentifyItem item) {
        // The adapter position is read once while the row is bound, and the click handler below
        // reports this captured value.
        int position = helper.getAdapterPosition();
        helper.setImageResource(2131363047, item.getIconRes());
        helper.setText(2131366974, item.getTitle());
        helper.setTextColor(2131367525, getContext().getResources().getColor(item.isSelected() ? 2131099840 : 2131100159));
        RelativeLayout layout = helper.getView(R.id.layout);
        // A selected item shows its subtitle and uses the selected background, but the subtitle is
        // hidden again when its text is empty. An unselected item always hides the subtitle.
        if (item.isSelected()) {
            helper.setText(2131367525, item.getSubtitle());
            helper.getView(2131367525).setVisibility(View.VISIBLE);
            layout.setBackgroundResource(2131230996);
            if (TextUtils.isEmpty(item.getSubtitle())) {
                helper.getView(2131367525).setVisibility(View.GONE);
            }
        } else {
            layout.setBackgroundResource(2131231011);
            helper.getView(2131367525).setVisibility(View.GONE);
        }

        // A new click listener is set on each bind and replaces the one from the row's previous
        // item, so a recycled view never reports a stale item.
        helper.getView(2131365854).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnCustomItemClickListener has been called.
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }

    /**
     * Receives card clicks. It stays null until a caller sets it.
     */
    private OnCustomItemClickListener<UpdataIdCardActivity.IdentifyItem> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<UpdataIdCardActivity.IdentifyItem> l) {
        mListener = l;
    }
}
