/*
 * Presents a full-screen form of three single-choice grids (sex, age and purpose) and hands the
 * chosen values to an onItemsClickListener when the confirm text is tapped. onCreate binds the
 * views, fills each grid with fixed GradeDetailBean options and wires the item clicks. Each click
 * updates the selection flags, stores the choice in sex, mSexName, age or purpose, and reruns
 * clickStatus, which enables confirm only once age and purpose are set. dismiss releases the view
 * bindings, and the bound view fields are null after that.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.text.TextUtils;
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
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.integral.adapter.GradeAdapter;
import com.talralio.common.bean.integral.GradeDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectOtherInfoPopup extends FullScreenPopupView {

    private int mRole;
    private int mType;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.mRecyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.mTvTrue)
    TextView mTvTrue;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * Each list is its adapter's data, so the selection flags set on these beans are what the
     * adapter redraws after notifyDataSetChanged.
     */
    private List<GradeDetailBean> mGrades1, mGrades2, mGrades3;

    private GradeAdapter mGradeAdapter1, mGradeAdapter2, mGradeAdapter3;
    private onItemsClickListener mListener;
    private Unbinder unbinder;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    /**
     * The current choices stay null until the matching grid is tapped. sex holds the picked item's
     * id as text, while age and purpose hold its display name.
     */
    String sex;
    String age;
    String purpose;
    String mSexName;


    /**
     * 没有特殊情况  可以传 0，0
     *
     * @param context
     */
    public SelectOtherInfoPopup(@NonNull Context context, int type, int role, onItemsClickListener listener) {
        super(context);
        mType = type;
        mRole = role;
        mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_grade;
    }


    public interface onItemsClickListener {
        /**
         * 点击回调
         */
        void onClickGrade(String sex, String sexName, String age, String purposge);
    }


    /**
     * Only ivClose is routed here by the binding, so the switch closes the popup for it and
     * ignores any other id.
     */
    @OnClick(R.id.ivClose)
    public void onClickListeners(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            default:

                break;
        }
    }

    /**
     * Unbinds after the base dismiss and then nulls the unbinder, so a second dismiss skips unbind
     * instead of hitting the binding's already-cleared exception.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Binding has to come first, because every view field used below stays null until this
        // call fills it.
        unbinder = ButterKnife.bind(this);

        // Pushes the content down by the status bar height so the full-screen popup does not draw
        // under it. The cast assumes llContent sits inside a LinearLayout and throws
        // ClassCastException otherwise.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        llContent.setLayoutParams(layoutParams);

        mGrades1 = new ArrayList<>();
        mGrades2 = new ArrayList<>();
        mGrades3 = new ArrayList<>();
        // Each bean gets a group title (性别 sex, 年龄 age, 用途 purpose), two numbers and the label
        // shown in the grid. The options are rebuilt on every onCreate.
        GradeDetailBean gradeDetailBean1 = new GradeDetailBean("性别", 0, 1, "男");
        GradeDetailBean gradeDetailBean2 = new GradeDetailBean("性别", 0, 2, "女");

        GradeDetailBean gradeDetailBean3 = new GradeDetailBean("年龄", 0, 1, "00后");
        GradeDetailBean gradeDetailBean4 = new GradeDetailBean("年龄", 0, 2, "90后");
        GradeDetailBean gradeDetailBean5 = new GradeDetailBean("年龄", 0, 3, "80后");
        GradeDetailBean gradeDetailBean6 = new GradeDetailBean("年龄", 0, 4, "70后");
        GradeDetailBean gradeDetailBean7 = new GradeDetailBean("年龄", 0, 5, "60后");
        GradeDetailBean gradeDetailBean8 = new GradeDetailBean("年龄", 0, 6, "其他");

        GradeDetailBean gradeDetailBean11 = new GradeDetailBean("用途", 3, 10, "居家办公");
        GradeDetailBean gradeDetailBean12 = new GradeDetailBean("用途", 3, 11, "办公");
        GradeDetailBean gradeDetailBean13 = new GradeDetailBean("用途", 3, 12, "自学提升");
        GradeDetailBean gradeDetailBean14 = new GradeDetailBean("用途", 4, 13, "其他");


        mGrades1.add(gradeDetailBean1);
        mGrades1.add(gradeDetailBean2);


        mGrades2.add(gradeDetailBean3);
        mGrades2.add(gradeDetailBean4);
        mGrades2.add(gradeDetailBean5);
        mGrades2.add(gradeDetailBean6);
        mGrades2.add(gradeDetailBean7);
        mGrades2.add(gradeDetailBean8);

        mGrades3.add(gradeDetailBean11);
        mGrades3.add(gradeDetailBean12);
        mGrades3.add(gradeDetailBean13);
        mGrades3.add(gradeDetailBean14);


        mGradeAdapter1 = new GradeAdapter(mGrades1);
        mGradeAdapter2 = new GradeAdapter(mGrades2);
        mGradeAdapter3 = new GradeAdapter(mGrades3);


        StickHeaderDecoration decoration = new StickHeaderDecoration(getContext(), getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.background2));
        decoration.setmItemHeaderHeight(38);

        // Each grid gets its own three-column GridLayoutManager, because a LayoutManager instance
        // cannot be attached to two RecyclerViews.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setAdapter(mGradeAdapter1);
        mRecyclerView.setLayoutManager(gridLayoutManager1);


        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3);
        mRecyclerView2.setAdapter(mGradeAdapter2);
        mRecyclerView2.setLayoutManager(gridLayoutManager2);


        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 3);
        mRecyclerView3.setAdapter(mGradeAdapter3);
        mRecyclerView3.setLayoutManager(gridLayoutManager3);

        // Confirm passes the fields as they stand. clickStatus gates presses on age and purpose
        // only, so sex and mSexName can still be null here.
        mTvTrue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickGrade(sex, mSexName, age, purpose);
                }
            }
        });


        mGradeAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears every flag before setting the tapped one, so at most one option per grid
                // is marked. sex concatenates getId() with an empty string, so an id of 2 becomes
                // "2".
                for (int i = 0; i < mGrades1.size(); i++) {
                    mGrades1.get(i).setSelect(false);
                }
                mGrades1.get(position).setSelect(true);
                mGradeAdapter1.notifyDataSetChanged();
                sex = mGrades1.get(position).getId() + "";
                mSexName = mGrades1.get(position).getName();
                clickStatus();
            }
        });

        mGradeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < mGrades2.size(); i++) {
                    mGrades2.get(i).setSelect(false);
                }
                mGrades2.get(position).setSelect(true);
                mGradeAdapter2.notifyDataSetChanged();
                age = mGrades2.get(position).getName();
                clickStatus();
            }
        });

        mGradeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < mGrades3.size(); i++) {
                    mGrades3.get(i).setSelect(false);
                }
                mGrades3.get(position).setSelect(true);
                mGradeAdapter3.notifyDataSetChanged();
                purpose = mGrades3.get(position).getName();
                clickStatus();
            }
        });

        // This runs after setOnClickListener on mTvTrue because that call makes the view clickable
        // again. Running clickStatus last leaves confirm disabled at alpha 0.4 until age and
        // purpose are picked.
        clickStatus();

    }


    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Replaces the listener given to the constructor. A null listener makes confirm do nothing.
     */
    public void setItemClickListener(onItemsClickListener listener) {
        mListener = listener;
    }

    /**
     * Picking 90后 and then 办公 raises alpha from 0.4 to 1.0 and makes confirm clickable. Clearing
     * neither field is possible through the grids, so it stays enabled after that.
     */
    private void clickStatus() {
        if (!TextUtils.isEmpty(age)  && !TextUtils.isEmpty(purpose) ){
            mTvTrue.setClickable(true);
            mTvTrue.setAlpha(1.0f);
        }else {
            mTvTrue.setAlpha(0.4f);
            mTvTrue.setClickable(false);
        }

    }

}
