/*
 * Shows a bottom sheet where the user picks one class from a supplied list and hands it back to a
 * listener on confirm. On each show the list is split by grade_id into two four-column grids, and
 * an item already flagged selected is restored as the current choice. A click in either grid
 * clears matching flags in the other grid, stores the item in mClassesBean and raises the confirm
 * button to full opacity. That alpha is the only record of whether a choice exists. The phase row
 * appears only for the grade item with id 6.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.identity.CreatedGradeAdapter;
import com.talralio.apartmentsabc.adapter.identity.CreatedOtherGradeAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.MistakeClassesBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

//选择创建年级
public class CustomCreatedGradePopup extends BottomPopupView {
    private Unbinder unbinder;

    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.rv_grade)
    RecyclerView mRvGrade;
    @BindView(R.id.tv_other_type)
    TextView mTvOtherType;
    @BindView(R.id.rv_other_type)
    RecyclerView mRvOtherType;
    @BindView(R.id.tv_phase)
    TextView mTvPhase;
    @BindView(R.id.ll_phase)
    LinearLayout mLlPhase;
    @BindView(R.id.tv_phase_63)
    TextView mTvPhase63;
    @BindView(R.id.tv_phase_54)
    TextView mTvPhase54;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Only the value 1 is tested: it hides the second title and grid, and any other value shows
     * them.
     */
    private int mGroupId;//为1时隐藏其他类型列表
    /**
     * Source items, split again on every onShow; null or empty gives two empty grids.
     */
    private List<MistakeClassesBean> mList;
    private OnCustomItemClickListener<MistakeClassesBean> mListener;

    /**
     * The choice passed to the listener on confirm; set by onShow or by a click in either grid.
     */
    private MistakeClassesBean mClassesBean;//选中班级

    private CreatedGradeAdapter mAdapter;
    private CreatedOtherGradeAdapter mOtherAdapter;

    public CustomCreatedGradePopup(@NonNull Context context, int groupId, List<MistakeClassesBean> list, OnCustomItemClickListener<MistakeClassesBean> listener) {
        super(context);
        this.mGroupId = groupId;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_created_grade;
    }

    /**
     * Lets the sheet span the full app width instead of the popup's default maximum.
     */
    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(this.getContext());
    }

    @OnClick({R.id.iv_close, R.id.tv_phase_63, R.id.tv_phase_54, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The two phase buttons act as a radio pair: each click selects itself and clears the
            // other.
            case R.id.tv_phase_54:
                mTvPhase63.setSelected(false);
                mTvPhase54.setSelected(true);
                break;
            case R.id.tv_phase_63:
                mTvPhase63.setSelected(true);
                mTvPhase54.setSelected(false);
                break;
            case R.id.tv_confirm:
                //0.3透明度，未选中班级或年级
                if (mTvConfirm.getAlpha() != 1)
                    return;

                // A null listener still lets confirm close the popup.
                if (mListener != null)
                    mListener.onCustomItemClick(mClassesBean);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because every view field used below is null until it runs.
        unbinder = ButterKnife.bind(this);
        //默认选中六三学制
        mTvPhase63.setSelected(true);
        mTvPhase54.setSelected(false);
        mTvOtherType.setVisibility(mGroupId == 1 ? View.GONE : View.VISIBLE);
        mRvOtherType.setVisibility(mGroupId == 1 ? View.GONE : View.VISIBLE);
        //年级列表
        GridLayoutManager gradeLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvGrade.setLayoutManager(gradeLayoutManager);
        // Created with no data; onShow fills it.
        mAdapter = new CreatedGradeAdapter(null);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<MistakeClassesBean>() {
            @Override
            public void onCustomItemClick(MistakeClassesBean bean) {
                //更新其他类型列表的选中状态
                for (MistakeClassesBean classesBean : mOtherAdapter.getData())
                    classesBean.setSelected(classesBean.getId() == bean.getId());
                mOtherAdapter.notifyDataSetChanged();
                //如果是id = 6，显示学制选择框
                mClassesBean = bean;
                // Only this grade id reveals the phase row; choosing any other item hides it
                // again.
                if (bean.getId() == 6) {
                    mTvPhase.setVisibility(View.VISIBLE);
                    mLlPhase.setVisibility(View.VISIBLE);
                } else {
                    mTvPhase.setVisibility(View.GONE);
                    mLlPhase.setVisibility(View.GONE);
                }
                // Full opacity is what lets the confirm click through.
                mTvConfirm.setAlpha(1f);
            }
        });
        mRvGrade.setAdapter(mAdapter);

        //其他类型列表
        GridLayoutManager otherLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvOtherType.setLayoutManager(otherLayoutManager);
        mOtherAdapter = new CreatedOtherGradeAdapter(null);
        mOtherAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<MistakeClassesBean>() {
            @Override
            public void onCustomItemClick(MistakeClassesBean bean) {
                //更新年级列表的选中状态
                for (MistakeClassesBean classesBean : mAdapter.getData())
                    classesBean.setSelected(classesBean.getId() == bean.getId());
                mAdapter.notifyDataSetChanged();
                // Items from the other grid never use the phase row, so it is always hidden here.
                mClassesBean = bean;
                mTvPhase.setVisibility(View.GONE);
                mLlPhase.setVisibility(View.GONE);
                mTvConfirm.setAlpha(1f);
            }
        });
        mRvOtherType.setAdapter(mOtherAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Guards against a dismiss that happens before onCreate has bound the views.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
        List<MistakeClassesBean> gradeList = new ArrayList<>();
        List<MistakeClassesBean> otherGradeList = new ArrayList<>();
        // Start disabled; it is raised again only if a source item is already selected, and if
        // several are, the last one in the list becomes the choice.
        mTvConfirm.setAlpha(0.3f);
        if (mList != null && !mList.isEmpty()) {
            for (MistakeClassesBean item : mList) {
                //回显已选班级
                if (item.isSelected()) {
                    mClassesBean = item;
                    mTvConfirm.setAlpha(1f);
                }
                // Example: grade_id 4 goes to the grade grid, while grade_id 5 or more goes to the
                // other grid.
                if (item.getGrade_id() < 5)
                    gradeList.add(item);
                else
                    otherGradeList.add(item);
            }
        }
        // Both lists are replaced on every show, so the grids reflect mList as it is at that
        // moment.
        mAdapter.setList(gradeList);
        mOtherAdapter.setList(otherGradeList);
    }
}
