package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * Preview screen for A4 search printing. It receives device status and print-send responses
 * through the two API interfaces and drives the print popup and handler from them.
 */
public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.tv_a4length)
    TextView mTvA4Length;            //A4长度
    @BindView(R.id.tv_physicallength)
    TextView mTvPhysicalLength;      //物理长度
    @BindView(R.id.tv_textprint)
    TextView mTvTextPrint;           //文本打印
    @BindView(R.id.tv_pictextprint)
    TextView mTvPicTextPrint;        //图文打印
    @BindView(R.id.tv_rollpaper)
    TextView mTvRollPaper;            //卷纸
    @BindView(R.id.tv_foldpaper)
    TextView mTvFoldPaper;           //普通折纸
    @BindView(R.id.tv_twosidedfoldpaper)
    TextView mTvTwoSidedFoldPager;          //双面折纸
    @BindView(R.id.tv_blackpaper)
    TextView mTvBlackPaper;              //间隔纸
    @BindView(R.id.tv_print)
    TextView mTvPrint;               //立即打印
    @BindView(R.id.lv_textsize_chg)
    LinearLayout lvTextSizeChg;      //字体大小调节
    @BindView(R.id.vPiece)
    View vPiece;

    /**
     * Paper type codes used here: 0 roll, 1 fold, 3 interval, 4 two-sided fold. The default is
     * fold.
     */
    private int mPaperType = 1;
    private int mCopiesNum = 1;
    private int mEndPage = 1;

    private boolean tvPrintClick;

    // 当前是否是文本打印
    private boolean mIsTextPrint = true;
    /**
     * True means physical paper length is selected. It is always the opposite of the A4-length
     * selection.
     */
    private boolean isPhysicalLength = true;

    private boolean isOpenCover = false;

    /**
     * The preview PDF is this directory plus "_temp.pdf".
     */
    private String savePath = "/mnt/sdcard/talralio/cache/";
    private int mEditModel;
    private SendPrintEntity mSendPrintEntity;
    private CustomA4PrintPopup mCustomA4PrintPopup;

    private WifiPrintHandler mWifiPrintHandler;

    @Override
    public void onPrintStatusCallback(PrintStatusEntity printStatusEntity) {
        try {
            // Each failure outcome clears the pending pages, resets the printing flags and sends
            // message 2 to the handler. Continue and a completed data send use message 1 instead.
            Utils.getInstance().handlePrintStatus(this, isOpenCover,  printStatusEntity,
                    new OnGetPrintStatusListener() {
                        @Override
                        public void onNotOnlineCallback() {
                            CustomA4wifiNotonLinePopup mCustomA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4SearchPrintPreviewActivity.this);
                            new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this).setDismissOnTouchOutside(Boolean.FALSE).asCustom(mCustomA4wifiNotonLinePopup).show();
                        }

                        @Override
                        public void onOpenCoverCallback(boolean openCover) {
                            if (openCover) {
                                // The page list may be null, so it is checked before clearing.
                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                }
                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onOutPaperCallback() {
                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                            }
                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onOverHeatCallback(boolean overHeat) {
                            if (overHeat) {
                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                }
                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onPaperTypeErrorCallback(boolean typeMatch, int curPaperNum) {
                            //纸张类型不匹配
                            try {
                                if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                    if (typeMatch) {
                                        // When the paper type matches, the stored type is reloaded
                                        // before the hint is shown. The key is CHROMA's key plus
                                        // "47", default 0, with the B3 and P85/P90 device flags.
                                        setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47",
                                                0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                        buildTextContent(A4SearchPrintPreviewActivity.this, true, false);
                                        // The hint receives the paper number reported by the
                                        // device.
                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setErrorPaperTypeHint(curPaperNum);
                                    } else {
                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setErrorPaperHint();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPrintCancelCallback() {
                            // The cancel flag is stored only for paper types 1, 3 and 4. Type 0,
                            // roll paper, never sets it.
                            if (getPaperType(A4SearchPrintPreviewActivity.this) == 1 || getPaperType(A4SearchPrintPreviewActivity.this) == 3 || getPaperType(A4SearchPrintPreviewActivity.this) == 4) {
                                PreferenceStore.putBoolean(A4SearchPrintPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                            }
                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                            }
                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                            // Unlike the other failure outcomes, cancel leaves the popup open. It
                            // also clears the out-of-paper and open-cover flags.
                            setOutPaper(A4SearchPrintPreviewActivity.this, false);
                            setOpenCover(A4SearchPrintPreviewActivity.this, false);
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onPrintContinueCallback() {
                            // Continue resumes through handler message 1 without touching the page
                            // list.
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(1);
                        }

                        @Override
                        public void onPrintErrorCallback() {
                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                            }
                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onPrintStatusCallback() {
                            Logger2.debug("onPrintStatusCallback");
                        }

                        @Override
                        public void onPrintStopCallback() {
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onPrintSuccessCallback() {
                            try{
                                // Success is acted on only while the print popup is showing. A
                                // success that arrives after the popup is closed changes nothing.
                                if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setServiceError(false);
                                    getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                    // Advancing to the next page is held back 5000 ms after a
                                    // success report. Paper type is re-read from preferences at
                                    // that point, not at the time of the report.
                                    ThreadUtils.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47",
                                                    0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null && !getPrintPages(A4SearchPrintPreviewActivity.this).isEmpty()) {
                                                // The page list works as a queue. The head is the
                                                // page just confirmed as printed, so it is dropped
                                                // before deciding whether anything remains.
                                                getPrintPages(A4SearchPrintPreviewActivity.this).remove(0);
                                            }
                                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null && !getPrintPages(A4SearchPrintPreviewActivity.this).isEmpty()) {
                                                // Roll paper without tearing sends the next page at
                                                // once. Roll paper with tearing only switches the
                                                // right button to title 10010 and keeps dismiss
                                                // visible. It does not send, so printing waits for
                                                // the user.
                                                if (getPaperType(A4SearchPrintPreviewActivity.this) == 0
                                                        && !isTearPaperPrint(A4SearchPrintPreviewActivity.this)) {
                                                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                    setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(true);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(2);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).showDismiss();
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                                                    onDealImageSendData();
                                                } else if (getPaperType(A4SearchPrintPreviewActivity.this) == 0
                                                        && isTearPaperPrint(A4SearchPrintPreviewActivity.this)) {
                                                    //撕纸
                                                    setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(true);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(10010);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).showDismiss();
                                                } else {
                                                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                    setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(true);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(2);
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).showDismiss();
                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                                                    //打印的是双面打印 且只打印了一面
                                                    if (mTvTwoSidedFoldPager.isSelected()) {
                                                        // Page entries are numeric strings, and the head is
                                                        // the side that still has to print. For example, a
                                                        // head of "3" shows page 4 in the popup. A
                                                        // non-numeric entry would throw here.
                                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)) + 1);
                                                    }
                                                    onDealImageSendData();
                                                }
                                            } else {
                                                // Only machine type 3 reports the "printe_doc" task.
                                                // Every type then finishes the job and closes the
                                                // popup.
                                                if(AppHelper.getMachineType(A4SearchPrintPreviewActivity.this)==3){
                                                    //打印任务上报
                                                    UserApi userApi = new UserApi(A4SearchPrintPreviewActivity.this);
                                                    userApi.doTaskSilently("printe_doc","");
                                                }
                                                invokeDealPrintFinish(A4SearchPrintPreviewActivity.this);
                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                            }

                                        }
                                    }, 5000);
                                }
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPrintTimeoutCallback() {
                            // A timeout keeps the queued pages and the popup. It only marks a
                            // service error and sends message 2.
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setServiceError(true);
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        }

                        @Override
                        public void onStartOrStopSendCallback() {
                            // This outcome resets state without dismissing the popup or messaging
                            // the handler.
                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                            }
                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                        }
                    });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    //发送打印数据响应
    @Override
    public void onSendWifiPrintCallback(SendPrintEntity sendPrintEntity) {
        try {
            // The response is stored even when null. Handler message 1 is sent only for a non-null
            // response.
            mSendPrintEntity = sendPrintEntity;
            if (sendPrintEntity != null) {
                Logger2.debug("onSendWifiPrintCallback：打印数据已发送");
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }

    @OnClick({R.id.head_left_image, R.id.tv_more_settings,R.id.tv_print, R.id.tv_textprint, R.id.tv_pictextprint,
            R.id.tv_rollpaper, R.id.tv_foldpaper, R.id.tv_a4length, R.id.tv_physicallength, R.id.tv_blackpaper,R.id.tv_twosidedfoldpaper})
    public void onViewAntiShakeClick(View view) {
        // Repeated fast clicks on the same view are dropped before any case runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_left_image:
                int machineType = AppHelper.getMachineType(A4SearchPrintPreviewActivity.this);
                // Machine type 8 opens the scan-copy preview with the stored device address, or ""
                // if no device info is stored. Type 2 opens the cloud-box preview. Other types do
                // nothing.
                if (machineType == 8) {
                    DevInfo devInfo = PreferenceStore.getObjectAs(A4SearchPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    // With the default path this opens "/mnt/sdcard/talralio/cache/_temp.pdf". Edit
                    // model 51 selects the other title.
                    FlutterBoostRouter.openScanCopyPreview(this,savePath + "_temp.pdf",0,devInfo!=null?devInfo.getAddress():"",mEditModel==51?"超级错题本":"错题打印");
                } else if (machineType == 2) {
                    FlutterBoostRouter.openCloudBoxFilePreview(
                            this,
                            savePath + "_temp.pdf",
                            null,
                            0,
                            0,
                            mEditModel==51?"CJCTB":"CTDY",
                            mEditModel==51?"超级错题本":"错题打印"
                    );
                }
                break;
                //更多设置
            case R.id.tv_more_settings:
                onMoreSettingsClick();
                break;
            case R.id.tv_print:
                new ServerApi(this).reportClientId();
                //立即打印
                tvPrintClick = true;
                //保存当前的打印模式
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                // The stored paper type is applied before the behaviour parameters are saved and
                // before the delayed print starts.
                setPaperType6(PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                        0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()), true);

                // The button stays unclickable for the 1200 ms delay below, so a second tap in
                // that window cannot start another print.
                mTvPrint.setClickable(false);
                //保存打印行为参数
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", mTvPhysicalLength.isSelected() ? 1 : 2);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view can be null by the time the delayed task runs, for example
                        // after the activity's views are unbound.
                        if (mTvPrint != null) {
                            mTvPrint.setClickable(true);
                        }
                        invokeDoClickPrint(A4SearchPrintPreviewActivity.this);
                    }
                }, 1200);

                break;
                //文本打印
            case R.id.tv_textprint:
                mIsTextPrint = true;
                mTvTextPrint.setSelected(true);
                mTvPicTextPrint.setSelected(false);
                mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT);
                break;
                //图文打印
            case R.id.tv_pictextprint:
                mIsTextPrint = false;
                mTvTextPrint.setSelected(false);
                mTvPicTextPrint.setSelected(true);
                mTvTextPrint.setTypeface(Typeface.DEFAULT);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                break;
                //卷纸
            case R.id.tv_rollpaper:
                // A tap on the paper type that is already active returns without re-applying it.
                if (mPaperType == 0
                        && mTvRollPaper.isSelected()) {
                    return;
                }
                onRollPaperClick();
                break;
                //折纸
            case R.id.tv_foldpaper:
                if (mPaperType == 1
                        && mTvFoldPaper.isSelected()) {
                    return;
                }
                onFoldPaperClick();
                break;
                //A4纸长度
            case R.id.tv_a4length:
                // This acts only on a real switch. Going to A4 length keeps mEndPage, while going
                // to physical length resets it to 1.
                if (isPhysicalLength) {
                    isPhysicalLength = false;
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
                    setPrintContent();
                    // Only edit model 17 swaps the piece view for the text size control.
                    if(mEditModel == 17) {
                        vPiece.setVisibility(View.GONE);
                        lvTextSizeChg.setVisibility(View.VISIBLE);
                    }
                }
                break;
                //物理纸张长度
            case R.id.tv_physicallength:
                if (!isPhysicalLength) {
                    isPhysicalLength = true;
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                    mEndPage = 1;
                    setPrintContent();
                    if(mEditModel == 17) {
                        vPiece.setVisibility(View.VISIBLE);
                        lvTextSizeChg.setVisibility(View.GONE);
                    }
                }
                break;
             //双面折纸
            case R.id.tv_twosidedfoldpaper:
                if (mPaperType == 4
                        && mTvTwoSidedFoldPager.isSelected()) {
                    return;
                }
                onTwoSidedFoldPagerClick();
                break;
                //间隔纸
            case R.id.tv_blackpaper:
                if (mPaperType == 3
                        && mTvBlackPaper.isSelected()) {
                    return;
                }
                onBlackPaperClick();
                break;
        }
    }

}
