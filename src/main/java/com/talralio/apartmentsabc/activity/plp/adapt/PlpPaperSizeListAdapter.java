/*
 * Binds a list of paper-size beans into rows. Each row shows the size as width x height in
 * millimetres and hides one view on the last row. The text gets a highlight colour when the row
 * matches the locally stored default size, and a marker appears only when the row matches the
 * printer's size. Sizes are matched by comparing their formatted strings, so two different beans
 * with equal dimensions count as the same size. Row taps go to the listener set through
 * setOnCustomItemClickListener.
 */
package com.talralio.apartmentsabc.activity.plp.adapt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.plp.PlpPaperSizeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlpPaperSizeListAdapter extends BaseQuickAdapter<PlpPaperSizeBean, BaseViewHolder> {

    private OnCustomItemClickListener<PlpPaperSizeBean> mListener;
    PlpPaperSizeBean mPaperSizePosition;//本地默认的纸的尺寸
    // P10打印机的尺寸
    PlpPaperSizeBean mPrintSize;

    /**
     * Either size may be null; the highlight colour or the marker is then never shown for any row.
     */
    public PlpPaperSizeListAdapter(@Nullable final List<PlpPaperSizeBean> data, PlpPaperSizeBean mPaperSize, PlpPaperSizeBean printSize) {
        super(2131559784, data);
        this.mPaperSizePosition = mPaperSize;
        this.mPrintSize = printSize;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final PlpPaperSizeBean item) {

        helper.setText(2131366266, item.getLp()+"x"+item.getHp()+"mm");
        // Hides this view only when the item sits at the last index, e.g. the fourth row of four.
        helper.setGone(2131368682, getItemPosition(item) == getData().size() - 1);

        LinearLayout llMain = (LinearLayout) helper.getView(2131364271);
        // 判断是否为本地默认选中的
        if(mPaperSizePosition!=null && getSizeStr(mPaperSizePosition).equals(getSizeStr(item))){
            helper.setTextColor(2131366266,getContext().getResources().getColor(2131100168));
        }else{
            helper.setTextColor(2131366266,getContext().getResources().getColor(2131099728));
        }
        // 判断是不是P10 选中的尺寸
        if(mPrintSize!=null && getSizeStr(mPrintSize).equals(getSizeStr(item))){
            helper.setGone(2131366267,false);
        }else{
            helper.setGone(2131366267,true);
        }

        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setOnCustomItemClickListener to have been called before a tap; passes the
                // row position and its bean.
                mListener.onCustomItemClick(getItemPosition(item),item);
            }
        });

    }

    /**
     * Leaves both sizes null, so no row is highlighted or marked.
     */
    public PlpPaperSizeListAdapter(@Nullable List<PlpPaperSizeBean> data) {
        super(2131559784, data);
    }

    /**
     * Gives the same text the row displays, e.g. 40 and 30 become "40x30mm"; a null bean yields
     * null.
     */
    private String getSizeStr(PlpPaperSizeBean item){
        if(item!=null){
            return item.getLp() + "x" + item.getHp() + "mm";
        }else{
            return null;
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<PlpPaperSizeBean> mListener) {
        this.mListener = mListener;
    }

}
