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
import com.baidu.ocr.ui.R;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.PopupKit;
import unnamed.PreferenceStore;

public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.title_head_a4_print_image_list)
    HomeHeaderView mTitleView;
    @BindView(R.id.rcy_a4_print_image_list)
    RecyclerView mRcyData;
    @BindView(R.id.rcy_a4_print_roll_image_list)
    RecyclerView mRcyDataRollPaper;
    @BindView(R.id.ll_a4_print_paper_toggle)
    LinearLayout mLlPaperA4;
    @BindView(R.id.tv_a4_print_color_print)
    TextView mTvPicTextPrint;
    @BindView(R.id.tv_a4_print_black_print)
    TextView mTvTextPrint;
    @BindView(R.id.ll_a4_print_even_setting)
    LinearLayout mLlMoreSetting;
    @BindView(R.id.tv_a4_print_even_setting)
    TextView mTvMoreSettings;
    @BindView(R.id.rl_a4_print_image_list_box)
    RelativeLayout mRlBox;
    @BindView(R.id.tv_a4_print_print)
    TextView mTvPrint;
    @BindView(R.id.tv_a4_print_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_a4_print_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.tv_a4_print_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.ll_a4_print_box_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.tv_a4_print_box_two_sided_paper)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.tv_a4_print_box_single_page_paper)
    TextView mTvSinglePrint;
    @BindView(R.id.tv_a4_print_copies)
    TextView mTvCopies;
    @BindView(R.id.tv_a4_print_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_a4_print_chanWdu)
    TextView mTvPhysicalLength;//实体长度
    @BindView(R.id.tv_a4_print_density_mediumL)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_a4_print_density_rich)
    TextView mTvDensityRich;
    @BindView(R.id.tv_a4_print_density_thin)
    TextView mTvDensityThin;
    @BindView(R.id.tv_a4_print_box_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.tv_a4_print_fold_paper_tip)
    TextView tvFoldPaperTip;
    @BindView(R.id.lv_a4_print_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.lv_a4_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.ll_a4_print_paper_lv_content)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.img_a4_print_copy_add)
    ImageView mImgAdd;
    @BindView(R.id.img_a4_print_copy_reduce)
    ImageView mImgReduce;
    private DevInfo curConnect;
    private A4PrintImageListAdapter mAdapter;
    private A4PrintRollPaperAdapter mRollPaperAdapter;
    private int mEditModel;
    private Unbinder mUnbinder;
    private int mFileTabType;
    private String mFileName;
    private String mFileType;
    private String mEvenId;
    private String mEvenDescribe;
    private int mRange;
    private int mPieceType;
    private int mOrientation;
    private int mPaperType = 1;//纸张类型
    private int mDensityType = 1;//浓度 0稀 1中* 2浓
    private int mCopiesNum = 1;//打印份数
    private int mStartPage = 1;//开始打印页码
    private int mEndPage = 1;//结束打印页码
    private int mSumPage = 1;
    private List<ImageModel> mPathList;
    private List<Bitmap> mShowBitmapList;
    private List<Bitmap> mBitmapList;
    private List<UploadFileInfo> mFileInfoList;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private List<byte[]> mWifiPrintList;
    private WifiPrintHandler mWifiPrintHandler;
    /**
     * Starts at 0 and is only set through its static setter here.
     */
    private int mWifiPrintCopiesNum = 0;
    private CustomTipPopup mCustomTipPopup;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    /**
     * Starts as an empty list, never null, so it can be cleared or appended to before any print.
     */
    private List<String> mPrintPages = new ArrayList<>();
    private boolean isOpenCover;
    private boolean isPrinting;
    private boolean isOutPaper;
    private boolean isFirst;
    private float pagerW;
    private float pagerH;
    private boolean isAgainPrint;
    private List<Bitmap> mRollPaperBitmapList;
    private boolean mTearPaperPrint;//是否撕纸打印
    private boolean mIsTextPrint = true;
    private boolean isPhysicalLength = true;
    private SendPrintEntity mSendPrintEntity;
    private List<File> mPrintFileList;
    private StringBuilder mSrcUrl;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private int mCreateBusinessNum;
    private boolean isDealProgressing;
    private CacheRecordBean mCacheRecordBean;
    private MethodChannel mMethodChannel;
    private CustomA4DealDataPopup mA4DealDataPopup;

    /**
     * Starts the preview without an orientation, so "box_print_orientation" is absent from the
     * intent and any reader of that extra gets its own default. The extra keys here must match the
     * keys the activity reads back.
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
     * Same as the other launch, plus "box_print_orientation"; the two overloads must keep their
     * extra keys in step.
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
     * Runs the paper-type refresh deferred to the views' message queue and discards the notice
     * text.
     */
    private void setTextContent() {
        setTextContent(true);
    }

    /**
     * Shows the list matching the saved paper type and returns the notice text for it.
     */
    private String setTextContent(boolean isMain) {
        String toast = null;

        // The paper type is read from preferences under the CHROMA key with "47" appended,
        // defaulting to 0 (roll paper). The B3 and P85/P90 flags are passed through, so the stored
        // value can differ per device family. Values handled: 0 roll, 1 and 3 black-mark fold
        // paper, 2 A4, 4 page paper.
        int chroma = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
        if (chroma == 2) {
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);
            toast="纸质类型已切换为A4纸";
        } else if (chroma == 1) {
            mRcyData.setVisibility(View.VISIBLE);
            mRcyDataRollPaper.setVisibility(View.GONE);
            toast="纸张类型已切换为黑标折叠纸";
            if(mTvFoldPaper!=null){
                // With isMain the refresh is posted to the view, so it runs on a later pass of the
                // main loop rather than inside this call. The settings text set at the end of this
                // method is then written again after the refresh.
                if(isMain) {
                    mTvFoldPaper.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshFoldPaperView();

                            if (mTvMoreSettings != null)
                                setMoreSettingsContent();
                        }
                    });
                }else{
                    // Without isMain the refresh runs immediately, before the settings text below
                    // is updated.
                    refreshFoldPaperView();
                }

            }

        } else if (chroma == 3) {
            mRcyData.setVisibility(View.VISIBLE);
            // Paper types 1 and 3 share the same layout and notice text; only the refresh of the
            // selected option differs.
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
            // Page paper counts only when a device is connected and it is A40 series. Otherwise
            // chroma 4 matches no branch: visibility is left as it was and null is returned.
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
            // Roll paper is the only type that swaps to the roll-paper list; every other type
            // shows the standard list.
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
        // Runs for every value, including unmatched ones. For posted refreshes this is the first
        // of two updates.
        if (mTvMoreSettings != null) {
            setMoreSettingsContent();
        }
        return toast;
    }

    /**
     * Static with a weak reference so pending delayed messages do not keep the activity alive
     * after it closes. If the activity is gone, the message is dropped and polling stops, because
     * nothing is rescheduled.
     */
    public static class WifiPrintHandler extends Handler {

        public final WeakReference<A4PrintImageListPreviewActivity> mWeakReference;

        public WifiPrintHandler(A4PrintImageListPreviewActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintImageListPreviewActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // What 1 polls the print status and reschedules itself every 6000 ms, about
                    // ten queries a minute, until a what-2 message arrives.
                    case 1:
                        try {

                            // The activity is passed as the callback for the status result. The
                            // status is looked up by the current send entity's print-detail id.
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            // Any failure building or sending the query is swallowed so that the
                            // poll below is still rescheduled.
                            e.printStackTrace();
                        }
                        sendEmptyMessageDelayed(1, 6000L);
                        break;

                    case 2:
                        // Stops polling by removing any queued what-1 message. A what-1 message
                        // already being handled still schedules one more poll.
                        removeMessages(1);
                        break;

                }
            }
        }

    }

    /**
     * These static accessors expose private state and actions to code outside this class. They
     * have no checks, so the caller must pass a live activity.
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
     * Raw List parameter: the element type is not checked at compile time, so callers must pass a
     * list of Bitmap. The same applies to the other raw List setters and getters here.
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
     * Confirming closes the paper-error popups and the print popup if showing, then reapplies the
     * current paper type through setPaperType6. Cancelling changes nothing.
     */
    private void alertWarningPop() {
        mCustomTipPopup = new CustomTipPopup(A4PrintImageListPreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean cancel) {
                if (!cancel) {
                    if (mCustomA40PaperErrorAgainTipPopup != null && mCustomA40PaperErrorAgainTipPopup.isShow()) {
                        mCustomA40PaperErrorAgainTipPopup.dismiss();
                    }

                    // The popup is fetched again for each check and the dismiss; all three calls
                    // must return the same instance for the dismiss to hit the popup that was
                    // tested.
                    if (getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this) != null
                            && getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                        getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).dismiss();
                    }

                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.dismiss();
                    }

                    // The paper type is re-read through the static getter at click time, not when
                    // the popup was built.
                    setPaperType6(getPaperType(A4PrintImageListPreviewActivity.this));
                }
            }
        });

        // Each call builds a new tip popup and replaces the previous reference. The popup is not
        // destroyed on dismiss and is shown without a dark theme or shadow background.
        PopupKit.PopupBuilder builder = new PopupKit.PopupBuilder(A4PrintImageListPreviewActivity.this);
        builder.setDestroyOnDismiss(Boolean.FALSE);
        builder.setDarkTheme(Boolean.FALSE);
        builder.setHasShadowBg(false);
        builder.asCustom(mCustomTipPopup).show();
    }

    /**
     * Confirming abandons the Wi-Fi print: queued page names and byte data are cleared, processing
     * and printing flags reset, and the print popup closed. Cancelling leaves the job as is.
     */
    private void alertWifiPrintClosePop() {
        mCustomTipPopup = new CustomTipPopup(A4PrintImageListPreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean cancel) {
                if (!cancel) {
                    // Both lists are cleared in place rather than replaced, so anything holding
                    // the same list instances sees them empty.
                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }
                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                    // Processing must be reset together with isPrinting; leaving either set would
                    // keep the screen in its busy state.
                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    isPrinting = false;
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

}
