/*
 * Binds file rows with icon, name, and a line of date and size. In select mode every row shows a
 * checkbox and a tap on the row or checkbox flips the bean's check flag and reports it through
 * onCheckChanged. Outside select mode a row tap goes to onClick, with fast repeated taps dropped
 * by ClickUtils.isFastClick.
 */
package com.talralio.apartmentsabc.office.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

/**
 * Description : 办公
 */
public class OfficeListAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    /**
     * When true, rows show checkboxes and row taps toggle selection instead of opening the file.
     */
    private boolean isShowSelect = false;
    private OnOfficeItemClickListener onOfficeItemClickListener;

    public OfficeListAdapter(@Nullable List<FileBean> data) {
        super(R.layout.item_office_view, data);
    }

    /**
     * Static accessors expose the select flag and the listener.
     */
    public static boolean isShowSelectOf(OfficeListAdapter adapter) {
        return adapter.isShowSelect;
    }

    public static OnOfficeItemClickListener getListenerOf(OfficeListAdapter adapter) {
        return adapter.onOfficeItemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, FileBean item) {
        helper.getView(R.id.checkbox_file).setOnClickListener(null);
        if (isShowSelect) {
            helper.getView(R.id.checkbox_file).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.checkbox_file).setVisibility(View.GONE);
        }
        // The checkbox shows the bean's check flag through its selected state.
        helper.getView(R.id.checkbox_file).setSelected(item.isCheck());
        helper.getView(R.id.checkbox_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the bean, rebinds all rows, then reports the new value.
                item.setCheck(!item.isCheck());
                notifyDataSetChanged();
                if (getListenerOf(OfficeListAdapter.this) != null) {
                    getListenerOf(OfficeListAdapter.this).onCheckChanged(item, item.isCheck());
                }
            }
        });
        helper.getView(R.id.ll_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode a row tap acts like a checkbox tap.
                if (isShowSelect) {
                    item.setCheck(!item.isCheck());
                    notifyDataSetChanged();
                    if (getListenerOf(OfficeListAdapter.this) != null) {
                        getListenerOf(OfficeListAdapter.this).onCheckChanged(item, item.isCheck());
                    }
                } else if (ClickUtils.isFastClick(v)) {
                    return;
                } else if (getListenerOf(OfficeListAdapter.this) != null) {
                    getListenerOf(OfficeListAdapter.this).onClick(item);
                }
            }
        });
        // -1 clears the icon view, so a recycled row does not keep the previous item's image.
        if (item.getIconId() != -1) {
            helper.setImageResource(R.id.iv_file_icon, item.getIconId());
        } else {
            helper.setImageDrawable(R.id.iv_file_icon, null);
        }
        helper.setText(R.id.tv_file_name, item.getName());
        String date = FileBean.seconds2Date(item.getDateAdded(), "yyyy-MM-dd HH:mm:ss");
        // Date and formatted size share one line, separated by two tabs.
        helper.setText(R.id.tv_time, String.format("%s\t\t%s", date, FileBean.formatSize(item.getSize())));
        // Rows marked as search results hide their bottom divider.
        if (item.isSearch()) {
            helper.getView(R.id.line_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }
    }

    public void setOnOfficeItemClickListener(OnOfficeItemClickListener onOfficeItemClickListener) {
        this.onOfficeItemClickListener = onOfficeItemClickListener;
    }

    /**
     * Rebinds all rows so checkbox visibility and tap behaviour follow the new mode.
     */
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
        notifyDataSetChanged();
    }

    public interface OnOfficeItemClickListener {
        void onClick(FileBean bean);

        void onCheckChanged(FileBean bean, boolean check);
    }
}
