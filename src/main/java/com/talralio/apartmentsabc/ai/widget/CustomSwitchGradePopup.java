/*
 * Bottom sheet that lets the user pick one class entry from a list of QuesClassBean items, laid
 * out in up to three three-column grids. onCreate binds the views, splits the beans into the three
 * grids by grade id 2, 3 or 4, pre-selects the entry whose title matches the name passed in, and
 * hides any grid left empty. A tap in any grid clears the select flag in all three groups and
 * marks the tapped bean. It then hands that bean's grade, class and subject ids and its title to
 * onItemsClickListener and dismisses. The shared mClickTime throttles taps across all three grids,
 * and dismiss releases the view bindings.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.talralio.apartmentsabc.integral.adapter.QuesClassAdapter;
import com.talralio.common.bean.ai.QuesClassBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换年级弹窗
 */
public class CustomSwitchGradePopup extends BottomPopupView {
    /**
     * Handle returned by ButterKnife.bind in onCreate; after dismiss unbinds it, every bound view
     * field is null.
     */
    private Unbinder unbinder;

    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;

    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;

    @BindView(R.id.recyclerView4)
    RecyclerView mRecyclerView4;

    @BindView(R.id.iv_colse)
    ImageView mIvColse;
    @BindView(R.id.tv_little_school)
    TextView mTvLittleSchool;
    @BindView(R.id.tv_middle_school)
    TextView mTvMiddleSchool;
    @BindView(R.id.tv_hight_school)
    TextView mTvHightSchool;
    /**
     * When true, the close button also calls onClickClose on the listener; only the four-argument
     * constructor sets it, so the two-argument constructor leaves it false.
     */
    public boolean ivColseVis;

    /**
     * Callback for the host: onClickGrade receives the chosen bean's grade, class and subject ids
     * and its title, and onClickClose fires only from the close button when ivColseVis is true.
     */
    public interface onItemsClickListener {
        void onClickGrade(int gradeId, int classId, int subjectId, String message);

        void onClickClose();
    }

    /**
     * The constructor keeps the caller's list itself, and the grade lists hold the same bean
     * objects, so select flags set here change the caller's beans too.
     */
    List<QuesClassBean> mQuesClassBeans;

    private onItemsClickListener mListener;

    private QuesClassAdapter mGradeAdapter2;
    private QuesClassAdapter mGradeAdapter3;
    private QuesClassAdapter mGradeAdapter4;

    /**
     * Per-grade subsets filled in onCreate; each backs one adapter, so the order of a list is the
     * order of its grid, and an item position indexes straight into it.
     */
    private List<QuesClassBean> mGrades2;
    private List<QuesClassBean> mGrades3;
    private List<QuesClassBean> mGrades4;
    /**
     * Title to pre-select, compared with equals against each bean's title; a null or unmatched
     * name leaves nothing newly selected.
     */
    private String mSelectName;

    public void setItemClickListener(onItemsClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_switch_grade;
    }

