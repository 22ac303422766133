/*
 * Lets the user pick one of seven barcode formats, enter content and turn it into a barcode bitmap
 * that is sent back out over the event bus. An "action_get_add_barcode" event hands in the
 * EditorContentBean to edit, and an "action_get_height_id" event can update the height that sizes
 * the image. setSelectViewBG keeps the highlighted button, both format fields, the hint and the
 * length limit in step. Finish sizes the image, renders it in an AsyncTask and, on the main
 * thread, fills the bean and posts "action_bar_code_finish"; Cancel only posts a cancel event.
 * Format taps and Finish expect the bean event to have arrived first.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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
import com.google.zxing.BarcodeFormat;

import me.devilsen.czxing.code.BarcodeFormats;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;

public class EditorAddBarCodeFragment extends MyFragment {

    /**
     * Bean under edit, set only by updateGetTextWithTag. The format buttons write its barcode
     * name, Finish writes its type, and the task callbacks write its content, bitmap and width
     * before posting it back.
     */
    private EditorContentBean mContentBean;
    private Unbinder mUnbinder;
    /**
     * Height taken from the bean or from the height event; Finish derives both the image width and
     * height from it, and it stays 0 until one of them arrives.
     */
    private double mHeight;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.tv_bar_code_code39)
    TextView mTvBarCodeCode39;
    @BindView(R.id.tv_bar_code_code128)
    TextView mTvBarCodeCode128;
    @BindView(R.id.tv_bar_code_itf)
    TextView mTvBarCodeItf;
    @BindView(R.id.tv_bar_code_codabar)
    TextView mTvBarCodeCodabar;
    @BindView(R.id.tv_bar_code_upcA)
    TextView mTvBarCodeUpcA;
    @BindView(R.id.tv_bar_code_ean8)
    TextView mTvBarCodeEan8;
    @BindView(R.id.tv_bar_code_ean13)
    TextView mTvBarCodeEan13;

    @BindView(R.id.et_input)
    EditText mEtInput;

    /**
     * Kept in step with the selected button by setSelectViewBG; the zxing format is what Finish
     * stores in the bean and renders with, and the czxing one mirrors it for the overload that
     * takes BarcodeFormats.
     */
    private BarcodeFormat mBarcodeFormat = BarcodeFormat.CODE_39;
    private BarcodeFormats mBarcodeFormats= BarcodeFormats.CODE_39;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_editor_add_bar_code;
    }

    @Override
    public void initView(View view) {
        // Binding comes first because setSelectViewBG below and every later handler use the bound
        // views.
        mUnbinder = ButterKnife.bind(this, view);

        // Registration lets onEventCallback receive the bean and height events; onDestroy
        // unregisters.
        IEventBus.register(this);

        // Starts on CODE_39, matching the field initializers, which also sets its hint and
        // 80-character limit.
        setSelectViewBG(0);
    }

    @Override
    public void initListener() {

        // The key listener admits only these characters for every format: digits, ASCII letters in
        // both cases and + - / % $ and the dot. The per-format length limits are set separately,
        // through filters in setSelectViewBG.
        String digists = "+-/" + "%" + "$" + "." + "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        mEtInput.setKeyListener(DigitsKeyListener.getInstance(digists));

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where onDestroy runs without initView having bound the views.
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        // Events arrive on the main thread. They are dropped once the host activity is finishing
        // or gone, since the handlers touch views.
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        String eventCodeStr = event.getEventCodeStr();
        // For both event codes, a payload of the wrong type is ignored without any message.
        if ("action_get_height_id".equals(eventCodeStr)) {
            Object message = event.getMessage();
            if (message instanceof Integer) {
                updateHeightWithTag((Integer) message);
            }
        } else if ("action_get_add_barcode".equals(eventCodeStr)){
            Object message = event.getMessage();
            if (message instanceof EditorContentBean) {
                updateGetTextWithTag((EditorContentBean) message);
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.tv_bar_code_code39, R.id.tv_bar_code_code128, R.id.tv_bar_code_itf, R.id.tv_bar_code_codabar, R.id.tv_bar_code_upcA, R.id.tv_bar_code_ean8, R.id.tv_bar_code_ean13})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel leaves the bean and the typed text as they are.
                AppHelper.hideKeyboardForActivity(mActivity);
                IEventBus.post("action_fuction_id", "EDITOR_ADD_BARCODE_CANCEL");
                break;
            case R.id.tv_finish:
                String content = mEtInput.getText().toString();
                // Empty input only shows a tip; the keyboard and the field are left untouched.
                if (TextUtils.isEmpty(content)) {
                    showToast(getResources().getString(R.string.add_bar_code_tip));
                    return;
                }
                AppHelper.hideKeyboardForActivity(mActivity);
                // The field is cleared before rendering starts; the local content keeps the value
                // for the task.
                mEtInput.setText("");
                try {
                    // The type is stored before rendering, so the bean carries it even if no
                    // bitmap is produced.
                    mContentBean.setBarCodeType(mBarcodeFormat);
                    // Worked example for mHeight 100: w starts at 140, BarcodeUtils.minWidth then
                    // combines it with three times the content length, and the result is floored
                    // at 200. The height argument is (int) mHeight * 3 / 4, where the cast binds
                    // before the multiply, giving 75.
                    int w = (int) (mHeight + 40);
                    w = BarcodeUtils.minWidth(w, content.length() * 3);
                    w = Math.max(200, w);
                    // A 16dp caption size, converted to pixels for the screen's density.
                    int txtSize = DensityUtils.dp2px(mActivity, 16.0F);
                    createBarcodeWidthContent(mBarcodeFormat, content, w, (int) mHeight * 3 / 4, txtSize);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;
            case R.id.tv_bar_code_code39:
                // Each format button re-runs setSelectViewBG, which clears the input, and records
                // a display name in the bean; the bean's type is set only on Finish.
                setSelectViewBG(0);
                mContentBean.setBarCodeName("CODE39");
                break;
            case R.id.tv_bar_code_code128:
                setSelectViewBG(1);
                mContentBean.setBarCodeName("CODE128");
                break;
            case R.id.tv_bar_code_itf:
                setSelectViewBG(2);
                mContentBean.setBarCodeName("ITF");
                break;
            case R.id.tv_bar_code_codabar:
                setSelectViewBG(3);
                mContentBean.setBarCodeName("CODABAR");
                break;
            case R.id.tv_bar_code_upcA:
                setSelectViewBG(4);
                mContentBean.setBarCodeName("UPC-A");
                break;
            case R.id.tv_bar_code_ean8:
                setSelectViewBG(5);
                mContentBean.setBarCodeName("EAN-8");
                break;
            case R.id.tv_bar_code_ean13:
                setSelectViewBG(6);
                mContentBean.setBarCodeName("EAN-13");
                break;
        }
    }

    /**
     * Renders the zxing barcode with its caption off the main thread. onPostExecute then runs back
     * on the main thread, where it writes the content, bitmap and computed width into the shared
     * bean and posts it as "action_bar_code_finish", or shows a toast when no bitmap came back.
     */
    private void createBarcodeWidthContent(final BarcodeFormat format, final String content, final int width, final int height, final int fontSize) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            public Bitmap doInBackground(Void... voids) {
                // Runs on a background thread, so it must not touch views or the bean.
                return BarcodeUtils.createBarcodeWithText(format, content, width, height, fontSize);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    mContentBean.setBarCodeContent(content);
                    mContentBean.setBarCodeBitmap(bitmap);
                    mContentBean.setBarCodeWidth(width);
                    IEventBus.post("action_bar_code_finish", mContentBean);
                } else {
                    // Failure toast; the bean gets no new content, bitmap or width.
                    showToast("\u751f\u6210\u6761\u5e95\u90e8\u5e26\u6587\u5b57\u5f62\u7801\u5931\u8d25");
                }
            }
        }.execute();
    }

    /**
     * Same flow as the zxing overload, but it renders through BarcodeUtils.createCzxingBarcode
     * with a czxing format.
     */
    private void createBarcodeWidthContent(final BarcodeFormats format, final String content, final int width, final int height, final int fontSize) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            public Bitmap doInBackground(Void... voids) {
                return BarcodeUtils.createCzxingBarcode(format, content, width, height, fontSize);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    mContentBean.setBarCodeContent(content);
                    mContentBean.setBarCodeBitmap(bitmap);
                    mContentBean.setBarCodeWidth(width);
                    IEventBus.post("action_bar_code_finish", mContentBean);
                } else {
                    showToast("\u751f\u6210\u6761\u5e95\u90e8\u5e26\u6587\u5b57\u5f62\u7801\u5931\u8d25");
                }
            }
        }.execute();
    }

    /**
     * Takes no arguments; the bean and the height arrive later through the event bus.
     */
    public static EditorAddBarCodeFragment newInstance() {
        return new EditorAddBarCodeFragment();
    }

    /**
     * Marks the chosen barcode type and sets the matching format, hint and input length.
     *
     * @param tag index of the barcode type
     */
    private void setSelectViewBG(int tag) {
        // All seven buttons are deselected first so that exactly one ends up selected. A tag
        // outside 0 to 6 leaves none selected and both formats unchanged, but the field is still
        // cleared.
        mTvBarCodeCode39.setSelected(false);
        mTvBarCodeCode128.setSelected(false);
        mTvBarCodeItf.setSelected(false);
        mTvBarCodeCodabar.setSelected(false);
        mTvBarCodeUpcA.setSelected(false);
        mTvBarCodeEan8.setSelected(false);
        mTvBarCodeEan13.setSelected(false);
        if (tag == 0) {
            mTvBarCodeCode39.setSelected(true);
            mBarcodeFormat = BarcodeFormat.CODE_39;
            mBarcodeFormats = BarcodeFormats.CODE_39;
            mEtInput.setHint(R.string.add_bar_code_code39);
            // CODE_39, CODE_128 and ITF share an 80-character limit.
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
        } else if (tag == 1) {
            mTvBarCodeCode128.setSelected(true);
            mBarcodeFormat = BarcodeFormat.CODE_128;
            mBarcodeFormats = BarcodeFormats.CODE_128;
            mEtInput.setHint(R.string.add_bar_code_code128);
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
        } else if (tag == 2) {
            mTvBarCodeItf.setSelected(true);
            mBarcodeFormat = BarcodeFormat.ITF;
            mBarcodeFormats = BarcodeFormats.ITF;
            mEtInput.setHint(R.string.add_bar_code_itf);
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
        } else if (tag == 3) {
            mTvBarCodeCodabar.setSelected(true);
            mBarcodeFormat = BarcodeFormat.CODABAR;
            mBarcodeFormats = BarcodeFormats.CODABAR;
            mEtInput.setHint(R.string.add_bar_code_codabar);
            // An empty filter array removes any length limit for Codabar.
            mEtInput.setFilters(new InputFilter[0]);
        } else if (tag == 4) {
            mTvBarCodeUpcA.setSelected(true);
            mBarcodeFormat = BarcodeFormat.UPC_A;
            mBarcodeFormats = BarcodeFormats.UPC_A;
            mEtInput.setHint(R.string.add_bar_code_upc_a);
            // The limits for UPC-A, EAN-8 and EAN-13 are 12, 8 and 13 characters.
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else if (tag == 5) {
            mTvBarCodeEan8.setSelected(true);
            mBarcodeFormat = BarcodeFormat.EAN_8;
            mBarcodeFormats = BarcodeFormats.EAN_8;
            mEtInput.setHint(R.string.add_bar_code_ean_8);
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else if (tag == 6) {
            mTvBarCodeEan13.setSelected(true);
            mBarcodeFormat = BarcodeFormat.EAN_13;
            mBarcodeFormats = BarcodeFormats.EAN_13;
            mEtInput.setHint(R.string.add_bar_code_ean_13);
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        }

        // Clearing on every switch keeps text typed for one format from carrying over to another.
        mEtInput.setText("");
    }

    /**
     * Takes over the bean to edit and shows its barcode type and content.
     *
     * @param bean content being edited
     */
    private void updateGetTextWithTag(EditorContentBean bean) {
        // The same object is kept, so the later writes and the posted result go to the sender's
        // bean.
        mContentBean = bean;

        mHeight = bean.getEmojiHeight();

        // Maps the bean's zxing type to a button index; a type that matches none keeps the current
        // selection.
        if (mContentBean.getBarCodeType().equals(BarcodeFormat.CODE_39)){
            setSelectViewBG(0);
        } else if (mContentBean.getBarCodeType().equals(BarcodeFormat.CODE_128)){
            setSelectViewBG(1);
        } else if (mContentBean.getBarCodeType().equals(BarcodeFormat.ITF)){
            setSelectViewBG(2);
        } else if (mContentBean.getBarCodeType().equals(BarcodeFormat.CODABAR)){
            setSelectViewBG(3);
        } else if (mContentBean.getBarCodeType().equals(BarcodeFormat.UPC_A)){
            setSelectViewBG(4);
        } else if (mContentBean.getBarCodeType().equals(BarcodeFormat.EAN_8)){
            setSelectViewBG(5);
        } else if (mContentBean.getBarCodeType().equals(BarcodeFormat.EAN_13)){
            setSelectViewBG(6);
        }

        // Focus is requested so the user can edit straight away.
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        // Must follow setSelectViewBG, which clears the field.
        mEtInput.setText(mContentBean.getBarCodeContent());
        // Selects the whole restored content so that typing replaces it.
        mEtInput.setSelection(0, mContentBean.getBarCodeContent().length());
    }

    /**
     * Stores the height used to size the generated barcode.
     *
     * @param mHeight new height
     */
    private void updateHeightWithTag(int mHeight) {
        // Only the field changes; the new height takes effect on the next Finish.
        this.mHeight = mHeight;
    }
}
