/*
 * Drop-down panel that offers three fixed school levels in a three-column grid and reports the
 * tapped one. onCreate builds the list, marks the entry whose name matches the name passed to the
 * constructor, and attaches a tap handler that ignores taps within a second of the previous one. A
 * counted tap moves the selection, then sends the level's id and name to the listener and closes
 * the panel.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.integral.adapter.GradeAdapter;
import com.talralio.common.bean.integral.GradeDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class CustomSchoolLevelPopup extends PartShadowPopupView {

    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    private Unbinder mUnbinder;

    private GradeAdapter mGradeAdapter2;

    private List<GradeDetailBean> mGrades2;


    //上次点击的时间，用于忽略快速重复点击
    long mClickTime;
    private String mSelectName;

    public interface onItemsClickListener {


        void onClickGrade(int id, String grade);
    }

    public void setItemClickListener(onItemsClickListener listener) {
        this.mListener = listener;
    }

    private onItemsClickListener mListener;

    public CustomSchoolLevelPopup(@NonNull Context context, String selectName) {
        super(context);
        mSelectName = selectName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_select_school;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);

        mGrades2 = new ArrayList<>();
        // Names double as match keys for the constructor's selectName; the third constructor
        // argument, 2, 3 or 4, is the id the listener receives.
        GradeDetailBean gradeDetailBean = new GradeDetailBean("小学", 0, 2, "小学");
        GradeDetailBean gradeDetailBean2 = new GradeDetailBean("初中", 0, 3, "初中");
        GradeDetailBean gradeDetailBean3 = new GradeDetailBean("高中", 0, 4, "高中");

        mGrades2.add(gradeDetailBean);
        mGrades2.add(gradeDetailBean2);
        mGrades2.add(gradeDetailBean3);


        // Only the first entry whose name equals selectName is marked; a name matching none leaves
        // nothing selected.
        for (int i = 0; i < mGrades2.size(); i++) {

            if (mGrades2.get(i).getName().equals(mSelectName)) {
                mGrades2.get(i).setSelect(true);

                break;


            }
        }


        mGradeAdapter2 = new GradeAdapter(mGrades2, 2);


        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        mRecyclerView2.setAdapter(mGradeAdapter2);
        mRecyclerView2.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView2.setLayoutManager(layoutManager);


        mGradeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                // Example: taps at 0 ms and 800 ms, where the second is ignored and also resets
                // the clock, so a third at 1500 ms is ignored too, being only 700 ms after it.
                if (System.currentTimeMillis() - mClickTime <= 1000) {
                    mClickTime = System.currentTimeMillis();

                    return;
                }

                mClickTime = System.currentTimeMillis();




                for (int i = 0; i < mGrades2.size(); i++) {

                    mGrades2.get(i).setSelect(false);
                }


                mGrades2.get(position).setSelect(true);

                mGradeAdapter2.notifyDataSetChanged();


                if (mListener != null) {
                    mListener.onClickGrade(mGrades2.get(position).getId(), mGrades2.get(position).getName());
                    // Dismiss sits inside the listener check, so without a listener the panel
                    // stays open showing the new selection.
                    dismiss();
                }


            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is ButterKnife's placeholder when nothing was bound, so only a real
        // binding is released, once.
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


}
