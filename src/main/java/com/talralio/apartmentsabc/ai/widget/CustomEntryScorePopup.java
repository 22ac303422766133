/*
 * Shows a centred dialog with two text fields, score and total, and reports them to a listener as
 * one comma-joined string. The constructor's score string, in the same "score,total" form, decides
 * in onCreate whether the fields are prefilled and which title and hints appear. ButterKnife binds
 * the views in onCreate and the Unbinder is released in onDismiss, so the fields are valid only
 * between those callbacks.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ToastUtils;

public class CustomEntryScorePopup extends CenterPopupView {

    @BindView(R.id.et_score)
    EditText mEtScore;
    @BindView(R.id.et_all_score)
    EditText mEtAllScore;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Either null, empty or "score,total"; a value without a comma is ignored and the dialog opens
     * in entry mode.
     */
    private String mScore;

    private Unbinder unbinder;

    private OnCustomItemClickListener<String> mListener;

    public CustomEntryScorePopup(@NonNull Context context, String score) {
        super(context);
        mScore = score;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_custom_entry_score_popup;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mListener != null) {
                    String score = mEtScore.getText().toString();
                    String allScore = mEtAllScore.getText().toString();
                    // Both fields must be non-empty; for example, 85 and 100 give "85,100".
                    // Otherwise a toast is shown and nothing is sent, yet the dialog still closes.
                    if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(allScore)) {
                        mListener.onCustomItemClick(score + "," + allScore);
                    } else {
                        ToastUtils.show("请填入得分和总分项");
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The comma check means split with limit -1 yields at least two pieces, so index 1 exists.
        // "85,100" fills 85 and 100, ",100" leaves the score empty, and "85,100,5" drops the third
        // piece.
        if (!TextUtils.isEmpty(mScore) && mScore.contains(",")) {
            mEtScore.setText(mScore.split(",", -1)[0]);
            mEtAllScore.setText(mScore.split(",", -1)[1]);
            mTvTitle.setText("修改分数");
            mEtScore.setHint("修改得分");
            mEtAllScore.setHint("修改总分");
        } else {
            mTvTitle.setText("入录分数");
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        mListener = listener;
    }
}
