package com.talralio.apartmentsabc.activity.a4;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import unnamed.PopupBuilder;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.PreferenceStore;

/**
 * Preview screen for A4 certificate printing; it receives printer status and send results through
 * the IYinJiYunApi and IA4WifiApi callbacks.
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @Override
    public void onLeftClick() {
        finish();
    }

    private CustomA4PrintPopup mCustomA4PrintPopup;

    private int mEditModel;
    private boolean isOpenCover;

    private SendPrintEntity mSendPrintEntity;
    private WifiPrintHandler mWifiPrintHandler;

    @Override
    public void onPrintStatusCallback(PrintStatusEntity mPrintStatusEntity) {
        try {
            // Utils decodes the printer status and calls back into the listener below; the
            // isOpenCover field is passed in as it stands.
            Utils.getInstance().handlePrintStatus(this, isOpenCover, mPrintStatusEntity, new OnGetPrintStatusListener() {
                @Override
                public void onNotOnlineCallback() {
                    // 打印机设备不在线
                    CustomA4wifiNotonLinePopup mCustomA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintCertificatePreviewActivity.this);
                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(mCustomA4wifiNotonLinePopup)
                            .show();
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    // 打开盖子
                    if (isOpenCover) {
                        // The same abort sequence is used for open cover, out of paper, overheat
                        // and print error: clear both queues, reset the busy flags, dismiss the
                        // popup and send message 2.
                        if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                            getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                            getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOutPaperCallback() {
                    // 缺纸打印
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // 打印机过热
                    if (isOverHeat) {
                        if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                            getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                            getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                        }
                        setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPrintContinueCallback() {
                }

                @Override
                public void onPrintCancelCallback() {
                    // 用户取消打印

                    if (getEditModel(A4PrintCertificatePreviewActivity.this) == 1 || getEditModel(A4PrintCertificatePreviewActivity.this) == 3
                            || getEditModel(A4PrintCertificatePreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4PrintCertificatePreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                    // Cancel also resets the out-paper and open-cover flags, and unlike the other
                    // abort paths it does not dismiss the popup.
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintStatusCallback() {
                    Logger2.d("onPrintStatusCallback");
                }

                @Override
                public void onPrintErrorCallback() {
                    // 打印失败
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintTimeoutCallback() {
                    // 打印机超时未响应
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setServiceError(true);
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintStopCallback() {
                    // 已停止打印
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintSuccessCallback() {
                    // 打印成功
                    try {
                        // Success is handled only while the print popup exists and is showing;
                        // otherwise no page is removed and the queue is left as it was.
                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setServiceError(false);
                            getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                            // Runs 5000 ms later, so the printer has time to settle before the
                            // next page is chosen; the surrounding try only guards the scheduling,
                            // not the body of run().
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Paper type is read again from the CHROMA key with suffix
                                    // "47", using the B3 flag and a combined P85 or P90 flag, so
                                    // the next page uses the current setting.
                                    setPaperType(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this,
                                            SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                        if (!getPrintPages(A4PrintCertificatePreviewActivity.this).isEmpty()) {
                                            // The head of the queue is the page just printed, so
                                            // it is dropped before checking whether more pages
                                            // remain.
                                            getPrintPages(A4PrintCertificatePreviewActivity.this).remove(0);
                                        }
                                    }
                                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                        if (!getPrintPages(A4PrintCertificatePreviewActivity.this).isEmpty()) {
                                            // In edit model 0 without tear-paper printing, the
                                            // popup is updated for the next page and
                                            // onDocPrintComplete runs before returning.
                                            if (getEditModel(A4PrintCertificatePreviewActivity.this) == 0 && !isTearPaperPrint(A4PrintCertificatePreviewActivity.this)) {
                                                setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                                setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(true);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(2);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).showDismiss();
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                                                onDocPrintComplete();
                                                return;
                                            }
                                            // In the tear-paper case the right button gets title
                                            // 10010 and only showDismiss is called, and
                                            // onDocPrintComplete is not called.
                                            if (getEditModel(A4PrintCertificatePreviewActivity.this) == 0 && isTearPaperPrint(A4PrintCertificatePreviewActivity.this)) {
                                                setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                                setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(true);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(10010);
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).showDismiss();
                                                return;
                                            }
                                            if (callSelectTwoFace(A4PrintCertificatePreviewActivity.this) && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity.this)) {
                                                // Page entries must be numeric strings, because of
                                                // the cast and parseInt; for example a head entry
                                                // "3" sets the popup's current page to 4.
                                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1);
                                            }
                                            setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                            setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(true);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(2);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).showDismiss();
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                                            onDocPrintComplete();
                                        } else {
                                            getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                                            if (AppHelper.getMachineType(A4PrintCertificatePreviewActivity.this) == 3) {
                                                // 完成文档打印
                                                UserApi mUserApi = new UserApi(A4PrintCertificatePreviewActivity.this);
                                                // For machine type 3 the completed task is reported,
                                                // using "printe_doc" when getTaskType returns null
                                                // or an empty string.
                                                mUserApi.doTaskSilently(TextUtils.isEmpty(getTaskType(A4PrintCertificatePreviewActivity.this)) ? "printe_doc" : getTaskType(A4PrintCertificatePreviewActivity.this), "");
                                            }
                                            invokeDealPrintFinish(A4PrintCertificatePreviewActivity.this);
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                            disLoading();
                                        }
                                    } else {
                                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                                        if (AppHelper.getMachineType(A4PrintCertificatePreviewActivity.this) == 3) {
                                            // 完成文档打印
                                            UserApi mUserApi = new UserApi(A4PrintCertificatePreviewActivity.this);
                                            mUserApi.doTaskSilently(TextUtils.isEmpty(getTaskType(A4PrintCertificatePreviewActivity.this)) ? "printe_doc" : getTaskType(A4PrintCertificatePreviewActivity.this), "");
                                        }
                                        invokeDealPrintFinish(A4PrintCertificatePreviewActivity.this);
                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                        disLoading();
                                    }
                                }
                            }, 5000L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartOrStopSendCallback() {
                    // 已停止或已启动发送
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isPaperType, int paperType) {
                    try {
                        //打印纸类型获取错误
                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                            if (isPaperType) {
                                // A known paper type reloads the stored type and the text content
                                // before the hint shows the type the printer reported.
                                setPaperType(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this,
                                        SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                getTextContent(A4PrintCertificatePreviewActivity.this, true);
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setErrorPaperTypeHint(paperType);
                            } else {
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setErrorPaperHint();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String vipBuyUserForUser = PreferenceStore.getStringWithDefault(this, "KEY_LIMIT_PRINT_USER_VIP", "");
        // Edit model 70 refreshes the user's print count on every resume, but only when a VIP user
        // is stored; the empty default skips the refresh.
        if (mEditModel == 70 && !TextUtils.isEmpty(vipBuyUserForUser)) {
            getUsrPrintTimes();
        }
    }

    @Override
    public void onSendWifiPrintCallback(SendPrintEntity mSendPrintEntity) {
        // 发送打印数据
        try {
            // The entity is stored even when null, replacing any earlier one.
            this.mSendPrintEntity = mSendPrintEntity;
            if (mSendPrintEntity != null) {
                Logger2.d("onSendWifiPrintCallback：打印数据已发送");
                // Message 1 is sent only once the print data has been sent; message 2 is the one
                // used when a job ends or is aborted.
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
                // A null entity means the request failed, so the popup is closed rather than left
                // waiting.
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

    /**
     * Bound by ButterKnife; its selected state decides whether two-sided page numbering is applied
     * after each success.
     */
    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
}
