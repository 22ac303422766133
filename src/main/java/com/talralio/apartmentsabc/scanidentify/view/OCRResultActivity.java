/*
 * Shows the text recognized from a photo and lets the user edit, resize, proofread, copy, share,
 * save and print it. The intent either names an image and a language code, which starts a fresh
 * recognition through OCRUtils, or names a saved record id, which is loaded from the local cache.
 * The text lives in two views: an editable field, and a read-only copy inside a container. A
 * TextWatcher keeps the copy in step with the field, and setUI and showSoftInput swap which view
 * is visible. Saving, sharing and printing all capture mLlBitMap as a bitmap; printing also
 * branches on the machine type from AppHelper.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnLanguageSelectListener;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnPopupConfirmListener;
import com.talralio.apartmentsabc.scanidentify.view.wiget.InsertEditorPopup;
import com.talralio.apartmentsabc.scanidentify.view.wiget.LanguageSelectPopup;
import com.talralio.apartmentsabc.scanidentify.view.wiget.NumberSeekbar;
import com.talralio.apartmentsabc.scanidentify.view.wiget.OCRZoomImageView;
import com.talralio.apartmentsabc.scanidentify.view.wiget.SharePopup;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.utils.SoftKeyBoardListener;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSavePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.SaveDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.LanguageInfo;
import com.talralio.common.listener.OnSearchCountListener;
import com.talralio.common.listener.system.OnGeLanguageListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.opencv.OpenCVUtils;

import unnamed.EntityDao;
import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.BeanRepository;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupFactory.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.QuestionHtml;
import unnamed.ScanFileHelper;
import unnamed.ThreadUtils;
import unnamed.WebSettingsHelper;

/**
 * Acts as its own header back-click listener and as the callback for the language list request
 * that initData may start.
 */
public class OCRResultActivity extends MyActivity
implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGeLanguageListener {

