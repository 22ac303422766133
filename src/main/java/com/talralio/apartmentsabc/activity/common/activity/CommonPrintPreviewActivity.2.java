package com.talralio.apartmentsabc.activity.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.web.OnGetDailySentenceNewListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceStore;
import unnamed.NetworkUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ApiUrls;
import unnamed.QuestionHtml;
import unnamed.UserManager;

/**
 * 描述:通用打印纸预览
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {

    /**
     * Public so the anonymous callbacks can read it through the activity reference.
     */
    public int editModel;
    @BindView(R.id.vpPrintContentPager)
    ViewPager vpPrintContentPager;
    @BindView(R.id.llPrintContent)
    LinearLayout mLlPrintContent;
    @BindView(R.id.llNotBgContent)
    LinearLayout mLlNotBgContent;
    @BindView(R.id.tvPrintEnglish)
    TextView mTvPrintEnglish;
    @BindView(R.id.tvPrintChinese)
    TextView mTvPrintChinese;
    @BindView(R.id.tvPrintYear)
    TextView mTvPrintYear;
    @BindView(R.id.tvPrintMoth)
    TextView mTvPrintMoth;
    @BindView(R.id.tvPrintDay)
    TextView mTvPrintDay;

    @BindView(R.id.tvNotBgEnglish)
    TextView mTvNotBgEnglish;
    @BindView(R.id.tvNotBgChinese)
    TextView mTvNotBgChinese;
    @BindView(R.id.tvNotBgYear)
    TextView mTvNotBgYear;
    @BindView(R.id.tvNotBgMoth)
    TextView mTvNotBgMoth;
    @BindView(R.id.tvNotBgDay)
    TextView mTvNotBgDay;
    @BindView(R.id.printToolsNewView)
    PrintToolsNewView printToolsNewView;

    private WebApi mWebApi;
    private ServerApi mApi;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    BoxLearnWebEntity mEntity;

    private String mPdfPath;
    /**
     * Holds the PDF converted from the web view. Empty means no conversion has succeeded yet.
     */
    private String mPdfLocalPath;
    private MaterialImage mMaterialImage;
    private List<MaterialImage> mMaterialImageList;
    //是否A4预览打印机
    private boolean isA4Size;


    /**
     * Only the literal "chang device" item is handled, and the spelling must match the sender
     * exactly.
     */
    @Override
    public void onCustomItemClick(int position, String item) {
        try {
            //如果更换了设备，更换尺寸
            if ("chang device".equals(item)) {
                if (null != mAllInOneConnectPopup && mAllInOneConnectPopup.isShow()) mAllInOneConnectPopup.dismiss();
                // The A4 state must be read before refreshStatus, which can change it. The paper
                // view is rebuilt only when A4 support actually flips.
                boolean oldIsA4 = printToolsNewView.isA4Paper();
                //刷新连接状态
                printToolsNewView.refreshStatus(false);
                //在根据连接的打印机刷新界面，尺寸不一致才刷新
                boolean newIsA4 = printToolsNewView.isA4Paper();
                if (oldIsA4 != newIsA4) {
                    this.isA4Size = newIsA4;
                    updatePaperSizeView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Several launch overloads share the "EDIT_BEAN" key with different types, so the reader must
     * know which type was put for the given model.
     */
    public static void launch(Context context, int editModel, TemplateProbeEntity entity) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_BEAN", entity);
        context.startActivity(intent);
    }

    public static void launch(Context context, int editModel, DailySentenceNew dailySentence) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_BEAN", dailySentence);
        context.startActivity(intent);
    }

    /**
     * Only model 9 with a non-empty box label, or 4003 with a non-empty template label, needs the
     * VIP check. Everything else prints at once.
     */
    @Override
    public void onCustomItemClick(String item) {
        try {
            //带用户标签的内容需先校验会员权限
            boolean needVipCheck = (editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label()))
                    || (editModel == 4003 && templateProbe != null && !TextUtils.isEmpty(templateProbe.getUser_label()));
            if (!needVipCheck) {
                print();
                return;
            }
            // -1 is passed when no child id is stored.
            long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
            mApi.getUserVipInfo(childId, new OnCommonListener() {
                @Override
                public void onGetUserVipCallback(UserVipInfoBean bean, String message) {
                    if (bean != null) {
                        CommonPrintPreviewActivity activity = CommonPrintPreviewActivity.this;
                        // Any model other than 9 reads the template label here. That holds because
                        // the check above lets only 9 and 4003 reach this call.
                        String userLabel = activity.editModel == 9
                                ? activity.mEntity.getUser_label()
                                : getTemplateProbe(activity).getUser_label();
                        if (AppHelper.hasLabelPermission(userLabel, bean)) {
                            callPrint(CommonPrintPreviewActivity.this);
                            return;
                        }
                    }
                    // A null VIP bean and a missing label permission both end in the VIP hint.
                    PrinterHelper.getInstance().showVipHint(CommonPrintPreviewActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PDF launches carry a path and type instead of a bean.
     */
    public static void launch(Context context, int editModel, String pdfPath, int pdfType) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_PDF_FILE", pdfPath);
        intent.putExtra("EDIT_PDF_TYPE", pdfType);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread, so the view updates below need no posting. A null event id throws
     * NullPointerException at the String switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String action = eventBusEntity.getId();
        switch (action) {
            // All failure and connect-result events just mark the printer disconnected, passing
            // the action so the view can tell them apart.
            case "EVENT_CONNECT_FAILED"://连接异常
            case "EVENT_CONNECT_FAILED_NOT_TIP":
            case "EVENT_ALL_IN_ONE_HP_CONNECT_RESULT":
            case "EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT":
            case "EVENT_DEVICE_DISCONNECT":
                try {
                    printToolsNewView.updateConnectionStatus(false, action);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_CONNECT_SUCCESS"://连接成功
                Logger2.log("连接成功");
                break;

            case "EVENT_GET_SYSTEM_PRINT_FILE"://收到打印请求

                // System print requests are answered only while the connect popup is showing and
                // are otherwise dropped. The daily flag is cleared first and set again only by
                // model 1001.
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                    isDailyA4Content4System = false;
                    switch (editModel) {
                        case 102:
                        case 8:
                        case 7:
                        case 104:
                        case 105:
                        case 103:
                        case 101:
                            // A PDF already converted is reused. Otherwise the web view is
                            // converted, and the result is cached through setPdfLocalPath for
                            // later requests.
                            if (!TextUtils.isEmpty(mPdfLocalPath)) {
                                mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(mPdfLocalPath, null);
                            } else {
                                dealWebViewToPdf(new OnCommonListener() {
                                    @Override
                                    public void onConvertToPdf(String pdfPath) {
                                        if (!TextUtils.isEmpty(pdfPath) && new File(pdfPath).exists()) {
                                            setPdfLocalPath(CommonPrintPreviewActivity.this, pdfPath);
                                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint(getPdfLocalPath(CommonPrintPreviewActivity.this), null);
                                        } else {
                                            // Conversion failure still replies with an empty path
                                            // and null list, so the popup always gets an answer.
                                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                        }
                                    }
                                });

                            }
                            break;

                        case 9:
                        case 4003:
                            printLearnWeb();
                            break;

                        case 100:
                            PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean data) {
                                    if (data) {
                                        // If permission is denied, the download fails, or saving
                                        // fails, each path replies with an empty path and a null
                                        // list.
                                        ImageUtil.fetchBitmapWithDiskCache(CommonPrintPreviewActivity.this, ApiUrls.getUploadUrl(getFormulaImage(CommonPrintPreviewActivity.this)), new OnGetBitmapListener() {
                                                    @Override
                                                    public void onGetBitmap(final Bitmap bitmap) {
                                                        if (null != bitmap && !bitmap.isRecycled()) {
                                                            try {
                                                                // The file name is the text after the last slash, so
                                                                // "a/b/c.jpg" gives "c.jpg". With no slash,
                                                                // lastIndexOf returns -1, and the whole string is
                                                                // used.
                                                                File photoFile = FileUtils3.getDownloadFile(getFormulaImage(CommonPrintPreviewActivity.this)
                                                                        .substring(getFormulaImage(CommonPrintPreviewActivity.this).lastIndexOf("/") + 1));
                                                                boolean flag = ImageUtils.saveBitmapToFile(bitmap, photoFile, Bitmap.CompressFormat.JPEG, false);
                                                                if (flag) {
                                                                    ArrayList<String> list = new ArrayList<>();
                                                                    list.add(photoFile.getAbsolutePath());
                                                                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", list);
                                                                } else {
                                                                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                                                }
                                                            } catch (OutOfMemoryError | Exception e) {
                                                                getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                                        }
                                                    }

                                                    @Override
                                                    public void onGetBitmapError() {
                                                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                                    }
                                                }
                                        );
                                    } else {
                                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", null);
                                    }
                                }
                            });
                            break;

                        case 10001:
                            // The pager position must be inside the list. A null or short list
                            // sends nothing from here.
                            if (mMaterialImageList != null && mMaterialImageList.size() > vpPrintContentPager.getCurrentItem()) {
                                mMaterialImage = mMaterialImageList.get(vpPrintContentPager.getCurrentItem());
                                printA4Print(mMaterialImage, true);
                            }
                            break;

                        case 16:
                            // This sends mPdfPath directly, not the cached local copy.
                            mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(mPdfPath, null);
                            break;

                        case 1001:
                            // The flag makes the later daily sentence result load into the web
                            // view instead of opening the A4 search preview.
                            isDailyA4Content4System = true;
                            mAllInOneConnectPopup.dismiss();
                            initPrintPopup(CommonPrintPreviewActivity.this, 2);
                            break;
                    }
                }
                break;

            case "EVENT_GET_SYSTEM_PRINT_FILE_4_DAILY":
                isDailyA4Content4System = false;

                break;

            case "EVENT_ACTION_SELECT_PAPER_SIZE":
                try {
                    // The map is raw, and "paperSizeType" must be boxed as Integer. Any other type
                    // throws ClassCastException, which the catch below only logs, so the paper
                    // view is not updated.
                    Map datas = (Map) eventBusEntity.getData();
                    Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: 收到事件, arguments=" + (datas != null ? datas.toString() :"null"));
                    if (datas != null && datas.get("paperSizeType") != null) {
                        int paperSizeType = (int) datas.get("paperSizeType");
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: paperSizeType=" + paperSizeType);
                        // step1: 设置纸张宽度，为了便于纸张预览显示
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step1-设置纸张宽度, paperSizeType=" + paperSizeType);
                        // The width must be set before isA4Paper() is read in step 2, because that
                        // check reflects the width set here.
                        printToolsNewView.setPaperWidth(paperSizeType);
                        // step2: 预览尺寸判断
                        isA4Size = printToolsNewView.isA4Paper();
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step2-预览尺寸判断, isA4Size=" + isA4Size);
                        // The hint flag is written only when the device allows changing paper
                        // size. It is true for every size except 1. Step 3 reads it back, so
                        // without this write the last stored value is used.
                        if (!PrintManager2.getInstance().isA4NotSupportChgPaperSize()) {
                            //说明：用于错机子判断
                            PreferenceStore.putBoolean(CommonPrintPreviewActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), paperSizeType != 1);
                        }
                        // step3: 非A4尺寸时更新已连接设备的纸张尺寸
                        if (paperSizeType != 1) {
                            Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-非A4尺寸, 开始处理设备纸张尺寸变更");
                            DevInfo loadDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                            Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-当前设备, curConnect=" + (loadDevInfo != null ? loadDevInfo.getAddress() : "null"));
                            if (loadDevInfo != null) {
                                // Maps paper size to the A9 value: 2 gives 0, 3 gives 1, and any
                                // other value except 1 gives 2. Size 1 never reaches this block.
                                int a9Size = 2;
                                if (paperSizeType == 2) a9Size = 0;
                                if (paperSizeType == 3) a9Size = 1;
                                Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-a9Size=" + a9Size + ", isA4NotSupportChgPaperSize=" +  PrintManager2.getInstance().isA4NotSupportChgPaperSize());
                                if (!PrintManager2.getInstance().isA4NotSupportChgPaperSize()) {
                                    loadDevInfo.setA9576(a9Size);
                                    PrintManager2.getInstance().updateA9Size(a9Size);
                                    Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-更新设备A9尺寸完成");
                                }
                                //A4设备需要更换
                                if (PrintManager2.getInstance().isA4Device()) {
                                    //说明：用于错机子判断
                                    boolean isWrongSize = PreferenceStore.getBoolean(CommonPrintPreviewActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                    Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-A4设备, isWrongSize=" + isWrongSize);
                                    if (isWrongSize) {
                                        PrintManager2.getInstance().sendPaperTypeCommand(0);
                                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-发送纸张类型命令完成");
                                    }
                                }
                                // This is persisted even when the A9 size above was left
                                // unchanged, so it then stores the device info as it is.
                                DeviceStore.updateDeviceA9576(CommonPrintPreviewActivity.this, loadDevInfo);
                                Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step3-更新A9打印宽度完成");
                            }
                        }
                        // step4: 更新纸张尺寸显示
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step4-开始更新纸张尺寸视图");
                        // Runs for every valid size, including 1, which skips step 3.
                        updatePaperSizeView();
                        Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: step4-更新纸张尺寸视图完成");
                    }
                } catch (Exception e) {
                    Logger2.log("EVENT_ACTION_SELECT_PAPER_SIZE: 异常, " + e.getMessage());
                }
                break;
        }
    }

    /**
     * True only after model 1001 answered a system print request. Cleared on every new request and
     * on the daily event.
     */
    private boolean isDailyA4Content4System;

    /**
     * Sentences are fetched only with a network connection. Offline, loading is cleared only for
     * model 1001 with the daily flag set.
     */
    public void onPrintClickCallback(String startDate, String endDate) {
        if (NetworkUtils.isNetworkConnected(this)) {
            showLoading(true);
            mWebApi.getDailySentenceRange(startDate, endDate, new OnGetDailySentenceNewListener() {
                @Override
                public void onGetDailySentenceNew(List<DailySentenceNew> dailySentenceLists) {
                    disLoading();
                    UserManager.getInstance().recordEvent("每日一句");
                    String questionHtml = QuestionHtml.buildDailySentencePage(dailySentenceLists);
                    // The flag picks the target: the web view here for system printing, otherwise
                    // a new A4 preview opened with model 48.
                    if (getDailyA4Content4System(CommonPrintPreviewActivity.this)) {
                        callInitWebView(CommonPrintPreviewActivity.this, questionHtml);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(CommonPrintPreviewActivity.this, A4SearchPrintPreviewActivity.class);
                        intent.putExtra("question_result_info", questionHtml);
                        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        intent.putExtra("editModel", 48);
                        intent.putExtra("EDIT_SHOW_SIZE", true);
                        startActivity(intent);
                    }
                }
            });
        } else {
            if (isDailyA4Content4System && editModel == 1001) {
                disLoading();
            }
        }
    }

    /**
     * The background and no-background layouts are toggled as pairs so both previews show the same
     * fields.
     */
    public void onPrintClickCallback(boolean isEnglish, boolean isChinese, boolean isDate, boolean notBG) {
        mTvPrintEnglish.setVisibility(isEnglish ? View.VISIBLE : View.GONE);
        mTvNotBgEnglish.setVisibility(isEnglish ? View.VISIBLE : View.GONE);
        mTvPrintChinese.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        mTvNotBgChinese.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        mTvPrintYear.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvNotBgYear.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvPrintMoth.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvNotBgMoth.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvPrintDay.setVisibility(isDate ? View.VISIBLE : View.GONE);
        mTvNotBgDay.setVisibility(isDate ? View.VISIBLE : View.GONE);
        // Both containers are hidden when neither language is chosen, even if the date is on.
        if (!isEnglish && !isChinese) {
            mLlPrintContent.setVisibility(View.GONE);
            mLlNotBgContent.setVisibility(View.GONE);
        } else {
            mLlPrintContent.setVisibility(View.VISIBLE);
            mLlNotBgContent.setVisibility(View.VISIBLE);
        }
        // notBG goes to the click listener, which chooses the layout after permission is granted.
        PermissionRequester.getInstance().requestPermission(this, 2, new PrintLayoutClickListener(this, notBG), PermissionConstants.DEFAULT);
    }

    private TemplateProbeEntity templateProbe;

    public static void launch(Context context, int editModel, SearchWordEntity entity) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_BEAN", entity);
        context.startActivity(intent);
    }

    public static void launch(Context context, int editModel, WordsInfoBean bean, int type) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_TYPE", type);
        intent.putExtra("EDIT_BEAN", bean);
        context.startActivity(intent);
    }

    public static void launch(Context context, int editModel, ArrayList<WordsBean> list, int type) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_TYPE", type);
        intent.putExtra("EDIT_BEAN", list);
        context.startActivity(intent);
    }

    /**
     * This overload uses "EDIT_BOX_FILE", not "EDIT_BEAN", and adds a title.
     */
    public static void launch(Context context, int editModel, BoxLearnWebEntity entity, String title) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_TITLE", title);
        intent.putExtra("EDIT_BOX_FILE", entity);
        context.startActivity(intent);
    }
}
