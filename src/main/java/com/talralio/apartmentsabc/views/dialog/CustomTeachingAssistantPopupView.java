/*
 * Part-shadow popup for choosing the teaching-assistant answer setting from a radio group. The
 * constructor takes the current position code, and onCreate checks the matching button. When the
 * selection changes, the new button is mapped back to a code, reported to the listener, and the
 * popup closes. onDismiss unbinds the views and drops the listener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
* @func: 教辅答案设置
*/
public class CustomTeachingAssistantPopupView extends PartShadowPopupView {

    private Unbinder unbinder;
    @BindView(R.id.mRootView)
    RadioGroup mRootView;

    /**
     * Codes used here are 2 for the eight-pt button, 3 for six-pt and 4 for ten-pt. Any other
     * value leaves every button unchecked.
     */
    private int mPosition;

    private OnCustomItemClickListener<Integer> mListener;

    public CustomTeachingAssistantPopupView(@NonNull Context context, int position, OnCustomItemClickListener<Integer> listener) {
        super(context);
        mPosition = position;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.teaching_assistant_pop_window;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The button is checked before the listener is attached, so this initial selection is not
        // reported back.
        if (mPosition == 2) {
            mRootView.check(R.id.mRbEightPt);
        } else if (mPosition == 3) {
            mRootView.check(R.id.mRbSixPt);
        } else if (mPosition == 4) {
            mRootView.check(R.id.mRbTenPt);
        }

        mRootView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three buttons leaves mPosition as it was, so the old code is
                // reported again. For example, starting at 3 and tapping the ten-pt button sets
                // mPosition to 4 and passes 4 to the listener.
                switch (checkedId) {
                    case R.id.mRbSixPt:
                        mPosition = 3;
                        break;
                    case R.id.mRbEightPt:
                        mPosition = 2;
                        break;
                    case R.id.mRbTenPt:
                        mPosition = 4;
                        break;
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(mPosition);
                }
                // Each change closes the popup, so one pick is made per showing.
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Once the listener is dropped, no pick can be reported after dismissal.
        if (mListener != null) {
            mListener = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
