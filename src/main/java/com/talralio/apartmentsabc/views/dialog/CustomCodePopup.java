/*
 * Bottom popup that turns typed text into a bitmap and hands it to an OnCodeSelectListener: a QR
 * code from a text or URL tab, or a one-dimensional barcode in one of seven formats. The
 * constructor's isCode flag picks the layout and which tabs onCreate wires up. The starting view
 * id then triggers a performClick, so onClick runs setCodeView or setBarcodeView to set the
 * selection, hint, filters and input type. On confirm, onClick maps the tab to an integer type
 * code, checks length and characters, appends check digits where needed, draws the bitmap and
 * dismisses. mViewId is the shared state: it is set at construction, rewritten by setBarcodeView,
 * and read when confirming.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.interfaces.OnCodeSelectListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.google.zxing.BarcodeFormat;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.yc.video.R;

import unnamed.ActivityStack;
import unnamed.BarcodeTextFormatter;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Also acts as the click listener for both buttons and every tab, so all taps route through
 * onClick.
 */
public class CustomCodePopup extends BottomPopupView implements View.OnClickListener {
    private EditText mEtInputCode;
    //是否为二维码
    private boolean isCode;

    private TextView mTvText;
    private TextView mTvURL;

    private HorizontalScrollView mScrollView;

    private TextView mTvCODE39;
    private TextView mTvCODABAR;
    private TextView mTvITF;
    private TextView mTvCODE128;
    private TextView mTvUPC_A;
    private TextView mTvEAN_8;
    private TextView mTvEAN_13;

    private OnCodeSelectListener onSelectListener;
    /**
     * Id of the row that opened the popup or of the barcode tab chosen last;
     * getBarcodeSelectedPosition and getCodeSelectedPosition read it on confirm, and after
     * construction only setBarcodeView rewrites it.
     */
    private int mViewId;

    /**
     * -1 means unset: the confirm step replaces it with the display width, and an unset mHeight
     * then becomes two thirds of that width.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Stays 0 with the short constructor, which makes the barcode text size fall back to 25.
     */
    private int mTextSize;
    private String mTextContext;
    /**
     * True until the first onClick completes, so the performClick in onCreate does not wipe the
     * prefilled mTextContext when it selects the starting barcode tab.
     */
    private boolean isFirst = true;

    /**
     * Leaves width and height at -1 and mTextContext null, so no text is prefilled and sizes come
     * from the display.
     */
    public CustomCodePopup(@NonNull Context context, boolean isCode, int viewId, OnCodeSelectListener onSelectListener) {
        super(context);
        this.isCode = isCode;
        mViewId = viewId;
        this.onSelectListener = onSelectListener;
    }

