/*
 * Renders a student's contacts. The first row fills the ll_item1 block, and later rows fill
 * ll_item2 with the same name, relation and phone. Taps on the line view and the tv_unbind view go
 * to one of four listeners. For a first row whose is_main is 0, taps go to the third and fourth
 * listeners. Every other tap goes to the first or second listener, and it is dropped if that
 * listener is unset. A spacer view appears only under the last row.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.StudentStatusInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StatusDetailsAdapter extends BaseQuickAdapter<StudentStatusInfoBean.ContactBean, BaseViewHolder> {
    /**
     * Listeners 1 and 2 take line and unbind taps for ordinary rows; 3 and 4 take them for a first
     * row whose is_main is 0.
     */
    private OnCustomItemClickListener<StudentStatusInfoBean.ContactBean> mListener1;
    private OnCustomItemClickListener<StudentStatusInfoBean.ContactBean> mListener2;
    private OnCustomItemClickListener<StudentStatusInfoBean.ContactBean> mListener3;
    private OnCustomItemClickListener<StudentStatusInfoBean.ContactBean> mListener4;

    public StatusDetailsAdapter(@Nullable List<StudentStatusInfoBean.ContactBean> data) {
        super(R.layout.item_students, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final StudentStatusInfoBean.ContactBean item) {
        // Header-adjusted so position 0 is the first contact in getData().
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Combined with the branches below, the line view ends up visible only on the first row.
        helper.setGone(R.id.line,position==0);
        // The first row starts with its unbind option hidden, then shows it with the text 解除绑定
        // only when is_main is 0.
        if(position==0){
            helper.setGone(R.id.ll_item2,true);
            helper.setVisible(R.id.ll_item1,true);

            helper.setGone(R.id.tv_unbind,true);
            helper.setVisible(R.id.line,true);
            if(item.getIs_main()==0){
                helper.setVisible(R.id.tv_unbind,true);
                helper.setText(R.id.tv_unbind,"解除绑定");
            }
        }else{
            helper.setVisible(R.id.ll_item2,true);
            helper.setGone(R.id.ll_item1,true);

            // Later rows label the same view 取消授权 and hide the line view.
            helper.setText(R.id.tv_unbind,"取消授权");
            helper.setGone(R.id.line,true);
        }

        helper.setText(R.id.tv_relative_identity,item.getTag());
        helper.setText(2131367277,item.getCurator_name());
        final String curatorRelate=item.getCurator_relate();
        // The relation label is hidden when curator_relate is empty; getCurator_relate must not
        // return null, or isEmpty throws here.
        helper.setVisible(R.id.tv_identity,!curatorRelate.isEmpty());
        helper.setText(R.id.tv_identity,curatorRelate);
        helper.setText(R.id.tv_tel_number,item.getCurator_phone());
        helper.setTextColor(R.id.tv_tel_number,getContext().getResources().getColor(2131099834));


        // The second block is filled only on rows after the first, since the first row hides it.
        if(position!=0){
            helper.setText(R.id.tv_name2,item.getCurator_name());
            helper.setVisible(R.id.tv_identity2,!curatorRelate.isEmpty());
            helper.setText(R.id.tv_identity2,curatorRelate);
            helper.setText(R.id.tv_tel_number2,item.getCurator_phone());
        }
        // With a single contact, the first row is also the last, so it gets both the first-row
        // layout and the spacer.
        if(position==getData().size()-1){
            helper.setVisible(R.id.view,true);
        }else{
            helper.setGone(R.id.view,true);
        }
        helper.getView(R.id.line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test as the unbind handler below, so both views of a row route to the same
                // pair of listeners.
                if(position==0 && item.getIs_main()==0){
                    mListener3.onCustomItemClick(position,item);
                }else{
                    if(mListener1!=null){
                        mListener1.onCustomItemClick(position,item);
                    }

                }

            }
        });

        helper.getView(R.id.tv_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position==0 && item.getIs_main()==0){
                    mListener4.onCustomItemClick(position,item);
                }else{
                    if(mListener2!=null){
                        //取消授权
                        mListener2.onCustomItemClick(position,item);
                    }

                }

            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<StudentStatusInfoBean.ContactBean> listener) {
        this.mListener1 = listener;
    }

    public void setOnCustomItemUnbindClickListener(OnCustomItemClickListener<StudentStatusInfoBean.ContactBean> listener) {
        this.mListener2 = listener;
    }
    /**
     * Registers the listener used for line taps on a first row whose is_main is 0.
     */
    public void setOnCustomItemUnbindClickListeners(OnCustomItemClickListener<StudentStatusInfoBean.ContactBean> listener) {
        this.mListener3 = listener;
    }
    /**
     * Registers the listener used for unbind taps on a first row whose is_main is 0.
     */
    public void setOnCustomItemUnbindClickListener4(OnCustomItemClickListener<StudentStatusInfoBean.ContactBean> listener) {
        this.mListener4 = listener;
    }
}
