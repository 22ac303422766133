package com.talralio.apartmentsabc.activity.a4;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.gyf.barlibrary.ImmersionBar;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi,
        IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {

    @BindView(R.id.print_a4_col_mode)
    Switch mSwitchWechat;
    @BindView(R.id.print_a4_title)
    HomeHeaderView mTitleView;
    @BindView(R.id.print_a4_pdfView)
    PDFView pdfview;

    @BindView(R.id.print_a4_ll_paper_type_content)
    LinearLayout mLlPaperA4;
    @BindView(R.id.print_a4_two_sided_paper_select)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.print_a4_ll_paper_type)
    LinearLayout mLvPrintTyper;
    @BindView(R.id.print_a4_print_range_content)
    LinearLayout mLvPrintRange;
    @BindView(R.id.print_a4_ll_continuous_paper_type_content)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.print_a4_print_tip_content)
    LinearLayout mLvPrintTip;

    @BindView(R.id.print_a4_tv_continuous_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.print_a4_tv_continuous_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.print_a4_tv_continuous_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.print_a4_tv_continuous_black_paper)
    TextView mTvBlackPaper;

    @BindView(R.id.print_a4_tv_continuous_two_sided_fold_paper)
    TextView mTvTwoSidedFoldPager;

    @BindView(R.id.print_a4_tv_paper_a4_length)
    TextView mTvA4Length;

    @BindView(R.id.print_a4_tv_paper_physical_length)
    TextView mTvPhysicalLength;

    @BindView(R.id.print_a4_tv_print_density_thin)
    TextView mTvDensityThin;
    @BindView(R.id.print_a4_tv_print_density_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.print_a4_tv_print_density_rich)
    TextView mTvDensityRich;
    @BindView(R.id.print_a4_tv_print_type_text)
    TextView mTvTextPrint;
    @BindView(R.id.print_a4_tv_print_type_picture_text)
    TextView mTvPicTextPrint;

    @BindView(2131368636)
    View mVSplitLine;

    private Unbinder mUnbinder;
    private CustomA4PrintPopup mCustomA4PrintPopup;

    private PaperPrintBean mPaperPrintBean;
    private boolean isFromSuportTwoFacePrint;
    private CacheRecordBean mCacheRecordBean; //打印历史

    private int mFileTabType;
    private String mFileType;
    private String mFileName;
    private String mFileImgUrl;
    private int mRange;

    //0:卷纸; 1、3:黑标折叠纸; 4:分页纸; 其他:A4纸
    private int mPaperType = 0x00;
    private int mDensityType = 1;//0:浅;1:中;2:浓
    private int mCopiesNum = 1;//打印份数
    private int mStartPage = 1;//开始页
    private int mEndPage = 1;//结束页

    private List<String> mPrintPages = new ArrayList<>();
    private String mFileUrl;
    private int mFileId;

    private PrintPollHandler mWifiPrintHandler;
    private String mEvenId;
    private String mEvenDescribe;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private YinJiYunApiClient mBoxApi;
    private boolean mIsTextPrint = true;// true：文本打印;false：图文打印
    private MethodChannel mMethodChannel;
    private boolean isShowSelect;
    private boolean isSaveHistory = true;
    private String mTaskType;
    private int mEditModel;
    private HpApi mHpApi;

    private DevInfo curDevInfo;//当前的设备信息
    private boolean isShowReductionPrinting;
    private boolean isAgainPrint;
    private boolean isMoudelPrint;


    // 轮询打印状态:1 每6秒查询一次,2 停止查询
    public static class PrintPollHandler extends Handler {
        /**
         * Held weakly so that queued delayed messages do not keep a closed activity alive.
         */
        public final WeakReference<A4PrintPreviewActivity> activityRef;

        public PrintPollHandler(A4PrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintPreviewActivity activity = activityRef.get();
            // Once the activity has been collected, nothing is re-posted, so the polling loop ends
            // by itself.
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // A failed status query is only logged, so the next poll is still
                        // scheduled below.
                        try {
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each status poll schedules the next one 6000 ms later, so polling
                        // continues until message 2 is handled or the activity is gone.
                        sendEmptyMessageDelayed(1, 1000 * 6);
                        break;
                    case 2:
                        // Drops any queued poll; a poll already being handled has no further
                        // effect here.
                        removeMessages(1);
                        break;
                }
            }
        }
    }

    @Override
    public void initData() {
        //读取是否移除水印
        boolean isRemoveWatermarkSaved = PreferenceStore.getBoolean(this, "KET_REMOVE_WATERMARK", false);
        mSwitchWechat.setChecked(isRemoveWatermarkSaved);

        mWifiPrintHandler = new PrintPollHandler(this);

        // Absent extras default to: tab type 1, file id 1, range 0, save history true, edit model
        // -1.
        mPaperPrintBean = (PaperPrintBean) getIntent().getSerializableExtra("bean");
        isFromSuportTwoFacePrint = getIntent().getBooleanExtra("a4_print_suport_two_face_print", false);
        mCacheRecordBean = (CacheRecordBean) getIntent().getSerializableExtra("a4_print_cache_record_bean");
        mFileTabType = getIntent().getIntExtra("a4_print_file_tab_type", 1);
        mFileType = getIntent().getStringExtra("a4_print_file_type");
        mFileName = getIntent().getStringExtra("a4_print_file_name");
        mFileImgUrl = getIntent().getStringExtra("a4_print_file_img_url");
        mRange = getIntent().getIntExtra("box_print_range", 0);
        mFileUrl = getIntent().getStringExtra("box_preview_ulr");
        mFileId = getIntent().getIntExtra("box_preview_fileId", 1);
        mEvenId = getIntent().getStringExtra("box_umeng_evenid");
        mEvenDescribe = getIntent().getStringExtra("box_umeng_describe");
        isShowSelect = getIntent().getBooleanExtra("a4_print_test_pic", false);
        isSaveHistory = getIntent().getBooleanExtra("a4_print_save_history", true);
        mTaskType = getIntent().getStringExtra("task_type");
        mEditModel = getIntent().getIntExtra("editModel", -1);
        isAgainPrint = getIntent().getBooleanExtra("A4_AGAIN_PRINT", false);

        // 如果是doc | word类型时,查看缓存中是否保存了doc文件
        if (mFileType.endsWith("doc") || mFileType.endsWith("docx")
                || mFileType.endsWith("ppt") || mFileType.endsWith("pptx")
                || mFileType.endsWith("xls") || mFileType.endsWith("xlsx")) {
            String path = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");
            Logger2.d("path = " + path);
            if (!TextUtils.isEmpty(path))
                mTitleView.setRightImg(R.mipmap.common_ic_header_reprint_info);
        }


        // Edit model 62 enables reduction printing. The default of -1, used when the extra is
        // absent, matches neither 62 nor 72.
        isShowReductionPrinting = (mEditModel == 62);

        //读取本地存储，判断默认属于什么类型
        mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, CommonUtils.getInstance().isNotExcludedType(mEditModel));
        // Edit model 72 never saves print history, whatever the intent extra said.
        if (mEditModel == 72) {
            isSaveHistory = false;

        }
        // performClick runs the normal click handler, so the selection state is applied the same
        // way as a user tap.
        if (mIsTextPrint) {
            mTvTextPrint.performClick();
        } else {
            mTvPicTextPrint.performClick();
        }

        //是否是模组打印流程
        isMoudelPrint = getIntent().getBooleanExtra("a4_modul_print", false);
        if (isMoudelPrint) {
            // Module printing forces picture-text mode after the click above has already run. The
            // print-type row is hidden below, so it cannot be changed.
            mIsTextPrint = false;
        }
        mLvPrintTyper.setVisibility(mEditModel == 72 || isMoudelPrint ? View.GONE : View.VISIBLE);
        mLvPrintTip.setVisibility(mEditModel == 72 || isMoudelPrint ? View.GONE : View.VISIBLE);

        mLvPrintRange.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        mVSplitLine.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        curDevInfo = PrintManager2.getInstance().getDevInfo();

        updateSetPaperView(false);
        //读取纸张类型,默认卷纸
        mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0x00, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

        // On P85, P90 and B3 the A4 section is hidden and a single fold-paper button is shown. Its
        // label depends on whether the device is B3.
        if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device()) {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaperP90.setText(PrintManager2.getInstance().isB3Device() ? "黑标折叠纸" : "分页纸");

            if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                //P85/P90默认选中二连分页纸
                mTvTwoSidedFoldPager.performClick();
                // Refreshes the paper view again now that two-sided paged paper is selected; the
                // earlier call used false.
                updateSetPaperView(true);
            }

        } else {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            // Paper type 4 is applied only when a device is connected and it is A40 series.
            // Anything else that is not 1 or 3 is reset to roll paper and saved. The null checks
            // are needed because the runnable can fire after unbinding has cleared the views.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getPaperType(A4PrintPreviewActivity.this) == 1) {
                        if (mTvFoldPaper != null) {
                            mTvFoldPaper.performClick();
                        }
                        if (mLlContinuousPaper != null) {
                            mLlContinuousPaper.setVisibility(View.GONE);
                        }
                    } else if (getPaperType(A4PrintPreviewActivity.this) == 3) {
                        if (mTvBlackPaper != null) {
                            mTvBlackPaper.performClick();
                        }
                        if (mLlContinuousPaper != null) {
                            mLlContinuousPaper.setVisibility(View.GONE);
                        }
                    } else if (getPaperType(A4PrintPreviewActivity.this) == 4 && PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series()) {
                        if (mTvTwoSidedFoldPager != null) {
                            mTvTwoSidedFoldPager.performClick();
                        }
                        if (mLlContinuousPaper != null) {
                            mLlContinuousPaper.setVisibility(View.GONE);
                        }
                        if (mLvTwoSidedPaper != null) {
                            mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                        }
                        invokeUpdateSetPaperView(A4PrintPreviewActivity.this, true);
                    } else {
                        // Also reached for a stored 4 when no A40 device is connected, which
                        // overwrites the stored value with 0.
                        setPaperType(A4PrintPreviewActivity.this, 0);
                        if (mTvRollPaper != null) {
                            mTvRollPaper.performClick();
                        }
                        if (mLlContinuousPaper != null) {
                            mLlContinuousPaper.setVisibility(View.VISIBLE);
                        }
                        if (mLvTwoSidedPaper != null) {
                            mLvTwoSidedPaper.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200);
        }

        if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device()) {
            mTvRollPaper.setVisibility(View.GONE);
        }

        // Keeps the connected device record, the print manager and the device store on the same
        // paper type. This is skipped when no device is connected.
        DevInfo rallingDevInfo = PrintManager2.getInstance().getDevInfo();
        if (rallingDevInfo != null) {
            rallingDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, rallingDevInfo);
        }

        //默认选择A4纸尺寸
        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

        //设置默认浓度(0:浅;1:中;2:浓)
        //读取本地数据设置默认浓度
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "46", 1);
        // Runs 200 ms after the paper-type runnable. Any stored density other than 0 or 2 selects
        // medium.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getDensityType(A4PrintPreviewActivity.this) == 0) {
                    if (mTvDensityThin != null) {
                        mTvDensityThin.performClick();
                    }
                } else if (getDensityType(A4PrintPreviewActivity.this) == 2) {
                    if (mTvDensityRich != null) {
                        mTvDensityRich.performClick();
                    }
                } else {
                    if (mTvDensityMedium != null) {
                        mTvDensityMedium.performClick();
                    }
                }
            }
        }, 400);

        showLoading(false);
        if (mFileUrl != null) {
            getPdf(mFileUrl);
        }

        mPrintPages.add("0");

        if (mMethodChannel == null) {
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }
        pdfview.setSwipeEnabled(false);
        pdfview.t(false);
        pdfview.b0(true);
        pdfview.setMaxZoom(1);
        pdfview.setMidZoom(1);
        // The listener removes itself, so the width is recorded once, at the first layout, when
        // pdfview has a measured size.
        pdfview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pdfview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setWidth(A4PrintPreviewActivity.this, pdfview.getWidth());
            }
        });
        // Recomputes roll-paper visibility and overrides the earlier check, this time also hiding
        // it for B3.
        mTvRollPaper.setVisibility(PrintManager2.getInstance().isP90Device()
                || PrintManager2.getInstance().isP91Device()
                || PrintManager2.getInstance().isP93Device()
                || PrintManager2.getInstance().isB3Device()
                || PrintManager2.getInstance().isP85Device() ? View.GONE : View.VISIBLE);

        if (rallingDevInfo != null && PrintManager2.getInstance().isA40Series()) {
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            if (PrintManager2.getInstance().isP85Device()) {
                mTvRollPaper.setVisibility(View.GONE);
            }
            if (mPaperType == 4) {
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }

        }
        // Called after all visibility changes so the fold-paper text matches the final device
        // state.
        setFoldPaperText();

        /**
         * Wi-Fi设备在线且没有连接设备时,提示当前纸张类型
         */
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && rallingDevInfo == null) {
            // Label mapping follows mPaperType: 0 roll, 1 or 3 black-mark fold, 4 paged, anything
            // else A4.
            ToastUtils.show(String.format("当前纸张类型为【%s】，需要修改点击这里", mPaperType == 0 ? "卷纸" : (mPaperType == 1 || mPaperType == 3) ? "黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸"));
        }

        //接口初始化
        mHpApi = new HpApi(this);
        // Both clients are created last in initData, so earlier steps in this method cannot use
        // them.
        mBoxApi = new YinJiYunApiClient(this);

    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
        mTitleView.setOnHomeHeadRightClickListener(this);
    }

    @Override
    public void initView() {
        // The @BindView fields are null until this binding runs.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.h0(this).b0(mTitleView).X(true).r(true).F();
        IEventBus.register(this);
        // Clears the two-sided flag every time this screen is set up.
        PreferenceStore.putBoolean(this, "is_twosided_print", false);
        // Keeps the screen on while the preview is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onA4WifiErrorCallback(String errorMsg) {
        try {
            // An empty error message is replaced with a generic print-failed text.
            showToast(TextUtils.isEmpty(errorMsg) ? "打印失败" : errorMsg);
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 with RESULT_OK refreshes the connected-device view; other results are
        // ignored.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                Logger2.log("来自正常连接");
                dealConnectedView();
            }
        }
    }

    /**
     * An http URL is sent as the print source directly, but only when the Wi-Fi device is online.
     * Any other non-empty path is uploaded first and its returned URI is used. An empty URL does
     * nothing.
     */
    public synchronized void onCreateBusinessNum() {
        Logger2.d("******************* onCreateBusinessNum *******************");
        if (!TextUtils.isEmpty(mFileUrl)) {
            if (mFileUrl.startsWith("http")) {
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    CreateBusinessNumBean bean = new CreateBusinessNumBean();
                    // Density 0, 1 and 2 map to concentration 1, 3 and 5 (value * 2 + 1); a medium
                    // setting of 1 sends 3.
                    bean.setConcentration(mDensityType * 2 + 1);
                    bean.setCopies(mCopiesNum);
                    bean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
                    bean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                    File file = new File(mFileUrl);
                    bean.setPrintFileName(file.getName());
                    // Print mode 1 is text and 2 is picture-text.
                    bean.setPrintMode(mIsTextPrint ? 1 : 2);
                    // The serial number comes from the last saved Wi-Fi device and is left unset
                    // when none is stored.
                    DevInfo lastDev = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    if (lastDev != null) {
                        bean.setSerialNo(lastDev.getSn());
                    }
                    bean.setSrcUrl(mFileUrl);
                    bean.setStartPage(mStartPage);
                    bean.setEndPage(mEndPage);
                    new A4WifiClient(this).createBusinessNum(bean, this);
                }
            } else {
                new ServerApi(this).uploadFile("a4_wifi", mFileUrl, new OnUploadFileListener() {
                    @Override
                    public void onUploadFile(boolean isSuccess, UploadFileInfo bean) {
                        // Settings are read again inside the callback, so changes made while the
                        // upload ran are the ones that get sent.
                        if (isSuccess && bean != null && !TextUtils.isEmpty(bean.getUri())) {
                            setFileInfo(A4PrintPreviewActivity.this, bean);
                            CreateBusinessNumBean bean1 = new CreateBusinessNumBean();
                            bean1.setConcentration(getDensityType(A4PrintPreviewActivity.this) * 2 + 1);
                            bean1.setCopies(getCopiesNum(A4PrintPreviewActivity.this));
                            bean1.setPaperType(PrinterHelper.getInstance().convertPrintMode(getPaperType(A4PrintPreviewActivity.this)));
                            bean1.setPp(String.valueOf(UserManager.getInstance().getPp()));
                            bean1.setPrintFileName(bean.getName());
                            bean1.setPrintMode(isTextPrint(A4PrintPreviewActivity.this) ? 1 : 2);
                            DevInfo lastDev = PreferenceStore.getObjectAs(A4PrintPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                            if (lastDev != null) {
                                bean1.setSerialNo(lastDev.getSn());
                            }
                            bean1.setSrcUrl(bean.getUri());
                            bean1.setStartPage(getStartPage(A4PrintPreviewActivity.this));
                            bean1.setEndPage(getEndPage(A4PrintPreviewActivity.this));
                            new A4WifiClient(A4PrintPreviewActivity.this).createBusinessNum(bean1, A4PrintPreviewActivity.this);
                        } else {
                            Logger2.log("上传文件失败");
                        }
                    }

                    @Override
                    public void onUploadProgress(long total, long curSize) {
                        // Percent example: curSize 512 of total 2048 gives 25. With total 0 the
                        // division is NaN, and the int cast yields 0.
                        if (total >= curSize) {
                            Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + ((int) (((float) curSize / (float) total) * 100)));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreateBusinessNumCallback(CreateBusinessNumEntity createBusinessNumEntity) {
        try {
            if (createBusinessNumEntity != null) {
                mCreateBusinessNumEntityList.add(createBusinessNumEntity);
                // History is saved only outside the module flow and only when no PaperPrintBean
                // was passed in.
                if (!isMoudelPrint && mPaperPrintBean == null) {
                    saveHistory();
                }
                onDocPrintComplete();
            } else {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            Logger2.d("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }

}
