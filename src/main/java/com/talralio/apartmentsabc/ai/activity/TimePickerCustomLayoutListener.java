/*
 * Fills the custom layout of the date picker built in AiOpenedMainActivity.initTimePicker. The
 * title follows the position (2 for start, 3 for end), and the finish, help and mode controls get
 * listener objects that reach the activity's current picker through getTimePicker. The mode
 * listener calls back into setChildWeights through applyWeights to widen the first option.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.bigkoo.pickerview.listener.CustomListener;

public class TimePickerCustomLayoutListener implements CustomListener {
    final AiOpenedMainActivity activity;
    final int position;

    public TimePickerCustomLayoutListener(AiOpenedMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Static bridge that ButtonWeightCheckListener uses to reach setChildWeights.
     */
    public static void applyWeights(com.talralio.apartmentsabc.ai.activity.TimePickerCustomLayoutListener instanceObj, View view, float weight1, float weight2) {
        instanceObj.setChildWeights(view, weight1, weight2);
    }

    public final void setChildWeights(View view, float weight1, float weight2) {
        // The container is found by a literal id; each of its children must carry LinearLayout
        // params.
        ViewGroup rg = view.findViewById(2131366286);

        // 获取第一个子控件并设置权重
        View firstChild = rg.getChildAt(0);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) firstChild.getLayoutParams();
        // Example: with radio_4 checked the first child gets 1.1 and every other child 1.0.
        params1.weight = weight1;
        firstChild.setLayoutParams(params1);

        // 获取其他子控件并设置权重
        for (int i = 1; i < rg.getChildCount(); i++) {
            View child = rg.getChildAt(i);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) child.getLayoutParams();
            params2.weight = weight2;
            child.setLayoutParams(params2);
        }
    }

    @Override
    public void customLayout(View v) {
        final TextView tvFinish = v.findViewById(R.id.tv_finish);
        final TextView tvTitle = v.findViewById(R.id.tv_title);
        final TextView tvHelp = v.findViewById(R.id.tv_help);
        final RadioGroup rgMode = v.findViewById(R.id.rg_mode);

        String mTitle = "选择时间";

        // Positions other than 2 and 3 keep the title "选择时间".
        switch (position) {
            case 2:
                mTitle = "开始时间";
                break;
            case 3:
                mTitle = "结束时间";
                break;
        }
        tvTitle.setText(mTitle);

        tvFinish.setOnClickListener(new ConfirmClickListener(this));//确定时间选择

        tvHelp.setOnClickListener(new CancelClickListener(this));//取消时间选择

        rgMode.setOnCheckedChangeListener(new ButtonWeightCheckListener(this, v));
    }
}
