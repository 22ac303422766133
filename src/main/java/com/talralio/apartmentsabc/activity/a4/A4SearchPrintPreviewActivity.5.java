package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.TimeFormatter;

public class A4SearchPrintPreviewActivity extends MyActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(2131368425) TextView mTvShowPage;
    @BindView(2131362103) CardView mCardView;
    @BindView(2131362095) CardView mCardImageView;
    @BindView(2131364157) LinearLayout mLlContinuousPaper;
    @BindView(2131364544) LinearLayout mLvTwoSidedPaper;
    @BindView(2131365474) PDFView mPdfview;
    @BindView(2131368735) WebView mWebViewPreview;
    @BindView(2131367470) TextView mTvRollPaper;
    @BindView(2131366872) TextView mTvFoldPaper;
    @BindView(2131366874) TextView tvFoldPaperTip;
    @BindView(2131366479) TextView mTvBlackPaper;
    @BindView(2131367774) TextView mTvTwoSidedFoldPager;
    @BindView(2131365177) LinearLayout lvTwoFacePaperTip;
    @BindView(2131367133) TextView mTvMoreSettings;
    @BindView(2131365472) CardView mPdfCardView;

    private CacheRecordBean mCacheRecordBean;
    private QuestionBean mQuestionBean;
    private SearchQuestionsBean.DataBean mTopicData;
    private String mEvenId;
    private String mEvenDescribe;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;

    private boolean mIsPrintPiece;
    private boolean mHasTitle,mHasAnswer,mHasSolution,mHasAnalyze,mHasReviews,mHasTestPoint;
    private boolean mIsAnalyze;
    private int mEditModel;
    private boolean mOrigin;
    private Object object;
    private File mFile;
    private WebView mWebViewPdf;


    private int mPaperType = 1;    // 纸张类型
    private int mDensityType = 1;  // 浓度值：低[0]，适中[1]，高[2]
    private int mCopiesNum = 1;    // 份数
    private int mSeekBarVal;

    private SendPrintEntity mSendPrintEntity;
    private int mStartPage = 1;

    // 物理长度
    private boolean isPhysicalLength = true;

    private DevInfo curConnect;
    private List<String> mPrintPages = new ArrayList<>();





    /**
     * Static handler that holds the activity only through a weak reference, so queued messages do
     * not keep a finished activity in memory. Message 1 polls the print status and queues itself
     * again. Message 2 ends the polling by removing any pending message 1.
     */
    public static class WifiPrintHandler extends Handler{
        public final WeakReference<A4SearchPrintPreviewActivity> activityRef;

        public WifiPrintHandler(A4SearchPrintPreviewActivity activity){
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            A4SearchPrintPreviewActivity printPreviewActivity = activityRef.get();
            // Once the activity is gone, nothing is rescheduled, so the polling loop ends by
            // itself.
            if(printPreviewActivity!=null){
                switch (msg.what){
                    case 1:
                        try {
                            new A4WifiClient(printPreviewActivity).getPrintStatus(String.valueOf(getSendPrintEntity(printPreviewActivity).getPpPrintDetailId()), printPreviewActivity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Rescheduled outside the try, so a failed status query does not stop
                        // polling. The next poll comes 6 * 1000 = 6000 ms later.
                        sendEmptyMessageDelayed(1,6*1000);
                        break;
                    case 2:
                        removeMessages(1);
                        break;
                }
            }
        }
    }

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
        DevInfo devInfo=PrintManager2.getInstance().getDevInfo();
        // The printer manager and the stored device are updated only when the type actually
        // changes away from 0.
        if (devInfo!=null&&mPaperType!=0){
            mPaperType = 0;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setDefaultPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)&&mPaperType!=0){
            DevInfo info = PreferenceStore.getObjectAs(this,"KEY_A4_WIFI_DEVICE_INFO",DevInfo.class);
            mPaperType = 0;
            info.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this,devInfo);
        }
        // Forced to 0 whichever branch ran above, so the saved preference and the regenerated
        // preview always reflect roll paper.
        mPaperType=0;
        PreferenceStore.putInt(this,SPKey.CHROMA.getKey()+ "47",mPaperType);
        setPrintContent();
        updataSetPaperView();
    }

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
        lvTwoFacePaperTip.setVisibility(View.VISIBLE);
        DevInfo devInfo=PrintManager2.getInstance().getDevInfo();
        if (devInfo!=null&&4!=mPaperType){
            mPaperType = 4;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setDefaultPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        }else{
            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)&&mPaperType!=0){
                DevInfo info = PreferenceStore.getObjectAs(this,"KEY_A4_WIFI_DEVICE_INFO",DevInfo.class);
                mPaperType = 0;
                info.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, curConnect);
            }
        }
        // Always ends as 4 whichever branch ran above. Here only the paper view is refreshed; the
        // print content is not rebuilt.
        mPaperType=4;
        PreferenceStore.putInt(this,SPKey.CHROMA.getKey()+"47",mPaperType);
        updataSetPaperView();
    }

    /**
     * Static accessors let the static handler and the anonymous listeners read activity state.
     */
    public static List<String> getPrintPages(A4SearchPrintPreviewActivity activity) {
        return activity.mPrintPages;
    }

    public static int getSeekBarVal(A4SearchPrintPreviewActivity activity) {
        return activity.mSeekBarVal;
    }

    public static SendPrintEntity getSendPrintEntity(A4SearchPrintPreviewActivity activity) {
        return activity.mSendPrintEntity;
    }

    /**
     * The refresh methods change only the selection UI and mPaperType. Nothing is saved or sent to
     * the printer manager.
     */
    private void refreshBlackPaperView() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // Selected and bold exactly when the manager reports that black paper is not in use.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaper());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackPaper()?Typeface.DEFAULT: Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mPaperType=3;
        updataSetPaperView();
    }


    private void refreshFoldPaperView() {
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
        mPaperType=1;
        updataSetPaperView();
    }

    private void refreshRollPaperView() {
        DevInfo info=PrintManager2.getInstance().getDevInfo();
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        // Continuous-paper options appear only when a device is connected and its model is known.
        mLlContinuousPaper.setVisibility((info != null && PrintManager2.getInstance().isKnownModel(info.getName()))? View.VISIBLE : View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        mPaperType=0;
        updataSetPaperView();
    }

    private void refreshSidedFoldPagerView() {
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
        mPaperType=4;
        updataSetPaperView();
    }

    public static int getStartPage(A4SearchPrintPreviewActivity activity) {
        return activity.mStartPage;
    }

    private void saveHistory() {
        if (mIsAnalyze){
            return;
        }//练习习题不保存记录

        // A missing key parses from "". A null result is replaced by an empty list, so the loop
        // and append below always have a list.
        List<CacheRecordBean> list= JsonUtils.parseList(PreferenceStore.getStringWithDefault(this,SPKey.PRINTRECORD.getKey(),""),CacheRecordBean.class);
        if(list==null){
            list=new ArrayList<>();
        }
        // Removes at most one earlier record with the same id as the current record before the new
        // one is appended.
        if(mCacheRecordBean!=null) {//去重
            for(int i=0;i<list.size();i++){
                CacheRecordBean recordDbInfo=list.get(i);
                if(recordDbInfo.getId()==mCacheRecordBean.getId()){
                    list.remove(i);
                    break;
                }
            }
        }
        CacheRecordBean dbInfo=new CacheRecordBean();
        long timestamp=System.currentTimeMillis();
        // New id is the last stored record's id plus one, or 1 for an empty list. Example: stored
        // ids [1, 2, 3], and the current record with id 3 is removed as a duplicate; the list
        // becomes [1, 2] and the new record gets id 3 again.
        dbInfo.setId(list.size()==0?1:list.get(list.size()-1).getId()+1);
        dbInfo.setRecordTime(TimeFormatter.formatTime(timestamp));
        dbInfo.setGroupType("Web");
        dbInfo.setType(mIsAnalyze?5:1);//1错题 5知识点练习

        dbInfo.setTitle(mIsAnalyze?"知识点训练": mIsPrintPiece? "多题打印" :"错题打印");
        dbInfo.setDocType(mIsPrintPiece?"pdt":"img");
        dbInfo.setImgUrl(mFile.getPath());
        dbInfo.setUrl("");
        dbInfo.setRange(1);

        dbInfo.setEvenId(mEvenId);
        dbInfo.setEvenDescribe(mEvenDescribe);
        // Takes the first business number, or "" when the list is empty. The list itself must not
        // be null.
        dbInfo.setCreateBusinessNum(mCreateBusinessNumEntityList.size()>0?mCreateBusinessNumEntityList.get(0).getBusinessSerialNum():"");
        dbInfo.setDataBean(mTopicData);
        dbInfo.setQuestionBean(mQuestionBean);
        // object must hold a String, or null, whenever this branch runs; any other type throws at
        // the cast.
        if (mIsPrintPiece||mIsAnalyze)dbInfo.setPrintHtml((String) object);
        dbInfo.setOrigin(mOrigin);
        dbInfo.setHasTitle(mHasTitle);
        dbInfo.setHasAnswer(mHasAnswer);
        dbInfo.setHasSolution(mHasSolution);
        dbInfo.setHasAnalyze(mHasAnalyze);
        dbInfo.setHasReviews(mHasReviews);
        dbInfo.setHasTestPoint(mHasTestPoint);
        dbInfo.setEditModel(mEditModel);
        list.add(dbInfo);
        PreferenceStore.putString2(this,SPKey.PRINTRECORD.getKey(),JsonUtils.toJson(list));

        // Posted to this thread's looper, so onHistorySaved runs after saveHistory has returned.
        new Handler().post(this::onHistorySaved);
    }

    /**
     * Paper labels: 0 roll, 1 or 3 black-mark fold, 4 paged, anything else A4. Example: type 0,
     * density 1, 2 copies gives "卷纸、适中、2份  |  更多设置".
     */
    private void setMoreSettingsContent() {
        mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置",
                mPaperType==0?"卷纸":
                        mPaperType==1||mPaperType==3?"黑标折叠纸"
                        :
                                mPaperType==4?"分页纸":"A4纸",

                mDensityType==0?"低":mDensityType==1?"适中":"高",
                mCopiesNum));
    }

    private void setPrintContent(){
        // Only paper type 0 with physical length, or an unlisted type with physical length,
        // reaches the card/web preview below. Every other case renders through the PDF card.
        if(!isPhysicalLength||mPaperType==2||mPaperType==1||mPaperType==3||mPaperType==4){
            mCardView.setVisibility(View.GONE);
            mPdfCardView.setVisibility(View.VISIBLE);
            mCardImageView.setVisibility(View.GONE);
            if (mOrigin) {
                // Integer division: a seek value of 20 gives 3.
                String html = QuestionHtml.buildQuestionPage(mTopicData, mHasTitle,mHasAnswer,mHasSolution,mHasAnalyze,mHasReviews,mHasTestPoint,mSeekBarVal/6);
                initWebViewToPdf(html);
            } else {
                // These edit models scale text through the font-size adjuster. All other models
                // receive the raw seek value through the page's dd() script.
                if (mEditModel==4||mEditModel==48||mEditModel==49||mEditModel==16||mEditModel==21||mEditModel==18||mEditModel==23||mEditModel==17
                        ||mEditModel==28||mEditModel==31||mEditModel==19){//字号调节
                    adjustFontSize(mWebViewPdf, mSeekBarVal);

                }else{
                    String url="javascript:dd("+mSeekBarVal+")";
                    mWebViewPdf.loadUrl(url);
                }
            }
            webViewToPdf();
        } else {
            // Edit model 17 with physical length shows only the image card, with no web or PDF
            // preview.
            if (isPhysicalLength&&mEditModel==17){
                mCardView.setVisibility(View.GONE);
                mPdfCardView.setVisibility(View.GONE);
                mCardImageView.setVisibility(View.VISIBLE);
            }else{
                mCardImageView.setVisibility(View.GONE);
                mCardView.setVisibility(View.GONE);
                mCardView.setVisibility(View.VISIBLE);
                mPdfCardView.setVisibility(View.GONE);
                // The card width is not known until layout. The listener removes itself on its
                // first call, so this block runs once per setPrintContent call.
                mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 预览卡片每毫米对应的像素（A4 宽 210mm）
                        float pix = mCardView.getWidth() / 210f;
                        if (getOrigin(A4SearchPrintPreviewActivity.this)) {
                            openWebView(A4SearchPrintPreviewActivity.this, QuestionHtml.buildQuestionPage(getTopicData(A4SearchPrintPreviewActivity.this), getHasTitle(A4SearchPrintPreviewActivity.this),getHasAnswer(A4SearchPrintPreviewActivity.this),getHasSolution(A4SearchPrintPreviewActivity.this),hasAnalyze(A4SearchPrintPreviewActivity.this),getHasReviews(A4SearchPrintPreviewActivity.this),getHasTestPoint(A4SearchPrintPreviewActivity.this),getSeekBarVal(A4SearchPrintPreviewActivity.this)/6));
                        } else {

                            // With the word-size option hidden, only edit models 51 and 26 load a
                            // table into the preview. For other models the current preview is left
                            // as it is.
                            if(!getIsShowWordSize(A4SearchPrintPreviewActivity.this)) {
                                int model =  PreferenceStore.getInt(A4SearchPrintPreviewActivity.this, "KEY_A4_MOEW_QUES_PRINT", 1);
                                if ((getEditModel(A4SearchPrintPreviewActivity.this)) == 51) {
                                    ArrayList<SuperBean.ListBean> listBeans = PieceManager.getInstance().getBeanList();
                                    if (listBeans != null) {
                                        mWebViewPreview.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildImageTable(listBeans, model, isPhysicalLength(A4SearchPrintPreviewActivity.this), isAnswer(A4SearchPrintPreviewActivity.this)).trim(), "text/html", "utf-8", null);
                                    }

                                }
                                if (getEditModel(A4SearchPrintPreviewActivity.this)==26){
                                    List<PieceModel> pieces = PieceManager.getInstance().getPieces();
                                    // With no pieces, or a null list, the preview is not reloaded.
                                    if (pieces!=null&&pieces.size()>0){
                                        mWebViewPreview.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildPieceTable(pieces, model, isPhysicalLength(A4SearchPrintPreviewActivity.this), isAnswer(A4SearchPrintPreviewActivity.this)).trim(), "text/html", "utf-8", null);
                                    }
                                }

                            }
                            else{
                                int editModel = getEditModel(A4SearchPrintPreviewActivity.this);
                                if (editModel==4||editModel==48||editModel==49||editModel==16||editModel==21||editModel==18||editModel==23||editModel==17
                                        ||editModel==28||editModel==31||editModel==19){
                                    invokeAdjustFontSize(A4SearchPrintPreviewActivity.this, mWebViewPreview, getSeekBarVal(A4SearchPrintPreviewActivity.this));
                                }else{
                                    // Converts the seek value using the card scale. Example: seek
                                    // value 10 and pix 5 give 4.0, so the URL becomes
                                    // "javascript:dd(4.0)".
                                    float lw=getSeekBarVal(A4SearchPrintPreviewActivity.this) /pix*2;
                                    String url="javascript:dd("+lw+")";
                                    mWebViewPreview.loadUrl(url);
                                }
                                }
                        }
                    }
                });

            }


        }

    }

    /**
     * Only clears the loading state; no message is shown.
     */
    private void showError() {
        isLoading(false);
    }

    /**
     * Pages are fitted to the view width. When loading completes, the end page is set to the total
     * page count.
     */
    private void showPdfFile(String path) {
        mPdfview.fromFile(new File(path))
                .pageFitPolicy(FitPolicy.WIDTH)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        setEndPage(A4SearchPrintPreviewActivity.this, nbPages);
                        disLoading();
                    }
                })
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        // A page error only dismisses the loading state; the end page is not
                        // updated.
                        disLoading();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                        // The page index is zero-based, so the first of three pages shows as
                        // "1/3". The indicator is hidden for a single page.
                        mTvShowPage.setText((page + 1) + "/" + pageCount);
                    }
                }).load();
    }
    /**
     * Always saves the type under the same preference key as the click handlers. It is pushed to
     * the printer manager and device store only when a connected device is a known model.
     */
    private void setPaperType6(int paperType, boolean isContinuousPaper){
        mPaperType=paperType;
        PreferenceStore.putInt(this,SPKey.CHROMA.getKey()+"47",mPaperType);
        DevInfo info=PrintManager2.getInstance().getDevInfo();
        if(info!=null&&PrintManager2.getInstance().isKnownModel(info.getName())){
            info.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setDefaultPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, info);
        }
        setTextContent(isContinuousPaper);
    }
}
