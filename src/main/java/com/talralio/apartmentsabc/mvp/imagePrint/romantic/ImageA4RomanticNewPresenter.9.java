package com.talralio.apartmentsabc.mvp.imagePrint.romantic;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4BigImageHintBottomPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.talralio.common.api.UserApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BottomPopupView;
import java.util.ArrayList;
import java.util.List;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * This presenter receives Wi-Fi print status and send callbacks and drives the A4 print popup for
 * the romantic image page. mView is the contract view it updates.
 */
public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View> implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {
    /**
     * 是否打开了封面
     */
    private boolean isOpenCover;

    private CustomA4PrintPopup mCustomA4PrintPopup;
    private MWifiPrintHandler mWifiPrintHandler;
    private SendPrintEntity mSendPrintEntity;

    /**
     * 获得打印状态的回调
     */
    @Override
    public void onPrintStatusCallback(final PrintStatusEntity printStatusEntity) {
        // Exceptions thrown while handlePrintStatus runs are printed and swallowed, so a failing
        // status update never reaches the caller. Code posted to run later is not covered by this
        // try.
        try {
            // Inside onOpenCoverCallback, the name isOpenCover refers to the callback parameter,
            // not this field. The field is only read here, as the value passed into
            // handlePrintStatus.
            Utils.getInstance().handlePrintStatus(mView.getImageA4RomanticActivity(), isOpenCover, printStatusEntity, new OnGetPrintStatusListener() {
                @Override
                public void onPrintStatusCallback() {
                    Logger2.d("onPrintStatusCallback");
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    // 打开了封面
                    if (isOpenCover) {
                        // This reset sequence is repeated for cover open, overheat, out of paper
                        // and print error, so keep all copies in step. The lists are null-checked,
                        // but the popup and handler must already exist when the status arrives.
                        if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                        if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                        setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                        setPrinting(ImageA4RomanticNewPresenter.this, false);
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // 设备过热了
                    if (isOverHeat) {
                        if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                        if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                        setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                        setPrinting(ImageA4RomanticNewPresenter.this, false);
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                    }
                }

                // Out of paper resets without checking any flag, unlike the cover and overheat
                // callbacks.
                @Override
                public void onOutPaperCallback() {
                    // 缺纸
                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isPaperError, int errorPaperType) {
                    // 纸张类型异常
                    try {
                        // A paper-type status is ignored unless the popup exists and is showing.
                        if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                            if (isPaperError) {
                                // The view text is switched only for a paper-type error. The
                                // non-error case just updates the popup hint.
                                mView.setTextContent(true);
                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setErrorPaperTypeHint(errorPaperType);
                            } else {
                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setErrorPaperHint();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Stopping only sends message 2, and the page queue, busy flags and popup stay as
                // they are.
                @Override
                public void onPrintStopCallback() {
                    // 打印突然中断了
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintSuccessCallback() {
                    // 打印成功了
                    try {
                        // A success is only acted on while the popup is showing. Otherwise message
                        // 2 is not sent and the page queue is not advanced.
                        if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setServiceError(false);
                            getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                            // 延时五秒检测一次打印队列，看是否还有打印任务
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This uses the same preference lookup as the cancel path: the
                                    // CHROMA key plus "47", default 0, with the connection and
                                    // device-capability flags as extra arguments. Both paths must
                                    // agree for the printType checks to match.
                                    int printType = PreferenceStore.getInt(
                                            mView.getImageA4RomanticActivity(), SPKey.CHROMA.getKey() + "47", 0,
                                            !PrintManager2.getInstance().isConnected(),
                                            PrintManager2.getInstance().isColorDevice(),
                                            PrintManager2.getInstance().isPhotoDevice() || PrintManager2.getInstance().isTwoSidedDevice());

                                    // The head of the page queue is dropped once per success,
                                    // after the 5000 ms delay. Two successes within that window
                                    // each remove one entry when their Runnables run.
                                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null && !getPrintPages(ImageA4RomanticNewPresenter.this).isEmpty()) {
                                        getPrintPages(ImageA4RomanticNewPresenter.this).remove(0);
                                    }

                                    // While pages remain, every branch clears both busy flags and
                                    // re-enables the popup with the left button at 0.4 alpha and
                                    // the right at full. The branch where printType is 0 and
                                    // tear-paper printing is on uses title 10010 and skips
                                    // hideDismiss and onDocPrintComplete.
                                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null && !getPrintPages(ImageA4RomanticNewPresenter.this).isEmpty()) {
                                        if (printType == 0 && !isTearPaperPrint(ImageA4RomanticNewPresenter.this)) {
                                            setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                            setPrinting(ImageA4RomanticNewPresenter.this, false);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(true);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnAlpha(1);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnTitle(2);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).showDismiss();
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).hideDismiss();
                                            onDocPrintComplete(mView.getImageA4RomanticActivity(), mView.isPhysicalPrint());
                                        } else {
                                            if (printType == 0 && isTearPaperPrint(ImageA4RomanticNewPresenter.this)) {
                                                setPrinting(ImageA4RomanticNewPresenter.this, false);
                                                setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(true);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvLeftBtnAlpha(0.4f);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnAlpha(1);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnTitle(10010);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).showDismiss();
                                            } else {
                                                // This is 1 when the chosen list holds more than one
                                                // bitmap, else 0. The physical list is used when
                                                // isPhysicalPrint() is true, otherwise the normal
                                                // list. For example 3 bitmaps give 1 and 1 bitmap
                                                // gives 0. Only a nonzero value, together with both
                                                // two-sided selections, moves the current page.
                                                int mPrintCopyNum = mView.isPhysicalPrint() ? getPhysicalBitmapList(ImageA4RomanticNewPresenter.this).size() > 1 ? 1 : 0 : getBitmapList(ImageA4RomanticNewPresenter.this).size() > 1 ? 1 : 0;
                                                // 处理双面打印
                                                if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && mPrintCopyNum != 0) {
                                                    // The head of the page queue is cast to String and
                                                    // parsed as an int, so it must hold a numeric
                                                    // string. For example "2" sets the current page to
                                                    // 3. This runs inside the delayed Runnable, outside
                                                    // the surrounding try, so a parse failure is not
                                                    // caught there.
                                                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setmCurPage(Integer.parseInt((String) getPrintPages(ImageA4RomanticNewPresenter.this).get(0)) + 1);
                                                }
                                                setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                                setPrinting(ImageA4RomanticNewPresenter.this, false);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(true);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvLeftBtnAlpha(0.4f);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnAlpha(1);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnTitle(2);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).showDismiss();
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).hideDismiss();
                                                onDocPrintComplete(mView.getImageA4RomanticActivity(), mView.isPhysicalPrint());
                                            }
                                        }
                                    } else {
                                        // 队列里没有数据了
                                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                                        // When the queue is empty, the "printe_doc" request is
                                        // sent with an empty payload before the state is reset and
                                        // the popup is closed.
                                        new UserApi(mView.getImageA4RomanticActivity()).request("printe_doc", "");
                                        resetPrintState(ImageA4RomanticNewPresenter.this);
                                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                        mView.disLoading();
                                    }
                                }
                            }, 5000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrintCancelCallback() {
                    // 取消打印成功
                    int printType = PreferenceStore.getInt(
                            mView.getImageA4RomanticActivity(), SPKey.CHROMA.getKey() + "47", 0,
                            !PrintManager2.getInstance().isConnected(),
                            PrintManager2.getInstance().isColorDevice(),
                            PrintManager2.getInstance().isPhotoDevice() || PrintManager2.getInstance().isTwoSidedDevice());

                    // Only print types 1, 3 and 4 record KEY_CANCEL_PRINT. The flag is set to true
                    // here and never cleared in this class.
                    if (printType == 1 || printType == 3 || printType == 4) {
                        PreferenceStore.putBoolean(mView.getImageA4RomanticActivity(), "KEY_CANCEL_PRINT", true);
                    }

                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                    // Cancel is the only path that also clears the out-of-paper and open-cover
                    // flags. It does not dismiss the popup.
                    setOutPaper(ImageA4RomanticNewPresenter.this, false);
                    setOpenCover(ImageA4RomanticNewPresenter.this, false);
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintErrorCallback() {
                    // 打印出错了
                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintContinueCallback() {
                    // 在打印中请求续打
                }

                @Override
                public void onPrintTimeoutCallback() {
                    // 网络请求超时
                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setServiceError(true);
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onNotOnlineCallback() {
                    // 设备不在线
                    CustomA4wifiNotonLinePopup wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(mView.getImageA4RomanticActivity());
                    new PopupBuilder.Builder(mView.getImageA4RomanticActivity())
                            .dismissOnTouchOutside(false)
                            .asCustom(wifiNotonLinePopup)
                            .show();
                }

                @Override
                public void onStartOrStopSendCallback() {
                    // 开始或者停止传送请求
                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换图片
     *
     * @param imageA4RomanticActivity
     * @param width
     */
    public void onReplaceImageClick(final ImageA4RomanticNewActivity imageA4RomanticActivity, float width) {
        // The picker opens only when the permission callback reports true. False does nothing.
        PermissionRequester.getInstance().request(imageA4RomanticActivity, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean isTakePic) {
                if (isTakePic) {
                    PictureSelectorHelper.getInstance().openSingleImage(imageA4RomanticActivity, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The value of w() is used, falling back to u() when it is null or
                            // empty. Only the first result is read, so at least one item is
                            // assumed.
                            String avatarUrl = result.get(0).w();
                            if (TextUtils.isEmpty(avatarUrl)) {
                                avatarUrl = result.get(0).u();
                            }

                            final String avatarUrlFinal = avatarUrl;
                            Bitmap inputBitmap = ImageUtils.decodeBitmapFromPath(avatarUrl);
                            int bitmapWidth = inputBitmap.getWidth();
                            // 因为是原比例显示，这里需要把高度动态调整为与宽度的比例
                            float height = inputBitmap.getHeight() * width / bitmapWidth;
                            BitmapCompressHelper.getInstance().checkBigImage(imageA4RomanticActivity, inputBitmap, null, (int) width, (int) height, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isA4BigImage) {
                                    List<String> mPathList = new ArrayList<>();
                                    mPathList.add(avatarUrlFinal);
                                    // An image flagged as A4-big is passed with the compress flag
                                    // false. Any other image is passed with true.
                                    PrinterHelper.getInstance().compressImages(imageA4RomanticActivity, mPathList, !isA4BigImage, new OnCustomItemClickListener<List<CompressEntity>>() {
                                        @Override
                                        public void onCustomItemClick(List<CompressEntity> compressEntities) {
                                            // A null result skips the view callback, but loading
                                            // is always dismissed.
                                            if (compressEntities != null) {
                                                mView.onCompress4A4Callback(compressEntities);
                                            }
                                            imageA4RomanticActivity.disLoading();
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                }
            }
        }, PermissionConstants.PERMISSIONS);
    }

    /**
     * 获得打印请求回调
     */
    @Override
    public void onSendWifiPrintCallback(SendPrintEntity sendPrintEntity) {
        try {
            // The entity is stored before the null check, so a null response also replaces the
            // previous one.
            mSendPrintEntity = sendPrintEntity;
            if (sendPrintEntity != null) {
                Logger2.d("onSendWifiPrintCallback：打印数据已发送");
                // Message 1 is sent only for a non-null entity. Any exception here shows the
                // failure toast and closes the popup.
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
                ToastUtils.show("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            ToastUtils.show("打印失败");
            if (mCustomA4PrintPopup != null) mCustomA4PrintPopup.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 显示大图提示框
     *
     * @param context
     * @param view
     * @param imageModel
     * @param compressEntities
     */
    public void onShowA4BigImageHintPopup(Context context, View view, ImageModel imageModel, final List<CompressEntity> compressEntities) {
        // The A4 paper type is set on the view before the compressed entries are added to the
        // adapter. The popup is anchored at the view, has no shadow, and ignores outside touches.
        final BottomPopupView bottomPopupView = new CustomA4BigImageHintBottomPopup(context, imageModel, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isCompress4A4) {
                mView.setA4PaperType();
                mView.onAddData2Adapter(compressEntities, isCompress4A4);
            }
        });
        new PopupBuilder.Builder(context)
                .atView(view)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .asCustom(bottomPopupView)
                .show();
    }
}
