/*
 * Shows a drop-down grade picker: four three-column grids list a fixed set of grades grouped by
 * school stage, above an all-grades option. onCreate builds the lists, marks the entry whose name
 * matches the name given to the constructor, wires each grid's click handler and sets the
 * all-option styling. A grid click clears the mark in every list, marks the tapped entry,
 * refreshes all four grids, restyles the all-option and, if a listener is set, reports the choice
 * and dismisses. Views are bound in onCreate and unbound in dismiss, so the bound fields are only
 * usable between those two calls.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.integral.adapter.GradeAdapter;
import com.talralio.common.bean.integral.GradeDetailBean;

import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级筛选
 */
public class CustomClassSelPopup extends PartShadowPopupView {
    /**
     * Receives the chosen grade; when null, grid clicks still move the mark and refresh the grids,
     * but nothing is reported and the popup stays open.
     */
    private onItemsClickListener mListener;

    /**
     * Name of the entry to mark when the popup opens; it is compared with each entry's name and
     * also passed to updataAllStatus, so passing the all label selects the all styling instead of
     * marking a grade.
     */
    private String mSelectName;
    public boolean ivColseVis;

    public CustomClassSelPopup(@NonNull Context context, String selectName,boolean ivColseVisFlag) {
        super(context);
        this.mSelectName = selectName;
        this.ivColseVis = ivColseVisFlag;
    }

    /**
     * Leaves ivColseVis at its default of false.
     */
    public CustomClassSelPopup(@NonNull Context context, String selectName) {
        super(context);
        this.mSelectName = selectName;
    }

    @Override
    public int getImplLayoutId() {
        // Layout resource inflated as the popup content; it must contain every view id bound
        // below, or binding in onCreate throws.
        return 2131560297;
    }

    /**
     * Filled by the generated binding when onCreate calls ButterKnife.bind and set back to null by
     * unbind, so these are null before onCreate and after dismiss.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLLContent;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.mRecyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.mRecyclerView4)
    RecyclerView mRecyclerView4;
    @BindView(R.id.mRecyclerView5)
    RecyclerView mRecyclerView5;
    @BindView(R.id.tv_sel_class_all)
    TextView mTvSelClassAll;

    /**
     * One adapter per grid, each over the grade list with the same number suffix.
     */
    private GradeAdapter mGradeAdapter2;
    private GradeAdapter mGradeAdapter3;
    private GradeAdapter mGradeAdapter4;
    private GradeAdapter mGradeAdapter5;

    /**
     * Grade lists per stage: 2 holds grades 1 to 6, 3 holds 7 to 9, 4 holds 10 to 12 and 5 holds
     * 13 to 16. Selection flags live on these beans, and after any grid click exactly one entry
     * across all four lists is marked.
     */
    private List<GradeDetailBean> mGrades2;
    private List<GradeDetailBean> mGrades3;
    private List<GradeDetailBean> mGrades4;
    private List<GradeDetailBean> mGrades5;
    private Unbinder unbinder;
    /**
     * Time of the last grid click, whether accepted or dropped; shared by all four grid handlers,
     * so the debounce also spans clicks on different grids.
     */
    long mClickTime;//点击时间的记录