    @Override
    public int getMaxHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // Caps the sheet at four fifths of the display height, multiplying before the integer
        // division, e.g. 1920 * 4 / 5 = 1536 pixels.
        return dm.heightPixels * 4 / 5;
    }

    public CustomSwitchGradePopup(@NonNull Context context, String selectname, List<QuesClassBean> quesClassBeans, boolean ivColseVis) {
        super(context);
        this.mSelectName = selectname;
        this.ivColseVis = ivColseVis;
        this.mQuesClassBeans = quesClassBeans;
    }

    /**
     * Starts from an empty list, so onCreate finds no beans and hides all three grids together
     * with their headers.
     */
    public CustomSwitchGradePopup(@NonNull Context context, String selectname) {
        super(context);
        this.mSelectName = selectname;
        this.mQuesClassBeans = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because every view field used below is null until this call
        // fills it.
        unbinder = ButterKnife.bind(this);

        mGrades2 = new ArrayList<>();
        mGrades3 = new ArrayList<>();
        mGrades4 = new ArrayList<>();


        // A bean whose grade id is not 2, 3 or 4 lands in no list and never appears in the popup.
        for (int i = 0; i < mQuesClassBeans.size(); i++) {
            if (mQuesClassBeans.get(i).getGrade_id() == 2) {
                mGrades2.add(mQuesClassBeans.get(i));
            }
            if (mQuesClassBeans.get(i).getGrade_id() == 3) {
                mGrades3.add(mQuesClassBeans.get(i));
            }
            if (mQuesClassBeans.get(i).getGrade_id() == 4) {
                mGrades4.add(mQuesClassBeans.get(i));
            }
        }

        // Each group marks at most its first bean whose title equals mSelectName, so with the same
        // title in several groups one bean per group can start selected. Flags that are already
        // true on the beans are not cleared here.
        for(int i = 0; i < mGrades2.size(); i++){
            if(mGrades2.get(i).getTitle().equals(mSelectName)){
                mGrades2.get(i).setSelect(true);
                break;
            }
        }

        for(int i = 0; i < mGrades3.size(); i++){
            if(mGrades3.get(i).getTitle().equals(mSelectName)){
                mGrades3.get(i).setSelect(true);
                break;
            }
        }

        for(int i = 0; i < mGrades4.size(); i++){
            if(mGrades4.get(i).getTitle().equals(mSelectName)){
                mGrades4.get(i).setSelect(true);
                break;
            }
        }

        // An empty group hides both its grid and its header text, so only grades that have entries
        // take up space in the sheet.
        if (mGrades2.size() == 0){
            mRecyclerView2.setVisibility(View.GONE);
            mTvLittleSchool.setVisibility(View.GONE);
        }
        if (mGrades3.size() == 0){
            mRecyclerView3.setVisibility(View.GONE);
            mTvMiddleSchool.setVisibility(View.GONE);
        }
        if (mGrades4.size() == 0){
            mRecyclerView4.setVisibility(View.GONE);
            mTvHightSchool.setVisibility(View.GONE);
        }
        mGradeAdapter2 = new QuesClassAdapter(mGrades2, 1);
        mGradeAdapter3 = new QuesClassAdapter(mGrades3, 1);
        mGradeAdapter4 = new QuesClassAdapter(mGrades4, 1);
        StickHeaderDecoration itemDecoration = new StickHeaderDecoration(getContext(), getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.line_Grey));

        itemDecoration.setmItemHeaderHeight(38);
        // Each RecyclerView gets its own three-column GridLayoutManager, because one layout
        // manager cannot be attached to two RecyclerViews at once.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView2.setAdapter(mGradeAdapter2);
        mRecyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView2.setLayoutManager(mLayoutManager);

        GridLayoutManager mLayoutManager2 = new GridLayoutManager(getContext(), 3);
        mRecyclerView3.setAdapter(mGradeAdapter3);
        mRecyclerView3.setLayoutManager(mLayoutManager2);

        GridLayoutManager mLayoutManager3 = new GridLayoutManager(getContext(), 3);
        mRecyclerView4.setAdapter(mGradeAdapter4);
        mRecyclerView4.setLayoutManager(mLayoutManager3);

        // Click handler for the grade-2 grid; the grade-3 and grade-4 handlers below repeat these
        // steps on their own list and adapter.
        mGradeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps within one second of the previous tap are dropped, and a dropped tap still
                // restarts the window. With taps at 0, 800 and 1600 ms only the first goes
                // through, since each gap is 800 ms. mClickTime starts at 0, so the first tap on a
                // new popup passes, and the field is shared by all three grids, so a tap in one
                // grid also throttles the other two.
                if (System.currentTimeMillis() - mClickTime <= 1 * 1000) {
                    mClickTime = System.currentTimeMillis();
                    return;
                }
                mClickTime = System.currentTimeMillis();
                // Clearing all three groups, not just this one, leaves at most one selected bean
                // across the whole popup.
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

                // All three adapters redraw, because the flags just cleared can sit in any of the
                // grids.
                mGradeAdapter2.notifyDataSetChanged();
                mGradeAdapter3.notifyDataSetChanged();
                mGradeAdapter4.notifyDataSetChanged();

                // Without a listener the popup stays open and only the highlighted item changes.
                if (mListener != null) {
                    mListener.onClickGrade(mGrades2.get(position).getGrade_id(), mGrades2.get(position).getClass_id(), mGrades2.get(position).getSubject_id(), mGrades2.get(position).getTitle());
                    dismiss();
                }
            }
        });
        // Same steps as the grade-2 handler, with position indexing mGrades3.
        mGradeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (System.currentTimeMillis() - mClickTime <= 1 * 1000) {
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
                    mListener.onClickGrade(mGrades3.get(position).getGrade_id(), mGrades3.get(position).getClass_id(), mGrades3.get(position).getSubject_id(), mGrades3.get(position).getTitle());
                    dismiss();
                }
            }
        });
        // Same steps as the grade-2 handler, with position indexing mGrades4.
        mGradeAdapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (System.currentTimeMillis() - mClickTime <= 1 * 1000) {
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
                    mListener.onClickGrade(mGrades4.get(position).getGrade_id(), mGrades4.get(position).getClass_id(), mGrades4.get(position).getSubject_id(), mGrades4.get(position).getTitle());
                    dismiss();
                }
            }
        });

    }

    //上次点击时间，用于防止重复点击
    long mClickTime;

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // The popup is dismissed first, then the bindings are released, which sets the bound view
        // fields to null.
        super.dismiss();
        // unbinder is never reset to null, so a second dismiss calls unbind again; the binding
        // then throws IllegalStateException, which this catch absorbs.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception ignored) {

        }

    }

    @OnClick({R.id.iv_colse})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                // With ivColseVis set, the host hears about the close only after the popup has
                // been dismissed; otherwise the popup simply closes.
                if (ivColseVis) {
                    dismiss();
                    mListener.onClickClose();
                } else {
                    dismiss();
                }
                break;
        }
    }

    //不拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }


    /**
     * 改变x号显示与否
     */
    public void setCloseVis(int vis) {
        // mIvColse is null before onCreate binds it and after dismiss unbinds it, so calls made at
        // those times are ignored.
        if (mIvColse != null) {
            mIvColse.setVisibility(vis);
        }
    }
}
