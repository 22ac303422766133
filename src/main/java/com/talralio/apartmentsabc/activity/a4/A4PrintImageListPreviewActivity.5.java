package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.adapter.a4.A4PrintRollPaperAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.DeviceStore;
import unnamed.FileDigestUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tvTwoSidedFoldPager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip;

    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;

    @BindView(R.id.getInvoiceTopSpeed)
    LinearLayout lvTwoFacePaperTip;

    private boolean isFirst;
    private boolean isPrinting;

    private List<Bitmap> mRollPaperBitmapList;

    private int mWifiPrintCopiesNum = 0;
    private List<byte[]> mWifiPrintList;
    private List<File> mPrintFileList;
    private List<UploadFileInfo> mFileInfoList;
    private List<Bitmap> mBitmapList;

    private MethodChannel mMethodChannel;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;

    private boolean isPhysicalLength = true;
    private boolean isOpenCover;
    private CustomA4PrintPopup mCustomA4PrintPopup;

    private List<String> mPrintPages = new ArrayList<>();
    /**
     * The paper type starts at 1 and is replaced by the stored CHROMA + "47" value once printing
     * begins.
     */
    private int mPaperType = 1;
    private int mCopiesNum = 1;

    private A4PrintRollPaperAdapter mRollPaperAdapter;

    private void refreshHistoryList() {
        // 刷新历史列表
        String datas1 = PreferenceStore.getStringWithDefault(A4PrintImageListPreviewActivity.this, SPKey.PRINTRECORD.getKey(), "");
        List<CacheRecordBean> list = JsonUtils.parseList(datas1, CacheRecordBean.class);
        // A failed or empty parse becomes an empty list, so Flutter always receives a JSON array.
        if (list == null) list = new ArrayList<>();
        if (list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                // The data and question beans are cleared on the local copy so they are not
                // included in the "entity" JSON.
                list.get(i).setDataBean(null);
                list.get(i).setQuestionBean(null);
            }


        if (list.size() > 0) {
            /**
             * 排序
             * isDesc: true id 降序
             *         false id 升序
             */
            final boolean isDesc = PreferenceStore.getBoolean(A4PrintImageListPreviewActivity.this, SPKey.PRINTRECORDDESC.getKey(), true);
            // The order follows PRINTRECORDDESC, which defaults to descending id, and the same
            // flag is sent to Flutter as 1 or 0.
            Collections.sort(list, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean lhs, CacheRecordBean rhs) {
                    if (isDesc) { // id 降序
                        return rhs.getId() - lhs.getId();
                    } else { // id 升序
                        return lhs.getId() - rhs.getId();
                    }
                }
            });
        }

        final Map<String, Object> map = new HashMap<>();
        map.put("entity", new Gson().toJson(list));
        map.put("isDesc", PreferenceStore.getBoolean(A4PrintImageListPreviewActivity.this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        // 版本标识
        map.put("isBusinessEdition", PreferenceStore.getInt(A4PrintImageListPreviewActivity.this, "a4_model", 0) == 1);
        // mMethodChannel must be set before this runs.
        mMethodChannel.invokeMethod("dataRefresh", map);
    }

    /**
     * 选中折叠纸
     */
    private void performTextContentFoldPaper() {
        // performClick runs the view's registered click handler, so selection goes through the
        // same path as a user tap.
        mTvFoldPaper.performClick();

    }

    /**
     * 选中黑标纸
     */
    private void performTextContentBlackPaper() {
        mTvBlackPaper.performClick();

    }

    /**
     * 选中双面折叠纸
     */
    private void performTextContentTwoSidedFold() {
        mTvTwoSidedFoldPager.performClick();

    }

    /**
     * 选中卷纸
     */
    private void performTextContentRollPaper() {
        mTvRollPaper.performClick();

    }

    /**
     * These accessors return the live fields, so callers share and can change the activity's
     * lists.
     */
    public static List getPrintPages(A4PrintImageListPreviewActivity activity) {
        return activity.mPrintPages;
    }

    public static A4PrintRollPaperAdapter getRollPaperAdapter(A4PrintImageListPreviewActivity activity) {
        return activity.mRollPaperAdapter;
    }

    public static List getRollPaperBitmapList(A4PrintImageListPreviewActivity activity) {
        return activity.mRollPaperBitmapList;
    }

    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // Selection and bold are the inverse of the manager's current black-paper state, so this
        // acts as a toggle in the view.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperEnabled());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackPaperEnabled() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        // The device is updated only when a device is known and the type is not already 3. The
        // wifi path sets only the primary paper type, not the second one.
        if (devInfo != null && 3 != mPaperType) {
            mPaperType = 3;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPrintPaperType(mPaperType);
            PrintManager2.getInstance().setPrintPaperTypeSecond(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            // This relies on wifi device info being stored while the device is online. A null
            // result makes setA9576 throw.
            DevInfo wifiDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 3;
            wifiDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPrintPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, wifiDevInfo);
        }
        // mPaperType ends up as 3 even when neither branch ran, and it is stored under the key
        // read back while printing.
        mPaperType = 3;
        PreferenceStore.putInt(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setPrintContent();
        updataSetPaperView();

    }

    private void onDealA4NotePrintContent() {
        try {
            Bitmap bitmap;
            // The roll-paper bitmap is used only when isPhysicalLength is set and mPaperType is
            // outside 1 to 4, for example 0. Every other case reads from mBitmapList. Both lists
            // are indexed by the page string, so "2" picks element 2.
            if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {
                bitmap = mRollPaperBitmapList.get(Integer.parseInt(mPrintPages.get(0)));
            } else
                bitmap = mBitmapList.get(Integer.parseInt(mPrintPages.get(0)));

            // A missing or recycled bitmap stops here without dismissing the popup or changing
            // isPrinting.
            if (bitmap == null || bitmap.isRecycled()) {
                Logger2.logError(bitmap == null ? "bitmap is null" : (bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled"));
                return;
            }
            if (mPrintPages != null && mPrintPages.size() > 0) {
                isPrinting = true;
                if (PrintManager2.getInstance().isPrinterReady()) {
                    // The second argument is true only when exactly one page is left, which marks
                    // the last page of the job.
                    PrintManager2.getInstance().printBitmapWithMode(isFirst, mPrintPages == null || mPrintPages != null && mPrintPages.size() == 1, bitmap);
                    // 同步mPaperType
                    mPaperType = PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                    // When the re-read paper type is 0, the head page is neither removed nor
                    // counted in the popup, so the same entry stays first for the next call.
                    if (mPaperType != 0) {
                        mCustomA4PrintPopup.update(mPrintPages.size());

                        if (mPrintPages != null && mPrintPages.size() > 0)
                            mPrintPages.remove(0);
                    }

                    isFirst = false;
                } else {
                    Bitmap newBitmap = bitmap;
                    // The transformed bitmap is used only for the width and height in the request.
                    // The uploaded file and its MD5 come from mPrintFileList.
                    if (mPaperType == 0 && mPrintPages.size() != 1)
                        newBitmap = ImageUtils.applyNoTransform(this, bitmap, bitmap.getWidth(), bitmap.getHeight());

                    SendPrintBean sendPrintBean = new SendPrintBean();
                    // The four wifi lists are read at index 0 together with the head of
                    // mPrintPages. They must be non-empty and kept in step with it, or the outer
                    // catch swallows the exception and nothing is sent.
                    sendPrintBean.setBusinessSerialNum(mCreateBusinessNumEntityList.get(0).getBusinessSerialNum());
                    sendPrintBean.setMd5(FileDigestUtils.computeMd5(mPrintFileList.get(0)));
                    sendPrintBean.setPrintFileSize(mWifiPrintList.get(0).length);
                    sendPrintBean.setPrintFileUrl(mFileInfoList.get(0).getUri());

                    // The copy counter goes up only when the current page index is "0", so each
                    // copy begins again at the first page. With mCopiesNum of 1 the second test is
                    // never true; above 1, 1 / mCopiesNum is 0 and the second test repeats the
                    // first.
                    if (Integer.parseInt(mPrintPages.get(0)) + 1 == 1 || Integer.parseInt(mPrintPages.get(0)) + 1 / mCopiesNum == 0)
                        mWifiPrintCopiesNum = mWifiPrintCopiesNum + 1;

                    // The copy number sent is never 0. The first copy is 1 even if index 0 has not
                    // been seen yet.
                    if (mWifiPrintCopiesNum == 0) mWifiPrintCopiesNum = 1;
                    Logger2.log("mWifiPrintCopiesNum = " + mWifiPrintCopiesNum + "，" + "mPaperType = " + mPaperType);
                    sendPrintBean.setWhichCopies(mWifiPrintCopiesNum);

                    // Page indexes are 0-based, but the printer gets 1-based numbers, so index "2"
                    // is sent as paper 3.
                    sendPrintBean.setWhichPaper(Integer.parseInt(mPrintPages.get(0)) + 1);
                    sendPrintBean.setImgHeight(newBitmap.getHeight());
                    sendPrintBean.setImgWidth(newBitmap.getWidth());
                    sendPrintBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
                    sendPrintBean.setCompress(false);

                    // Only the first page is sent at once. Later pages go through
                    // checkWifiPrintStatus first, and that sends them through onSendPrintCallback.
                    if (isFirst) {
                        new A4WifiClient(this).sendPrint(sendPrintBean, this);
                        isFirst = false;
                    } else {
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        mCustomA4PrintPopup.update(mPrintPages.size());
                        Utils.getInstance().checkWifiPrintStatus(this, devInfo, sendPrintBean, isOpenCover, new OnGetDeviceStatusListener() {
                            @Override
                            public void onOpenCoverCallback(boolean isOpenCoverCallback) {
                                A4PrintImageListPreviewActivity.setIsOpenCover(A4PrintImageListPreviewActivity.this, isOpenCoverCallback);
                            }

                            @Override
                            public void onOverHeatCallback(boolean isOverHeatCallback) {
                                // Overheating, running out of paper and dismissing the offline
                                // popup all end the job the same way. Pending pages and wifi data
                                // are cleared, the flags are reset, the popup is closed and
                                // message 2 is posted.
                                if (isOverHeatCallback) {
                                    if (mPrintPages != null)
                                        mPrintPages.clear();

                                    if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null)
                                        A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                    A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();

                                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                }
                            }

                            @Override
                            public void onStartOrStopSendCallback() {
                                if (mPrintPages != null)
                                    mPrintPages.clear();

                                if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null)
                                    A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                            }

                            @Override
                            public void onOutPaperCallback() {
                                if (mPrintPages != null)
                                    mPrintPages.clear();

                                if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null)
                                    A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();

                                A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                            }

                            @Override
                            public void onNotOnlineCallback() {
                                CustomA4wifiNotonLinePopup builder = new CustomA4wifiNotonLinePopup(A4PrintImageListPreviewActivity.this);
                                // Cleanup waits until this popup is dismissed. Outside touches are
                                // disabled, so the user has to close it explicitly.
                                new PopupFactory.PopupBuilder(A4PrintImageListPreviewActivity.this)
                                        .setDismissOnTouchOutside(Boolean.FALSE)
                                        .setOnDismissListener(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                if (mPrintPages != null)
                                                    mPrintPages.clear();

                                                if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null)
                                                    A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                            }
                                        })
                                        .asCustom(builder)
                                        .show();
                            }

                            @Override
                            public void onPaperTypeErrorCallback(boolean isMixPaper, int mixPararType) {
                                try {
                                    // Paper-type errors are shown only while the print popup is
                                    // visible. For mixed paper, the stored type is reloaded and
                                    // the selection refreshed before the hint is set.
                                    if (A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null
                                            && A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                        if (isMixPaper) {
                                            A4PrintImageListPreviewActivity.setPaperType(A4PrintImageListPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                            A4PrintImageListPreviewActivity.getTextContent(A4PrintImageListPreviewActivity.this, true);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperTypeHint(mixPararType);
                                        } else A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperHint();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onShowPrintDialogCallback() {
                            }

                            @Override
                            public void onSendPrintCallback() {
                                // This sends the same request built above. It is captured by the
                                // callback and runs only after the status check allows it.
                                new A4WifiClient(A4PrintImageListPreviewActivity.this).sendPrint(sendPrintBean, A4PrintImageListPreviewActivity.this);
                            }
                        });
                    }
                }
            } else {
                // When no pages remain, the popup is closed.
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
