/*
 * A bottom sheet that lets the user pick one error-cause label from a four-column grid, along with
 * a grade and semester, and reports both to the caller on confirm. onCreate binds the views and
 * seeds the class id, semester, class name and grade id from the ClassConfig singleton. It also
 * loads the labels asynchronously through AiApi into the adapter. Tapping the class row opens a
 * nested picker whose choice overwrites those fields and the class label. Confirm passes the
 * adapter's selected item and the current class id and semester to the listener, then dismisses,
 * and onDismiss releases the bindings made in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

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
import com.talralio.apartmentsabc.ai.adapter.NewErrorCausesAdapter;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ClassConfig;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.listener.ai.OnReasonOriginalListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.GradeClassHelper;

public class CustomAddErrorBookPopup extends BottomPopupView {

    String mTitle;

    private int mClassId;
    private int mSemester;
    private String mSemesterName;
    private String mClassName;

    NewErrorCausesAdapter adapter;
    List<QuestionLabel.LabelChild> data;

    private int gradeId;

    @BindView(R.id.rv_error_causes)
    RecyclerView recyclerView;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.lv_class_subject)
    LinearLayout lvClassSubject;

    private OnSelectListener mListener;

    private Unbinder unbinder;

    public CustomAddErrorBookPopup(@NonNull Context context, String title, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        this.mTitle = title;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.add_error_book;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 85% of the app height; for example, an app height of 2000 px gives a
        // limit of 1700 px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * 0.85f);
    }

    @OnClick({R.id.rel_backView, R.id.tv_confirm, R.id.lv_class_subject})
    public void onClick(View view) {
        // Returns early whenever ClickUtils.isFastClick reports this click as a fast one, so none
        // of the cases below run for it.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (mListener != null) {
                    // The class id and semester are the ClassConfig values from onCreate unless
                    // the nested picker has since replaced them.
                    mListener.onSelectClick(adapter.getSelectItem(), mClassId, mSemester);
                }
                dismiss();
                break;
            case R.id.lv_class_subject:
                List<String> subject = new ArrayList<String>();
                List<List<String>> grade = new ArrayList<List<String>>();
                List<String> unit;
                subject = new ArrayList<>();
                // gradeId selects the grade names: 2 gives six, 3 gives three and 4 gives three;
                // any other value leaves both lists empty for the picker.
                if (gradeId == 2) {
                    subject.add("一年级");
                    subject.add("二年级");
                    subject.add("三年级");
                    subject.add("四年级");
                    subject.add("五年级");
                    subject.add("六年级");
                }
                if (gradeId == 3) {
                    subject.add("七年级");
                    subject.add("八年级");
                    subject.add("九年级");
                }
                if (gradeId == 4) {
                    subject.add("高一");
                    subject.add("高二");
                    subject.add("高三");
                }
                // Adds one two-entry semester list per grade, so grade.get(i) belongs to
                // subject.get(i); gradeId 3 yields three lists of "上" and "下".
                for (int i = 0; i < subject.size(); i++) {
                    unit = new ArrayList<String>();
                    unit.add("上");
                    unit.add("下");
                    grade.add(unit);
                }
                // The current class and semester names are passed so the picker can open on the
                // existing selection.
                PopupHelper.showPopup(getContext(), new CustomClassAndVersionPopup<String>(getContext(), "", subject, grade, mClassName, mSemesterName, new CustomClassAndVersionPopup.OnClassSelectListener() {
                    @Override
                    public void onSelect(int classIds, int semesters) {
                        mClassName = GradeClassHelper.getClassName(classIds);
                        // Only semester 1 maps to "上"; every other value maps to "下", matching the
                        // label logic in onCreate.
                        mSemesterName = semesters == 1 ? "上" : "下";
                        mClassId = classIds;
                        mSemester = semesters;
                        tvClass.setText(GradeClassHelper.getClassName(mClassId) + (mSemester == 1 ? "上" : "下"));
                    }
                }));

                break;
            case R.id.rel_backView:
                dismiss();
                break;
            default:
                break;
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before any use of recyclerView, tvSubject or tvClass below; the
        // returned unbinder is released in onDismiss.
        unbinder = ButterKnife.bind(this);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter starts with no data and is filled only when the label request succeeds.
        adapter = new NewErrorCausesAdapter(null);
        recyclerView.setAdapter(adapter);

        if (!TextUtils.isEmpty(mTitle)) {
            tvSubject.setText(mTitle);
        }

        AiApi aiApi = new AiApi(getContext());
        aiApi.reasonOriginal(new OnReasonOriginalListener() {
            @Override
            public void OnReasonOriginalSuccess(List<QuestionLabel.LabelChild> labels) {
                // A null or empty result leaves the grid as it is, so confirm then reports
                // whatever getSelectItem returns for an empty adapter.
                if (labels != null && labels.size() > 0) {

                    adapter.setList(labels);
                }
            }
        });

        // These values are the defaults for confirm and for the nested picker until the user picks
        // another class.
        mClassId = ClassConfig.getInstance().getClassId();
        mSemester = ClassConfig.getInstance().getSemester();
        mClassName = ClassConfig.getInstance().getClassName();
        gradeId = ClassConfig.getInstance().getGradeId();

        mSemesterName = ClassConfig.getInstance().getSemester() == 1 ? "上" : "下";

        tvClass.setText(GradeClassHelper.getClassName(mClassId) + (mSemester == 1 ? "上" : "下"));

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder stays null if onCreate never ran, so the check avoids calling unbind on
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Receives the chosen label plus the class id and semester current at the moment of confirm.
     */
    public interface OnSelectListener {
        void onSelectClick(QuestionLabel.LabelChild item, int classId, int semesters);
    }

}
