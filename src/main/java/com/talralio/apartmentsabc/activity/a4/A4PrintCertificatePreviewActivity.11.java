package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.FileDigestUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * desc        : A4证照预览界面
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {


    //图片数据适配器
    private A4PrintImageListAdapter mAdapter;
    //预览的图片集合
    private List<Bitmap> mShowBitmapList = new ArrayList<>();
    //当前数据的打印类型
    private int mPrintType;
    //要打印的页码集合
    private List<String> mPrintPages = new ArrayList<>();
    //纸张类型
    private int mPaperType = 0;
    //初始化默认份数为1份
    private int mCopiesNum = 1;
    //初始化默认起始页码
    private int mStartPage = 1;
    //初始化默认结束页码
    private int mEndPage = 1;
    //初始化默认总页数
    private int mSumPage = 1;

    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;
    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;

    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip;

    /**
     * 处理数据
     */
    private void onDealPrintContent() {
        // Selects the bitmap for the head of the print queue on an IO thread, then prints or sends
        // it on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap bitmap;
                    // Paper types 1, 3 and 4, and A4 length with type 0, read from the bitmap
                    // list. Other cases read from the preview list, except print types 203 and
                    // 266, which always use the bitmap list. The head of the print pages queue is
                    // a zero-based index stored as a string.
                    if (((mTvA4Length.isSelected() && getPaperType(A4PrintCertificatePreviewActivity.this) == 0) || /*如果当前是A4的打印纸张类型*/
                            getPaperType(A4PrintCertificatePreviewActivity.this) == 1 || /*如果当前是折叠纸的类型*/
                            getPaperType(A4PrintCertificatePreviewActivity.this) == 3 || /*如果当前是黑标纸的打印类型*/
                            getPaperType(A4PrintCertificatePreviewActivity.this) == 4))/*如果当前是双面折叠纸类型*/
                    {
                        bitmap = (Bitmap) getBitmapList(A4PrintCertificatePreviewActivity.this)
                                .get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)));
                    } else {
                        bitmap = (Bitmap) (getPrintType(A4PrintCertificatePreviewActivity.this) == 203 || getPrintType(A4PrintCertificatePreviewActivity.this) == 266 ?
                                getBitmapList(A4PrintCertificatePreviewActivity.this).get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)))
                                : getShowBitmapList(A4PrintCertificatePreviewActivity.this).get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0))));
                    }

                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    } else {
                        emitter.onNext(null);
                    }
                } catch (Exception e) {
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // Reading a recycled bitmap would throw, so recycled bitmaps are only logged.
                if (bitmap != null && !bitmap.isRecycled()) {
                    // 开始提交执行打印任务
                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null && getPrintPages(A4PrintCertificatePreviewActivity.this).size() > 0) {
                        setPrinting(A4PrintCertificatePreviewActivity.this, true);
                        // A ready printer prints the bitmap here. Otherwise a SendPrintBean is
                        // built for the Wi-Fi printer.
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            // The second argument is true when this is the last queued entry.
                            PrintManager2.getInstance().printBitmapWithMode(isWifiMode(A4PrintCertificatePreviewActivity.this),
                                    getPrintPages(A4PrintCertificatePreviewActivity.this) == null
                                            || getPrintPages(A4PrintCertificatePreviewActivity.this) != null && getPrintPages(A4PrintCertificatePreviewActivity.this).size() == 1,
                                    bitmap);
                            setFirst(A4PrintCertificatePreviewActivity.this, false);
                            // Reloads the paper type from the same preference key that the paper
                            // buttons write, so a change made while printing applies to the next
                            // page.
                            setPaperType(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this,
                                    SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(),
                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                            // Only non-zero paper types consume the head entry on this path, so
                            // the next round prints the next queued page. The popup gets the count
                            // taken before the removal.
                            if (getPaperType(A4PrintCertificatePreviewActivity.this) != 0) {
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(getPrintPages(A4PrintCertificatePreviewActivity.this).size());
                                if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null && getPrintPages(A4PrintCertificatePreviewActivity.this).size() > 0) {
                                    getPrintPages(A4PrintCertificatePreviewActivity.this).remove(0);
                                }
                            }
                        } else {
                            Bitmap b1;
                            // Only paper type 0 with more than one queued entry goes through
                            // applyNoTransform, at the bitmap's own size. The bean takes its width
                            // and height from b1, not from the source bitmap.
                            if (getPaperType(A4PrintCertificatePreviewActivity.this) == 0 && getPrintPages(A4PrintCertificatePreviewActivity.this).size() != 1) {
                                b1 = ImageUtils.applyNoTransform(A4PrintCertificatePreviewActivity.this, bitmap, bitmap.getWidth(), bitmap.getHeight());
                            } else {
                                b1 = bitmap;
                            }
                            SendPrintBean printBean = new SendPrintBean();
                            // The business serial number always comes from the first entity,
                            // whatever page is being sent.
                            printBean.setBusinessSerialNum(((CreateBusinessNumEntity) getCreateBusinessNumEntityList(A4PrintCertificatePreviewActivity.this).get(0)).getBusinessSerialNum());
                            // MD5, file size and URL all use the head index, so the print file,
                            // Wi-Fi data and upload info lists must line up with the bitmap list.
                            // An index past any of them throws inside accept, and RxJava passes
                            // that to the throwable consumer below.
                            printBean.setMd5(FileDigestUtils.computeMd5((File) getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)))));
                            printBean.setPrintFileSize(((byte[]) getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)))).length);
                            printBean.setPrintFileUrl(((UploadFileInfo) getFileInfoList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)))).getUri());
                            // Both conditions hold only when the head index is 0 and mCopiesNum is
                            // at least 1, so the copy counter advances once at the start of each
                            // copy. For 2 copies of 3 pages, [0,1,2,0,1,2] moves it to 1, then to
                            // 2.
                            if (((Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1) == 1
                                    || Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1 / getCopiesNum(A4PrintCertificatePreviewActivity.this) == 0)) {
                                setWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this, getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this) + 1);
                            }
                            // Keeps whichCopies at least 1 when the head page is not index 0 and
                            // the counter has not advanced yet.
                            if (getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this) == 0) {
                                setWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this, 1);
                            }
                            Logger2.info("mWifiPrintCopiesNum = " + getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this) + "，mPaperType = " + getPaperType(A4PrintCertificatePreviewActivity.this));
                            printBean.setWhichCopies(getWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this));
                            // whichPaper is one-based, so index 0 is sent as page 1.
                            printBean.setWhichPaper(Integer.parseInt((String) getPrintPages(A4PrintCertificatePreviewActivity.this).get(0)) + 1);
                            printBean.setImgHeight(b1.getHeight());
                            printBean.setImgWidth(b1.getWidth());
                            printBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(getPaperType(A4PrintCertificatePreviewActivity.this)));
                            printBean.setCompress(false);
                            // In Wi-Fi mode the bean is sent at once. In the other mode the stored
                            // device info is checked first, and the callbacks either send the bean
                            // or end the job.
                            if (isWifiMode(A4PrintCertificatePreviewActivity.this)) {
                                A4WifiClient client = new A4WifiClient(A4PrintCertificatePreviewActivity.this);
                                client.sendPrint(printBean, A4PrintCertificatePreviewActivity.this);
                                setFirst(A4PrintCertificatePreviewActivity.this, false);
                            } else {
                                DevInfo devInfo = PreferenceStore.getObjectAs(A4PrintCertificatePreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(getPrintPages(A4PrintCertificatePreviewActivity.this).size());
                                Utils.getInstance().checkWifiPrintStatus(A4PrintCertificatePreviewActivity.this, devInfo, printBean, isOpenCover(A4PrintCertificatePreviewActivity.this), new OnGetDeviceStatusListener() {
                                    @Override
                                    public void onSendPrintCallback() {
                                        A4WifiClient client = new A4WifiClient(A4PrintCertificatePreviewActivity.this);
                                        client.sendPrint(printBean, A4PrintCertificatePreviewActivity.this);
                                    }

                                    @Override
                                    public void onPaperTypeErrorCallback(boolean isShow, int paperType) {
                                        try {
                                            if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                                                if (isShow) {
                                                    // Before the mismatch hint is shown, the paper type
                                                    // is reloaded and the text is refreshed, so the
                                                    // popup compares against the stored type.
                                                    setPaperType(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this,
                                                            SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(),
                                                            (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device())));
                                                    //处理纸张类型不一致的多块代码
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

                                    @Override
                                    public void onOpenCoverCallback(boolean openCover) {
                                        setOpenCover(A4PrintCertificatePreviewActivity.this, openCover);
                                    }

                                    @Override
                                    public void onOverHeatCallback(boolean overHeat) {
                                        // Nothing is reset when overHeat is false.
                                        if (overHeat) {
                                            //重置打印状态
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
                                    public void onStartOrStopSendCallback() {
                                        // This path clears the queue and flags but leaves the
                                        // popup open and sends no handler message.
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
                                    public void onShowPrintDialogCallback() {
                                    }

                                    @Override
                                    public void onNotOnlineCallback() {
                                        CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintCertificatePreviewActivity.this);
                                        // Tapping outside cannot close this popup, so the job is
                                        // reset only through onDismiss when the user closes it.
                                        new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                                                .setDismissOnTouchOutside(Boolean.FALSE)
                                                .setOnDismissListener(new PopupDismissListener() {
                                                    @Override
                                                    public void onDismiss(BasePopupView popupView) {
                                                        if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                                            getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                                                        }
                                                        if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                                                            getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                                                        }
                                                        setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                                    }
                                                }).asCustom(customA4wifiNotonLinePopup).show();
                                    }

                                    @Override
                                    public void onOutPaperCallback() {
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
                                });
                            }
                        }
                    } else {
                        // An empty queue means every entry has been handled, so only the progress
                        // popup is closed.
                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                        }
                    }
                } else {
                    // The message says which check failed.
                    Logger2.error(bitmap == null ? "bitmap is null" : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

    }


    /**
     * [点击事件]针对折叠纸设置相关UI效果
     */
    private void onFoldPaperClick() {
        // Only one paper button is selected and bold at a time. The continuous paper options and
        // the two-sided tip are hidden for fold paper.
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        //折叠纸提示文案
        tvFoldPaperTip.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);

        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        // With device info present and a different stored type, the device record and the
        // printer's value and cache are all updated. Otherwise an online Wi-Fi device gets the
        // stored Wi-Fi device info updated, but the cache is not set.
        if (devInfo != null && 1 != mPaperType) {
            mPaperType = 1;
            devInfo.setA9576(1);
            PrintManager2.getInstance().setPaperTypeValue(mPaperType);
            PrintManager2.getInstance().setPaperTypeCache(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            DevInfo wifiDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 1;
            wifiDevInfo.setA9576(1);
            PrintManager2.getInstance().setPaperTypeValue(mPaperType);
            DeviceStore.updateDeviceA9576(this, wifiDevInfo);
        }
        // Set again so the type is 1 even when neither branch above ran.
        mPaperType = 1;
        updataSetPaperView(false);
        //缓存纸张类型到共享数据中
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        mAdapter.setPhysical(false);
        // Print types 203 and 266 refresh through updataUI. The others reuse the preview list, or
        // draw it with canvasBitmap when it is empty.
        if (mPrintType == 203 || mPrintType == 266) {
            updataUI();
        } else {
            //更新适配器中的数据
            if (mShowBitmapList.size() == 0) {
                canvasBitmap();
            } else {
                mAdapter.setList(mShowBitmapList);
            }
        }
    }

    /**
     * [点击事件]针对更多设置相关UI效果
     */
    private void onMoreSettingsClick() {
        // Collapsing the panel applies the settings and rebuilds the print queue from the current
        // start page, end page and copy count.
        if (mTvMoreSettings.isSelected()) {
            mTvMoreSettings.setSelected(false);
            mLlMoreSetting.setVisibility(View.GONE);
            setMoreSettingsContent();
            ViewUtils.applyBackground(this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);
            mPrintPages.clear();
            List<String> pages = new ArrayList<>();
            // Rebuilds the queue as zero-based page indices as strings, repeated once per copy.
            // For start 2, end 4 and 2 copies it becomes ["1","2","3","1","2","3"] and mSumPage is
            // 6. If start is after end the queue is empty; with 0 copies mSumPage keeps its old
            // value.
            for (int i = mStartPage - 1; i < mEndPage; i++) {
                pages.add(String.valueOf(i));
            }
            for (int i = 0; i < mCopiesNum; i++) {
                mPrintPages.addAll(pages);
                // Reassigned on every pass, so after the loop it holds the total number of queued
                // entries.
                mSumPage = mPrintPages.size();
            }
        } else {
            mTvMoreSettings.setSelected(true);
            mLlMoreSetting.setVisibility(View.VISIBLE);
            mTvMoreSettings.setText("收起");
            ViewUtils.applyBackground(this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
            // Expanding the panel runs the click handler for the current paper type again, but
            // only while the Wi-Fi device is online. This refreshes the paper buttons and the
            // device paper type.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                if (mPaperType == 1) {
                    onFoldPaperClick();
                } else if (mPaperType == 3) {
                    onBlackPaperClick();
                } else if (mPaperType == 4) {
                    onTwoSidedFoldPagerClick();
                } else {
                    onRollPaperClick();
                }
            }
        }
    }

}
