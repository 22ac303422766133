/*
 * Previews images as print pages and sends them to a directly connected printer through
 * PrintManager2 or to a Wi-Fi printer, where each page is uploaded and a business number is
 * created through A4WifiClient. canvasBitmap packs images into A4-sized pages and
 * canvasPhysicalBitmap renders each image at its own length for roll paper; both run after mRlBox
 * has been laid out. Paper type and density are kept in preferences under CHROMA plus "47" and
 * "46". A job is the mPrintPages queue of page indices, repeated once per copy. onDocPrintComplete
 * prints the head of the queue, and progress events or Wi-Fi callbacks remove it and call
 * onDocPrintComplete again until the queue is empty.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.adapter.a4.A4PrintRollPaperAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.PopupKit;
import unnamed.PreferenceStore;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.ViewTreeObserver;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.ImageUtils;
import org.opencv.OpenCVUtils;
import unnamed.BitmapProcessor;
import unnamed.ThreadUtils;
import android.graphics.Typeface;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.lxj.xpopup.core.BasePopupView;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupHelper;
import android.text.TextUtils;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import unnamed.AnalyticsTracker;
import unnamed.AppStoragePaths;
import unnamed.PopupBuilder;
import unnamed.TempFileUtils;
import unnamed.UserManager;
import com.talralio.common.bean.a4.SendPrintBean;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import unnamed.FileDigestUtils;
import unnamed.JsonUtils;
import unnamed.PopupFactory;
import unnamed.ViewUtils;
import unnamed.TimeFormatter;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import unnamed.BitmapCompressor;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.Popups;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.common.bean.a4.PrintStatusEntity;
import butterknife.OnClick;
import unnamed.ClickUtils;
import unnamed.EventTracker;

/**
 * The activity is the header's left-click listener and the receiver of the Wi-Fi client callbacks
 * overridden below (business number, send result, print status and error). Most of its state is
 * private and is reached from anonymous callbacks through the static accessor methods.
 */
