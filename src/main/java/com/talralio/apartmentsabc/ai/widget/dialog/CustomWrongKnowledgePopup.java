/*
 * Part-shadow popup that shows WrongKnowledgeBean entries in a grid, with two tap modes chosen by
 * the constructor flag. In multi-select mode a tap toggles that bean's select flag and redraws,
 * without notifying anyone or closing. In single-select mode it selects only the tapped bean,
 * reports it to the listener and closes when mClickDismiss allows. Selection is stored in the
 * beans of the list passed in, so the caller sees the flags change.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.WrongKnowledgeListAdapter;
import com.talralio.apartmentsabc.ai.widget.NoScrollGridView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.WrongKnowledgeBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class CustomWrongKnowledgePopup extends PartShadowPopupView {

    @BindView(R.id.grid_view)
    NoScrollGridView mGridView;

    private Unbinder mUnbinder;

    private WrongKnowledgeListAdapter mAdapter;
    private List<WrongKnowledgeBean> mRecordBeanList;
    /**
     * Checked only in single-select mode; true by default.
     */
    private boolean mClickDismiss = true;

    private boolean mShowButton;//为true时可多选

    private OnCustomItemClickListener<WrongKnowledgeBean> mListener;

    public CustomWrongKnowledgePopup(@NonNull Context context,List<WrongKnowledgeBean> recordBeanList,boolean show) {
        super(context);
        mRecordBeanList = recordBeanList;
        mShowButton = show;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_wrong_knowledge_sel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
        // The adapter gets the same list this popup edits, so notifyDataSetChanged shows the new
        // flags.
        mAdapter = new WrongKnowledgeListAdapter(getContext(), mRecordBeanList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mShowButton){
                    if(mRecordBeanList.get(position).isSelect()){
                        mRecordBeanList.get(position).setSelect(false);

                    }else{
                        mRecordBeanList.get(position).setSelect(true);
                        // Selecting any later entry unchecks a first entry titled "全部"; tapping
                        // the first entry itself leaves the others as they are.
                        if(position>0&&mRecordBeanList.get(0).getTitle().equals("全部")){
                            mRecordBeanList.get(0).setSelect(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                }else{
                    // Clearing every flag first keeps exactly one bean selected; tapping index 2,
                    // for example, leaves only index 2 set.
                    for (int i = 0; i < mRecordBeanList.size(); i++) {
                        mRecordBeanList.get(i).setSelect(false);
                    }
                    mRecordBeanList.get(position).setSelect(true);
                    if (mListener != null)
                        mListener.onCustomItemClick( mRecordBeanList.get(position));

                    if (mClickDismiss)
                        dismiss();

                }



            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after unbind stops a second onDestroy from unbinding again, which the binding
        // would reject with an exception.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setData(List<WrongKnowledgeBean> recordBeanList) {
        // Rebinds the grid to the given list; mGridView is null until onCreate has run.
        mRecordBeanList = recordBeanList;
        mAdapter = new WrongKnowledgeListAdapter(getContext(), mRecordBeanList);
        mGridView.setAdapter(mAdapter);
    }

    /**
     * Read on each single-select tap, so it may be changed while the popup is showing.
     */
    public void setmClickDismiss(boolean mClickDismiss) {
        this.mClickDismiss = mClickDismiss;
    }

    public boolean ismClickDismiss() {
        return mClickDismiss;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<WrongKnowledgeBean> listener) {
        mListener = listener;
    }
}
