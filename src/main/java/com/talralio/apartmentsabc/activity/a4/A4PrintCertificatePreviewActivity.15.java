package com.talralio.apartmentsabc.activity.a4;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import io.flutter.plugin.common.MethodChannel;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.PreferenceStore;

public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.view_head)
    HomeHeaderView mTitleView;

    @BindView(R.id.rcy_data)
    RecyclerView mRcyData;

    @BindView(R.id.ll_small_pic_tip)
    LinearLayout llSmallPicTip;

    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;
    @BindView(2131364157)
    LinearLayout mLlContinuousPaper;
    @BindView(2131364364)
    LinearLayout mLlPaperA4;
    @BindView(2131365114)
    LinearLayout mLvPrintTip;
    @BindView(2131365115)
    LinearLayout mLvPrintType;
    @BindView(2131364544)
    LinearLayout mLvTwoSidedPaper;
    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131366479)
    TextView mTvBlackPaper;
    @BindView(2131366737)
    TextView mTvDensityMedium;
    @BindView(2131366739)
    TextView mTvDensityRich;
    @BindView(2131366740)
    TextView mTvDensityThin;
    @BindView(2131366872)
    TextView mTvFoldPaper;
    @BindView(2131366873)
    TextView mTvFoldPaperP90;
    @BindView(2131367315)
    TextView mTvPhysicalLength;
    @BindView(2131367318)
    TextView mTvPicTextPrint;
    @BindView(2131367470)
    TextView mTvRollPaper;
    @BindView(2131367704)
    TextView mTvTextPrint;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    @BindView(2131367776)
    TextView mTvTwoSidedPrint;

    private Unbinder mUnbinder;
    private PaperPrintBean mPaperPrintBean;
    private List<String> mPathList = new ArrayList<>();
    private A4PrintImageListAdapter mAdapter;
    private String mEvenId;
    private String mEvenDescribe;
    private boolean mShowSeparate;
    private List<ImageModel> mImageModelList = new ArrayList<>();
    private DevInfo curDevInfo;
    private boolean isMoudelPrint;//是否为模版打印
    private boolean isReceveryImg;
    private boolean isWrapContent;
    private WifiPrintHandler mWifiPrintHandler;
    private MethodChannel mMethodChannel;
    private boolean isSuportTwoSidedPrint;
    private boolean isAgainPrint;
    private boolean isFromSuportTwoFacePrint;
    private CacheRecordBean mCacheRecordBean;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private int mEditModel;
    private String mFileName;
    private int mFileTabType;
    private String mFileType;
    private int mLvjing;
    private int mPrintType;
    private int mRange;
    private String mTaskType;
    private Semaphore semaphore;
    private int mPaperType = 0;
    private int mDensityType = 1;
    private boolean mIsTextPrint = true;


    /**
     * Holds the screen only through a weak reference, so a queued poll cannot keep a closed screen
     * in memory. When the screen is gone, the message is dropped and polling stops because nothing
     * is rescheduled.
     */
    public static class WifiPrintHandler extends Handler {
        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintCertificatePreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Polls the print status of the sent job, then queues itself again 6 s later.
                    // The re-post sits outside the try, so polling continues even when the status
                    // query throws.
                    case 1:
                        try {
                            A4WifiClient a4WifiClient = new A4WifiClient(activity);
                            a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendEmptyMessageDelayed(1, 6000L);
                        break;
                    // Stops polling by removing every pending status-poll message.
                    case 2:
                        removeMessages(1);
                        break;
                }
            }
        }
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.h0(this)
                .b0(mTitleView)
                .X(true)
                .r(true)
                .F();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        IEventBus.register(this);
        // Clears the two-sided print flag every time this screen opens, so a value left from an
        // earlier session is not carried over.
        PreferenceStore.putBoolean(this,"is_twosided_print", false);
    }

    @Override
    public void initData() {
        mWifiPrintHandler = new WifiPrintHandler(this);
        // Starts with zero permits and fair ordering, so the first acquire blocks until some
        // release happens, and waiters are released in arrival order.
        semaphore = new Semaphore(0, true);
        isAgainPrint = getIntent().getBooleanExtra("A4_AGAIN_PRINT", false);
        mPaperPrintBean = (PaperPrintBean) getIntent().getSerializableExtra("bean");
        mCacheRecordBean = (CacheRecordBean) getIntent().getSerializableExtra("a4_print_cache_record_bean");
        mPrintType = getIntent().getIntExtra("box_print_type", 0);
        mFileTabType = getIntent().getIntExtra("a4_print_file_tab_type", 0);
        mFileType = getIntent().getStringExtra("a4_print_file_type");
        mFileName = getIntent().getStringExtra("a4_print_file_name");
        mRange = getIntent().getIntExtra("box_print_range", 0);
        mLvjing = getIntent().getIntExtra("FILTER_ID", 0);
        mTaskType = getIntent().getStringExtra("task_type");
        isMoudelPrint = getIntent().getBooleanExtra("a4_modul_print", false);
        isReceveryImg = getIntent().getBooleanExtra("a4_img_is_recevery", false);
        isFromSuportTwoFacePrint = getIntent().getBooleanExtra("a4_print_suport_two_face_print",false);
        isWrapContent = getIntent().getBooleanExtra("A4_PRINT_ISWRAPCONTENT", true);

        if (getIntent() != null) {
            mEditModel = getIntent().getIntExtra("editModel", -1); // 当前编辑模式
            // The mode is stored per edit model under A4MODULEPRINTMODE plus the model number. For
            // example, model -1, used when the extra is absent, reads the key suffixed "-1". When
            // nothing is stored, the per-model default applies.
            mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey()+mEditModel,CommonUtils.getInstance().getDefaultTextPrint(mEditModel));
        }

        mAdapter = new A4PrintImageListAdapter(this, null);
        if (!isReceveryImg && mEditModel != 74 && mEditModel != 77 && mEditModel != 73) {
            mLvPrintType.setVisibility(View.GONE);
            mLvPrintTip.setVisibility(View.GONE);
        } else {
            mLvPrintType.setVisibility(View.VISIBLE);
            mLvPrintTip.setVisibility(View.VISIBLE);
        }
        // These two models always start in image-and-text mode, whatever the stored preference
        // says.
        if (mEditModel == 74 || mEditModel == 73) {
            mIsTextPrint = false;
        }
        mTvTextPrint.setSelected(mIsTextPrint);
        mTvPicTextPrint.setSelected(!mIsTextPrint);
        try {
            // Two-sided printing needs at least two saved photos. An empty preference or a parse
            // failure leaves the flag false.
            String imageModels = PreferenceStore.getStringWithDefault(this, "KEY_A4_PHOTO_LIST", "");
            if (!TextUtils.isEmpty(imageModels)){
                mImageModelList = JsonUtils.parseArray(imageModels, ImageModel.class);
                isSuportTwoSidedPrint = mImageModelList.size() >= 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mPathList = (List<String>) getIntent().getSerializableExtra("box_preview_image_list");
            // Template printing decides two-sided support from the preview paths instead. It
            // clears the photo list so the small-picture check below finds nothing to scan.
            if (isMoudelPrint) {
                isSuportTwoSidedPrint = mPathList != null && mPathList.size() >= 2;
                if (mImageModelList != null) {
                    mImageModelList.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mEvenId = getIntent().getStringExtra("box_umeng_evenid");
        mEvenDescribe = getIntent().getStringExtra("box_umeng_describe");
        mShowSeparate = getIntent().getBooleanExtra("SHOWSEPARATE", false);

        // The stored paper type defaults to 0. The two flags pass the printer family to the
        // lookup.
        mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey()+ "47", 0
                ,PrintManager2.getInstance().isBlackMarkPrinter(), PrintManager2.getInstance().isPagedPaperPrinter()||PrintManager2.getInstance().isSheetFeedPrinter());
        curDevInfo = PrintManager2.getInstance().getCurrentDevInfo();

        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        mRcyData.setAdapter(mAdapter);

        // Writes the chosen paper type into the device info, the print manager and the stored
        // device record so all three agree.
        if(curDevInfo != null){
            curDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setPrintPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, curDevInfo);
        }
        mTvRollPaper.setVisibility(!PrintManager2.getInstance().isSheetFeedPrinter()
                && !PrintManager2.getInstance().isNoRollPaperPrinter()&& !PrintManager2.getInstance().isNoRollPaperDevice() && !PrintManager2.getInstance().isPagedPaperPrinter()? View.VISIBLE : View.GONE);

        if(PrintManager2.getInstance().getCurrentDevInfo() != null && PrintManager2.getInstance().isSupportTwoSidedPaper()){
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            if (PrintManager2.getInstance().isPagedPaperPrinter()){
                mTvRollPaper.setVisibility(View.GONE);
            }
            if(mPaperType == 4){
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                if(!isFromSuportTwoFacePrint){
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                }
            }else {
                mLvTwoSidedPaper.setVisibility(View.GONE);
            }
        }else if(curDevInfo != null){
            mLvTwoSidedPaper.setVisibility(View.GONE);
            lvTwoFacePaperTip.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setVisibility(View.GONE);
        }

        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
        mTvPhysicalLength.setVisibility(mEditModel == 74
                        || mEditModel == 77? View.VISIBLE : View.GONE);
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey()+"46", 1);
        updataSetPaperView(false);
        // These printer families get one fixed paper label and no A4 paper choices.
        if (PrintManager2.getInstance().isPagedPaperPrinter() || PrintManager2.getInstance().isSheetFeedPrinter() || PrintManager2.getInstance().isBlackMarkPrinter()) {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaperP90.setText(PrintManager2.getInstance().isBlackMarkPrinter() ? "黑标折叠纸" : "分页纸");

            // Paged and sheet-feed printers also select the two-sided fold option and redraw the
            // paper settings with it.
            if (PrintManager2.getInstance().isPagedPaperPrinter() || PrintManager2.getInstance().isSheetFeedPrinter()) {
                if (mTvTwoSidedFoldPager != null){
                    mTvTwoSidedFoldPager.performClick();
                }
                updataSetPaperView(true);
            }
        } else {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            // Stored type 1 selects fold paper and type 3 selects black paper. Type 4 counts only
            // when the device supports two-sided paper.
            if (mPaperType == 1) {
                mTvFoldPaper.performClick();
                mLvTwoSidedPaper.setVisibility(View.GONE);
            } else if (mPaperType == 3) {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mLvTwoSidedPaper.setVisibility(View.GONE);
            } else if (mPaperType == 4
                       && PrintManager2.getInstance().getCurrentDevInfo() != null &&  PrintManager2.getInstance().isSupportTwoSidedPaper()) {
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                updataSetPaperView(true);
            } else {
                // Any other stored value, including 4 on a device without two-sided support, is
                // normalised to 0 and roll paper is selected.
                mPaperType = 0;
                mTvRollPaper.performClick();
                // 连续纸仅在支持的设备上显示
                mLlContinuousPaper.setVisibility((curDevInfo != null && PrintManager2.getInstance().isSupportContinuousPaper(curDevInfo.getName())) ? View.VISIBLE : View.GONE);
                mLvTwoSidedPaper.setVisibility(View.GONE);
            }
        }

        // Hides roll paper for these printers again, after the clicks above. Keep this step after
        // the paper selection.
        if (PrintManager2.getInstance().isSheetFeedPrinter() || PrintManager2.getInstance().isNoRollPaperPrinter()
            || PrintManager2.getInstance().isNoRollPaperDevice() || PrintManager2.getInstance().isPagedPaperPrinter()) {
            mTvRollPaper.setVisibility(View.GONE);
        }

        // Restores the saved density by clicking its button after 200 ms. 0 selects thin, 2
        // selects rich and any other value selects medium. The null checks skip the click if the
        // views have already been cleared.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getDensityType(A4PrintCertificatePreviewActivity.this) == 0) {
                    if (mTvDensityThin != null) {
                        mTvDensityThin.performClick();
                    }
                } else if (getDensityType(A4PrintCertificatePreviewActivity.this) == 2) {
                    if (mTvDensityRich != null) {
                        mTvDensityRich.performClick();
                    }
                } else {
                    if (mTvDensityMedium != null) {
                        mTvDensityMedium.performClick();
                    }
                }
            }
        }, 200L);

        // Print types 200 to 202 draw the certificate bitmap directly. Types 203 and 266 re-read
        // the stored mode and apply it after 300 ms, which is after the density click.
        if (mPrintType == 200||mPrintType == 202||
                mPrintType == 201) {
            canvasCertificateBitmap();
        } else if (mPrintType == 203||mPrintType == 266) {
            if (getIntent() != null) {
                mEditModel = getIntent().getIntExtra("editModel", -1); // 当前编辑模式
                mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey()+mEditModel,CommonUtils.getInstance().getDefaultTextPrint(mEditModel));
            }
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isTextPrint(A4PrintCertificatePreviewActivity.this)){
                        mTvTextPrint.performClick();
                    }else{
                        mTvPicTextPrint.performClick();
                    }
                }
            },300L);
        } else {

            // Type 204 re-reads the stored print mode, but only when a paper bean was passed in.
            if (mPaperPrintBean != null && mPrintType == 204 && getIntent() != null) {
                mEditModel = getIntent().getIntExtra("editModel", -1); // 当前编辑模式
                mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey()+mEditModel,CommonUtils.getInstance().getDefaultTextPrint(mEditModel));
            }
            if (PrintManager2.getInstance().isBlackMarkPrinter()) {
                canvasBitmap();
            }
            if (mEditModel != 73 && mEditModel != 74) {
                // Runs on a background thread because it decodes every photo.
                if (mPrintType == 204 && mImageModelList != null && mImageModelList.size() > 0) {
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < getImageModelList(A4PrintCertificatePreviewActivity.this).size(); i++) {
                                ImageModel model = (ImageModel) getImageModelList(A4PrintCertificatePreviewActivity.this).get(i);
                                FilterItem filterItem = model.getModel();
                                Bitmap bitmap;
                                // Filter ids -1, 15, 16, 17 and 19, or no filter at all, use the
                                // original file. Every other filter uses the filtered temp file.
                                if (filterItem != null && filterItem.getId() != -1
                                        && filterItem.getId() != 17
                                        && filterItem.getId() != 15
                                        && filterItem.getId() != 16
                                        && filterItem.getId() != 19) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(model.getLocalTempPath());
                                } else {
                                    bitmap = ImageUtils.decodeBitmapFromPath(model.getLocal_path());

                                }
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // An image counts as small only when it is below 595 × 842 in
                                    // both dimensions. For example, 500 × 800 counts and 500 × 900
                                    // does not. The first small image flags the job, shows the tip
                                    // through the UI thread and ends the scan.
                                    if (bitmap.getWidth() < 595 && bitmap.getHeight() < 842) {
                                        setMiniPicture(A4PrintCertificatePreviewActivity.this, true);
                                        llSmallPicTip.post(() -> llSmallPicTip.setVisibility(View.VISIBLE));
                                        break;
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        // Created once, and only when a Flutter engine exists. The channel name has to match the
        // name used on the Dart side.
        if(mMethodChannel == null && MyApplication.flutterEngine != null){
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }
        setFoldPaperText();
        // Shown only when a WiFi printer is online and no current device is set. Paper type 0
        // reads as roll paper, 1 and 3 as black-mark fold paper, and 4 as paged paper. Any other
        // value, for example 2, falls back to A4.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && PrintManager2.getInstance().getCurrentDevInfo() == null) {
            String s = "A4纸";
            int yintiPaperType = mPaperType;
            if (yintiPaperType == 0) {
                s = "卷纸";
            } else if (yintiPaperType == 1 || yintiPaperType == 3) {
                s = "黑标折叠纸";
            } else if (yintiPaperType == 4) {
                s = "分页纸";
            }
            ToastUtils.show(String.format("当前纸张类型为【%s】，需要修改点击这里", s));
        }
    }


    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void onA4WifiErrorCallback(String error) {
        // An empty error shows a generic failure message. The finally block hides the loading
        // indicator even if the toast or the dismiss throws.
        try {
            showToast(TextUtils.isEmpty(error) ? "打印失败" : error);
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            disLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The connected view is refreshed only for this request code with RESULT_OK. A cancelled
        // result leaves the view unchanged.
        if (requestCode == 10001) {
            LogUtils.debug("onActivityResult:---回来了");
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.info("来自正常连接");
                dealConnectedView();
            }
        }
    }
}
