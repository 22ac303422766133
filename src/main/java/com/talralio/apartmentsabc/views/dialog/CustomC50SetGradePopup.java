package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

import java.util.List;

/**
 * Picks a school stage and grade: the stages, the grade names of each stage and the grade shown
 * first; the chosen grade name goes to the listener.
 */
public class CustomC50SetGradePopup<T> extends CenterPopupView {
    private final List<?> mStages;
    private final List<?> mGradeNames;
    private final Object mSelected;
    private final OnCustomItemClickListener<String> mListener;

    public CustomC50SetGradePopup(Context context, List<?> stages, List<?> gradeNames, Object selected, OnCustomItemClickListener<String> listener) {
        super(context);
        mStages = stages;
        mGradeNames = gradeNames;
        mSelected = selected;
        mListener = listener;
    }
}
