/*
 * Shows a bottom sheet with one text field whose hint comes from the constructor and whose text
 * can be prefilled through setOldReamrk. onCreate binds the views, applies the hint and any
 * prefill, and keeps a counter label updated as the user types. onShow asks PrinterHelper to bring
 * up the keyboard for the field. Tapping OK hands the raw field text to the registered listener
 * and closes the popup, and onDestroy releases the view bindings.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

public class InputJobItemDialog extends BottomPopupView {
    private Unbinder mUnbinder;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.replay_layout)
    LinearLayout mReplayLayout;
    /**
     * Hint shown while the field is empty; it is fixed at construction.
     */
    private String mInputTip;
    /**
     * Read only once, in onCreate, so setOldReamrk must be called before the popup is created to
     * have any effect; an empty value means no prefill.
     */
    public String mOldReamrk;
    private OnCustomItemClickListener<String> mListener;

    @OnClick({R.id.tv_ok})
    public void OnClickViewListener(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                String content = mEtContent.getText().toString();
                // mListener is called without a null check, so setOnCustomItemClickListener must
                // be called before OK can be tapped; the text is passed untrimmed and may be
                // empty.
                mListener.onCustomItemClick(content);
                dismiss();
                break;
        }
    }

    public InputJobItemDialog(@NonNull Context context, String inputTip) {
        super(context);
        mInputTip = inputTip;
        mOldReamrk = "";
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.window_input_job;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
        mEtContent.setHint(mInputTip);
        if (!TextUtils.isEmpty(mOldReamrk)) {
            mEtContent.setText(mOldReamrk);
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports only the current length: typing "abc" shows "3/12". This watcher does
                // not itself stop longer input.
                mTvNum.setText(s.length() + "/12");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws if it runs twice, so the field is nulled after the first call; EMPTY is
        // skipped because nothing was bound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        PrinterHelper.getInstance().showKeyboard(getContext(), mEtContent);
    }

    public void setOldReamrk(String remark) {
        mOldReamrk = remark;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        mListener = listener;
    }
}
