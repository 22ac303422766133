/*
 * Shows a centered popup with a tip message, an optional title and note, and either a
 * cancel/confirm button pair or a single acknowledge button. Five views are bound by the
 * annotation binder in onCreate, and the tip, note and button-row views are looked up by hand
 * right after, so the setters work only once onCreate has run. Every button click reports to the
 * optional listener and then dismisses the popup, and dismissal releases the bindings.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomCoinTipDialog extends CenterPopupView implements View.OnClickListener {
    TextView mTvTip;
    TextView mTvNote;
    LinearLayout mLlCancleAndTrue;
    @BindView(R.id.iv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_true)
    TextView mTvTrue;
    @BindView(R.id.ll_iknow)
    LinearLayout mLlIknow;
    @BindView(R.id.tv_iknow)
    TextView mTvIKnow;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Set by the constructors and applied in onCreate; the two-argument constructor leaves the
     * title null.
     */
    String mContent;
    String mTitle;

    private Unbinder unbinder;

    public CustomCoinTipDialog(@NonNull Context context, String content) {
        super(context);
        this.mContent = content;
    }

    public void setTvTip(String tip) {
        mTvTip.setText(tip);
    }

    public void setTvTip(String tip, String cancle, String trueStr) {
        mTvTip.setText(tip);
        mTvCancel.setText(cancle);
        mTvTrue.setText(trueStr);
    }

    public CustomCoinTipDialog(@NonNull Context context, String content, String title) {
        super(context);
        this.mContent = content;
        this.mTitle = title;
    }

    /**
     * Picks one button row: true shows only the acknowledge row, false only the cancel/confirm
     * pair, so exactly one is visible.
     */
    public void setTvTip(String tip, boolean isCanShowOneKey) {
        mTvTip.setText(tip);
        mLlIknow.setVisibility(isCanShowOneKey ? VISIBLE : GONE);
        mLlCancleAndTrue.setVisibility(isCanShowOneKey ? GONE : VISIBLE);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_coin_tip;
    }

    @OnClick({R.id.iv_cancel, R.id.tv_iknow, R.id.tv_true})
    @Override
    public void onClick(View v) {
        // The acknowledge and confirm buttons both count as confirmation; cancel calls
        // onClickCancel, which does nothing unless the listener overrides it.
        switch (v.getId()) {
            case R.id.iv_cancel:
                if (listener != null) {
                    listener.onClickCancel();
                }
                break;
            case R.id.tv_iknow:
            case R.id.tv_true:
                if (listener != null) {
                    listener.onClickTrue();
                }
                break;
        }
        // Runs after every click, whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onCreate() {
        // Binding and the lookups must run here, after the layout exists; before this all view
        // fields are null.
        unbinder = ButterKnife.bind(this);
        mTvTip = findViewById(R.id.tv_tip);
        mTvNote = findViewById(R.id.tv_note);
        mLlCancleAndTrue = findViewById(R.id.ll_cancle_and_true);
        // Null or empty constructor text keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(mContent)) {
            mTvTip.setText(mContent);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
    }
    
    
    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbinding sets the five annotated view fields to null, so their setters must not be
        // called after dismissal.
        if (unbinder != null) unbinder.unbind();
    }
    
    @Override
    public void onShow() {
        super.onShow();
    }
    
    private OnClickListener listener;
    
    public interface OnClickListener {
        void onClickTrue();
    
        /**
         * The default no-op lets callers implement only the confirm callback.
         */
        default void onClickCancel(){}
        
    }
    
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setTvKnow(String know){
        mTvIKnow.setText(know);
    }
    public void setTvNote(String note,boolean isShow){
        mTvNote.setText(note);
        mTvNote.setVisibility(isShow?VISIBLE:GONE);
    }
    public void setTvTitle(String title,boolean isShow){
        mTvTitle.setText(title);
        mTvTitle.setVisibility(isShow?VISIBLE:GONE);
    }
}
