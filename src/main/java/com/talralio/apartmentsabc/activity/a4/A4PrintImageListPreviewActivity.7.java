package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.ImageUtils;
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
import unnamed.TempFileUtils;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;

public class A4PrintImageListPreviewActivity extends MyActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.rcy_data)
    RecyclerView mRcyData;
    @BindView(R.id.rcy_data_roll_paper)
    RecyclerView mRcyDataRollPaper;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip;
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.ll_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;

    //参数
    private List<ImageModel> mPathList;
    private String mFileType;
    private String mFileName;
    private String mEvenId;
    private String mEvenDescribe;
    private CacheRecordBean mCacheRecordBean;
    private int mOrientation;

    private int mStartPage = 1;
    private int mPaperType = 1;//0 卷纸，1/3 黑标折叠纸，4 分页纸，其他 A4纸
    private int mDensityType = 1;//浓度：0 低 1 适中 其他 高
    private int mCopiesNum = 1;//份数
    private int mFileTabType;

    private int mRange;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private boolean isPhysicalLength = true;
    private List<Bitmap> mRollPaperBitmapList;
    private int mEditModel;
    private StringBuilder mSrcUrl;


    //黑标切纸
    private void refreshBlackPaperView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // The black-label entry is marked selected and bold only while the printer is not in
        // black-label mode. The paper type is still set to 3 either way.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackLabelMode());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackLabelMode() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mPaperType = 3;
        updataSetPaperView();
    }

    //折叠纸
    private void refreshFoldPaperView() {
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
        updataSetPaperView();
    }

    //卷纸
    private void refreshRollPaperView() {
        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        // The continuous-paper options show only when a device is connected and its model is
        // supported.
        mLlContinuousPaper.setVisibility(devInfo != null && PrintManager2.getInstance().isSupportedModel(devInfo.getName()) ? View.VISIBLE : View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        mPaperType = 0;
        updataSetPaperView();

        //初始化卷纸配置
        if (mRollPaperBitmapList == null || mRollPaperBitmapList.size() == 0) {
            showLoading(false);
            if (mRollPaperBitmapList == null) {
                mRollPaperBitmapList = new ArrayList<>();
            }
            mRollPaperBitmapList.clear();
            canvasPhysicalBitmap();
        } else {
            mRcyData.setVisibility(View.GONE);
            mRcyDataRollPaper.setVisibility(View.VISIBLE);
        }
    }

    //双面折叠纸
    private void refreshSidedFoldPagerView() {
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
        mPaperType = 4;
        updataSetPaperView();

    }

    /**
     * Saves the current images as a print record. If the record being edited is already stored, it
     * is dropped and re-added at the end of the list with a new id.
     */
    private void saveHistory() {
        String printRecord = PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), "");
        List<CacheRecordBean> cacheRecordBeanList = JsonUtils.fromJsonList(printRecord, CacheRecordBean.class);
        if (cacheRecordBeanList == null) {
            cacheRecordBeanList = new ArrayList<>();
        }
        //编辑替换
        int cacheRecordBeanListSize = cacheRecordBeanList.size();
        // The loop bound is read before removal, but it breaks right after the single remove, so
        // the shifted indices are never read.
        for (int i = 0; i < cacheRecordBeanListSize; i++) {
            if (mCacheRecordBean != null && cacheRecordBeanList.get(i).getId() == mCacheRecordBean.getId()) {
                cacheRecordBeanList.remove(i);
                break;
            }
        }


        ArrayList<String> pathList = new ArrayList<>();
        int mPathListSize = mPathList.size();
        String source_path;
        String local_path;
        File file;
        Bitmap bitmap;
        // Each page is decoded and re-encoded as a PNG into a new temp file. Both the local path
        // and the temp path of the model are then pointed at the copy, so the stored record uses
        // its own files.
        for (int i = 0; i < mPathListSize; i++) {
            local_path = mPathList.get(i).getLocalTempPath();
            bitmap = ImageUtils.decodeBitmapFromPath(local_path);
            file = TempFileUtils.createImgFile(System.currentTimeMillis());
            ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.PNG, false);
            mPathList.get(i).setLocal_path(file.getPath());
            mPathList.get(i).setLocalTempPath(file.getPath());
            pathList.add(file.getPath());
        }

        // Only for orientation 1 or 2, the first page's original image is also copied, as a JPEG,
        // and its original path is replaced.
        if (mOrientation == 1 || mOrientation == 2) {
            if (mPathList != null && mPathList.size() > 0) {
                //处理原图
                source_path = mPathList.get(0).getOriginalPath();
                bitmap = ImageUtils.decodeBitmapFromPath(source_path);
                file = TempFileUtils.createImgFile(System.currentTimeMillis());
                ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, false);
                mPathList.get(0).setOriginalPath(file.getPath());
            }
        }
        // The first page's path is appended again after all page paths. For 3 pages, pathList
        // holds 4 entries, and the last one repeats the first file.
        if (mPathList.size() > 0) {
            pathList.add(mPathList.get(0).getLocal_path());
        }


        String pathListStr = JsonUtils.toJson(mPathList);
        long recordTime = System.currentTimeMillis();
        CacheRecordBean cacheRecordBean = new CacheRecordBean();
        // The new id is the last stored entry's id plus one, and 1 when the list is empty. An
        // edited record therefore never keeps its old id.
        cacheRecordBean.setId(cacheRecordBeanList.size() == 0 ? 1 : cacheRecordBeanList.get(cacheRecordBeanList.size() - 1).getId() + 1);
        cacheRecordBean.setRecordTime(TimeFormatter.formatTime(recordTime));
        cacheRecordBean.setGroupType("PieceImage");
        cacheRecordBean.setPathList(pathList);
        cacheRecordBean.setImageModelJson(pathListStr);
        cacheRecordBean.setType(mFileTabType);
        cacheRecordBean.setTitle(mFileName);
        cacheRecordBean.setOrientation(mOrientation);
        cacheRecordBean.setDocType(mFileType);
        cacheRecordBean.setImgUrl(pathList.size() > 0 ? pathList.get(0) : "");
        cacheRecordBean.setRange(mRange);
        cacheRecordBean.setEvenId(mEvenId);
        cacheRecordBean.setEvenDescribe(mEvenDescribe);
        cacheRecordBean.setEditModel(mEditModel);
        // mCreateBusinessNumEntityList must be non-null here. When it is empty, an empty business
        // number is stored.
        cacheRecordBean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0 ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : "");
        cacheRecordBeanList.add(cacheRecordBean);
        PreferenceStore.putString2(this, SPKey.PRINTRECORD.getKey(), JsonUtils.toJson(cacheRecordBeanList));
        // afterSaveHistory is posted to this thread's looper rather than called directly. It runs
        // only after the current message, including this save, has finished.
        new Handler().post(() -> afterSaveHistory());

    }

    private void setMoreSettingsContent() {
        try {
            // Types 1 and 3 share one label. 0 is roll paper, 4 is page paper, and any other value
            // shows as A4.
            String paperTypeStr = mPaperType == 0 ? "卷纸" : mPaperType == 1 || mPaperType == 3 ? "黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸";
            String densityTypeStr = mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高";
            mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置", paperTypeStr, densityTypeStr, mCopiesNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存纸张类型并同步到当前设备，然后刷新文字内容
     */
    private void setPaperType6(int paperType) {
        this.mPaperType = paperType;
        // The paper type is persisted under the CHROMA key with "47" appended. It is pushed to the
        // device and print manager only for supported models.
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isSupportedModel(devInfo.getName())) {
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPrinterPaperType(mPaperType);
            PrintManager2.getInstance().setPreviewPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        setTextContent();
    }

    /**
     * 保存纸张类型并同步到当前设备，然后刷新更多设置文字
     */
    private void setPaperType7(int paperType) {
        this.mPaperType = paperType;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isSupportedModel(devInfo.getName())) {
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPrinterPaperType(mPaperType);
            PrintManager2.getInstance().setPreviewPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        // This matches setPaperType6 except for the final refresh, which is skipped while the
        // settings view is not bound.
        if (mTvMoreSettings != null) {
            setMoreSettingsContent();
        }
    }

    private void setPrintContent() {
        // When physical length is off, the paged list is always shown, whatever the paper type.
        if (isPhysicalLength) {
            // A4 and the fold types show the same paged list. Only roll paper (type 0 or any
            // unlisted value) uses the roll-paper list.
            if (mPaperType == 2) {//A4纸
                mRcyData.setVisibility(View.VISIBLE);
                mRcyDataRollPaper.setVisibility(View.GONE);
            } else if (mPaperType == 1 || mPaperType == 3 || mPaperType == 4) { //折叠纸
                mRcyData.setVisibility(View.VISIBLE);
                mRcyDataRollPaper.setVisibility(View.GONE);
            } else {//卷纸
                // This is the same lazy roll-bitmap build as in refreshRollPaperView.
                if (mRollPaperBitmapList == null || mRollPaperBitmapList.size() == 0) {
                    showLoading(false);
                    if (mRollPaperBitmapList == null) {
                        mRollPaperBitmapList = new ArrayList<>();
                    }
                    mRollPaperBitmapList.clear();
                    canvasPhysicalBitmap();
                } else {
                    mRcyData.setVisibility(View.GONE);
                    mRcyDataRollPaper.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);
        }
    }
}
