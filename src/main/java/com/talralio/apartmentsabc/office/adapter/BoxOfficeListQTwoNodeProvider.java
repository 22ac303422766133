/*
 * Draws one FileBean row: a check image, an icon, the name, a date-and-size line and a view that
 * is hidden on the last item. The provider-wide selectable flag decides whether the check image
 * shows and what a row tap does. The check state lives in the FileBean itself, so it survives when
 * rows are recycled. Toggles rebind the row through the adapter and then report to the listener.
 */
package com.talralio.apartmentsabc.office.adapter;

import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.office.bean.FileBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class BoxOfficeListQTwoNodeProvider extends BaseNodeProvider {

    public OnSubItemClickListener onSubItemClickListener;

    /**
     * Read in convert, so a change only shows on rows bound after it.
     */
    public boolean selectable = false;


    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return 2131559755;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // The cast relies on the adapter sending only FileBean nodes to type 1.
        FileBean fileBean = (FileBean) baseNode;
        final FileBean finalEntity;
        finalEntity = fileBean;
        baseViewHolder.getView(2131363781).setOnClickListener(null);
        if (selectable)
            baseViewHolder.getView(2131363781).setVisibility(View.VISIBLE);
        else
            baseViewHolder.getView(2131363781).setVisibility(View.GONE);
        if (finalEntity.isCheck())
            baseViewHolder.setImageResource(2131363781, 2131689672);
        else
            baseViewHolder.setImageResource(2131363781, 2131689670);
        baseViewHolder.getView(2131363781).setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                // The bean is changed first, so notifyItemChanged redraws the row with the new
                // check image and the listener gets the new value.
                finalEntity.setCheck(!finalEntity.isCheck());
                // The position is read at click time, not bind time, because the row may have
                // moved since it was bound.
                getAdapter().notifyItemChanged(baseViewHolder.getAdapterPosition());
                if (onSubItemClickListener != null)
                    onSubItemClickListener.onCheckChanged(finalEntity, finalEntity.isCheck());
            }
        });
        baseViewHolder.getView(2131364742).setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                // In selection mode a row tap acts like the check image and returns without
                // calling onClick.
                if (selectable) {
                    finalEntity.setCheck(!finalEntity.isCheck());
                    getAdapter().notifyItemChanged(baseViewHolder.getAdapterPosition());
                    if (onSubItemClickListener != null)
                        onSubItemClickListener.onCheckChanged(finalEntity, finalEntity.isCheck());
                    return;
                }
                if (onSubItemClickListener != null)
                    onSubItemClickListener.onClick(finalEntity);
            }
        });

        // -1 means no icon, so a recycled row has the previous item's image cleared.
        if (finalEntity.getIconId() != -1)
            baseViewHolder.setImageResource(2131363780, finalEntity.getIconId());
        else
            baseViewHolder.setImageDrawable(2131363780, null);
        baseViewHolder.setText(2131368263, finalEntity.getName());
        // The upload time is formatted as date and time and the size through formatSize, joined by
        // two tabs.
        baseViewHolder.setText(2131368262, String.format("%s\t\t%s", new Object[] { FileBean.seconds2Date(finalEntity.getDateAdded(), "yyyy-MM-dd HH:mm:ss"), FileBean.formatSize(finalEntity.getSize()) }));
        TextView textView = (TextView)baseViewHolder.getView(2131368650);
        // The last item hides this view; others show it.
        if (finalEntity.isLast()) {
            // Returning here skips the line that makes this view visible again.
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
    }

    public void setOnSubItemClickListener(OnSubItemClickListener paramOnSubItemClickListener) {
        this.onSubItemClickListener = paramOnSubItemClickListener;
    }

    public static interface OnSubItemClickListener {
         void onClick(FileBean title);

         void onCheckChanged(FileBean title, boolean param1Boolean);
    }
}
