/*
 * Bottom sheet where the user picks one record from a wrapping list and types a question count.
 * onCreate binds the views, fills the recycler through SelectRecordAdapter, keeps single selection
 * in the item flags and mRecordBean, and watches the count field to enable or disable confirm.
 * Confirm hands the selected record to the listener and then closes; cancel only closes. Bindings
 * and the listener are dropped in onDestroy.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.SelectRecordAdapter;
import com.talralio.apartmentsabc.ai.widget.FlowLayoutManager;
import com.talralio.apartmentsabc.ai.widget.MaxHeightRecyclerView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.RecordBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import unnamed.ToastUtils;

public class CustomKnowledgeBreakthroughPopup extends BottomPopupView {
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.ry_data)
    MaxHeightRecyclerView mRyData;
    @BindView(R.id.tv_questions_number)
    EditText mTvQuestionsNumber;
    private OnCustomItemClickListener<RecordBean> mListener;
    private Unbinder unbinder;
    /**
     * The same list object the caller passed in; selection flags are set on its items, so the
     * caller's beans carry them too.
     */
    private List<RecordBean> mRecordBeanList;
    private SelectRecordAdapter mAdapter;
    /**
     * Last tapped record; it stays null until an item is tapped, so confirming with no selection
     * hands the listener null.
     */
    private RecordBean mRecordBean;

    public CustomKnowledgeBreakthroughPopup(@NonNull Context context, List<RecordBean> recordBeanList) {
        super(context);
        mRecordBeanList = recordBeanList;
    }


    @Override
    public int getImplLayoutId() {
        return 2131560384;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (mListener != null) {
                    mListener.onCustomItemClick(mRecordBean);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        mAdapter = new SelectRecordAdapter(mRecordBeanList);
        FlowLayoutManager mgr = new FlowLayoutManager();
        mRyData.setLayoutManager(mgr);
        mRyData.setAdapter(mAdapter);
        // Nested scrolling is turned off so the list does not pass scroll gestures to an enclosing
        // scrolling parent.
        mRyData.setNestedScrollingEnabled(false);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordBean>() {
            @Override
            public void onCustomItemClick(int position) {
                // Clears every item before marking the tapped one, so at most one record is
                // selected. For example, tapping position 2 after position 0 leaves only item 2
                // flagged, and notifyDataSetChanged redraws all rows.
                for (int i = 0; i < mRecordBeanList.size(); i++) {
                    mRecordBeanList.get(i).setSelect(false);
                }
                mRecordBeanList.get(position).setSelect(true);
                mRecordBean = mRecordBeanList.get(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mTvQuestionsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only for a positive count; counts above 20 are capped at 20
                if (TextUtils.isEmpty(mTvQuestionsNumber.getText().toString()) || Integer.valueOf(mTvQuestionsNumber.getText().toString()) <= 0) {
                    mTvSure.setAlpha(0.4f);
                    mTvSure.setClickable(false);
                } else {
                    // Typing "25" shows the toast and writes "20". That setText fires this method
                    // again, where 20 passes the check, so the button is enabled by the nested
                    // call as well as by the lines below. setSelection(2) puts the cursor after
                    // the two digits.
                    if (Integer.valueOf(mTvQuestionsNumber.getText().toString()) > 20) {
                        ToastUtils.show("一份试卷的题目最多支持20题");
                        mTvQuestionsNumber.setText("20");
                        mTvQuestionsNumber.setSelection(2);
                    }
                    mTvSure.setAlpha(1f);
                    mTvSure.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<RecordBean> listener) {
        mListener = listener;
    }

    /**
     * Unbinding also clears the button click listeners, so no tap reaches the popup after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mListener != null) {
            mListener = null;
        }
    }
}
