/*
 * Lists a child's textbooks, one row per subject: an icon chosen from the course id, the course
 * name, and a version line whose detail depends on the class id set on the adapter. Only the
 * version text is clickable, and a tap on it hands the row's BooksBean to OnBookItemClickListener.
 * Changing the class id does not refresh rows by itself.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.pc20.PC20ChildInfoBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PC20SetBookAdapter extends BaseQuickAdapter<PC20ChildInfoBean.BooksBean, BaseViewHolder> {
    private OnBookItemClickListener mListener;
    /**
     * Starts at 1, so until setClassId runs only the version name is shown.
     */
    private int mClassId = 1;
    public PC20SetBookAdapter(@Nullable List<PC20ChildInfoBean.BooksBean> data) {
        super(R.layout.adapter_item_pc20_set_book, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final PC20ChildInfoBean.BooksBean item) {
        // subject icon chosen by course id
        int res = R.mipmap.ic_item_pc20_enlish;
        // Any course id not listed keeps the default ic_item_pc20_enlish. For example, id 11 gets
        // the math icon, id 4 gets chemistry, and id 99 gets the default. Course id 4 is the only
        // one that maps alone; every other icon covers two or three ids.
        if (item.getCourse_id() ==2 || item.getCourse_id() ==11||item.getCourse_id() ==27 ){
            res = R.mipmap.ic_item_pc20_math;
        } else if (item.getCourse_id() ==3 || item.getCourse_id() ==12|| item.getCourse_id() ==28){
            res = R.mipmap.ic_item_pc20_physics;
        }else if (item.getCourse_id() ==4) {
            res = R.mipmap.ic_item_pc20_chemistry;
        } else if (item.getCourse_id() ==5||item.getCourse_id() ==19) {
            res = R.mipmap.ic_item_pc20_biology;
        }else if (item.getCourse_id() ==18||item.getCourse_id() ==34) {
            res = R.mipmap.ic_item_pc20_geography;
        }else if (item.getCourse_id() ==14||item.getCourse_id() ==30) {
            res = R.mipmap.ic_item_pc20_history;
        }  else if (item.getCourse_id() ==17||item.getCourse_id() ==33) {
            res = R.mipmap.ic_item_pc20_politics;
        }  else if (item.getCourse_id() ==13||item.getCourse_id() ==29) {
            res = R.mipmap.ic_item_pc20_science;
        }  else if (item.getCourse_id() ==15||item.getCourse_id() ==31) {
            res = R.mipmap.ic_item_pc20_tech;
        }  else if (item.getCourse_id() ==20||item.getCourse_id() ==35) {
            res = R.mipmap.ic_item_pc20_music;
        }  else if (item.getCourse_id() ==16||item.getCourse_id() ==32) {
            res = R.mipmap.ic_item_pc20_information;
        }
        helper.setImageResource(R.id.iv_icon, res);
        TextView name=(TextView) helper.getView(2131366487);
        name.setText(item.getCourse_name());
        TextView text=(TextView) helper.getView(R.id.tv_content);
        // A class id below 10 shows only the version name. For 10 and above, the textbook name is
        // appended after a single space, so version "A" and textbook "B" give "A B".
        if (mClassId<10){
            text.setText(item.getVersion_name());
        }else {
            text.setText(String.format("%s %s",item.getVersion_name(),item.getTextbook_name() ));
        }
        // Only the version text reacts to taps; the rest of the row does not.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only data rows. Header and footer layouts are not added.
        return getData().size();
    }

    public void setListener(OnBookItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Only stores the value. Rows pick it up at their next bind, so the caller must refresh the
     * list.
     */
    public void setClassId(int classId) {
        mClassId = classId;
    }

    /**
     * onItemClick receives the BooksBean bound to the tapped row.
     */
    public interface OnBookItemClickListener{
        void onItemClick(PC20ChildInfoBean.BooksBean bean);
    }
}
