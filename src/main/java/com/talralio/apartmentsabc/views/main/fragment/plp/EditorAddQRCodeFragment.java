/*
 * Takes text for a QR code and renders it into a bitmap for the editor. An "action_get_add_qrcode"
 * event delivers the EditorContentBean; its emoji height sets the bitmap size, and its current QR
 * content fills the input. Finish encodes the text into a square bitmap, stores the text and
 * bitmap on that same bean and posts "action_qr_code_finish". Cancel only hides the keyboard and
 * posts a function-id event. Event bus registration happens in initView and is undone in
 * onDestroy.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BarcodeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorAddQRCodeFragment extends MyFragment {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.et_input)
    EditText mEtInput;

    private Unbinder mUnbinder;
    /**
     * Set only by the event handler. The finish branch writes the QR text and bitmap into this
     * bean.
     */
    private EditorContentBean mContentBean;
    /**
     * Side length of the square QR bitmap, taken from the bean's emoji height and truncated when
     * drawing: 120.8 gives a 120 by 120 bitmap.
     */
    private double mHeight;

    public EditorAddQRCodeFragment() {
    }

    public static EditorAddQRCodeFragment newInstance() {
        EditorAddQRCodeFragment fragment = new EditorAddQRCodeFragment();
        return fragment;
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

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.plp_add_qrcode_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()
                && "action_get_add_qrcode".equals(event.getEventCodeStr())) {
            Object message = event.getMessage();
            if (message instanceof EditorContentBean) {
                updateGetTextWithTag((EditorContentBean) message);
            }
        }
    }

    private void updateGetTextWithTag(EditorContentBean bean) {
        this.mContentBean = bean;
        mHeight = bean.getEmojiHeight();
        // The field is made focusable and focused before its text is set, so the selection below
        // highlights the whole prefilled content and typing replaces it.
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        mEtInput.setText(mContentBean.getQrCodeContent());
        // Selects from 0 to the content length; for "abc" that is 0 to 3.
        mEtInput.setSelection(0, mContentBean.getQrCodeContent().length());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                AppHelper.hideKeyboardForActivity(mActivity);
                // Cancel leaves the bean unchanged; the host learns of it only through the
                // "action_fuction_id" event.
                IEventBus.post("action_fuction_id", "EDITOR_ADD_QRCODE_CANCEL");
                break;
            case R.id.tv_finish:
                String str = mEtInput.getText().toString();
                // Empty input stops here with a toast, which leaves the keyboard open and posts
                // nothing.
                if (TextUtils.isEmpty(str)) {
                    showToast(getResources().getString(R.string.empty_content));
                    return;
                }
                AppHelper.hideKeyboardForActivity(mActivity);
                // The field is cleared before encoding; the entered text is already held in str.
                mEtInput.setText("");
                try {
                    // If encoding throws, the exception message is shown as a toast. The bean then
                    // keeps its earlier content and bitmap, because both setters come after this
                    // call.
                    Bitmap bitmap = BarcodeUtils.createQrCodeWithLogo(str, (int) mHeight, (int) mHeight, null);
                    mContentBean.setQrCodeContent(str);
                    mContentBean.setQrCodeBitmap(bitmap);
                    IEventBus.post("action_qr_code_finish", mContentBean);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;
        }
    }
}
