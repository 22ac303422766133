/*
 * Bottom sheet that shows a study-plan tip from its layout and offers only a close control.
 */
package com.talralio.apartmentsabc.activity.words.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class TipStudyPlanDialog extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds an ImageView, so the layout's tv_cancel view must be an ImageView for the assignment
     * in onCreate to succeed.
     */
    private ImageView mTvCancel;

    public TipStudyPlanDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tip_study_plan;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing is the only action; any other clicked view is ignored.
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
