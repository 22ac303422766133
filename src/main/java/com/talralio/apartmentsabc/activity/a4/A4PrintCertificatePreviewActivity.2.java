package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import unnamed.Popups;

/**
 * Preview screen for A4 printing, with Wi-Fi status polling and two-sided printing. The public
 * static accessors below take the activity as a parameter and read or write its fields directly,
 * so passing a null activity throws NullPointerException.
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private int mPaperType = 0;

    private int mCopiesNum = 1; //打印份数

    private int mEndPage = 1;

    //自定义打印弹窗====
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    //自定义提示弹窗====
    private CustomTipPopup mCustomTipPopup;

    //双面打印弹窗====
    private DeviceDoublePrintDialog mDoublePrintDialog;
    //判断正背面==
    private boolean isFront = true;
    private boolean isCancelTwoFacePrint = false; //取消双面打印

    private boolean isMoudelPrint = false;
    private A4PrintImageListAdapter mAdapter;

    //创建订单的数字
    private int mCreateBusinessNum;
    //创建订单的返回数据
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    //上传的文件信息
    private List<UploadFileInfo> mFileInfoList;
    //OpenCV 处理的图片数量
    private int mOpenCvBitmapNum;
    private boolean isMiniPicture;

    private List<Bitmap> mBitmapList = new ArrayList<>();


    // Wi-Fi 打印数据
    private List<byte[]> mWifiPrintList;
    private WifiPrintHandler mWifiPrintHandler;
    private int mWifiPrintCopiesNum = 0;
    private boolean isDealProgressing; //是否处于处理中
    private boolean isOpenCover; //盖子是否打开
    private boolean isOutPaper; //缺纸
    private boolean isSuportTwoSidedPrint; //是否支持双面打印
    private boolean isPrinting; //是否是正在打印

    //缺纸提示
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;

    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;

    private Semaphore semaphore;//信号量,  控制信号

    private boolean isFirst = false;//是否首次



    //=======Wi-Fi 打印状态轮询==========
    // 消息 1：查询打印状态并在 6 秒后再次查询；消息 2：停止查询
    public static class WifiPrintHandler extends Handler {

        /**
         * Held weakly so that queued polling messages do not keep a finished activity alive.
         */
        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final A4PrintCertificatePreviewActivity activity = activityRef.get();

            // Once the activity has been collected, returning here also skips the reschedule
            // below, so polling stops by itself.
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    try {
                        //查询打印状态
                        new A4WifiClient(activity).getPrintStatus(String.valueOf(A4PrintCertificatePreviewActivity.getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs every time, so after one message 1 the status is queried every
                    // 6000 ms until message 2 arrives or the activity is gone.
                    sendEmptyMessageDelayed(1, 6000);
                    break;
                case 2:
                    // Both messages are handled one at a time on this handler's looper. Removing
                    // the pending message 1 therefore ends the loop until a new message 1 is sent.
                    removeMessages(1);
                    break;
            }

        }

    }


    //对图像进行增强（高频强化）
    private Mat HighPassSharp(Mat m_src, int alpha, int ksize, double alpha2) {

        // 3x3 sharpening kernel with a centre of 5, the four direct neighbours at -1 and the
        // corners at 0. Its weights sum to 1, so flat regions pass through unchanged and only
        // edges are boosted. The anonymous subclass's initializer fills the values in place.
        Mat kernel = new Mat(3, 3, CvType.CV_32F) {
            {
                put(0, 0, 0);
                put(0, 1, -1);
                put(0, 2, 0);

                put(1, 0, -1);
                put(1, 1, 5);
                put(1, 2, -1);

                put(2, 0, 0);
                put(2, 1, -1);
                put(2, 2, 0);
            }
        };
        // Works on a copy so the caller's Mat is not changed. ksize is the number of passes, not a
        // kernel size.
        Mat m_dst = m_src.clone();
        for (int i = 0; i < ksize; i++) {
            Mat customFilter0 = new Mat();
            // Depth -1 keeps the source depth. With 8-bit images the results are saturated to
            // 0..255.
            Imgproc.filter2D(m_dst, customFilter0, -1, kernel);
            // Blends each pass back in as dst = (1 - alpha2) * dst + alpha2 * filtered. For
            // example, a pixel of 100 with four neighbours of 80 filters to 5*100 - 4*80 = 180,
            // and with alpha2 = 0.5 it becomes 140. Each pass sharpens the previous result, so the
            // effect compounds with ksize.
            Core.addWeighted(m_dst, 1 - alpha2, customFilter0, alpha2, 0, m_dst);
        }

        return m_dst;
    }


    public static int getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity activity) {
        return activity.mWifiPrintCopiesNum;
    }

    public static void setPaperType(A4PrintCertificatePreviewActivity activity, int paperType) {
        activity.setPaperType6(paperType);
    }

    public static WifiPrintHandler getWifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
        return activity.mWifiPrintHandler;
    }

    public static String getTextContent(A4PrintCertificatePreviewActivity activity, boolean z1) {
        return activity.setTextContent(z1);
    }

    /**
     * Returns the live list. Clearing it through this accessor empties the activity's own Wi-Fi
     * data.
     */
    public static List getWifiPrintList(A4PrintCertificatePreviewActivity activity) {
        return activity.mWifiPrintList;
    }

    public static void openPrintDialog(A4PrintCertificatePreviewActivity activity, boolean z1, boolean z2) {
        activity.showPrintDialog(z1, z2);
    }

    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4PrintCertificatePreviewActivity activity) {
        return activity.paperErrorTipPopup;
    }

    public static Bitmap preprocessTattooPhoto(A4PrintCertificatePreviewActivity activity, Bitmap bitmap) {
        return activity.tattooPhotoPrintPreprocess(bitmap);
    }

    public static Semaphore getSemaphore(A4PrintCertificatePreviewActivity activity) {
        return activity.semaphore;
    }

    public static void refreshUI(A4PrintCertificatePreviewActivity activity) {
        activity.updataUI();
    }

    public static void setCancelTwoFacePrint(A4PrintCertificatePreviewActivity activity, boolean isCancelTwoFacePrint) {
        activity.isCancelTwoFacePrint = isCancelTwoFacePrint;
    }

    public static void setDealProgressing(A4PrintCertificatePreviewActivity activity, boolean isDealProgressing) {
        activity.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(A4PrintCertificatePreviewActivity activity, boolean isFirst) {
        activity.isFirst = isFirst;
    }

    public static boolean isDealProgressing(A4PrintCertificatePreviewActivity activity) {
        return activity.isDealProgressing;
    }

    public static void setFront(A4PrintCertificatePreviewActivity activity, boolean isFront) {
        activity.isFront = isFront;
    }

    public static boolean isFirst(A4PrintCertificatePreviewActivity activity) {
        return activity.isFirst;
    }

    public static void setMiniPicture(A4PrintCertificatePreviewActivity activity, boolean isMiniPicture) {
        activity.isMiniPicture = isMiniPicture;
    }

    public static boolean isFront(A4PrintCertificatePreviewActivity activity) {
        return activity.isFront;
    }

    public static void setOpenCover(A4PrintCertificatePreviewActivity activity, boolean isOpenCover) {
        activity.isOpenCover = isOpenCover;
    }

    public static boolean isMoudelPrint(A4PrintCertificatePreviewActivity activity) {
        return activity.isMoudelPrint;
    }

    public static void setOutPaper(A4PrintCertificatePreviewActivity activity, boolean isOutPaper) {
        activity.isOutPaper = isOutPaper;
    }

    public static boolean isOpenCover(A4PrintCertificatePreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static void setPrinting(A4PrintCertificatePreviewActivity activity, boolean isPrinting) {
        activity.isPrinting = isPrinting;
    }

    public static boolean isOutPaper(A4PrintCertificatePreviewActivity activity) {
        return activity.isOutPaper;
    }

    /**
     * Stores the caller's list itself, so later changes made by either side are seen by both.
     */
    public static void setBitmapList(A4PrintCertificatePreviewActivity activity, List mBitmapList) {
        activity.mBitmapList = mBitmapList;
    }

    public static boolean isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity activity) {
        return activity.isSuportTwoSidedPrint;
    }

    public static void setCreateBusinessNum(A4PrintCertificatePreviewActivity activity, int mCreateBusinessNum) {
        activity.mCreateBusinessNum = mCreateBusinessNum;
    }

    public static A4PrintImageListAdapter getAdapter(A4PrintCertificatePreviewActivity activity) {
        return activity.mAdapter;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity activity,
            CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup) {
        activity.mCustomA40PaperErrorAgainTipPopup = mCustomA40PaperErrorAgainTipPopup;
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List getBitmapList(A4PrintCertificatePreviewActivity activity) {
        return activity.mBitmapList;
    }

    public static void setDoublePrintDialog(A4PrintCertificatePreviewActivity activity, DeviceDoublePrintDialog mDoublePrintDialog) {
        activity.mDoublePrintDialog = mDoublePrintDialog;
    }

    public static int getCopiesNum(A4PrintCertificatePreviewActivity activity) {
        return activity.mCopiesNum;
    }

    public static void setEndPage(A4PrintCertificatePreviewActivity activity, int mEndPage) {
        activity.mEndPage = mEndPage;
    }

    public static int getCreateBusinessNum(A4PrintCertificatePreviewActivity activity) {
        return activity.mCreateBusinessNum;
    }

    public static void setFileInfoList(A4PrintCertificatePreviewActivity activity, List mFileInfoList) {
        activity.mFileInfoList = mFileInfoList;
    }

    public static List getCreateBusinessNumEntityList(A4PrintCertificatePreviewActivity activity) {
        return activity.mCreateBusinessNumEntityList;
    }

    public static void setOpenCvBitmapNum(A4PrintCertificatePreviewActivity activity, int mOpenCvBitmapNum) {
        activity.mOpenCvBitmapNum = mOpenCvBitmapNum;
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    /**
     * Only assigns the field. setPaperType goes through setPaperType6 instead.
     */
    public static void setPaperTypeValue(A4PrintCertificatePreviewActivity activity, int mPaperType) {
        activity.mPaperType = mPaperType;
    }


    //==============自定义弹窗事件======================
    //反面打印不成功
    private void alertPrintReverseSideError() {

        //自定义弹窗
        if (customA4PrintReverseSidePopup == null) {
            // Created on the first call and reused on later ones.
            customA4PrintReverseSidePopup = new CustomA4PrintReverseSidePopup(A4PrintCertificatePreviewActivity.this, new CustomA4PrintReverseSidePopup.OnPrintListener() {
                @Override
                public void onPrint(boolean isPrint) {
                    if (isPrint) {
                        //继续打印反面
                        isFront = false;
                        setPaperType6(4);

                        callDoPrint(A4PrintCertificatePreviewActivity.this, true);

                    } else {
                        // Both answers leave the paper type at 4. Only confirming starts the
                        // back-side print.
                        setPaperType6(4);
                    }
                }
            });
        }

        // This guard keeps a second call from stacking the same popup while it is already on
        // screen.
        if (!customA4PrintReverseSidePopup.isShow()) {
            new Popups.PopupBuilder(A4PrintCertificatePreviewActivity.this)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(customA4PrintReverseSidePopup)
                    .show();
        }


    }

    /**
     * Each call builds a new tip popup. Back presses and outside taps are disabled, so the user
     * must choose. Choosing cancel closes every open paper-error and print popup, each checked for
     * null and visibility first, and then reapplies the current paper type.
     */
    private void alertWarningPop() {
        //自定义弹窗
        mCustomTipPopup = new CustomTipPopup(A4PrintCertificatePreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isConfirm) {
                if (!isConfirm) {

                    //关闭当前所有的弹窗
                    if (getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                        getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    }

                    if (getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this) != null && getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                        getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    }

                    if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    }

                    //刷新界面
                    setPaperType6(getPaperType(A4PrintCertificatePreviewActivity.this));
                }
            }
        });

        Popups.PopupBuilder popupBuilder = new Popups.PopupBuilder(A4PrintCertificatePreviewActivity.this);
        popupBuilder.dismissOnBackPressed(false);
        popupBuilder.dismissOnTouchOutside(false);
        popupBuilder.isDestroyOnDismiss(false);
        popupBuilder.asCustom(mCustomTipPopup).show();
    }

    /**
     * Tip popup for stopping a Wi-Fi print. Like alertWarningPop, it cannot be dismissed by a back
     * press or an outside tap.
     */
    private void alertWifiPrintClosePop() {
        //自定义弹窗
        mCustomTipPopup = new CustomTipPopup(A4PrintCertificatePreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isConfirm) {
                if (!isConfirm) {

                    //清空打印列表
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        // The page list and the Wi-Fi byte list are emptied in place, not
                        // replaced, so any code holding them also sees the cancel.
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }

                    //清空 wifi 传输的图片
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }

                    //重置处理中和打印中的状态
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);

                    //关闭弹窗
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();

                }
            }
        });

        Popups.PopupBuilder popupBuilder = new Popups.PopupBuilder(A4PrintCertificatePreviewActivity.this);
        popupBuilder.dismissOnBackPressed(false);
        popupBuilder.dismissOnTouchOutside(false);
        popupBuilder.isDestroyOnDismiss(false);
        popupBuilder.asCustom(mCustomTipPopup).show();
    }

}
