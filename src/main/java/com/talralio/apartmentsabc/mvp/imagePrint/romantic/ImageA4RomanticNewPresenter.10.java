package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4BigImageHintBottomPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View>
        implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {

    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomA4DealDataPopup mA4DealDataPopup;
    private DeviceDoublePrintDialog mDoublePrintDialog;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private int paperError;
    private List<String> mPrintPages = new ArrayList<>();
    private boolean isFront;
    private boolean isCancelTwoFacePrint;

    /**
     * b64 转换，保存为本地图片，失败时返回原字符串
     */
    public String saveBase64ToLocal(ImageModel model, String base64) {
        try {
            Bitmap bit = ImageUtil.decodeBase64Bitmap(base64);
            String filename = model.getLocalTempPath();
            if (filename.isEmpty()) {
                filename = model.getLocal_path();
            }
            String endName= "png";
            if (!filename.isEmpty()) {
                File infile = new File(filename);
                // Only the text between the first and second dot is taken as the extension.
                // "scan.tar.jpg" yields "tar" and so is saved as JPEG; a name with no dot keeps
                // the default "png".
                String[] arr = infile.getName().split("\\.");
                if (arr.length>1){
                    endName = arr[1];
                }
                if ("webp".equalsIgnoreCase(endName)){
                    endName = "png";
                }
            }
            File newFile = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), endName));
            // Any name not ending in "png" is saved as JPEG, so an image whose extension was webp
            // is written losslessly as PNG and every other extension is compressed as JPEG. For
            // example "a.JPG" gives "1700000000000.JPG" saved as JPEG.
            boolean ret = ImageUtils.saveBitmap(bit, newFile, newFile.getName().toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
            Logger2.d("saveBase64ToLocal save: " + ret );
            return newFile.getPath();
        } catch (Exception e) {
            Logger2.d("saveBase64ToLocal error: " + e.getMessage());
            e.printStackTrace();
        }
        return base64;
    }

    // A4排版
    public void onTypographyImageClick(Context context, View view, ImageModel imageModel, LinearLayout llTypography) {
        CustomA4BigImageHintBottomPopup a4BigImageHintBottomPopup = new CustomA4BigImageHintBottomPopup(context, imageModel, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean b) {
                // The tracked result is "fit to paper" when b is true and "actual size" otherwise.
                // The same flag is passed to the view.
                Map<String, Object> map = new HashMap<>();
                map.put("结果", b ? "适应纸张" : "实际大小");
                EventTracker.getInstance().onEvent("图片打印_排版方式", map);
                mView.onTypographyImageCallback(b);
            }
        });
        new PopupBuilder.Builder(context)
                .atView(view)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Exceptions from the layout are swallowed so that closing the popup
                        // always completes.
                        try {
                            llTypography.setSelected(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(a4BigImageHintBottomPopup)
                .show();
    }

    /**
     * Handles a paper-error event. paperError becomes 1, or 2 when a two-sided job still has pages
     * pending. Whether the print popup keeps an error hint or is dismissed depends on mPrintPages
     * being non-empty.
     */
    public void setPaperError(Context context, Integer PaperType, boolean isPrint, boolean isOpenDoublePrint, boolean paperIsEqualA4Double, boolean isSelectTextContent) {
        // Flip-cover models only refresh the text content and skip all paper-type handling.
        if (PrintManager2.getInstance().isFlipCoverModel()) {
            mView.setTextContent(true);
            return;
        }

        boolean isSuportTwoSidedPrint = isSuportTwoSidedPrint(isOpenDoublePrint);
        boolean A6776 = !PrintManager2.getInstance().isNonRollPaper();
        boolean A8911 = PrintManager2.getInstance().isNonStretch();
        boolean A9576 = PrintManager2.getInstance().isGapPaperModel() || PrintManager2.getInstance().isTwoSidedFoldPaperModel();
        int paperType = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey() + "47", 0, A6776, A8911, A9576);
        // The toast appears only when the two-sided route below will not be taken.
        if (!(mView.isSelectTwoSidedPrint() && mView.selectTwoFace() && isSuportTwoSidedPrint)) {
            //  不支持双面打印 toast 提示卷纸类型
            ToastUtils.show(String.format("纸张类型已切换为%s", PaperType == 0 ? "卷纸"
                    : PaperType == 1 ? "黑标折叠纸" : paperType == 3 ? "黑标卷纸" : PaperType == 4 ? "分页纸" : "A4纸"));
        }
        paperError = 1;
        // While the double-print dialog or the two-sided tip is open, the paper type is forced to
        // 4 in preferences, the print manager, the last paper type and the stored device info. No
        // popup handling follows.
        if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
            PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
            PrintManager2.getInstance().setPaperType(4);
            PrintManager2.getInstance().setLastPaperType(4);
            DevInfo devInfoModel = PrintManager2.getInstance().getDevInfo();
            if (devInfoModel != null) {
                devInfoModel.setA9576(4);
                DeviceStore.updateDeviceA9576(context, devInfoModel);
            }
            mView.setSettingsInfoViewContent();
            return;
        }
        if (a4TwoSidedPrintTipPopup != null && a4TwoSidedPrintTipPopup.isShow()) {
            PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
            PrintManager2.getInstance().setPaperType(4);
            PrintManager2.getInstance().setLastPaperType(4);
            DevInfo devInfoModel = PrintManager2.getInstance().getDevInfo();
            if (devInfoModel != null) {
                devInfoModel.setA9576(4);
                DeviceStore.updateDeviceA9576(context, devInfoModel);
            }
            mView.setSettingsInfoViewContent();
            return;
        }

        if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSuportTwoSidedPrint) {
            // 支持双面打印
            if (this.mCustomA4PrintPopup != null) {
                if (mPrintPages.size() > 0) {
                    this.mCustomA4PrintPopup.setTwoFaceErrorPaperHint(true);
                    this.mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                    paperError = 2;
                } else {
                    this.mCustomA4PrintPopup.dismiss();
                    // With no pages left, the reverse-side error is raised only after the front
                    // side when two-sided printing was not cancelled.
                    if (isFront && !isCancelTwoFacePrint) {
                        alertPrintReverseSideError(context, isPrint, isOpenDoublePrint, paperIsEqualA4Double, isSelectTextContent);
                    } else {
                        mView.setTextContent(true);
                    }
                }
            } else {
                mView.setTextContent(true);
            }


        } else {
            DevInfo devInfoModel = PrintManager2.getInstance().getDevInfo();
            Logger2.d("event_paper_error curConnect" + PrintManager2.getInstance().isConnected());
            // A connected device with known info shows the paper error tip and always returns
            // here. The special-shape and generic branches run only when disconnected or when
            // device info is null.
            if (devInfoModel != null && PrintManager2.getInstance().isConnected()) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    Logger2.d("event_paper_error  mCustomA4PrintPopup.isShow");
                    if (mPrintPages.size() > 0) {
                        Logger2.d("event_paper_error mPrintPages>0");
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        // The print popup is faded out rather than dismissed, so the error tip can
                        // restore it with alpha 1 and call clickPrint on the same instance.
                        mCustomA4PrintPopup.setAlpha(0.f);
                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(context, devInfoModel, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean b, int errorCode) {
                                if (b) {
                                    // Error code 4 needs a second confirmation popup before
                                    // retrying. Any other code retries at once.
                                    if (errorCode == 4) {
                                        // 点击了缺纸提醒二次确认
                                        ImageA4RomanticNewPresenter.setPaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this,
                                                new CustomA40PaperErrorAgainTipPopup(context, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(boolean isConfirm) {
                                                if (isConfirm) {
                                                    ImageA4RomanticNewPresenter.getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setAlpha(1.f);
                                                    mView.setTextContent(false);
                                                    // The retry waits 1000 ms after the tip is dismissed
                                                    // and the print popup is shown again.
                                                    ThreadUtils.runDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).clickPrint();
                                                        }
                                                    }, 1000);
                                                } else {
                                                    ImageA4RomanticNewPresenter.cancelPaperErrorPrint(ImageA4RomanticNewPresenter.this, context);
                                                }
                                            }
                                        }));
                                        new PopupBuilder.Builder(context)
                                                .hasShadowBg(false)
                                                .dismissOnTouchOutside(false)
                                                .dismissOnBackPressed(false)
                                                .asCustom(ImageA4RomanticNewPresenter.getPaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this))
                                                .show();
                                    } else {
                                        ImageA4RomanticNewPresenter.getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                        mView.setTextContent(false);
                                        ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setAlpha(1.f);
                                        ThreadUtils.runDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).clickPrint();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    ImageA4RomanticNewPresenter.cancelPaperErrorPrint(ImageA4RomanticNewPresenter.this, context);
                                }
                            }
                        });
                        new PopupBuilder.Builder(context)
                                .hasShadowBg(false)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(paperErrorTipPopup)
                                .show();
                    } else {
                        mView.setTextContent(true);
                        mCustomA4PrintPopup.dismiss();
                    }
                } else {
                    mView.setTextContent(true);
                }
                return;
            }


            // Same paper-error flow for special-shape and single-cover models, but without the
            // second confirmation for error code 4.
            if (PrintManager2.getInstance().isSpecialShapeModel() || PrintManager2.getInstance().isSingleCoverModel()) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        mCustomA4PrintPopup.setAlpha(0.f);

                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(context, devInfoModel, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean b, int errorCode) {
                                if (b) {
                                    ImageA4RomanticNewPresenter.getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setAlpha(1.f);
                                    mView.setTextContent(false);
                                    ThreadUtils.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).clickPrint();
                                        }
                                    }, 1000);
                                } else {
                                    ImageA4RomanticNewPresenter.cancelPaperErrorPrint(ImageA4RomanticNewPresenter.this, context);
                                }
                            }
                        });
                        new PopupBuilder.Builder(context)
                                .hasShadowBg(false)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(paperErrorTipPopup)
                                .show();
                    } else {
                        mView.setTextContent(true);
                        mCustomA4PrintPopup.dismiss();
                    }
                } else {
                    mView.setTextContent(true);
                }
                return;
            }

            // Generic case: the text content is refreshed first, then the popup shows the
            // paper-type hint for the stored type.
            mView.setTextContent(true);
            if (mCustomA4PrintPopup != null) {
                if (mPrintPages.size() > 0) {
                    Logger2.d("event_paper_error mPaperType2" + paperType);
                    mCustomA4PrintPopup.setErrorPaperTypeHint(paperType);
                    // 双面折叠纸双面打印时不更新按钮状态
                    if (!(mView.isSelectTwoSidedFoldPager() && mView.isSelectTwoSidedPrint()
                            && PrintManager2.getInstance().isTwoSidedFoldPaperModel() && isSuportTwoSidedPrint)) {
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                    }
                    mCustomA4PrintPopup.showDismiss();
                } else {
                    mCustomA4PrintPopup.dismiss();
                }
            }

        }
    }

    /**
     * Cid "0x01" closes the print popup, shows the data-processing popup and starts sending.
     * "0x02" closes it and clears the sending flag. Any other cid is ignored.
     */
    public void setStartOrStopSend(Context context, String cid) {
        if ("0x01".equals(cid)) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.dismiss();
            }
            // The data-processing popup is built once and reused on later "0x01" events.
            if (mA4DealDataPopup == null) {
                final CustomA4DealDataPopup dealDataPopup = new CustomA4DealDataPopup(context);
                mA4DealDataPopup = (CustomA4DealDataPopup) new PopupBuilder.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(dealDataPopup);
            }
            // When the Wi-Fi device is online, the popup closes itself after 3000 ms.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
                mA4DealDataPopup.delayDismiss(3000);
            }
            // Checked so a popup that is already showing is not shown a second time.
            if (!mA4DealDataPopup.isShow()) {
                mA4DealDataPopup.show();
            }
            PrintManager2.getInstance().startSendData();
        } else if ("0x02".equals(cid)) {
            if (mA4DealDataPopup != null) {
                mA4DealDataPopup.dismiss();
            }
            PrintManager2.getInstance().setSending(false);
        }
    }

    public void showCustomA4PrintPopupClose(){
        if (mCustomA4PrintPopup!=null && mCustomA4PrintPopup.isShow()){
            mCustomA4PrintPopup.showDismiss();
        }
    }

    /**
     * Polls print detail over Wi-Fi. The presenter is held weakly, so queued messages do not keep
     * it reachable, and messages are dropped once it is collected.
     */
    public static class MWifiPrintHandler extends Handler {

        private final WeakReference<ImageA4RomanticNewPresenter> weakReference;
        private ImageA4RomanticNewContract.View view;

        public MWifiPrintHandler(ImageA4RomanticNewPresenter object, ImageA4RomanticNewContract.View view) {
            weakReference = new WeakReference<>(object);
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            ImageA4RomanticNewPresenter imageA4Presenter = weakReference.get();
            if (null == imageA4Presenter) {
                return;
            }
            switch (msg.what) {
                case 1:
                    try {
                        new A4WifiClient(view.getImageA4RomanticActivity()).queryPrintDetail(String.valueOf(ImageA4RomanticNewPresenter.getSendPrintEntity(imageA4Presenter).getPpPrintDetailId()), imageA4Presenter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Message 1 requeues itself every 6000 ms even when the query throws. Polling
                    // continues until message 2 arrives.
                    sendEmptyMessageDelayed(1, 6 * 1000);
                    break;
                case 2:
                    // Removes only queued message 1. Once removed, nothing requeues it, so polling
                    // stops.
                    removeMessages(1);
                    break;
            }

        }

    }



}
