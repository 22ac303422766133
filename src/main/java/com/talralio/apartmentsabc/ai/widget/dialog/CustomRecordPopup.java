/*
 * Drop-down panel that shows RecordBean items in a flow layout and marks them selected. The
 * constructor's flag picks the mode: with buttons shown, taps toggle items for multi-selection,
 * and the clear and confirm buttons reset or close; without them, a tap selects one item, reports
 * it to the listener and, unless turned off, dismisses. The selection is stored in the beans
 * themselves, and the list is held by reference, so the caller's list reflects the choice after
 * the panel closes.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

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
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class CustomRecordPopup extends PartShadowPopupView {


    @BindView(R.id.mGridView)
    MaxHeightRecyclerView mGridView;
    @BindView(R.id.ll_bottom_bg)
    LinearLayout mLlBottomBg;
    private Unbinder mUnbinder;
    private SelectRecordAdapter mAdapter;


    private List<RecordBean> mRecordBeanList;

    private OnCustomItemClickListener<RecordBean> mListener;


    private boolean mShowButton;
    /**
     * When false, a single-select tap still updates the selection and notifies the listener but
     * leaves the panel open.
     */
    private boolean mClickDismiss=true;



    public CustomRecordPopup(@NonNull Context context, List<RecordBean> data, boolean isShowButton) {
        super(context);

        // Kept by reference; the adapter built in onCreate shares this same list.
        mRecordBeanList = data;

        mShowButton = isShowButton;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.layout_select_category;
    }

    @Override
    public void onCreate() {
        super.onCreate();



        mUnbinder = ButterKnife.bind(this);

        // The clear and confirm bar is shown only in multi-select mode.
        mLlBottomBg.setVisibility(mShowButton ? VISIBLE : GONE);

        mAdapter = new SelectRecordAdapter(mRecordBeanList);
        FlowLayoutManager manager = new FlowLayoutManager();
        mGridView.setLayoutManager(manager);
        mGridView.setAdapter(mAdapter);
        mGridView.setNestedScrollingEnabled(false);


        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordBean>() {
            @Override
            public void onCustomItemClick(int position) {



                // Multi-select mode: a tap flips the item's flag and only redraws, with no
                // listener call.
                if (mShowButton) {
                    //显示按钮：多选，切换选中状态

                    if (mRecordBeanList.get(position).isSelect()) {
                        mRecordBeanList.get(position).setSelect(false);

                    } else {
                        mRecordBeanList.get(position).setSelect(true);
                        //选中的不是第一项时取消“全部”的状态

                        if (position > 0) {
                            // Picking any later item clears item 0 when its title is 全部, so 全部 and
                            // specific items are not both selected; selecting 全部 itself leaves the
                            // others as they were.
                            if (mRecordBeanList.get(0).getTitle().equals("全部")) {
                                mRecordBeanList.get(0).setSelect(false);

                            }

                        }

                    }
                    mAdapter.notifyDataSetChanged();


                } else {
                    //不显示按钮：单选，直接回调
                    for (int i = 0; i < mRecordBeanList.size(); i++) {
                        mRecordBeanList.get(i).setSelect(false);
                    }
                    // Every item is cleared first, so exactly one is selected after a tap in this
                    // mode.
                    mRecordBeanList.get(position).setSelect(true);


                    if (mListener != null) {

                        // The listener receives the bean itself, not its position.
                        mListener.onCustomItemClick(mRecordBeanList.get(position));

                    }
                    if (mClickDismiss){
                        dismiss();

                    }


                }


            }
        });


    }

    @OnClick({R.id.tv_clear, R.id.tv_confirm})
    public void OnClickViewListener(View view) {


        switch (view.getId()) {
            case R.id.tv_clear:


                // Clear unselects every item but leaves the panel open; confirm only closes it,
                // since multi-select choices are already written into the beans.
                for (int i = 0; i < mRecordBeanList.size(); i++) {
                    mRecordBeanList.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_confirm:

                dismiss();

                break;


            default:
                break;
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is ButterKnife's placeholder when nothing was bound, so only a real
        // binding is released, and nulling it makes this run once.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();


    }

    @Override
    public void onShow() {
        super.onShow();

    }

    /**
     * Redraws the grid from the list held since construction, after the caller has changed those
     * beans.
     */
    public void setData(List<RecordBean> beans) {

        mAdapter.notifyDataSetChanged();

    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<RecordBean> listener) {
        this.mListener = listener;
    }


    public boolean ismClickDismiss() {
        return mClickDismiss;
    }

    public void setmClickDismiss(boolean mClickDismiss) {
        this.mClickDismiss = mClickDismiss;
    }
}
