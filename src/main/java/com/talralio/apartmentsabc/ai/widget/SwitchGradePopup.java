/*
 * Shows a bottom sheet where the user picks one school grade from three fixed groups, each in its
 * own three-column grid. onCreate binds the views, builds the grade beans, marks the one whose
 * name matches the name given to the constructor, and attaches one click handler per grid. A click
 * that passes the shared 1000 ms debounce clears the selection in all three lists, selects the
 * tapped item and refreshes every grid. When a listener is set, it then reports the grade's group
 * id, id and name and closes the popup. dismiss unbinds the views, so setCloseVis only acts while
 * the views are bound.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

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
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:年级选择
 */
public class SwitchGradePopup extends BottomPopupView {

    @BindView(R.id.recyclerView_2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.recyclerView_3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.recyclerView_4)
    RecyclerView mRecyclerView4;
    @BindView(R.id.iv_close)
    ImageView mIvColse;
    private Unbinder unbinder;

    /**
     * Each list backs one grid's adapter. The handlers change the beans' select flags in place and
     * then call notifyDataSetChanged, so these lists and the adapters' data must stay the same
     * objects.
     */
    private List<GradeDetailBean> mGrades2;
    private List<GradeDetailBean> mGrades3;
    private List<GradeDetailBean> mGrades4;
    /**
     * Name of the grade to show as selected when the popup opens. It is matched against each
     * bean's getName with equals, so a null or unmatched name leaves nothing selected.
     */
    private String mSelectName;
    private GradeAdapter mGradeAdapter2;
    private GradeAdapter mGradeAdapter3;
    private GradeAdapter mGradeAdapter4;

    private onItemsClickListener mListener;

    /**
     * Decides whether the close button also calls onClickFinish on the listener. The two-argument
     * constructor leaves it false.
     */
    public boolean ivColseVis;

    public SwitchGradePopup(@NonNull Context context, String seleDataName, boolean closeVis) {
        super(context);
        mSelectName = seleDataName;
        ivColseVis = closeVis;
    }

    public SwitchGradePopup(@NonNull Context context, String seleDataName) {
        super(context);
        mSelectName = seleDataName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_dialog_switch_grades;
    }

