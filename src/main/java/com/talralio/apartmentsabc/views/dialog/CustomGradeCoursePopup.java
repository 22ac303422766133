/*
 * Shows a centered prompt about the class schedule, in one of two modes chosen by the type passed
 * to the constructor. onCreate binds the views and fills the tip texts for that mode. Ignore
 * reports false to the listener and sync reports true, and both then dismiss. onDismiss releases
 * the bindings that onCreate made.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 课程表年级提示弹出框
 */
public class CustomGradeCoursePopup extends CenterPopupView {
    /**
     * Raw-typed field; the constructor accepts only a Boolean listener, so callbacks carry true or
     * false.
     */
    OnCustomItemClickListener listener;
    private Unbinder unbinder;
    /**
     * Any value other than 1 or 2 leaves both tip views with the text and visibility from the
     * layout.
     */
    int mType;// 1尚未创建课程表，2当前年级与课程表年级不一致


    @BindView(R.id.tv_course_tip)
    TextView tvCourseTip;

    @BindView(R.id.tv_course_tip2)
    TextView tvCourseTip2;

    @BindView(R.id.tv_ignore)
    TextView tvIgnore;
    @BindView(R.id.tv_sync)
    TextView tvSync;

    /**
     * Stores type and listener before onCreate, which reads mType.
     */
    public CustomGradeCoursePopup(@NonNull Context context, int type, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.listener = listener;
        this.mType = type;
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_grade_course_popup;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @OnClick({R.id.tv_ignore, R.id.tv_sync})
    public void onClick(View view) {
        // A null listener only skips the callback. Every branch, including an unexpected id,
        // dismisses the popup.
        switch (view.getId()) {
            case R.id.tv_ignore:
                if (listener != null) {
                    listener.onCustomItemClick(false);
                }
                dismiss();
                break;
            case R.id.tv_sync:
                if (listener != null) {
                    listener.onCustomItemClick(true);
                }
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Type 1 shows a single line and hides the second; type 2 fills both lines and makes the
        // second visible.
        if (mType == 1) {
            tvCourseTip.setText("当前尚未创建课程表，是否创建？");
            tvCourseTip2.setVisibility(GONE);
        }
        if (mType == 2) {
            tvCourseTip.setText("当前年级与课程表年级不一致");
            tvCourseTip2.setText("是否创建新的课程表？");
            tvCourseTip2.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The binding's unbind throws if called twice, so this depends on each dismiss following
        // its own bind in onCreate. unbinder stays null if onCreate never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }
}