    @Override
    public void dismiss() {
        super.dismiss();
        // A second unbind makes the binding throw IllegalStateException, which is swallowed here
        // so repeated dismiss calls do not crash.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so touches reach the grids and the all-option instead of being
        // consumed by the popup container.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any view use below, since every grid and text field is null until bound.
        unbinder = ButterKnife.bind(this);
        mGrades2 = new ArrayList<>();
        mGrades3 = new ArrayList<>();
        mGrades4 = new ArrayList<>();
        mGrades5 = new ArrayList<>();
        // Fixed catalogue of sixteen grades; the second argument matches the suffix of the list
        // each bean is added to, and the third runs from 1 to 16.
        GradeDetailBean gradeDetailBean1 = new GradeDetailBean("小学", 2, 1, "一年级");
        GradeDetailBean gradeDetailBean2 = new GradeDetailBean("小学", 2, 2, "二年级");
        GradeDetailBean gradeDetailBean3 = new GradeDetailBean("小学", 2, 3, "三年级");
        GradeDetailBean gradeDetailBean4 = new GradeDetailBean("小学", 2, 4, "四年级");
        GradeDetailBean gradeDetailBean5 = new GradeDetailBean("小学", 2, 5, "五年级");
        GradeDetailBean gradeDetailBean6 = new GradeDetailBean("小学", 2, 6, "六年级");
        GradeDetailBean gradeDetailBean7 = new GradeDetailBean("初中", 3, 7, "七年级");
        GradeDetailBean gradeDetailBean8 = new GradeDetailBean("初中", 3, 8, "八年级");
        GradeDetailBean gradeDetailBean9 = new GradeDetailBean("初中", 3, 9, "九年级");
        GradeDetailBean gradeDetailBean10 = new GradeDetailBean("高中", 4, 10, "高一");
        GradeDetailBean gradeDetailBean11 = new GradeDetailBean("高中", 4, 11, "高二");
        GradeDetailBean gradeDetailBean12 = new GradeDetailBean("高中", 4, 12, "高三");
        GradeDetailBean gradeDetailBean13 = new GradeDetailBean("大学", 5, 13, "大一");
        GradeDetailBean gradeDetailBean14 = new GradeDetailBean("大学", 5, 14, "大二");
        GradeDetailBean gradeDetailBean15 = new GradeDetailBean("大学", 5, 15, "大三");
        GradeDetailBean gradeDetailBean16 = new GradeDetailBean("大学", 5, 16, "大四");
        mGrades2.add(gradeDetailBean1);
        mGrades2.add(gradeDetailBean2);
        mGrades2.add(gradeDetailBean3);
        mGrades2.add(gradeDetailBean4);
        mGrades2.add(gradeDetailBean5);
        mGrades2.add(gradeDetailBean6);

        mGrades3.add(gradeDetailBean7);
        mGrades3.add(gradeDetailBean8);
        mGrades3.add(gradeDetailBean9);

        mGrades4.add(gradeDetailBean10);
        mGrades4.add(gradeDetailBean11);
        mGrades4.add(gradeDetailBean12);

        mGrades5.add(gradeDetailBean13);
        mGrades5.add(gradeDetailBean14);
        mGrades5.add(gradeDetailBean15);
        mGrades5.add(gradeDetailBean16);


        // Marks the first entry in each list whose name equals mSelectName; a null or unmatched
        // name leaves nothing marked, because equals(null) returns false.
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
        for (int i = 0; i < mGrades5.size(); i++) {
            if (mGrades5.get(i).getName().equals(mSelectName)) {
                mGrades5.get(i).setSelect(true);
                break;
            }
        }

        mGradeAdapter2 = new GradeAdapter(mGrades2, 2);
        mGradeAdapter3 = new GradeAdapter(mGrades3, 2);
        mGradeAdapter4 = new GradeAdapter(mGrades4, 2);
        mGradeAdapter5 = new GradeAdapter(mGrades5, 2);
        StickHeaderDecoration decoration = new StickHeaderDecoration(
                getContext(), getResources().getColor(2131100229), getResources().getColor(2131100118));
        decoration.setmItemHeaderHeight(38);
        // Three columns per grid, so the six primary grades fill two rows, the three-entry stages
        // one row and the four university grades two rows.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 3);
        mRecyclerView2.setAdapter(mGradeAdapter2);
        mRecyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView2.setLayoutManager(layoutManager2);
        GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 3);
        mRecyclerView3.setAdapter(mGradeAdapter3);
        mRecyclerView3.setLayoutManager(layoutManager3);
        GridLayoutManager layoutManager4 = new GridLayoutManager(getContext(), 3);
        mRecyclerView4.setAdapter(mGradeAdapter4);
        mRecyclerView4.setLayoutManager(layoutManager4);
        GridLayoutManager layoutManager5 = new GridLayoutManager(getContext(), 3);
        mRecyclerView5.setAdapter(mGradeAdapter5);
        mRecyclerView5.setLayoutManager(layoutManager5);
        mGradeAdapter2.setOnItemClickListener((adapter, view, i) -> {
            // Debounce: a click within 1000 ms of the previous one is dropped, and the timestamp
            // is refreshed even when dropped, so taps at 0, 800 and 1600 ms accept only the first,
            // since each later gap is 800 ms from the last tap.
            long timeInterval = System.currentTimeMillis();
            if (timeInterval - mClickTime <= 1000) {//控制点击事件
                mClickTime = System.currentTimeMillis();
                return;
            } else {
                mClickTime = System.currentTimeMillis();
            }
            // Clears every list, not just this one, so picking a grade in one grid removes the
            // earlier mark in another.
            for (int j = 0; j < mGrades2.size(); j++) {
                mGrades2.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades3.size(); j++) {
                mGrades3.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades4.size(); j++) {
                mGrades4.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades5.size(); j++) {
                mGrades5.get(j).setSelect(false);
            }
            mGrades2.get(i).setSelect(true);
            // All four grids are refreshed because any of them may have just lost its mark.
            mGradeAdapter2.notifyDataSetChanged();
            mGradeAdapter3.notifyDataSetChanged();
            mGradeAdapter4.notifyDataSetChanged();
            mGradeAdapter5.notifyDataSetChanged();
            // A grade name never equals the all label, so this always switches the container to
            // its non-all styling.
            updataAllStatus(mGrades2.get(i).getName());
            if (mListener != null) {
                // Reports the tapped bean's fatherId as type, then its id and name; dismiss runs
                // only inside this branch, so it needs a listener.
                mListener.onClickGrade(mGrades2.get(i).getFatherId(), mGrades2.get(i).getId(), mGrades2.get(i).getName());
                dismiss();
            }
        });
        // Same flow as the first grid, but marks the tapped entry of the second list.
        mGradeAdapter3.setOnItemClickListener((adapter, view, i) -> {
            long timeInterval = System.currentTimeMillis();
            if (timeInterval - mClickTime <= 1000) {//控制点击事件
                mClickTime = System.currentTimeMillis();
                return;
            } else {
                mClickTime = System.currentTimeMillis();
            }
            for (int j = 0; j < mGrades2.size(); j++) {
                mGrades2.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades3.size(); j++) {
                mGrades3.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades4.size(); j++) {
                mGrades4.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades5.size(); j++) {
                mGrades5.get(j).setSelect(false);
            }
            mGrades3.get(i).setSelect(true);
            mGradeAdapter2.notifyDataSetChanged();
            mGradeAdapter3.notifyDataSetChanged();
            mGradeAdapter4.notifyDataSetChanged();
            mGradeAdapter5.notifyDataSetChanged();
            updataAllStatus(mGrades3.get(i).getName());
            if (mListener != null) {
                mListener.onClickGrade(mGrades3.get(i).getFatherId(), mGrades3.get(i).getId(), mGrades3.get(i).getName());
                dismiss();
            }
        });
        // Same flow; here the fifth list is cleared after the first three grids are refreshed,
        // which still leaves only the tapped entry marked before the last refresh.
        mGradeAdapter4.setOnItemClickListener((adapter, view, i) -> {
            long timeInterval = System.currentTimeMillis();
            if (timeInterval - mClickTime <= 1000) {//控制点击事件
                mClickTime = System.currentTimeMillis();
                return;
            } else {
                mClickTime = System.currentTimeMillis();
            }
            for (int j = 0; j < mGrades2.size(); j++) {
                mGrades2.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades3.size(); j++) {
                mGrades3.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades4.size(); j++) {
                mGrades4.get(j).setSelect(false);
            }
            mGrades4.get(i).setSelect(true);
            mGradeAdapter2.notifyDataSetChanged();
            mGradeAdapter3.notifyDataSetChanged();
            mGradeAdapter4.notifyDataSetChanged();
            for (int j = 0; j < mGrades5.size(); j++) {
                mGrades5.get(j).setSelect(false);
            }
            mGradeAdapter5.notifyDataSetChanged();
            updataAllStatus(mGrades4.get(i).getName());
            if (mListener != null) {
                mListener.onClickGrade(mGrades4.get(i).getFatherId(), mGrades4.get(i).getId(), mGrades4.get(i).getName());
                dismiss();
            }
        });
        // Same flow as the first grid, but marks the tapped entry of the fourth stage list.
        mGradeAdapter5.setOnItemClickListener((adapter, view, i) -> {
            long timeInterval = System.currentTimeMillis();
            if (timeInterval - mClickTime <= 1000) {//控制点击事件
                mClickTime = System.currentTimeMillis();
                return;
            } else {
                mClickTime = System.currentTimeMillis();
            }
            for (int j = 0; j < mGrades2.size(); j++) {
                mGrades2.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades3.size(); j++) {
                mGrades3.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades4.size(); j++) {
                mGrades4.get(j).setSelect(false);
            }
            for (int j = 0; j < mGrades5.size(); j++) {
                mGrades5.get(j).setSelect(false);
            }
            mGrades5.get(i).setSelect(true);
            mGradeAdapter2.notifyDataSetChanged();
            mGradeAdapter3.notifyDataSetChanged();
            mGradeAdapter4.notifyDataSetChanged();
            mGradeAdapter5.notifyDataSetChanged();
            updataAllStatus(mGrades5.get(i).getName());
            if (mListener != null) {
                mListener.onClickGrade(mGrades5.get(i).getFatherId(), mGrades5.get(i).getId(), mGrades5.get(i).getName());
                dismiss();
            }
        });
        // Sets the initial all-option styling from the name passed in, so opening with the all
        // label shows the all styling and any other name shows the grade styling.
        updataAllStatus(mSelectName);
        // The all-option skips the debounce and leaves every grade mark as it is, sending -1 for
        // both type and grade id; with no listener set it does nothing.
        mTvSelClassAll.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickGrade(-1, -1, "全部");
                dismiss();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();


    }


    @Override
    public int getMaxHeight() {
        // Caps the popup at four fifths of the display height, e.g. 2400 px gives 2400 * 4 / 5 =
        // 1920. Multiplying before the integer division matters, since 4 / 5 alone truncates to
        // zero.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.heightPixels * 4 / 5;
    }

    /**
     * The listener is read at click time rather than captured in onCreate, so it can be set before
     * or after the popup is shown.
     */
    public void setItemClickListener(onItemsClickListener listener) {
        mListener = listener;
    }


    /**
     * type carries the bean's fatherId, grade_id its id, and both are -1 when the all-option is
     * chosen.
     */
    public interface onItemsClickListener {
        void onClickGrade(int type, int grade_id, String grade_name);

        void onClickFinish();

    }

    /**
     * Switches the container background and the all-option text colour between two resource pairs,
     * depending on whether name is the all label; a null name takes the else branch.
     */
    public void updataAllStatus(String name) {
        if ("全部".equals(name)) {
            mLLContent.setBackgroundResource(2131232893);
            mTvSelClassAll.setTextColor(getContext().getResources().getColor(2131099829));
        } else {
            mLLContent.setBackgroundResource(2131230986);
            mTvSelClassAll.setTextColor(getContext().getResources().getColor(2131099958));
        }
    }
}
