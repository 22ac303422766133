/*
 * Looks up a word in a foreign-language dictionary and prints the result. A lookup reads the query
 * box and sends it to WebApi with the selected dictionary code. The onWebSearchResult callback
 * then cleans the returned text into the translation box and shows the print bar. Printing
 * branches on stored preferences and printer state: a common preview screen, a Flutter preview, an
 * HTML-based A4 preview, or a binarized bitmap handed to PrintActivity. The fields query, strTrans
 * and isAll carry the last search and the chosen print scope across these asynchronous steps,
 * including the return from the device screen in onActivityResult.
 */
package com.talralio.apartmentsabc.activity.foreign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.foreign.dialog.DictionarySelectDialog;
import com.talralio.apartmentsabc.activity.foreign.dialog.WebPrintSelectDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WebApi;
import com.talralio.common.listener.web.OnWebSearchResultListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.IEditText;

import org.opencv.OpenCVUtils;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.UserManager;

/**
 * Registered as the click listener for every button wired in initListener and as the WebApi result
 * listener, so onWebSearchResult arrives as the reply to api.webSearch.
 */
public class ForeignStudyActivity extends MyActivity implements View.OnClickListener, OnWebSearchResultListener {
    private RelativeLayout rlBasicTrans;
    private LinearLayout llPrint;
    private LinearLayout ll_trans;
    private EditText etTrans;
    private TextView tvOrigin;
    private EditText etQuery;
    private LinearLayout llAll;
    private TextView tvDictSelect;
    /**
     * Created in initView and reused for every search.
     */
    private WebApi api;
    /**
     * Set only when the search button is pressed with non-blank text, so it holds the last
     * submitted word even if the box is edited afterwards; print paths and result cleaning read
     * it.
     */
    private String query;
    /**
     * Cleaned translation from the last non-empty search result; passed to the common preview and
     * the HTML builder.
     */
    private String strTrans;
    /**
     * Scope chosen in the print dialog, kept so onActivityResult can print the same scope after
     * the device screen returns.
     */
    private boolean isAll;
    /**
     * Sent with each search; changed only by the dictionary dialog and applied to the next search,
     * not to text already shown.
     */
    private String dictCode = "eng";

