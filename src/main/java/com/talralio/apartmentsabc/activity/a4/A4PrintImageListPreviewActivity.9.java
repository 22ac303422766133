package com.talralio.apartmentsabc.activity.a4;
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
import com.talralio.apartmentsabc.adapter.a4.A4PrintRollPaperAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.opencv.OpenCVUtils;

import unnamed.BitmapCompressor;
import unnamed.BitmapProcessor;
import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 图片打印预览
 */
public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi
{

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.rcy_data)
    RecyclerView mRcyData;
    private Unbinder mUnbinder;

    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;
    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;

    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;
    @BindView(R.id.rcy_data_roll_paper)
    RecyclerView mRcyDataRollPaper;

    private int mRange;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private List<ImageModel> mPathList;
    /**
     * Index of the next page to upload, and also the count of pages already uploaded.
     */
    private int mCreateBusinessNum; //生成业务编号
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    /**
     * Holds adapter positions as strings; they are parsed with Integer.parseInt when used as list
     * indexes.
     */
    private List<String> mPrintPages = new ArrayList<>();//值为选中状态的position
    private A4PrintImageListAdapter mAdapter; //适配器，将照片list加入到适配器进行显示
    private A4PrintRollPaperAdapter mRollPaperAdapter;

    private int mPaperType = 1;
    private int mDensityType = 1;                 // 默认打印浓度：中
    private boolean mIsTextPrint = true;         // 默认打印方式：文本打印
    private boolean isPhysicalLength = true;          // true:实际长度 false：A4长度
    private MethodChannel mMethodChannel;

    private CacheRecordBean mCacheRecordBean;
    private boolean isAgainPrint;

    private int mEditModel;  //模块号

    private DevInfo curConnect;

    private int mFileTabType;
    private String mFileType;
    private String mFileName;
    private String mEvenId;
    private String mEvenDescribe;
    private int mPieceType;
    private List<Bitmap> mBitmapList; //缓存处理过的bitmap
    private List<Bitmap> mRollPaperBitmapList; //缓存处理过的bitmap
    private List<Bitmap> mShowBitmapList;
    private int mOrientation; //纸张方向

    public static class WifiPrintHandler extends Handler
    {
        /**
         * A weak reference keeps the delayed messages from holding the activity in memory. Once it
         * is collected, incoming messages are ignored and the polling stops because nothing
         * re-posts it.
         */
        public final WeakReference<A4PrintImageListPreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintImageListPreviewActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            A4PrintImageListPreviewActivity activity = activityRef.get();
            if (activity != null)
            {
                // what = 1 queries the print status and posts itself again 6 s later. The re-post
                // sits outside the try, so a failed query does not stop the polling. what = 2
                // drops any pending query and so ends the loop.
                switch (msg.what)
                {
                    case 1:
                        try
                        {
                            A4WifiClient a4WifiClient = new A4WifiClient(activity);
                            a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        // 每 6s 查询一次打印状态
                        sendEmptyMessageDelayed(1, 6 * 1000);
                        break;

                    case 2:
                        removeMessages(1);
                        break;
                }
            }
        }
    }

    private WifiPrintHandler mWifiPrintHandler;
    private List<byte[]> mWifiPrintList; //WiFi打印上传成功的bitmap数据

    @Override
    public void initData()
    {
        mWifiPrintHandler = new WifiPrintHandler(this);
        mWifiPrintList = new ArrayList<>();
        Intent intent = getIntent();

        //再次打印标记，默认不是
        isAgainPrint = getIntent().getBooleanExtra("A4_AGAIN_PRINT", false);

        mCacheRecordBean = (CacheRecordBean) intent.getSerializableExtra("a4_print_cache_record_bean");

        mFileTabType = getIntent().getIntExtra("a4_print_file_tab_type", 1);
        mFileType = getIntent().getStringExtra("a4_print_file_type");
        mFileName = getIntent().getStringExtra("a4_print_file_name");

        mRange = getIntent().getIntExtra("box_print_range", 0);
        mOrientation = getIntent().getIntExtra("box_print_orientation", 0);
        // Orientation 2 hides the physical-length option, and module 53 does the same further
        // down.
        if (mOrientation == 2)
        {
            mTvPhysicalLength.setVisibility(View.GONE);
        }

        try
        {
            // A missing or unparsable list leaves mPathList null; parse errors are only logged.
            String photoList = PreferenceStore.getStringWithDefault(this, "KEY_A4_PHOTO_LIST", "");
            if (!TextUtils.isEmpty(photoList))
            {
                mPathList = JsonUtils.parseList(photoList, ImageModel.class);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        mEvenId = getIntent().getStringExtra("box_umeng_evenid");
        mEvenDescribe = getIntent().getStringExtra("box_umeng_describe");

        mPieceType = getIntent().getIntExtra("A4_PRINT_QUESTION_PIECE_TYPE", 0);

        // 打印纸类型
        mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0,
                PrintManager2.getInstance().isB3Device(),
                PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

        curConnect = PrintManager2.getInstance().getDevInfo();

        // 模块号 默认= -1
        if (getIntent() != null)
        {
            // Without the extra the module number is -1. The print mode is stored per module, and
            // its default comes from whether the module type is excluded.
            mEditModel = getIntent().getIntExtra("editModel", -1);
            mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel,
                    CommonUtils.getInstance().isNotExcludedType(mEditModel));//每个模块对应打印模式
        }

        mAdapter = new A4PrintImageListAdapter(this, null);

        if (mEditModel == 53)
        {
            mTvPhysicalLength.setVisibility(View.GONE);
        }

        if (mIsTextPrint)
        {
            mTvTextPrint.setSelected(true);
            mTvPicTextPrint.setSelected(false);
            mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
            mTvPicTextPrint.setTypeface(Typeface.DEFAULT);
        }
        else
        {
            mTvTextPrint.setSelected(false);
            mTvPicTextPrint.setSelected(true);
            mTvTextPrint.setTypeface(Typeface.DEFAULT);
            mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        //由于P90打印纸操作就剩"分页纸"，所以需要特殊处理
        if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device())
        {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaperP90.setText(PrintManager2.getInstance().isB3Device() ? "黑标折叠纸" : "分页纸");

            if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device())
            {
                //需要默认选择双面折叠纸
                mTvTwoSidedFoldPager.performClick();
            }
        }
        else
        {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            if (mPaperType == 1)
            {
                // performClick runs the same click handling as a user tap, so the selection state
                // and its side effects stay consistent with a manual choice.
                mTvFoldPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            }
            else if (mPaperType == 3)
            {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            }
            else if (mPaperType == 4 && PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series())//判断是否为A40系列
            {
                //需要默认选择双面折叠纸
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            }
            else
            {
                //其余都默认显示连续纸
                mPaperType = 0;
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(View.VISIBLE);
            }
        }

        if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device())
        {
            mTvRollPaper.setVisibility(View.GONE);
        }

        // The normalized paper type is written back to the connected device, the print manager and
        // the stored device record, so all of them agree with what the screen shows.
        if (curConnect != null)
        {
            curConnect.setA9576(mPaperType);
            PrintManager2.getInstance().setChromaPaperType(mPaperType);
            PrintManager2.getInstance().setCachedPaperType(mPaperType);

            DeviceStore.updateDeviceA9576(this, curConnect);
        }

        updataSetPaperView();

        isPhysicalLength = false;//默认A4长度

        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

        // 浓度
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "46", 1);

        // Density is applied after a 200 ms delay. The view fields are null-checked because the
        // activity may already have released its views by then.
        ThreadUtils.runDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // 0 selects thin, 2 selects rich, and any other value falls back to medium.
                if (getDensityType(A4PrintImageListPreviewActivity.this) == 0)
                {
                    //默认选择薄
                    if (mTvDensityThin != null)
                        mTvDensityThin.performClick();
                }
                else if (getDensityType(A4PrintImageListPreviewActivity.this) == 2)
                {
                    //默认选择浓
                    if (mTvDensityRich != null)
                        mTvDensityRich.performClick();
                }
                else
                {
                    //默认选择中
                    if (mTvDensityMedium != null)
                        mTvDensityMedium.performClick();
                }
            }
        }, 200);

        setMoreSettingsContent();

        if (isPhysicalLength
                && mPaperType != 2
                && mPaperType != 1
                && mPaperType != 3)
        {
            //可以修改实际长度的显示卷纸预览
            mRcyData.setVisibility(View.GONE);
            mRcyDataRollPaper.setVisibility(View.VISIBLE);
        }
        else
        {
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);
        }

        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        mRcyData.setAdapter(mAdapter); //用来展示照片预览

        mRollPaperAdapter = new A4PrintRollPaperAdapter(this, null);
        mRcyDataRollPaper.setLayoutManager(new LinearLayoutManager(this));
        mRcyDataRollPaper.setAdapter(mRollPaperAdapter); //用来展示照片预览

        mRollPaperBitmapList = new ArrayList<>();
        mBitmapList = new ArrayList<>();
        mShowBitmapList = new ArrayList<>();

        showLoading(false);

        canvasBitmap();

        if (mMethodChannel == null)
        {
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }

        setFoldPaperText();

        //WiFi 设备在线且未连接蓝牙设备时，提示当前纸张类型
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && PrintManager2.getInstance().getDevInfo() == null)
        {
            // The label follows the normalized paper type: 0 is roll paper, 1 and 3 are black-mark
            // fold paper, 4 is paging paper, anything else is A4.
            ToastUtils.show(String.format("当前纸张类型为【%s】，需要修改点击这里", mPaperType == 0 ? "卷纸" : mPaperType == 1 || mPaperType == 3 ? "黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸"));
        }
    }

    @Override
    public void initListener()
    {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView()
    {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).b0(mTitleView).X(true).r(true).F();
        IEventBus.register(this);

        //打印的时候不锁屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //是否双面打印,默认为 false
        PreferenceStore.putBoolean(this, "is_twosided_print", false);
    }

    @Override
    public void onA4WifiErrorCallback(String errorMsg)
    {
        try
        {
            // An empty error message falls back to a generic print-failure text.
            showToast(TextUtils.isEmpty(errorMsg) ? "打印失败" : errorMsg);
            if (mCustomA4PrintPopup != null)
                mCustomA4PrintPopup.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from request 10001 refreshes the connected-device view.
        if (requestCode == 10001 && resultCode == RESULT_OK)
        {
            Logger2.info("来自正常连接");

            dealConnectedView();
        }
    }

    /**
     * Sends one selected page per call: it processes the bitmap, writes it to a temp file and
     * uploads it. Once every page is uploaded, one business number is created for the whole job.
     * It is synchronized because it is re-entered from upload callbacks.
     */
    public synchronized void onCreateBusinessNum()
    {
        Logger2.debug("******************* onCreateBusinessNum *******************");
        if (mPrintPages.size() > 0)
        {
            try
            {
                Bitmap temp;
                // The roll-paper preview list is used only when physical length is chosen and the
                // paper type is none of 1 to 4. Every other case reads the A4 preview list at the
                // same position.
                if (!isPhysicalLength
                        || mPaperType == 2
                        || mPaperType == 1
                        || mPaperType == 3
                        || mPaperType == 4)
                {
                    //不能调整实际长度的，显示A4预览的list
                    temp = mBitmapList.get(Integer.parseInt(mPrintPages.get(mCreateBusinessNum)));
                }
                else
                {
                    //可以修改实际长度的显示卷纸预览
                    temp = mRollPaperBitmapList.get(Integer.parseInt(mPrintPages.get(mCreateBusinessNum)));
                }
                BitmapProcessor.processBitmap(temp, false, new OpenCVUtils.OnGetBitmapListener()
                {
                    @Override
                    public void onGetBitmap(Bitmap bitmap)
                    {
                        // A null or recycled result skips the page without advancing the counter,
                        // so the chain stops here.
                        if (bitmap != null && !bitmap.isRecycled())
                        {
                            // Data is sent only when a WiFi device is online; otherwise the
                            // processed bitmap is dropped.
                            if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this))
                            {
                                // The extra transform is applied only for roll paper (type 0) when
                                // the page count is not exactly one.
                                if (getPaperType(
                                        A4PrintImageListPreviewActivity.this) == 0
                                        && getPrintPages(A4PrintImageListPreviewActivity.this).size() != 1)
                                {
                                    bitmap = ImageUtils.applyNoTransform(A4PrintImageListPreviewActivity.this,
                                            bitmap, bitmap.getWidth(), bitmap.getHeight());
                                }

                                File printFile = TempFileUtils.createA4WifiTxtFile(String.valueOf(System.currentTimeMillis()));
                                byte[] send = BitmapCompressor.getInstance().compressToBytes(bitmap);
                                // 将bitmap 保存到文件
                                if (TempFileUtils.writeBytesToFile(printFile.getPath(), send))
                                {
                                    // The bitmap may be reassigned above, so it is not effectively
                                    // final. This copy lets the anonymous listener capture it.
                                    Bitmap finalBitmap = bitmap;
                                    new ServerApi(A4PrintImageListPreviewActivity.this).uploadFile(
                                            "a4_wifi",
                                            printFile.getPath(), new OnUploadFileListener()
                                            {
                                                @Override
                                                public void onUploadFile(boolean success,
                                                                         UploadFileInfo uploadFileInfo)
                                                {
                                                    if (success && uploadFileInfo != null
                                                            && !TextUtils.isEmpty(uploadFileInfo.getUri()))
                                                    {
                                                        // 记录已上传的文件
                                                        getUploadInfoList(A4PrintImageListPreviewActivity.this).add(uploadFileInfo);
                                                        // The counter is advanced only after a successful
                                                        // upload. It is both the index of the next entry in
                                                        // mPrintPages and the number of pages uploaded so
                                                        // far.
                                                        setCreateBusinessNum(A4PrintImageListPreviewActivity.this,
                                                                getCreateBusinessNum(A4PrintImageListPreviewActivity.this) + 1);

                                                        getPrintFileList(A4PrintImageListPreviewActivity.this).add(printFile);
                                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).add(send);
                                                        // The comma goes only between entries, so two
                                                        // uploads give "u1,u2" with no leading or trailing
                                                        // comma.
                                                        if (!getSrcUrl(A4PrintImageListPreviewActivity.this).toString().isEmpty())
                                                        {
                                                            getSrcUrl(A4PrintImageListPreviewActivity.this).append(",");
                                                        }
                                                        getSrcUrl(A4PrintImageListPreviewActivity.this).append(uploadFileInfo.getUri());

                                                        // 文件全部上传才执行上传信息到服务器
                                                        if (getCreateBusinessNum(A4PrintImageListPreviewActivity.this) == getAdapter(A4PrintImageListPreviewActivity.this).getData().size())
                                                        {
                                                            List<byte[]> mTempWifiPrintList = new ArrayList<>();
                                                            List<File> mTempFileList = new ArrayList<>();

                                                            // The collected page data is repeated once per copy,
                                                            // in page order. For example, pages [a, b] with 2
                                                            // copies become [a, b, a, b]. With 0 copies both
                                                            // lists end up empty.
                                                            for (int i = 0; i < getCopiesNum(A4PrintImageListPreviewActivity.this); i++)
                                                            {
                                                                mTempWifiPrintList.addAll(getWifiPrintList(A4PrintImageListPreviewActivity.this));
                                                                mTempFileList.addAll(getPrintFileList(A4PrintImageListPreviewActivity.this));
                                                            }
                                                            getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                            getWifiPrintList(A4PrintImageListPreviewActivity.this).addAll(mTempWifiPrintList);

                                                            getPrintFileList(A4PrintImageListPreviewActivity.this).clear();
                                                            getPrintFileList(A4PrintImageListPreviewActivity.this).addAll(mTempFileList);

                                                            CreateBusinessNumBean bean = new CreateBusinessNumBean();
                                                            // 浓度
                                                            //app端，0代表薄、1代表中、2代表浓
                                                            bean.setConcentration(getDensityType(A4PrintImageListPreviewActivity.this) * 2 + 1);
                                                            bean.setCopies(getCopiesNum(A4PrintImageListPreviewActivity.this));
                                                            bean.setPaperType(PrinterHelper.getInstance().convertPrintMode(getPaperType(A4PrintImageListPreviewActivity.this)));
                                                            bean.setPp(String.valueOf(UserManager.getInstance().getPpId()));
                                                            bean.setPrintFileName(uploadFileInfo.getName());
                                                            // 1 means text print and 2 means picture-and-text
                                                            // print.
                                                            bean.setPrintMode(isTextPrint(A4PrintImageListPreviewActivity.this)
                                                                    ? 1//文本
                                                                    : 2);//图文
                                                            bean.setSerialNo(PreferenceStore.getObjectAs(
                                                                    A4PrintImageListPreviewActivity.this,
                                                                    "KEY_A4_WIFI_DEVICE_INFO",
                                                                    DevInfo.class).getSn());
                                                            bean.setSrcUrl(getSrcUrl(A4PrintImageListPreviewActivity.this).toString());
                                                            bean.setStartPage(getStartPage(A4PrintImageListPreviewActivity.this));
                                                            bean.setEndPage(getEndPage(A4PrintImageListPreviewActivity.this));

                                                            A4WifiClient a4WifiClient = new A4WifiClient(A4PrintImageListPreviewActivity.this);
                                                            a4WifiClient.createBusinessNumAndPrint(bean,
                                                                    finalBitmap, send,
                                                                    A4PrintImageListPreviewActivity.this);
                                                        }
                                                        else
                                                        {
                                                            // Each successful upload starts the next page by
                                                            // calling this method again, so pages go up strictly
                                                            // one at a time and in mPrintPages order. A failed
                                                            // upload only logs, and no later page is sent.
                                                            onCreateBusinessNum(); //递归
                                                        }
                                                    }
                                                    else
                                                    {
                                                        Logger2.info("上传文件失败");
                                                    }
                                                }

                                                @Override
                                                public void onUploadProgress(long total,
                                                                             long curSize)
                                                {
                                                    // When total and curSize are both 0 the float
                                                    // division gives NaN, and the int cast turns it into
                                                    // 0 percent.
                                                    if (total >= curSize)
                                                    {
                                                        Logger2.info("上传进度：" + "total：" + total + " curSize：" + curSize
                                                                + " percent：" + (int) (((float) curSize / total) * 100));
                                                    }
                                                }
                                            });
                                }
                                else
                                {
                                    Logger2.info("文件写入本地失败");
                                }
                            }
                        }
                        else
                        {
                            Logger2.debug(bitmap == null ? "bitmap is null" : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                        }
                    }
                });

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // No page is selected, so nothing is uploaded and the print popup is closed.
            mCustomA4PrintPopup.dismiss();
        }
    }

    @Override
    public void onCreateBusinessNumCallback(Bitmap pic, byte[] pic2, CreateBusinessNumEntity entity)
    {
        try
        {
            if (entity != null)
            {
                // The job is recorded, then saved to history, and only after that reported
                // complete.
                mCreateBusinessNumEntityList.add(entity);

                saveHistory();

                onDocPrintComplete();
            }
            else
            {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null)
                    mCustomA4PrintPopup.dismiss();
            }
        }
        catch (Exception e)
        {
            Logger2.debug("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null)
                mCustomA4PrintPopup.dismiss();
            e.printStackTrace();
        }
    }

}
