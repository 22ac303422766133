/*
 * Shows textbook versions as a single-select list: each row shows the version name and sets its
 * background and text colour from the bean's selected flag. A tap reports the item's position to
 * the listener, then clears the flag on every item, sets it on the tapped one and rebinds all
 * rows, so only that row appears selected.
 */
package com.talralio.apartmentsabc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.pc20.PC20BookVersionBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PC20ChgBookVersionAdapter extends BaseQuickAdapter<PC20BookVersionBean, BaseViewHolder> {
    /**
     * Set through setListener; it must be set before any row is tapped, because the click handler
     * calls it directly.
     */
    OnBookVersionItemClickListener listener;
    public PC20ChgBookVersionAdapter(@Nullable List<PC20BookVersionBean> data) {
        super(2131559764, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PC20BookVersionBean devInfo) {
        LinearLayout linearLayout = helper.getView(2131364980);
        TextView tvBookVersionName = helper.getView(2131366489);
        tvBookVersionName.setText(devInfo.getVersion_name());
        updateSelectedState(helper,devInfo);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up from the bean in the current data list rather than
                // taken from the holder. It is reported before the flags change, so the listener
                // still sees the previous selection.
                listener.onItemClick(getItemPosition(devInfo));
                // Clearing every flag first leaves exactly one item selected; tapping the third of
                // three rows leaves only that row marked.
                for (PC20BookVersionBean bean:getData()){
                    bean.setSelected(false);
                }
                devInfo.setSelected(true);
                // A full refresh is used because the previously selected row may be anywhere in
                // the list.
                notifyDataSetChanged();

            }
        });

    }

    /**
     * Reads only the selected flag, then applies one of two background and text-colour pairs to
     * the row container and the name text.
     */
    private void updateSelectedState(BaseViewHolder helper, PC20BookVersionBean devInfo) {
        LinearLayout linearLayout = helper.getView(2131364980);
        TextView tvBookVersionName = helper.getView(2131366489);
        if (devInfo.isSelected()) {
            linearLayout.setBackgroundResource(2131233155);
            tvBookVersionName.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            linearLayout.setBackgroundResource(2131233311);
            tvBookVersionName.setTextColor(getContext().getResources().getColor(2131099728));
        }
    }


    public void setListener(OnBookVersionItemClickListener listener){
        this.listener=listener;
    }

    public interface OnBookVersionItemClickListener{
        void onItemClick(int position);
    }
}
