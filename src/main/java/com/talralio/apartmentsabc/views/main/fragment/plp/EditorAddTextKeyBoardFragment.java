/*
 * Edits the text of the current EditorContentBean in one input field with a character counter.
 * When "action_get_add_text" delivers a bean, the field is filled with the bean's text and all of
 * it is selected. Each edit then passes through a watcher that limits the text to 60 characters
 * and at most two line breaks, writes accepted text into the bean, and posts the bean as
 * "action_set_text_content".
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorContentBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataUtil;
import unnamed.ToastUtils;

public class EditorAddTextKeyBoardFragment extends MyFragment {

    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_text_length)
    TextView mTvTextLength;
    private Unbinder mUnbinder;
    /**
     * The bean delivered by the last "action_get_add_text" event, shared by reference with the
     * sender; edits are written straight into it.
     */
    private EditorContentBean mContentBean;
    /**
     * The last text that passed the line-break check; it is restored when an edit adds a third
     * break. It is null before the first accepted edit.
     */
    private String mInputText = null;

    public static EditorAddTextKeyBoardFragment newInstance() {
        return new EditorAddTextKeyBoardFragment();
    }

    /**
     * Calling setText here runs the watcher as well, if it is installed, so loading a bean also
     * writes its text back and posts it.
     */
    private void updateGetTextWithTag(EditorContentBean update) {
        mContentBean = update;
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        mEtInput.setText(mContentBean.getTextContent());
        // Selecting the whole text means the next keystroke replaces it instead of appending.
        mEtInput.setSelection(0, mContentBean.getTextContent().length());
    }

    @Override
    public void initListener() {
        mEtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // limit the input to 60 characters
                if (editable.length() > 60) {

                    // delete runs the watcher again with the trimmed text, and that nested pass
                    // does the rest of the work. For example, pasting until the text is 75
                    // characters long deletes 60 to 75, puts the cursor at 60 and shows "60/60".
                    editable.delete(60, editable.length());
                    int count = Math.min(editable.length(), 60);
                    mEtInput.setSelection(count);
                }
                mTvTextLength.setText(editable.length() + "/" + "60");

                // at most two line breaks are allowed; otherwise restore the last accepted text
                int countOccurrences = DataUtil.countOccurrences(editable.toString(), "\n");
                // For example, "a\nb\nc" has two breaks and is accepted. Adding one more restores
                // the previous text through setText, which runs the watcher again on that text.
                if (countOccurrences <= 2) {
                    mInputText = editable.toString();
                    if (null != getContentBean()) {
                        getContentBean().setTextContent(getInputText());
                        getContentBean().setTextContent(getInputText());

                    }
                } else {
                    mEtInput.setText(getInputText());
                    mEtInput.setSelection(mEtInput.getText().length());
                    ToastUtils.show(getResources().getString(R.string.input_too_many_newline));
                }

                // This post runs on every pass, including the nested passes started by delete and
                // setText, so listeners can get the same bean several times, or null if no bean
                // has arrived.
                IEventBus.post("action_set_text_content", getContentBean());

            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_editor_add_text_key_boad;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
    }


    @Override
    public void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        IEventBus.register(this);

    }

    /**
     * Handles only "action_get_add_text" carrying an EditorContentBean, and only while the host
     * activity is alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        String eventCodeStr;
        if (null != mActivity && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            eventCodeStr = event.getEventCodeStr();
            if ("action_get_add_text".equals(eventCodeStr) && null != event.getMessage() && event.getMessage() instanceof EditorContentBean) {
                updateGetTextWithTag((EditorContentBean) event.getMessage());
            }
        }
    }

    private String getInputText() {
        return mInputText;
    }


    private EditorContentBean getContentBean() {
        return mContentBean;
    }
}