    // 翻译语言选择弹窗
    private DictionarySelectDialog dictDialog;
    // 打印选择弹窗（基本释义/全部）
    private WebPrintSelectDialog printDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_study_dict;
    }

    @Override
    public void initData() {
        // The print bar stays hidden until a search returns a non-empty result.
        llPrint.setVisibility(View.GONE);

        // 恢复上次保存的字体大小
        float savedSize = PreferenceStore.getFloat(this,
                SPKey.CIDIAN_TEXTSIZE.getKey(),
                etTrans.getTextSize());
        // Both views always share one size, and setTextSize keeps them in step the same way.
        etTrans.setTextSize(TypedValue.COMPLEX_UNIT_PX, savedSize);
        tvOrigin.setTextSize(TypedValue.COMPLEX_UNIT_PX, savedSize);

        // 模块使用记录
        new ServerApi(this).recordModule("dict");
        // 事件统计
        AnalyticsTracker.getInstance().onEvent(this, "waiyucidian", "学习-外语词典" + UserManager.getInstance().getEventSuffix());
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_inspiration).setOnClickListener(this);
        findViewById(R.id.btn_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_size_decrease).setOnClickListener(this);
        findViewById(R.id.tv_size_lncrease).setOnClickListener(this);
        findViewById(R.id.tv_print).setOnClickListener(this);
        tvDictSelect.setOnClickListener(this);

        // 内容为空时不可获取焦点
        etTrans.setFocusable(!etTrans.getText().toString().trim().isEmpty());
        etTrans.setFocusableInTouchMode(!etTrans.getText().toString().trim().isEmpty());

        // IEditText serves here as a TextWatcher, added to etTrans below; after every change it
        // recomputes focusability and hides the keyboard once the content becomes blank.
        IEditText iEditText = new IEditText(this);
        iEditText.setOnTextChangedListener(new IEditText.OnTextChangedListener() {
            @Override
            public void afterTextChanged(View v, String text) {
                etTrans.setFocusable(!etTrans.getText().toString().trim().isEmpty());
                etTrans.setFocusableInTouchMode(!etTrans.getText().toString().trim().isEmpty());
                if (etTrans.getText().toString().trim().isEmpty()) {
                    AppHelper.hideKeyboardForActivity(ForeignStudyActivity.this);
                }
            }
        });
        etTrans.addTextChangedListener(iEditText);
    }

    @Override
    public void initView() {
        api = new WebApi(this);
        rlBasicTrans = findViewById(R.id.rl_basic_trans);
        llPrint = findViewById(R.id.ll_print);
        ll_trans = findViewById(R.id.ll_trans);
        etTrans = findViewById(R.id.et_trans);
        tvOrigin = findViewById(R.id.tv_origin);
        etQuery = findViewById(R.id.et_query);
        llAll = findViewById(R.id.ll_all);
        tvDictSelect = findViewById(R.id.tv_dict_select);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when opening DeviceAll6Activity from the print dialog; on
        // success the same check as the offline print branch is repeated, and the stored isAll
        // scope is used.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowedForType(this, 102)) {
                // Popup type is 100 when the machine type is 3 and 102 otherwise.
                int type = PrinterHelper.getInstance().getMachineType(this) == 3 ?
                        100
                        : 102;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this)
                        .setCancelable(false)
                        .setContent(popup)
                        .show();
            } else {
                print(isAll);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on the same view are dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_inspiration) {
            startActivity(new Intent(this, DailySentenceActivity.class));
        } else if (id == R.id.btn_withdraw) {
            query = etQuery.getText().toString().trim();
            // A blank query starts no request and leaves the previous result and origin text in
            // place.
            if (!TextUtils.isEmpty(query)) {
                tvOrigin.setText(query);
                // The loading indicator is cleared in onWebSearchResult on every path.
                showLoading(true);
                api.webSearch(query, dictCode, this);
            }
        } else if (id == R.id.tv_dict_select) {
            // — 打开翻译语言选择弹窗 —
            showDictDialog();
        } else if (id == R.id.tv_size_decrease) {
            setTextSize(false);
        } else if (id == R.id.tv_size_lncrease) {
            setTextSize(true);
        } else if (id == R.id.tv_print) {
            // With the preference missing, the default true sends every print to the common
            // preview with the last query and translation, skipping all printer checks below.
            boolean isCommonEnable = PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true);
            if (isCommonEnable) {
                CommonPrintPreviewActivity.launch(this, 102, query, strTrans);
            } else {
                if (PrinterHelper.getInstance().checkA4WifiSupport(this)) {
                    // The caret is hidden before a later snapshot of the views, so it would not be
                    // drawn into the printed image.
                    etTrans.setCursorVisible(false);
                    AppHelper.hideKeyboardForActivity(this);

                    // Both callbacks open the same scope dialog, so either outcome of the device
                    // check leads to choosing basic or full printing.
                    PrinterHelper.getInstance().checkPrintDeviceNoDefault(this, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean result) {
                            showPrintDialog();
                        }
                    }, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean result) {
                            showPrintDialog();
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onWebSearchResult(String data) {
        // Null or empty data clears the box and hides printing in the else branch.
        if (!TextUtils.isEmpty(data)) {
            String dataTrim = data;
            // Every occurrence of the query is removed, including ones inside longer words; e.g.
            // query "cat" turns "category" into "egory".
            if (dataTrim.contains(query)) {
                dataTrim = dataTrim.replace(query, "");
            }
            dataTrim = dataTrim.replace("\t", "");

            // If only the query and tabs came back, loading stops but the previous translation and
            // print bar are left unchanged.
            if (TextUtils.isEmpty(dataTrim)) {
                disLoading();
                return;
            }

            try {
                // Longer runs are collapsed before shorter ones, so "\r\n\r\n\r\n" becomes one
                // "\n" rather than three.
                if (dataTrim.contains("\r\n\r\n\r\n")) {
                    dataTrim = dataTrim.replace("\r\n\r\n\r\n", "\n");
                }
                if (dataTrim.contains("\r\n\r\n")) {
                    dataTrim = dataTrim.replace("\r\n\r\n", "\n");
                }
                if (dataTrim.contains("\r\n")) {
                    dataTrim = dataTrim.replace("\r\n", "\n");
                }

                if (dataTrim.contains("\r\r\r\r")) {
                    dataTrim = dataTrim.replace("\r\r\r\r", "\r");
                }
                if (dataTrim.contains("\r\r\r")) {
                    dataTrim = dataTrim.replace("\r\r\r", "\r");
                }
                if (dataTrim.contains("\r\r")) {
                    dataTrim = dataTrim.replace("\r\r", "\r");
                }

                if (dataTrim.contains("\n\n\n\n")) {
                    dataTrim = dataTrim.replace("\n\n\n\n", "\n");
                }
                if (dataTrim.contains("\n\n\n")) {
                    dataTrim = dataTrim.replace("\n\n\n", "\n");
                }
                if (dataTrim.contains("\n\n")) {
                    dataTrim = dataTrim.replace("\n\n", "\n");
                }


                // The "\r" checks come first, so a leading "\r\n" that survived as "\r" followed
                // by "\n" loses both characters.
                if (dataTrim.startsWith("\r")) {
                    dataTrim = dataTrim.substring(1, dataTrim.length());
                }
                if (dataTrim.startsWith("\n")) {
                    dataTrim = dataTrim.substring(1, dataTrim.length());
                }
                if (dataTrim.endsWith("\n")) {
                    dataTrim = dataTrim.substring(0, dataTrim.length() - 1);
                }
                if (dataTrim.endsWith("\r")) {
                    dataTrim = dataTrim.substring(0, dataTrim.length() - 1);
                }
                // Every remaining "\n" is removed, so the final text has no line feeds. Example:
                // "word\r\n\r\nnoun\r\n" with query "word" becomes "\nnoun\n" after the collapses,
                // then "noun".
                dataTrim = dataTrim.replace("\n", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The saved copy and the displayed text are the same trimmed string, so later prints
            // use exactly what the box showed at this point.
            strTrans = dataTrim.trim();
            etTrans.setText(dataTrim.trim());
            // Places the caret at the end of the new text.
            etTrans.setSelection(etTrans.getText().length());

            int machineType = AppHelper.getMachineType(this);
            // For machine types 4 and 8 the print bar stays hidden even when a translation exists.
            if (machineType == 4
                    || machineType == 8) {
                llPrint.setVisibility(View.GONE);
            } else {
                llPrint.setVisibility(View.VISIBLE);
            }
        } else {
            etTrans.setText("");
            llPrint.setVisibility(View.GONE);
        }
        disLoading();
    }

    /**
     * Steps the size by 4 pixels and clamps it to the range 35 to 200; e.g. 198 + 4 = 202 becomes
     * 200, and 37 - 4 = 33 becomes 35.
     */
    private void setTextSize(boolean isIncrease) {
        float currentSize = etTrans.getTextSize();
        float newSize = isIncrease ? currentSize + 4 : currentSize - 4;

        if (newSize > 200F) {
            newSize = 200F;
        }
        // Clamping happens only here, so a saved or layout size outside the range stays until the
        // first button press.
        if (newSize < 35F) {
            newSize = 35F;
        }

        etTrans.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        tvOrigin.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);

        // Stored in pixels, matching the unit initData uses when restoring it.
        PreferenceStore.putFloat(this, SPKey.CIDIAN_TEXTSIZE.getKey(), newSize);
    }

    /**
     * 打开翻译语言选择弹窗
     */
    private void showDictDialog() {
        // The dialog is built once and reused, while the listener is set again on every open.
        if (dictDialog == null) {
            dictDialog = new DictionarySelectDialog(this);
        }
        dictDialog.setOnDictSelectListener(new DictionarySelectDialog.OnDictSelectListener() {
            @Override
            public void onDictSelect(int position, String text, String value) {
                // value becomes the code for the next search; text is only the label shown on the
                // button.
                dictCode = value;
                tvDictSelect.setText(text);
            }
        });
        if (!dictDialog.isShowing()) {
            dictDialog.show();
        }
    }

    /**
     * 打开打印选择弹窗（基本释义 / 全部）
     */
    private void showPrintDialog() {
        // Labels are set only when the dialog is first created.
        if (printDialog == null) {
            printDialog = new WebPrintSelectDialog(this);
            printDialog.setLabels("基本释义", "全部");
        }
        printDialog.setOnWebSelectPrintListener(new WebPrintSelectDialog.OnWebSelectPrintListener() {
            @Override
            public void onWebSelectPrint(boolean isAll) {
                // The activity field must be named explicitly because the listener parameter
                // shadows it.
                ForeignStudyActivity.this.isAll = isAll;

                int machineType = AppHelper.getMachineType(ForeignStudyActivity.this);

                // Machine type 4 goes to the Flutter preview, but only after permission request 2
                // reports success; a refusal ends the flow silently.
                if (machineType == 4) {
                    PermissionRequester.getInstance().requestPermission(ForeignStudyActivity.this,
                            2,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean result) {
                                    if (result) {
                                        printFlutter(isAll);
                                    }
                                }
                            });
                } else {
                    // With the Wi-Fi device online, types 1 and 2 get a blocking notice; other
                    // types get a connect prompt that opens the device screen for result 10001
                    // once permission request 9 succeeds.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(ForeignStudyActivity.this)) {
                        if (machineType == 1 || machineType == 2) {
                            CustomA4wifiNotSupportPlpAndBoxPopup popup = new CustomA4wifiNotSupportPlpAndBoxPopup(ForeignStudyActivity.this);
                            new PopupBuilder.Builder(ForeignStudyActivity.this)
                                    .setCancelable(false)
                                    .setContent(popup)
                                    .show();
                        } else {
                            CustomConnectBleTipPopup customBleTipPopup = new CustomConnectBleTipPopup(ForeignStudyActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
                                @Override
                                public void onConnect() {
                                    PermissionRequester.getInstance().requestPermission(ForeignStudyActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean result) {
                                            if (result) {
                                                Intent intent = new Intent();
                                                intent.setClass(ForeignStudyActivity.this, DeviceAll6Activity.class);
                                                intent.putExtra("deviceConnect", 1);
                                                intent.putExtra("show_isalert_pop", true);
                                                startActivityForResult(intent, 10001);
                                            }
                                        }
                                    });
                                }
                            });
                            new PopupBuilder.Builder(ForeignStudyActivity.this)
                                    .setCancelable(false)
                                    .setContent(customBleTipPopup)
                                    .show();
                        }
                    } else {
                        // When the Wi-Fi device is not online, nothing happens unless the print
                        // manager reports it is ready; the switch-machine check then matches the
                        // one in onActivityResult.
                        if (PrintManager2.getInstance().checkPrintReady(ForeignStudyActivity.this)) {
                            if (PrinterHelper.getInstance().isPrintAllowedForType(ForeignStudyActivity.this, 102)) {
                                int type = PrinterHelper.getInstance().getMachineType(ForeignStudyActivity.this) == 3 ?
                                        100
                                        : 102;
                                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(ForeignStudyActivity.this, type);
                                new PopupBuilder.Builder(ForeignStudyActivity.this)
                                        .setCancelable(false)
                                        .setContent(popup)
                                        .show();
                            } else {
                                print(isAll);
                            }
                        }
                    }
                }
            }
        });
        if (!printDialog.isShowing()) {
            printDialog.show();
        }
    }

    /**
     * Loading is shown here and cleared by gotoPrint on the bitmap path or directly on the HTML
     * path.
     */
    private void print(boolean isAll) {
        showLoading(true);

        boolean ignoreWrongMachine = PreferenceStore.getBoolean(
                ForeignStudyActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        int machineType = PrinterHelper.getInstance().getMachineType(this);

        // The bitmap path is taken when no A4 printer is connected and the machine type is not 3,
        // or whenever the stored hint flag is set; otherwise an HTML page is built for
        // A4SearchPrintPreviewActivity.
        if (!(PrintManager2.getInstance().isA4Connected() || machineType == 3) || ignoreWrongMachine) {
            // The container's drawable background is swapped for plain white only during capture
            // and restored right after, so the snapshot has a white background.
            ll_trans.setBackgroundResource(R.color.white);
            Bitmap bmpTrans;
            // Full scope captures llAll, which also gets tvOrigin temporarily whitened; basic
            // scope captures only rlBasicTrans.
            if (isAll) {
                tvOrigin.setBackgroundResource(R.color.white);
                bmpTrans = ImageUtils.captureView(llAll);
                tvOrigin.setBackgroundResource(R.drawable.shape_10);
            } else {
                bmpTrans = ImageUtils.captureView(rlBasicTrans);
            }
            ll_trans.setBackgroundResource(R.drawable.shape_10);

            gotoPrint(bmpTrans);
        } else {
            UserManager.getInstance().setPrintSource("外语词典");
            // The HTML is built from the stored query and translation text, not from a snapshot of
            // the views.
            String queryHtml = QuestionHtml.buildWordEntryPage(isAll, query, strTrans);
            Intent intent = new Intent();
            intent.setClass(this, A4SearchPrintPreviewActivity.class);
            intent.putExtra("question_result_info", queryHtml);
            intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
            intent.putExtra("editModel", 21);
            intent.putExtra("EDIT_SHOW_SIZE", true);
            startActivity(intent);

            disLoading();
        }
    }

    /**
     * Captures the views the same way as the bitmap path of print, then hands the image to the
     * Flutter preview instead of binarizing it.
     */
    private void printFlutter(boolean isAll) {
        showLoading(true);
        ll_trans.setBackgroundResource(R.color.white);
        Bitmap bitmap;
        if (isAll) {
            tvOrigin.setBackgroundResource(R.color.white);
            bitmap = ImageUtils.captureView(llAll);
            tvOrigin.setBackgroundResource(R.drawable.shape_10);
        } else {
            bitmap = ImageUtils.captureView(rlBasicTrans);
        }
        ll_trans.setBackgroundResource(R.drawable.shape_10);

        // The bitmap is passed on only if it exists and is not recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            FlutterBoostRouter.saveAndPreviewBitmap(bitmap);
        }
        bitmap.recycle();
        disLoading();
    }

    private void gotoPrint(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // The binarized bitmap is what gets printed; a mutable copy of it is registered as the
            // source image alongside.
            Bitmap newBitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);

            Bitmap bmpCopy = newBitmap.copy(newBitmap.getConfig(), true);

            PrintBitmapManager.getInstance().setSourceBitmap(bmpCopy, false);
            PrintBitmapManager.getInstance().setPrintBitmap(newBitmap, true);
            Intent intent = new Intent(this, PrintActivity.class);
            // These extras are read by PrintActivity; their values are passed through unchanged
            // here.
            intent.putExtra("threshold_type", 4);
            intent.putExtra("flyod_type", 1);
            intent.putExtra("editModel", 21);
            startActivity(intent);

            // Only the captured original is recycled here; the binarized bitmap and its copy stay
            // with PrintBitmapManager.
            bitmap.recycle();
            disLoading();
        }
    }
}
