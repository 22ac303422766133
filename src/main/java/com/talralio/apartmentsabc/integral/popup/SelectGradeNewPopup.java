/*
 * Shows a centered popup where the user picks one grade from five fixed groups and reports the
 * choice to a callback. onCreate binds the views, builds one list and one GradeNewAdapter per
 * group, and wires each adapter's item click. A tap clears the selection in all five lists, marks
 * the tapped item, redraws every adapter and stores its ids and names in the shared selection
 * fields. The confirm view then passes those stored values to the listener and closes the popup.
 * dismiss releases the view bindings made in onCreate.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
import com.talralio.apartmentsabc.integral.adapter.GradeNewAdapter;
import com.talralio.common.bean.integral.GradeDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.ToastUtils;

/**
 * Popup whose size limits come from getMaxHeight and getMaxWidth and whose content layout is named
 * by getImplLayoutId.
 */
public class SelectGradeNewPopup extends CenterPopupView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.recycler_view3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.recycler_view4)
    RecyclerView mRecyclerView4;
    @BindView(R.id.recycler_view5)
    RecyclerView mRecyclerView5;
    @BindView(R.id.tv_true)
    TextView mTvTrue;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    /**
     * Only compared with 1 in onCreate, where 1 hides the last group's label and grid.
     */
    private int roleId;
    private GradeNewAdapter mGradeAdapter1;
    private GradeNewAdapter mGradeAdapter2;
    private GradeNewAdapter mGradeAdapter3;
    private GradeNewAdapter mGradeAdapter4;
    private GradeNewAdapter mGradeAdapter5;
    private List<GradeDetailBean> mGrades1;
    private List<GradeDetailBean> mGrades2;
    private List<GradeDetailBean> mGrades3;
    private List<GradeDetailBean> mGrades4;
    private List<GradeDetailBean> mGrades5;
    /**
     * Receives the confirmed choice; set by the constructor and can be replaced later through
     * setItemClickListener.
     */
    private onItemsClickListener mListener;
    /**
     * Selection state shared by the five item-click handlers and the confirm handler; the ids stay
     * 0 until an item is tapped, and confirm rejects 0.
     */
    int mGradeId;
    int mClassId;
    String mName;
    String mFatherName;
    private Unbinder unbinder;

    /**
     * Only stores its arguments; views and lists are created later in onCreate.
     */
    public SelectGradeNewPopup(@NonNull Context context, int roleId, onItemsClickListener listener) {
        super(context);
        mListener = listener;
        this.roleId = roleId;
    }

    /**
     * Records the tapped item so the confirm view can report it, and switches the confirm view to
     * its active background.
     */
    private void setClickGrade(int mGradeId, String fatherName, int mClassId, String mName) {
        this.mGradeId = mGradeId;
        this.mClassId = mClassId;
        this.mName = mName;
        this.mFatherName = fatherName;
        mTvTrue.setClickable(true);
        mTvTrue.setBackgroundResource(R.drawable.bg_20d0ff_corner_5);
    }

    /**
     * Gets the group id and name first, then the item id and name, in the same order setClickGrade
     * stores them.
     */
    public interface onItemsClickListener {
        void onClickGrade(int fatherId, String fatherName, int childId, String childName);
    }

    /**
     * Unbinds after the parent dismiss and then nulls the Unbinder, so a second dismiss skips
     * unbind, which throws once the bindings are cleared.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_grades_new;
    }


    /**
     * Caps the popup at three quarters of the display height; the multiplication runs before the
     * integer division, so 1920 px gives 1920 * 3 / 4 = 1440.
     */
    @Override
    public int getMaxHeight() {
        final Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.heightPixels * 3 / 4;
    }

    /**
     * Leaves a 32 dp margin in total: the first value from ScreenUtils.getScreenSize minus 32 dp
     * in pixels, so 1080 at density 3 gives 1080 - 96 = 984.
     */
    @Override
    public int getMaxWidth() {
        return ScreenUtils.getScreenSize(getContext(), true)[0] - DensityUtils.dp2px(32f);
    }


    /**
     * Redraws all five grids, because one tap can clear a selection shown in any of them; needs
     * onCreate to have created the adapters first.
     */
    public void notifyDataSetChangedAll() {
        mGradeAdapter1.notifyDataSetChanged();
        mGradeAdapter2.notifyDataSetChanged();
        mGradeAdapter3.notifyDataSetChanged();
        mGradeAdapter4.notifyDataSetChanged();
        mGradeAdapter5.notifyDataSetChanged();
    }

    /**
     * Bound to the cancel view through the generated binding; the switch has a case only for that
     * view.
     */
    @OnClick({R.id.tv_cancel})
    public void onClickListeners(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Binding has to come first, since everything below writes to the bound views.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        mGrades1 = new ArrayList<>();
        mGrades2 = new ArrayList<>();
        mGrades3 = new ArrayList<>();
        mGrades4 = new ArrayList<>();
        mGrades5 = new ArrayList<>();
        GradeDetailBean beanFront1 = new GradeDetailBean("学龄前", 1, 101, "小班");
        GradeDetailBean beanFront2 = new GradeDetailBean("学龄前", 1, 102, "中班");
        GradeDetailBean beanFront3 = new GradeDetailBean("学龄前", 1, 103, "大班");

        GradeDetailBean bean1 = new GradeDetailBean("小学", 2, 1, "一年级");
        GradeDetailBean bean2 = new GradeDetailBean("小学", 2, 2, "二年级");
        GradeDetailBean bean3 = new GradeDetailBean("小学", 2, 3, "三年级");
        GradeDetailBean bean4 = new GradeDetailBean("小学", 2, 4, "四年级");
        GradeDetailBean bean5 = new GradeDetailBean("小学", 2, 5, "五年级");
        GradeDetailBean bean6 = new GradeDetailBean("小学", 2, 6, "六年级");
        GradeDetailBean bean7 = new GradeDetailBean("初中", 3, 7, "七年级");
        GradeDetailBean bean8 = new GradeDetailBean("初中", 3, 8, "八年级");
        GradeDetailBean bean9 = new GradeDetailBean("初中", 3, 9, "九年级");
        GradeDetailBean bean10 = new GradeDetailBean("高中", 4, 10, "高一");
        GradeDetailBean bean11 = new GradeDetailBean("高中", 4, 11, "高二");
        GradeDetailBean bean12 = new GradeDetailBean("高中", 4, 12, "高三");

        GradeDetailBean bean13 = new GradeDetailBean("其他", 5, 13, "大学");
        GradeDetailBean bean14 = new GradeDetailBean("其他", 5, 14, "考研");
        GradeDetailBean bean15 = new GradeDetailBean("其他", 5, 15, "考公");
        GradeDetailBean bean16 = new GradeDetailBean("其他", 5, 16, "考证");
        GradeDetailBean bean17 = new GradeDetailBean("其他", 5, 17, "自学提升");
        GradeDetailBean bean18 = new GradeDetailBean("其他", 5, 18, "居家使用");
        GradeDetailBean bean19 = new GradeDetailBean("其他", 5, 19, "办公");
        GradeDetailBean bean20 = new GradeDetailBean("其他", 5, 20, "其他");
        // The lists fill grids 1 to 5 in order; the adapters share these list objects, so
        // setSelect calls on the list items show up after notifyDataSetChangedAll.
        mGrades1.add(beanFront1);
        mGrades1.add(beanFront2);
        mGrades1.add(beanFront3);
        mGrades2.add(bean1);
        mGrades2.add(bean2);
        mGrades2.add(bean3);
        mGrades2.add(bean4);
        mGrades2.add(bean5);
        mGrades2.add(bean6);

        mGrades3.add(bean7);
        mGrades3.add(bean8);
        mGrades3.add(bean9);

        mGrades4.add(bean10);
        mGrades4.add(bean11);
        mGrades4.add(bean12);

        mGrades5.add(bean13);
        mGrades5.add(bean14);
        mGrades5.add(bean15);
        mGrades5.add(bean16);
        mGrades5.add(bean17);
        mGrades5.add(bean18);
        mGrades5.add(bean19);
        mGrades5.add(bean20);
        mGradeAdapter1 = new GradeNewAdapter(mGrades1);
        mGradeAdapter2 = new GradeNewAdapter(mGrades2);
        mGradeAdapter3 = new GradeNewAdapter(mGrades3);
        mGradeAdapter4 = new GradeNewAdapter(mGrades4);

        mGradeAdapter5 = new GradeNewAdapter(mGrades5);

        StickHeaderDecoration decoration = new StickHeaderDecoration(getContext(), getResources().getColor(R.color.color_F9F9F9), getResources().getColor(R.color.color_32cdff));
        decoration.setmItemHeaderHeight(38);
        // Each grid shows three items per row, so the eight items of the last group take three
        // rows (3 + 3 + 2).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setAdapter(mGradeAdapter1);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3);
        mRecyclerView2.setAdapter(mGradeAdapter2);
        mRecyclerView2.setLayoutManager(gridLayoutManager2);

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 3);
        mRecyclerView3.setAdapter(mGradeAdapter3);
        mRecyclerView3.setLayoutManager(gridLayoutManager3);

        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getContext(), 3);
        mRecyclerView4.setAdapter(mGradeAdapter4);
        mRecyclerView4.setLayoutManager(gridLayoutManager4);

        //roleId 为 1 时隐藏“其他”类别
        if (roleId == 1) {
            mTvOther.setVisibility(GONE);
            mRecyclerView5.setVisibility(GONE);
        } else {
            mTvOther.setVisibility(VISIBLE);
            mRecyclerView5.setVisibility(VISIBLE);
        }

        GridLayoutManager gridLayoutManager5 = new GridLayoutManager(getContext(), 3);
        mRecyclerView5.setAdapter(mGradeAdapter5);
        mRecyclerView5.setLayoutManager(gridLayoutManager5);
        // Confirm reports and closes only after a selection; the ids are checked because they stay
        // 0 until an item is tapped.
        mTvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mGradeId > 0 && mClassId > 0) {
                    mListener.onClickGrade(mGradeId, mFatherName, mClassId, mName);
                    dismiss();
                } else {
                    ToastUtils.showToast("请选择年级");
                }
            }
        });
        mGradeAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //这种选择需要只有一个是true只能有一个同时
                refreshData();
                // Runs after refreshData has cleared every list, so at most one item across all
                // five groups is selected; the position indexes mGrades1, the list this adapter
                // shows.
                mGrades1.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades1.get(position).getFatherId(), mGrades1.get(position).getFatherName(), mGrades1.get(position).getId(), mGrades1.get(position).getName());
            }
        });
        mGradeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //这种选择需要只有一个是true只能有一个同时
                refreshData();
                mGrades2.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades2.get(position).getFatherId(), mGrades2.get(position).getFatherName(), mGrades2.get(position).getId(), mGrades2.get(position).getName());
            }
        });
        mGradeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //这种选择需要只有一个是true只能有一个同时
                refreshData();
                mGrades3.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades3.get(position).getFatherId(), mGrades3.get(position).getFatherName(), mGrades3.get(position).getId(), mGrades3.get(position).getName());
            }
        });
        mGradeAdapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //这种选择需要只有一个是true只能有一个同时
                refreshData();
                mGrades4.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades4.get(position).getFatherId(), mGrades4.get(position).getFatherName(), mGrades4.get(position).getId(), mGrades4.get(position).getName());
            }
        });
        mGradeAdapter5.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //这种选择需要只有一个是true只能有一个同时
                refreshData();
                mGrades5.get(position).setSelect(true);
                notifyDataSetChangedAll();
                setClickGrade(mGrades5.get(position).getFatherId(), mGrades5.get(position).getFatherName(), mGrades5.get(position).getId(), mGrades5.get(position).getName());
            }
        });

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Clears the selected flag on every item of all five lists but leaves the stored ids and names
     * as they are; the click handlers call it before marking the new item.
     */
    public void refreshData() {
        for (int i = 0; i < mGrades1.size(); i++) {
            mGrades1.get(i).setSelect(false);
        }
        for (int i = 0; i < mGrades2.size(); i++) {
            mGrades2.get(i).setSelect(false);
        }
        for (int i = 0; i < mGrades3.size(); i++) {
            mGrades3.get(i).setSelect(false);
        }
        for (int i = 0; i < mGrades4.size(); i++) {
            mGrades4.get(i).setSelect(false);
        }
        for (int i = 0; i < mGrades5.size(); i++) {
            mGrades5.get(i).setSelect(false);
        }
    }

    /**
     * Replaces the listener passed to the constructor; confirm reads mListener when clicked, so a
     * listener set before confirm is the one that gets called.
     */
    public void setItemClickListener(onItemsClickListener listener) {
        mListener = listener;
    }
}