public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;


    @BindView(R.id.rcy_data)
    RecyclerView mRcyData;
    @BindView(R.id.rcy_data_roll_paper)
    RecyclerView mRcyDataRollPaper;

    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;
    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;
    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;

    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;


    @BindView(R.id.rl_box)
    RelativeLayout mRlBox;


    @BindView(R.id.tv_print)
    TextView mTvPrint;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;

    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.tv_single_print)
    TextView mTvSinglePrint;

    /**
     * Shows mCopiesNum. onViewClick keeps the copy count between 1 and 99 and writes it here.
     */
    @BindView(R.id.tv_copies)
    TextView mTvCopies;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;
    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;


    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip;

    @BindView(R.id.lv_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;

    /**
     * Panel shown only for paper type 4. onTwoSidedFoldPagerClick and refreshSidedFoldPagerView
     * make it visible, and updataSetPaperView and refreshRollPaperView hide it again.
     */
    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;
    /**
     * Device info read in initData and replaced by dealConnectedView. updataSetPaperView changes
     * the two-sided option only while this is non-null, so with no device the option keeps its
     * layout visibility.
     */
    private DevInfo curConnect;
    private A4PrintImageListAdapter mAdapter;
    private A4PrintRollPaperAdapter mRollPaperAdapter;
    /**
     * Module number from the "editModel" extra, -1 when the extra is absent. Value 53 sends pages
     * through onDealA4NotePrintContent instead of onDealPrintContent and hides the physical-length
     * option. The value also forms part of the preference key that stores the text-print mode.
     */
    private int mEditModel;
    private Unbinder mUnbinder;
    private int mFileTabType;
    private String mFileName;
    private String mFileType;
    private String mEvenId;
    private String mEvenDescribe;
    /**
     * Range, file name, type and tab type from the launch extras are copied unchanged into each
     * CacheRecordBean that saveHistory writes.
     */
    private int mRange;
    private int mPieceType;
    /**
     * Read from the "box_print_orientation" extra, default 0, and also returned by getLayoutMode
     * and getPrintMode. With 1 or 2, canvasPhysicalBitmap renders only the first image from its
     * original path and saveHistory re-saves that original. Value 2 also hides the physical-length
     * option.
     */
    private int mOrientation;
    /**
     * 0 roll, 1 fold, 3 black mark, 4 paged, and anything else is labelled A4 by
     * setMoreSettingsContent. Many paths overwrite it from the CHROMA+"47" preference before use.
     * getMarginType, getPrintState and getSelectedPaperType all return this same field.
     */
    private int mPaperType = 1;//纸张类型
    /**
     * Sent to the Wi-Fi server as mDensityType * 2 + 1, so 0, 1 and 2 become 1, 3 and 5. Persisted
     * under CHROMA+"46".
     */
    private int mDensityType = 1;//浓度 0稀 1中* 2浓
    /**
     * Between 1 and 99. Each copy appends the whole page range to mPrintPages again.
     */
    private int mCopiesNum = 1;//打印份数
    /**
     * 1-based and inclusive, like mEndPage. No method in this class changes it, so each range
     * starts at index 0.
     */
    private int mStartPage = 1;//开始打印页码
    /**
     * Set to the number of built pages by canvasBitmap, canvasBitmap2 or canvasPhysicalBitmap, so
     * by default the range covers every page.
     */
    private int mEndPage = 1;//结束打印页码
    /**
     * Length of mPrintPages when the queue was last built. The popup hints show pages done as
     * mSumPage minus the pages left, e.g. 6 - 2 = 4.
     */
    private int mSumPage = 1;
    /**
     * Image models parsed from the KEY_A4_PHOTO_LIST preference. It stays null when that
     * preference is empty, and the canvas methods and saveHistory iterate it.
     */
    private List<ImageModel> mPathList;
    /**
     * Preview pages resized to the printer's maximum paper width. The A4 adapter shows this list.
     */
    private List<Bitmap> mShowBitmapList;
    /**
     * Print copies of the preview pages. When enhancement is on, their height is rescaled by
     * BitmapProcessor's ratio. A4 and folded-paper printing index this list with the queue
     * entries.
     */
    private List<Bitmap> mBitmapList;
    /**
     * One UploadFileInfo for each page uploaded for Wi-Fi printing. The first entry's URI goes
     * into every SendPrintBean.
     */
    private List<UploadFileInfo> mFileInfoList;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    /**
     * Compressed page bytes, one per upload. onCreateBusinessNum repeats the list once per copy.
     * SendPrintBean reads the length of the first entry.
     */
    private List<byte[]> mWifiPrintList;
    /**
     * Polls the Wi-Fi print status. Message 1 starts polling and message 2 stops it.
     */
    private WifiPrintHandler mWifiPrintHandler;
    /**
     * Which copy the Wi-Fi page being sent belongs to. It increases when the queue head is the
     * first page of the range.
     */
    private int mWifiPrintCopiesNum = 0;
    private CustomTipPopup mCustomTipPopup;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    /**
     * Queue of 0-based page indices stored as strings. For start 1, end 3 and 2 copies it holds
     * [0,1,2,0,1,2], and the printed head is removed after each page.
     */
    private List<String> mPrintPages = new ArrayList<>();
    /**
     * Last cover state reported by a device status event or a Wi-Fi status check. It is passed
     * back into the Wi-Fi status checks.
     */
    private boolean isOpenCover;
    /**
     * Set while a page is being printed. A cover-open event only ends the print job while this is
     * true.
     */
    private boolean isPrinting;
    private boolean isOutPaper;
    /**
     * True until the first page of a job is sent. The first Wi-Fi page goes straight to sendPrint,
     * and later pages pass through checkWifiPrintStatus first.
     */
    private boolean isFirst;
    /**
     * Size of the first page in pixels, captured in doClickPrint and passed into
     * CustomA4PrintPopup along with pagerH.
     */
    private float pagerW;
    private float pagerH;
    /**
     * Taken from the "A4_AGAIN_PRINT" extra. When set, the print button also logs the
     * history-print analytics event with a source label.
     */
    private boolean isAgainPrint;
    /**
     * Actual-length pages built by canvasPhysicalBitmap. They are used instead of mBitmapList when
     * physical length is chosen with roll paper.
     */
    private List<Bitmap> mRollPaperBitmapList;
    private boolean mTearPaperPrint;//是否撕纸打印
    /**
     * Text mode applies adaptiveBinarizeDefault and picture mode applies autoGammaBitmap to images
     * that have no model. The value is saved per module when printing.
     */
    private boolean mIsTextPrint = true;
    /**
     * The initializer value true holds only until initData sets the field to false, so the screen
     * starts on A4 length.
     */
    private boolean isPhysicalLength = true;
    /**
     * Reply to sendPrint. The handler's status polling reads its print detail id.
     */
    private SendPrintEntity mSendPrintEntity;
    private List<File> mPrintFileList;
    /**
     * Uploaded URIs joined with commas, e.g. "u1,u2". The result is sent as the business number's
     * source URL.
     */
    private StringBuilder mSrcUrl;
    /**
     * Business numbers returned by createBusinessNumAndPrint. Each SendPrintBean uses the serial
     * number of the first entry.
     */
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    /**
     * Count of pages uploaded so far. It is also the queue position of the next page for
     * onCreateBusinessNum to upload.
     */
    private int mCreateBusinessNum;
    /**
     * Set while an out-of-paper or similar condition is being handled. The progress handler does
     * not start the next page while this flag is set.
     */
    private boolean isDealProgressing;
    /**
     * History record being printed again, from the "a4_print_cache_record_bean" extra. saveHistory
     * replaces the stored record that has the same id.
     */
    private CacheRecordBean mCacheRecordBean;
    /**
     * Channel named "refreshPrintHistory" on the application's Flutter engine. refreshHistoryList
     * pushes the sorted history through it.
     */
    private MethodChannel mMethodChannel;
    /**
     * Created on the first "0x01" send event and reused afterwards, because it is built with
     * destroy-on-dismiss turned off.
     */
    private CustomA4DealDataPopup mA4DealDataPopup;

    /**
     * Starts the preview with the extras initData reads. This overload puts no orientation, so
     * mOrientation falls back to 0.
     */
    public static void launch(Context context, int tabType, String fileName, String fileType, int range,
                              String evenId, String describe,int pieceType,int editModel) {
        Intent intent = new Intent(context, A4PrintImageListPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", tabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", describe);
        intent.putExtra("editModel", editModel);
        intent.putExtra("A4_PRINT_QUESTION_PIECE_TYPE", pieceType);
        context.startActivity(intent);
    }


    /**
     * Same as the other launch overload, with an orientation extra that drives the single-image
     * modes 1 and 2.
     */
    public static void launch(Context context, int orientation, int tabType, String fileName, String fileType, int range,
                              String evenId, String describe,int pieceType,int editModel) {
        Intent intent = new Intent(context, A4PrintImageListPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", tabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", describe);
        intent.putExtra("editModel", editModel);
        intent.putExtra("box_print_orientation", orientation);
        intent.putExtra("A4_PRINT_QUESTION_PIECE_TYPE", pieceType);
        context.startActivity(intent);
    }

    /**
     * Uses the deferred form, so the selection views refresh after the current UI work.
     */
    private void setTextContent() {
        setTextContent(true);
    }

    /**
     * Shows the list matching the saved paper type and returns the notice text for it.
     */
    private String setTextContent(boolean isMain) {
        // Reads the stored paper type, shows the A4 list or the roll list, and reselects the
        // matching paper view. With isMain the reselect is posted to the view's queue; otherwise
        // it runs at once. Returns the toast text for that type.
        String toast = null;

        // The same preference key is read across the class, with two device flags that
        // PreferenceStore takes into account for P85, P90 and B3 devices.
        int chroma = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
        if (chroma == 2) {
            // Type 2 only switches the lists. No paper view is reselected.
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);
            toast="纸质类型已切换为A4纸";
        } else if (chroma == 1) {
            // Type 1 uses the A4 list because fold paper prints A4-sized pages.
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);
            toast="纸张类型已切换为黑标折叠纸";
            if(mTvFoldPaper!=null){
                if(isMain) {
                    // Posting defers both the refresh and the settings-text update to a later turn
                    // of the UI message queue.
                    mTvFoldPaper.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshFoldPaperView();

                            if (mTvMoreSettings != null)
                                setMoreSettingsContent();
                        }
                    });
                }else{
                    refreshFoldPaperView();
                }

            }

        } else if (chroma == 3) {
            // Type 3 shares the fold-paper toast text but selects the black-mark view.
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);//三种纸打印时，显示布局样式一样
            toast="纸张类型已切换为黑标折叠纸";

            if(mTvBlackPaper!=null){

                if(isMain) {
                    mTvBlackPaper.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshBlackPaperView();

                            if (mTvMoreSettings != null)
                                setMoreSettingsContent();
                        }
                    });
                }else{
                    refreshBlackPaperView();
                }

            }
        } else if(chroma == 4 && PrintManager2.getInstance().getDevInfo() != null&&PrintManager2.getInstance().isA40Series()){
            // Type 4 is honoured only when a device is present and it is in the A40 series.
            // Otherwise no branch matches and the returned toast stays null.
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);
            toast="纸张类型已切换为分页纸";
            if(mTvTwoSidedFoldPager!=null){

                if(isMain) {
                    mTvTwoSidedFoldPager.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshSidedFoldPagerView();

                            if (mTvMoreSettings != null)
                                setMoreSettingsContent();
                        }
                    });
                }else{
                    refreshSidedFoldPagerView();
                }

            }

        }  else if (chroma == 0) {
            // Roll paper shows the actual-length list. refreshRollPaperView builds that list when
            // it is empty.
            mRcyData.setVisibility(View.GONE);
            mRcyDataRollPaper.setVisibility(View.VISIBLE);
            toast="纸质类型已切换为卷纸";
            if(mTvRollPaper!=null) {
                if(isMain) {
                    mTvRollPaper.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshRollPaperView();

                            if (mTvMoreSettings != null)
                                setMoreSettingsContent();
                        }
                    });
                }else{
                    refreshRollPaperView();
                }

            }
        }
        // Runs for every type. With isMain the text is therefore written now and again when the
        // posted refresh runs.
        if (mTvMoreSettings != null) {
            setMoreSettingsContent();
        }
        // Null for types that match no branch, e.g. 4 on a non-A40 device or 5.
        return toast;
    }

    /**
     * Static nested class holding only a weak reference, so delayed messages still queued do not
     * keep a destroyed activity reachable; messages arriving after it is gone are ignored.
     */
    public static class WifiPrintHandler extends Handler {

        /**
         * Cleared once the activity is collected. handleMessage then does nothing.
         */
        public final WeakReference<A4PrintImageListPreviewActivity> mWeakReference;

        public WifiPrintHandler(A4PrintImageListPreviewActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 asks for the Wi-Fi print status and reschedules itself every 6 s. Message
            // 2 removes pending 1s, so polling runs until a 2 arrives.
            A4PrintImageListPreviewActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {

                            // Needs mSendPrintEntity from onSendWifiPrintCallback. A failure here
                            // is only printed, and polling carries on.
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rescheduled even after a failed request, so one error does not stop the
                        // polling loop.
                        sendEmptyMessageDelayed(1, 6000L);
                        break;

                    case 2:
                        // Only cancels queued polls. A poll already running completes.
                        removeMessages(1);
                        break;

                }
            }
        }

    }

    /**
     * Static getters, setters and invokers give the anonymous callbacks one named way into private
     * fields and methods. Several pairs, e.g. setDealProgressing and setIsDealProgressing, write
     * the same field.
     */
    public static void setIsFirst(A4PrintImageListPreviewActivity activity, boolean isFirst) {
        activity.isFirst = isFirst;
    }

    public static void setIsOpenCover(A4PrintImageListPreviewActivity activity, boolean isOpenCover) {
        activity.isOpenCover = isOpenCover;
    }

    public static void setIsOutPaper(A4PrintImageListPreviewActivity activity, boolean isOutPaper) {
        activity.isOutPaper = isOutPaper;
    }

    public static void setIsPrinting(A4PrintImageListPreviewActivity activity, boolean isPrinting) {
        activity.isPrinting = isPrinting;
    }

    /**
     * Raw List parameters and results. Callers cast the elements, e.g. to Bitmap or String.
     */
    public static void setBitmapList(A4PrintImageListPreviewActivity activity, List mBitmapList) {
        activity.mBitmapList = mBitmapList;
    }

    public static void setCreateBusinessNum(A4PrintImageListPreviewActivity activity, int mCreateBusinessNum) {
        activity.mCreateBusinessNum = mCreateBusinessNum;
    }

    public static void setPaperErrorAgainTipPopup(A4PrintImageListPreviewActivity activity,
            CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup) {
        activity.mCustomA40PaperErrorAgainTipPopup = mCustomA40PaperErrorAgainTipPopup;
    }

    public static void setEndPage(A4PrintImageListPreviewActivity activity, int mEndPage) {
        activity.mEndPage = mEndPage;
    }

    public static void setFileInfoList(A4PrintImageListPreviewActivity activity, List mFileInfoList) {
        activity.mFileInfoList = mFileInfoList;
    }

    public static void setPaperTypeValue(A4PrintImageListPreviewActivity activity, int mPaperType) {
        activity.mPaperType = mPaperType;
    }

    public static void setPrintFileList(A4PrintImageListPreviewActivity activity, List mPrintFileList) {
        activity.mPrintFileList = mPrintFileList;
    }

    public static void setRollPaperBitmapList(A4PrintImageListPreviewActivity activity, List mRollPaperBitmapList) {
        activity.mRollPaperBitmapList = mRollPaperBitmapList;
    }

    public static void setShowBitmapList(A4PrintImageListPreviewActivity activity, List mShowBitmapList) {
        activity.mShowBitmapList = mShowBitmapList;
    }

    public static void setSrcUrl(A4PrintImageListPreviewActivity activity, StringBuilder mSrcUrl) {
        activity.mSrcUrl = mSrcUrl;
    }

    public static void setSumPage(A4PrintImageListPreviewActivity activity, int mSumPage) {
        activity.mSumPage = mSumPage;
    }

    public static boolean isDealProgressing(A4PrintImageListPreviewActivity activity) {
        return activity.isDealProgressing;
    }

    public static void setTearPaperPrint(A4PrintImageListPreviewActivity activity, boolean mTearPaperPrint) {
        activity.mTearPaperPrint = mTearPaperPrint;
    }

    public static boolean isFirst(A4PrintImageListPreviewActivity activity) {
        return activity.isFirst;
    }

    public static void setWifiPrintCopiesNum(A4PrintImageListPreviewActivity activity, int mWifiPrintCopiesNum) {
        activity.mWifiPrintCopiesNum = mWifiPrintCopiesNum;
    }

    public static boolean isOpenCover(A4PrintImageListPreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static void setPagerH(A4PrintImageListPreviewActivity activity, float pagerH) {
        activity.pagerH = pagerH;
    }

    public static boolean isOutPaper(A4PrintImageListPreviewActivity activity) {
        return activity.isOutPaper;
    }

    public static void setPagerW(A4PrintImageListPreviewActivity activity, float pagerW) {
        activity.pagerW = pagerW;
    }

    public static boolean isPhysicalLength(A4PrintImageListPreviewActivity activity) {
        return activity.isPhysicalLength;
    }

    /**
     * Shows the confirm popup that re-applies the current paper type after a paper-type error.
     */
    public static void showWarningPop(A4PrintImageListPreviewActivity activity) {
        activity.alertWarningPop();
    }

    public static A4PrintImageListAdapter getAdapter(A4PrintImageListPreviewActivity activity) {
        return activity.mAdapter;
    }

    public static void showWifiPrintClosePop(A4PrintImageListPreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static List getBitmapList(A4PrintImageListPreviewActivity activity) {
        return activity.mBitmapList;
    }

    public static void callDealPrintFinish(A4PrintImageListPreviewActivity activity) {
        activity.dealPrintFinish();
    }

    public static int getCopiesNum(A4PrintImageListPreviewActivity activity) {
        return activity.mCopiesNum;
    }

    public static void callDoClickPrint(A4PrintImageListPreviewActivity activity) {
        activity.doClickPrint();
    }

    public static int getCreateBusinessNum(A4PrintImageListPreviewActivity activity) {
        return activity.mCreateBusinessNum;
    }

    public static void callDealA4NotePrintContent(A4PrintImageListPreviewActivity activity) {
        activity.onDealA4NotePrintContent();
    }

    public static List getCreateBusinessNumEntityList(A4PrintImageListPreviewActivity activity) {
        return activity.mCreateBusinessNumEntityList;
    }

    public static void callDealPrintContent(A4PrintImageListPreviewActivity activity) {
        activity.onDealPrintContent();
    }

    public static CustomA40PaperErrorAgainTipPopup getPaperErrorAgainTipPopup(A4PrintImageListPreviewActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static void callMoreSettingsClick(A4PrintImageListPreviewActivity activity) {
        activity.onMoreSettingsClick();
    }

    public static CustomA4PrintPopup getA4PrintPopup(A4PrintImageListPreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    public static void callSaveHistory(A4PrintImageListPreviewActivity activity) {
        activity.saveHistory();
    }

    /**
     * Confirming closes both paper-error popups and the print popup, then re-applies the current
     * paper type. Cancelling leaves everything as it is.
     */
    private void alertWarningPop() {
        mCustomTipPopup = new CustomTipPopup(A4PrintImageListPreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean cancel) {
                if (!cancel) {
                    // Both error popups may be open at once, because the second-confirmation popup
                    // opens on top of the first.
                    if (mCustomA40PaperErrorAgainTipPopup != null && mCustomA40PaperErrorAgainTipPopup.isShow()) {
                        mCustomA40PaperErrorAgainTipPopup.dismiss();
                    }

                    if (getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this) != null
                            && getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                        getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).dismiss();
                    }

                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.dismiss();
                    }

                    // getPaperType returns mPaperType itself. The type does not change, but
                    // setPaperType6 persists it again, syncs the device and refreshes the lists.
                    setPaperType6(getPaperType(A4PrintImageListPreviewActivity.this));
                }
            }
        });

        // The popup instance is kept after dismiss, and no shadow or dark theme is used.
        PopupKit.PopupBuilder builder = new PopupKit.PopupBuilder(A4PrintImageListPreviewActivity.this);
        builder.setDestroyOnDismiss(Boolean.FALSE);
        builder.setDarkTheme(Boolean.FALSE);
        builder.setHasShadowBg(false);
        builder.asCustom(mCustomTipPopup).show();
    }

    /**
     * Confirming abandons the Wi-Fi job: it empties the page queue and byte list, clears the flags
     * and dismisses the print popup, whose dismiss listener stops status polling.
     */
    private void alertWifiPrintClosePop() {
        mCustomTipPopup = new CustomTipPopup(A4PrintImageListPreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean cancel) {
                if (!cancel) {
                    // Lists are null-checked, but mCustomA4PrintPopup is used unchecked. This
                    // popup is opened only from the print popup's -300 action, so it exists by
                    // then.
                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    isPrinting = false;
                    // Dismissing the print popup triggers its dismiss callback in showPrintDialog,
                    // which sends message 2.
                    mCustomA4PrintPopup.dismiss();
                }
            }
        });

        PopupKit.PopupBuilder builder = new PopupKit.PopupBuilder(A4PrintImageListPreviewActivity.this);
        builder.setDestroyOnDismiss(Boolean.FALSE);
        builder.setDarkTheme(Boolean.FALSE);
        builder.setHasShadowBg(false);
        builder.asCustom(mCustomTipPopup).show();
    }

    public static int getDensityType(A4PrintImageListPreviewActivity activity) {
        return activity.mDensityType;
    }

    public static void callSetMoreSettingsContent(A4PrintImageListPreviewActivity activity) {
        activity.setMoreSettingsContent();
    }

    public static int getEditModel(A4PrintImageListPreviewActivity activity) {
        return activity.mEditModel;
    }

    public static void callSetPaperType6(A4PrintImageListPreviewActivity activity, int paperType) {
        activity.setPaperType6(paperType);
    }

    /**
     * Lays images out into A4 pages. It waits for mRlBox's first layout, because the view width
     * sets the image scale, then draws on a background thread and hands the pages to the adapter
     * on the UI thread.
     */
    private void canvasBitmap() {
        try {

            // The listener removes itself on first call, so each canvasBitmap call builds the
            // pages once.
            mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The box can be unbound by the time layout completes, e.g. after destroy.
                    if (mRlBox != null) {
                        //布局完成做一些事情
                        mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Fresh lists are created so the adapter keeps its old pages until setList
                        // runs at the end.
                        setBitmapList(A4PrintImageListPreviewActivity.this, new ArrayList<>());
                        setShowBitmapList(A4PrintImageListPreviewActivity.this, new ArrayList<>());

                        // The page is treated as 2520 px across 210 mm, which gives 12 px per mm.
                        final float A4_WIDTH_PX = 2520;



                        // All heights below are millimetres times 12, e.g. 291 mm becomes 3492 px
                        // and 297 mm becomes 3564 px.
                        float pxPerMm = A4_WIDTH_PX / 210f;

                        float contentWidth = A4_WIDTH_PX;
                        float contentHeight = 291f * pxPerMm;
                        float viewHeight = 297f * pxPerMm;
                        // Special models use 288 mm for roll paper and 286 mm for paged paper.
                        // These override both the page and the printable height.
                        if (PrintManager2.getInstance().isSpecialModel()) {
                            if (getPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                                viewHeight = 288f * pxPerMm;
                            } else if (getPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                                viewHeight = 286f * pxPerMm;
                            }
                        }
                        // With the same value for both heights, the width stays 2520, e.g. 2520 /
                        // 3456 * 3456.
                        if (PrintManager2.getInstance().isSpecialModel()) {
                            if (getPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                                contentHeight = 288f * pxPerMm;
                            } else if (getPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                                contentHeight = 286f * pxPerMm;
                            }
                        }

                        // Compact models print fold paper at 289.6 mm, i.e. 3475.2 px.
                        boolean isCompact = PrintManager2.getInstance().isCompactModel();
                        if (isCompact) {
                            if (getPaperType(A4PrintImageListPreviewActivity.this) == 1) {
                                contentHeight = 289.6f * pxPerMm;
                            }
                        }

                        // Default case: 2520 / 3564 * 3492 = 2469.09, so the page bitmap is 2469 x
                        // 3492. Compact fold paper gives 2520 / 3564 * 3475.2 = 2457.2.
                        contentWidth = (A4_WIDTH_PX / viewHeight * contentHeight);

                        // getMarginType returns mPaperType, so paged paper (4) has no top or
                        // bottom margin and all other types use 10 mm (120 px).
                        float marginTop = getMarginType(A4PrintImageListPreviewActivity.this) == 4 ? 0 : 10 * pxPerMm;
                        float marginBottom = getMarginType(A4PrintImageListPreviewActivity.this) == 4 ? 0 : 10 * pxPerMm;

                        // disLoading runs after the last image, or when the last image fails to
                        // decode.
                        showLoading(false);

                        float finalContentHeight = contentHeight;
                        float finalMarginTop = marginTop;
                        float finalMarginBottom = marginBottom;

                        float finalContentWidth = contentWidth;
                        // The effectively-final copies are needed because the runnable captures
                        // them.
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                // A white page canvas. It is replaced each time a page is
                                // finished.
                                Bitmap pageBitmap = Bitmap.createBitmap((int) finalContentWidth, (int) finalContentHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(pageBitmap);
                                canvas.drawColor(Color.WHITE);
                                float currentY = 0f;

                                float remainingHeight = finalContentHeight;


                                // Each image comes from mPathList and is taken in list order.
                                for (int i = 0; i < getImageList(A4PrintImageListPreviewActivity.this).size(); i++) {
                                    ImageModel imageModel = (ImageModel) getImageList(A4PrintImageListPreviewActivity.this).get(i);
                                    String localTempPath = imageModel.getLocalTempPath();
                                    // An empty temp path falls back to the stored local path.
                                    if (localTempPath.isEmpty()) {
                                        localTempPath = imageModel.getLocal_path();
                                    }
                                    Bitmap decoded = ImageUtils.decodeBitmapFromPath(localTempPath);

                                    // Images that fail to decode are skipped. The page being
                                    // filled continues with the next image.
                                    if (decoded != null && !decoded.isRecycled()) {
                                        // Only images without a model go through adaptiveBinarizeDefault or autoGammaBitmap. Which one
                                        // is used depends on isUseOpenCv.
                                        if (imageModel.getModel() == null) {
                                            if (isUseOpenCv(A4PrintImageListPreviewActivity.this)) {
                                                decoded = OpenCVUtils.adaptiveBinarizeDefault(decoded);
                                            } else {
                                                decoded = OpenCVUtils.autoGammaBitmap(decoded);
                                            }
                                        }

                                        // Scales from preview pixels to the 2520 px page space,
                                        // e.g. box width 1080 gives a factor of 2.333.
                                        int viewWidth = mRlBox.getWidth();
                                        float wScale = A4_WIDTH_PX / viewWidth;
                                        Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(decoded, wScale, wScale, false);
                                        float scaleW = finalContentWidth / scaledBitmap.getWidth();
                                        float scaleH = finalContentHeight / scaledBitmap.getHeight();
                                        // Fits the image inside the page and never enlarges it. A
                                        // 1080 x 1080 source becomes 2520 x 2520, scaleW is 0.98
                                        // and scaleH is 1.39, so the result is 2469 x 2469.
                                        float scale = scaleW > scaleH ? Math.min(1f, scaleH) : Math.min(1f, scaleW);
                                        Bitmap scaledDecoded = ImageUtils.scaleBitmapWithRecycle(scaledBitmap, scale, scale, false);

                                        // Starts a new page when the page already holds an image
                                        // and this one plus the top margin will not fit. The first
                                        // image on a page is always placed.
                                        if (remainingHeight != finalContentHeight && remainingHeight < scaledDecoded.getHeight() + finalMarginTop) {
                                            float ratio = (float) pageBitmap.getWidth() / pageBitmap.getHeight(); // 比例 = 宽/高

                                            // The finished page is resized to the printer's
                                            // maximum paper width, keeping its aspect. For a 2469
                                            // x 3492 page and a 1000 px width the height becomes
                                            // 1414.
                                            float targetWidth = (float) PrintManager2.getInstance().getMaxPaperWidth();
                                            float targetHeight = targetWidth / ratio;

                                            Bitmap resized = OpenCVUtils.resizeToFixedSize(
                                                    pageBitmap,
                                                    (int) PrintManager2.getInstance().getMaxPaperWidth(),
                                                    (int) targetHeight
                                            );

                                            getShowBitmapList(A4PrintImageListPreviewActivity.this).add(resized);

                                            // The preview list keeps the resized page and the
                                            // print list gets a mutable copy, so enhancement
                                            // rescaling does not alter the preview.
                                            Bitmap copy = resized.copy(resized.getConfig(), true);

                                            // When enhancement is enabled, the printed copy's
                                            // height is rescaled by BitmapProcessor's ratio. The
                                            // width stays the same.
                                            if (PrintManager2.getInstance().isEnhanceEnabled()) {
                                                float SCALE_RATIO = BitmapProcessor.getScaleRatio();
                                                int scaledWidth = copy.getWidth();
                                                int scaledHeight = copy.getHeight();
                                                copy = OpenCVUtils.resizeScaledHeight(
                                                        copy,
                                                        scaledWidth,
                                                        scaledHeight,
                                                        SCALE_RATIO
                                                );
                                            }

                                            getBitmapList(A4PrintImageListPreviewActivity.this).add(copy);
                                            // New white page. currentY returns to 0, and
                                            // remainingHeight is recomputed after the next draw.
                                            pageBitmap = Bitmap.createBitmap((int) finalContentWidth, (int) finalContentHeight, Bitmap.Config.ARGB_8888);
                                            canvas = new Canvas(pageBitmap);

                                            canvas.drawColor(Color.WHITE);
                                            currentY = 0f;
                                        }


                                        // Centres horizontally using integer division, e.g. (2469
                                        // - 1759) / 2 = 355.
                                        float x = Math.abs(pageBitmap.getWidth() - scaledDecoded.getWidth()) / 2;
                                        float y = currentY + finalMarginTop;
                                        canvas.drawBitmap(scaledDecoded, x, y, null);
                                        // After a 2469 px image with a 120 px margin, currentY is
                                        // 2589 and remainingHeight is 3492 - 120 - 2589 = 783. A
                                        // second image of the same height then goes to a new page.
                                        currentY = y + scaledDecoded.getHeight();
                                        remainingHeight = finalContentHeight - finalMarginBottom - currentY;

                                        // The last image closes the current page the same way a
                                        // page break does. The page count becomes the print range
                                        // end.
                                        boolean isLast = (i == getImageList(A4PrintImageListPreviewActivity.this).size() - 1);
                                        if (isLast) {
                                            float ratio = (float) pageBitmap.getWidth() / pageBitmap.getHeight(); // 比例 = 宽/高

                                            float targetWidth = (float) PrintManager2.getInstance().getMaxPaperWidth();
                                            float targetHeight = targetWidth / ratio;

                                            Bitmap resized = OpenCVUtils.resizeToFixedSize(
                                                    pageBitmap,
                                                    (int) PrintManager2.getInstance().getMaxPaperWidth(),
                                                    (int) targetHeight
                                            );

                                            getShowBitmapList(A4PrintImageListPreviewActivity.this).add(resized);

                                            Bitmap copy = resized.copy(resized.getConfig(), true);

                                            if (PrintManager2.getInstance().isEnhanceEnabled()) {
                                                float SCALE_RATIO = BitmapProcessor.getScaleRatio();
                                                int scaledWidth = copy.getWidth();
                                                int scaledHeight = copy.getHeight();
                                                copy = OpenCVUtils.resizeScaledHeight(
                                                        copy,
                                                        scaledWidth,
                                                        scaledHeight,
                                                        SCALE_RATIO
                                                );
                                            }

                                            getBitmapList(A4PrintImageListPreviewActivity.this).add(copy);

                                            // mEndPage now equals the page count, so the default
                                            // range covers every page.
                                            setEndPage(A4PrintImageListPreviewActivity.this,
                                                    getShowBitmapList(A4PrintImageListPreviewActivity.this).size());

                                            // UI updates must run on the main thread.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The settings text is rewritten only while the
                                                    // panel is collapsed. Expanded, the label shows the
                                                    // collapse text set by onMoreSettingsClick.
                                                    if (!mTvMoreSettings.isSelected()) {
                                                        invokeSetMoreSettingsContent(A4PrintImageListPreviewActivity.this);
                                                    }

                                                    getAdapter(A4PrintImageListPreviewActivity.this)
                                                            .setList(getShowBitmapList(A4PrintImageListPreviewActivity.this));
                                                    disLoading();
                                                }
                                            });
                                        }
                                    } else {
                                        // A failed decode of the last image still hides the
                                        // loading view.
                                        if (getImageList(A4PrintImageListPreviewActivity.this).size() - 1 == i) {
                                            disLoading();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors in registering the listener. The background work has no handler here.
            e.printStackTrace();
        }
    }

    /**
     * Works synchronously in view pixels. It fills mRollPaperBitmapList with scaled originals and
     * mBitmapList with pages holding images of up to 120 mm each.
     */
    private void canvasBitmap2() {
        mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //布局完成做一些事情
                mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // New lists replace any earlier ones. The adapters get them at the end.
                setRollPaperBitmapList(A4PrintImageListPreviewActivity.this, new ArrayList<>());
                setBitmapList(A4PrintImageListPreviewActivity.this, new ArrayList<>());

                // Pixels per millimetre come from the box width, e.g. 1080 / 210 = 5.143.
                float ratio = mRlBox.getWidth();//默认297:210
                float ratio1 = ratio / 210f;
                float ratio2 = 297f;
                // Same special-model page heights as in canvasBitmap: 288 mm for roll paper and
                // 286 mm for paged paper.
                if (PrintManager2.getInstance().isSpecialModel()) {
                    if (getPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                        ratio2 = 288f;
                    } else if (getPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                        ratio2 = 286f;
                    }
                }

                // At 1080 px wide the full page is 297 * 5.143 = 1527.4 px and the printable
                // height is 291 * 5.143 = 1496.6 px.
                float width = ratio;
                float viewHeight = ratio2 * ratio1;
                float height = 291f * ratio1;

                if (PrintManager2.getInstance().isSpecialModel()) {
                    if (getPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                        height = 288f * ratio1;
                    } else if (getPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                        height = 286f * ratio1;
                    }
                }

                // At 5.143 px per mm these are 977.1, 617.1 and 51.4 px. The 190 mm value is used
                // as the maximum image width.
                float FIXED_HEIGHT = 190f * ratio1;  // 190mm
                float MAX_HEIGHT = 120f * ratio1; // 120mm
                float LINE_MARGIN_MM = 10f * ratio1; // 10mm
                // width为原长

                int screenWidth = (int) (width / viewHeight * height);
                // Width is scaled like the height, e.g. (int)(1080 / 1527.4 * 1496.6) = 1058.
                int screenHeight = (int) height;

                // 分页处理
                float remainingHeight = height;
                // Rendered at view resolution, unlike the 2520 px pages of canvasBitmap.
                Bitmap pageBitmap = Bitmap.createBitmap((int) screenWidth, (int) screenHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pageBitmap);
                canvas.drawColor(Color.WHITE);
                float currentY = 0f;


                // Runs on the UI thread and decodes each image twice, once for the roll list and
                // once for the page.
                for (int i = 0; i < getImageList(A4PrintImageListPreviewActivity.this).size(); i++) {
                    ImageModel imageModel = (ImageModel) getImageList(A4PrintImageListPreviewActivity.this).get(i);
                    String localTempPath = imageModel.getLocalTempPath();
                    if (localTempPath.isEmpty()) {
                        localTempPath = imageModel.getLocal_path();
                    }
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(localTempPath);
                    // Width a and height b of the decoded original.
                    float a = bitmap.getWidth();
                    float b = bitmap.getHeight();

                    // 缩放

                    Matrix matrix = new Matrix();
                    float scaleX = 1f, scaleY = 1f;
                    Bitmap scaledBitmap;

                    // getLayoutMode returns mOrientation. In mode 0, images wider than the box are
                    // shrunk to its width with equal x and y scale, since (width * b / a) / b
                    // equals width / a. Narrower images are kept as they are.
                    if (getLayoutMode(A4PrintImageListPreviewActivity.this) == 0) {
                        if (width < a) {
                            scaleX = width / a;
                            scaleY = (width * b / a) / b;
                            matrix.postScale(scaleX, scaleY);
                            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                        } else {
                            scaleX = 1f;
                            scaleY = 1f;
                            matrix.postScale(scaleX, scaleY);
                            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                        }
                    } else {
                        // Other modes treat landscape images as mode 0 does. Portrait images have
                        // their height clamped into 154 to 800 px, e.g. 100 px becomes 154 px
                        // (scale 1.54) and 1000 px becomes 800 px (scale 0.8).
                        if (a > b) {//横版
                            if (width < a) {
                                scaleX = width / a;
                                scaleY = (width * b / a) / b;
                                matrix.postScale(scaleX, scaleY);
                                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            } else {
                                scaleX = 1f;
                                scaleY = 1f;
                                matrix.postScale(scaleX, scaleY);
                                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            }
                        } else {
                            if (b < 154f) {
                                float mScaleX = 1;
                                float mScaleY = 1;
                                mScaleX = 154f / b;
                                mScaleY = mScaleX;
                                matrix.postScale(mScaleX, mScaleY);
                                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            } else if (b > 800f) {
                                float mScaleX = 1;
                                float mScaleY = 1;
                                mScaleX = 800f / b;
                                mScaleY = mScaleX;
                                matrix.postScale(mScaleX, mScaleY);
                                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            } else {
                                scaleX = 1f;
                                scaleY = 1f;
                                matrix.postScale(scaleX, scaleY);
                                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            }

                        }

                    }

                    // The roll list receives the scaled original whatever its height.
                    getRollPaperBitmapList(A4PrintImageListPreviewActivity.this).add(scaledBitmap);

                    // Decoded again so the page copy is scaled from the original size.
                    Bitmap decoded = ImageUtils.decodeBitmapFromPath(localTempPath);
                    // 计算缩放比例

                    float finalBitmapWidth = decoded.getWidth();
                    // First caps the height at 120 mm. A 2000 x 3000 image becomes 411.4 x 617.1
                    // at scale 0.206.
                    float finalBitmapHeight = decoded.getHeight();

                    float scaleX2 = 1f, scaleY2 = 1f;

                    Matrix matrix2;

                    // Width follows the height cap so the aspect is kept.
                    if (finalBitmapHeight > MAX_HEIGHT) {
                        finalBitmapWidth = MAX_HEIGHT * finalBitmapWidth / finalBitmapHeight;
                        finalBitmapHeight = MAX_HEIGHT;
                        scaleX2 = finalBitmapWidth / decoded.getWidth();
                        scaleY2 = finalBitmapHeight / decoded.getHeight();
                    }

                    // Then caps the width at 190 mm using the original width. A 4000 x 1000 image,
                    // first reduced to 2468.6 x 617.1, becomes 977.1 x 244.3 at scale 0.244.
                    if (finalBitmapWidth > FIXED_HEIGHT) {
                        float scale = FIXED_HEIGHT / decoded.getWidth();
                        finalBitmapWidth = FIXED_HEIGHT;
                        finalBitmapHeight = decoded.getHeight() * scale;
                        scaleX2 = scale;
                        scaleY2 = scale;
                    }

                    // 缩放
                    matrix2 = new Matrix();
                    // Equal x and y scales keep the aspect in both caps.
                    matrix2.postScale(scaleX2, scaleY2);
                    decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix2, false);


                    // 检查高度是否足够
                    if (remainingHeight > MAX_HEIGHT) {
                        // 放这页
                        float x = (pageBitmap.getWidth() - finalBitmapWidth) / 2f;
                        // An image goes on the current page while more than 120 mm is left. After
                        // two 617 px images the remaining height is 1496.6 - 51.4 - 1337 = 108.2,
                        // so a third starts a new page. The test uses the 120 mm cap, not the
                        // image's own height.
                        float y = currentY + LINE_MARGIN_MM;
                        canvas.drawBitmap(decoded, x, y, null);
                        currentY = y + finalBitmapHeight;
                        // The remaining height keeps one more margin in reserve below the image.
                        remainingHeight = height - LINE_MARGIN_MM - currentY;
                    } else {
                        // 满了，保存当前页
                        getBitmapList(A4PrintImageListPreviewActivity.this).add(pageBitmap);

                        // 【重要】创建全新的bitmap
                        pageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                        // The full page is saved first, then this image becomes the first on a new
                        // page.
                        canvas = new Canvas(pageBitmap);
                        canvas.drawColor(Color.WHITE);
                        currentY = 0f;
                        remainingHeight = height;

                        // 现在放这张
                        float x = (pageBitmap.getWidth() - finalBitmapWidth) / 2f;
                        float y = currentY + LINE_MARGIN_MM;
                        canvas.drawBitmap(decoded, x, y, null);
                        currentY = y + finalBitmapHeight;
                        remainingHeight = height - LINE_MARGIN_MM - currentY;
                    }

                    // The last image saves the page it is on. The blank page created afterwards is
                    // not added to any list.
                    boolean isLast = (i == getImageList(A4PrintImageListPreviewActivity.this).size() - 1);
                    if (isLast) {
                        // 保存当前页
                        getBitmapList(A4PrintImageListPreviewActivity.this).add(pageBitmap);

                        // 【重要】创建全新的bitmap
                        pageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(pageBitmap);
                        canvas.drawColor(Color.WHITE);
                    }
                }

                // Because the method is synchronous, the range end and both adapters are set as
                // soon as layout completes.
                setEndPage(A4PrintImageListPreviewActivity.this,
                        getBitmapList(A4PrintImageListPreviewActivity.this).size());
                getAdapter(A4PrintImageListPreviewActivity.this)
                        .setList(getBitmapList(A4PrintImageListPreviewActivity.this));
                getRollPaperAdapter(A4PrintImageListPreviewActivity.this)
                        .setList(getRollPaperBitmapList(A4PrintImageListPreviewActivity.this));
            }
        });
    }

    /**
     * Renders each image as its own strip at printer width for physical-length roll printing. It
     * runs after layout, decodes on a background thread and posts the roll list to its adapter.
     */
    private void canvasPhysicalBitmap() {
        try {
            // Hiding and showing the box requests a new layout, so the listener added next gets a
            // layout pass to react to.
            mRlBox.setVisibility(View.GONE);
            mRlBox.setVisibility(View.VISIBLE);
            mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // 2520 px over 210 mm gives 12 px per mm, as in canvasBitmap.
                    float screenWidth = 2520;
                    float m_of_px_scale = screenWidth / 210.0F;
                    float page_height = 297.0F;
                    // Capable devices use 288 mm for roll paper and 286 mm for paged paper.
                    // Otherwise the page is 297 mm.
                    if (PrintManager2.getInstance().isCurrentDeviceCapable()) {
                        if (getSelectedPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                            page_height = 288.0F;
                        } else if (getSelectedPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                            page_height = 286.0F;
                        }
                    }
                    // w is the full page height in px, e.g. 297 * 12 = 3564.
                    float w = page_height * m_of_px_scale;

                    // Capable devices: roll paper gives 288, paged keeps 286, and other types give
                    // 291. Other devices always use 291.
                    float page_width = 286.0F;
                    if (PrintManager2.getInstance().isCurrentDeviceCapable()) {
                        if (getSelectedPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                            page_width = 288.0F;
                        } else if (getSelectedPaperType(A4PrintImageListPreviewActivity.this) != 4) {
                            page_width = 291.0F;
                        }
                    } else {
                        page_width = 291.0F;
                    }
                    // h is the printable height in px, e.g. 291 * 12 = 3492.
                    float h = page_width * m_of_px_scale;
                    // Target width in px. Default 2520 / 3564 * 3492 = 2469.1; capable roll gives
                    // 2520 / 3456 * 3456 = 2520; P81 fold paper gives 2520 / 3564 * 3475.2 =
                    // 2457.2.
                    float h1 = screenWidth / w * (PrintManager2.getInstance().isP81Connected()
                            && getSelectedPaperType(A4PrintImageListPreviewActivity.this) == 1
                            ? m_of_px_scale * 289.6F : h);

                    // Loading is hidden on the UI thread after the last strip is ready.
                    showLoading(false);
                    ThreadUtils.runOnBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Print modes 1 and 2 (mOrientation) render only the first image. All
                            // other modes render every image.
                            for (int i = 0; i < ((getPrintMode(A4PrintImageListPreviewActivity.this) == 1
                                    || getPrintMode(A4PrintImageListPreviewActivity.this) == 2)
                                    ? 1 : getImageModels(A4PrintImageListPreviewActivity.this).size()); i++) {
                                ImageModel imageModel = (ImageModel) getImageModels(A4PrintImageListPreviewActivity.this).get(i);
                                String localTempPath;
                                // The single-image modes print the untouched original. Other modes
                                // use the edited temp file, falling back to the local path when it
                                // is empty.
                                if (getPrintMode(A4PrintImageListPreviewActivity.this) == 1
                                        || getPrintMode(A4PrintImageListPreviewActivity.this) == 2) {
                                    localTempPath = imageModel.getOriginalPath();
                                } else {
                                    localTempPath = imageModel.getLocalTempPath();
                                }

                                if (localTempPath.isEmpty()) {
                                    localTempPath = imageModel.getLocal_path();
                                }

                                //高分辨率图片
                                Bitmap bitmapHigh = ImageUtils.decodeBitmap(localTempPath);
                                // Images without a model are filtered: binarised in text mode,
                                // gamma-corrected in picture mode.
                                if (imageModel.getModel() == null) {
                                    if (isFilterModeEnabled(A4PrintImageListPreviewActivity.this)) {
                                        bitmapHigh = OpenCVUtils.adaptiveBinarizeDefault(bitmapHigh);
                                    } else {
                                        bitmapHigh = OpenCVUtils.autoGammaBitmap(bitmapHigh);
                                    }
                                }

                                //缩放到2520分辨率
                                float bitmap2520Width = screenWidth / mRlBox.getWidth();
                                // The factor maps preview pixels to the 2520 px space, e.g. 2.333
                                // for a 1080 px box.
                                Bitmap bitmapScaleHigh = ImageUtils.scaleBitmapWithRecycle(bitmapHigh, bitmap2520Width, bitmap2520Width, false);
                                // Shrinks to the target width and never enlarges. A 2520 px wide
                                // image scales by 0.98 to 2469; a 1166 px image stays as it is.
                                float dst_scale = Math.min(1.0F, h1 / bitmapScaleHigh.getWidth());
                                bitmapScaleHigh = ImageUtils.scaleBitmapWithRecycle(bitmapScaleHigh, dst_scale, dst_scale, false);

                                // The canvas is the target width and the image height. A narrower
                                // image is centred, e.g. at x = (2469 - 1166) / 2 = 651, with
                                // vertical offset 0.
                                Bitmap bitmapCannvas = Bitmap.createBitmap((int) h1, bitmapScaleHigh.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmapCannvas);
                                canvas.drawColor(Color.WHITE);
                                // Offsets use integer division before the float conversion.
                                canvas.drawBitmap(bitmapScaleHigh, Math.abs(bitmapCannvas.getWidth() - bitmapScaleHigh.getWidth()) / 2, Math.abs((bitmapCannvas.getHeight() - bitmapScaleHigh.getHeight()) / 2), null);
                                // Resized to the printer page width with the aspect kept: height =
                                // page width / (canvas width / canvas height).
                                float ratio = (float) bitmapCannvas.getWidth() / bitmapCannvas.getHeight();
                                float mPageWidth = PrintManager2.getInstance().getPageWidth() / ratio;
                                Bitmap mPrinter1Bitmap = ImageUtils.resizeBitmap(bitmapCannvas, (int) PrintManager2.getInstance().getPageWidth(), (int) mPageWidth);

                                // One strip per image, in image order. Queue indices map onto this
                                // list when physical length is chosen.
                                getRollPaperBitmaps(A4PrintImageListPreviewActivity.this).add(mPrinter1Bitmap);

                                // The last image, or the single image in modes 1 and 2, publishes
                                // the list and sets the range end to its size.
                                if (i == getImageModels(A4PrintImageListPreviewActivity.this).size() - 1
                                        || getPrintMode(A4PrintImageListPreviewActivity.this) == 1
                                        || getPrintMode(A4PrintImageListPreviewActivity.this) == 2) {
                                    A4PrintImageListPreviewActivity activity = A4PrintImageListPreviewActivity.this;
                                    setEndPage(activity, getRollPaperBitmaps(activity).size());
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same rule as in canvasBitmap: the text is left alone
                                            // while the settings panel is expanded.
                                            if (!mTvMoreSettings.isSelected()) {
                                                refreshPreviewSettings(A4PrintImageListPreviewActivity.this);
                                            }
                                            getRollPaperAdapter(A4PrintImageListPreviewActivity.this)
                                                    .setList(getRollPaperBitmaps(A4PrintImageListPreviewActivity.this));
                                            // The roll list is shown and the A4 list hidden,
                                            // because these strips belong to roll printing.
                                            mRcyData.setVisibility(View.GONE);
                                            mRcyDataRollPaper.setVisibility(View.VISIBLE);
                                            disLoading();
                                        }
                                    });
                                }
                            }
                        }

                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getEndPage(A4PrintImageListPreviewActivity activity) {
        return activity.mEndPage;
    }

    public static String getTextContent(A4PrintImageListPreviewActivity activity, boolean withDetail) {
        return activity.setTextContent(withDetail);
    }

    /**
     * Reapplies the stored paper type after a printer connects and updates the paper views and
     * device to match. If the wrong-machine hint is set or no A4 device is connected, it offers a
     * switch-machine popup instead.
     */
    private void dealConnectedView() {
        boolean mHasTipWrongMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        // Used only when an A4 device is connected and the wrong-machine hint has not been stored.
        if (PrintManager2.getInstance().isA4Connected() && !mHasTipWrongMachine) {
            // Paged and black-mark models support a single paper kind. One fixed label replaces
            // the A4 paper selectors.
            if (PrintManager2.getInstance().isPagedModel() || PrintManager2.getInstance().isPagedModelPlus() || PrintManager2.getInstance().isBlackMarkModel()) {
                mTvFoldPaperP90.setVisibility(View.VISIBLE);
                mLlPaperA4.setVisibility(View.GONE);

                mTvFoldPaperP90.setSelected(true);
                mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                mTvFoldPaperP90.setText(PrintManager2.getInstance().isBlackMarkModel() ? "黑标折叠纸" : "分页纸");

                // Paged models are switched to paged paper through the same click handler the user
                // would trigger.
                if (PrintManager2.getInstance().isPagedModel() || PrintManager2.getInstance().isPagedModelPlus()) {
                    mTvTwoSidedFoldPager.performClick();
                }
            } else {
                mTvFoldPaperP90.setVisibility(View.GONE);
                mLlPaperA4.setVisibility(View.VISIBLE);
            }
            setFoldPaperText();

            // The paper type is read again with the connected device's model flags, then saved on
            // the device record and in the print manager.
            curConnect = PrintManager2.getInstance().getCurrentDevice();
            //装纸
            mPaperType = PreferenceStore.getPaperType(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkModel(), PrintManager2.getInstance().isPagedModel() || PrintManager2.getInstance().isPagedModelPlus());

            // curConnect can be null even when a device counts as connected. The type is then only
            // used for the views below.
            if (curConnect != null) {
                curConnect.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                PrintManager2.getInstance().setLastPaperType(mPaperType);
                DeviceStore.saveDevice(this, curConnect);
            }

            // performClick goes through onViewAntiShakeClick, so the fast-click filter and the
            // already-selected guard apply.
            if (mPaperType == 1) {
                mTvFoldPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else if (mPaperType == 3) {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else if (mPaperType == 4 && curConnect != null && PrintManager2.getInstance().supportsTwoSidedFold()) {
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else {
                // Type 2, or type 4 on a device without two-sided fold support, falls back to roll
                // paper before the click.
                mPaperType = 0;
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(View.VISIBLE);
            }
        } else {
            // Code 101 is used when the wrong-machine hint is stored; otherwise 103, which
            // includes the case where no A4 device is connected.
            int hintCode = mHasTipWrongMachine ? 101 : 103;
            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, hintCode);
            new PopupHelper.Builder(this).cancelable(Boolean.FALSE).custom(popup).show();
        }
        // These run on both branches, so the views and settings text follow mPaperType even after
        // the switch popup is shown.
        updataSetPaperView();
        setPrintContent();

        setMoreSettingsContent();

        // Asks the helper to check whether the device can be used.
        PrinterHelper.getInstance().checkDeviceAvailable(this);
    }

    /**
     * 卷纸打印完成：弹窗
     */
    private void dealRollPaperOutPaper() {
        // Out-of-paper events can arrive before any print popup exists.
        if (mCustomA4PrintPopup == null) {
            return;
        }
        // Pages remain: the job is marked as being handled and the hint shows pages done, e.g. sum
        // 6 with 2 left shows 4.
        if (!mPrintPages.isEmpty()) {
            isDealProgressing = true;
            // The status dialog is shown only when isOutPaper is set. The out-of-paper event sets
            // it just before calling here.
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();
        }
        // The handling flag is cleared 1 s later whether or not pages remain.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                setDealProgressing(A4PrintImageListPreviewActivity.this, false);
            }
        }, 1000L);
    }

    /**
     * Shows the completion popup. Its buttons either go back to the main screen or open the help
     * page. When paper ran out during the job, the status dialog is shown after the popup closes.
     */
    private void dealPrintFinish() {
        Logger2.log("打印完成");
        try {
            // Popup type 4. Positions other than 0 and 2 only close it.
            showA4PrintCompletePopup(4, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    // Position 0 finishes every activity above Main6Activity.
                    if (position == 0) {
                        ActivityStack.getInstance().finishToActivity(Main6Activity.class);
                    } else if (position == 2) {
                        // Position 2 opens the help page in BaseWebActivity, with sharing hidden
                        // and the service link shown.
                        Intent intent = new Intent(A4PrintImageListPreviewActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        startActivity(intent);
                    }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // shouldShowStatusAfterPrint returns isOutPaper.
                    if (shouldShowStatusAfterPrint(A4PrintImageListPreviewActivity.this)) {
                        showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
    }

    /**
     * Entry point for the print button, called 1.2 s after the tap. It logs analytics, clears
     * temporary Wi-Fi files and then starts a different check for each connection kind before the
     * print popup is shown: Wi-Fi device, unsupported model, pro device, network printer or plain
     * connection.
     */
    private void doClickPrint() {
        // Analytics and temp-file cleanup errors are swallowed so printing still goes ahead.
        try {
            String userId = UserManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                keys.add("laiyuan");
                keys.add("zhizhang");
                keys.add("changdu");
                values.add(userId);
                // Same preference read as elsewhere, used here only for the analytics label.
                int chroma = PreferenceStore.getIntWithFlags(
                        this,
                        SPKey.CHROMA.getKey() + "47",
                        0,
                        PrintManager2.getInstance().isB3Device(),
                        PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                // 判断纸张
                String typeValue = "A4纸";
                // 0 is roll, 1 and 3 are black-mark fold, 4 is paged, and anything else is logged
                // as A4.
                if (chroma == 0) typeValue = "卷纸";
                if (chroma == 1 || chroma == 3) typeValue = "黑标折叠纸";
                if (chroma == 4) typeValue = "分页纸";
                values.add(typeValue);
                // "实际长度" is logged when the physical-length view is selected, otherwise
                // "A4长度" is logged.
                values.add(mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                // The event is sent only for logged-in users, because the user id is the first
                // value.
                AnalyticsTracker.getInstance().trackEventWithLists(this, "A4_dayin_A4", keys, values);
            }
            // Removes the a4wifi folder so files left from an earlier job are not uploaded.
            TempFileUtils.deleteRecursively(new File(AppStoragePaths.a4Dir + "/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new list for each print. saveHistory reads its first entry and Wi-Fi sends read its
        // serial number.
        mCreateBusinessNumEntityList = new ArrayList<>();
        // Collapsing the settings panel rebuilds the page queue from the current range and copies.
        if (mTvMoreSettings.isSelected()) {
            onMoreSettingsClick();
        }
        AnalyticsTracker.getInstance().trackEvent(this, "a4_click_preview_print", "打印预览-打印");
        if (!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)) {
            AnalyticsTracker.getInstance().trackEvent(this, mEvenId, mEvenDescribe);
        }
        // Each new job counts copies from zero.
        mWifiPrintCopiesNum = 0;
        // Wi-Fi printing is tried first. The other routes run only when no Wi-Fi device is online.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this)) {
            // 当前是wifi设备打印
            showLoading(false);
            // Clears state the shared Utils keeps from an earlier Wi-Fi check.
            Utils.getInstance().reset();
            DevInfo devInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // The callback reports the device state. onShowPrintDialogCallback is the path that
            // leads to printing.
            Utils.getInstance().checkWifiDeviceStatus(A4PrintImageListPreviewActivity.this, devInfo, false, isOpenCover, new OnGetDeviceStatusListener() {
                @Override
                public void onNotOnlineCallback() {
                    CustomA4wifiNotonLinePopup notonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintImageListPreviewActivity.this);
                    new PopupBuilder.Builder(A4PrintImageListPreviewActivity.this)
                            .dismissOnTouchOutside(false)
                            .customView(notonLinePopup)
                            .show();
                }

                @Override
                public void onOverHeatCallback(boolean isOverheat) {
                    // Overheat abandons the job, closes the popup and stops polling with message
                    // 2. The popup is used without a null check.
                    if (isOverheat) {
                        if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                            getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                        }
                        if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                            getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                        }
                        setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                        setIsPrinting(A4PrintImageListPreviewActivity.this, false);

                        CustomA4PrintPopup popup = getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this);
                        popup.dismiss();
                        // Message 2 removes any pending status polls.
                        getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onSendPrintCallback() {

                }

                @Override
                public void onShowPrintDialogCallback() {
                    // Resets the job flags before the popup opens, so the first page goes through
                    // the first-send path.
                    setIsPrinting(A4PrintImageListPreviewActivity.this, true);
                    setIsFirst(A4PrintImageListPreviewActivity.this, true);
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    // 开始走打印的业务逻辑
                    Bitmap bmp;
                    // Physical length with roll paper (a type other than 1 to 4) measures the
                    // whole roll list as one long screenshot. Otherwise the first A4 page is used.
                    // Its size feeds the popup.
                    if (isPhysicalLength(A4PrintImageListPreviewActivity.this) &&
                            (getPaperType(A4PrintImageListPreviewActivity.this) != 2 &&
                                    getPaperType(A4PrintImageListPreviewActivity.this) != 1 &&
                                    getPaperType(A4PrintImageListPreviewActivity.this) != 3 &&
                                    getPaperType(A4PrintImageListPreviewActivity.this) != 4)) {
                        bmp = ImageUtils.captureRecyclerViewLongShot(mRcyDataRollPaper);
                    } else {
                        bmp = (Bitmap) getBitmapList(A4PrintImageListPreviewActivity.this).get(0);
                    }
                    // The sample page size is passed to CustomA4PrintPopup when it is built.
                    setPagerW4(A4PrintImageListPreviewActivity.this, bmp.getWidth());
                    setPagerH4(A4PrintImageListPreviewActivity.this, bmp.getHeight());

                    // A single page with a single copy, or any non-roll paper, opens the print
                    // popup at once. Roll paper with more pages or copies first asks how to print,
                    // e.g. a range of 1 to 3 shows the choice.
                    if ((((getEndPage(A4PrintImageListPreviewActivity.this) - getStartPage(A4PrintImageListPreviewActivity.this)) <= 0 &&
                            getCopiesNum(A4PrintImageListPreviewActivity.this) <= 1) || getPaperType(A4PrintImageListPreviewActivity.this) != 0)) {
                        invokeShowPrintDialog(A4PrintImageListPreviewActivity.this, true);
                    } else {
                        CustomA4wifiRollPrintSelectPopup wifiRollPrintSelectPopup = new CustomA4wifiRollPrintSelectPopup(A4PrintImageListPreviewActivity.this, new OnCustomItemClickListener() {
                            @Override
                            public void onCustomItemClick(int position) {
                                // Position 0 clears the selected state first, so
                                // onMoreSettingsClick expands the settings panel instead of
                                // collapsing it.
                                if (position == 0) {
                                    mTvMoreSettings.setSelected(false);
                                    invokeOnMoreSettingsClick(A4PrintImageListPreviewActivity.this);
                                } else {
                                    // Position 1 prints with tearing between pages and 2 prints
                                    // without. Both then open the print popup.
                                    if (position == 1) {
                                        setTearPaperPrint(A4PrintImageListPreviewActivity.this, true);
                                    }
                                    if (position == 2) {
                                        setTearPaperPrint(A4PrintImageListPreviewActivity.this, false);
                                    }
                                    invokeShowPrintDialog(A4PrintImageListPreviewActivity.this, true);
                                }
                            }
                        });

                        new PopupBuilder.Builder(A4PrintImageListPreviewActivity.this)
                                .dismissOnTouchOutside(false)
                                .customView(wifiRollPrintSelectPopup)
                                .show();
                    }
                }

                @Override
                public void onPaperTypeErrorCallback(boolean overheat, int paperType) {
                }

                @Override
                public void onOutPaperCallback() {
                }

                @Override
                public void onOpenCoverCallback(boolean isOpencover) {
                    // Only records the cover state. The next status check receives it.
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, isOpencover);
                }

                @Override
                public void onStartOrStopSendCallback() {

                }
            });
        } else {
            // 非wifi设备
            if (PrintManager2.getInstance().checkPrintReady(this)) {
                // Checked again here, because a hint stored since the screen opened blocks
                // printing.
                boolean showSwitchMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // Code 101 when the hint is stored, 103 when the model is not supported.
                if (!PrintManager2.getInstance().isCurrentModelSupported() || showSwitchMachine) {
                    int finishType = 103;
                    if (showSwitchMachine) finishType = 101;
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, finishType);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .customView(customSwitchMachinePopup)
                            .show();
                } else {
                    // 是pro设备
                    if (PrintManager2.getInstance().isProDevice()) {
                        // pro设备可直接获取打印机状态（是否连接）
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isOnline) {
                                // When the status call reports true, the job does not start. The
                                // status popup is shown, and closing it clears the queue and stops
                                // polling.
                                if (isOnline) {
                                    if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null &&
                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow() &&
                                            getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this)
                                                .setOutPaperTypeHint(getSumPage(A4PrintImageListPreviewActivity.this) - getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                    }

                                    // The popup is kept after dismiss and has no shadow
                                    // background.
                                    CustomA4WifiStatusPopup statusPopup = new CustomA4WifiStatusPopup(A4PrintImageListPreviewActivity.this);
                                    new PopupBuilder.Builder(A4PrintImageListPreviewActivity.this)
                                            .setDismissListener(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    super.onDismiss(popupView);
                                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                                    }
                                                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                    }
                                                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                    setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                    CustomA4PrintPopup popup = getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this);
                                                    if (popup != null && popup.isShow()) {
                                                        popup.dismiss();
                                                    }
                                                    getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                                }
                                            })
                                            .dismissOnTouchOutside(false)
                                            .hasShadowBg(false)
                                            .isDestroyOnDismiss(false)
                                            .customView(statusPopup)
                                            .show();
                                } else {
                                    // When the status call reports false, the history is saved and
                                    // the job starts with the same flag reset and page measurement
                                    // as the Wi-Fi route.
                                    invokeSaveHistory(A4PrintImageListPreviewActivity.this);
                                    setIsPrinting(A4PrintImageListPreviewActivity.this, true);
                                    setIsFirst(A4PrintImageListPreviewActivity.this, true);
                                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                    Bitmap bmp;
                                    if (isPhysicalLength(A4PrintImageListPreviewActivity.this) &&
                                            (getPaperType(A4PrintImageListPreviewActivity.this) != 2 &&
                                                    getPaperType(A4PrintImageListPreviewActivity.this) != 1 &&
                                                    getPaperType(A4PrintImageListPreviewActivity.this) != 3 &&
                                                    getPaperType(A4PrintImageListPreviewActivity.this) != 4)) {
                                        bmp = ImageUtils.captureRecyclerViewLongShot(mRcyDataRollPaper);
                                    } else {
                                        bmp = (Bitmap) getBitmapList(A4PrintImageListPreviewActivity.this).get(0);
                                    }
                                    setPagerW4(A4PrintImageListPreviewActivity.this, bmp.getWidth());
                                    setPagerH4(A4PrintImageListPreviewActivity.this, bmp.getHeight());
                                    showPrintDialog(false);
                                }
                            }
                        });
                    } else if (PrintManager2.getInstance().isNetworkPrinter()) {
                        // Loading stays visible until the network status answer arrives.
                        showLoading(false);
                        // 当前非pro设备是网络打印设备（需要判断是否能连接到打印机）
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isOnline, String errorDesc) {
                                // Online: saves history, resets flags, measures the first page and
                                // opens the popup. Offline: shows the error text from the printer
                                // check.
                                if (isOnline) {
                                    saveHistory();
                                    isPrinting = true;
                                    isFirst = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    Bitmap bmp;
                                    if (isPhysicalLength && (mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4)) {
                                        bmp = ImageUtils.captureRecyclerViewLongShot(mRcyDataRollPaper);
                                    } else {
                                        bmp = mBitmapList.get(0);
                                    }
                                    pagerW = bmp.getWidth();
                                    pagerH = bmp.getHeight();
                                    disLoading();
                                    showPrintDialog(false);
                                } else {
                                    // An unreachable printer gives only a toast. No popup is
                                    // opened.
                                    disLoading();
                                    showToast(errorDesc);
                                }
                            }
                        });
                    } else {
                        // Any other ready device starts at once without a status query.
                        saveHistory();
                        isPrinting = true;
                        isFirst = true;
                        isOutPaper = false;
                        isOpenCover = false;
                        isDealProgressing = false;
                        Bitmap bmp;
                        if (isPhysicalLength && (mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4)) {
                            bmp = ImageUtils.captureRecyclerViewLongShot(mRcyDataRollPaper);
                        } else {
                            bmp = mBitmapList.get(0);
                        }
                        pagerW = bmp.getWidth();
                        pagerH = bmp.getHeight();
                        showPrintDialog(false);
                    }

                }
            }
        }
    }

    /**
     * Handles roll-paper progress. isNext is true on the last progress event of a page. At 100 %
     * the printed page is removed and the popup is updated. The job continues while pages remain;
     * otherwise it finishes, and machine type 3 reports its task.
     */
    private void doRollPaperNext(boolean isNext, PrintPorgress printPorgress) {
        // Only a finished last progress event advances the job. Other events only manage the close
        // button.
        if (isNext && printPorgress.getProgress() == 100f) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            // Paper ran out during this page. The queue is kept so printing can resume when paper
            // is loaded.
            if (isOutPaper) {
                if (!mPrintPages.isEmpty()) {
                    // Clearing the flag lets the progress handling start the next page.
                    isDealProgressing = false;
                    // 继续打印
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                } else {
                    // Nothing is left, so the job completes even though paper ran out.
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();
                    // Machine type 3 reports the "printe_original" task when that flag is set and
                    // then clears it; otherwise it reports "printe_doc".
                    if (AppHelper.getMachineType(A4PrintImageListPreviewActivity.this) == 3) {
                        // 做我是原图任务
                        boolean isPrintEprit = PreferenceStore.getBoolean(A4PrintImageListPreviewActivity.this, "printe_original", false);
                        new UserApi(A4PrintImageListPreviewActivity.this).doTaskSilently(isPrintEprit ? "printe_original" : "printe_doc", "");
                        if (isPrintEprit) {
                            PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "printe_original", false);
                        }
                    }
                }
            } else {
                // Not out of paper: the printed head page is removed below, so the popup count
                // drops by one.
                isDealProgressing = false;
                isPrinting = false;
                // 让其在界面上移除掉当前打印完的那页
                if (mPrintPages.size() > 0) {
                    // 说明还有任务没完成
                    mPrintPages.remove(0);
                }
                // update(true) refreshes the popup for the finished page.
                mCustomA4PrintPopup.update(true);
                if (mPrintPages.size() > 0) {
                    // 说明没打印完
                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                    // With pages left, the left button is dimmed and the right one shows title 2.
                    // The next roll page starts from the user's tap rather than automatically.
                    mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                    mCustomA4PrintPopup.setTvRightBtnTitle(2);
                    mCustomA4PrintPopup.showDismiss();
                } else {
                    // Queue empty: completion popup, print popup closed, task reported for machine
                    // type 3.
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();
                    if (AppHelper.getMachineType(A4PrintImageListPreviewActivity.this) == 3) {
                        // 做我是原图任务[做完]
                        boolean isPrintEprit = PreferenceStore.getBoolean(A4PrintImageListPreviewActivity.this, "printe_original", false);
                        new UserApi(A4PrintImageListPreviewActivity.this).doTaskSilently(isPrintEprit ? "printe_original" : "printe_doc", "");
                        if (isPrintEprit) {
                            PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "printe_original", false);
                        }
                    }
                }
            }
        } else {
            // Below 80 % the close button is hidden, so the popup cannot be closed mid-page.
            if (printPorgress.getProgress() < 80f) {
                mCustomA4PrintPopup.hideDismiss();
            }
        }
    }

    public static List getFileInfoList(A4PrintImageListPreviewActivity activity) {
        return activity.mFileInfoList;
    }

    public static void invokeSetTextContent(A4PrintImageListPreviewActivity activity) {
        activity.setTextContent();
    }

    public static int getFileTabType(A4PrintImageListPreviewActivity activity) {
        return activity.mFileTabType;
    }

    public static void invokeShowPrintDialog(A4PrintImageListPreviewActivity activity, boolean isWifiPrint) {
        activity.showPrintDialog(isWifiPrint);
    }

    public static boolean isTextPrint(A4PrintImageListPreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    public static int getOrientation(A4PrintImageListPreviewActivity activity) {
        return activity.mOrientation;
    }

    public static int getPaperType(A4PrintImageListPreviewActivity activity) {
        return activity.mPaperType;
    }

    public static List getPathList(A4PrintImageListPreviewActivity activity) {
        return activity.mPathList;
    }

    public static int getPieceType(A4PrintImageListPreviewActivity activity) {
        return activity.mPieceType;
    }

    public static List getPrintFileList(A4PrintImageListPreviewActivity activity) {
        return activity.mPrintFileList;
    }

    /**
     * Sends the stored print history to the Flutter side. Records are loaded from PRINTRECORD
     * JSON, stripped of their data and question beans, sorted by id and passed with the sort flag
     * and edition flag.
     */
    private void refreshHistoryList() {
        // 刷新历史列表
        String recordsJson = PreferenceStore.getStringWithDefault(A4PrintImageListPreviewActivity.this, SPKey.PRINTRECORD.getKey(), "");
        // Unparsable or empty JSON gives an empty list, so Flutter still gets an empty entity
        // array.
        List<CacheRecordBean> list = JsonUtils.parseList(recordsJson, CacheRecordBean.class);
        if (list == null) list = new ArrayList<>();
        // The data and question beans are cleared on the copies sent, which keeps the message
        // small. Stored preferences are not rewritten here.
        if (list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setDataBean(null);
                list.get(i).setQuestionBean(null);
            }


        if (list.size() > 0) {
            /**
             * 排序
             * isDesc: true id 降序
             *         false id 升序
             */
            final boolean isDesc = PreferenceStore.getBoolean(A4PrintImageListPreviewActivity.this, SPKey.PRINTRECORDDESC.getKey(), true);
            // Descending by default. Ids 1, 3, 2 become 3, 2, 1. The subtraction compare works for
            // ids of ordinary size.
            Collections.sort(list, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean lhs, CacheRecordBean rhs) {
                    if (isDesc) { // id 降序
                        return rhs.getId() - lhs.getId();
                    } else { // id 升序
                        return lhs.getId() - rhs.getId();
                    }
                }
            });
        }

        // "isDesc" is sent as 1 or 0, and "isBusinessEdition" is true when the "a4_model"
        // preference is 1.
        final Map<String, Object> map = new HashMap<>();
        map.put("entity", new Gson().toJson(list));
        map.put("isDesc", PreferenceStore.getBoolean(A4PrintImageListPreviewActivity.this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        // 版本标识
        map.put("isBusinessEdition", PreferenceStore.getInt(A4PrintImageListPreviewActivity.this, "a4_model", 0) == 1);
        // Requires mMethodChannel, which initData creates. saveHistory calls this through a posted
        // runnable.
        mMethodChannel.invokeMethod("dataRefresh", map);
    }

    /**
     * 选中折叠纸
     */
    private void performTextContentFoldPaper() {
        // These helpers simulate a click, so the fast-click filter and the already-selected guards
        // in onViewAntiShakeClick apply.
        mTvFoldPaper.performClick();

    }

    /**
     * 选中黑标纸
     */
    private void performTextContentBlackPaper() {
        mTvBlackPaper.performClick();

    }

    /**
     * 选中双面折叠纸
     */
    private void performTextContentTwoSidedFold() {
        mTvTwoSidedFoldPager.performClick();

    }

    /**
     * 选中卷纸
     */
    private void performTextContentRollPaper() {
        mTvRollPaper.performClick();

    }

    public static List getPrintPages(A4PrintImageListPreviewActivity activity) {
        return activity.mPrintPages;
    }

    public static A4PrintRollPaperAdapter getRollPaperAdapter(A4PrintImageListPreviewActivity activity) {
        return activity.mRollPaperAdapter;
    }

    public static List getRollPaperBitmapList(A4PrintImageListPreviewActivity activity) {
        return activity.mRollPaperBitmapList;
    }

    /**
     * Selects black-mark paper (3). The views are updated, the type is stored on the connected or
     * Wi-Fi device, persisted under CHROMA+"47", and the list and panels are refreshed.
     */
    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // When the manager reports black paper enabled, the black view is drawn neither selected
        // nor bold.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperEnabled());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackPaperEnabled() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        // The connected device is updated only when the type is changing. Otherwise, with a Wi-Fi
        // device online, the Wi-Fi record is updated.
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && 3 != mPaperType) {
            mPaperType = 3;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPrintPaperType(mPaperType);
            PrintManager2.getInstance().setPrintPaperTypeSecond(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            // The Wi-Fi device record is read from preferences. Unlike onRollPaperClick, it is
            // used without a null check.
            DevInfo wifiDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 3;
            wifiDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPrintPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, wifiDevInfo);
        }
        // Type 3 is stored even when no device was updated, so the choice persists for the next
        // screen.
        mPaperType = 3;
        PreferenceStore.putInt(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setPrintContent();
        updataSetPaperView();

    }

    /**
     * Prints the head of the queue for module 53. A directly ready printer gets the bitmap at
     * once. A Wi-Fi job gets a SendPrintBean, sent at once for the first page and after a status
     * check for the others.
     */
    private void onDealA4NotePrintContent() {
        try {
            // Roll paper with physical length indexes the actual-length strips. Every other case
            // indexes the A4 page copies.
            Bitmap bitmap;
            if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {
                bitmap = mRollPaperBitmapList.get(Integer.parseInt(mPrintPages.get(0)));
            } else
                bitmap = mBitmapList.get(Integer.parseInt(mPrintPages.get(0)));

            // A missing or recycled page is logged and nothing is sent, so the queue stays as it
            // was.
            if (bitmap == null || bitmap.isRecycled()) {
                Logger2.logError(bitmap == null ? "bitmap is null" : (bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled"));
                return;
            }
            // An empty queue closes the popup in the else branch.
            if (mPrintPages != null && mPrintPages.size() > 0) {
                isPrinting = true;
                // A ready printer takes the bitmap directly. The second argument is true when this
                // is the only page left.
                if (PrintManager2.getInstance().isPrinterReady()) {
                    // isFirst tells the printer whether this is the first page of the job.
                    PrintManager2.getInstance().printBitmapWithMode(isFirst, mPrintPages == null || mPrintPages != null && mPrintPages.size() == 1, bitmap);
                    // 同步mPaperType
                    mPaperType = PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                    // Non-roll pages leave the queue as soon as they are sent. Roll pages stay
                    // until doRollPaperNext sees them finish.
                    if (mPaperType != 0) {
                        mCustomA4PrintPopup.update(mPrintPages.size());

                        if (mPrintPages != null && mPrintPages.size() > 0)
                            mPrintPages.remove(0);
                    }

                    // Later pages are sent as continuation pages.
                    isFirst = false;
                } else {
                    // Wi-Fi route. When more than one roll page is left, the page goes through
                    // applyNoTransform first.
                    Bitmap newBitmap = bitmap;
                    if (mPaperType == 0 && mPrintPages.size() != 1)
                        newBitmap = ImageUtils.applyNoTransform(this, bitmap, bitmap.getWidth(), bitmap.getHeight());

                    // The bean reuses the first business number, file digest, byte length and
                    // upload URI for every page. Only copy, page and size change per call.
                    SendPrintBean sendPrintBean = new SendPrintBean();
                    sendPrintBean.setBusinessSerialNum(mCreateBusinessNumEntityList.get(0).getBusinessSerialNum());
                    sendPrintBean.setMd5(FileDigestUtils.computeMd5(mPrintFileList.get(0)));
                    sendPrintBean.setPrintFileSize(mWifiPrintList.get(0).length);
                    sendPrintBean.setPrintFileUrl(mFileInfoList.get(0).getUri());

                    // The copy counter goes up when the current page is the start page, so each
                    // copy begins again at the first page of the range.
                    if (Integer.parseInt(mPrintPages.get(0)) + 1 == 1 || Integer.parseInt(mPrintPages.get(0)) + 1 == mStartPage)
                        mWifiPrintCopiesNum = mWifiPrintCopiesNum + 1;

                    // The counter becomes 1 when the first page sent is not the range start. Queue
                    // [0,1,0,1] gives copies 1, 1, 2, 2.
                    if (mWifiPrintCopiesNum == 0) mWifiPrintCopiesNum = 1;
                    Logger2.log("mWifiPrintCopiesNum = " + mWifiPrintCopiesNum + "，" + "mPaperType = " + mPaperType);
                    sendPrintBean.setWhichCopies(mWifiPrintCopiesNum);

                    // The page number is the queue index plus 1.
                    sendPrintBean.setWhichPaper(Integer.parseInt(mPrintPages.get(0)) + 1);
                    sendPrintBean.setImgHeight(newBitmap.getHeight());
                    sendPrintBean.setImgWidth(newBitmap.getWidth());
                    // The paper type is converted to the printer's mode value.
                    sendPrintBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
                    sendPrintBean.setCompress(false);

                    // The first page is sent at once. Later pages are sent from
                    // onSendPrintCallback after the device status check.
                    if (isFirst) {
                        new A4WifiClient(this).sendPrint(sendPrintBean, this);
                        isFirst = false;
                    } else {
                        // The Wi-Fi device record is read fresh from preferences for each status
                        // check.
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        mCustomA4PrintPopup.update(mPrintPages.size());
                        // The popup count is updated before the check, so it reflects the page
                        // about to be sent.
                        Utils.getInstance().checkWifiPrintStatus(this, devInfo, sendPrintBean, isOpenCover, new OnGetDeviceStatusListener() {
                            @Override
                            public void onOpenCoverCallback(boolean isOpenCoverCallback) {
                                A4PrintImageListPreviewActivity.setIsOpenCover(A4PrintImageListPreviewActivity.this, isOpenCoverCallback);
                            }

                            @Override
                            public void onOverHeatCallback(boolean isOverHeatCallback) {
                                // Overheat, a start or stop send, out of paper and offline each
                                // clear the queue and the byte list. All but a start or stop send
                                // also close the popup, and overheat and out of paper stop
                                // polling.
                                if (isOverHeatCallback) {
                                    if (mPrintPages != null)
                                        mPrintPages.clear();

                                    if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null)
                                        A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                    A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();

                                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                }
                            }

                            @Override
                            public void onStartOrStopSendCallback() {
                                // A start or stop send clears the job but keeps the popup open.
                                if (mPrintPages != null)
                                    mPrintPages.clear();

                                if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null)
                                    A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                            }

                            @Override
                            public void onOutPaperCallback() {
                                if (mPrintPages != null)
                                    mPrintPages.clear();

                                if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null)
                                    A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();

                                A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                            }

                            @Override
                            public void onNotOnlineCallback() {
                                // Offline shows a popup. Its dismiss, not the callback itself,
                                // clears the job.
                                CustomA4wifiNotonLinePopup builder = new CustomA4wifiNotonLinePopup(A4PrintImageListPreviewActivity.this);
                                new PopupFactory.PopupBuilder(A4PrintImageListPreviewActivity.this)
                                        .setDismissOnTouchOutside(Boolean.FALSE)
                                        .setOnDismissListener(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                if (mPrintPages != null)
                                                    mPrintPages.clear();

                                                if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null)
                                                    A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                            }
                                        })
                                        .asCustom(builder)
                                        .show();
                            }

                            @Override
                            public void onPaperTypeErrorCallback(boolean isMixPaper, int mixPararType) {
                                try {
                                    if (A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null
                                            && A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                        // A mixed paper type reloads the stored type, refreshes
                                        // the lists and shows which type is expected. Otherwise a
                                        // general paper error hint is shown.
                                        if (isMixPaper) {
                                            A4PrintImageListPreviewActivity.setPaperType(A4PrintImageListPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                            A4PrintImageListPreviewActivity.getTextContent(A4PrintImageListPreviewActivity.this, true);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperTypeHint(mixPararType);
                                        } else A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperHint();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onShowPrintDialogCallback() {
                            }

                            @Override
                            public void onSendPrintCallback() {
                                // The status check passed, so the prepared bean is sent.
                                new A4WifiClient(A4PrintImageListPreviewActivity.this).sendPrint(sendPrintBean, A4PrintImageListPreviewActivity.this);
                            }
                        });
                    }
                }
            } else {
                // An empty queue ends the job by closing the popup.
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same job as onDealA4NotePrintContent for every module except 53, but the page first goes
     * through BitmapProcessor, and the printing continues in its listener. The direct branch
     * checks isConnected instead of isPrinterReady.
     */
    private void onDealPrintContent() {
        try {
            Bitmap bitmap;
            if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {
                bitmap = mRollPaperBitmapList.get(Integer.parseInt(mPrintPages.get(0)));
            } else {
                bitmap = mBitmapList.get(Integer.parseInt(mPrintPages.get(0)));
            }
            // Processing is asynchronous, so queue checks happen again inside the listener.
            BitmapProcessor.processBitmap(bitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The queue may have been emptied while processing ran, e.g. by a cancel,
                        // so the popup is closed instead of printing.
                        if (getPrintPages(A4PrintImageListPreviewActivity.this) == null || (getPrintPages(A4PrintImageListPreviewActivity.this) != null && getPrintPages(A4PrintImageListPreviewActivity.this).size() <= 0)) {
                            getPrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                        } else {
                            setIsPrinting(A4PrintImageListPreviewActivity.this, true);
                            // A connected printer receives the processed bitmap. The queue and
                            // popup are handled as in the note path.
                            if (PrintManager2.getInstance().isConnected()) {
                                // The second argument is true when this is the last queued page.
                                PrintManager2.getInstance().printBitmapWithMode(isFirst(A4PrintImageListPreviewActivity.this), getPrintPages(A4PrintImageListPreviewActivity.this) == null || (getPrintPages(A4PrintImageListPreviewActivity.this) != null && getPrintPages(A4PrintImageListPreviewActivity.this).size() == 1), bitmap);
                                mPaperType = PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                                // As in the note path, roll pages stay in the queue until their
                                // progress finishes.
                                if (mPaperType != 0) {
                                    getPrintPopup(A4PrintImageListPreviewActivity.this).update(getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null && getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                                        getPrintPages(A4PrintImageListPreviewActivity.this).remove(0);
                                    }
                                }
                                setIsFirst(A4PrintImageListPreviewActivity.this, false);
                            } else {
                                // Multi-page roll jobs pass the page through resizeBitmap at its
                                // own size.
                                if (mPaperType == 0 && getPrintPages(A4PrintImageListPreviewActivity.this).size() != 1) {
                                    bitmap = ImageUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                                }

                                // Bean fields come from the first upload, digest, byte length and
                                // business number. Only the copy, page and image size change
                                // between pages.
                                SendPrintBean sendPrintBean = new SendPrintBean();
                                sendPrintBean.setBusinessSerialNum(((CreateBusinessNumEntity) getCreateBusinessNumEntityList(A4PrintImageListPreviewActivity.this).get(0)).getBusinessSerialNum());
                                sendPrintBean.setMd5(FileDigestUtils.getFileMd5((File) getFileList(A4PrintImageListPreviewActivity.this).get(0)));
                                sendPrintBean.setPrintFileSize(((byte[]) getWifiPrintList(A4PrintImageListPreviewActivity.this).get(0)).length);
                                sendPrintBean.setPrintFileUrl(((UploadFileInfo) getUploadFileInfoList(A4PrintImageListPreviewActivity.this).get(0)).getUri());
                                // 第一页时份数加一
                                if (Integer.parseInt((String) getPrintPages(A4PrintImageListPreviewActivity.this).get(0)) + 1 == 1 || Integer.parseInt((String) getPrintPages(A4PrintImageListPreviewActivity.this).get(0)) + 1 == getStartPage(A4PrintImageListPreviewActivity.this)) {
                                    setWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this, getWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this) + 1);
                                }
                                // Raised to 1 when the first page sent is not the range start.
                                if (getWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this) == 0) {
                                    setWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this, 1);
                                }
                                Logger2.info("mWifiPrintCopiesNum = " + getWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this) + "，mPaperType = " + mPaperType);
                                sendPrintBean.setWhichCopies(getWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this));
                                sendPrintBean.setWhichPaper(Integer.parseInt((String) getPrintPages(A4PrintImageListPreviewActivity.this).get(0)) + 1);
                                sendPrintBean.setImgHeight(bitmap.getHeight());
                                sendPrintBean.setImgWidth(bitmap.getWidth());
                                sendPrintBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
                                sendPrintBean.setCompress(false);
                                // The first page is sent directly. Later pages go through
                                // checkWifiPrintStatus, which passes isOpenCover in through
                                // isCheckPrintStatus.
                                if (isFirst(A4PrintImageListPreviewActivity.this)) {
                                    new A4WifiClient(A4PrintImageListPreviewActivity.this).sendPrint(sendPrintBean, A4PrintImageListPreviewActivity.this);
                                    setIsFirst(A4PrintImageListPreviewActivity.this, false);
                                } else {
                                    DevInfo mDevInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                    getPrintPopup(A4PrintImageListPreviewActivity.this).update(getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                    // The callbacks handle the device state the same way as in
                                    // onDealA4NotePrintContent.
                                    Utils.getInstance().checkWifiPrintStatus(A4PrintImageListPreviewActivity.this, mDevInfo, sendPrintBean, isCheckPrintStatus(A4PrintImageListPreviewActivity.this), new OnGetDeviceStatusListener() {
                                        @Override
                                        public void onNotOnlineCallback() {
                                            CustomA4wifiNotonLinePopup customPrintNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintImageListPreviewActivity.this);
                                            new PopupFactory.PopupBuilder(A4PrintImageListPreviewActivity.this).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                                    }
                                                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                    }
                                                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                    setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                    getPrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                }
                                            }).asCustom(customPrintNotonLinePopup).show();
                                        }

                                        @Override
                                        public void onShowPrintDialogCallback() {

                                        }

                                        @Override
                                        public void onSendPrintCallback() {
                                            new A4WifiClient(A4PrintImageListPreviewActivity.this).sendPrint(sendPrintBean, A4PrintImageListPreviewActivity.this);
                                        }

                                        @Override
                                        public void onOverHeatCallback(boolean isOverHeat) {
                                            if (isOverHeat) {
                                                if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                    getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                                }
                                                if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                    getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                }
                                                setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                getPrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                            }
                                        }

                                        @Override
                                        public void onOpenCoverCallback(boolean isOpenCover) {
                                            setIsOpenCover(A4PrintImageListPreviewActivity.this, isOpenCover);
                                        }

                                        @Override
                                        public void onStartOrStopSendCallback() {
                                            if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                            }
                                            if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                            }
                                            setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                        }

                                        @Override
                                        public void onOutPaperCallback() {
                                            if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                            }
                                            if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                            }
                                            setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                            getPrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                            getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                        }

                                        @Override
                                        public void onPaperTypeErrorCallback(boolean isErrorPaperType, int expectedRollType) {
                                            try {
                                                if (getPrintPopup(A4PrintImageListPreviewActivity.this) != null && getPrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                                    // Reloads the stored paper type and refreshes the
                                                    // selection views at once before showing the
                                                    // expected type.
                                                    if (isErrorPaperType) {
                                                        mPaperType = PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                                                        setTextContent(true);
                                                        getPrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperTypeHint(expectedRollType);
                                                    } else {
                                                        getPrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperHint();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            }
                        }
                    } else {
                        // A null or recycled processed page is logged, and the queue stays as it
                        // was.
                        Logger2.error(bitmap == null ? "bitmap is null" : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects paged paper (4). Unlike the black-mark handler, it also sends the paper mode to a
     * connected device and shows the two-sided panel.
     */
    private void onTwoSidedFoldPagerClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(true);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        // The connected device is updated only when the type changes. The Wi-Fi record is updated
        // only when the device is online and the type changes.
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && mPaperType != 4) {
            mPaperType = 4;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            PrintManager2.getInstance().sendPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this) && mPaperType != 4) {
            // The Wi-Fi device record is read from preferences and used without a null check.
            devInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 4;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
        }
        // Persisted even when no device was updated.
        mPaperType = 4;
        PreferenceStore.putInt(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);

        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Selects fold paper (1) and marks the tip view selected too. The device is synced as in the
     * other paper handlers.
     */
    private void onFoldPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        tvFoldPaperTip.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        // sendPaperMode is called only for a connected device. The Wi-Fi route only records the
        // mode.
        DevInfo dev = PrintManager2.getInstance().getDevInfo();
        if (dev != null && mPaperType != 1) {
            mPaperType = 1;
            dev.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            PrintManager2.getInstance().sendPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, dev);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this)) {
            // The Wi-Fi record is read without a null check, and the Wi-Fi branch runs even if the
            // type is already 1.
            DevInfo devInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 1;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
        }
        // The type is persisted unconditionally, then the list and panels are refreshed.
        mPaperType = 1;
        PreferenceStore.putInt(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Selects roll paper (0), shows the continuous-paper row and syncs the type to the connected
     * device or the stored Wi-Fi record.
     */
    private void onRollPaperClick() {
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.VISIBLE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        // The connected device is synced only when the type changes.
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && mPaperType != 0) {
            mPaperType = 0;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            PrintManager2.getInstance().sendPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
        } else {
            // With no connected device, the stored Wi-Fi record is synced when it exists and the
            // type changes.
            devInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            if (devInfo != null && mPaperType != 0) {
                mPaperType = 0;
                devInfo.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperMode(mPaperType);
                DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
            }
        }

        // setPrintContent then builds the actual-length strips if physical length is on and none
        // exist yet.
        mPaperType = 0;
        PreferenceStore.putInt(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);

        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Toggles the settings panel. Collapsing rebuilds the print queue from the current range and
     * copies. Expanding shows the panel and, when a Wi-Fi device is online, re-applies the current
     * paper type through its handler.
     */
    private void onMoreSettingsClick() {
        // A selected label means the panel is open.
        if (mTvMoreSettings.isSelected()) {
            mTvMoreSettings.setSelected(false);
            mLlMoreSetting.setVisibility(View.GONE);
            setMoreSettingsContent();
            ViewUtils.setTextDrawable(A4PrintImageListPreviewActivity.this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);
            // The queue is rebuilt on every collapse, so changes made in the panel take effect.
            mPrintPages.clear();
            List<String> pageSerial = new ArrayList<>();

            // The range is converted to 0-based indices, e.g. pages 1 to 4 give "0" to "3".
            for (int i = mStartPage - 1; i < mEndPage; i++) {
                pageSerial.add(String.valueOf(i));
            }

            // Appended once per copy. Pages 1 to 4 with 2 copies give 8 entries and mSumPage 8.
            for (int i = 0; i < mCopiesNum; i++) {
                mPrintPages.addAll(pageSerial);
                mSumPage = mPrintPages.size();
            }

        } else {
            // Expanding sets the collapse label. The collapsed-state text returns through
            // setMoreSettingsContent.
            mTvMoreSettings.setSelected(true);
            mLlMoreSetting.setVisibility(View.VISIBLE);
            mTvMoreSettings.setText("收起");
            ViewUtils.setTextDrawable(A4PrintImageListPreviewActivity.this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
            // Re-applying the type for a Wi-Fi device writes it to the Wi-Fi record and
            // preferences again.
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

    public static SendPrintEntity getSendPrintEntity(A4PrintImageListPreviewActivity activity) {
        return activity.mSendPrintEntity;
    }

    public static List getShowBitmapList(A4PrintImageListPreviewActivity activity) {
        return activity.mShowBitmapList;
    }


    //黑标切纸
    private void refreshBlackPaperView() {
        // Refreshes the views for black-mark paper without syncing the device or writing
        // preferences. Used when the type already comes from preferences.
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // Selection and bold follow the inverse of isBlackLabelMode.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackLabelMode());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackLabelMode() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        // Only the field changes. Preferences and the device keep their values.
        mPaperType = 3;
        updataSetPaperView();
    }

    //折叠纸
    private void refreshFoldPaperView() {
        // View-only refresh for fold paper, used by setTextContent.
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        tvFoldPaperTip.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mPaperType = 1;
        updataSetPaperView();
    }

    //卷纸
    private void refreshRollPaperView() {
        // View-only refresh for roll paper. The continuous-paper row shows only when the current
        // device's name is a supported model. The actual-length strips are built if none exist.
        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        // With no device info the continuous-paper row is hidden.
        mLlContinuousPaper.setVisibility(devInfo != null && PrintManager2.getInstance().isSupportedModel(devInfo.getName()) ? View.VISIBLE : View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        mPaperType = 0;
        updataSetPaperView();

        //初始化卷纸配置
        if (mRollPaperBitmapList == null || mRollPaperBitmapList.size() == 0) {
            // Loading is shown while canvasPhysicalBitmap renders.
            showLoading(false);
            if (mRollPaperBitmapList == null) {
                mRollPaperBitmapList = new ArrayList<>();
            }
            mRollPaperBitmapList.clear();
            canvasPhysicalBitmap();
        } else {
            mRcyData.setVisibility(View.GONE);
            mRcyDataRollPaper.setVisibility(View.VISIBLE);
        }
    }

    //双面折叠纸
    private void refreshSidedFoldPagerView() {
        // View-only refresh for paged paper. The two-sided panel becomes visible.
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(true);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
        mPaperType = 4;
        updataSetPaperView();

    }

    /**
     * Saves the current images as a new history record. A record with mCacheRecordBean's id is
     * replaced. Each image is rewritten to a new file so the record survives cleanup of temp
     * files. The list is then stored in PRINTRECORD and pushed to Flutter.
     */
    private void saveHistory() {
        String printRecord = PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), "");
        // Null or bad JSON starts an empty list.
        List<CacheRecordBean> cacheRecordBeanList = JsonUtils.fromJsonList(printRecord, CacheRecordBean.class);
        if (cacheRecordBeanList == null) {
            cacheRecordBeanList = new ArrayList<>();
        }
        //编辑替换
        int cacheRecordBeanListSize = cacheRecordBeanList.size();
        // Only the first match is removed, and only when this screen was opened from a history
        // record.
        for (int i = 0; i < cacheRecordBeanListSize; i++) {
            if (mCacheRecordBean != null && cacheRecordBeanList.get(i).getId() == mCacheRecordBean.getId()) {
                cacheRecordBeanList.remove(i);
                break;
            }
        }


        ArrayList<String> pathList = new ArrayList<>();
        int mPathListSize = mPathList.size();
        String source_path;
        String local_path;
        File file;
        Bitmap bitmap;
        // Each temp image is re-saved as PNG, and both of its paths are pointed at the new file.
        for (int i = 0; i < mPathListSize; i++) {
            local_path = mPathList.get(i).getLocalTempPath();
            bitmap = ImageUtils.decodeBitmapFromPath(local_path);
            file = TempFileUtils.createImgFile(System.currentTimeMillis());
            ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.PNG, false);
            // mPathList is updated in place, so the stored JSON refers to the new files.
            mPathList.get(i).setLocal_path(file.getPath());
            mPathList.get(i).setLocalTempPath(file.getPath());
            pathList.add(file.getPath());
        }

        // Single-image modes also keep their original as a JPEG copy.
        if (mOrientation == 1 || mOrientation == 2) {
            if (mPathList != null && mPathList.size() > 0) {
                //处理原图
                source_path = mPathList.get(0).getOriginalPath();
                bitmap = ImageUtils.decodeBitmapFromPath(source_path);
                file = TempFileUtils.createImgFile(System.currentTimeMillis());
                ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, false);
                mPathList.get(0).setOriginalPath(file.getPath());
            }
        }
        // The first image's path is appended again, so for n images pathList holds n + 1 entries.
        if (mPathList.size() > 0) {
            pathList.add(mPathList.get(0).getLocal_path());
        }


        String pathListStr = JsonUtils.toJson(mPathList);
        long recordTime = System.currentTimeMillis();
        CacheRecordBean cacheRecordBean = new CacheRecordBean();
        // The new id is the last record's id plus 1. Records with ids 1, 2, 4 give 5; removing the
        // edited record 4 first gives 3.
        cacheRecordBean.setId(cacheRecordBeanList.size() == 0 ? 1 : cacheRecordBeanList.get(cacheRecordBeanList.size() - 1).getId() + 1);
        cacheRecordBean.setRecordTime(TimeFormatter.formatTime(recordTime));
        cacheRecordBean.setGroupType("PieceImage");
        cacheRecordBean.setPathList(pathList);
        cacheRecordBean.setImageModelJson(pathListStr);
        cacheRecordBean.setType(mFileTabType);
        cacheRecordBean.setTitle(mFileName);
        cacheRecordBean.setOrientation(mOrientation);
        cacheRecordBean.setDocType(mFileType);
        cacheRecordBean.setImgUrl(pathList.size() > 0 ? pathList.get(0) : "");
        cacheRecordBean.setRange(mRange);
        cacheRecordBean.setEvenId(mEvenId);
        cacheRecordBean.setEvenDescribe(mEvenDescribe);
        cacheRecordBean.setEditModel(mEditModel);
        // Needs mCreateBusinessNumEntityList, which doClickPrint creates. An empty list stores an
        // empty serial.
        cacheRecordBean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0 ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : "");
        cacheRecordBeanList.add(cacheRecordBean);
        // The whole list is rewritten as JSON.
        PreferenceStore.putString2(this, SPKey.PRINTRECORD.getKey(), JsonUtils.toJson(cacheRecordBeanList));
        // Posted, so the Flutter refresh runs after the current call returns.
        new Handler().post(() -> refreshHistoryList());

    }

    /**
     * Builds the collapsed settings summary from paper type, density and copies, e.g. roll paper,
     * medium and 2 copies followed by the more-settings text.
     */
    private void setMoreSettingsContent() {
        try {
            // Same type-to-label mapping as doClickPrint, except that type 2 and any other value
            // give A4.
            String paperTypeStr = mPaperType == 0 ? "卷纸" : mPaperType == 1 || mPaperType == 3 ? "黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸";
            String densityTypeStr = mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高";
            // Density 0 is low, 1 is medium and anything else is high.
            mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置", paperTypeStr, densityTypeStr, mCopiesNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存纸张类型并同步到当前设备，然后刷新文字内容
     */
    private void setPaperType6(int paperType) {
        // Persists the type and syncs it to the current device when that device's name is a
        // supported model. setTextContent then reselects the views from the stored type.
        this.mPaperType = paperType;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
        // Devices whose name is not supported keep their old type. Only preferences change.
        if (devInfo != null && PrintManager2.getInstance().isSupportedModel(devInfo.getName())) {
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPrinterPaperType(mPaperType);
            PrintManager2.getInstance().setPreviewPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        // The deferred refresh re-reads the preference written above.
        setTextContent();
    }

    /**
     * 保存纸张类型并同步到当前设备，然后刷新更多设置文字
     */
    private void setPaperType7(int paperType) {
        // Same persistence and device sync as setPaperType6, but only the summary text is
        // refreshed. The print button uses it.
        this.mPaperType = paperType;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isSupportedModel(devInfo.getName())) {
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPrinterPaperType(mPaperType);
            PrintManager2.getInstance().setPreviewPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }
        // The label can be unbound after destroy.
        if (mTvMoreSettings != null) {
            setMoreSettingsContent();
        }
    }

    /**
     * Chooses between the A4 list and the actual-length roll list from isPhysicalLength and
     * mPaperType.
     */
    private void setPrintContent() {
        // A4 length always shows the A4 list, whatever the paper type.
        if (isPhysicalLength) {
            if (mPaperType == 2) {//A4纸
                mRcyData.setVisibility(View.VISIBLE);
                mRcyDataRollPaper.setVisibility(View.GONE);
            } else if (mPaperType == 1 || mPaperType == 3 || mPaperType == 4) { //折叠纸
                mRcyData.setVisibility(View.VISIBLE);
                mRcyDataRollPaper.setVisibility(View.GONE);
            } else {//卷纸
                // Roll strips are built lazily, the first time physical length is used with roll
                // paper.
                if (mRollPaperBitmapList == null || mRollPaperBitmapList.size() == 0) {
                    showLoading(false);
                    if (mRollPaperBitmapList == null) {
                        mRollPaperBitmapList = new ArrayList<>();
                    }
                    mRollPaperBitmapList.clear();
                    canvasPhysicalBitmap();
                } else {
                    mRcyData.setVisibility(View.GONE);
                    mRcyDataRollPaper.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A4 length uses A4 pages for every paper type.
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the page queue and opens the print popup. On show, the popup either starts the
     * Wi-Fi upload chain or sets the printer density and prints the first page. Its button
     * positions restart, continue, cancel or hide the job.
     */
    private void showPrintDialog(boolean isSinglePagePrint) {
        //清除掉
        mPrintPages.clear();
        // Pages 1 to 3 with 2 copies give the queue [0,1,2,0,1,2], and mSumPage is 6.
        List<String> tempList = new ArrayList<>();
        for (int i = mStartPage - 1; i < mEndPage; i++) {
            tempList.add(String.valueOf(i));
        }
        // mSumPage is written inside the loop, and its final value is the total queue length.
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(tempList);
            mSumPage = mPrintPages.size();
        }
        //回调 取消 打印
        mCustomA4PrintPopup = new CustomA4PrintPopup(this, isSinglePagePrint, mSumPage, pagerW, pagerH, isPhysicalLength, new OnCustomItemClickListener() {
            // Positions are separate ifs. -300 and -200 match none of the later branches.
            @Override
            public void onCustomItemClick(int position) {
                // -300 asks for confirmation before the Wi-Fi job is abandoned.
                if (position == -300) {
                    //关闭wifi打印弹框
                    invokeAlertWifiPrintClosePop(A4PrintImageListPreviewActivity.this);
                }
                // -200 starts Wi-Fi status polling.
                if (position == -200) {
                    getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(1);
                }
                // -1 cancels: flags reset and the queue and byte list cleared.
                if (position == -1) {
                    // Machine types 1, 3 and 4 also store a cancel flag in preferences.
                    if (getMachineType(A4PrintImageListPreviewActivity.this) == 1 || getMachineType(A4PrintImageListPreviewActivity.this) == 3 || getMachineType(A4PrintImageListPreviewActivity.this) == 4) {
                        //点击取消打印
                        PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    // A cancel also clears the handling flags so the next job starts clean.
                    setIsDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this)!=null){
                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                } else if (position == 0) {
                    // 0 prints again: the queue is rebuilt from the range and copies, and the
                    // first page is printed.
                    setIsDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    //收集数据  点击按钮 再次-打印
                    AnalyticsTracker.getInstance().onEvent(A4PrintImageListPreviewActivity.this, "a4_click_preview_again_print", "打印预览-再次-打印");
                    //清除掉
                    getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    // Same queue rebuild as above, through the static accessors.
                    List<String> tempList = new ArrayList<>();
                    for (int i = getStartPage(A4PrintImageListPreviewActivity.this) - 1; i < getEndPage(A4PrintImageListPreviewActivity.this); i++) {
                        tempList.add(String.valueOf(i));
                    }
                    for (int i = 0; i < getCopiesNum(A4PrintImageListPreviewActivity.this); i++) {
                        getPrintPages(A4PrintImageListPreviewActivity.this).addAll(tempList);
                        setSumPage(A4PrintImageListPreviewActivity.this, getPrintPages(A4PrintImageListPreviewActivity.this).size());
                    }
                    // Dismiss is hidden while the job runs. update(0) resets the popup's progress.
                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();
                    onDocPrintComplete();
                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(0);
                } else if (position == 1) {
                    // 1 only hides the popup. The queue stays.
                    setIsDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    //clear flag
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    //隐藏弹框
                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                } else if (position == 2) {
                    // 2 continues the job after a pause, such as a paper change or a finished roll
                    // page.
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    // The paper type is reloaded, because the user may have changed the paper.
                    setPaperType(A4PrintImageListPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    // While a problem is being handled on machine type 0, continuing is refused
                    // and the button shows the in-progress state.
                    if (getIsDealProgressing(A4PrintImageListPreviewActivity.this) && getMachineType(A4PrintImageListPreviewActivity.this) == 0) {
                        //查看进度 进行中 不能点击再次打印
                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        // With nothing left in the queue the tap does nothing.
                        if (getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                            //先隐藏确认页面 显示打印中
                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();
                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(getPrintPages(A4PrintImageListPreviewActivity.this).size());
                            // Pro devices wait 3.5 s and query the printer before continuing.
                            // Other devices continue at once.
                            if (PrintManager2.getInstance().isProDevice()) {
                                //延迟3.5秒后查询打印机状态
                                ThreadUtils.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //检测打印机状态
                                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                            @Override
                                            public void onPrintStatus(boolean success) {
                                                // A true status shows the status popup. Closing it
                                                // ends the job. A false status continues printing.
                                                if (success) {
                                                    if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                                        if (getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintImageListPreviewActivity.this) - getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                                        }
                                                    }
                                                    CustomA4WifiStatusPopup customA4wifiStatus = new CustomA4WifiStatusPopup(A4PrintImageListPreviewActivity.this);
                                                    new PopupFactory.PopupBuilder(A4PrintImageListPreviewActivity.this)
                                                            .setPopupCallback(new PopupDismissListener() {
                                                                @Override
                                                                public void onDismiss(BasePopupView popupView) {
                                                                    super.onDismiss(popupView);
                                                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                                                    }
                                                                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this)!=null){
                                                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                                    }
                                                                    setIsDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                                    setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                                    if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                                                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                                    }
                                                                    getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                                                }
                                                            })
                                                            .dismissOnTouchOutside(false)
                                                            .dismissOnBackPressed(false)
                                                            .enableDrag(false)
                                                            .asCustom(customA4wifiStatus)
                                                            .show();
                                                } else {
                                                    // False status: the next page is printed.
                                                    onDocPrintComplete();
                                                }
                                            }
                                        });
                                    }
                                }, 3500);

                            } else {
                                // Non-pro devices continue printing at once.
                                onDocPrintComplete();
                            }
                        }
                    }
                } else if (position == 10010) {
                    // 10010 continues a torn roll job. The paper type is reloaded and, unless a
                    // problem is being handled, the next page is printed.
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    setPaperType(A4PrintImageListPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    if (getIsDealProgressing(A4PrintImageListPreviewActivity.this) && getMachineType(A4PrintImageListPreviewActivity.this) == 0) {
                        //查看进度 进行中 不能点击再次打印
                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        // An empty queue leaves the popup unchanged.
                        if (getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(getPrintPages(A4PrintImageListPreviewActivity.this).size());
                            onDocPrintComplete();
                        }
                    }
                }

            }
        });

        // The popup cannot be closed by back, outside taps or dragging, so jobs end only through
        // its buttons or callbacks.
        new PopupFactory.PopupBuilder(A4PrintImageListPreviewActivity.this)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            // Every dismissal stops Wi-Fi status polling.
                            getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        // Any overheat state left from an earlier job is cleared when the popup
                        // opens.
                        if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null) {
                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setOverHeat(false);
                        }
                        // Wi-Fi: the low-power flag, upload lists, URL builder and counters are
                        // reset before uploading starts.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this)) {
                            PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "STATUS_LOW_POWER", false);
                            //清空缓存数据
                            setSrcUrl(A4PrintImageListPreviewActivity.this, new StringBuilder());
                            setPrintFileList(A4PrintImageListPreviewActivity.this, new ArrayList<>());
                            setFileInfoList(A4PrintImageListPreviewActivity.this, new ArrayList<>());
                            setCreateBusinessNum(A4PrintImageListPreviewActivity.this, 0);
                            setWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this, 0);
                            // Starts the per-page upload chain. The first page is sent only after
                            // the business number is created.
                            onCreateBusinessNum();
                        } else {
                            // Direct printing sets the density first. The first page is printed
                            // only after the printer confirms it.
                            PrintManager2.getInstance().setThickness(getDensityType(A4PrintImageListPreviewActivity.this), new OnSetThicknessListener() {
                                @Override
                                public void onSetThickness(boolean success, int data) {
                                    // A failed density write closes the popup and reports a print
                                    // failure.
                                    if (success) {
                                        onDocPrintComplete();
                                    } else {
                                        if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null) {
                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                        }
                                        showToast("打印失败");
                                        disLoading();
                                        setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                    }
                                }
                            });
                        }
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(mCustomA4PrintPopup)
                .show();
    }

    /**
     * Total queue length when the job was built.
     */
    public static int getSumPage(A4PrintImageListPreviewActivity activity) {
        return activity.mSumPage;
    }

    /**
     * 是否需要分切打印
     */
    public static boolean isTearPaperPrint(A4PrintImageListPreviewActivity activity) {
        return activity.mTearPaperPrint;
    }

    public static int getWifiPrintCopiesNum(A4PrintImageListPreviewActivity activity) {
        return activity.mWifiPrintCopiesNum;
    }

    public static WifiPrintHandler getWifiPrintHandler(A4PrintImageListPreviewActivity activity) {
        return activity.mWifiPrintHandler;
    }

    public static List<byte[]> getWifiPrintList(A4PrintImageListPreviewActivity activity) {
        return activity.mWifiPrintList;
    }

    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4PrintImageListPreviewActivity activity) {
        return activity.paperErrorTipPopup;
    }

    /**
     * Writes the same field as setDealProgressing and resetPrintSession.
     */
    public static void setIsDealProgressing(A4PrintImageListPreviewActivity activity, boolean isDealProgressing) {
        activity.isDealProgressing = isDealProgressing;
    }

    /**
     * Reads the launch extras and stored settings, selects paper, mode, length and density views,
     * sets up both lists, then builds the A4 pages. Some selections go through performClick, so
     * the paper click handlers also persist the type and sync the device.
     */
    @Override
    public void initData()
    {
        // Created before any callback that might send it messages.
        mWifiPrintHandler = new WifiPrintHandler(this);
        mWifiPrintList = new ArrayList<>();
        Intent intent = getIntent();

        //再次打印标记，默认不是
        isAgainPrint = getIntent().getBooleanExtra("A4_AGAIN_PRINT", false);

        // Non-null only when reprinting from history. saveHistory then replaces that record.
        mCacheRecordBean = (CacheRecordBean) intent.getSerializableExtra("a4_print_cache_record_bean");

        // Tab type defaults to 1 and range to 0 when the extras are absent.
        mFileTabType = getIntent().getIntExtra("a4_print_file_tab_type", 1);
        mFileType = getIntent().getStringExtra("a4_print_file_type");
        mFileName = getIntent().getStringExtra("a4_print_file_name");

        mRange = getIntent().getIntExtra("box_print_range", 0);
        // Orientation 2 has no physical-length option.
        mOrientation = getIntent().getIntExtra("box_print_orientation", 0);
        if (mOrientation == 2)
        {
            mTvPhysicalLength.setVisibility(View.GONE);
        }

        try
        {
            // The image list comes from a preference rather than the intent. A parse error leaves
            // mPathList null.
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

        // Piece type defaults to 0.
        mPieceType = getIntent().getIntExtra("A4_PRINT_QUESTION_PIECE_TYPE", 0);

        // 打印纸类型
        mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0,
                PrintManager2.getInstance().isB3Device(),
                PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

        // Device info from the print manager. It may be null when nothing is connected.
        curConnect = PrintManager2.getInstance().getDevInfo();

        // 模块号 默认= -1
        if (getIntent() != null)
        {
            // getIntent is non-null inside an activity, so this block always runs.
            mEditModel = getIntent().getIntExtra("editModel", -1);
            // The print mode is stored per module. Modules without a stored value use
            // isNotExcludedType.
            mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel,
                    CommonUtils.getInstance().isNotExcludedType(mEditModel));//每个模块对应打印模式
        }

        // The adapter starts empty. canvasBitmap fills it after layout.
        mAdapter = new A4PrintImageListAdapter(this, null);

        // Module 53 hides the physical-length option.
        if (mEditModel == 53)
        {
            mTvPhysicalLength.setVisibility(View.GONE);
        }

        // Text mode selects and bolds the text view. Picture mode does the same for the picture
        // view.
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
            // P85, P90 and B3 devices show a single fixed paper label instead of the selectors.
            // P85 and P90 also select paged paper by click.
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
            // Other devices pick the view for the stored type.
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            // Each click runs the matching paper handler, which persists the type and syncs the
            // device.
            if (mPaperType == 1)
            {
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
                // Type 2, or 4 without an A40 device, becomes roll paper.
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(View.VISIBLE);
            }
        }

        // These devices hide the roll-paper option.
        if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device())
        {
            mTvRollPaper.setVisibility(View.GONE);
        }

        // The connected device and the print manager caches are given the chosen type.
        if (curConnect != null)
        {
            curConnect.setA9576(mPaperType);
            PrintManager2.getInstance().setChromaPaperType(mPaperType);
            PrintManager2.getInstance().setCachedPaperType(mPaperType);

            DeviceStore.updateDeviceA9576(this, curConnect);
        }

        // Shows or hides the two-sided option for the connected device.
        updataSetPaperView();

        isPhysicalLength = false;//默认A4长度

        // A4 length is shown as selected and bold. The paper clicks above ran while the field
        // still held its initial value true.
        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

        // 浓度
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "46", 1);

        // The density click runs 200 ms later. The null checks skip it if the views are unbound by
        // then.
        ThreadUtils.runDelayed(new Runnable()
        {
            @Override
            public void run()
            {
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

        // Summary text for the collapsed panel.
        setMoreSettingsContent();

        // isPhysicalLength was set false just above, so this always picks the A4 list.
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

        // Both lists use vertical linear layouts.
        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        mRcyData.setAdapter(mAdapter); //用来展示照片预览

        // The roll adapter starts empty. canvasPhysicalBitmap or canvasBitmap2 fills it.
        mRollPaperAdapter = new A4PrintRollPaperAdapter(this, null);
        mRcyDataRollPaper.setLayoutManager(new LinearLayoutManager(this));
        mRcyDataRollPaper.setAdapter(mRollPaperAdapter); //用来展示照片预览

        // All three page lists are replaced with empty lists before canvasBitmap runs.
        mRollPaperBitmapList = new ArrayList<>();
        mBitmapList = new ArrayList<>();
        mShowBitmapList = new ArrayList<>();

        // canvasBitmap hides the loading view after the last image.
        showLoading(false);

        // The A4 pages are built after mRlBox is laid out.
        canvasBitmap();

        // The channel is created once and reused by every history refresh.
        if (mMethodChannel == null)
        {
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }

        // Shows the fold-paper row only for devices that support it.
        setFoldPaperText();

        //WiFi 设备在线且未连接蓝牙设备时，提示当前纸张类型
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && PrintManager2.getInstance().getDevInfo() == null)
        {
            // With only a Wi-Fi device, a toast names the current paper type using the same labels
            // as the settings summary.
            ToastUtils.show(String.format("当前纸张类型为【%s】，需要修改点击这里", mPaperType == 0 ? "卷纸" : mPaperType == 1 || mPaperType == 3 ? "黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸"));
        }
    }

    /**
     * Only the header's back action needs a listener. The other views use ButterKnife click
     * bindings.
     */
    @Override
    public void initListener()
    {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    /**
     * Binds views, sets the status bar, registers for EventBus events and keeps the screen on
     * while the screen is open.
     */
    @Override
    public void initView()
    {
        // The unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        // The title bar is fitted under the status bar, with dark status icons.
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Unregistered in onDestroy. onEvent receives connection, status and progress events.
        IEventBus.register(this);

        //打印的时候不锁屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //是否双面打印,默认为 false
        PreferenceStore.putBoolean(this, "is_twosided_print", false);
    }

    /**
     * Reports a Wi-Fi client error and closes the print popup. The queue is left as it is.
     */
    @Override
    public void onA4WifiErrorCallback(String errorMsg)
    {
        try
        {
            // An empty message is shown as a generic print failure.
            showToast(TextUtils.isEmpty(errorMsg) ? "打印失败" : errorMsg);
            if (mCustomA4PrintPopup != null)
                mCustomA4PrintPopup.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A successful return from request 10001 refreshes the paper views for the new connection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, or a cancelled result, are ignored.
        if (requestCode == 10001 && resultCode == RESULT_OK)
        {
            Logger2.info("来自正常连接");

            dealConnectedView();
        }
    }

    /**
     * Uploads one queued page per call for Wi-Fi printing, using mCreateBusinessNum as the queue
     * position. After one copy's pages are uploaded, the byte and file lists are repeated per copy
     * and the business number is requested. For pages 1 to 3 and 2 copies, three uploads give
     * lists of six.
     */
    public synchronized void onCreateBusinessNum()
    {
        Logger2.debug("******************* onCreateBusinessNum *******************");
        // An empty queue closes the popup instead.
        if (mPrintPages.size() > 0)
        {
            try
            {
                // The upload position indexes the queue, so earlier copies of a page are not
                // uploaded again.
                Bitmap temp;
                // Same list choice as printing: A4 copies unless physical length is used with roll
                // paper.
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
                // Processing is asynchronous. Upload happens in the listener.
                BitmapProcessor.processBitmap(temp, false, new OpenCVUtils.OnGetBitmapListener()
                {
                    @Override
                    public void onGetBitmap(Bitmap bitmap)
                    {
                        if (bitmap != null && !bitmap.isRecycled())
                        {
                            // Only a Wi-Fi device triggers an upload. Otherwise the processed page
                            // is dropped.
                            if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this))
                            {
                                // Multi-page roll jobs pass the page through applyNoTransform, as
                                // the send path does.
                                if (getPaperType(
                                        A4PrintImageListPreviewActivity.this) == 0
                                        && getPrintPages(A4PrintImageListPreviewActivity.this).size() != 1)
                                {
                                    bitmap = ImageUtils.applyNoTransform(A4PrintImageListPreviewActivity.this,
                                            bitmap, bitmap.getWidth(), bitmap.getHeight());
                                }

                                // Each page is written to its own timestamp-named file before
                                // upload.
                                File printFile = TempFileUtils.createA4WifiTxtFile(String.valueOf(System.currentTimeMillis()));
                                // The same compressed bytes are uploaded and kept for the size
                                // field of the send beans.
                                byte[] send = BitmapCompressor.getInstance().compressToBytes(bitmap);
                                // 将bitmap 保存到文件
                                if (TempFileUtils.writeBytesToFile(printFile.getPath(), send))
                                {
                                    // The effectively-final copy is needed by the upload callback.
                                    Bitmap finalBitmap = bitmap;
                                    new ServerApi(A4PrintImageListPreviewActivity.this).uploadFile(
                                            "a4_wifi",
                                            printFile.getPath(), new OnUploadFileListener()
                                            {
                                                @Override
                                                public void onUploadFile(boolean success,
                                                                         UploadFileInfo uploadFileInfo)
                                                {
                                                    // A success needs a non-empty URI. Anything else
                                                    // ends the job with a failure toast.
                                                    if (success && uploadFileInfo != null
                                                            && !TextUtils.isEmpty(uploadFileInfo.getUri()))
                                                    {
                                                        // 记录已上传的文件
                                                        getUploadInfoList(A4PrintImageListPreviewActivity.this).add(uploadFileInfo);
                                                        // The counter grows before the completion check, so
                                                        // after the third upload it reads 3.
                                                        setCreateBusinessNum(A4PrintImageListPreviewActivity.this,
                                                                getCreateBusinessNum(A4PrintImageListPreviewActivity.this) + 1);

                                                        // File, bytes and URL are recorded in upload order.
                                                        getPrintFileList(A4PrintImageListPreviewActivity.this).add(printFile);
                                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).add(send);
                                                        // URIs are joined with commas, e.g. "a" then "a,b".
                                                        if (!getSrcUrl(A4PrintImageListPreviewActivity.this).toString().isEmpty())
                                                        {
                                                            getSrcUrl(A4PrintImageListPreviewActivity.this).append(",");
                                                        }
                                                        getSrcUrl(A4PrintImageListPreviewActivity.this).append(uploadFileInfo.getUri());

                                                        // 文件全部上传才执行上传信息到服务器
                                                        if (getCreateBusinessNum(A4PrintImageListPreviewActivity.this) == getEndPage(A4PrintImageListPreviewActivity.this) - getStartPage(A4PrintImageListPreviewActivity.this) + 1)
                                                        {
                                                            // Completion compares the count with the range
                                                            // length (end - start + 1), not the queue length, so
                                                            // only the first copy is uploaded.
                                                            List<byte[]> mTempWifiPrintList = new ArrayList<>();
                                                            List<File> mTempFileList = new ArrayList<>();

                                                            // Repeats the uploaded files and bytes once per
                                                            // copy, so each queue entry has a matching entry.
                                                            for (int i = 0; i < getCopiesNum(A4PrintImageListPreviewActivity.this); i++)
                                                            {
                                                                mTempWifiPrintList.addAll(getWifiPrintList(A4PrintImageListPreviewActivity.this));
                                                                mTempFileList.addAll(getPrintFileList(A4PrintImageListPreviewActivity.this));
                                                            }
                                                            // The original lists are cleared and refilled with
                                                            // the repeated ones.
                                                            getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                            getWifiPrintList(A4PrintImageListPreviewActivity.this).addAll(mTempWifiPrintList);

                                                            getPrintFileList(A4PrintImageListPreviewActivity.this).clear();
                                                            getPrintFileList(A4PrintImageListPreviewActivity.this).addAll(mTempFileList);

                                                            // The business number request carries density,
                                                            // copies, paper mode, user id, file name, print
                                                            // mode, serial number, source URLs and range.
                                                            CreateBusinessNumBean bean = new CreateBusinessNumBean();
                                                            // 浓度
                                                            //app端，0代表薄、1代表中、2代表浓
                                                            bean.setConcentration(getDensityType(A4PrintImageListPreviewActivity.this) * 2 + 1);
                                                            // Copies are sent here, which is why only one copy's
                                                            // pages were uploaded.
                                                            bean.setCopies(getCopiesNum(A4PrintImageListPreviewActivity.this));
                                                            bean.setPaperType(PrinterHelper.getInstance().convertPrintMode(getPaperType(A4PrintImageListPreviewActivity.this)));
                                                            bean.setPp(String.valueOf(UserManager.getInstance().getPpId()));
                                                            bean.setPrintFileName(uploadFileInfo.getName());
                                                            bean.setPrintMode(isTextPrint(A4PrintImageListPreviewActivity.this)
                                                                    ? 1//文本
                                                                    : 2);//图文
                                                            // The serial number comes from the Wi-Fi device
                                                            // record in preferences.
                                                            bean.setSerialNo(PreferenceStore.getObjectAs(
                                                                    A4PrintImageListPreviewActivity.this,
                                                                    "KEY_A4_WIFI_DEVICE_INFO",
                                                                    DevInfo.class).getSn());
                                                            // The comma-joined URLs of every uploaded page.
                                                            bean.setSrcUrl(getSrcUrl(A4PrintImageListPreviewActivity.this).toString());
                                                            bean.setStartPage(getStartPage(A4PrintImageListPreviewActivity.this));
                                                            bean.setEndPage(getEndPage(A4PrintImageListPreviewActivity.this));

                                                            // The reply arrives in onCreateBusinessNumCallback.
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
                                                            // upload ends the job with an error, and no later page is sent.
                                                            onCreateBusinessNum(); //递归
                                                        }
                                                    }
                                                    else
                                                    {
                                                        // A failed upload closes the popup. Pages not yet
                                                        // uploaded are not sent.
                                                        Logger2.info("上传文件失败");
                                                        showToast("打印失败");
                                                        if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null)
                                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                    }
                                                }

                                                @Override
                                                public void onUploadProgress(long total,
                                                                             long curSize)
                                                {
                                                    // Logs the percentage, e.g. 512 of 2048 bytes logs
                                                    // 25.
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
                                    // A failed local write is only logged. The chain stops without
                                    // closing the popup.
                                    Logger2.info("文件写入本地失败");
                                }
                            }
                        }
                        else
                        {
                            // A null or recycled processed page is logged, and the chain stops.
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
            // Called with an empty queue, e.g. after a cancel, the popup is closed.
            mCustomA4PrintPopup.dismiss();
        }
    }

    /**
     * The business number reply. On success the entity is kept, history is saved and the first
     * page is printed; a null entity ends the job with a network error toast.
     */
    @Override
    public void onCreateBusinessNumCallback(Bitmap pic, byte[] pic2, CreateBusinessNumEntity entity)
    {
        try
        {
            // A null entity means the request failed.
            if (entity != null)
            {
                mCreateBusinessNumEntityList.add(entity);

                // Saved after the entity is added, so the record stores its serial number.
                saveHistory();

                // The page sends start from the head of the queue.
                onDocPrintComplete();
            }
            else
            {
                // The network error closes the popup, and the queue stays as it is.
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

    /**
     * Restores screen timeout, resets the shared Utils state, unbinds views, leaves EventBus and
     * recycles the print and roll page bitmaps.
     */
    @Override
    public void onDestroy() {
        // Removes the keep-screen-on flag that initView added.
        super.onDestroy();
        //恢复本页面的自动灭屏
        A4PrintImageListPreviewActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // A failing reset is only logged, so the rest of the cleanup still runs.
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Unregistering stops events reaching this destroyed activity.
        IEventBus.unRegister(this);

        // Only the print copies and roll strips are recycled. The preview list is left to the
        // adapter.
        for (Bitmap bitmap : mBitmapList) {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        for (Bitmap bitmap : mRollPaperBitmapList) {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }


    /**
     * Prints the next queued page. On pro devices the first page of a job waits for a status
     * query, and a true answer shows the status popup instead of printing. Module 53 uses the note
     * path; other modules use the photo path. An empty queue closes the popup.
     */
    public synchronized void onDocPrintComplete() {
        Logger2.debug("******************* onDocPrintComplete *******************");
        // The queue is the single source of remaining work. Callers re-enter here after each page.
        if (mPrintPages.size() > 0) {

            //首次打印时先检测打印机状态
            if (isFirst && PrintManager2.getInstance().isProDevice()) {
                // Pro devices check status before the first page. Later pages skip the query.
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isReady) {
                        // A true answer stops the job and shows the status popup. Closing it
                        // clears the queue and stops polling.
                        if (isReady) {
                            if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null) {
                                if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                    //更新缺纸提示状态
                                    if (getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setOutPaperTypeHint(mSumPage - getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                    }
                                }
                            }
                            //弹出提示框进行Wifi状态检测切换
                            CustomA4WifiStatusPopup popup = new CustomA4WifiStatusPopup(A4PrintImageListPreviewActivity.this);
                            // The popup is modal and kept after dismiss.
                            new Popups.PopupBuilder(A4PrintImageListPreviewActivity.this).setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                    }
                                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                    }
                                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                    setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                    if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null) {
                                        if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                        }
                                    }
                                    getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                }
                            }).dismissOnBackPressed(false).dismissOnTouchOutside(false).destroyOnDismiss(false)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            // A false answer prints the head page through the path for this
                            // module.
                            if (mEditModel == 53) {
                                onDealA4NotePrintContent();
                            } else {//拍照打印
                                onDealPrintContent();
                            }
                        }
                    }
                });
            } else {
                // Non-pro devices, and pages after the first, print at once.
                if (mEditModel == 53) {
                    onDealA4NotePrintContent();
                } else {//拍照打印
                    onDealPrintContent();
                }
            }


        } else {//打印完成
            // Empty queue: the job is done and the popup is closed.
            mCustomA4PrintPopup.dismiss();
        }
    }

    /**
     * The header back button closes the screen. onDestroy then cleans up.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    //接收Connect结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Runs on the main thread. Each event id has its own branch, and unknown ids are ignored.
        if ("EVENT_CONNECT_RESULT".equals(entity.getId())) {
            ConnectResult connectResult = (ConnectResult) entity.getData();
            if (connectResult != null) {
                // Only successful connections started from the home screen refresh the views here.
                // Manual connects arrive through onActivityResult.
                if (connectResult.isConnectSuccess() && connectResult.isFromHome()) {
                    Logger2.print("来自自动连接");
                    dealConnectedView();
                }
            }
        } else if ("EVENT_DEV_STATUS".equals(entity.getId())) {
            // The status code is read as an int.
            int state = (int) entity.getData();
            //设备状态：1开盖|2缺纸|3过热|7正常工作
            if (state == 7) {
                // Normal work only clears the cover flag.
                isOpenCover = false;
            } else if (state == 1) {
                // Cover open while printing ends the print job after 800 ms. When not printing, an
                // existing popup shows the continue buttons, or closes if nothing is queued.
                isOpenCover = true;
                if (isPrinting) {

                    if (mCustomA4PrintPopup != null) {
                        mCustomA4PrintPopup.isShow();
                    }
                    // The job is ended through the print manager after the delay.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrintManager2.getInstance().finishPrintJob();
                        }
                    }, 800);
                } else if (mCustomA4PrintPopup != null) {
                    // This branch runs only once the print popup has been created.
                    if (!mPrintPages.isEmpty()) {
                        // With pages left, the user can continue after closing the cover.
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(false);
                        mCustomA4PrintPopup.showDismiss();
                    } else {
                        // With nothing queued, the popup closes and loading is hidden.
                        mCustomA4PrintPopup.dismiss();
                        disLoading();
                    }
                }
                // Every cover-open event marks the manager as not printing.
                PrintManager2.getInstance().setPrinting(false);
            } else if (state == 2) {
                Logger2.debug("******************* STATUS_OUT_PAPER *******************");
                // Out of paper stops printing. The type is reloaded to decide between roll
                // handling and the other paper types.
                isOutPaper = true;
                isPrinting = false;
                // Concatenating the int 47 gives the same key text as "47".
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                Logger2.debug("******************* 缺纸mPrintPagesSize *******************" +
                        " mPaperType = " + mPaperType + "，printPagesSize = " + mPrintPages.size());
                // Roll paper is handled by dealRollPaperOutPaper, which also resets the handling
                // flag after 1 s.
                if (mPaperType == 0) {
                    dealRollPaperOutPaper();
                } else {
                    // Other paper: with pages left, the hint shows pages done and the status
                    // dialog opens. With none, the dialog opens and the popup closes.
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        if (!mPrintPages.isEmpty()) {
                            // E.g. a sum of 4 with 1 left shows 3.
                            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                            if (isOutPaper)
                                showStatusDialog(2, null);
                        } else {
                            if (isOutPaper)
                                showStatusDialog(2, null);
                            mCustomA4PrintPopup.dismiss();
                        }
                    }
                }

            } else if (state == 3) {
                // Overheat only sets the popup's warning while the popup is visible.
                if (mCustomA4PrintPopup != null) {
                    if (mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.setOverHeat(true);
                    }
                }
            }
        } else if (entity.getId().equals("EVENT_OFFICE_FINISH_LOADING")) {
            // Hides the loading view when office loading finishes.
            disLoading();
        } else if (entity.getId().equals("EVENT_SHOW_CLOSE")) {
            // Shows the popup's close control on request.
            if (mCustomA4PrintPopup != null) {
                if (mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.showDismiss();
                }
            }
        } else if (entity.getId().equals("EVENT_PRINT_PROGRESS")) {
            // Progress events drive the job forward one page at a time.
            PrintPorgress print = (PrintPorgress) entity.getData();
            // A missing payload is ignored.
            if (print == null) return;
            Logger2.debug("Progress:" + print.getProgress());
            //是否已是最后一页
            boolean isLastPage = print.getCount() == 0;
            //当前打印进度
            float rate = print.getProgress() / 100f;
            // Progress is rated as progress / 100, e.g. 45 becomes 0.45. It is dropped when no
            // popup exists.
            if (mCustomA4PrintPopup == null) {
                return;
            }
            //设置文件打印进度
            mCustomA4PrintPopup.setProgress(rate);
            //读取当前纸张类型
            mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

            // 热敏打印纸
            if (mPaperType == 0) {
                // Roll paper passes whether this was the last page (count 0) together with the
                // progress.
                doRollPaperNext(isLastPage, print);
            } else {
                // Other paper advances only on the final event at 100 %.
                if (isLastPage && print.getProgress() == 100) {
                    //隐藏过热提示
                    if (mCustomA4PrintPopup != null) {
                        if (mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.setOverHeat(false);
                        }
                    }
                    // Printing stops here and restarts when the next page is sent.
                    isPrinting = false;
                    // With pages left, the next page is attempted after the delay described above.
                    // With none, the job finishes.
                    if (!mPrintPages.isEmpty()) {

                        // The next page starts after 1000 ms, and only if the paper is neither out
                        // nor being dealt with. P90, P91 and P93 devices wait a further second
                        // before the next page. When paper is out or being
                        // dealt with, both the out-of-paper and cover flags are cleared 800 ms
                        // later.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isOutPaper(A4PrintImageListPreviewActivity.this) && !isPaperDealing(A4PrintImageListPreviewActivity.this)) {
                                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();
                                    if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device()) {
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onDocPrintComplete();
                                            }
                                        }, 1000);
                                    } else {
                                        onDocPrintComplete();
                                    }
                                }

                                if (isOutPaper(A4PrintImageListPreviewActivity.this) || isPaperDealing(A4PrintImageListPreviewActivity.this)) {
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                                            setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                                        }
                                    }, 800);
                                }

                            }
                        }, 1000);

                    } else {
                        // Queue empty: completion popup, print popup closed, and the machine type
                        // 3 task is reported.
                        dealPrintFinish();
                        mCustomA4PrintPopup.dismiss();
                        // Reports "printe_original" if that flag is set and clears it; otherwise
                        // reports "printe_doc".
                        if (AppHelper.getMachineType(this) == 3) {
                            boolean printe_original = PreferenceStore.getBoolean(this, "printe_original", false);
                            new UserApi(this).doTaskSilently(printe_original ? "printe_original" : "printe_doc", "");
                            if (printe_original) {
                                PreferenceStore.putBoolean(this, "printe_original", false);
                            }
                        }
                    }
                }
            }
        } else if (entity.getId().equals("EVENT_CONNECT_FAILED")) {
            // A failed connection hides loading and closes the screen.
            disLoading();
            finish();
        } else if (entity.getId().equals("EVENT_START_OR_STOPSEND")) {
            // "0x01" starts a data transfer: the print popup closes, the transfer popup shows and
            // the job ends. "0x02" closes the transfer popup and resets the printing state.
            String status = (String) entity.getData();
            // The payload is compared as a string.
            if ("0x01".equals(status)) {
                if (mCustomA4PrintPopup != null) {
                    if (mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.dismiss();
                    }
                }
                // The transfer popup is built once and reused.
                if (mA4DealDataPopup == null) {
                    CustomA4DealDataPopup customA4DealDataPopup = new CustomA4DealDataPopup(this);
                    mA4DealDataPopup = (CustomA4DealDataPopup) new Popups.PopupBuilder(this).dismissOnBackPressed(false).destroyOnDismiss(false).asCustom(customA4DealDataPopup);
                }
                //如果连接A4WiFi成功则进行打印传输提示消失
                boolean wifiDeviceOnline = PrinterHelper.getInstance().isWifiDeviceOnline(this);
                // With a Wi-Fi device online, the transfer popup closes itself after 3 s.
                if (wifiDeviceOnline) {
                    mA4DealDataPopup.delayDismiss(3000);
                }
                // Shown only if not already visible, so repeated 0x01 events do not stack.
                if (!mA4DealDataPopup.isShow())
                    mA4DealDataPopup.show();
                // Ends the current print job while data is transferred.
                PrintManager2.getInstance().finishPrintJob();
            } else if ("0x02".equals(status)) {
                // The popup may never have been created if no 0x01 arrived first.
                if (mA4DealDataPopup != null)
                    mA4DealDataPopup.dismiss();
                //重置打印状态
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (entity.getId().equals("EVENT_PAPER_ERROR")) {
            // A paper error names the wrong type and offers a retry. The payload is the type the
            // printer reported.
            Integer paperType = (Integer) entity.getData();
            //特殊机型只刷新文本内容
            if (PrintManager2.getInstance().isSpecialModel()) {
                // Special models refresh the lists and views only, with no toast or popup.
                setTextContent();
                return;
            }

            // Payload 0 is roll paper. Payload 1, or a current type of 3, is black-mark fold. 4 is
            // paged. Anything else is A4.
            String strPaperType = "A4纸";
            if (paperType.intValue() == 0) {
                strPaperType = "卷纸";
            } else {
                strPaperType = "A4纸";
                if (paperType.intValue() == 1 || mPaperType == 3) {
                    strPaperType = "黑标折叠纸";
                } else if (paperType.intValue() == 4) {
                    strPaperType = "分页纸";
                }
            }

            // Announces the type the printer switched to.
            ToastUtils.show(String.format("纸张类型已切换为%s", strPaperType));

            // Reloaded with getIntOr, which takes only the B3 flag.
            mPaperType = PreferenceStore.getIntOr(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device());
            // Device info decides which error flow applies.
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            // Three cases follow. A40 series devices with device info get the error tip with the
            // second-confirmation option. A9 and WelveVio A40 devices get the error tip without
            // it. All other devices get an inline hint.
            if (devInfo != null && PrintManager2.getInstance().isA40Series()) {
                // Used only while the print popup is open. Otherwise the event is ignored for A40
                // devices.
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    // With pages left, the popup shows the error and continue buttons and is then
                    // hidden with alpha 0 beneath the error tip.
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        // Alpha 0 keeps the popup in place but invisible, so it can be restored
                        // later.
                        mCustomA4PrintPopup.setAlpha(0);
                        // The tip's confirm either needs a second confirmation (index 4) or
                        // restores the popup and retries printing after 1 s. Cancel opens the
                        // warning popup.
                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(A4PrintImageListPreviewActivity.this, devInfo, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean confirmBtn, int index) {
                                //点击确认
                                if (confirmBtn) {
                                    // Index 4 opens a second confirmation before the retry.
                                    if (index == 4) {
                                        setCustomA40PaperErrorAgainTipPopup(A4PrintImageListPreviewActivity.this, new CustomA40PaperErrorAgainTipPopup(A4PrintImageListPreviewActivity.this, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(boolean confirmBtn) {
                                                if (confirmBtn) {
                                                    // Confirming clears the handling flag, closes the
                                                    // tip, restores the popup, refreshes the views at
                                                    // once and clicks print 1 s later.
                                                    resetPrintSession(A4PrintImageListPreviewActivity.this);
                                                    getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setAlpha(1);
                                                    // Passing false refreshes the views immediately
                                                    // rather than posting.
                                                    getTextContent(A4PrintImageListPreviewActivity.this, false);
                                                    // The 1 s delay gives the popup time to reappear
                                                    // before its print action runs.
                                                    ThreadUtils.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).clickPrint();
                                                        }
                                                    }, 1000);
                                                } else {
                                                    // Declining asks whether to keep the stored paper
                                                    // type.
                                                    invokeAlertWarningPop(A4PrintImageListPreviewActivity.this);
                                                }
                                            }
                                        }));
                                        new Popups.PopupBuilder(A4PrintImageListPreviewActivity.this)
                                                .dismissOnTouchOutside(false).dismissOnBackPressed(false).destroyOnDismiss(false)
                                                .asCustom(getCustomA40PaperErrorAgainTipPopup(A4PrintImageListPreviewActivity.this))
                                                .show();
                                    } else {
                                        // Any other index retries at once without the second
                                        // confirmation.
                                        getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setAlpha(1);
                                        getTextContent(A4PrintImageListPreviewActivity.this, false);
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).clickPrint();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    invokeAlertWarningPop(A4PrintImageListPreviewActivity.this);
                                }
                            }
                        });
                        // The tip is modal and kept after dismiss.
                        new Popups.PopupBuilder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).destroyOnDismiss(false).asCustom(paperErrorTipPopup).show();
                    } else {
                        // Nothing queued: the popup is closed and the views are refreshed.
                        mCustomA4PrintPopup.dismiss();
                        setTextContent();
                    }
                }
            } else if (PrintManager2.getInstance().isA9Device() || PrintManager2.getInstance().isWelveVioA40Device()) {
                // A9 devices and the other named A40 device get the same tip without the second
                // confirmation. With no popup open, only the views are refreshed.
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        mCustomA4PrintPopup.setAlpha(0);
                        // Confirming retries printing after 1 s, and cancelling opens the warning
                        // popup.
                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(A4PrintImageListPreviewActivity.this, devInfo, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean confirmBtn, int index) {
                                //点击确认
                                if (confirmBtn) {
                                    getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setAlpha(1);
                                    getTextContent(A4PrintImageListPreviewActivity.this, false);
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).clickPrint();
                                        }
                                    }, 1000);
                                } else {
                                    invokeAlertWarningPop(A4PrintImageListPreviewActivity.this);
                                }
                            }
                        });
                        new Popups.PopupBuilder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).destroyOnDismiss(false).asCustom(paperErrorTipPopup).show();
                    } else {
                        // Nothing queued: the views are refreshed and the popup is closed.
                        setTextContent();
                        mCustomA4PrintPopup.dismiss();
                    }
                } else {
                    // No popup open, so only the views are refreshed.
                    setTextContent();
                }
            } else {
                // All other devices refresh the views and show an inline hint with the stored type
                // in the popup.
                setTextContent();
                if (mCustomA4PrintPopup != null) {
                    if (mPrintPages.size() > 0) {
                        // With pages left, the hint names mPaperType and the continue buttons
                        // appear. With none, the popup closes.
                        mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                    } else {
                        mCustomA4PrintPopup.dismiss();
                    }
                }
            }
        }

    }


    /**
     * Passes each polled Wi-Fi status to Utils.handlePrintStatus, which calls back for each state.
     * A successful page waits 5 s, removes the head of the queue and then continues, pauses or
     * finishes the job. Errors, cancels and overheat clear the job and stop polling.
     */
    @Override
    public void onPrintStatusCallback(PrintStatusEntity printStatusEntity) {
        try {
            // The current cover state is passed along with the status entity.
            Utils.getInstance().handlePrintStatus(this, isOpenCover, printStatusEntity, new OnGetPrintStatusListener() {

                @Override
                public void onOutPaperCallback() {
                    // Out of paper clears only the queue, leaving the byte list, then closes the
                    // popup and stops polling.
                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }
                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintTimeoutCallback() {
                    // A timeout marks a service error in the popup and stops polling. The queue is
                    // kept.
                    A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setServiceError(true);
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onNotOnlineCallback() {
                    // Offline only shows a popup. The job state is left unchanged.
                    CustomA4wifiNotonLinePopup mNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintImageListPreviewActivity.this);
                    new PopupBuilder.Builder(A4PrintImageListPreviewActivity.this)
                            .dismissOnTouchOutside(false).asCustom(mNotonLinePopup).show();
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    // Only an open cover, not a closed one, ends the job.
                    if (isOpenCover) {
                        if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                            A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                        }
                        if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                            A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                        }
                        A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                        A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                        A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                        A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPrintSuccessCallback() {

                    try {
                        // Success is handled only while the popup is open.
                        if (A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null
                                && A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setServiceError(false);
                            // Polling stops until the next page is sent.
                            A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                            // After 5 s the paper type is reloaded and the printed page is removed
                            // from the queue.
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    A4PrintImageListPreviewActivity activity = A4PrintImageListPreviewActivity.this;
                                    // getPrintState and the tear-paper flag below both depend on
                                    // this reloaded value.
                                    A4PrintImageListPreviewActivity.setPaperType(activity, PreferenceStore.getIntWithFlags(activity, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                    // The head of the queue is the page the device just confirmed.
                                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null
                                            && !A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).isEmpty()) {
                                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).remove(0);
                                    }

                                    // Empty queue: machine type 3 reports "printe_doc", the
                                    // completion popup shows and the print popup closes.
                                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) == null
                                            || A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).isEmpty()) {
                                        // Only "printe_doc" is reported here, without the
                                        // original-photo check.
                                        if (AppHelper.getMachineType(A4PrintImageListPreviewActivity.this) == 3) {
                                            UserApi userApi = new UserApi(A4PrintImageListPreviewActivity.this);
                                            userApi.doTaskSilently("printe_doc", "");
                                        }
                                        A4PrintImageListPreviewActivity.invokeDealPrintFinish(A4PrintImageListPreviewActivity.this);
                                        if (A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null
                                                && A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                        }

                                    } else {
                                        // getPrintState returns mPaperType. Roll paper without
                                        // tearing continues automatically, roll paper with tearing
                                        // waits for the user, and other types continue
                                        // automatically.
                                        if (A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 0
                                                && !A4PrintImageListPreviewActivity.isTearPaperPrint(A4PrintImageListPreviewActivity.this)) {
                                            A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(true);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnAlpha(1f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(2);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).showDismiss();
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();

                                            // The next page is printed at once.
                                            A4PrintImageListPreviewActivity.this.onDocPrintComplete();

                                        } else if (A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 0
                                                && A4PrintImageListPreviewActivity.isTearPaperPrint(A4PrintImageListPreviewActivity.this)) {
                                            // Torn roll jobs stop here. The right button gets
                                            // title 10010, which showPrintDialog handles by
                                            // printing the next page.
                                            A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(true);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnAlpha(1f);
                                            // Title 10010 matches the continue position handled in
                                            // showPrintDialog.
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(10010);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).showDismiss();

                                        } else {
                                            // Other paper types continue at once.
                                            A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(true);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnAlpha(1f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(2);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).showDismiss();
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();
                                            // With paged paper selected, the popup is told the
                                            // page number coming next, i.e. queue head plus 1.
                                            if (A4PrintImageListPreviewActivity.this.mTvTwoSidedFoldPager.isSelected()) {
                                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this)
                                                        .setmCurPage(Integer.parseInt((String) A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).get(0)) + 1);
                                            }
                                            A4PrintImageListPreviewActivity.this.onDocPrintComplete();
                                        }
                                    }
                                }

                            }, 5000L);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onPrintCancelCallback() {

                    // Paper types 1, 3 and 4 also store the cancel flag.
                    if (A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 1
                            || A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 3
                            || A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }


                    // A cancel clears the queue, the byte list and all flags, and stops polling.
                    // The popup stays open.
                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }

                    if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    // Polling stops, because the job has ended.
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);

                }

                @Override
                public void onPrintErrorCallback() {
                    // A print error clears the job, closes the popup and stops polling.
                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }
                    if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isPaperTypeError, int paperType) {
                    try {
                        if (A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null
                                && A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                            // A wrong type reloads the stored type, refreshes the views at once
                            // and shows the expected type. Otherwise a general paper hint is
                            // shown.
                            if (isPaperTypeError) {
                                A4PrintImageListPreviewActivity activity = A4PrintImageListPreviewActivity.this;
                                A4PrintImageListPreviewActivity.setPaperType(activity, PreferenceStore.getIntWithFlags(activity, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                A4PrintImageListPreviewActivity.getTextContent(A4PrintImageListPreviewActivity.this, true);
                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperTypeHint(paperType);
                            } else {
                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperHint();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // Only an overheat report, not a cleared one, ends the job.
                    if (isOverHeat) {
                        if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                            A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                        }
                        if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                            A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                        }
                        A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                        A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                        A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                        A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPrintContinueCallback() {
                    // Continue restarts status polling.
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(1);
                }

                @Override
                public void onPrintStopCallback() {

                    // Stop only stops polling. The queue is kept.
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);

                }

                @Override
                public void onStartOrStopSendCallback() {
                    // A start or stop send clears the job but leaves the popup open and polling as
                    // it was.
                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }
                    if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                }


                @Override
                public void onPrintStatusCallback() {
                    // A plain status update is only logged.
                    Logger2.d("onPrintStatusCallback");
                }


            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reply to sendPrint. A non-null entity is stored and status polling starts. A null reply, or
     * an exception, closes the popup with an error toast.
     */
    @Override
    public void onSendWifiPrintCallback(SendPrintEntity printEntity) {
        try {
            // Stored before the null check, so a failed send also clears the earlier entity.
            mSendPrintEntity = printEntity;
            if (mSendPrintEntity != null) {
                Logger2.d("onSendWifiPrintCallback：" + "打印数据已发送");
                // Message 1 polls at once and then every 6 s.
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
                // The queue is left as it is when the send fails.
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
     * Layout used by the base activity.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_print_image_list_preview_t;
    }

    /**
     * Handles copies, density and length. Taps that come too quickly after the last are ignored.
     */
    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_density_thin, R.id.tv_density_medium, R.id.tv_density_rich,
            R.id.tv_a4_length, R.id.tv_physical_length})
    public void onViewClick(View v) {
        // The fast-click filter stops double taps changing the copy count twice.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // The copy count stays between 1 and 99. Density is persisted at once. A length change
        // rebuilds the visible list.
        switch (v.getId()) {
            // At 1 the count stays 1. Otherwise it is decremented before display, e.g. 3 shows 2.
            case R.id.img_reduce:
                // 份数减
                mTvCopies.setText(String.format("%d",
                        mCopiesNum == 1 ? 1 : --mCopiesNum));
                // Minus is dimmed at 1.
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
                // The add button is set clickable only above 1, then clickable anyway by the later
                // call.
                mImgAdd.setClickable(mCopiesNum > 1);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1.0f : 0.2f);
                mImgAdd.setClickable(true);
                break;
            // At 99 the count stays 99. Otherwise it is incremented before display.
            case R.id.img_add:
                // 份数加
                mTvCopies.setText("" + (mCopiesNum >= 99 ? 99 : ++mCopiesNum));
                // After adding, the count is at least 2, so minus is full and clickable.
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
                mImgReduce.setClickable(true);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1.0f : 0.2f);
                // Add is disabled at 99.
                mImgAdd.setClickable(mCopiesNum < 99);
                break;
            case R.id.tv_density_thin:
                // 稀疏
                mDensityType = 0;
                // Each density choice selects and bolds its own view only and stores 0, 1 or 2
                // under CHROMA+"46".
                mTvDensityThin.setSelected(true);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                //保存
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_medium:
                // 中
                mDensityType = 1;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(true);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);
                //保存
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_rich:
                // 浓密
                mDensityType = 2;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(true);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);

                //保存
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            // Switches to A4 length only if not already selected, then shows the A4 list.
            case R.id.tv_a4_length:
                // A4长度
                if (isPhysicalLength) {
                    // The page lists are not rebuilt. setPrintContent only changes visibility.
                    isPhysicalLength = false;
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
                    // setPrintContent shows the A4 pages for every paper type.
                    setPrintContent();
                }
                break;
            // Switching to physical length builds the roll strips the first time roll paper needs
            // them.
            case R.id.tv_physical_length:
                // 实际长度
                if (!isPhysicalLength) {
                    isPhysicalLength = true;
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                    setPrintContent();
                }
                break;
        }
    }


    /**
     * Handles settings, print, print mode and paper type. Taps that come too quickly are ignored.
     */
    @OnClick({R.id.img_head_right, R.id.tv_print, R.id.tv_text_print, R.id.tv_pic_text_print, R.id.tv_roll_paper,
            R.id.tv_fold_paper, R.id.tv_black_paper, R.id.tv_two_sided_fold_pager})
    public void onViewAntiShakeClick(View view) {
        // Keeps one tap from starting two print jobs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_head_right:
                // 更多设置
                onMoreSettingsClick();
                break;
            // Print: the mode is saved for this module, the paper type re-applied, analytics and
            // behaviour preferences written, and doClickPrint started after 1.2 s.
            case R.id.tv_print:
                // 打印
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                // The stored type is persisted and synced to the device before printing.
                setPaperType7(PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0,
                         PrintManager2.getInstance().isB3Device() ,
                        PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                HashMap<String, Object> hashMap = new HashMap<>();
                // The paper label follows the selected view: fold, black-mark, paged or roll.
                hashMap.put("zhizhang", mTvFoldPaper.isSelected() ? "黑标折叠纸" : mTvBlackPaper.isSelected() ? "打孔卷纸" : mTvTwoSidedFoldPager.isSelected() ? "分页纸" : "卷纸");
                hashMap.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                // Module 53 logs the picture-and-text edit event. All other modules log the
                // mistake-print event.
                EventTracker.getInstance().onEvent(mEditModel == 53 ? ("A4_图文编辑_打印") : "A4_错题打印_打印", hashMap);
                // Reprints also log a source label.
                if (isAgainPrint) {
                    // 56, 28, 62 and 53 each have their own label. Any other module is labelled as
                    // picture printing.
                    hashMap.put("来源", mEditModel == 56 ? "试卷打印" :
                            mEditModel == 28 ? "错题打印" : mEditModel ==
                                    62 ? "文档打印" :
                                    (mEditModel == 53 ? "图文编辑" :
                                            "图片打印"));
                    EventTracker.getInstance().onEvent("A4_打印历史_打印", hashMap);
                }


                // The button stays disabled for 1.2 s so the job cannot start twice.
                mTvPrint.setClickable(false);

                // Mode 2 is text and 1 is picture. The TH id is 1 for physical length and 2 for
                // A4.
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID",
                        mIsTextPrint ? 2 : 1);

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID",
                        mTvPhysicalLength.isSelected() ? 1 : 2);

                // The copy count is stored for the behaviour event.
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);

                // Other screens learn of the stored behaviour values through this event.
                IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));

                // After 1.2 s the button is re-enabled, if still bound, and printing starts.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTvPrint) {
                            mTvPrint.setClickable(true);
                        }
                        invokeDoClickPrint(A4PrintImageListPreviewActivity.this);
                    }
                }, 1200L);
                break;


            // Switches to text mode only when it is not already on, and rebuilds the previews with
            // the text filter.
            case R.id.tv_text_print:
                // 文字打印
                if (!mIsTextPrint) {
                    // The filter choice follows this flag, so the pages must be rebuilt.
                    mIsTextPrint = true;
                    mTvTextPrint.setSelected(true);
                    mTvPicTextPrint.setSelected(false);
                    mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPicTextPrint.setTypeface(Typeface.DEFAULT);

                    // Physical length with a type other than 2, 1 or 3 rebuilds the roll strips.
                    // In this branch type 4 also counts as roll.
                    if ((isPhysicalLength && !(mPaperType == 2 || mPaperType == 1 ||
                            mPaperType == 3))) {
                        showLoading(false);
                        // Old strips are cleared so canvasPhysicalBitmap appends to an empty list.
                        mRollPaperBitmapList.clear();
                        canvasPhysicalBitmap();
                    } else {
                        mRcyData.setVisibility(View.VISIBLE);
                        mRcyDataRollPaper.setVisibility(View.GONE);
                        canvasBitmap();
                    }
                }
                break;
            // Switches to picture mode only when text mode is on, rebuilding previews with the
            // gamma filter.
            case R.id.tv_pic_text_print:
                // 图文打印
                if (mIsTextPrint) {
                    mIsTextPrint = false;
                    mTvTextPrint.setSelected(false);
                    mTvPicTextPrint.setSelected(true);
                    mTvTextPrint.setTypeface(Typeface.DEFAULT);
                    mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                    // Here type 4 is grouped with the A4-list types, unlike the text-print branch.
                    if ((isPhysicalLength && !(mPaperType == 2 || mPaperType == 1 ||
                            mPaperType == 3 || mPaperType == 4))) {
                        showLoading(false);
                        mRollPaperBitmapList.clear();
                        canvasPhysicalBitmap();
                    } else {
                        mRcyData.setVisibility(View.VISIBLE);
                        mRcyDataRollPaper.setVisibility(View.GONE);
                        showLoading(false);
                        canvasBitmap();
                    }
                }
                break;
            // Each paper option returns early when it is already the stored and selected type, so
            // its handler does not sync the device again.
            case R.id.tv_roll_paper:
                // 卷纸
                if (mPaperType == 0 && mTvRollPaper.isSelected()) {
                    // Returning here also skips the final break.
                    return;
                }
                onRollPaperClick();
                break;
            // Fold, black-mark and paged options follow the same guard pattern.
            case R.id.tv_fold_paper:
                // 折叠纸
                if (mPaperType == 1 && mTvFoldPaper.isSelected()) {
                    return;
                }
                onFoldPaperClick();
                break;
            case R.id.tv_black_paper:
                // 黑标纸
                if (mPaperType == 3 && mTvBlackPaper.isSelected()) {
                    return;
                }
                onBlackPaperClick();
                break;

            // Paged paper is guarded the same way.
            case R.id.tv_two_sided_fold_pager:
                // 双面折叠纸
                if (mPaperType == 4 && mTvTwoSidedFoldPager.isSelected()) {

                    return;
                }
                onTwoSidedFoldPagerClick();
                break;
        }
    }


    /**
     * The fold label is always the black-mark fold text. The row is visible only when the device
     * supports it.
     */
    public void setFoldPaperText() {
        mTvFoldPaper.setText("黑标折叠纸");
        // getDevInfo2 supplies the device that is checked.
        lvFoldPaper.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getDevInfo2()) ? View.VISIBLE : View.GONE);
    }


    /**
     * Shows or hides the roll and two-sided options for the current device and marks single
     * printing.
     */
    public void updataSetPaperView() {
        // Same device list as initData: these devices never show roll paper.
        mTvRollPaper.setVisibility((PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device()) ? View.GONE : View.VISIBLE);
        // A40 devices with device info offer two-sided fold paper and select single printing.
        if (curConnect != null && PrintManager2.getInstance().isA40Series()) {
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);//A40系列显示双面折叠纸选择
            if (PrintManager2.getInstance().isP85Device())
                mTvRollPaper.setVisibility(View.GONE);
            // Single printing is always marked here. No two-sided print choice is made.
            mTvSinglePrint.setSelected(true);
            mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
            mLvTwoSidedPaper.setVisibility(View.GONE);
            // The two-sided panel is shown only for paged paper.
            if (mPaperType == 4) {
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }
        } else if (curConnect != null) {
            // Other known devices hide both the option and the panel. With no device, nothing
            // changes.
            mTvTwoSidedFoldPager.setVisibility(View.GONE);
            mLvTwoSidedPaper.setVisibility(View.GONE);
        }
    }


    // Static accessors for the callbacks above.
    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4PrintImageListPreviewActivity activity) {
        // Same field as getPaperErrorAgainTipPopup.
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    /**
     * Same field as getA4PrintPopup and getPrintPopup. Many callbacks use it without a null check.
     */
    public static CustomA4PrintPopup getCustomA4PrintPopup(A4PrintImageListPreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    /**
     * Same list as getPrintFileList.
     */
    public static List getFileList(A4PrintImageListPreviewActivity activity) {
        return activity.mPrintFileList;
    }

    /**
     * getImageList, getImageModels and getPathList all return mPathList.
     */
    public static List getImageList(A4PrintImageListPreviewActivity activity) {
        return activity.mPathList;
    }

    public static List getImageModels(A4PrintImageListPreviewActivity activity) {
        return activity.mPathList;
    }

    public static boolean getIsDealProgressing(A4PrintImageListPreviewActivity activity) {
        return activity.isDealProgressing;
    }

    /**
     * getLayoutMode, getPrintMode and getOrientation all return mOrientation.
     */
    public static int getLayoutMode(A4PrintImageListPreviewActivity activity) {
        return activity.mOrientation;
    }

    /**
     * Read from AppHelper each time, not from a field.
     */
    public static int getMachineType(A4PrintImageListPreviewActivity activity) {
        return AppHelper.getMachineType(activity);
    }

    /**
     * getMarginType, getPrintState, getSelectedPaperType and getPaperType all return mPaperType.
     */
    public static int getMarginType(A4PrintImageListPreviewActivity activity) {
        return activity.mPaperType;
    }

    /**
     * The single-image modes 1 and 2 of canvasPhysicalBitmap are read from here.
     */
    public static int getPrintMode(A4PrintImageListPreviewActivity activity) {
        return activity.mOrientation;
    }

    public static CustomA4PrintPopup getPrintPopup(A4PrintImageListPreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    /**
     * Roll paper is state 0 for the Wi-Fi success and cancel handling.
     */
    public static int getPrintState(A4PrintImageListPreviewActivity activity) {
        return activity.mPaperType;
    }

    public static List getRollPaperBitmaps(A4PrintImageListPreviewActivity activity) {
        return activity.mRollPaperBitmapList;
    }

    /**
     * canvasPhysicalBitmap reads the page geometry from this value.
     */
    public static int getSelectedPaperType(A4PrintImageListPreviewActivity activity) {
        return activity.mPaperType;
    }

    public static StringBuilder getSrcUrl(A4PrintImageListPreviewActivity activity) {
        return activity.mSrcUrl;
    }

    public static int getStartPage(A4PrintImageListPreviewActivity activity) {
        return activity.mStartPage;
    }

    /**
     * getUploadFileInfoList, getUploadInfoList and getFileInfoList all return mFileInfoList.
     */
    public static List getUploadFileInfoList(A4PrintImageListPreviewActivity activity) {
        return activity.mFileInfoList;
    }

    /**
     * The upload chain appends each upload result to this list.
     */
    public static List getUploadInfoList(A4PrintImageListPreviewActivity activity) {
        return activity.mFileInfoList;
    }

    public static void invokeAlertWarningPop(A4PrintImageListPreviewActivity activity) {
        activity.alertWarningPop();
    }

    public static void invokeAlertWifiPrintClosePop(A4PrintImageListPreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static void invokeDealPrintFinish(A4PrintImageListPreviewActivity activity) {
        activity.dealPrintFinish();
    }

    public static void invokeDoClickPrint(A4PrintImageListPreviewActivity activity) {
        activity.doClickPrint();
    }

    public static void invokeOnMoreSettingsClick(A4PrintImageListPreviewActivity activity) {
        activity.onMoreSettingsClick();
    }

    public static void invokeSaveHistory(A4PrintImageListPreviewActivity activity) {
        activity.saveHistory();
    }

    public static void invokeSetMoreSettingsContent(A4PrintImageListPreviewActivity activity) {
        activity.setMoreSettingsContent();
    }

    /**
     * Returns the cover state that the Wi-Fi status check receives.
     */
    public static boolean isCheckPrintStatus(A4PrintImageListPreviewActivity activity) {
        return activity.isOpenCover;
    }

    /**
     * isFilterModeEnabled and isUseOpenCv both return mIsTextPrint, so text mode picks
     * binarisation.
     */
    public static boolean isFilterModeEnabled(A4PrintImageListPreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    /**
     * Same field as isDealProgressing and getIsDealProgressing.
     */
    public static boolean isPaperDealing(A4PrintImageListPreviewActivity activity) {
        return activity.isDealProgressing;
    }

    /**
     * canvasBitmap picks its filter from this value.
     */
    public static boolean isUseOpenCv(A4PrintImageListPreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    /**
     * Refreshes the settings summary text.
     */
    public static void refreshPreviewSettings(A4PrintImageListPreviewActivity activity) {
        activity.setMoreSettingsContent();
    }

    /**
     * Only clears the handling flag. The queue and other flags stay.
     */
    public static void resetPrintSession(A4PrintImageListPreviewActivity activity) {
        activity.isDealProgressing = false;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(A4PrintImageListPreviewActivity activity, CustomA40PaperErrorAgainTipPopup value) {
        activity.mCustomA40PaperErrorAgainTipPopup = value;
    }

    public static void setDealProgressing(A4PrintImageListPreviewActivity activity, boolean value) {
        activity.isDealProgressing = value;
    }

    public static void setPagerH4(A4PrintImageListPreviewActivity activity, float pagerH) {
        activity.pagerH = pagerH;
    }

    public static void setPagerW4(A4PrintImageListPreviewActivity activity, float pagerW) {
        activity.pagerW = pagerW;
    }

    public static void setPaperType(A4PrintImageListPreviewActivity activity, int value) {
        activity.mPaperType = value;
    }

    /**
     * Returns isOutPaper, so the status dialog follows the completion popup only after paper ran
     * out.
     */
    public static boolean shouldShowStatusAfterPrint(A4PrintImageListPreviewActivity activity) {
        return activity.isOutPaper;
    }
}