    @BindView(R.id.iv_ocr_proofread_bitmap)
    OCRZoomImageView iv_ocr_proofread_bitmap;
    @BindView(R.id.ll_orc_result_font)
    LinearLayout ll_orc_result_font;
    @BindView(R.id.ll_orc_result_proofreading)
    LinearLayout ll_orc_result_proofreading;
    @BindView(R.id.ll_orc_result_proofreading_item)
    LinearLayout ll_orc_result_proofreading_item;
    @BindView(R.id.ll_orc_result_font_control_item)
    LinearLayout ll_orc_result_font_control_item;
    @BindView(R.id.ll_show_controller)
    LinearLayout ll_show_controller;
    /**
     * Read-only copy of the result text, shown inside mLlOrcResult; tapping it switches to the
     * editable field.
     */
    @BindView(R.id.mTvOrcResult)
    TextView mTvOrcResult;
    /**
     * Editable result text and the source of truth for copy, share, save and print; its edits are
     * mirrored into mTvOrcResult.
     */
    @BindView(R.id.tv_orc_result)
    EditText tv_orc_result;
    @BindView(R.id.tv_language_select)
    TextView tv_language_select;
    @BindView(R.id.seekbar)
    NumberSeekbar seekbar;
    @BindView(R.id.iv_save_orc)
    ImageView iv_save_orc;
    @BindView(R.id.iv_orc_insert_edit)
    ImageView iv_orc_insert_edit;
    /**
     * Container for the read-only text; it is visible whenever editing is off, as set by
     * showSoftInput(false).
     */
    @BindView(R.id.ll_orc_result)
    LinearLayout mLlOrcResult;
    @BindView(R.id.img_back_home)
    ImageView mImgBackHome;
    @BindView(R.id.iv_orc_result_shared)
    ImageView iv_orc_result_shared;
    @BindView(R.id.iv_orc_result_print)
    ImageView iv_orc_result_print;
    @BindView(R.id.ll_orc_result_copy)
    LinearLayout ll_orc_result_copy;
    @BindView(R.id.orc_result_title_view)
    HomeHeaderView orc_result_title_view;
    @BindView(R.id.scroll_contain)
    ScrollView scroll_contain;
    @BindView(R.id.mLlTools)
    LinearLayout mLlTools;
    /**
     * Layout that is captured as a bitmap for saving, sharing and bitmap printing; its width also
     * sets the WebView font scale.
     */
    @BindView(R.id.mLlBitMap)
    LinearLayout mLlBitMap;
    @BindView(R.id.item_vip_img)
    ImageView itemVipImg;
    /**
     * Only shown for machine types 8 and 2, where it renders the text as HTML before it is turned
     * into a PDF.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Decoded source image, passed to saveScanRecord alongside the capture and recycled in
     * onDestroy.
     */
    private Bitmap mBitmap;
    /**
     * Latest capture of mLlBitMap, written by the layout callback in saveOcrBitmapByView and read
     * by the share callbacks after the capture.
     */
    private Bitmap mShareBitmap;
    private String imageUrl;
    /**
     * Saved record when the screen was opened from history, otherwise null until the first
     * database save; each later save passes it back in and keeps the returned record.
     */
    private ScanIdentifyBean mRecognitionEntity;
    /**
     * True until a save succeeds or the user discards on exit; onBackClick uses it to decide
     * whether to ask to save.
     */
    private boolean needSave;
    private OCRUtils ocr;
    /**
     * One-based language code as a string; updateOcr receives it minus one, so the default "1"
     * becomes index 0.
     */
    private String ocrCode;
    /**
     * Current font size in sp, always equal to mProgress + MIN_TEXT_SIZE once the seekbar has
     * reported a change.
     */
    private int textSize;
    /**
     * Smallest font size in sp; seekbar progress 0 maps to this size.
     */
    private final int MIN_TEXT_SIZE = 8;
    /**
     * Seekbar progress mirrored here so the plus and minus buttons can step it without reading the
     * seekbar.
     */
    private int mProgress;
    /**
     * Read from the "ocrType" extra; when true and the server reports a count above zero,
     * recognition uses the accurate mode.
     */
    private boolean mIsHeight;
    private ServerApi api;
    private List<LanguageInfo.LanguageModel> languageModels;
    private boolean isWrong;
    /**
     * Name the record is saved under; it is empty for a fresh scan until the first save, which is
     * how showSaveDialog tells a new record from an edit.
     */
    private String fileName;
    private boolean mIsNewWrongPrint;
    private boolean mIsPageFinished;

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ocr_result;
    }

    /**
     * Reads the intent, loads or starts the recognition, and sets up the font size and seekbar,
     * which must follow the text size chosen here.
     */
    @Override
    public void initData() {
        api = new ServerApi(this);
        EntityDao<ScanIdentifyBean> localSaveBeanCache = BeanRepository.getInstance().getScanIdentifyCache();

        imageUrl = getIntent().getStringExtra("image_url");
        ocrCode = getIntent().getStringExtra("code");
        // -1 marks a fresh scan; any other value is the id of a saved record in the scan cache.
        long bitmapSourceType = getIntent().getLongExtra("bitmapSourceType", -1);

        // Missing or empty code falls back to "1", which selects language index 0.
        if (TextUtils.isEmpty(ocrCode)) {
            ocrCode = "1";
        }

        needSave = true;
        mBitmap = ImageUtils.decodeBitmapFromPath(imageUrl);

        seekbar.setMinValue(MIN_TEXT_SIZE);
        // Progress runs from 0 to 56, so sizes run from 8 to 64 sp; this matches the 64 sp limit
        // checked in addFontSize.
        seekbar.setMax(MIN_TEXT_SIZE + 48);

        if (bitmapSourceType == -1) {
            textSize = 16;
            // Fresh scans start at 16 sp and run recognition right away, with the one-based code
            // turned into a zero-based index.
            updateOcr(Integer.valueOf(ocrCode) - 1);
        } else {
            mRecognitionEntity = localSaveBeanCache.load(bitmapSourceType);

            // A missing record, or one whose time is 0, is treated as corrupt; the screen shows a
            // toast and closes before any views are set.
            if (mRecognitionEntity == null || mRecognitionEntity.getTime() == 0) {
                showToast("数据异常");
                finish();
                return;
            }

            textSize = mRecognitionEntity.getTextSize();
            fileName = mRecognitionEntity.getFileName();
            String ocrContent = mRecognitionEntity.getOcrContent();
            mTvOrcResult.setText(ocrContent);
            tv_orc_result.setText(ocrContent);
        }

        // A size the user dragged to earlier overrides both the default and the saved record's
        // size; 0 means none was stored.
        int OCRResultTextSize = PreferenceStore.getInt(this, SPKey.OCR_RESULT_TEXT_SIZE.getKey(), 0);

        if (OCRResultTextSize > 0) {
            textSize = OCRResultTextSize;
        }

        mTvOrcResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv_orc_result.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Example: a size of 16 sp gives progress 8.
        mProgress = textSize - MIN_TEXT_SIZE;
        seekbar.setProgress(mProgress);
        languageModels = MyApplication.languageList;

        // The language list is shared through MyApplication; it is only requested when empty, and
        // onGetLanguage fills both copies.
        if (languageModels == null || languageModels.size() <= 0) {
            api.getLanguage(this);
        }
    }

    @Override
    public void initListener() {
        setSoftKeyListener();
        orc_result_title_view.setOnHomeHeadLeftClickListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps mProgress and textSize in step with every change, including the
                // setProgress calls made by the plus and minus buttons.
                mProgress = progress;
                textSize = progress + MIN_TEXT_SIZE;
                tv_orc_result.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                mTvOrcResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                Logger2.d("setOnSeekBarChangeListener_onProgressChanged：fromUser = " + fromUser);

                // Only drags made by the user store the size; programmatic setProgress calls
                // report fromUser as false, so they are not stored.
                if (fromUser) {
                    PreferenceStore.putInt(OCRResultActivity.this, SPKey.OCR_RESULT_TEXT_SIZE.getKey(), textSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.d("setOnSeekBarChangeListener_onStopTrackingTouch");
            }
        });
        // Tapping either the container or the read-only text enters edit mode: it hides the copy,
        // enables the field and asks for the keyboard.
        mLlOrcResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlOrcResult.setVisibility(View.GONE);
                tv_orc_result.setVisibility(View.VISIBLE);
                tv_orc_result.setEnabled(true);
                tv_orc_result.setFocusable(true);
                tv_orc_result.setFocusableInTouchMode(true);
                tv_orc_result.setClickable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(tv_orc_result, InputMethodManager.SHOW_FORCED);
            }
        });
        mTvOrcResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlOrcResult.setVisibility(View.GONE);
                tv_orc_result.setVisibility(View.VISIBLE);
                tv_orc_result.setEnabled(true);
                tv_orc_result.setFocusable(true);
                tv_orc_result.setFocusableInTouchMode(true);
                tv_orc_result.setClickable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(tv_orc_result, InputMethodManager.SHOW_FORCED);
            }
        });
        tv_orc_result.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the full field text on every change, so the read-only view, which is what
                // gets captured, always matches the edits.
                mTvOrcResult.setText(tv_orc_result.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Binds views first, because all later setup here and in initData uses the bound fields.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        ocr = new OCRUtils();
        //接入初始化
        OCRUtils.initAccessToken(this);
        // Starts in read-only mode, with the keyboard hidden and the container shown.
        showSoftInput(false);
        seekbar.setType(NumberSeekbar.TYPE_VALUE);
        isWrong = getIntent().getBooleanExtra("isWrong", false);
        mIsHeight = getIntent().getBooleanExtra("ocrType", false);
        mIsNewWrongPrint = getIntent().getBooleanExtra("is_new_wrong_print", false);
        boolean showBackHome = getIntent().getBooleanExtra("SHOW_BACK_HOME", false);
        mImgBackHome.setVisibility(showBackHome ? View.VISIBLE : View.GONE);

        // 打印机的处理位置
        int machineType = AppHelper.getMachineType(this);
        mWebView.setVisibility(View.GONE);

        // Machine type 4 keeps share and print but hides save, insert-to-editor and font controls,
        // and swaps the print icon.
        if (machineType == 4) {
            iv_save_orc.setVisibility(View.GONE);
            iv_orc_insert_edit.setVisibility(View.GONE);
            ll_orc_result_font.setVisibility(View.GONE);
            iv_orc_result_print.setImageResource(R.mipmap.ic_ocr_result_word_print);
        } else if (machineType == 8 || machineType == 2) {
            iv_orc_result_shared.setVisibility(View.GONE);
            iv_save_orc.setVisibility(View.GONE);
            iv_orc_insert_edit.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            itemVipImg.setVisibility(View.VISIBLE);
            initWebView();
        }
    }

    /**
     * Adds the WebView settings needed for PDF output on top of the shared helper's defaults.
     */
    public void initWebView() {
        // 禁止长按文字复制
        mWebView.setLongClickable(true);
        // Consuming every long press keeps the WebView from starting a text selection.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettingsHelper webSettingsHelper = WebSettingsHelper.getInstance();
        WebSettings webSettings = webSettingsHelper.applySettings(this, mWebView);
        webSettings.setGeolocationEnabled(true);
    }

    /**
     * Lets the user send the text either to the sticker editor or to the text editor tab.
     */
    @OnClick({R.id.iv_orc_insert_edit})
    public void insertOcrToEditor() {
        if (ClickUtils.isFastClick(R.id.iv_orc_insert_edit)) {
            return;
        }
        AppHelper.hideKeyboardForActivity(this);
        InsertEditorPopup insertEditorPopup =
        new InsertEditorPopup(this, new OnPopupConfirmListener() {
            @Override
            public void shareConfirmListener(int type) {
                // Type 0 first saves a capture of the scroll view; the sticker editor only opens
                // if that save returns a bitmap.
                if (type == 0) {
                    Bitmap bitmap =
                    ScanFileHelper.saveBitmap(ScanFileHelper.captureScrollView(scroll_contain), "editor_temp");

                    if (bitmap != null) {
                        String key = SPKey.FONT_SIZE.getKey(OCRResultActivity.class.getSimpleName());
                        // getTextSize returns pixels, so the stored value is in px rather than the
                        // sp used by textSize.
                        PreferenceStore.putInt(OCRResultActivity.this, key, (int) tv_orc_result.getTextSize());
                        Intent intent = new Intent(OCRResultActivity.this, StickerActivity.class);
                        intent.putExtra("ocr_text", tv_orc_result.getText().toString());
                        intent.putExtra("SHOW_BACK_HOME", true);
                        jump(intent, false);
                    }
                } else {
                    Intent intent = new Intent(OCRResultActivity.this, TextHomeActivity.class);
                    intent.putExtra("ocr_text", tv_orc_result.getText().toString());
                    // Any other type opens the text home screen on tab 1 with the current text.
                    intent.putExtra("fragment_tab", 1);
                    intent.putExtra("SHOW_BACK_HOME", true);
                    jump(intent, false);
                }
            }
        });
        new PopupBuilder(this)
        .dismissOnBackPressed(Boolean.FALSE)
        .dismissOnTouchOutside(Boolean.FALSE)
        .asCustom(insertEditorPopup)
        .show();
    }

    /**
     * Prints the text by one of two routes: a PDF built from the WebView for machine types 8 and
     * 2, or the printer checks from PrinterHelper for other types.
     */
    @OnClick(R.id.iv_orc_result_print)
    public void printResult() {
        if (ClickUtils.isFastClick(R.id.iv_orc_result_print)) {
            return;
        }

        // 记录新错题机的打印
        if (mIsNewWrongPrint) {
            EventTracker.getInstance().onEvent("错题机_新错题打印_文字识别_打印");
        }

        AppHelper.hideKeyboardForActivity(this);

        int machineType = AppHelper.getMachineType(this);
        if (machineType == 8 || machineType == 2) {
            showLoading(false);
            // The loading state shown here is cleared in webViewToPdf when the PDF save ends,
            // whether it fails, is cancelled or succeeds.
            setWebViewContent();
        } else {
            PrinterHelper.getInstance()
            .checkPrintDevice(this, true, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean item) {
                    // The first callback opens the Flutter brush page with type 2 and the text,
                    // but only when the text is not empty.
                    if (!TextUtils.isEmpty(tv_orc_result.getText().toString())) {
                        HashMap<String, Object> code =
                        AppHelper.buildWebRequestParams(OCRResultActivity.this, PrinterHelper.getInstance().getDeviceType(OCRResultActivity.this));
                        code.put("type", 2);
                        code.put("content", tv_orc_result.getText().toString());
                        FlutterBoost.instance().open("mBrushPage", code);
                    }
                }
            }, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean item) {
                    // The second callback shows the machine switch popup when printing is allowed,
                    // and otherwise captures the view and opens PrintActivity.
                    if (PrintManager2.getInstance().checkPrintReady(OCRResultActivity.this)) {
                        if (PrinterHelper.getInstance().isPrintAllowed(OCRResultActivity.this)) {
                            int typeMachine = PrinterHelper.getInstance().getMachineType(OCRResultActivity.this);
                            int machineType5 =
                            PreferenceStore.getBoolean(OCRResultActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(OCRResultActivity.this)), false) ? 102 : 103;
                            boolean opend =
                            PreferenceStore.getBoolean(OCRResultActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                            // Uses popup type 100 when the printer type is 3 and either the app
                            // machine type is 3 or the hint flag is unset; otherwise uses 102 in
                            // study mode and 103 outside it.
                            int finalMachineType =
                            typeMachine == 3 && (AppHelper.getMachineType(OCRResultActivity.this) == 3 || !opend) ? 100 : machineType5;
                            CustomSwitchMachinePopup customSwitchMachinePopup =
                            new CustomSwitchMachinePopup(OCRResultActivity.this, finalMachineType);
                            new PopupBuilder(OCRResultActivity.this)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(customSwitchMachinePopup)
                            .show();
                        } else {
                            onDealPrint();
                        }
                    }
                }
            });
        }

        // Runs after either branch has started, and only for error-question scans on machine type
        // 0.
        if (isWrong && machineType == 0) {
            AnalyticsTracker.getInstance().onEvent(this, "dyct_pt_wbsb_dy", "错题机_打印错题_拍题_文本识别_打印");
        }
    }


    /**
     * Offers three share formats: share 2 writes a text file, share 1 builds a one-page PDF from a
     * capture, and any other value opens an image preview of the capture.
     */
    @OnClick({R.id.iv_orc_result_shared})
    public void shareOCR() {
        if (ClickUtils.isFastClick(R.id.iv_orc_result_shared)) {
            return;
        }
        AppHelper.hideKeyboardForActivity(this);
        SharePopup popup = new SharePopup(this, true, new OnPopupConfirmListener() {
            @Override
            public void shareConfirmListener(int share) {
                if (share == 2) {
                    showLoading(false);
                    // Writes the file off the UI thread and only builds the share intent back on
                    // the UI thread; the timestamp name keeps each export distinct.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fileName = System.currentTimeMillis() + ".txt";
                            File file = ScanFileHelper.saveTextFile(tv_orc_result.getText().toString(), fileName);

                            if (file != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The content URI uses the authority made from the package
                                        // name plus ".fileprovider", so that provider must cover
                                        // the folder ScanFileHelper writes to.
                                        Uri imageUri = FileProvider.getUriForFile(OCRResultActivity.this, MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
                                        Intent i = new Intent(Intent.ACTION_SEND);
                                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        i.setType("*/*");
                                        startActivity(Intent.createChooser(i, "TXT分享"));
                                        disLoading();
                                    }
                                });
                            } else {
                                disLoading();
                                showToast("保存失败");
                            }
                        }
                    }).start();
                } else if (share == 1) {
                    showLoading(false);
                    // The PDF is built inside onSaveClick, which saveOcrBitmapByView calls on its
                    // worker thread; that is why the share intent is posted to the UI thread.
                    saveOcrBitmapByView("share_temp", false, false, new SaveDialog.OnDialogSaveListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSaveClick(String text) {
                            if (mShareBitmap != null) {
                                List<Bitmap> list = new ArrayList<>();
                                list.add(mShareBitmap);
                                String fileName = System.currentTimeMillis() + ".pdf";
                                File file = ScanFileHelper.exportPdf(list, ScanFileHelper.SHARE_DIR, fileName);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (file == null) { // the PDF could not be written
                                            disLoading();
                                            showToast("保存失败");
                                            return;
                                        }
                                        Uri imageUri = FileProvider.getUriForFile(OCRResultActivity.this, MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
                                        Intent i = new Intent(Intent.ACTION_SEND);
                                        i.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        i.setType("*/*");
                                        startActivity(Intent.createChooser(i, "PDF分享"));
                                        disLoading();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    saveOcrBitmapByView("share_temp", false, false, new SaveDialog.OnDialogSaveListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSaveClick(String text) {

                            if (mShareBitmap != null) {
                                // The path reuses the "share_temp" name passed to the capture, so
                                // the preview screen reads the image just saved.
                                String path = ScanFileHelper.SHARE_DIR + "/share_temp.jpg";
                                Intent intent = new Intent(OCRResultActivity.this, ImagePreviewShareActivity.class);
                                intent.putExtra("imgUrl", path);
                                jump(intent, false);
                            }
                        }
                    });
                }
            }
        });
        new PopupBuilder(this).asCustom(popup).show();
    }

    /**
     * Saves without closing the screen, using the same name dialog as the exit prompt.
     */
    @OnClick({R.id.iv_save_orc})
    public void saveOCRBitmap() {
        if (ClickUtils.isFastClick(R.id.iv_save_orc)) {
            return;
        }

        AppHelper.hideKeyboardForActivity(this);
        showSaveDialog(false, true);
    }

    @OnClick({R.id.img_back_home})
    public void onBackHomeClick() {
        if (ClickUtils.isFastClick(R.id.img_back_home)) {
            return;
        }

        AppHelper.hideKeyboardForActivity(this);
        ActivityStack.getInstance().returnTo(Main6Activity.class);
    }

    @OnClick({R.id.tv_language_select})
    public void showLanguageSelect() {

        if (ClickUtils.isFastClick(R.id.tv_language_select)) {
            return;
        }

        // Changing language requires login; users who are not logged in get the login popup
        // instead.
        if (TextUtils.isEmpty(getUsrId())) {
            loginPopup();
        } else {
            LanguageSelectPopup languageSelectPopup = new LanguageSelectPopup(this, languageModels, new OnLanguageSelectListener() {
                @Override
                public void languageSelectListener(String name, String code) {
                    showLoading(false);
                    tv_language_select.setText(name);
                    // The popup returns a one-based code string; updateOcr takes it minus one and
                    // runs recognition again on the original image.
                    ocrCode = code;
                    updateOcr(Integer.valueOf(ocrCode) - 1);
                }
            });

            new PopupBuilder(this)
            .dismissOnBackPressed(Boolean.FALSE)
            .dismissOnTouchOutside(Boolean.FALSE)
            .asCustom(languageSelectPopup)
            .show();
        }
    }

    @OnClick({R.id.iv_ocr_add_font})
    public void addFontSize() {
        // The bound of 64 sp matches seekbar progress 56, so the step cannot pass the seekbar
        // maximum; the listener then updates textSize.
        if (textSize < MIN_TEXT_SIZE + 56) {
            seekbar.setProgress(++mProgress);
        }
    }

    @OnClick({R.id.iv_ocr_reduce_font})
    public void reduceFontSize() {
        // Stops at 8 sp, which is progress 0.
        if (textSize > MIN_TEXT_SIZE) {
            seekbar.setProgress(--mProgress);
        }
    }

    @OnClick(R.id.ll_orc_result_font)
    public void controlFontSize() {
        if (ClickUtils.isFastClick(R.id.ll_orc_result_font)) {
            return;
        }

        setUI(1);
    }

    @OnClick(R.id.ll_orc_result_proofreading)
    public void proofreadText() {
        if (ClickUtils.isFastClick(R.id.ll_orc_result_proofreading)) {
            return;
        }

        AppHelper.hideKeyboardForActivity(this);
        setUI(2);
    }

    @OnClick(R.id.ll_orc_result_copy)
    public void copyText() {
        if (ClickUtils.isFastClick(R.id.ll_orc_result_copy)) {
            return;
        }

        ClipboardManager systemService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", tv_orc_result.getText());
        systemService.setPrimaryClip(mClipData);
        showToast("已复制到剪切板");
        // Index 0 falls into setUI's default branch, closing any open panel after the copy.
        setUI(0);
    }

    @OnClick(R.id.ll_show_controller)
    public void hideControlView() {
        if (ClickUtils.isFastClick(R.id.ll_show_controller)) {
            return;
        }

        // Tapping the panel overlay closes the panels and returns to read-only mode.
        setUI(-1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10001 with RESULT_OK re-enters the print flow; here the popup type is 100 only
        // when both machine type readings are 3, and the hint flag is not checked.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // 打印机的处理位置
                int machineType = AppHelper.getMachineType(this);

                if (machineType == 8 || machineType == 2) {
                    showLoading(false);
                    setWebViewContent();
                } else {
                    if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                        int typeMachine = PrinterHelper.getInstance().getMachineType(this);
                        int machineType5 =
                        PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false) ? 102 : 103;

                        int finalMachineType =
                        typeMachine == 3 && AppHelper.getMachineType(OCRResultActivity.this) == 3 ? 100 : machineType5;
                        CustomSwitchMachinePopup customSwitchMachinePopup =
                        new CustomSwitchMachinePopup(this, finalMachineType);
                        new PopupBuilder(this)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(customSwitchMachinePopup)
                        .show();
                    } else {
                        // Stops without printing when the device check fails.
                        if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                            return;
                        }

                        onDealPrint();
                    }
                }
            }
        }
    }

    /**
     * Captures the result layout and hands it to PrintActivity for bitmap printing.
     */
    private void onDealPrint() {
        boolean cursorVisible = tv_orc_result.isCursorVisible();

        // Hides the cursor during the capture so it does not appear in the printed image, then
        // restores it only if it was visible.
        if (cursorVisible) {
            tv_orc_result.setCursorVisible(false);
        }

        Bitmap captureView = ImageUtils.captureView(mLlBitMap);
        // The OpenCV cache and the print manager each get their own mutable copy, while the print
        // manager also keeps the original capture.
        OpenCVUtils.setCachedBitmap(captureView.copy(captureView.getConfig(), true));
        PrintBitmapManager.getInstance().setBitmapCopy(captureView.copy(captureView.getConfig(), true), false);
        PrintBitmapManager.getInstance().setBitmap(captureView, false);
        Intent intent = new Intent(this, PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("flyod_type", 1);
        intent.putExtra("editModel", 2);
        startActivity(intent);

        if (cursorVisible) {
            tv_orc_result.setCursorVisible(true);
        }
    }

    /**
     * Ties the panels to the keyboard: when the keyboard closes, the panels reset unless the
     * proofreading tab is visible on screen; when it opens, the proofreading image panel is
     * hidden.
     */
    private void setSoftKeyListener() {
        SoftKeyBoardListener.attachListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                boolean shown = ll_orc_result_proofreading.isShown();

                if (!shown) {
                    setUI(-1);
                }
            }

            @Override
            public void keyBoardShow(int height) {
                ll_orc_result_proofreading_item.setVisibility(View.GONE);
            }
        });
    }


    //设置模式
    private void setUI(int index) {
        //展示字体设置
        if (index == 1) {
            ll_show_controller.setVisibility(View.VISIBLE);
            ll_orc_result_proofreading_item.setVisibility(View.GONE);
            ll_orc_result_font_control_item.setVisibility(View.VISIBLE);
            ll_orc_result_font.setBackgroundColor(ContextCompat.getColor(this, R.color.b_FAFAFA));
            ll_orc_result_proofreading.setBackgroundColor(ContextCompat.getColor(this, R.color.f_FAFAFA));
            showSoftInput(false);
        } else if (index == 2) {
            //校对文本
            ll_show_controller.setVisibility(View.VISIBLE);
            ll_orc_result_proofreading_item.setVisibility(View.VISIBLE);
            ll_orc_result_font_control_item.setVisibility(View.GONE);
            ll_orc_result_font.setBackgroundColor(ContextCompat.getColor(this, R.color.f_FAFAFA));
            ll_orc_result_proofreading.setBackgroundColor(ContextCompat.getColor(this, R.color.b_FAFAFA));
            Bitmap bitmap;
            // A reopened record shows its stored thumbnail for proofreading; a fresh scan decodes
            // the original image path again.
            if (mRecognitionEntity != null) {
                bitmap = ImageUtils.decodeBitmapFromPath(mRecognitionEntity.getThumbnailPath());
            } else {
                bitmap = ImageUtils.decodeBitmapFromPath(imageUrl);
            }
            iv_ocr_proofread_bitmap.setImageBitmap(bitmap);
            showSoftInput(false);
        } else {
            ll_show_controller.setVisibility(View.GONE);
            ll_orc_result_proofreading_item.setVisibility(View.GONE);
            ll_orc_result_font_control_item.setVisibility(View.GONE);
            ll_orc_result_font.setBackgroundColor(ContextCompat.getColor(this, R.color.f_FAFAFA));
            ll_orc_result_proofreading.setBackgroundColor(ContextCompat.getColor(this, R.color.f_FAFAFA));
            showSoftInput(false);
        }
    }

    //保存文件并且更新记录到数据库
    private void showSaveDialog(boolean isNeedFinish, boolean isEdit) {
        CustomSavePopup customSaveDialog = new CustomSavePopup(this, fileName, new CustomSavePopup.OnDialogSaveListener() {
            @Override
            public void onCancel() {
                // Cancel on the exit prompt discards the changes: needSave is cleared before
                // finish so the prompt does not appear again.
                if (isNeedFinish) {
                    needSave = false;
                    finish();
                }
            }

            @Override
            public void onSaveClick(String fileName) {
                // Checked before fileName is overwritten, so it tells whether this record already
                // had a name; it is passed on as the isEdit flag of the save.
                boolean hasFileName = !TextUtils.isEmpty(OCRResultActivity.this.fileName);

                if (TextUtils.isEmpty(fileName)) {
                    // An empty entry falls back to the default name "文字识别".
                    OCRResultActivity.this.fileName = "文字识别";
                } else {
                    OCRResultActivity.this.fileName = fileName;
                }

                saveOcrBitmapByView("edit_temp", true, hasFileName, new SaveDialog.OnDialogSaveListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSaveClick(String imgName) {
                        // Runs on the worker thread from saveOcrBitmapByView after the image file
                        // was written.
                        needSave = false;
                        showToast("保存成功");

                        if (isNeedFinish) {
                            finish();
                        }
                    }
                });
            }
        });
        new PopupBuilder(this)
        .hasShadowBg(true)
        .setPopupCallback(new PopupDismissListener() {
            @Override
            public void beforeDismiss(BasePopupView popupView) {
                super.beforeDismiss(popupView);
                // Hides the keyboard opened for the name input before the popup goes away.
                KeyboardUtils.hideSoftInput(mLlBitMap);
            }
        })
        .dismissOnTouchOutside(Boolean.FALSE)
        .dismissOnBackPressed(Boolean.FALSE)
        .asCustom(customSaveDialog)
        .show();
    }

    //保存图片
    private void saveOcrBitmapByView(String tempName, boolean isSaveDb, boolean isEdit, SaveDialog.OnDialogSaveListener onDialogSaveListener) {
        // Records whether the editable field is showing, so the view swap below can be undone
        // after the capture.
        boolean shown = tv_orc_result.isShown();

        // Swapping the two text views forces a new layout; the global layout listener below
        // captures the result of that layout.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    mLlOrcResult.setVisibility(View.VISIBLE);
                    tv_orc_result.setVisibility(View.GONE);
                } else {
                    mLlOrcResult.setVisibility(View.GONE);
                    tv_orc_result.setVisibility(View.VISIBLE);
                }
            }
        });


        mLlBitMap
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once so each call captures only once, even though layouts keep
                // firing.
                mLlBitMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mShareBitmap = ImageUtils.captureView(mLlBitMap);

                if (mShareBitmap != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String text = tv_orc_result.getText().toString();

                            // Puts back the visibility that was in place before the capture.
                            if (shown) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLlOrcResult.setVisibility(View.GONE);
                                        tv_orc_result.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLlOrcResult.setVisibility(View.VISIBLE);
                                        tv_orc_result.setVisibility(View.GONE);
                                    }
                                });
                            }

                            Bitmap done = ScanFileHelper.saveBitmap(mShareBitmap, tempName);

                            if (done != null) {
                                if (isSaveDb) {
                                    // Saves the capture, the original image, name, text, font size
                                    // and language code; the record passed in is updated, or a new
                                    // one is created when it is null.
                                    mRecognitionEntity = ScanFileHelper.saveScanRecord(mShareBitmap, mBitmap, fileName, text, 1, textSize, ocrCode, isEdit, 0, 0, 0, 0, mRecognitionEntity);
                                }

                                if (onDialogSaveListener != null) {
                                    // Called with an empty string; the callers ignore the argument
                                    // and read mShareBitmap or the fields instead.
                                    onDialogSaveListener.onSaveClick("");
                                }
                            } else {
                                showToast("保存图片失败");
                            }
                        }
                    }).start();
                } else {
                    // When the capture returns null, the read-only view is left showing and no
                    // callback runs.
                    mLlOrcResult.setVisibility(View.VISIBLE);
                    tv_orc_result.setVisibility(View.GONE);
                    showToast("保存图片失败");
                }
            }
        });
    }

    /**
     * Renders the current text as HTML in the WebView; once the page has loaded, it is converted
     * to a PDF.
     */
    private void setWebViewContent() {
        // 打印机的处理位置
        int machineType = AppHelper.getMachineType(this);

        if (machineType == 8 || machineType == 2) {
            String tvHp = mTvOrcResult.getText().toString();
            // Scale is the layout width in pixels divided by 210. Example: a width of 1050 px
            // gives 5, so 16 sp becomes (16 / 5) * 2 = 6.4 as the HTML font size.
            float scale = mLlBitMap.getWidth() / 210f;

            float finalTextSize = (textSize / scale) * 2;
            // 识别文本按纯文本插入页面
            String fontHtml = QuestionHtml.wrapHtmlWithFont(finalTextSize, TextUtils.htmlEncode(tvHp).replaceAll("\n", "</br>"));

            mWebView.loadDataWithBaseURL("file:///android_asset/", fontHtml, "text/html", "utf-8", null);
            // The load is asynchronous, so this client still receives the finished event for the
            // page loaded above.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    webViewToPdf();
                }
            });
        }
    }

    private void webViewToPdf() {

        // Waits 200 ms after the page finishes before printing it to PDF.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Prints to a temporary PDF file; every outcome ends in disLoading, clearing the
                // loading state from printResult or onActivityResult.
                File file = FileUtils3.temporaryPdfFile();

                PaperUtils.printWebViewToPdf(ActivityStack.getInstance().currentActivity(), mWebView, file.getPath(), new PaperUtils.OnSaveSuccessListener() {
                    @Override
                    public void saveCancel() {
                        Logger2.d("WebView To Pdf Save Cancel");
                        disLoading();
                    }

                    @Override
                    public void saveFaild() {
                        Logger2.d("WebView To Pdf Save Faild");
                        disLoading();
                    }

                    @Override
                    public void saveSuccess() throws IOException {
                        int machineType = AppHelper.getMachineType(OCRResultActivity.this);

                        // Type 8 opens the file preview with the stored device address, or an
                        // empty address when no device info was saved; type 2 opens the cloud box
                        // preview instead.
                        if (machineType == 8) {
                            DevInfo deviceId = PreferenceStore.getObjectAs(OCRResultActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            String address = deviceId != null ? deviceId.getAddress() : "";
                            FlutterBoostRouter.openFilePreview(OCRResultActivity.this, file.getPath(), 0, address, "文字识别");
                        } else if (machineType == 2) {
                            FlutterBoostRouter.openCloudBoxFilePreview(OCRResultActivity.this, file.getPath(), null, 0, 0, "WZSB", "文字识别");
                        }

                        disLoading();
                    }
                });
            }
        }, 200);
    }


    /**
     * The parameter is the zero-based language index and shadows the field, which still holds the
     * one-based code being logged.
     */
    private void updateOcr(int ocrCode) {
        Logger2.print("!!!==ocr:" + this.ocrCode);
        showLoading(false);
        String languageStr = initLanguage(this, ocrCode);

        // The server count picks the engine: accurate mode when the count is above zero and
        // mIsHeight is set, general mode otherwise.
        api.getOCRCount(new OnSearchCountListener() {
            @Override
            public void onSearchCount(int count) {
                if (count > 0 && mIsHeight) {
                    ocr.recognizeAccurate(OCRResultActivity.this, languageStr, imageUrl, new OCRUtils.OnOCRResultListener() {
                        @Override
                        public void onOCRResult(int time, String fileName, String content) {
                            // Records usage and clears loading before the empty check, so an empty
                            // result only shows "无法识别" and leaves the current text as it was.
                            api.recordModuleUsage(time, 5);
                            disLoading();

                            if (TextUtils.isEmpty(content)) {
                                showToast("无法识别");
                                return;
                            }

                            mTvOrcResult.setText(content);
                            tv_orc_result.setText(content);
                        }
                    });
                } else {
                    ocr.recognizeGeneral(OCRResultActivity.this, languageStr, imageUrl, new OCRUtils.OnOCRResultListener() {
                        @Override
                        public void onOCRResult(int time, String fileName, String content) {
                            // The general-mode result is handled on the UI thread before the views
                            // are touched.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    api.recordModuleUsage(time, 5);
                                    disLoading();

                                    if (TextUtils.isEmpty(content)) {
                                        showToast("无法识别");
                                        return;
                                    }

                                    mTvOrcResult.setText(content);
                                    tv_orc_result.setText(content);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps a zero-based language index to an entry of the languageCodes array, and sets the label
     * from the languages array at the same position.
     */
    private String initLanguage(Context context, int ocrCode) {
        String[] languageCodeStrings = context.getResources().getStringArray(R.array.languageCodes);
        String[] languageStrings = context.getResources().getStringArray(R.array.languages);
        String languageStr;

        switch (ocrCode) {
            case 0:
                languageStr = languageCodeStrings[0];
                break;
            case 1:
                languageStr = languageCodeStrings[1];
                break;
            case 2:
                languageStr = languageCodeStrings[2];
                break;
            case 3:
                languageStr = languageCodeStrings[3];
                break;
            // Index 4 and index -1 reuse entry 1; indexes 5 to 7 move down one slot to entries 4
            // to 6. Example: code "6" gives index 5, which maps to entry 4.
            case 4:
                languageStr = languageCodeStrings[1];
                break;
            case 5:
                languageStr = languageCodeStrings[4];
                break;
            case 6:
                languageStr = languageCodeStrings[5];
                break;
            case 7:
                languageStr = languageCodeStrings[6];
                break;
            case -1:
                languageStr = languageCodeStrings[1];
                break;
            default:
                // Any index outside these cases uses the literal "CHN_ENG" instead of an array
                // entry.
                languageStr = "CHN_ENG";
        }

        // The two arrays are parallel; if the chosen code is in neither position, the label keeps
        // its previous text.
        for (int i = 0; i < languageCodeStrings.length; i++) {
            if (languageStr.equals(languageCodeStrings[i])) {
                tv_language_select.setText(languageStrings[i]);
                break;
            }
        }

        return languageStr;
    }

    /**
     * Switches between edit mode and read-only mode; the field stays clickable in both modes.
     */
    private void showSoftInput(boolean isShow) {
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (isShow) {
            systemService.showSoftInput(tv_orc_result, InputMethodManager.SHOW_FORCED);
            mLlOrcResult.setVisibility(View.GONE);
            tv_orc_result.setVisibility(View.VISIBLE);
            tv_orc_result.setEnabled(true);
            tv_orc_result.setFocusable(true);
            tv_orc_result.setFocusableInTouchMode(true);
            tv_orc_result.setClickable(true);
        } else {
            systemService.hideSoftInputFromWindow(tv_orc_result.getWindowToken(), 0);
            mLlOrcResult.setVisibility(View.VISIBLE);
            tv_orc_result.setVisibility(View.GONE);
            tv_orc_result.setEnabled(false);
            tv_orc_result.setFocusable(false);
            tv_orc_result.setFocusableInTouchMode(false);
            tv_orc_result.setClickable(true);
        }
    }

    /**
     * Machine types 4, 2 and 8 exit without asking to save; other types only prompt while unsaved
     * changes remain.
     */
    @Override
    public void onBackClick() {
        int machineType = AppHelper.getMachineType(this);

        if (machineType == 4 || machineType == 2 || machineType == 8) {
            super.onBackClick();
        } else if (!needSave) {
            super.onBackClick();
        } else {
            // Passes isNeedFinish as true, so either answer in the dialog ends by closing the
            // screen.
            showSaveDialog(true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees both bitmaps this screen owns and clears the references after super.onDestroy.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (mShareBitmap != null && !mShareBitmap.isRecycled()) {
            mShareBitmap.recycle();
            mShareBitmap = null;
        }
    }

    @Override
    public void onGetLanguage(List<LanguageInfo.LanguageModel> languages) {
        // Caches the list app-wide so later screens skip the request; the language popup reads
        // languageModels.
        MyApplication.languageList = languages;
        languageModels = languages;
    }
}
