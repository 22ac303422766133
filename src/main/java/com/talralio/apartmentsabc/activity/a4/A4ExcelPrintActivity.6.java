package com.talralio.apartmentsabc.activity.a4;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.PrintAuthDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.ApiUrls;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.FileDigestUtils;
import unnamed.ApiKeys;
import unnamed.PreferenceStore;

public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi,
        IA4WifiApi, OnHpCommonListener {
    @BindView(R.id.tv_foldPaper)
    TextView tvFoldPaperTip;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.lv_twoSided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;
    @BindView(R.id.tv_twoSided_print)
    TextView mTvTwoSidedPrint;
    @BindView(R.id.tv_twoSided_foldPager)
    TextView mTvTwoSidedFoldPager;
    /**
     * Paper types set here are 0 roll, 1 fold, 3 black mark and 4 two-sided fold.
     */
    private int mPaperType = 0;
    /**
     * Density is read as 0, 1 or higher, and it starts at medium.
     */
    private int mDensityType = 1;
    private int mCopiesNum = 1;
    private int mStartPage = 1;
    private int mSumPage = 1;
    private boolean isSuportTwoSidedPrint;
    private boolean isFromSuportTwoFacePrint;
    private String mEvenId;
    private String mEvenDescribe;
    private String mTaskType;
    private SendPrintEntity mSendPrintEntity;
    private CacheRecordBean mCacheRecordBean;
    private boolean isSaveHistory = true;
    private boolean isFront = true;
    private String mFileType;
    private String mFileName;
    private String mFileImgUrl;
    private String mFileUrl;
    private int mRange;
    private int mEditModel;
    private int mFileTabType;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;

    private FileUploadDialog mDocUploadingDialog;
    private PrintAuthDialog mTencentLoginDialog;

    /**
     * 在线编辑
     */
    private void onlineEditClick() {
        try {

            //取出来的id没值说明没有登录
            if (getUsrId().isEmpty()) {
                loginPopup();
            } else {

                final String documentPath = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");
                Logger2.d("path = " + documentPath);
                if (TextUtils.isEmpty(documentPath)) {
                    return;
                }

                File file0 = new File(documentPath);
                // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. File.length() returns 0 for a
                // missing file, so a missing file still passes this check.
                if (file0.length() > 1024 * 1024 * 10) {
                    showToast("暂不支持超过10M的文件编辑");
                    return;
                }

                PackageManager packageManager;
                packageManager = getPackageManager();
                Intent weChatIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                if (weChatIntent == null) {
                    ToastUtils.showTip("检测您的手机未安装微信!");
                    return;
                }

                final String tencentZbbLoginData = PreferenceStore.getStringWithDefault(this, "KEY_NAME_TENCENT_INFO", "");
                final String tenDocCode = PreferenceStore.getStringWithDefault(this, "KEY_NAME_TX_DOCUMENT_CODE", "");

                // Both the saved login data and the document code are required. If either is
                // empty, the authorization dialog is shown instead of uploading.
                if (TextUtils.isEmpty(tencentZbbLoginData) || TextUtils.isEmpty(tenDocCode)) {
                    if (mTencentLoginDialog == null) {
                        mTencentLoginDialog = new PrintAuthDialog(A4ExcelPrintActivity.this);
                    }

                    // The dialog is reused, so its listener is set again on every click.
                    mTencentLoginDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean data) {
                            try {
                                // Each query value is URL-encoded, and state carries the current
                                // user id.
                                A4ExcelPrintActivity.this.launchMiniProgram(ApiKeys.apiKey, "gh_252c5f06840b",
                                        "packages/miniapp-open/open-auth/open-auth?client_id=" +
                                                URLEncoder.encode("YOUR_CLIENT_ID", "UTF-8") +
                                                "&state=" + URLEncoder.encode(String.valueOf(UserManager.getInstance().getUserId()), "UTF-8") +
                                                "&redirect_uri=" + URLEncoder.encode(ApiUrls.getQqDocsRedirectUrl(), "UTF-8") +
                                                "&response_type=code&scope=all");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    if (!mTencentLoginDialog.isShowing()) {
                        mTencentLoginDialog.show();
                    }

                } else {
                    //开始上传
                    File file = new File(documentPath);
                    // The digest is computed before the upload request and passed along with the
                    // file. Upload results come back to this activity as the listener.
                    final String sha = FileDigestUtils.getDigest(file);

                    disLoading();
                    mHpApi.preUploadTxDocument(sha, file, A4ExcelPrintActivity.this);

                    if (mDocUploadingDialog == null) {
                        mDocUploadingDialog = new FileUploadDialog(this);
                    }
                    mDocUploadingDialog.setMessage("文件上传中...");

                    // This avoids calling show() on a dialog that is already visible.
                    if (!mDocUploadingDialog.isShowing()) {
                        mDocUploadingDialog.show();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private HpApi mHpApi;

    /**
     * These static accessors expose private state and methods to code that holds an activity
     * instance.
     */
    public static SendPrintEntity getSendPrintEntity(A4ExcelPrintActivity mA4ExcelPrintActivity) {
        return mA4ExcelPrintActivity.mSendPrintEntity;
    }


    public static void updatePaperType(A4ExcelPrintActivity a, int itemPosition) {
        a.setPaperType6(itemPosition);
    }

    public static int getStartPage(A4ExcelPrintActivity mA4ExcelPrintActivity) {
        return mA4ExcelPrintActivity.mStartPage;
    }

    public static String getTextContent(A4ExcelPrintActivity mA4ExcelPrintActivity, boolean b1) {
        return mA4ExcelPrintActivity.setTextContent(b1);
    }

    public static int getSumPage(A4ExcelPrintActivity mA4ExcelPrintActivity) {
        return mA4ExcelPrintActivity.mSumPage;
    }

    public static void refreshTextContent(A4ExcelPrintActivity a) {
        a.setTextContent();
    }

    private void refreshBlackPaperView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvBlackPaper.setSelected(true);
        mTvTwoSidedFoldPager.setSelected(false);
        //设置字体正常
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mPaperType = 3;
        updataSetPaperView(false);
    }

    private void refreshFoldPaperView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        // The fold tip is selected together with the fold option and cleared for every other type.
        tvFoldPaperTip.setSelected(true);
        mTvBlackPaper.setSelected(false);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mPaperType = 1;
        updataSetPaperView(false);
    }

    private void refreshRollPaperView() {
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvBlackPaper.setSelected(false);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.VISIBLE);
        // Roll paper is the only type that shows the continuous-paper panel, and it hides the
        // two-sided one.
        mLvTwoSidedPaper.setVisibility(View.GONE);
        mPaperType = 0;
        updataSetPaperView(false);
    }

    private void refreshSidedFoldPagerView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvBlackPaper.setSelected(false);
        mTvTwoSidedFoldPager.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
        mPaperType = 4;
        // Only two-sided fold passes true and shows the two-sided panel. Fold and black-mark leave
        // that panel's visibility unchanged.
        updataSetPaperView(true);
    }

    public static String getTaskType(A4ExcelPrintActivity mA4ExcelPrintActivity) {
        return mA4ExcelPrintActivity.mTaskType;
    }

    public static void applyThickness(A4ExcelPrintActivity a) {
        a.setThickness();
    }

    private void setThickness() {
        PrintManager2.getInstance().setThickness(mDensityType, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean b, int alertType) {
                if (b) {
                    onDocPrintComplete();
                } else {
                    // On failure the popup is closed, loading is cleared and the printing flag is
                    // reset, so another print can be started.
                    if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null) {
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                    }
                    ToastUtils.showError("打印失败");
                    disLoading();
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                }
            }
        });
    }

    private void saveHistory() {
        if (!isSaveHistory) {
            return;
        }
        // Only the front pass of a two-sided job is recorded. When the template supports two
        // sides, two-sided printing is selected, the device supports it and isFront is false, no
        // second history entry is written.
        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() &&
                isSuportTwoSidedPrint && !isFront) {
            return;
        }

        String data = PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), "");

        List<CacheRecordBean> cacheRecordBeans = JsonUtils.parseList(data, CacheRecordBean.class);
        if (cacheRecordBeans == null) {
            cacheRecordBeans = new ArrayList<>();
        }

        // A reprint of a cached record replaces its old entry. Only the first record with a
        // matching id is removed.
        if (mCacheRecordBean != null) {
            for (int i = 0; i < cacheRecordBeans.size(); i++) {
                if (cacheRecordBeans.get(i).getId() == mCacheRecordBean.getId()) {
                    cacheRecordBeans.remove(i);
                    break;
                }
            }
        }

        CacheRecordBean bean = new CacheRecordBean();
        long time = System.currentTimeMillis();
        // The new id is the last stored record's id plus one, or 1 for an empty list. For ids [3,
        // 7] it is 8. When the removed record was the last one, its id comes back: [1, 2] minus 2
        // gives 2.
        int id = cacheRecordBeans.size() == 0 ? 1 : cacheRecordBeans.get(cacheRecordBeans.size() - 1).getId() + 1;

        bean.setId(id);
        bean.setRecordTime(TimeFormatter.format(time));
        bean.setGroupType("File");
        bean.setType(mFileTabType);
        bean.setTitle(mFileName);
        bean.setDocType(mFileType);
        bean.setImgUrl(mFileImgUrl);
        bean.setUrl(mFileUrl);
        bean.setRange(mRange);
        bean.setEvenId(mEvenId);
        bean.setEvenDescribe(mEvenDescribe);
        // mCreateBusinessNumEntityList must be non-null here. An empty list stores an empty
        // business number.
        bean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0 ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : "");
        bean.setFromSuportTwoFacePrint(isFromSuportTwoFacePrint);
        bean.setEditModel(mEditModel);

        cacheRecordBeans.add(bean);
        PreferenceStore.putString2(this, SPKey.PRINTRECORD.getKey(), JsonUtils.toJson(cacheRecordBeans));
        // saveHistoryDone runs on a later message, after the record is persisted. new Handler()
        // binds to the calling thread's looper, so this must run on a looper thread.
        new Handler().post(() -> saveHistoryDone());

    }

    /**
     * 当前打印模版是否支持双面
     */
    private boolean selectTwoFace() {
        return mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected() || PrintManager2.getInstance().isP90Device();
    }

    /**
     * 设置缓存纸张类型
     */
    private void setCaChePaperType(int type) {
        this.mPaperType = type;
        // The preference key is the CHROMA key with "47" appended as text. The printer is updated
        // only when a device is connected and its model is known; otherwise only this preference
        // changes.
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + 47, this.mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
            devInfo.setA9576(this.mPaperType);
            PrintManager2.getInstance().setPaperType(this.mPaperType);
            PrintManager2.getInstance().savePaperType(this.mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        // This is the same as setPaperType6, except that it refreshes the text through
        // setTextContent(false).
        setTextContent(false);
    }

    private void setMoreSettingsContent() {
        try {
            // The paper type maps as 0 to roll, 1 or 3 to black-mark fold, 4 to paged, and
            // anything else to A4. The density maps as 0 low, 1 medium, anything else high. Type
            // 3, density 1 and 2 copies give "黑标折叠纸、适中、2份  |  更多设置".
            mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置",
                    mPaperType == 0 ? "卷纸" : mPaperType == 1 ||
                            mPaperType == 3 ? "黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸",
                    mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高",
                    mCopiesNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置纸张类型
     */
    private void setPaperType6(int type) {
        this.mPaperType = type;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + 47, this.mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
            devInfo.setA9576(this.mPaperType);
            PrintManager2.getInstance().setPaperType(this.mPaperType);
            PrintManager2.getInstance().savePaperType(this.mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        setTextContent();
    }



}
