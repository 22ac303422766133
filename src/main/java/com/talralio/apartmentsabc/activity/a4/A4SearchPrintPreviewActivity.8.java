package com.talralio.apartmentsabc.activity.a4;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.Logger2;
import unnamed.QuestionHtml;
import unnamed.SeekParams2;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.mWebViewPreview)
    WebView mWebViewPreview;
    @BindView(R.id.mSeekBar)
    TickSeekBar mSeekBar;
    @BindView(R.id.llPrintSettings)
    LinearLayout llPrintSettings;
    @BindView(R.id.cardview)
    CardView mCardView;
    @BindView(R.id.iv_print)
    ImageView iv_print;

    private Unbinder mUnbinder;

    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;

    private String mPath;

    private int mPaperType = 1;

    private int mDensityType = 1;

    // 打印份数
    private int mCopiesNum = 1;

    private boolean mIsTextPrint = true; //是否文字打印
    private CustomA4PrintPopup mCustomA4PrintPopup;

    private int mStartPage = 1;
    private int mEndPage = 1;

    private boolean isAnswer;

    @Override
    public void initView() {

        // Views must be bound before the title bar and visibility calls below use them.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .b0(mTitleView)
                .X(true)
                .r(true)
                .F();
        // Keeps the screen on while the preview and printing run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        IEventBus.register(this);

        int machineType = AppHelper.getMachineType(this);
        // Machine types 8 and 2 show only the print button; all other types show the print
        // settings instead.
        if (machineType == 8 || machineType == 2) {
            iv_print.setVisibility(View.VISIBLE);
            llPrintSettings.setVisibility(View.GONE);
        } else {
            iv_print.setVisibility(View.GONE);
            llPrintSettings.setVisibility(View.VISIBLE);
        }

        // Two-sided printing is reset to off each time this screen opens.
        PreferenceStore.putBoolean(this, "is_twosided_print", false);

        setFoldPaperText();

        Intent intent = this.getIntent();
        if (intent != null) {
            // Without an intent the answer flag stays false.
            isAnswer = intent.getBooleanExtra("EDIT_QUESTION_ANSWER", false);
        }
        initWebView();
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams2 seekParams) {
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                setSeekBarVal(activity, seekBar.getProgress());
                // The chosen zoom is stored so it still applies after leaving this screen.
                PreferenceStore.putInt(activity, SPKey.ANALYZE_WEB_ZOOM_A4_PRINT.getKey(), getSeekBarVal(activity));

                if (getOrigin(activity)) {
                    openWebViewToPdf(activity, QuestionHtml.buildHtml(getTopicData(activity), getIsTextPrint(activity), getHasAnswer(activity), getHasSolution(activity), hasAnalyze(activity), getHasReviews(activity), getHasTestPoint(activity), getSeekBarVal(activity) / 6));
                } else {
                    // These edit models resize through invokeAdjustFontSize instead of the page's
                    // dd script. Keep this list identical to the one used for the preview below.
                    if (getEditModel(activity) == 4 || getEditModel(activity) == 48 || getEditModel(activity) == 49
                            || getEditModel(activity) == 16 || getEditModel(activity) == 21
                            || getEditModel(activity) == 18 || getEditModel(activity) == 23
                            || getEditModel(activity) == 17 ||
                            getEditModel(activity) == 28 ||
                            getEditModel(activity) == 31 ||
                            getEditModel(activity) == 19) {
                        invokeAdjustFontSize(activity, getWebViewPdf(activity), getSeekBarVal(activity));
                    } else {
                        String js = "javascript:dd" + "(" + getSeekBarVal(activity) + ")";
                        getWebViewPdf(activity).loadUrl(js);
                    }
                }

                // The PDF web view gets the unscaled value and is converted before the on-screen
                // preview is adjusted.
                triggerWebViewToPdf(activity);

                float cardview_width = mCardView.getWidth();
                // Pixels per millimetre of the 210 mm A4 width. The card must already be laid out,
                // because a zero width makes this zero.
                float a4_zoom = cardview_width / 210f;

                if (getOrigin(activity)) {
                    openWebView(activity, QuestionHtml.buildHtml(getTopicData(activity), getIsTextPrint(activity), getHasAnswer(activity), getHasSolution(activity), hasAnalyze(activity), getHasReviews(activity), getHasTestPoint(activity), getSeekBarVal(activity) / 6));
                } else {
                    if (getEditModel(activity) == 4 || getEditModel(activity) == 48 || getEditModel(activity) == 49
                            || getEditModel(activity) == 16 || getEditModel(activity) == 21
                            || getEditModel(activity) == 18 || getEditModel(activity) == 23
                            || getEditModel(activity) == 17 || getEditModel(activity) == 28
                            || getEditModel(activity) == 31
                            || getEditModel(activity) == 19) {
                        invokeAdjustFontSize(activity, mWebViewPreview, getSeekBarVal(activity));
                    } else {
                        // The preview is scaled to the card, so the value is divided by the card's
                        // pixels per millimetre of A4 width and doubled. A 630 px card gives
                        // a4_zoom 3, so a value of 30 becomes dd(20.0).
                        String js = "javascript:dd" + "(" + (getSeekBarVal(activity) / a4_zoom * 2) + ")";
                        mWebViewPreview.loadUrl(js);
                    }
                }
            }
        });
    }

    /**
     * 去提交订单
     */
    public synchronized void onCreateBusinessNum() {
        // An empty path sends nothing. synchronized covers only issuing the request; the upload
        // callback runs later, outside the lock.
        if (TextUtils.isEmpty(mPath))
            return;

        // A remote path is sent as it is. Nothing happens when the Wi-Fi device is offline.
        if (mPath.startsWith("http")) {

            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                CreateBusinessNumBean bean = new CreateBusinessNumBean();
                // Maps density type to an odd concentration level: 0 gives 1, the default 1 gives
                // 3, and 2 gives 5.
                bean.setConcentration((mDensityType * 2) + 1);
                bean.setCopies(mCopiesNum);
                bean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
                bean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                bean.setPrintFileName(new File(mPath).getName());
                bean.setPrintMode(mIsTextPrint ? 1 : 2);//1-文字 2-图片
                bean.setSerialNo(PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                bean.setSrcUrl(mPath);
                bean.setStartPage(mStartPage);
                bean.setEndPage(mEndPage);
                A4WifiClient a4WifiClient = new A4WifiClient(this);
                a4WifiClient.createBusinessNum(bean, this);
            }

        } else {
            //先上传文件
            ServerApi client = new ServerApi(this);
            // A local file is uploaded first, and the URI it returns becomes the source URL.
            client.uploadFile("a4_wifi", mPath, new OnUploadFileListener() {
                @Override
                public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                    if (isSuccess && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                        A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                        // Settings are read when the callback runs, so changes made during the
                        // upload are the ones sent.
                        CreateBusinessNumBean bean = new CreateBusinessNumBean();
                        bean.setConcentration((getDensityType(activity) * 2) + 1);
                        bean.setCopies(getCopiesNum(activity));
                        bean.setPaperType(PrinterHelper.getInstance().convertPrintMode(getPaperType(activity)));
                        bean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                        bean.setPrintFileName(uploadFileInfo.getName());
                        bean.setPrintMode(isTextPrintSelected(activity) ? 1 : 2);//1-文字 2-图片
                        bean.setSerialNo(PreferenceStore.getObjectAs(activity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                        bean.setSrcUrl(uploadFileInfo.getUri());
                        bean.setStartPage(getStartPage(activity));
                        bean.setEndPage(getEndPage(activity));
                        A4WifiClient a4WifiClient = new A4WifiClient(activity);
                        a4WifiClient.createBusinessNum(bean, activity);
                    } else {
                        Logger2.log("上传文件失败");
                    }
                }

                @Override
                public void onUploadProgress(long total, long curSize) {
                    // The guard keeps percent at or below 100; 500 of 2000 bytes logs 25. With
                    // both sizes zero the division gives NaN, which casts to 0.
                    if (total >= curSize) {
                        int percent = (int) (((curSize * 1.0f) / (total * 1.0f)) * 100);
                        Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                    }
                }
            });

        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. Once it
     * is gone nothing reschedules, so polling stops.
     */
    public static class WifiPrintHandler extends Handler {
        public final WeakReference<A4SearchPrintPreviewActivity> activityRef;

        public WifiPrintHandler(A4SearchPrintPreviewActivity a4WifiPrintActivity) {
            activityRef = new WeakReference<>(a4WifiPrintActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4SearchPrintPreviewActivity a4WifiPrintActivity = activityRef.get();
            if (a4WifiPrintActivity != null) {
                switch (msg.what) {
                    // Polls the print status every 6 seconds and reschedules even when the query
                    // throws, until message 2 arrives.
                    case 1:
                        try {
                            A4WifiClient client = new A4WifiClient(a4WifiPrintActivity);
                            client.getPrintStatus(String.valueOf(getSendPrintEntity(a4WifiPrintActivity).getPpPrintDetailId()), a4WifiPrintActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendEmptyMessageDelayed(1, 6 * 1000L);
                        break;
                    case 2:
                        // Cancels the pending poll, which ends the polling loop.
                        removeMessages(1);
                        break;
                }

            }
        }
    }

    @Override
    public void onCreateBusinessNumCallback(CreateBusinessNumEntity data) {
        try {
            // A null result means the request failed, so the popup is closed and the user is not
            // left waiting.
            if (data != null) {
                mCreateBusinessNumEntityList.add(data);
                saveHistory();
                onDealImageSendData();
            } else {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null)
                    mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            // Any failure while recording or sending the order also closes the popup.
            Logger2.logError("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null)
                mCustomA4PrintPopup.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onA4WifiErrorCallback(String errMsg) {
        try {
            // Falls back to a generic failure message when no message is given.
            showToast(TextUtils.isEmpty(errMsg) ? "打印失败" : errMsg);
            if (mCustomA4PrintPopup != null)
                mCustomA4PrintPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 10001 refreshes the connected-device view.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            Logger2.log("来自正常连接");
            dealConnectedView();
        }
    }
}