    public CustomCodePopup(@NonNull Context context, boolean isCode, int viewId, int width, int height, int textSize, String textContext, OnCodeSelectListener onSelectListener) {
        super(context);
        this.isCode = isCode;
        mViewId = viewId;
        mWidth = width;
        mHeight = height;
        mTextSize = textSize;
        mTextContext = textContext;
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getMaxWidth() {
        // Lets the bottom popup span the full app width.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        // onCreate looks up views by id in whichever layout is inflated here, so the QR ids exist
        // only when isCode is true and the barcode tab ids only when it is false.
        return isCode ? R.layout.popup_scan_code : R.layout.popup_scan_barcode;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mEtInputCode = (EditText) findViewById(R.id.et_input_code);

        // setSelection first moves the cursor to the end, then selectAll highlights the whole
        // prefilled text, so the first keystroke replaces it.
        if (!TextUtils.isEmpty(mTextContext)) {
            mEtInputCode.setText(mTextContext);
            mEtInputCode.setSelection(mEtInputCode.getText().length());
            mEtInputCode.selectAll();
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_confirm).setOnClickListener(this);

        if (isCode) {
            mTvText = (TextView) findViewById(R.id.tv_text);
            mTvURL = (TextView) findViewById(R.id.tv_url);

            mTvText.setOnClickListener(this);
            mTvURL.setOnClickListener(this);

            // performClick goes through onClick, so the tab is selected and setCodeView adjusts
            // the text exactly as a user tap would.
            if (mViewId == R.id.ll_text || mViewId == R.id.ll_text_code) {
                //初始选中文本文字
                mTvText.performClick();
            } else if (mViewId == R.id.ll_url || mViewId == R.id.ll_url_code) {
                //初始选中URL地址
                mTvURL.performClick();
            }
        } else {
            mScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);

            mTvCODE39 = (TextView) findViewById(R.id.tv_CODE_39);
            mTvCODABAR = (TextView) findViewById(R.id.tv_CODABAR);
            mTvITF = (TextView) findViewById(R.id.tv_ITF);
            mTvCODE128 = (TextView) findViewById(R.id.tv_CODE_128);
            mTvUPC_A = (TextView) findViewById(R.id.tv_UPC_A);
            mTvEAN_8 = (TextView) findViewById(R.id.tv_EAN_8);
            mTvEAN_13 = (TextView) findViewById(R.id.tv_EAN_13);

            mTvCODE39.setOnClickListener(this);
            mTvCODABAR.setOnClickListener(this);
            mTvITF.setOnClickListener(this);
            mTvCODE128.setOnClickListener(this);
            mTvUPC_A.setOnClickListener(this);
            mTvEAN_8.setOnClickListener(this);
            mTvEAN_13.setOnClickListener(this);

            // Selecting the tab via performClick runs setBarcodeView, which installs that format's
            // character filter and length limit; if mViewId matches none of these ids, no tab is
            // selected and no filter is set.
            if (mViewId == R.id.ll_CODE_39 || mViewId == R.id.tv_CODE39) {
                mTvCODE39.performClick();
            } else if (mViewId == R.id.ll_CODABAR || mViewId == R.id.tv_CODABAR) {
                mTvCODABAR.performClick();
            } else if (mViewId == R.id.ll_ITF || mViewId == R.id.tv_ITF) {
                mTvITF.performClick();
            } else if (mViewId == R.id.ll_CODE_128 || mViewId == R.id.tv_CODE128) {
                //布局完成后滚动到选中的条码类型
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // getRight() is still 0 before layout, which is why this read happens
                        // inside a posted runnable; scrolling to the tab's right edge brings the
                        // later tabs into view.
                        int x = mTvCODE128.getRight();
                        mScrollView.scrollTo(x, 0);
                    }
                });
                // The scroll runnable is only queued above; this performClick runs first,
                // synchronously.
                mTvCODE128.performClick();
            } else if (mViewId == R.id.ll_UPC_A || mViewId == R.id.tv_UPC_A) {
                //布局完成后滚动到选中的条码类型
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int x = mTvUPC_A.getRight();
                        mScrollView.scrollTo(x, 0);
                    }
                });
                mTvUPC_A.performClick();
            } else if (mViewId == R.id.ll_EAN_8 || mViewId == R.id.tv_EAN_8) {
                //布局完成后滚动到选中的条码类型
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int x = mTvEAN_8.getRight();
                        mScrollView.scrollTo(x, 0);
                    }
                });
                mTvEAN_8.performClick();

            } else if (mViewId == R.id.ll_EAN_13 || mViewId == R.id.tv_EAN_13) {
                //布局完成后滚动到选中的条码类型
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int x = mTvEAN_13.getRight();
                        mScrollView.scrollTo(x, 0);
                    }
                });
                mTvEAN_13.performClick();
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Debounced per view id: a repeat tap inside the ClickUtils window is ignored and leaves
        // isFirst unchanged.
        if (ClickUtils.isFastClick(viewId)) return;

        switch (viewId) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_confirm:
                String inputText = mEtInputCode.getText().toString().replaceAll("", "");

                // Empty input shows a toast and keeps the popup open.
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.show("请输入内容");
                    return;
                }

                // Type codes used from here on: 1 CODABAR, 2 CODE_39, 4 CODE_128 (also the
                // fallback), 6 EAN_8, 7 EAN_13, 8 ITF, 14 UPC_A, the same mapping getBarcodeFormat
                // uses. In QR mode the value is computed but not used for drawing.
                int codeType = getBarcodeSelectedPosition();

                // Sizes are resolved once and kept in the fields for later confirms. Example: a
                // 1080-pixel display gives mWidth 1080 and mHeight 1080 / 3 * 2 = 720; with
                // integer division, 1000 gives 333 * 2 = 666.
                if (mWidth == -1) {
                    mWidth = ActivityStack.getInstance().currentActivity().getWindowManager().getDefaultDisplay().getWidth();
                }

                if (mHeight == -1) {
                    mHeight = mWidth / 3 * 2;
                }

                // Length limits per format come before character validation. CODE_39, ITF and
                // CODE_128 take 1 to 80 characters and CODABAR takes 2 to 80. UPC_A, EAN_8 and
                // EAN_13 need exactly 11, 7 and 12 digits, the data before the check digit is
                // appended.
                if (!isCode) {
                    if (codeType == 2) {
                        if (inputText.length() < 1 || inputText.length() > 80) {
                            ToastUtils.show("不支持该数据格式");
                            return;
                        }
                    } else if (codeType == 1) {
                        if (inputText.length() < 2 || inputText.length() > 80) {
                            ToastUtils.show("不支持该数据格式");
                            return;
                        }
                    } else if (codeType == 8) {
                        if (inputText.length() < 1 || inputText.length() > 80) {
                            ToastUtils.show("不支持该数据格式");
                            return;
                        }
                    } else if (codeType == 4) {
                        if (inputText.length() < 1 || inputText.length() > 80) {
                            ToastUtils.show("不支持该数据格式");
                            return;
                        }
                    } else if (codeType == 14) {
                        if (inputText.length() != 11) {
                            ToastUtils.show("不支持该数据格式");
                            return;
                        }
                    } else if (codeType == 6) {
                        if (inputText.length() != 7) {
                            ToastUtils.show("不支持该数据格式");
                            return;
                        }
                    } else if (codeType == 7) {
                        if (inputText.length() != 12) {
                            ToastUtils.show("不支持该数据格式");
                            return;
                        }
                    }
                }

                Bitmap invoke;

                if (isCode) {
                    //判断是否是URL地址
                    if (mViewId == R.id.ll_url && !AppHelper.isUrl(inputText)) {
                        // The URL check applies only when the popup was opened from ll_url and the
                        // text tab is not currently selected; with the text tab selected, any text
                        // goes to the QR encoder.
                        if (!mTvText.isSelected()) {
                            ToastUtils.show("请输入正确的URL地址");
                            return;
                        }
                    }

                    //二维码
                    invoke = BarcodeUtils.createQrCodeWithLogo(inputText, mWidth, mWidth, null);
                } else {
                    if (codeType == 1) {
                        // The CODABAR filter accepts the letters A to D in either case, so they
                        // are uppercased here before validation and encoding.
                        inputText = inputText.toUpperCase();
                    }

                    // This is a second pass over the characters; checkBarcodeFormat adds extra
                    // length rules for CODABAR and ITF.
                    if (!checkBarcodeFormat(inputText, codeType)) {
                        ToastUtils.show("不支持该数据格式");
                        return;
                    }

                    // The validated text is saved under this preference key before drawing, so it
                    // is stored even if bitmap creation then fails.
                    PreferenceStore.putString(getContext(), "KEY_NAME_LABEL_SCAN_CALLBACK_TXT", inputText);

                    //条形码
                    BarcodeFormat barcodeFormatByPosition = getBarcodeFormat(codeType);
                    //条码样式，默认为CODE128

                    try {
                        // UPC_A input is already held to 11 digits above, so the check digit is
                        // appended here; EAN_8 and EAN_13 always get one, so 7 typed digits become
                        // 8 encoded ones.
                        if (codeType == 14) {
                            if (inputText.length() != 12) {
                                inputText = BarcodeTextFormatter.appendCheckDigit(inputText, codeType);
                            }
                        } else if (codeType == 6 || codeType == 7) {
                            inputText = BarcodeTextFormatter.appendCheckDigit(inputText, codeType);
                        }
                        // Any exception from appending the check digit or drawing the bitmap is
                        // reported as an unsupported format, and the popup stays open.
                        invoke = BarcodeUtils.createBarcodeBitmap(inputText, barcodeFormatByPosition, mWidth, mHeight, true, mTextSize == 0 ? 25 : mTextSize);
                    } catch (Exception e) {
                        ToastUtils.show("不支持该数据格式");
                        e.printStackTrace();
                        return;
                    }
                }

                // A null or recycled bitmap is treated the same as a failed encode.
                if (invoke == null || invoke.isRecycled()) {
                    ToastUtils.show("不支持该数据格式");
                    return;
                }

                if (onSelectListener != null) {
                    // QR mode reports 0 or 1 from getCodeSelectedPosition; barcode mode reports
                    // the type code, for example 14 for UPC_A.
                    int selectedPosition = isCode ? getCodeSelectedPosition() : codeType;
                    onSelectListener.onSelect(selectedPosition, invoke);
                }

                dismiss();
                break;
            // Both QR tabs share setCodeView, which reads the clicked id to decide between text
            // and URL handling.
            case R.id.tv_text:
                //文本文字
            case R.id.tv_url:
                //自定义地址
                setCodeView(viewId);
                break;
            case R.id.tv_CODE_39:
            case R.id.tv_CODABAR:
            case R.id.tv_ITF:
            case R.id.tv_CODE_128:
            case R.id.tv_UPC_A:
            case R.id.tv_EAN_8:
            case R.id.tv_EAN_13:
                // Changing format clears the field, except on the first click, which is the
                // performClick from onCreate, so prefilled text survives the starting selection.
                if (!isFirst)
                    mEtInputCode.setText("");

                setBarcodeView(viewId);
                break;
        }

        // Reached after every handled click that does not return early.
        isFirst = false;
    }

    /**
     * The validators get extra length rules here: CODABAR needs more than 2 characters, so "A1"
     * fails, and ITF needs an even count, so "123" fails. Codes not listed go to the CODE_128
     * validator.
     */
    private boolean checkBarcodeFormat(String inputText, int codeType) {
        if (codeType == 2) {
            return BarcodeTextFormatter.isValidCode39(inputText);
        } else if (codeType == 1) {
            return BarcodeTextFormatter.isValidCodabar(inputText) && inputText.length() > 2;
        } else if (codeType == 8) {
            return BarcodeTextFormatter.isValidItf(inputText) && inputText.length() % 2 == 0;
        } else if (codeType == 14) {
            return BarcodeTextFormatter.isValidUpcA(inputText);
        } else if (codeType == 6) {
            return BarcodeTextFormatter.isValidEan8(inputText);
        } else if (codeType == 7) {
            return BarcodeTextFormatter.isValidEan13(inputText);
        } else {
            return BarcodeTextFormatter.isValidCode128(inputText);
        }
    }

    //条码样式
    private BarcodeFormat getBarcodeFormat(int codeType) {
        // Starts at CODE_128, so any code other than the six listed below, including 4, encodes as
        // CODE_128.
        BarcodeFormat barcodeFormatByPosition = BarcodeFormat.CODE_128;
        if (codeType != 1) {
            if (codeType != 2) {
                if (codeType != 6) {
                    if (codeType != 7) {
                        if (codeType != 8) {
                            if (codeType == 14) {
                                barcodeFormatByPosition = BarcodeFormat.UPC_A;
                            }
                        } else {
                            barcodeFormatByPosition = BarcodeFormat.ITF;
                        }
                    } else {
                        barcodeFormatByPosition = BarcodeFormat.EAN_13;
                    }
                } else {
                    barcodeFormatByPosition = BarcodeFormat.EAN_8;
                }
            } else {
                barcodeFormatByPosition = BarcodeFormat.CODE_39;
            }
        } else {
            barcodeFormatByPosition = BarcodeFormat.CODABAR;
        }
        return barcodeFormatByPosition;
    }


    /**
     * Translates the stored layout or tab id into a type code; the default is 4.
     */
    private int getBarcodeSelectedPosition() {
        // The ll_ row ids passed to the constructor and the tv_ tab ids written by setBarcodeView
        // map to the same code, so the result follows the tab chosen last.
        int selectedPosition = 4;

        switch (mViewId) {
            case R.id.ll_CODE_39:
            case R.id.tv_CODE_39:
                //选中的是CODE_39
                selectedPosition = 2;
                break;
            case R.id.ll_CODABAR:
            case R.id.tv_CODABAR:
                //选中的是CODABAR
                selectedPosition = 1;
                break;
            case R.id.ll_ITF:
            case R.id.tv_ITF:
                //选中的是ITF
                selectedPosition = 8;
                break;
            case R.id.ll_CODE_128:
            case R.id.tv_CODE_128:
                //选中的是CODE_128
                selectedPosition = 4;
                break;
            case R.id.ll_UPC_A:
            case R.id.tv_UPC_A:
                //选中的是UPC_A
                selectedPosition = 14;
                break;
            case R.id.ll_EAN_8:
            case R.id.tv_EAN_8:
                //选中的是EAN_8
                selectedPosition = 6;
                break;
            case R.id.ll_EAN_13:
            case R.id.tv_EAN_13:
                //选中的是EAN_13
                selectedPosition = 7;
                break;
        }
        return selectedPosition;
    }

    private int getCodeSelectedPosition() {
        // Returns 0 only when mViewId is ll_text; every other id, including ll_text_code and the
        // URL ids, gives 1. setCodeView does not update mViewId, so the result depends on the id
        // given at construction.
        return mViewId == R.id.ll_text ? 0 : 1;
    }

    /**
     * Builds a character filter per format. Each filter scans the inserted range; if any character
     * falls outside the allowed set, it returns an empty string and the whole insertion is
     * rejected, so pasting "AB!" into CODE_128 inserts nothing. Returning null keeps the insertion
     * unchanged.
     */
    private InputFilter getInputFilter(int codeType) {
        if (codeType == 2) {
            return new InputFilter() {
                public final boolean isLetter(char c) {
                    // CODE_39 accepts uppercase letters only; lowercase letters are rejected, not
                    // converted.
                    return c >= 'A' && c <= 'Z';
                }

                public final boolean isDigit(char c) {
                    return c >= '0' && c <= '9';
                }

                public final boolean isSymbol(char c) {
                    return "+-*/%$.".contains(String.valueOf(c));
                }

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (!(isDigit(currentChar) || isLetter(currentChar) || isSymbol(currentChar))) {
                            return "";
                        }
                    }
                    return null;
                }
            };
        } else if (codeType == 1) {
            return new InputFilter() {
                public final boolean isLetter(char c) {
                    // CODABAR accepts A to D in either case; the confirm step uppercases them.
                    return c >= 'A' && c <= 'D' || c >= 'a' && c <= 'd';
                }

                public final boolean isDigit(char c) {
                    return c >= '0' && c <= '9';
                }

                public final boolean isSymbol(char c) {
                    return "-./:+$".contains(String.valueOf(c));
                }

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (!(isDigit(currentChar) || isLetter(currentChar) || isSymbol(currentChar))) {
                            return "";
                        }
                    }
                    return null;
                }
            };
        } else if (codeType == 8) {
            // ITF, UPC_A, EAN_8 and EAN_13 take digits only; their lengths are capped by the
            // LengthFilter that setBarcodeView adds alongside.
            return new InputFilter() {

                public final boolean isDigit(char c) {
                    return c >= '0' && c <= '9';
                }

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (!isDigit(currentChar)) {
                            return "";
                        }
                    }
                    return null;
                }
            };
        } else if (codeType == 14) {
            return new InputFilter() {

                public final boolean isDigit(char c) {
                    return c >= '0' && c <= '9';
                }

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (!isDigit(currentChar)) {
                            return "";
                        }
                    }
                    return null;
                }
            };

        } else if (codeType == 6) {
            return new InputFilter() {
                public final boolean isDigit(char c) {
                    return c >= '0' && c <= '9';
                }

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (!isDigit(currentChar)) {
                            return "";
                        }
                    }
                    return null;
                }
            };
        } else if (codeType == 7) {
            return new InputFilter() {

                public final boolean isDigit(char c) {
                    return c >= '0' && c <= '9';
                }

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (!isDigit(currentChar)) {
                            return "";
                        }
                    }
                    return null;
                }
            };
        } else {
            // The default filter, used for CODE_128 (4), accepts letters of both cases, digits and
            // the symbols + _ * / % $.
            return new InputFilter() {
                public final boolean isLetter(char c) {
                    return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
                }

                public final boolean isDigit(char c) {
                    return c >= '0' && c <= '9';
                }

                public final boolean isSymbol(char c) {
                    return "+_*/%$".contains(String.valueOf(c));
                }

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (!(isDigit(currentChar) || isLetter(currentChar) || isSymbol(currentChar))) {
                            return "";
                        }
                    }
                    return null;
                }
            };
        }
    }

    /**
     * The true flag makes AbsoluteSizeSpan read the size in dip, and the span covers the whole
     * hint, so the hint can differ in size from typed text.
     */
    private void setEditTextHintSize(EditText editText, String hintText, int textSize) {
        SpannableString ss = new SpannableString(hintText);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);//字体大小
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spanStr = new SpannedString(ss);

        editText.setHint(spanStr);
    }

    /**
     * Runs through onClick on every barcode tab tap, including the starting performClick from
     * onCreate.
     */
    public void setBarcodeView(int viewId) {
        // Stores the tab id so that getBarcodeSelectedPosition later maps it to the same type code
        // computed here.
        mViewId = viewId;

        int codeType = 4;

        if (viewId == R.id.tv_CODE_39) {
            //选中的是CODE_39
            codeType = 2;
        } else if (viewId == R.id.tv_CODABAR) {
            //选中的是CODABAR
            codeType = 1;
        } else if (viewId == R.id.tv_ITF) {
            //选中的是ITF
            codeType = 8;
        } else if (viewId == R.id.tv_UPC_A) {
            //选中的是UPC_A
            codeType = 14;
        } else if (viewId == R.id.tv_EAN_8) {
            //选中的是EAN_8
            codeType = 6;
        } else if (viewId == R.id.tv_EAN_13) {
            //选中的是EAN_13
            codeType = 7;
        }

        // When viewId is one of the seven tabs, exactly that tab ends up selected and the other
        // six are cleared.
        mTvCODE39.setSelected(viewId == R.id.tv_CODE_39);
        mTvCODABAR.setSelected(viewId == R.id.tv_CODABAR);
        mTvITF.setSelected(viewId == R.id.tv_ITF);
        mTvCODE128.setSelected(viewId == R.id.tv_CODE_128);
        mTvUPC_A.setSelected(viewId == R.id.tv_UPC_A);
        mTvEAN_8.setSelected(viewId == R.id.tv_EAN_8);
        mTvEAN_13.setSelected(viewId == R.id.tv_EAN_13);

        String hintText = "";

        // Stays 1 with an empty hint only if viewId matches no tab. CODABAR's limit of 50 is
        // tighter than the 80 allowed at confirm, so the filter sets its effective limit.
        int maxLength = 1;

        if (viewId == R.id.tv_CODE_39) {
            maxLength = 80;
            hintText = getResources().getString(R.string.hint_codes_one);
        } else if (viewId == R.id.tv_CODABAR) {
            maxLength = 50;
            hintText = getResources().getString(R.string.hint_codes_three);
        } else if (viewId == R.id.tv_ITF) {
            maxLength = 80;
            hintText = getResources().getString(R.string.hint_codes_two);
        } else if (viewId == R.id.tv_CODE_128) {
            maxLength = 80;
            hintText = getResources().getString(R.string.hint_codes_four);
        } else if (viewId == R.id.tv_UPC_A) {
            maxLength = 11;
            hintText = getResources().getString(R.string.hint_codes_seven);
        } else if (viewId == R.id.tv_EAN_8) {
            maxLength = 7;
            hintText = getResources().getString(R.string.hint_codes_five);
        } else if (viewId == R.id.tv_EAN_13) {
            maxLength = 12;
            hintText = getResources().getString(R.string.hint_codes_six);
        }

        setEditTextHintSize(mEtInputCode, hintText, 14);

        // setFilters replaces the whole previous array, so switching tabs drops the old format's
        // character and length filters.
        InputFilter[] filters = {getInputFilter(codeType), new InputFilter.LengthFilter(maxLength)};
        mEtInputCode.setFilters(filters);
    }

    /**
     * Switches between the text and URL tabs by rewriting the field's scheme prefix and input
     * type; it leaves mViewId unchanged.
     */
    public void setCodeView(int viewId) {
        mTvText.setSelected(viewId == R.id.tv_text);
        mTvURL.setSelected(viewId == R.id.tv_url);

        String inputText = mEtInputCode.getText().toString();
        TextView editText = mEtInputCode;

        if (viewId == R.id.tv_text) {//文本文字
            if (inputText.equals("http://") || inputText.equals("https://")) {
                inputText = "";
            }
        } else {//自定义地址
            if (!inputText.startsWith("http://") && !inputText.startsWith("https://")) {
                inputText = "http://" + inputText;
            }
        }

        editText.setText(inputText);

        // The text tab allows multi-line text; the URL tab uses the URI keyboard variation.
        editText.setInputType(viewId == R.id.tv_text ?
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        // Called after setInputType so the field stays multi-line in both modes.
        editText.setSingleLine(false);

        // Moves the cursor to the end after setText so typing continues after any added prefix.
        mEtInputCode.setSelection(mEtInputCode.getEditableText().length());
    }
}
