/*
 * Binds file entries into rows showing a type icon, a name and a formatted timestamp, with a
 * selection marker that keeps at most one entry checked across the list. The marker and the
 * download view run the same toggle. Checking an entry clears whichever other entry is checked and
 * redraws the whole list, while unchecking redraws only that row. After each toggle the registered
 * listener, if any, receives the row position and the entry. The header text appears only on the
 * first row and the bottom divider only on the last.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DingTalkListAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * When false, convert hides the selection marker on every row; it starts as true.
     */
    private boolean isShowSelect = true;
    private OnCustomItemClickListener<FileBean> mListener;

    public DingTalkListAdapter(@Nullable List<FileBean> data) {
        super(R.layout.item_dingtalk_file, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FileBean item) {
        // Position is read once at bind time and captured by both click handlers below, so the
        // listener gets the position the row had when it was bound.
        final int position = getItemPosition(item);
        helper.setGone(R.id.tv_bear, position != 0);
        helper.setGone(R.id.v_bottom_line, getData().size() - 1 != position);
        if (isShowSelect) {
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
        helper.getView(R.id.iv_select).setSelected(item.isCheck());
        helper.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Going from unchecked to checked clears the other checked entry, stopping at the
                // first one found, and refreshes everything, since that entry's row may be
                // anywhere in the list.
                if (!item.isCheck()) {
                    for (FileBean groupBean : getData()) {
                        if (groupBean.isCheck()) {
                            groupBean.setCheck(false);
                            break;
                        }
                    }
                    item.setCheck(!item.isCheck());
                    notifyDataSetChanged();
                } else {
                    // Going from checked to unchecked changes only this entry, so only its row is
                    // redrawn.
                    item.setCheck(!item.isCheck());
                    notifyItemChanged(getItemPosition(item));
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
        helper.getView(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!item.isCheck()) {
                    for (FileBean groupBean : getData()) {
                        if (groupBean.isCheck()) {
                            groupBean.setCheck(false);
                            break;
                        }
                    }
                    item.setCheck(!item.isCheck());
                    notifyDataSetChanged();
                } else {
                    item.setCheck(!item.isCheck());
                    notifyItemChanged(getItemPosition(item));
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });

        // An icon id of -1 clears the type icon view.
        if (item.getIconId() != -1) {
            helper.setImageResource(R.id.iv_type, item.getIconId());
        } else {
            helper.setImageDrawable(R.id.iv_type, null);
        }
        helper.setText(R.id.tv_title, item.getName());
        // dateAdded is treated as seconds and formatted with the pattern, and the result then gets
        // two tab characters appended.
        String dateStr = FileBean.seconds2Date(item.getDateAdded(), "yyyy-MM-dd HH:mm:ss");
        dateStr = String.format("%s\t\t%s", dateStr, "");
        helper.setText(R.id.tv_content, dateStr);
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<FileBean> listener) {
        mListener = listener;
    }

}
