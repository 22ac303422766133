package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.TimeFormatter;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/**
 * @功能描述：打印预览界面
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(2131364157)
    LinearLayout mLlContinuousPaper;

    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;
    @BindView(2131366874)
    TextView tvFoldPaperTip;

    @BindView(2131364544)
    LinearLayout mLvTwoSidedPaper;
    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131366479)
    TextView mTvBlackPaper;
    @BindView(2131366872)
    TextView mTvFoldPaper;
    @BindView(2131366873)
    TextView mTvFoldPaperP90;
    @BindView(2131367133)
    TextView mTvMoreSettings;
    @BindView(2131367315)
    TextView mTvPhysicalLength;
    @BindView(2131367470)
    TextView mTvRollPaper;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    @BindView(2131367776)
    TextView mTvTwoSidedPrint;

    private int mEditModel;

    private String mEvenId;

    private String mEvenDescribe;

    private boolean mShowSeparate;
    private boolean isFromSuportTwoFacePrint;
    private boolean isSuportTwoSidedPrint;
    private A4PrintImageListAdapter mAdapter;
    private CacheRecordBean mCacheRecordBean;
    /**
     * 文件路径集合
     */
    private List<String> mPathList = new ArrayList<>();
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private String mFileName;
    private int mFileTabType;
    private String mFileType;
    private Bitmap mPrintAdaptiveThreshold;
    private int mPrintType;
    private int mRange;
    private List<ImageModel> mImageModelList = new ArrayList<>();
    private List<Bitmap> mShowBitmapList = new ArrayList<>();
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private int mPaperType = 0;
    private int mDensityType = 1;
    private int mCopiesNum = 1;
    private int mSumPage = 1;
    private boolean isFront = true;//是否是正面

    /**
     * Roll paper is paper type 0. The continuous-paper row is shown for a connected known model,
     * or when a Wi-Fi device is online. The type is then persisted and the preview list refreshed.
     */
    private void onRollPaperClick() {
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);

        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        if ((devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) || PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintCertificatePreviewActivity.this)){
            mLlContinuousPaper.setVisibility(View.VISIBLE);
        }else {
            mLlContinuousPaper.setVisibility(View.GONE);
        }
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        updataSetPaperView(false);

        // Device-side state is written only when the type actually changes. Otherwise the Wi-Fi
        // device info kept in preferences is checked instead.
        if (devInfo!=null && PrintManager2.getInstance().isKnownModel(devInfo.getName()) && mPaperType != 0) {
            mPaperType = 0;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setCachePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }else {
            DevInfo wifiDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO",DevInfo.class);
            if (wifiDevInfo!=null){
                if(mPaperType != 0){
                    mPaperType = 0;
                    wifiDevInfo.setA9576(mPaperType);
                    PrintManager2.getInstance().setPaperType(mPaperType);
                    DeviceStore.updateDeviceA9576(this, devInfo);
                }
            }
        }

        // The field is forced to 0 whichever branch ran above, so the preference write below
        // always stores roll paper, even with no device at all.
        mPaperType = 0;
        updataSetPaperView(false);
        // This CHROMA key with "47" appended is also written by the two-sided click,
        // setCaChePaperType and setPaperType6. Changing it here alone would split the stored paper
        // type.
        PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);


        // The length toggle picks the bitmap set. For A4 length, print types 203 and 266 rebuild
        // through updataUI. For physical length, only 203 does. Other types reuse cached bitmaps
        // when the list is non-empty and redraw them otherwise.
        if (mTvA4Length.isSelected()) {
            mAdapter.setPhysical(false);
            if (mPrintType == 203 || mPrintType == 266) {
                updataUI();
            }
            else {
                if (mShowBitmapList == null || mShowBitmapList.size() == 0) {
                    canvasBitmap();
                } else {
                    mAdapter.setList(mShowBitmapList);
                }
            }
        } else if (mTvPhysicalLength.isSelected()) {
            mAdapter.setPhysical(true);
            if (mPrintType == 203) {
                updataUI();
            } else {
                if (mPhysicalBitmapList == null || mPhysicalBitmapList.size() == 0) {
                    canvasPhysicalBitmap();
                } else {
                    mAdapter.setList(mPhysicalBitmapList);
                }
            }
        }
    }


    /**
     * Two-sided folded paper is type 4. Its preview is always the non-physical set, whatever the
     * length toggle shows.
     */
    private void onTwoSidedFoldPagerClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);

        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        mTvTwoSidedFoldPager.setSelected(true);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
        lvTwoFacePaperTip.setVisibility(View.VISIBLE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();


        if (devInfo!=null) {
            if (4 != mPaperType) {
                mPaperType = 4;
                devInfo.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                PrintManager2.getInstance().setCachePaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, devInfo);
            }
        }
        mPaperType = 4;
        updataSetPaperView(true);

        PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);


        mAdapter.setPhysical(false);
        if (mPrintType == 203 || mPrintType == 266) {
            updataUI();
        } else {
            // Only emptiness is checked here. The list is created at declaration.
            if (mShowBitmapList.size() == 0) {
                canvasBitmap();
            } else {
                mAdapter.setList(mShowBitmapList);
            }
        }
    }


    /**
     * 刷新黑纸state
     */
    private void refreshBlackPaperView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(false);
            tvFoldPaperTip.setSelected(false);
            mTvBlackPaper.setSelected(!PrintManager2.getInstance().isNormalPaperMode());

            mTvRollPaper.setTypeface(Typeface.DEFAULT);
            mTvFoldPaper.setTypeface(Typeface.DEFAULT);
            mTvBlackPaper.setTypeface(PrintManager2.getInstance().isNormalPaperMode() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            mLlContinuousPaper.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setSelected(false);
            mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
            mPaperType = 3;
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新折叠纸state
     */
    private void refreshFoldPaperView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(true);
            tvFoldPaperTip.setSelected(true);
            mTvRollPaper.setTypeface(Typeface.DEFAULT);
            mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
            mTvBlackPaper.setSelected(false);
            mTvBlackPaper.setTypeface(Typeface.DEFAULT);
            mLlContinuousPaper.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setSelected(false);
            mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
            mPaperType = 1;
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新卷纸state
     */
    private void refreshRollPaperView() {
        try {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            mTvRollPaper.setSelected(true);
            mTvFoldPaper.setSelected(false);
            tvFoldPaperTip.setSelected(false);
            mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaper.setTypeface(Typeface.DEFAULT);
            mTvBlackPaper.setSelected(false);
            mTvBlackPaper.setTypeface(Typeface.DEFAULT);
            if (devInfo!=null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
                mLlContinuousPaper.setVisibility(View.VISIBLE);
            } else {
                mLlContinuousPaper.setVisibility(View.GONE);
            }
            mTvTwoSidedFoldPager.setSelected(false);
            mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
            mLvTwoSidedPaper.setVisibility(View.GONE);
            mPaperType = 0;
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 刷新双面折叠纸state
     */
    private void refreshSidedFoldPagerView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(false);
            tvFoldPaperTip.setSelected(false);
            mTvRollPaper.setTypeface(Typeface.DEFAULT);
            mTvFoldPaper.setTypeface(Typeface.DEFAULT);
            mLlContinuousPaper.setVisibility(View.GONE);
            mTvBlackPaper.setSelected(false);
            mTvBlackPaper.setTypeface(Typeface.DEFAULT);
            mTvBlackPaper.setSelected(false);
            mTvBlackPaper.setTypeface(Typeface.DEFAULT);
            mTvTwoSidedFoldPager.setSelected(true);
            mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
            mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            mPaperType = 4;
            updataSetPaperView(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * These static accessors take the instance explicitly and give code outside this class direct
     * access to private print state.
     */
    public static Bitmap getPrintAdaptiveThreshold(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity) {
        return a4PrintCertificatePreviewActivity.mPrintAdaptiveThreshold;
    }

    public static void setSumPage(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity, int sumPage) {
        a4PrintCertificatePreviewActivity.mSumPage = sumPage;
    }

    public static List getPrintFileList(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity) {
        return a4PrintCertificatePreviewActivity.mPrintFileList;
    }
    private List<File> mPrintFileList;
    public static Bitmap getPrintFlyodBitmap(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity) {
        return a4PrintCertificatePreviewActivity.mPrintFlyodBitmap;
    }
    private Bitmap mPrintFlyodBitmap;
    public static Bitmap getPrintFlyodPhysicalLength(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity) {
        return a4PrintCertificatePreviewActivity.mPrintFlyodPhysicalLength;
    }
    private Bitmap mPrintFlyodPhysicalLength;
    /**
     * wifi打印数据集合
     */
    public static void setWifiPrintList(A4PrintCertificatePreviewActivity a4PrintCertificatePreviewActivity, List wifiPrintList) {
        a4PrintCertificatePreviewActivity.mWifiPrintList = wifiPrintList;
    }
    private List<byte[]> mWifiPrintList;
    public static void setTearPaperPrint(A4PrintCertificatePreviewActivity A4PrintCertificatePreviewActivity, boolean b) {
        A4PrintCertificatePreviewActivity.mTearPaperPrint = b;
    }

    /**
     * 撕纸打印状态
     */
    private boolean mTearPaperPrint;
    /**
     * 连续纸打印份数
     */
    public static void setWifiPrintCopiesNum(A4PrintCertificatePreviewActivity A4PrintCertificatePreviewActivity, int i) {
        A4PrintCertificatePreviewActivity.mWifiPrintCopiesNum = i;
    }

    /**
     * 连续纸打印份数
     */
    private int mWifiPrintCopiesNum = 0;


    /**
     * 保存打印记录到历史
     */
    private void saveHistory() {
        try {
            // Nothing is recorded for print type 266. Nothing is recorded for the back pass of a
            // two-sided fold print on a printer that supports it, so only the front pass creates a
            // record.
            if (mPrintType == 266||(mTvTwoSidedFoldPager.isSelected() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && !isFront)) {
                return;
            }
            String historyStr = PreferenceStore.getStringWithDefault(A4PrintCertificatePreviewActivity.this, SPKey.PRINTRECORD.getKey(), "");

            List<CacheRecordBean> recordList = JsonUtils.parseList(historyStr, CacheRecordBean.class);
            if (recordList == null) {
                recordList = new ArrayList<>();
            }
            if (mCacheRecordBean != null) {
                // An earlier record with the same id is dropped, so the reprinted job is appended
                // again at the end.
                for (int i = 0; i < recordList.size(); i++) {
                    CacheRecordBean item = recordList.get(i);
                    if (item.getId() == mCacheRecordBean.getId()) {
                        recordList.remove(i);
                        break;
                    }
                }
            }
            List<String> pathList = new ArrayList<>();
            String imageModelJson = "";
            // With image models, all of them go into the JSON but only the first model's path is
            // kept. Without them, every file path is kept.
            if (mImageModelList != null && mImageModelList.size()>0) {
                imageModelJson = JsonUtils.toJson(mImageModelList);
                pathList.add(mImageModelList.get(0).getLocal_path());
            } else {
                pathList.addAll(mPathList);
            }
            CacheRecordBean cacheRecordBean = new CacheRecordBean();
            long curTimestamp = System.currentTimeMillis();
            int id;
            // The new id is the last record's id plus one, which assumes ascending order. For
            // example, ids [1,2,5] give 6. Reprinting record 3 from [1,2,3] removes it first, so
            // it gets id 3 again.
            if (recordList.size() == 0) {
                id = 1;
            } else {
                CacheRecordBean lastItem = recordList.get(recordList.size() - 1);
                id = lastItem.getId() + 1;
            }
            cacheRecordBean.setId(id);
            cacheRecordBean.setRecordTime(TimeFormatter.formatTime(curTimestamp));
            cacheRecordBean.setGroupType("Image");
            cacheRecordBean.setPathList(pathList);
            cacheRecordBean.setImageModelJson(imageModelJson);
            cacheRecordBean.setPrintType(mPrintType);
            cacheRecordBean.setType(mFileTabType);
            cacheRecordBean.setTitle(mFileName);
            cacheRecordBean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0 ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : "");
            cacheRecordBean.setDocType(mFileType);
            cacheRecordBean.setImgUrl(mImageModelList != null && mImageModelList.size() > 0 ? mImageModelList.get(0).getLocal_path() : pathList.get(0));
            cacheRecordBean.setRange(mRange);
            cacheRecordBean.setEvenId(mEvenId);
            cacheRecordBean.setEvenDescribe(mEvenDescribe);
            cacheRecordBean.setShowSeparate(mShowSeparate);
            cacheRecordBean.setFromSuportTwoFacePrint(isFromSuportTwoFacePrint);
            cacheRecordBean.setEditModel(mEditModel);
            recordList.add(cacheRecordBean);

            String result = JsonUtils.toJson(recordList);
            PreferenceStore.putString2(A4PrintCertificatePreviewActivity.this, SPKey.PRINTRECORD.getKey(), result);
            // The notification is posted to this thread's looper, so it runs after the current
            // message finishes.
            new Handler().post(() -> notifyHistorySaved());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是双面打印
     */
    private boolean selectTwoFace() {
        // This is true on a printer that supports two-face printing even when neither two-sided
        // option is selected.
        return mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected() || PrintManager2.getInstance().supportsTwoFace();
    }


    /**
     * The parameter shadows the field, so the field is assigned through this. The preference is
     * always written. The device is updated only for a known model, never for the Wi-Fi device.
     */
    private void setCaChePaperType(int mPaperType) {
        this.mPaperType = mPaperType;
        PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", this.mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setCachePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        setTextContent(false);
    }


    /**
     * 更多设置文字
     */
    private void setMoreSettingsContent() {
        try {
            // Paper labels: 0 is roll, 1 is black-mark folded, 3 is black-mark roll, 4 is paged
            // paper, and any other value, 2 included, is A4. Density 0 is low, 1 is medium, and
            // anything else is high. A new paper type needs a label here, or it shows as A4.
            mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置",
                    mPaperType == 0 ? "卷纸" : mPaperType == 1 ? "黑标折叠纸" : mPaperType == 3 ? "黑标卷纸" : mPaperType == 4 ? "分页纸" : "A4纸",
                    mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高",
                    mCopiesNum
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置纸张类型并刷新文字
     */
    private void setPaperType6(int mediaType) {
        mPaperType = mediaType;
        PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setCachePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        setTextContent();
    }
}
