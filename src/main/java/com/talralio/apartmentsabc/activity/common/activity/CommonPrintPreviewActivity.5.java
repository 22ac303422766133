package com.talralio.apartmentsabc.activity.common.activity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomDailyPrintPopup;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;

import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ApiUrls;
import unnamed.Logger2;
import unnamed.PrintBitmapManager;
import unnamed.PrintStatistics;
import unnamed.QuestionHtml;

/**
 * Preview screen that renders generated HTML in a WebView and sends the result to the printing,
 * exporting or device-connection flows. Other classes reach its private fields only through the
 * static setters and getters below.
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {

    @BindView(R.id.wv_print_content)
    WebView wvPrintContent;
    @BindView(R.id.printToolsNewView)
    PrintToolsNewView printToolsNewView;

    public int editModel;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;

    private Date mDate;
    private int wrongFontSize;
    private int a4FontSize;
    private int mBgIndex;
    private List<AlgorithmDetailInfo> algorithmList;
    private List<AlgorithmDetailInfo> a4algorithmList;
    private String html;

    private ArrayList<WordsBean> mTodayWordsBeanList;
    private WordsInfoBean wordsInfoBean;

    /**
     * Shows the loading indicator and loads the HTML. Only the non-A4 branch dismisses the
     * indicator in this class; the A4 branches leave it to callShowPdfView.
     */
    private void initWebView(String content) {

        // Only edit models 102 and 103 stretch the WebView to fill its parent. The others keep the
        // height from the layout.
        if (editModel == 102 || editModel == 103) {
            wvPrintContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        wvPrintContent.setLongClickable(true);
        wvPrintContent.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the WebView's own text selection and context
        // menu never open.
        wvPrintContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        wvPrintContent.setWebViewClient(null);
        wvPrintContent.clearCache(true);
        wvPrintContent.clearHistory();
        WebSettings settings = wvPrintContent.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        //设置是否支持缩放
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        //是否显示缩放控制按钮
        settings.setBuiltInZoomControls(false);
        //设置将图片调整到合适的大小
        settings.setUseWideViewPort(true);
        //设置以全屏（概览）模式加载
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        //设置WebView布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        //隐藏原生WebView缩放控件
        settings.setDisplayZoomControls(false);
        // Scripts in file pages may not read other file URLs or other origins. The page still
        // loads asset files through the base URL below.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        showLoading(true);
        wvPrintContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only after the page has loaded, so the size applies to the rendered
                // document. A4 size uses a4FontSize, and everything else uses wrongFontSize.
                callAdjustFontSize(CommonPrintPreviewActivity.this, wvPrintContent, isA4Size(CommonPrintPreviewActivity.this) ? getA4FontSize(CommonPrintPreviewActivity.this) : getWrongFontSize(CommonPrintPreviewActivity.this));
                // Edit model 1001 with daily A4 system content shows the PDF view even when
                // isA4Size is false.
                if (isDailyA4Content4System(CommonPrintPreviewActivity.this) && (editModel == 1001)) {
                    callShowPdfView(CommonPrintPreviewActivity.this);
                } else {
                    if (isA4Size(CommonPrintPreviewActivity.this)) {
                        callShowPdfView(CommonPrintPreviewActivity.this);
                    } else {
                        wvPrintContent.post(CommonPrintPreviewActivity.this::disLoading);
                    }

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView follow every navigation itself instead of
                // handing it to another app.
                return false;
            }
        });
        // With the asset base URL, relative paths in the HTML resolve against the app's assets
        // folder.
        wvPrintContent.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
    }


    //单词详情
    private void initWordWeb() {
        // With no word info this does nothing, and the WebView keeps whatever it showed before.
        if (wordsInfoBean != null) {
            html = QuestionHtml.buildWordInfoHtml(wordsInfoBean,
                    printToolsNewView.getWord(), printToolsNewView.getWordMean(),
                    printToolsNewView.getWordChg(), printToolsNewView.getWordEg(),
                    printToolsNewView.getWordPhrase());
            initWebView(html);
        }
    }

    //生词本
    private void initWordsWeb() {
        // A null or empty list leaves the WebView unchanged.
        if (mTodayWordsBeanList != null && !mTodayWordsBeanList.isEmpty()) {
            html = QuestionHtml.buildWordsHtml(mTodayWordsBeanList, printToolsNewView.getWord(), printToolsNewView.getWordMean());
            initWebView(html);
        }
    }


    /**
     * Mode 0 opens a Flutter preview, and any other mode opens the A4 template preview. The
     * machine type is read when the download starts, not when it finishes.
     */
    private void loadPic(String url, int mode) {
        int machineType = AppHelper.getMachineType(this);
        DownloadUtils.downloadTemporaryImage(this, url, new OnDownloadImgListener() {
            @Override
            public void onDownloadImg(File path) {
                // A null file ends the callback without navigating or dismissing the loading
                // indicator.
                if (path != null) {
                    if (mode == 0) {
                        // The Flutter side takes the images as a JSON array string, here with a
                        // single path.
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(path.getPath());
                        String images = jsonArray.toString();
                        if (machineType == 2) {
                            // Navigation targets whatever activity FlutterBoost reports as current
                            // when the download finishes, which is not necessarily this one.
                            FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), images, "-1", "DYMB","打印模板");
                        } else {
                            DevInfo devInfo = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                            // Falls back to an empty address when no device info is stored.
                            FlutterBoostRouter.openImagePreview(FlutterBoost.instance().currentActivity(), images, 1, devInfo != null ? devInfo.getAddress() : "","打印模板");
                        }

                    } else {
                        if (path.exists()) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(path.getPath());
                            // The label is stored before launching and is empty when there is no
                            // template probe.
                            String userLabel = getTemplateProbe(CommonPrintPreviewActivity.this) != null ? getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label() : "";
                            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", userLabel);
                            A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), 70, 204, 3, "图片打印", "img", 1, list, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                        }
                    }
                    // Reached for a non-null file in both modes, even when the file does not exist
                    // in the non-zero mode.
                    disLoading();
                }
            }
        });
    }

    /**
     * The raw List is stored unchecked. Elements of another type fail only later, where they are
     * read as AlgorithmDetailInfo.
     */
    public static void setAlgorithmList(CommonPrintPreviewActivity activity, List algorithmList) {
        activity.algorithmList = algorithmList;
    }

    public static void setA4AlgorithmList(CommonPrintPreviewActivity activity, List a4algorithmList) {
        activity.a4algorithmList = a4algorithmList;
    }

    public static void setAllInOneConnectPopup(CommonPrintPreviewActivity activity, CustomAllInOneConnectPopup allInOneConnectPopup) {
        activity.mAllInOneConnectPopup = allInOneConnectPopup;
    }


    public static void setDate2(CommonPrintPreviewActivity activity, Date date) {
        activity.mDate = date;
    }


    public static int getWrongFontSize(CommonPrintPreviewActivity activity) {
        return activity.wrongFontSize;
    }

    /**
     * Runs only after permission 2 is granted. PDF alone exports directly. On HarmonyOS with a
     * non-empty Android id, PDF plus image opens the popup and image alone saves or shares. Every
     * other system always opens the popup.
     */
    private void onDealExport(boolean showPdf, boolean showImage) {
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean item) {
                if (item) {
                    showLoading(false);
                    if (showPdf && !showImage) {
                        callExportPdfIfNeeded(CommonPrintPreviewActivity.this);
                    } else {
                        if (AppHelper.isHarmonyOs(CommonPrintPreviewActivity.this) && !TextUtils.isEmpty(AppHelper.getAndroidId(CommonPrintPreviewActivity.this))) {
                            if (showPdf && showImage) {
                                //弹窗
                                callAlertExportPop(CommonPrintPreviewActivity.this, showPdf, showImage);
                            } else {
                                // If neither flag is set here, nothing follows the showLoading
                                // call.
                                if (showImage) {
                                    onSaveOrShare(false);
                                }
                            }
                        } else {
                            //弹窗
                            callAlertExportPop(CommonPrintPreviewActivity.this, showPdf, showImage);
                        }
                    }
                }
            }
        });
    }

    public static void setBgIndex(CommonPrintPreviewActivity activity, int bgIndex) {
        activity.mBgIndex = bgIndex;
    }

    public static void setA4FontSize(CommonPrintPreviewActivity activity, int angFontSize) {
        activity.a4FontSize = angFontSize;
    }

    /**
     * Loads the material image, turns a landscape image upright, saves it as a JPEG and starts
     * printing. Whenever the all-in-one popup is showing and isSystemPdf is set, every failure
     * path hands it an empty path with a null list: permission denied, load error, recycled
     * bitmap, save failure or exception. The success path hands it the one-file list instead.
     */
    private void printA4Print(MaterialImage imgInfo, boolean isSystemPdf) {
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean item) {
                if (item) {
                    ImageUtil.loadBitmap(CommonPrintPreviewActivity.this, ApiUrls.buildUrl(imgInfo.getImage_uri()), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                try {
                                    Bitmap printBitmap;
                                    //横图旋转为竖图
                                    if (bitmap.getWidth() > bitmap.getHeight()) {
                                        Matrix matrix = new Matrix();
                                        matrix.postRotate(90.0F);
                                        printBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                        Logger2.debug("printA4Print rotated bitmap from " + bitmap.getWidth() + "x" + bitmap.getHeight() + " to " + printBitmap.getWidth() + "x" + printBitmap.getHeight());
                                    } else {
                                        printBitmap = bitmap;
                                    }
                                    // The name comes from the file id, so id 42 gives "42.jpg".
                                    File file = FileUtils3.createFile(String.format("%s.jpg", Integer.valueOf(imgInfo.getFile_id())));
                                    boolean saved = ImageUtils.saveBitmap(printBitmap, file, Bitmap.CompressFormat.JPEG, false);
                                    // Only the rotated copy is recycled. The loaded bitmap itself
                                    // is never recycled here, so it stays usable by whoever
                                    // supplied it.
                                    if (printBitmap != bitmap && !printBitmap.isRecycled()) {
                                        printBitmap.recycle();
                                    }
                                    if (saved) {
                                        ArrayList<String> list = new ArrayList<>();
                                        list.add(file.getAbsolutePath());
                                        if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", list);
                                        } else {
                                            PrintStatistics.getInstance().setSource("探索素材");
                                            // Defaults to 3 when no device was stored. Types 8 and
                                            // 2 go to the Flutter previews, and every other value
                                            // goes to the A4 preview activity.
                                            int lastDevice = PreferenceStore.getInt(CommonPrintPreviewActivity.this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                                            if (lastDevice == 8) {
                                                JSONArray jsonArray = new JSONArray();
                                                jsonArray.put(file.getAbsolutePath());
                                                DevInfo devInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                String images = jsonArray.toString();
                                                Logger2.debug("images = " + images);
                                                FlutterBoostRouter.openImagePreview(CommonPrintPreviewActivity.this, images, 1, devInfo != null ? devInfo.getAddress() : "", "图片打印");
                                            } else if (lastDevice == 2) {
                                                JSONArray jsonArray = new JSONArray();
                                                jsonArray.put(file.getAbsolutePath());
                                                DevInfo devInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                String images = jsonArray.toString();
                                                Logger2.debug("images = " + images);
                                                FlutterBoostRouter.openPhotoPrintPreview(CommonPrintPreviewActivity.this, images, "-1", "TPDY", "图片打印");
                                            } else {
                                                A4PrintCertificatePreviewActivity.launch(CommonPrintPreviewActivity.this, 203, 42, 3, "图片打印", "img", 0, list, "A4_document_scanning_print", "A4_文件复印_打印", true);
                                            }
                                        }
                                    } else if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                    }
                                    e.printStackTrace();
                                }
                            } else if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                            }
                        }

                        @Override
                        public void onGetBitmapError() {
                            if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                            }
                        }
                    });
                } else if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow() && isSystemPdf) {
                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                }
            }
        });
    }

    /**
     * The original slot gets a mutable copy and the print slot gets the passed bitmap, so later
     * edits to the print bitmap leave the original unchanged.
     */
    private void printBitmap(Bitmap bitmap) {
        PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
        Intent intent = new Intent(this, PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("flyod_type", 1);
        intent.putExtra("editModel", editModel);
        startActivity(intent);
    }

    /**
     * Device types 8 and 2 open the print-choice popup directly. Type 1 with its WiFi device
     * online is refused. Every other case first goes through the print-device check.
     */
    private void printDailySentence(Activity activity, DailySentenceNew dailySentenceNew) {
        int lastDevice = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        if (lastDevice == 8 || lastDevice == 2) {
            CustomDailyPrintPopup customDailyPrintPopup = new CustomDailyPrintPopup(activity, new CustomDailyPrintPopup.OnSelectListener() {
                @Override
                public void onSelect(boolean isPrint, boolean isSave, boolean isShare, boolean isKeep) {
                    onPrintClickCallback(isPrint, isSave, isShare, isKeep);
                }
            });
            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).asCustom(customDailyPrintPopup).show();
        } else if (lastDevice == 1 && PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
            //a4的wifi版本不提供拍题打印功能
            CustomA4wifiNotSupportPlpAndBoxPopup customA4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(activity);
            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).asCustom(customA4wifiNotSupportPlpAndBoxPopup).show();
        } else {
            // Stored before the device check, so the value is already set when either callback
            // runs.
            PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 1001);
            PrinterHelper.getInstance().checkPrintDeviceNoDefault(activity, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean item) {
                    // Opens the preview with the sentence serialized as JSON, whatever value the
                    // callback receives.
                    FlutterBoostRouter.openPreviewWithPath(activity, 8, new Gson().toJson(dailySentenceNew),"");
                }
            }, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean item) {
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
                        if (AppHelper.getMachineType(activity) == 1) {
                            //a4的wifi版本不提供拍题打印功能
                            CustomA4wifiNotSupportPlpAndBoxPopup customA4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(activity);
                            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).asCustom(customA4wifiNotSupportPlpAndBoxPopup).show();
                        } else {
                            CustomConnectBleTipPopup customConnectBleTipPopup = new CustomConnectBleTipPopup(activity, new CustomConnectBleTipPopup.OnClickListener() {
                                @Override
                                public void onConnect() {
                                    PermissionRequester.getInstance().request(activity, 0, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean item) {
                                            if (item) {
                                                // Permission 9 is asked only after permission 0 is
                                                // granted, and the device screen opens only when
                                                // both are granted.
                                                PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                                    @Override
                                                    public void onCustomItemClick(boolean item) {
                                                        if (item) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(activity, DeviceAll6Activity.class);
                                                            intent.putExtra("deviceConnect", 1);
                                                            intent.putExtra("show_isalert_pop", true);
                                                            // The result for request 10001 returns to the
                                                            // activity passed in, which is not necessarily this
                                                            // one.
                                                            activity.startActivityForResult(intent, 10001);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            });
                            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).asCustom(customConnectBleTipPopup).show();
                        }
                    } else {
                        // With the tool option checked, the print popup is used instead of the
                        // daily print-choice popup.
                        if (printToolsNewView.isToolChecked()) {
                            callInitPrintPopup(CommonPrintPreviewActivity.this,activity,0);
                        } else {
                            CustomDailyPrintPopup customDailyPrintPopup = new CustomDailyPrintPopup(activity, new CustomDailyPrintPopup.OnSelectListener() {
                                @Override
                                public void onSelect(boolean isPrint, boolean isSave, boolean isShare, boolean isKeep) {
                                    onPrintClickCallback(isPrint, isSave, isShare, isKeep);
                                }
                            });
                            new PopupBuilder.Builder(activity).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).asCustom(customDailyPrintPopup).show();
                        }
                    }

                }
            });
        }
    }

}
