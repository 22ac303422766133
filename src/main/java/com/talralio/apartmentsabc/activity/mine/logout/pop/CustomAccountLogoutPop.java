/*
 * Centered XPopup dialog for the account logout step, offering either a cancel/confirm pair or a
 * single acknowledge button. The views are looked up in onCreate, so the setTvX setters work only
 * after the popup has been created; before that the fields are null. Each of the three buttons
 * leads to onClick, which forwards to the optional OnClickListener and then dismisses the popup.
 * onDismiss releases the ButterKnife binding made in onCreate.
 */
package com.talralio.apartmentsabc.activity.mine.logout.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomAccountLogoutPop extends CenterPopupView implements View.OnClickListener {

    private Unbinder unbinder;

    /**
     * Callback for the dialog's buttons; onClickCancel has an empty default, so callers need only
     * implement onClickTrue.
     */
    public static interface OnClickListener {
        void onClickTrue();

        default void onClickCancel() {
        }
    }

    private OnClickListener listener;

    public CustomAccountLogoutPop(@NonNull Context context) {
        super(context);
    }

    /**
     * These view fields are filled in onCreate and stay null until the popup's layout exists.
     */
    TextView mTvTitle;
    TextView mTvTip;
    TextView mTvNote;
    TextView mTvCancel;
    TextView mTvTrue;
    LinearLayout mLlCancleAndTrue;
    LinearLayout mLlIknow;
    TextView mTvIKnow;

    public void setTvTitle(String text, boolean show) {
        mTvTitle.setText(text);
        mTvTitle.setVisibility(show ? VISIBLE : GONE);

    }

    public void setTvNote(String text, boolean show) {
        mTvNote.setText(text);
        mTvNote.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTvKnow(String text) {
        mTvIKnow.setText(text);
    }

    public void setTvTip(String text) {
        mTvTip.setText(text);
    }

    /**
     * Sets the tip and the labels of the two-button row without changing which row is visible.
     */
    public void setTvTip(String text, String cancle, String ok) {
        mTvTip.setText(text);
        mTvCancel.setText(cancle);
        mTvTrue.setText(ok);
    }

    /**
     * With show true, the single acknowledge row is shown and the cancel/confirm row is hidden;
     * false does the opposite, so one row is visible either way.
     */
    public void setTvTip(String text, boolean show) {
        mTvTip.setText(text);
        mLlIknow.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlCancleAndTrue.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_account_logout;
    }

    @Override
    public void onCreate() {
        // The unbinder kept here is released in onDismiss.
        unbinder = ButterKnife.bind(this);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTip = (TextView) findViewById(R.id.mTvTip);
        mTvNote = (TextView) findViewById(R.id.mTvNote);
        mTvCancel = (TextView) findViewById(R.id.mTvCancel);
        mTvTrue = (TextView) findViewById(R.id.mTvTrue);
        mLlCancleAndTrue = (LinearLayout) findViewById(R.id.mLlCancleAndTrue);
        mLlIknow = (LinearLayout) findViewById(R.id.mLlIknow);
        mTvIKnow = (TextView) findViewById(R.id.mTvIKnow);

        // These are registered after ButterKnife.bind, and a view holds one click listener at a
        // time, so they replace the listeners the binding set and clicks reach onClick directly.
        mTvCancel.setOnClickListener(this);
        mTvIKnow.setOnClickListener(this);
        mTvTrue.setOnClickListener(this);
    }


    @Override
    public int getMaxWidth() {
        // Caps the popup width at the app's full width.
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.mTvCancel, R.id.mTvIKnow, R.id.mTvTrue})
    @Override
    public void onClick(View view) {
        // Cancel goes to onClickCancel; the acknowledge and confirm buttons both go to
        // onClickTrue.
        switch (view.getId()) {
            case R.id.mTvCancel:
                if (listener != null) {
                    listener.onClickCancel();
                }
                break;
            case R.id.mTvIKnow:
            case R.id.mTvTrue:
                if (listener != null) {
                    listener.onClickTrue();
                }
                break;
        }

        // Reached for every click, listener or not, so the callback always runs before the popup
        // closes.
        dismiss();
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // unbinder is null if onCreate never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Replaces any earlier listener; with null, the buttons still dismiss the popup but notify
     * nobody.
     */
    public void setOnClickListener(OnClickListener id) {
        listener = id;
    }
}
