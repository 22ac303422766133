package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.opencv.OpenCVUtils;
import unnamed.BitmapProcessor;
import unnamed.DeviceStore;
import unnamed.PreferenceStore;

public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private int mPrintType;
    private List<String> mPathList = new ArrayList<>();
    private List<Bitmap> mShowBitmapList = new ArrayList<>();
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private int mPaperType = 0;





    private Bitmap mShowPhysicalLength;
    private Bitmap mShowFlyodPhysicalLength;
    private boolean mIsTextPrint = true;

    @BindView(R2.id.tv_blackPaper)
    TextView mTvBlackPaper;

    @BindView(R2.id.tvFoldPaper)
    TextView mTvFoldPaper;

    @BindView(2131366874)
    TextView tvFoldPaperTip;
    private A4PrintImageListAdapter mAdapter;

    @BindView(R2.id.tv_twoSidedFoldPager)
    TextView mTvTwoSidedFoldPager;

    @BindView(R2.id.lv_twoFacePaperTip)
    LinearLayout lvTwoFacePaperTip;

    @BindView(R2.id.ll_continuousPaper)
    LinearLayout mLlContinuousPaper;
    @BindView(R2.id.rl_box)
    RelativeLayout mRlBox;

    @BindView(R2.id.tv_rollPaper)
    TextView mTvRollPaper;
    @BindView(R2.id.tv_physicalLength)
    TextView mTvPhysicalLength;


    @BindView(R2.id.tv_moreSettings)
    TextView mTvMoreSettings;

    private int mLvjing;
    private StringBuilder mSrcUrl;


    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // Black paper is shown as selected and bold only when the print manager has not disabled
        // it. The other paper options are always cleared.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperDisabled());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackPaperDisabled() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

        mLlContinuousPaper.setVisibility(View.GONE);


        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        DevInfo mDevInfo = PrintManager2.getInstance().getDevInfo();
        lvTwoFacePaperTip.setVisibility(View.GONE);
        // The device record is updated and the paper type is persisted only when it is not already
        // 3. Otherwise, if a WiFi printer is online, its stored device info is updated instead.
        if (mDevInfo != null && 3 != this.mPaperType) {
            this.mPaperType = 3;
            mDevInfo.setA9576(3);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);

            DeviceStore.updateDeviceA9576(this, mDevInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            DevInfo mDevWifiInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            this.mPaperType = 3;
            mDevWifiInfo.setA9576(3);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, mDevWifiInfo);
        }
        // Set again here so paper type is 3 on every path, including when no device info or WiFi
        // printer is available.
        mPaperType = 3;
        updataSetPaperView(false);
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + 47, mPaperType);

        mAdapter.setPhysical(false);
        // Types 203 and 266 redraw through updataUI. Other types reuse the cached preview pages
        // and render them only when none exist yet.
        if (mPrintType == 203 || mPrintType == 266) {
            updataUI();
        } else {
            if (mShowBitmapList.size() == 0) {
                canvasBitmap();
            } else {
                mAdapter.setList(mShowBitmapList);
            }
        }

    }



    public static class WifiPrintHandler extends Handler {
        /**
         * Held weakly so queued status polls do not keep a finished activity alive. Messages
         * arriving after it is collected are ignored.
         */
        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintCertificatePreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            A4WifiClient mA4WifiClient = new A4WifiClient(activity);
                            String printId = String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId());
                            mA4WifiClient.getPrintStatus(printId, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                     // Polling continues every 6000 ms even when the status request throws, so one
                     // failed request does not end the loop. Only message 2 stops it.
                     sendEmptyMessageDelayed(1, 6000);


                        break;
                    case 2:
                        // Drops the pending status poll. A poll already running on this handler's
                        // thread finishes first and does not requeue, because both cases run on
                        // the same looper one at a time.
                        removeMessages(1);
                        break;
                }
            }
        }
    }




    /**
     * 处理位图，并用处理结果刷新打印和预览列表
     */
    private void processBitmap(Bitmap bitmap) {
        // Non-text printing converts in black mode. Print type 203 with mLvjing 17 always converts
        // without it.
        boolean mBlack = !mIsTextPrint;
        if (mPrintType == 203 && this.mLvjing == 17) {
            mBlack = false;
        }
        BitmapProcessor.convertBitmap(bitmap, mBlack, false, new OpenCVUtils.OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap infoBitmap) {
                // The converter's callback may arrive off the main thread, and all view and
                // adapter updates below must run on the UI thread.
                A4PrintCertificatePreviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (A4PrintCertificatePreviewActivity.isTextPrint(A4PrintCertificatePreviewActivity.this)) {
                            if (mTvPhysicalLength != null && mTvPhysicalLength.isSelected()) {
                                // Each stored bitmap is a separate mutable copy, so the saved
                                // print, saved preview and list entries never share pixel buffers.
                                A4PrintCertificatePreviewActivity.setPrintPhysicalLength(A4PrintCertificatePreviewActivity.this, (infoBitmap.copy(infoBitmap.getConfig(), true)));
                            } else {
                                A4PrintCertificatePreviewActivity.setPrintAdaptiveThreshold(A4PrintCertificatePreviewActivity.this, (infoBitmap.copy(infoBitmap.getConfig(), true)));
                            }
                        } else {
                            if (mTvPhysicalLength != null && mTvPhysicalLength.isSelected()) {
                                A4PrintCertificatePreviewActivity.setPrintFlyodPhysicalLength(A4PrintCertificatePreviewActivity.this, (infoBitmap.copy(infoBitmap.getConfig(), true)));
                            } else {
                                A4PrintCertificatePreviewActivity.setPrintFlyodBitmap(A4PrintCertificatePreviewActivity.this, (infoBitmap.copy(infoBitmap.getConfig(), true)));
                            }
                        }

                        // Both lists are emptied first, so they hold exactly one page each. The
                        // end page set below is therefore always 1.
                        if (getBitmapList(A4PrintCertificatePreviewActivity.this) != null) {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        if (getShowBitmapList(A4PrintCertificatePreviewActivity.this) != null) {
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        getBitmapList(A4PrintCertificatePreviewActivity.this).add(infoBitmap);
                        Bitmap mInfoBitMap = infoBitmap.copy(infoBitmap.getConfig(), true);
                        if (PrintManager2.getInstance().isCustomLength()) {
                            // Target height in pixels is the custom length divided by paper length
                            // per pixel. For example, a paper length of 300 over a 3000 px bitmap
                            // gives 0.1 per pixel, so a custom length of 150 gives 1500 px. The
                            // width is unchanged. Only the preview copy is resized; the print list
                            // keeps the unscaled bitmap.
                            mInfoBitMap = OpenCVUtils.t0(mInfoBitMap, mInfoBitMap.getWidth(), (int) ((PrintManager2.getInstance().getCustomLength()) / (BitmapProcessor.getPaperLength() / mInfoBitMap.getHeight())));
                        }
                        if (isTextPrint(A4PrintCertificatePreviewActivity.this)) {
                            boolean b = mTvPhysicalLength != null;
                            if (b && mTvPhysicalLength.isSelected()) {
                                setShowPhysicalLength(A4PrintCertificatePreviewActivity.this, mInfoBitMap.copy(mInfoBitMap.getConfig(), true));
                            } else {
                                setShowAdaptiveThreshold(A4PrintCertificatePreviewActivity.this, mInfoBitMap.copy(mInfoBitMap.getConfig(), true));
                            }
                        } else {
                            if (mTvPhysicalLength != null && mTvPhysicalLength.isSelected()) {
                                setShowFlyodPhysicalLength(A4PrintCertificatePreviewActivity.this, mInfoBitMap.copy(mInfoBitMap.getConfig(), true));
                            } else {
                                setShowFlyodBitmap(A4PrintCertificatePreviewActivity.this, mInfoBitMap.copy(mInfoBitMap.getConfig(), true));
                            }
                        }

                        getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(mInfoBitMap);

                        setEndPage(A4PrintCertificatePreviewActivity.this, getShowBitmapList(A4PrintCertificatePreviewActivity.this).size());

                        // When the settings panel is expanded, only its button text changes to the
                        // collapse label. Otherwise the settings content is refilled.
                        if (mTvMoreSettings != null && mTvMoreSettings.isSelected()) {
                            mTvMoreSettings.setText("收起");
                        } else {
                            callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                        }

                        if (getAdapter(A4PrintCertificatePreviewActivity.this) != null && getShowBitmapList(A4PrintCertificatePreviewActivity.this) != null) {
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                        }
                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                        if (mRlBox != null) {
                            // Posted to the view queue so the loading dialog is dismissed only
                            // after the adapter update queued above.
                            mRlBox.post(new Runnable() {
                                @Override
                                public void run() {
                                    disLoading();
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    /**
     * Static accessors give the handler and callbacks direct access to the activity's private
     * fields.
     */
    public static int getPaperType(A4PrintCertificatePreviewActivity activity) {
        return activity.mPaperType;
    }

    public static void setShowFlyodPhysicalLength(A4PrintCertificatePreviewActivity activity, Bitmap mShowFlyodPhysicalLength) {
        activity.mShowFlyodPhysicalLength = mShowFlyodPhysicalLength;
    }

    public static List getPathList(A4PrintCertificatePreviewActivity activity) {
        return activity.mPathList;
    }

    public static void setShowPhysicalLength(A4PrintCertificatePreviewActivity activity, Bitmap mShowPhysicalLength) {
        activity.mShowPhysicalLength = mShowPhysicalLength;
    }

    public static List getPhysicalBitmapList(A4PrintCertificatePreviewActivity activity) {
        return activity.mPhysicalBitmapList;
    }

    public static void setSrcUrl(A4PrintCertificatePreviewActivity activity, StringBuilder mSrcUrl) {
        activity.mSrcUrl = mSrcUrl;
    }

}
