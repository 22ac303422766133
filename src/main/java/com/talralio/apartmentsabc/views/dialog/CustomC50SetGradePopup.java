package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.LearnPhoneGradeBean;

import java.util.List;

/**
 * Picks a school stage and grade: the stages (LearnPhoneGradeBean), the grade names of each stage and the
 * grade shown first. A tap on a grade hands the listener the stage name, the grade name, the stage id and
 * the grade id (callers show "小学 一年级" and store the ids as grade and class) and closes the popup.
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

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int s = 0; s < mStages.size(); s++) {
            LearnPhoneGradeBean stage = (LearnPhoneGradeBean) mStages.get(s);
            TextView title = new TextView(getContext());
            title.setText(stage.getFatherName());
            title.setPadding(pad, pad, pad, 0);
            list.addView(title);
            for (int g = 0; g < stage.getList().size(); g++) {
                LearnPhoneGradeBean.GradeBean grade = stage.getList().get(g);
                String name = String.valueOf(((List<?>) mGradeNames.get(s)).get(g));
                TextView row = new TextView(getContext());
                row.setText(name);
                row.setGravity(Gravity.CENTER);
                row.setPadding(pad, pad, pad, pad);
                row.setTextColor(name.equals(mSelected) ? Color.parseColor("#FF7539") : Color.parseColor("#333333"));
                row.setOnClickListener(v -> {
                    mListener.onCustomItemClick(stage.getFatherName(), name, stage.getFatherId(), grade.getId());
                    dismiss();
                });
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        centerPopupContainer.addView(scroll, new LayoutParams((int) (280 * getResources().getDisplayMetrics().density), (int) (360 * getResources().getDisplayMetrics().density)));
    }
}
