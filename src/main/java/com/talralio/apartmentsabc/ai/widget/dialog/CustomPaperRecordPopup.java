/*
 * Bottom sheet that collects a paper name and a score and hands them, with a fixed total of "100",
 * to a listener on confirm. The constructor stores the given paper and subject names. onCreate
 * binds the views through ButterKnife, prefills the name field, and attaches watchers that copy
 * each field's trimmed text into fields and cut it to a length cap. The confirm handler reads the
 * score cached by its watcher, and onDismiss releases the bindings made in onCreate.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ClickUtils;
import unnamed.DateUtil2;
import unnamed.ToastUtils;

public class CustomPaperRecordPopup extends BottomPopupView {

    @BindView(R.id.et_paper_name)
    EditText mEtPaperName;
    @BindView(R.id.et_score)
    EditText mEtScore;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private Unbinder unbinder;


    /**
     * Length caps used by the text watchers: a name longer than 20 characters or a score longer
     * than 4 is cut back.
     */
    private int mPaperMaxLength = 20;
    private int mScoreMaxLength = 4;
    private int mTotalScoreMaxLength = 20;

    /**
     * Name passed to the constructor; when it is empty, onCreate builds a default name instead.
     */
    private String mPaperNamee;

    private String mPaperName;
    /**
     * Set only by the score watcher, so it stays null until the score field changes.
     */
    private String mScore;
    /**
     * Total passed to onClickSure; nothing in this class changes it.
     */
    private String mTotalScore = "100";


    private String mSubName;


    private onItemsClickListener mListener;

    public interface onItemsClickListener {


        /**
         * 确认
         */
        void onClickSure(String paperName, String score, String totlaScore);

        /**
         * 取消
         */
        void onClickCancel();
    }

    /**
     * The cancel branch calls this listener directly, so it has to be set before the cancel button
     * can be pressed.
     */
    public void setItemClickListener(onItemsClickListener listener) {
        this.mListener = listener;
    }

    public CustomPaperRecordPopup(@NonNull Context context, String paperName, String subName
    ) {
        super(context);
        mSubName =subName;
        mPaperNamee=paperName;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_paper_record_sure;
    }


    /**
     * Clears focus from the view, then asks the input method manager to hide the keyboard for that
     * window token; with a null token only the focus is cleared.
     */
    private void hideKeyboard(View v, IBinder token) {
        v.clearFocus();
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void OnClickView(View view) {

        // Taps that ClickUtils judges too quick return before dismiss, so the popup stays open.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {

            case R.id.tv_cancel:
                //取消
                mListener.onClickCancel();
                break;
            case R.id.tv_confirm:
                // Both fields must be non-empty; otherwise a toast is shown and the method returns
                // before dismiss, keeping the popup open for correction.
                if (TextUtils.isEmpty(mEtPaperName.getText())||TextUtils.isEmpty(mEtScore.getText())){
                    ToastUtils.show("试卷名称和分数不能为空");
                    return;

                }
                // The name is re-read from the field here, while the score comes from the value
                // the watcher cached.
                mPaperName = mEtPaperName.getText().toString();

                if (mListener != null) {
                    mListener.onClickSure(mPaperName, mScore, mTotalScore);
                }
                //关闭输入法
                hideKeyboard(mEtPaperName, mEtPaperName.getWindowToken());

                break;
            default:
                break;

        }
        // Reached after cancel, after a valid confirm and for unknown ids, so both buttons close
        // the popup.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // With no name given, the default is the current date formatted as yyyyMMdd, a dash, the
        // subject name and the suffix 试卷, for example "<date>-数学试卷" for subject 数学.
        if (TextUtils.isEmpty(mPaperNamee)){
            mEtPaperName.setText(DateUtil2.formatNow("yyyyMMdd") + "-" +mSubName+ "试卷");

        }else{
            mEtPaperName.setText(""+mPaperNamee);

        }







        // Attached after the prefill, so setting the initial text does not run it and mPaperName
        // stays null until the user edits.
        mEtPaperName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mPaperName = s.toString().trim();

                // Example: pasting 25 characters with the cursor at 25 keeps the first 20; setText
                // re-enters this watcher with length 20, which sets mPaperName to the cut text and
                // stops; then the cursor at 25 is clamped to 20 and the toast says 20.
                if (s.length() > mPaperMaxLength) {
                    int selEndIndex = android.text.Selection.getSelectionEnd(s);
                    String str = s.toString();
                    String newStr = str.substring(0, mPaperMaxLength);
                    mEtPaperName.setText(newStr);
                    Editable editable = mEtPaperName.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    // A cursor still inside the kept text stays where it was and no toast is
                    // shown.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                        ToastUtils.show("最多只能输入" + selEndIndex + "个字哦");
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }
        });

        mEtScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mScore = s.toString().trim();

                // Same cut as the name watcher with a cap of 4: typing a fifth digit at the end
                // keeps the first four, the re-entered watcher caches those four in mScore, and
                // the cursor moves to 4.
                if (s.length() > mScoreMaxLength) {
                    int selEndIndex = android.text.Selection.getSelectionEnd(s);
                    String str = s.toString();
                    String newStr = str.substring(0, mScoreMaxLength);
                    mEtScore.setText(newStr);
                    Editable editable = mEtScore.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                        ToastUtils.show("最多只能输入" + selEndIndex + "个字哦");
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }
        });

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Skips unbinding if the popup is dismissed before onCreate has bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onShow() {
        super.onShow();

    }


}
