package com.talralio.apartmentsabc.activity.a4;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.Logger2;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,IYinJiYunApi, IA4WifiApi{

    private DeviceDoublePrintDialog mDoublePrintDialog;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private boolean isOpenCover;
    private boolean isOutPaper;
    private int mSumPage = 1;

    private CustomA4DealDataPopup mA4DealDataPopup;
    private String mTaskType;
    private boolean isFront = true;
    private boolean isCancelTwoFacePrint;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private boolean isSuportTwoSidedPrint;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private List<String> mPrintPages = new ArrayList<>();
    private int mPaperType = 0;
    private int paperError;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    @BindView(2131367776)
    TextView mTvTwoSidedPrint;

    private boolean isPrinting;
    /**
     * Single EventBus entry point, dispatched on event id on the main thread. The first two ids
     * are compared constant-first; the later branches call equals on getId(), so reaching them
     * needs a non-null id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {

        if ("EVENT_CONNECT_RESULT".equals(event.getId())) {
            ConnectResult result = (ConnectResult) event.getData();
            if(result!=null && result.isConnectSuccess()){
                if (result.isFromHome()) {
                    // Only connections started from the home auto-connect refresh the view here.
                    Logger2.info("来自自动连接");
                    dealConnectedView();
                }
            }
        } else if ("EVENT_DEV_STATUS".equals(event.getId())) {
            // The cast unboxes the payload, so this event must carry a non-null Integer.
            int data = (int) event.getData();
            if (data == 7) {
                isOpenCover = false;

            } else if (data == 1) {
                // Status 1 marks the cover as open and status 7 clears that mark.
                isOpenCover = true;
                // While printing a two-sided job, this branch returns before the popup dismiss and
                // before clearing the manager's printing flag, so the progress popup stays open.
                // The job is ended after 800 ms only when paper has not run out; with paper out it
                // is left to the out-of-paper path.
                if(isPrinting) {
                    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                        if(!isOutPaper){
                            if(mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow() && paperError == 2) {
                                // paperError is 2 only after a two-sided paper-type error with
                                // pages still queued, and only then is the cached paper type
                                // restored before the job is ended.
                                setCaChePaperType(PreferenceStore.getIntWithFlag(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().getDeviceName(), PrintManager2.getInstance().isMultiPaperModel() || PrintManager2.getInstance().isFoldPaperModel()));
                            }

                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager2.getInstance().finishPrintJob();
                                }
                            }, 800);
                        }
                        return;
                    }
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.dismiss();
                    }
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrintManager2.getInstance().finishPrintJob();
                        }
                    }, 800);
                }else{
                    // Not printing: if pages remain, the popup stays with the left button dimmed
                    // and the right enabled so the user can resume. With nothing queued it closes
                    // and the loading indicator goes away.
                    if(mCustomA4PrintPopup!=null && mCustomA4PrintPopup.isShown()){
                        if(!mPrintPages.isEmpty()) {
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                            mCustomA4PrintPopup.setTvRightBtnTitle(false);
                            mCustomA4PrintPopup.showDismiss();
                        }else {
                            mCustomA4PrintPopup.dismiss();
                            disLoading();
                        }
                    }

                }
                // Reached for every status-1 event except the two-sided return above, so the
                // manager's printing flag is cleared here.
                PrintManager2.getInstance().setPrinting(false);

            } else if (data == 2) {
                Logger2.d("******************* STATUS_OUT_PAPER *******************");
                // Clearing isPrinting here makes a later cover-open event take the not-printing
                // branch.
                isOutPaper = true;
                isPrinting = false;
                // Paper type is read fresh from preferences. Type 0 goes to the roll-paper
                // handler, and every other type uses the page-based logic below.
                mPaperType = PreferenceStore.getIntWithFlag(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().getDeviceName(), PrintManager2.getInstance().isMultiPaperModel() || PrintManager2.getInstance().isFoldPaperModel());
                Logger2.d("******************* 缺纸mPrintPagesSize ******************* mPaperType = " +  mPaperType + "，printPagesSize = " + mPrintPages.size());
                if(mPaperType == 0){
                    dealRollPaperOutPaper();

                }else{
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        if (!mPrintPages.isEmpty()) {
                            // The hint counts pages already sent: with mSumPage 5 and 2 pages
                            // still queued it shows 3.
                            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                            // isOutPaper was set true just above, so the status dialog is shown
                            // whenever pages remain.
                            if (isOutPaper) {
                                showStatusDialog(2, null);
                            }
                        } else {
                            if(selectTwoFace()&&mTvTwoSidedPrint.isSelected()&&isSuportTwoSidedPrint) {
                                // Nothing queued on the front pass of an uncancelled two-sided job
                                // means the back still has to print. The reverse-side prompt then
                                // replaces the progress popup.
                                if(isFront && mPrintPages.size() == 0 && !isCancelTwoFacePrint) {
                                    mCustomA4PrintPopup.dismiss();
                                    alertPrintReverseSideError();
                                    if (isOutPaper) {
                                        showStatusDialog(2, null);
                                    }
                                }else {
                                    if (isOutPaper) {
                                        showStatusDialog(2, null);
                                    }
                                    mCustomA4PrintPopup.dismiss();
                                }
                            }else{
                                if (isOutPaper) {
                                    showStatusDialog(2, null);
                                }
                                mCustomA4PrintPopup.dismiss();
                            }
                        }
                    }
                }

            } else if (data == 3) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    // While the popup is showing, the overheat state is set here and cleared again
                    // when the last page completes.
                    mCustomA4PrintPopup.setOverHeat(true);
                }
            }
        } else if(event.getId().equals("EVENT_OFFICE_FINISH_LOADING")){
            disLoading();
        }  else if(event.getId().equals("EVENT_SHOW_CLOSE")){
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.showDismiss();
            }
        }
        else if (event.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress data = (PrintPorgress) event.getData();
            if (data == null) {
                return;
            }
            // A count of 0 marks the last page; completion needs both that and progress 100.
            boolean lastPage = data.getCount() == 0;
            // Progress arrives as a percentage and the popup takes a fraction: 45 becomes 0.45.
            float currentProgress = data.getProgress() / 100f;
            if (mCustomA4PrintPopup == null) {
                return;
            }
            mCustomA4PrintPopup.setProgress(currentProgress);
            // Read again on every progress event, so a paper-type change during a job picks the
            // right branch. Type 0 goes to the roll-paper handler.
            mPaperType = PreferenceStore.getIntWithFlag(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().getDeviceName(), PrintManager2.getInstance().isMultiPaperModel() || PrintManager2.getInstance().isFoldPaperModel());
            Logger2.d("打印进度回调Progress:" + currentProgress);



            if(mPaperType != 0){
                if (lastPage && data.getProgress() == 100) {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.setOverHeat(false);
                    }
                    isPrinting = false;
                    if (!mPrintPages.isEmpty()) {
                        // The next page waits 1000 ms, then goes ahead only if neither the
                        // out-of-paper nor the open-cover flag was set in the meantime. The static
                        // accessors read this activity's fields from inside the Runnable.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!A4PrintCertificatePreviewActivity.getOutPaper(A4PrintCertificatePreviewActivity.this)
                                        && !A4PrintCertificatePreviewActivity.getOpenCover(A4PrintCertificatePreviewActivity.this)) {
                                    A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                                    if(A4PrintCertificatePreviewActivity.invokeSelectTwoFace(A4PrintCertificatePreviewActivity.this)
                                            &&mTvTwoSidedPrint.isSelected()
                                            &&A4PrintCertificatePreviewActivity.getSupportTwoSidedPrint(A4PrintCertificatePreviewActivity.this)) {
                                        // For two-sided jobs the shown page is the first queued
                                        // entry plus one, so entries must parse as integers; for
                                        // example "2" shows page 3.
                                        A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this)
                                                .setmCurPage(Integer.parseInt(A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1);
                                    }
                                    // Fold-paper models pause another 1000 ms before the next
                                    // page. Thread.sleep holds whichever thread runs this Runnable
                                    // for that time.
                                    if(PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isFoldPaperModelPlus() || PrintManager2.getInstance().isFoldPaperModelPro()) {
                                        try {
                                            Thread.sleep(1000);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    onDocPrintComplete();
                                }
                                // If either flag was set, both are reset 800 ms later, so a later
                                // completed page is not held back by an old state.
                                if (A4PrintCertificatePreviewActivity.getOutPaper(A4PrintCertificatePreviewActivity.this)
                                        || A4PrintCertificatePreviewActivity.getOpenCover(A4PrintCertificatePreviewActivity.this)) {
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            A4PrintCertificatePreviewActivity.setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                                            A4PrintCertificatePreviewActivity.setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                                        }
                                    },800);
                                }
                            }
                        }, 1000);
                    } else if(selectTwoFace()&&mTvTwoSidedPrint.isSelected()&&isSuportTwoSidedPrint
                            && isFront && !isCancelTwoFacePrint) {
                        // Last page of the front pass with two-sided on and not cancelled: the
                        // user is asked to turn the sheets instead of the job finishing.
                        mCustomA4PrintPopup.dismiss();
                        alertPrintReverseSideError();
                    } else {
                        // Any other finish ends the job. Machine type 3 also reports a task, using
                        // "printe_doc" when mTaskType is empty.
                        dealPrintFinish();
                        mCustomA4PrintPopup.dismiss();
                        if(AppHelper.getMachineType(this) == 3) {
                            new UserApi(this).doTaskSilently(TextUtils.isEmpty(mTaskType) ? "printe_doc" : mTaskType,"");
                        }

                    }
                }
            }else{
                doRollPaperNext(lastPage,data);
            }
        } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {
            // A connection failure closes the loading indicator and ends this screen.
            disLoading();
            finish();
        }else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {
            String data = (String) event.getData();
            // The payload is compared as text. On "0x01" the progress popup gives way to a
            // data-processing popup, built once and reused. That popup closes itself after 3000 ms
            // only when the Wi-Fi device is online, and the print job is finished straight away.
            if ("0x01".equals(data)) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.dismiss();
                }
                if(mA4DealDataPopup == null) {
                    CustomA4DealDataPopup mA4DealDataPopup = new CustomA4DealDataPopup(this);
                    this.mA4DealDataPopup = (CustomA4DealDataPopup) new Popups.PopupBuilder(this).dismissOnTouchOutside(Boolean.FALSE).hasShadowBg(false).asCustom(mA4DealDataPopup);
                }
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    mA4DealDataPopup.delayDismiss(3000);
                }
                if(!mA4DealDataPopup.isShow()) {
                    mA4DealDataPopup.show();
                }
                PrintManager2.getInstance().finishPrintJob();
            } else if ("0x02".equals(data)) {

                // "0x02" closes the data-processing popup and clears the manager's printing flag.
                if(mA4DealDataPopup != null){
                    mA4DealDataPopup.dismiss();
                }
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (event.getId().equals("EVENT_PAPER_ERROR")) {
            Logger2.d("event_paper_error mPaperType1" + mPaperType);
            Integer data = (Integer) event.getData();
            // Special models only refresh the text and skip the rest of the paper-error handling.
            if(PrintManager2.getInstance().isSpecialModel()){
                setTextContent();
                return;
            }
            // The toast is skipped during two-sided printing. The label follows the new type code
            // from the event, and any code other than 0, 1, 3 or 4 gets the A4 label. The payload
            // is unboxed, so it must be non-null.
            if(!mTvTwoSidedPrint.isSelected() || !selectTwoFace() || !isSuportTwoSidedPrint) {
                ToastUtils.show(String.format("纸张类型已切换为%s", data == 0 ? "卷纸" : data == 1 ? "黑标折叠纸" : data == 3 ? "黑标卷纸" : data == 4 ? "分页纸" : "A4纸"));
            }

            // paperError 1 records that a type change was seen. It becomes 2 below only for a
            // two-sided job with pages still queued, which is the case the cover-open handler
            // checks.
            paperError = 1;
            // Unlike the other reads of this key, this one passes no multi-paper or fold-paper
            // flag.
            mPaperType = PreferenceStore.getInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().getDeviceName());
            // While either two-sided dialog is open, setPaperType6 is called with 4 instead of
            // showing an error.
            if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
                setPaperType6(4);
            }else if(a4TwoSidedPrintTipPopup != null && a4TwoSidedPrintTipPopup.isShow()) {
                setPaperType6(4);
            }else{
                // Two-sided job: with pages left the popup shows the two-sided error hint and
                // enables resume. With none left it closes, and either refreshes the text or, on
                // an uncancelled front pass, prompts for the reverse side.
                if(selectTwoFace()&&mTvTwoSidedPrint.isSelected()&&isSuportTwoSidedPrint) {
                    if(mCustomA4PrintPopup != null) {
                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setTwoFaceErrorPaperHint(true);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                            paperError = 2;
                        } else {
                            mCustomA4PrintPopup.dismiss();
                            if(!isFront || isCancelTwoFacePrint) {
                                setTextContent(true);
                            } else {
                                alertPrintReverseSideError();
                            }
                        }
                    }else {
                        setTextContent();
                    }
                }else {
                    DevInfo curConnectDevInfo = PrintManager2.getInstance().getDevInfo();
                    Logger2.d("event_paper_error curConnect" + PrintManager2.getInstance().isA40Series());
                    // A40-series devices get the hidden-popup flow with a tip popup. It needs a
                    // non-null device info, which is passed to the tip popup.
                    if (curConnectDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                        if (mCustomA4PrintPopup!= null && mCustomA4PrintPopup.isShow()) {
                            Logger2.d("event_paper_error  mCustomA4PrintPopup.isShow");
                            if (mPrintPages.size() > 0) {
                                Logger2.d("event_paper_error mPrintPages>0");
                                mCustomA4PrintPopup.setErrorPaperHint();
                                mCustomA4PrintPopup.update(true);
                                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                mCustomA4PrintPopup.showDismiss();
                                // The print popup is kept but made invisible. The tip popup later
                                // restores alpha 1 and, after 1000 ms, calls clickPrint to resume.
                                mCustomA4PrintPopup.setAlpha(0f);
                                paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, curConnectDevInfo, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(boolean flag, int status) {
                                        if (flag) {
                                            if (status == 4) {
                                                // Status 4 adds a second confirmation popup before
                                                // resuming. Declining either popup shows the warning
                                                // popup instead.
                                                A4PrintCertificatePreviewActivity.setCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this, new CustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this, new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(boolean flag) {
                                                        if (flag) {
                                                            CustomA40PaperErrorTipPopup paperErrorTipPopup = A4PrintCertificatePreviewActivity.getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this);
                                                            paperErrorTipPopup.dismiss();
                                                            A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setAlpha(1.0f);
                                                            A4PrintCertificatePreviewActivity.invokeSetTextContent(A4PrintCertificatePreviewActivity.this, false);
                                                            ThreadUtils.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).clickPrint();
                                                                }
                                                            }, 1000);

                                                        } else {
                                                            A4PrintCertificatePreviewActivity.invokeAlertWarningPop(A4PrintCertificatePreviewActivity.this);
                                                        }
                                                    }
                                                }));
                                                new Popups.PopupBuilder(A4PrintCertificatePreviewActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).hasShadowBg(false).asCustom(A4PrintCertificatePreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4PrintCertificatePreviewActivity.this)).show();
                                            }else {
                                                CustomA40PaperErrorTipPopup paperErrorTipPopup = A4PrintCertificatePreviewActivity.getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this);
                                                paperErrorTipPopup.dismiss();
                                                A4PrintCertificatePreviewActivity.invokeSetTextContent(A4PrintCertificatePreviewActivity.this, false);
                                                A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setAlpha(1.0f);
                                                ThreadUtils.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).clickPrint();
                                                    }
                                                }, 1000);
                                            }
                                        } else {
                                            A4PrintCertificatePreviewActivity.invokeAlertWarningPop(A4PrintCertificatePreviewActivity.this);
                                        }
                                    }
                                });
                                // The tip popup ignores back and outside touches, so the user has
                                // to pick an option.
                                new Popups.PopupBuilder(this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).hasShadowBg(false).asCustom(paperErrorTipPopup).show();

                            } else {
                                // No pages left on an A40 device: the text is refreshed and the
                                // progress popup closes.
                                setTextContent(true);
                                mCustomA4PrintPopup.dismiss();

                            }
                        } else {
                            setTextContent();
                        }
                    }else {
                        // Paper-tip models get the same hidden-popup flow, but without the
                        // status-4 second confirmation.
                        if(PrintManager2.getInstance().isPaperTipModel() || PrintManager2.getInstance().isPaperTipModelPlus()){
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                if (mPrintPages.size() > 0) {
                                    mCustomA4PrintPopup.setErrorPaperHint();
                                    mCustomA4PrintPopup.update(true);
                                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                    mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                    mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                    mCustomA4PrintPopup.showDismiss();
                                    mCustomA4PrintPopup.setAlpha(0f);
                                    paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, curConnectDevInfo, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(boolean flag, int status) {
                                            if (flag) {
                                                CustomA40PaperErrorTipPopup paperErrorTipPopup = A4PrintCertificatePreviewActivity.getPaperErrorTipPopup(A4PrintCertificatePreviewActivity.this);
                                                paperErrorTipPopup.dismiss();
                                                A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setAlpha(1.0f);
                                                A4PrintCertificatePreviewActivity.invokeSetTextContent(A4PrintCertificatePreviewActivity.this, false);
                                                ThreadUtils.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        A4PrintCertificatePreviewActivity.getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).clickPrint();
                                                    }
                                                }, 1000);

                                            } else {
                                                A4PrintCertificatePreviewActivity.invokeAlertWarningPop(A4PrintCertificatePreviewActivity.this);
                                            }
                                        }
                                    });
                                    new Popups.PopupBuilder(this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).hasShadowBg(false).asCustom(paperErrorTipPopup).show();

                                } else {
                                    setTextContent(true);
                                    mCustomA4PrintPopup.dismiss();

                                }
                            } else {
                                setTextContent();
                            }
                        }else{
                            // Remaining models refresh the text first, then show the type hint in
                            // the popup.
                            setTextContent(true);
                            if (mCustomA4PrintPopup != null) {
                                if (mPrintPages.size() > 0) {
                                    Logger2.d("event_paper_error mPaperType2" + mPaperType);
                                    mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                                    // && binds tighter than ||, so the three fold-model checks
                                    // form one term. The resume buttons are set up unless the fold
                                    // tab and two-sided print are both selected on a fold model
                                    // that supports two-sided printing.
                                    if(!mTvTwoSidedFoldPager.isSelected() || !PrintManager2.getInstance().isFoldPaperModel() && !PrintManager2.getInstance().isFoldPaperModelPlus()
                                            && !PrintManager2.getInstance().isFoldPaperModelPro() ||!mTvTwoSidedPrint.isSelected() || !isSuportTwoSidedPrint) {
                                        mCustomA4PrintPopup.update(true);
                                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                    }
                                    mCustomA4PrintPopup.showDismiss();
                                } else {
                                    mCustomA4PrintPopup.dismiss();
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
