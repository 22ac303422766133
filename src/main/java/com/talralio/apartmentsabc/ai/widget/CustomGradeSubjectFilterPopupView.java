/*
 * Drops down a part-shadow filter panel with four grade buttons and a four-column grid of subject
 * names. Picking a subject in the grid, or the all-grades button, reports the choice to the
 * listener given to the constructor and closes the panel. The other grade buttons only highlight
 * themselves, show the subject area and resize the panel. mViewId holds the id of the last grade
 * button handled, and onResetView clears every button's highlight before the new one is set. Views
 * are bound by ButterKnife in onCreate; before that, every bound field is null.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.SubjectFilterAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;

public class CustomGradeSubjectFilterPopupView extends PartShadowPopupView implements OnCustomItemClickListener<String> {
    /**
     * Outer container whose height is set from mLlContent's measured height after each grade
     * change.
     */
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tv_all_grade)
    TextView mTvAllGrade;
    @BindView(R.id.tv_primary_school)
    TextView mTvPrimarySchool;
    @BindView(R.id.tv_junior_school)
    TextView mTvJuniorSchool;
    @BindView(R.id.tv_senior_school)
    TextView mTvSeniorSchool;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.recycler_view)
    RecyclerView4ScrollView mRecyclerView;
    @BindView(R.id.ll_subject)
    LinearLayout mLlSubject;
    /**
     * Id of the last grade button handled. It starts at 0, and a second tap on the same id is
     * ignored.
     */
    private int mViewId;
    private Unbinder unbinder;
    /**
     * Receives grade and subject picks; may be null, in which case picks only close the panel.
     */
    private OnCustomItemClickListener<String> mListener;
    private SubjectFilterAdapter mSubjectAdapter;

    /**
     * Called by SubjectFilterAdapter when a subject is tapped, since this popup registers itself
     * with the adapter in onCreate. It forwards position and name unchanged and always closes the
     * popup.
     */
    @Override
    public void onCustomItemClick(int position, String item) {
        if (mListener != null) {
            mListener.onCustomItemClick(position, item);
        }

        dismiss();
    }

    public CustomGradeSubjectFilterPopupView(@NonNull Context context, OnCustomItemClickListener<String> listener) {
        super(context);
        this.mListener = listener;
    }

    /**
     * Returns all four grade buttons to the grey background and text colour, so only the one
     * picked next stands out.
     */
    private void onResetView() {
        mTvAllGrade.setBackgroundResource(R.drawable.shape_f6f6f6_15dp_solid);
        mTvPrimarySchool.setBackgroundResource(R.drawable.shape_f6f6f6_15dp_solid);
        mTvJuniorSchool.setBackgroundResource(R.drawable.shape_f6f6f6_15dp_solid);
        mTvSeniorSchool.setBackgroundResource(R.drawable.shape_f6f6f6_15dp_solid);
        mTvAllGrade.setTextColor(getResources().getColor(R.color.color_666666));
        mTvPrimarySchool.setTextColor(getResources().getColor(R.color.color_666666));
        mTvJuniorSchool.setTextColor(getResources().getColor(R.color.color_666666));
        mTvSeniorSchool.setTextColor(getResources().getColor(R.color.color_666666));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_common_filter_popup;
    }

    /**
     * Caps the popup height at 60% of XPopupUtils.getScreenHeight for this context. For example, 2000 gives
     * 1200; the int cast drops any fraction.
     */
    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.6f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // Four columns, so the 42 names below fill 11 rows, the last holding two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        List<String> list = new ArrayList<>();
        list.add("语文");
        list.add("数学");
        list.add("英语");
        list.add("化学");
        list.add("物理");
        list.add("生物");
        list.add("语文");
        list.add("数学");
        list.add("英语");
        list.add("化学");
        list.add("物理");
        list.add("生物");
        list.add("语文");
        list.add("数学");
        list.add("英语");
        list.add("化学");
        list.add("物理");
        list.add("生物");
        list.add("语文");
        list.add("数学");
        list.add("英语");
        list.add("化学");
        list.add("物理");
        list.add("生物");
        list.add("语文");
        list.add("数学");
        list.add("英语");
        list.add("化学");
        list.add("物理");
        list.add("生物");
        list.add("语文");
        list.add("数学");
        list.add("英语");
        list.add("化学");
        list.add("物理");
        list.add("生物");
        list.add("语文");
        list.add("数学");
        list.add("英语");
        list.add("化学");
        list.add("物理");
        list.add("生物");
        mSubjectAdapter = new SubjectFilterAdapter(list);
        mSubjectAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mSubjectAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.tv_all_grade, R.id.tv_primary_school, R.id.tv_junior_school, R.id.tv_senior_school})
    public void onViewClick(View view) {
        // Returns at once when ClickUtils.isFastClick reports true for this view, before mViewId
        // or any highlight changes.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        int id = view.getId();
        // Re-tapping the current grade leaves the highlight, the layout and the listener
        // untouched.
        if (mViewId == id) {
            return;
        }
        // The reset runs before mViewId is updated, so exactly one button ends up highlighted.
        onResetView();
        mViewId = id;
        switch (mViewId) {
            case R.id.tv_all_grade:
                // For all grades the subject area ends hidden, since the second call wins; both
                // calls run before the next layout pass.
                mLlSubject.setVisibility(View.VISIBLE);
                mLlSubject.setVisibility(View.GONE);
                // The listener removes itself on its first callback, so it runs once per grade
                // change, after the new visibility has been laid out. It caps mLlContent's height
                // at getMaxHeight and assigns that to the root. With a 2000 px screen the cap is
                // 1200, so content of 1500 gives 1200 and content of 800 gives 800.
                mLlSubject.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mLlSubject.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int height = mLlContent.getHeight();
                        height = height > getMaxHeight() ? getMaxHeight() : height;
                        mRootView.getLayoutParams().height = height;
                        mRootView.requestLayout();
                    }
                });
                mTvAllGrade.setBackgroundResource(R.drawable.shape_1a1990ff_15dp_solid);
                mTvAllGrade.setTextColor(getResources().getColor(R.color.color_1990FF));
                if (mListener != null) {
                    // Reports position -1 for the all-grades choice, then closes the panel; the
                    // other grade buttons report nothing.
                    mListener.onCustomItemClick(-1, "全部年级科目");
                }
                dismiss();
                break;
            case R.id.tv_primary_school:
                // Hidden then shown, leaving the subject area visible so the grid can be picked
                // from.
                mLlSubject.setVisibility(View.GONE);
                mLlSubject.setVisibility(View.VISIBLE);

                // Same one-shot resize as above, now measuring content that includes the subject
                // area.
                mLlSubject.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mLlSubject.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int height = mLlContent.getHeight();
                        height = height > getMaxHeight() ? getMaxHeight() : height;
                        mRootView.getLayoutParams().height = height;
                        mRootView.requestLayout();
                    }
                });

                // Only this branch's button is highlighted, and the panel is not closed here.
                mTvPrimarySchool.setBackgroundResource(R.drawable.shape_1a1990ff_15dp_solid);
                mTvPrimarySchool.setTextColor(getResources().getColor(R.color.color_1990FF));
                break;
            // Same steps as the primary-school branch, highlighting the junior-school button.
            case R.id.tv_junior_school:
                mLlSubject.setVisibility(View.GONE);
                mLlSubject.setVisibility(View.VISIBLE);

                mLlSubject.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mLlSubject.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int height = mLlContent.getHeight();
                        height = height > getMaxHeight() ? getMaxHeight() : height;
                        mRootView.getLayoutParams().height = height;
                        mRootView.requestLayout();
                    }
                });
                mTvJuniorSchool.setBackgroundResource(R.drawable.shape_1a1990ff_15dp_solid);
                mTvJuniorSchool.setTextColor(getResources().getColor(R.color.color_1990FF));
                break;
            // Same steps as the primary-school branch, highlighting the senior-school button.
            case R.id.tv_senior_school:
                mLlSubject.setVisibility(View.GONE);
                mLlSubject.setVisibility(View.VISIBLE);

                mLlSubject.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mLlSubject.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int height = mLlContent.getHeight();
                        height = height > getMaxHeight() ? getMaxHeight() : height;
                        mRootView.getLayoutParams().height = height;
                        mRootView.requestLayout();
                    }
                });
                mTvSeniorSchool.setBackgroundResource(R.drawable.shape_1a1990ff_15dp_solid);
                mTvSeniorSchool.setTextColor(getResources().getColor(R.color.color_1990FF));
                break;
        }
    }
}
