/*
 * Builds its whole list in code. onCreate fills a scrolling vertical column with one centered row
 * per entry of GRADES and places it in the full-screen container. Each row's click calls the
 * listener and then dismisses the popup.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.impl.FullScreenPopupView;

/**
 * Picks the grade for a role: one row per grade (一年级 … 高三, class ids 1 … 12); a tap hands the
 * grade to the listener and closes the popup.
 */
public class SelectGradePopup extends FullScreenPopupView {
    /**
     * Position i is grade id i + 1, so "初一" at index 6 has id 7.
     */
    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "初一", "初二", "初三", "高一", "高二", "高三"};
    private final int mRole;
    private final onItemsClickListener mListener;

    public interface onItemsClickListener {
        void onClickGrade(int gradeId, String gradeName, int classId, String className);
    }

    public SelectGradePopup(Context context, int role, onItemsClickListener listener) {
        super(context);
        mRole = role;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 14 dp converted to pixels by the screen density; for example, density 2.0 gives 28 px of
        // padding on every side.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < GRADES.length; i++) {
            // Copied into finals so each row's click handler keeps its own id and name.
            final int id = i + 1;
            final String name = GRADES[i];
            TextView row = new TextView(getContext());
            row.setText(name);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                if (mListener != null) {
                    // The same id and name fill both the grade and the class arguments. A null
                    // listener is skipped, but the popup still closes.
                    mListener.onClickGrade(id, name, id, name);
                }
                dismiss();
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scroll.addView(list);
        // The list box is 280 × 360 dp and centered. At density 3.0 that is 840 × 1080 px, and
        // rows that do not fit scroll.
        fullPopupContainer.addView(scroll, new LayoutParams((int) (280 * getResources().getDisplayMetrics().density), (int) (360 * getResources().getDisplayMetrics().density), Gravity.CENTER));
    }
}