    @OnClick({R.id.iv_close})
    public void onClickListener(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            if (ivColseVis) {
                dismiss();
                mListener.onClickFinish();
            } else {
                dismiss();
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        mGrades2 = new ArrayList<>();
        mGrades3 = new ArrayList<>();
        mGrades4 = new ArrayList<>();


        // The second number is the group id shared by every grade in one grid (2, 3 or 4). The
        // third number runs from 1 to 12 across all groups. Both are passed back unchanged through
        // onClickGrade.
        GradeDetailBean gradeBean2 = new GradeDetailBean("小学", 2, 1, "一年级");
        GradeDetailBean gradeBean21 = new GradeDetailBean("小学", 2, 2, "二年级");
        GradeDetailBean gradeBean22 = new GradeDetailBean("小学", 2, 3, "三年级");
        GradeDetailBean gradeBean23 = new GradeDetailBean("小学", 2, 4, "四年级");
        GradeDetailBean gradeBean24 = new GradeDetailBean("小学", 2, 5, "五年级");
        GradeDetailBean gradeBean25 = new GradeDetailBean("小学", 2, 6, "六年级");

        GradeDetailBean gradeBean31 = new GradeDetailBean("初中", 3, 7, "七年级");
        GradeDetailBean gradeBean32 = new GradeDetailBean("初中", 3, 8, "八年级");
        GradeDetailBean gradeBean33 = new GradeDetailBean("初中", 3, 9, "九年级");

        GradeDetailBean gradeBean41 = new GradeDetailBean("高中", 4, 10, "高一");
        GradeDetailBean gradeBean42 = new GradeDetailBean("高中", 4, 11, "高二");
        GradeDetailBean gradeBean43 = new GradeDetailBean("高中", 4, 12, "高三");

        mGrades2.add(gradeBean2);
        mGrades2.add(gradeBean21);
        mGrades2.add(gradeBean22);
        mGrades2.add(gradeBean23);
        mGrades2.add(gradeBean24);
        mGrades2.add(gradeBean25);

        mGrades3.add(gradeBean31);
        mGrades3.add(gradeBean32);
        mGrades3.add(gradeBean33);

        mGrades4.add(gradeBean41);
        mGrades4.add(gradeBean42);
        mGrades4.add(gradeBean43);


        // Only the first bean in each list whose name matches is marked. The three loops run
        // independently, so a name present in two groups would be marked in both.
        for (int i = 0; i < mGrades2.size(); i++) {
            if (mGrades2.get(i).getName().equals(mSelectName)) {
                mGrades2.get(i).setSelect(true);
                break;
            }
        }


        for (int i = 0; i < mGrades3.size(); i++) {
            if (mGrades3.get(i).getName().equals(mSelectName)) {
                mGrades3.get(i).setSelect(true);
                break;
            }
        }

        for (int i = 0; i < mGrades4.size(); i++) {
            if (mGrades4.get(i).getName().equals(mSelectName)) {
                mGrades4.get(i).setSelect(true);
                break;
            }
        }

        mGradeAdapter2 = new GradeAdapter(mGrades2, 1);
        mGradeAdapter3 = new GradeAdapter(mGrades3, 1);
        mGradeAdapter4 = new GradeAdapter(mGrades4, 1);

        //设置悬浮头
        StickHeaderDecoration decoration = new StickHeaderDecoration(getContext(), getResources().getColor(R.color.color_f87737), getResources().getColor(R.color.color_3d3d3d));
        decoration.setmItemHeaderHeight(38);

        // A span count of 3 lays out the six grades of the first group as two rows and the other
        // groups as one row each.
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 3);
        mRecyclerView2.setAdapter(mGradeAdapter2);
        mRecyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView2.setLayoutManager(manager2);


        GridLayoutManager manager3 = new GridLayoutManager(getContext(), 3);
        mRecyclerView3.setAdapter(mGradeAdapter3);
        mRecyclerView3.setLayoutManager(manager3);

        GridLayoutManager manager4 = new GridLayoutManager(getContext(), 3);
        mRecyclerView4.setAdapter(mGradeAdapter4);
        mRecyclerView4.setLayoutManager(manager4);


        mGradeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Shared debounce over all three grids. The timestamp is reset even when a click
                // is dropped, so a steady burst keeps being ignored. For example, with an accepted
                // click at t=0, a click at 500 ms is dropped and sets the time to 500. A click at
                // 1200 ms is then only 700 ms later and is dropped too.
                if (System.currentTimeMillis() - mClickTime <= 1000) {
                    mClickTime = System.currentTimeMillis();
                    return;
                }
                mClickTime = System.currentTimeMillis();


                // Clearing every list, not just this one, keeps at most one grade selected across
                // all three grids. All three adapters are then refreshed for that reason.
                for (int i = 0; i < mGrades2.size(); i++) {
                    mGrades2.get(i).setSelect(false);
                }
                for (int i = 0; i < mGrades3.size(); i++) {
                    mGrades3.get(i).setSelect(false);
                }
                for (int i = 0; i < mGrades4.size(); i++) {
                    mGrades4.get(i).setSelect(false);
                }

                mGrades2.get(position).setSelect(true);

                mGradeAdapter2.notifyDataSetChanged();
                mGradeAdapter3.notifyDataSetChanged();
                mGradeAdapter4.notifyDataSetChanged();

                // Without a listener the selection still changes on screen, but nothing is
                // reported and the popup stays open.
                if (mListener != null) {
                    mListener.onClickGrade(mGrades2.get(position).getFatherId(), mGrades2.get(position).getId(), mGrades2.get(position).getName());
                    dismiss();
                }
            }
        });


        mGradeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (System.currentTimeMillis() - mClickTime <= 1000) {
                    mClickTime = System.currentTimeMillis();
                    return;
                }
                mClickTime = System.currentTimeMillis();


                for (int i = 0; i < mGrades2.size(); i++) {
                    mGrades2.get(i).setSelect(false);
                }
                for (int i = 0; i < mGrades3.size(); i++) {
                    mGrades3.get(i).setSelect(false);
                }
                for (int i = 0; i < mGrades4.size(); i++) {
                    mGrades4.get(i).setSelect(false);
                }

                mGrades3.get(position).setSelect(true);

                mGradeAdapter2.notifyDataSetChanged();
                mGradeAdapter3.notifyDataSetChanged();
                mGradeAdapter4.notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onClickGrade(mGrades3.get(position).getFatherId(), mGrades3.get(position).getId(), mGrades3.get(position).getName());
                    dismiss();
                }
            }
        });


        mGradeAdapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (System.currentTimeMillis() - mClickTime <= 1000) {
                    mClickTime = System.currentTimeMillis();
                    return;
                }
                mClickTime = System.currentTimeMillis();


                for (int i = 0; i < mGrades2.size(); i++) {
                    mGrades2.get(i).setSelect(false);
                }
                for (int i = 0; i < mGrades3.size(); i++) {
                    mGrades3.get(i).setSelect(false);
                }
                for (int i = 0; i < mGrades4.size(); i++) {
                    mGrades4.get(i).setSelect(false);
                }

                mGrades4.get(position).setSelect(true);

                mGradeAdapter2.notifyDataSetChanged();
                mGradeAdapter3.notifyDataSetChanged();
                mGradeAdapter4.notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onClickGrade(mGrades4.get(position).getFatherId(), mGrades4.get(position).getId(), mGrades4.get(position).getName());
                    dismiss();
                }

            }
        });


    }

    @Override
    public int getMaxHeight() {
        WindowManager wm2 = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display2 = wm2.getDefaultDisplay();
        DisplayMetrics dm2 = new DisplayMetrics();
        display2.getMetrics(dm2);
        int w = dm2.heightPixels;
        return w * (4) / 5;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onShow() {
        super.onShow();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * mIvColse is null before onCreate binds it and again after dismiss unbinds it. Calls made at
     * those times are silently ignored.
     */
    public void setCloseVis(int vis) {
        if (mIvColse != null) {
            mIvColse.setVisibility(vis);
        }
    }


    /**
     * One timestamp serves all three item handlers, so a click in one grid also debounces clicks
     * in the others. It starts at 0, so the first click always passes.
     */
    long mClickTime;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }


    public void setItemClickListener(onItemsClickListener listener) {
        mListener = listener;
    }

    public interface onItemsClickListener {

        /**
         * Receives the tapped bean's group id, its grade id and its display name.
         */
        void onClickGrade(int FatherId, int Id, String grade);

        void onClickFinish();
    }


}
