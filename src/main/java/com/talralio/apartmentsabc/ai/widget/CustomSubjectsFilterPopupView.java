/*
 * Drop-down filter with two linked lists: grades on top and the subjects of one grade below. When
 * created, the subject list starts with the subjects of the first grade marked selected. Tapping a
 * grade swaps in that grade's subjects. Tapping a subject marks it as the only selected subject
 * across all grades, reports it to the caller and closes the popup. The subject row is hidden
 * whenever the current list is empty, and views are bound in onCreate and unbound in onDismiss.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.SubjectsGradeFilterAdapter;
import com.talralio.apartmentsabc.ai.adapter.SubjectsSubjectFilterAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.RecordsFilterBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:年级/科目筛选弹窗
 */
public class CustomSubjectsFilterPopupView extends PartShadowPopupView {
    /**
     * Grades supplied by the caller. Subject clicks change the selection flags on these beans in
     * place, so the caller's beans carry the new state.
     */
    private final List<RecordsFilterBean.SubjectsBean> mSubjectsList;
    private final OnCustomItemClickListener<RecordsFilterBean.SubjectsBean.SubjectBean> mListener;

    @BindView(R.id.rv_grade)
    MaxHeightRecyclerView mRvGrade;
    @BindView(R.id.ll_subjects)
    LinearLayout mLlSubjects;
    @BindView(R.id.rv_subjects)
    MaxHeightRecyclerView mRvSubjects;

    private SubjectsGradeFilterAdapter mGradeAdapter;
    private SubjectsSubjectFilterAdapter mSubjectAdapter;
    /**
     * Working list of the shown subjects, shared with the subject adapter; it is cleared and
     * refilled rather than replaced.
     */
    private List<RecordsFilterBean.SubjectsBean.SubjectBean> mSubjectBeanList;
    private Unbinder unbinder;
    private String mSubjectId; // 科目id

    public CustomSubjectsFilterPopupView(@NonNull Context context,
                                         List<RecordsFilterBean.SubjectsBean> subjectsList,
                                         String subjectId,
                                         OnCustomItemClickListener<RecordsFilterBean.SubjectsBean.SubjectBean> listener) {
        super(context);
        mSubjectsList = subjectsList;
        mSubjectId = subjectId;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_subjects_filter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        FlowLayoutManager gradeLayoutManager = new FlowLayoutManager();
        mRvGrade.setLayoutManager(gradeLayoutManager);
        mSubjectBeanList = new ArrayList<>();
        mGradeAdapter = new SubjectsGradeFilterAdapter(mSubjectsList);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_booking_empty, null);
        mGradeAdapter.setEmptyView(emptyView);
        // This listener uses mSubjectAdapter, which is created further down in onCreate. That
        // works because a click can only arrive after onCreate returns.
        mGradeAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordsFilterBean.SubjectsBean>() {
            @Override
            public void onCustomItemClick(int position, RecordsFilterBean.SubjectsBean t) {
                // Refreshes the grade list, then rebuilds the subject list from the tapped grade;
                // getSubject() must not be null here or addAll throws.
                mGradeAdapter.notifyDataSetChanged();
                mSubjectBeanList.clear();
                mSubjectBeanList.addAll(t.getSubject());
                mSubjectAdapter.setList(mSubjectBeanList);
                // Hides the subject row for a grade without subjects, so no empty list is shown
                // beneath it.
                if (mSubjectBeanList.size() > 0) {
                    mLlSubjects.setVisibility(View.VISIBLE);
                } else {
                    mLlSubjects.setVisibility(View.GONE);
                }
            }
        });
        mRvGrade.setAdapter(mGradeAdapter);
        mRvGrade.setNestedScrollingEnabled(false);

        FlowLayoutManager subjectLayoutManager = new FlowLayoutManager();
        mRvSubjects.setLayoutManager(subjectLayoutManager);
        // Only the first grade flagged selected supplies the initial subjects. If none is flagged,
        // or the list is null or empty, the subject list stays empty and the row is hidden.
        if (mSubjectsList != null && mSubjectsList.size() > 0) {
            for (int i = 0; i < mSubjectsList.size(); i++) {
                if (mSubjectsList.get(i).isSelected()) {
                    mSubjectBeanList.addAll(mSubjectsList.get(i).getSubject());
                    break;
                }
            }
        }
        if (mSubjectBeanList.size() > 0) {
            mLlSubjects.setVisibility(View.VISIBLE);
        } else {
            mLlSubjects.setVisibility(View.GONE);
        }
        // Created after mSubjectBeanList is filled, so the first layout already shows the selected
        // grade's subjects.
        mSubjectAdapter = new SubjectsSubjectFilterAdapter(mSubjectBeanList);
        mSubjectAdapter.setNewInstance(mSubjectBeanList);
        View subjectEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_booking_empty, null);
        mSubjectAdapter.setEmptyView(subjectEmptyView);
        mSubjectAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordsFilterBean.SubjectsBean.SubjectBean>() {
            @Override
            public void onCustomItemClick(int position, RecordsFilterBean.SubjectsBean.SubjectBean t) {
                // Selection flags are updated only when a listener exists, but dismiss runs either
                // way.
                if (mListener != null) {
                    // Clears every subject flag in every grade and sets only the tapped bean,
                    // leaving one subject selected in total. Example: with grades A{1,2} and B{3},
                    // tapping 3 leaves 1 and 2 false and 3 true, then reports the position and
                    // bean 3.
                    for (RecordsFilterBean.SubjectsBean subjectsBean : mSubjectsList) {
                        for (RecordsFilterBean.SubjectsBean.SubjectBean subjectBean : subjectsBean.getSubject()) {
                            subjectBean.setSelected(false);
                            if (subjectBean.getId()==t.getId()) {
                                t.setSelected(true);
                            }
                        }
                    }
                    mListener.onCustomItemClick(position, t);
                }
                dismiss();
            }
        });
        mRvSubjects.setAdapter(mSubjectAdapter);
        mRvSubjects.setNestedScrollingEnabled(false);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Releases the Butter Knife bindings when the popup finishes closing, after which
        // mRvGrade, mLlSubjects and mRvSubjects are null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
