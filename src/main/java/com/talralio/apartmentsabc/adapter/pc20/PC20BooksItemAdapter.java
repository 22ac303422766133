/*
 * Renders textbook rows with an icon picked from the course id, the course name, and a subtitle
 * whose content depends on a class id the caller sets. Tapping a row's click area passes a
 * fast-click guard first, then hands the book to the registered listener with action code 1. Set
 * the class id before rows are bound, because convert reads it at bind time.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class PC20BooksItemAdapter extends BaseQuickAdapter<DeviceChildInfoBean.BooksBean, BaseViewHolder> {
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnCustomItemClickListener<DeviceChildInfoBean.BooksBean> mListener;
    /**
     * Defaults to 1, so rows show only the version name until setClassId passes 10 or more.
     */
    private int mClassId=1;
    public PC20BooksItemAdapter(@Nullable List<DeviceChildInfoBean.BooksBean> data) {
        super(R.layout.itemview_pc20_books, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper,
                           final DeviceChildInfoBean.BooksBean item) {
        // Nested conditional that maps several course ids to one subject icon; for example ids 2,
        // 11 and 27 all give icon_liter, 4 alone gives icon_engli, and any id not listed, such as
        // 99, falls through to icon_other. A new subject needs its own branch before the final
        // default.
        helper.setImageResource(
                R.id.iv_icon,
                item.getCourse_id()==2||item.getCourse_id()==11||item.getCourse_id()==27?
                        R.mipmap.icon_liter:
                        item.getCourse_id()==3||item.getCourse_id()==12||item.getCourse_id()==28?
                                R.mipmap.icon_mathe:
                                item.getCourse_id()==4?
                                        R.mipmap.icon_engli:
                                        item.getCourse_id()==5||item.getCourse_id()==19?
                                                R.mipmap.icon_physi:
                                                item.getCourse_id()==18||item.getCourse_id()==34?
                                                        R.mipmap.icon_chemi:
                                                        item.getCourse_id()==14||item.getCourse_id()==30?
                                                                R.mipmap.icon_histo:
                                                                item.getCourse_id()==17||item.getCourse_id()==33?
                                                                        R.mipmap.icon_polit:
                                                                        item.getCourse_id()==13||item.getCourse_id()==29?
                                                                                R.mipmap.icon_geogr:
                                                                                item.getCourse_id()==15||item.getCourse_id()==31?
                                                                                        R.mipmap.icon_biolo:
                                                                                        item.getCourse_id()==20||item.getCourse_id()==35?
                                                                                                R.mipmap.icon_scien:
                                                                                                item.getCourse_id()==16||item.getCourse_id()==32?
                                                                                                        R.mipmap.icon_techn:
                                                                                                        R.mipmap.icon_other
        );
        helper.setText(R.id.tv_title,item.getCourse_name());
        TextView tv_sub_title=helper.getView(R.id.tv_sub_title);
        // Below 10 the subtitle is the version name alone; from 10 up it is the version name, a
        // space, then the textbook name, so class 12 with version V and textbook T shows "V T".
        if(mClassId<10){
            tv_sub_title.setText(item.getVersion_name());
        }else{
            tv_sub_title.setText(String.format("%s %s",item.getVersion_name(),item.getTextbook_name()));
        }
        // A new listener is attached on each bind and captures this row's item, so a recycled view
        // reports the item it currently shows.
        helper.getView(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {return;} //防止快速点击

                if (mListener != null) {
                    mListener.onCustomItemClick(1, item);
                }
            }
        });
    }
    /**
     * Rows already on screen keep their old subtitle until they are bound again.
     */
    public void setClassId(int mClassId){
        this.mClassId=mClassId;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<DeviceChildInfoBean.BooksBean> listener) {
        this.mListener = listener;
    }
}
