/*
 * Binds a two-level file list: view type 0 rows are section headers backed by FileTitleEntity, and
 * view type 1 rows are files backed by FileBean, each inflated from its own layout. A header tap
 * only redraws that header and reports the requested expanded state through
 * OnOfficeItemClickListener, leaving the actual expand or collapse to the listener. File rows
 * toggle their check flag in selection mode and report a plain click otherwise. setShowSelect
 * switches the mode and redraws every row.
 */
package com.talralio.apartmentsabc.office.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.office.bean.FileTitleEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OfficeListQAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * When true, file rows show the check icon, and a tap on the row toggles its check flag
     * instead of reporting onClick.
     */
    private boolean isShowSelect = false;

    /**
     * Item types must match these values: convert casts type 0 items to FileTitleEntity and type 1
     * items to FileBean, so a mismatched item throws ClassCastException.
     */
    private static final int TYPE_LEVEL_0 = 0;
    private static final int TYPE_LEVEL_1 = 1;

    /**
     * Optional: each call site checks it for null, so without it taps still update the row but
     * nothing is reported.
     */
    private OnOfficeItemClickListener onOfficeItemClickListener;

    public void setOnOfficeItemClickListener(OnOfficeItemClickListener onOfficeItemClickListener) {
        this.onOfficeItemClickListener = onOfficeItemClickListener;
    }

    public OfficeListQAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_file_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_file);
    }

    /**
     * Redraws all rows because check icon visibility is decided in convert from this flag.
     */
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                FileTitleEntity titleEntity = (FileTitleEntity) item;
                helper.setText(R.id.tv_title, titleEntity.getTitle());
                TextView tv_flag = helper.getView(R.id.tv_flag);
                Space space = helper.getView(R.id.space);
                // Selected state, label and spacer all follow isExpanded. An expanded header gets
                // the collapse label and hides the spacer; a collapsed one shows the spacer.
                tv_flag.setSelected(titleEntity.isExpanded());
                tv_flag.setText(titleEntity.isExpanded() ? "收起" : "展开");
                space.setVisibility(titleEntity.isExpanded() ? View.GONE : View.VISIBLE);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getAdapterPosition();
                        titleEntity.isExpanded();

                        // The entity itself is not toggled here; the header shows the state the listener is asked to apply
                        tv_flag.setSelected(!titleEntity.isExpanded());
                        tv_flag.setText(!titleEntity.isExpanded() ? "收起" : "展开");
                        // Inverse of the bind-time rule: tapping an expanded header shows the
                        // spacer, matching the collapsed state it asks for.
                        space.setVisibility(titleEntity.isExpanded() ? View.VISIBLE : View.GONE);

                        if (onOfficeItemClickListener != null) {
                            // Passes the opposite of the current state, e.g. true when the header
                            // is currently collapsed.
                            onOfficeItemClickListener.onExpandedCheckChanged(!titleEntity.isExpanded());
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                FileBean fileBean = (FileBean) item;

                // Drops the listener a recycled holder carried for its previous FileBean before
                // the new one is attached.
                helper.getView(R.id.iv_check).setOnClickListener(null);
                if (isShowSelect) {
                    helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_check).setVisibility(View.GONE);
                }
                if (fileBean.isCheck()) {
                    helper.setImageResource(R.id.iv_check, R.drawable.ic_check);
                } else {
                    helper.setImageResource(R.id.iv_check, R.drawable.ic_uncheck);
                }
                helper.getView(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fileBean.setCheck(!fileBean.isCheck());
                        // Redraws every row so this row's icon swaps between ic_check and
                        // ic_uncheck; the listener then receives the already toggled value.
                        notifyDataSetChanged();
                        if (onOfficeItemClickListener != null) {
                            onOfficeItemClickListener.onCheckChanged(fileBean, fileBean.isCheck());
                        }
                    }
                });
                helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowSelect) {
                            fileBean.setCheck(!fileBean.isCheck());
                            notifyDataSetChanged();
                            if (onOfficeItemClickListener != null) {
                                onOfficeItemClickListener.onCheckChanged(fileBean, fileBean.isCheck());
                            }
                        } else {
                            if (onOfficeItemClickListener != null) {
                                onOfficeItemClickListener.onClick(fileBean);
                            }
                        }
                    }
                });

                // An icon id of -1 clears iv_icon, so a recycled row shows no stale image.
                if (fileBean.getIconId() != -1) {
                    helper.setImageResource(R.id.iv_icon, fileBean.getIconId());
                } else {
                    helper.setImageDrawable(R.id.iv_icon, null);
                }
                helper.setText(R.id.tv_file_name, fileBean.getName());
                // Formats dateAdded, given in seconds, as a timestamp followed by two tabs and the
                // size text; for example, 1536 bytes gives a line ending in 1KB.
                String info = String.format("%s\t\t%s", FileBean.seconds2Date(fileBean.getDateAdded(), "yyyy-MM-dd HH:mm:ss"), FileBean.formatSize(fileBean.getSize()));
                helper.setText(R.id.tv_info, info);
                break;
        }
    }

    public interface OnOfficeItemClickListener {
        void onClick(FileBean item);

        void onCheckChanged(FileBean item, boolean isCheck);

        void onExpandedCheckChanged(boolean isCheck);
    }
}
