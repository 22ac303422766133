/*
 * Shows textbooks as a selectable list in which each row's name carries its mistake count and the
 * selected row is drawn larger and in bold. Taps on the name or on the down arrow reach the
 * listener only while clicking is enabled through setClick.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.common.bean.pc20.MisBooksBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PC20ChgBookAdapter extends BaseQuickAdapter<MisBooksBean, BaseViewHolder> {

    /**
     * The name tap reports the book with its current position; the arrow tap reports only the
     * tapped view.
     */
    public interface OnCustomItemClickListener{
        void onItemClick(MisBooksBean child,int pos);
        void onItemDownClick(View view);
    }

    private OnCustomItemClickListener mListener;
    /**
     * Clicks start enabled; setClick(false) makes both tap targets inert without detaching the
     * listener.
     */
    private boolean isCanClick = true;

    public PC20ChgBookAdapter(@Nullable List<MisBooksBean> data) {
        super(R.layout.itemview_pc20_change_book, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper,
                           final MisBooksBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        View line = helper.getView(R.id.line);
        // A positive mistake count is appended in parentheses, so 3 gives "Name(3)"; zero or less
        // shows the bare name.
        tvName.setText(item.getTextbook_name() + (item.getMistake() > 0 ? "(" + item.getMistake() + ")" : ""));
        tvName.setSelected(item.isSelect());
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(item.isSelect() ? R.dimen._14sp : R.dimen._12sp));
        tvName.setTypeface(item.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // Position is found by looking the item up in the data; line_top is hidden on the first
        // row and the down arrow is shown only on the last row.
        int pos = getItemPosition(item);
        helper.setGone(R.id.line_top, pos == 0);
        ImageView ivDown = helper.getView(R.id.iv_down);
        helper.setGone(R.id.iv_down,pos != getData().size()-1);

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && isCanClick){
                    // The position is looked up again at tap time so it matches the list even if
                    // items moved after binding.
                    mListener.onItemClick(item, getItemPosition(item));
                }
            }
        });
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && isCanClick){
                    mListener.onItemDownClick(v);
                }
            }
        });
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public void setClick(boolean canClick) {
        isCanClick = canClick;
    }

    public void setListener(OnCustomItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * Counts only data rows, leaving out any header, footer or empty views the base class would
     * otherwise add.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }
}
