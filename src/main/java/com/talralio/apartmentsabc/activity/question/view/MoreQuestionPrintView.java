/*
 * Renders one question card of a print list from a SuperBean.ListBean. The card is either a bitmap
 * from the item's image (or its thresholded copy) sized to the card width, or HTML built from the
 * item's stored JSON and loaded into a WebView. setQuestionContent picks the parser from the image
 * type and category, sets which of the four tabs (answer, analysis, knowledge, comment) show, and
 * binds their clicks, and each click stores a type code and calls handleSelectionClick. For
 * unviewed items that path runs server checks on question settings, ID-card verification, lock
 * status and guardian verification; then toggleSelection flips the matching flag on the bean and
 * setQuestionContent redraws the card. Delete and edit go to the list in PieceManager and to the
 * host's OnItemClickListener, and getViewBitmap prints a text card's WebView to a temporary PDF.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.authentication.popup.VerifyOrSettingPopup;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.ai.activity.NewMoreQuestionPrintActivity;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.view.head.MBaseView;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.ArchiveFileScanner;
import unnamed.ActivityStack;
import unnamed.PopupDialogs;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.DateUtil2;
import unnamed.WebViewHelper;

/**
 * Keeps the bound item in bean, and copies its id and analyze status into quesId and status each
 * time content is set. The tab and unlock flow reads those copies, not the bean.
 */
public class MoreQuestionPrintView extends MBaseView {

    public RelativeLayout layout_image;
    public LinearLayout md_text;
    public ImageView qiv_question;
    public WebView wv_question;
    public ImageView img_delete, img_edit;
    public TextView tv_solution, tv_answer, tv_knowledge, tv_comment;
    public View tb_bg;
    public RelativeLayout rl_card;
    public LinearLayout rl_opertion, ll_layout;
    /**
     * True when setQuestionContent took the image branch; getViewBitmap only produces a PDF while
     * this is false.
     */
    public boolean imgQuestion;
    /**
     * Position given by setPosition; it is passed unchanged to onDelete and onEdit, and position 0
     * also shows tb_bg.
     */
    public int pos;
    /**
     * The click handlers in bindSelectionListeners set this before calling handleSelectionClick,
     * and toggleSelection reads it later, possibly after network callbacks. Delayed toggles put
     * back the value captured at click time first.
     */
    public int type; //1是答案，2是解析，3是知识点，4是点评。
    /**
     * Host callbacks; every call site checks for null, so the card works without a listener.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * Set by setQuestionContent; the delete handler removes this object from PieceManager's list,
     * and the tab handlers change its selection and analyze-status flags in place.
     */
    public SuperBean.ListBean bean;

    /**
     * When true, a tab click marks the item viewed and logs it, then toggles at once with no ID or
     * guardian checks.
     */
    public boolean showAnalysis;//是否显示查看解析--按钮
    public boolean isPrint;
    public int quesId;
    /**
     * A snapshot taken in setQuestionContent. handleSelectionClick may set the bean's analyze
     * status to 0 without changing this field until the next setQuestionContent call.
     */
    public int status; //0表示，已查看 1表示未查看

    public MoreQuestionPrintView(Context context) {
        super(context);
    }

    public MoreQuestionPrintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreQuestionPrintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only records the flag; setPrintting also changes the card's background and button
     * visibility.
     */
    public void setPrint(boolean print) {
        isPrint = print;
    }


    @Override
    public int getLayoutId() {
        return 2131559731;
    }

    /**
     * Finds the child views and wires the delete and edit buttons once; the tab listeners are
     * bound later, on each setQuestionContent call.
     */
    @Override
    public void initView(Context context, AttributeSet attrs) {
        layout_image = (RelativeLayout) findViewById(2131365901);
        ll_layout = (LinearLayout) findViewById(2131365854);
        tb_bg = findViewById(2131368699);
        rl_opertion = (LinearLayout) findViewById(2131365119);
        rl_card = (RelativeLayout) findViewById(2131365888);
        md_text = (LinearLayout) findViewById(2131365120);
        qiv_question = (ImageView) findViewById(2131363486);
        img_delete = (ImageView) findViewById(2131362985);
        img_edit = (ImageView) findViewById(2131363006);
        wv_question = (WebView) findViewById(2131368783);
        tv_answer = (TextView) findViewById(2131366951);//答案
        tv_solution = (TextView) findViewById(2131366954);//解析
        tv_knowledge = (TextView) findViewById(2131366953);//知识点
        tv_comment = (TextView) findViewById(2131366952);//点评
        img_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SuperBean.ListBean> data = PieceManager.getInstance().getBeanList();
                // Refuses to delete the last remaining item: with one entry in the shared list, a
                // toast is shown and the list, the bean and the view are left unchanged.
                if (data.size() == 1) {
                    ToastUtils.show("请至少保留一道题");
                    return;
                }
                // A thresholded copy exists only for image items; its four tab flags are cleared
                // and the copy's file is deleted before the item is dropped.
                if (!TextUtils.isEmpty(bean.getThreshold_image_uri())) {
                    //删除二值化图片
                    bean.setSelAnswer(false);
                    bean.setSelParse(false);
                    bean.setSelKnowledge(false);
                    bean.setSelComment(false);
                    ArchiveFileScanner.deleteFile(bean.getThreshold_image_uri());
                }
                // The bean is unselected, the view hides itself, the item leaves the shared list,
                // and only then is the host told the position and the item id.
                bean.setSelect(false);
                setVisibility(GONE);
                PieceManager.getInstance().getBeanList().remove(bean);
                if (onItemClickListener != null) {
                    onItemClickListener.onDelete(pos, bean.getId());
                }
            }
        });
        // Forwards the stored position and the bean itself, so the host edits the same object this
        // card renders.
        img_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onEdit(pos, bean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only the card at position 0 shows tb_bg; every other position hides it.
     */
    public void setPosition(int pos){
        this.pos = pos;
        if(pos == 0){
            tb_bg.setVisibility(VISIBLE);
        }else{
            tb_bg.setVisibility(GONE);
        }
    }

    public int getPosition(){
        return pos;
    }

    public void setSetShowAnalysis(boolean showAnalysis){
        this.showAnalysis = showAnalysis;
    }

    /**
     * In print mode the card loses its background and hides the operation row and the delete
     * button; leaving print mode restores them.
     */
    public void setPrintting(boolean printting) {
        this.isPrint = printting;
        rl_card.setBackground(printting? null : getContext().getResources().getDrawable(2131232993));
        rl_opertion.setVisibility(printting? GONE : VISIBLE);
        img_delete.setVisibility(printting? GONE : VISIBLE);
        // This test is the negation of the text-branch test in setQuestionContent, so edit shows
        // only on cards rendered as an image. For example, an image_uri of "scan_search_question"
        // or a category of 30000 keeps edit hidden, and so does a null bean.
        if (bean != null && !TextUtils.isEmpty(bean.getImage_uri()) && !bean.getImage_uri().equals("scan_search_question") && bean.getImage_type() != 2
                && !(bean.getCategory() == 30000)) {
            img_edit.setVisibility(printting ? GONE : VISIBLE);
        }else{
            img_edit.setVisibility(GONE);
        }
    }

    /**
     * Called both on first bind and after every tab toggle. Each call rebuilds the HTML or reloads
     * the bitmap and rebinds the tab listeners, so its cost repeats on every click.
     */
    public void setQuestionContent(SuperBean.ListBean mb) {
        this.bean = mb;
        int cateGory = bean.getCategory();
        bean.getQues_uuid();
        String imageUri = bean.getImage_uri();
        SuperBean.QuesBean quesBean = bean.getQue();
        quesId = bean.getId();
        status = bean.getAnalyze_status();
        // Text rendering is chosen when there is no image view, no image URI, the sentinel URI
        // "scan_search_question", image type 2, or category 30000; anything else is drawn as a
        // bitmap.
        if (qiv_question == null || TextUtils.isEmpty(imageUri) || imageUri.equals("scan_search_question") || bean.getImage_type() == 2
                || (bean.getCategory() == 30000)) {
            imgQuestion = false;
            md_text.setVisibility(VISIBLE);
            img_edit.setVisibility(GONE);
            layout_image.setVisibility(GONE);
            // The helper's return value replaces the field, so later loads and the PDF export use
            // the view it hands back.
            wv_question = WebViewHelper.initWebView(getContext(), wv_question);
            // image_analyze holds either JSON in one of several shapes or plain HTML; the branches
            // below decide which parser applies.
            String imageAnalyze = (String) bean.getImage_analyze();

            // For image type 2 the JSON is first read as a search-result bean; its content must be
            // non-empty for that render to be used.
            if (bean.getImage_type() == 2 && !TextUtils.isEmpty(imageAnalyze)) {
                SearchQuestionsBean.DataBean dataBean = null;
                try {
                    dataBean = new Gson().fromJson(imageAnalyze, SearchQuestionsBean.DataBean.class);
                    if (dataBean != null) {
                        if (!TextUtils.isEmpty(dataBean.getContent())) {
                            updateVisibilityFromSearch(tv_answer, tv_solution, tv_knowledge, tv_comment, dataBean);
                            // The bean's four selection flags go into the HTML build, so toggling
                            // a tab and calling this method again changes the rendered page.
                            String html = QuestionHtml.buildHtml(dataBean, true, bean.isSelAnswer(), bean.isSelParse(), false, bean.isSelComment(), bean.isSelKnowledge());
                            html = QuestionHtml.wrapHtml(html.trim());
                            // The android_asset base URL lets relative references in the generated
                            // HTML resolve against files bundled in the app's assets.
                            wv_question.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try{

                    // Reached when Gson threw (dataBean stays null) or the search bean had no
                    // content; the same JSON is then read as an OnGetQuestionInfoEntity instead.
                    if (dataBean == null || TextUtils.isEmpty(dataBean.getContent())) {
                        OnGetQuestionInfoEntity entity = JsonUtils.fromJson(imageAnalyze, OnGetQuestionInfoEntity.class);
                        if (entity != null) {
                            updateVisibilityFromEntity(tv_answer, tv_solution, tv_knowledge, tv_comment, entity);
                            String html = QuestionHtml.buildHtml(entity, true, bean.isSelAnswer(), bean.isSelParse(), false, bean.isSelComment(), bean.isSelKnowledge());
                            html = QuestionHtml.wrapHtml(html.trim());
                            wv_question.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else if ((cateGory == 30000 || cateGory == 12000) && !TextUtils.isEmpty(imageAnalyze)) {
                // For http image URIs, JSON is rendered through the structured bean, and any other
                // text is trimmed and loaded as raw HTML.
                if (!TextUtils.isEmpty(imageUri)&&imageUri.startsWith("http")) {
                    //为了区分是结构化题目，还是只答案解析
                    if (AppHelper.isJson(imageAnalyze)) {
                        StructuredQuestionsBean.DataBean dataBean = JsonUtils.fromJson(imageAnalyze, StructuredQuestionsBean.DataBean.class);
                        updateVisibilityFromStructured(tv_answer, tv_solution, tv_knowledge, tv_comment, dataBean);
                        String html = QuestionHtml.buildHtml(dataBean, true, bean.isSelAnswer(), bean.isSelParse(), false, bean.isSelComment(), bean.isSelKnowledge());
                        html = QuestionHtml.wrapHtml(html.trim());
                        wv_question.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                    } else {
                        String html = imageAnalyze.trim();
                        wv_question.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                    }
                } else if (!TextUtils.isEmpty(imageAnalyze)) {
                    //为了区分是结构化题目，还是只答案解析
                    if (AppHelper.isJson(imageAnalyze)) {
                        if ("scan_search_question".equals(imageUri)) {
                            StructuredQuestionsBean.DataBean dataBean = JsonUtils.fromJson(imageAnalyze, StructuredQuestionsBean.DataBean.class);
                            updateVisibilityFromStructured(tv_answer, tv_solution, tv_knowledge, tv_comment, dataBean);
                            String html = QuestionHtml.buildHtml(dataBean, true, bean.isSelAnswer(), bean.isSelParse(), false, bean.isSelComment(), bean.isSelKnowledge());
                            html = QuestionHtml.wrapHtml(html.trim());
                            wv_question.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                        } else {
                            QuestionBean questionBean = new Gson().fromJson(imageAnalyze, QuestionBean.class);
                            updateVisibilityFromBean(tv_answer, tv_solution, tv_knowledge, tv_comment, questionBean);
                            String html = QuestionHtml.buildHtml(questionBean, true, bean.isSelAnswer(), bean.isSelParse(), false, bean.isSelComment(), bean.isSelKnowledge());
                            html = QuestionHtml.wrapHtml(html.trim());
                            wv_question.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                        }
                    } else {
                        wv_question.loadDataWithBaseURL("file:///android_asset/", imageAnalyze, "text/html", "utf-8", null);
                    }
                }
            } else if ((cateGory == 20000)) {
                //拍照搜题
                if (bean.getHas_extends() != null && TextUtils.isEmpty(imageUri) && !TextUtils.isEmpty(bean.getHas_extends().getQue())) {
                    QuestionBean questionBean = new Gson().fromJson(bean.getHas_extends().getQue(), QuestionBean.class);
                    updateVisibilityFromBean(tv_answer, tv_solution, tv_knowledge, tv_comment, questionBean);
                    String html = QuestionHtml.buildHtml(questionBean, true, bean.isSelAnswer(), bean.isSelParse(), false, bean.isSelComment(), bean.isSelKnowledge());
                    html = QuestionHtml.wrapHtml(html.trim());
                    wv_question.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                }
            } else if (cateGory > 0 && cateGory < 10 && quesBean != null) {

                updateVisibilityFromQuesBean(tv_answer, tv_solution, tv_knowledge, tv_comment, quesBean);
                String html = QuestionHtml.buildHtml(quesBean, true, bean.isSelAnswer(), bean.isSelParse(), false, bean.isSelComment(), bean.isSelKnowledge());
                html = QuestionHtml.wrapHtml(html.trim());
                wv_question.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            }
            // Runs after every text branch, including one that loaded nothing, so tab selected
            // states always match the bean flags after a redraw.
            bindSelectionListeners(tv_answer, tv_solution, tv_knowledge, tv_comment, bean, pos);
        } else {
            // Image branch: the text area is hidden and editing is offered.
            imgQuestion = true;
            md_text.setVisibility(GONE);
            img_edit.setVisibility(VISIBLE);
            layout_image.setVisibility(VISIBLE);

            // Without a thresholded copy the image URI is loaded asynchronously; the tag records
            // which URI this view asked for.
            if (TextUtils.isEmpty(bean.getThreshold_image_uri())) {//未开始二值化图片
                qiv_question.setTag(imageUri);
                ImageUtil.loadBitmap(getContext(), imageUri, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        Bitmap b = bitmap;
                        // A landscape bitmap is turned 90 degrees so the card always lays out in
                        // portrait; for example, 1200x800 becomes 800x1200.
                        if (b != null && !b.isRecycled()) {
                            if (b.getWidth() > b.getHeight()) {
                                b = ImageUtils.rotateBitmap(b, 90);//横图旋转90°
                            }
                        }

                        // 先隐藏再显示，等布局完成后再按宽度设置图片
                        layout_image.setVisibility(GONE);
                        layout_image.setVisibility(VISIBLE);
                        final Bitmap finalB = b;
                        // The listener removes itself on its first call, so sizing runs once per
                        // load. If layout width is still 0, a fixed dimension resource is used as
                        // the width.
                        layout_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                layout_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int screenWH = layout_image.getWidth() > 0 ? layout_image.getWidth() : (int) getContext().getResources().getDimension(R.dimen._335dp);
                                if (finalB != null) {
                                    // Height is width times the bitmap's height over its width,
                                    // which keeps the aspect ratio; a 670-wide card with an
                                    // 800x1200 bitmap gets 670*1200/800 = 1005. Integer math
                                    // truncates any remainder.
                                    qiv_question.setLayoutParams(new RelativeLayout.LayoutParams(screenWH, screenWH * finalB.getHeight() / finalB.getWidth()));
                                    qiv_question.setImageBitmap(finalB);
                                }
                            }
                        });
                    }
                });
            } else {//使用二值化后的图片

                // The thresholded file is decoded on the calling thread with no rotation. If
                // decoding yields null or a recycled bitmap, the image area stays empty.
                final Bitmap b = ImageUtils.decodeBitmap(bean.getThreshold_image_uri());
                if (b != null && !b.isRecycled()) {

                    // 先隐藏再显示，等布局完成后再按宽度设置图片
                    layout_image.setVisibility(GONE);
                    layout_image.setVisibility(VISIBLE);
                    layout_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            layout_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int screenWH = layout_image.getWidth() > 0 ? layout_image.getWidth() : (int) getContext().getResources().getDimension(R.dimen._335dp);
                            if (b != null) {
                                qiv_question.setLayoutParams(new RelativeLayout.LayoutParams(screenWH, screenWH * b.getHeight() / b.getWidth()));
                                qiv_question.setImageBitmap(b);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Snapshot of ll_layout as currently drawn, independent of whether the card shows text or an
     * image.
     */
    public Bitmap getCurViewBitmap(){
        return ImageUtils.createViewBitmap(ll_layout);
    }

    /**
     * Only text cards export: the WebView is printed to a PDF named from the current day, hour,
     * minute and second. For image cards the listener is never called.
     */
    public void getViewBitmap(OnItemGetBitmapsListener onGetBitmapListener){

        if(!imgQuestion){
            String mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + "_temp.pdf";
            TempFileUtils.ensureDirectory(mPdfFilePath);
            // The print runs against the activity on top of ActivityStack, and each of its three
            // outcomes is passed through to the caller's listener.
            PaperUtils.printWebViewToPdf(ActivityStack.getInstance().currentActivity(), wv_question, mPdfFilePath, new PaperUtils.OnSaveSuccessListener() {
                @Override
                public void saveCancel() {
                    onGetBitmapListener.saveCancel();
                }

                @Override
                public void saveFaild() {
                    onGetBitmapListener.saveFaild();
                }

                @Override
                public void saveSuccess() throws IOException {
                    onGetBitmapListener.getPdf(mPdfFilePath);
                }
            });
        }
    }

    /**
     * Receives the outcome of getViewBitmap: a PDF path on success, or a cancel or failure signal.
     */
    public interface OnItemGetBitmapsListener{

        void getBitmaps(ArrayList<Bitmap> bitmaps);

        void getPdf(String path);

        void saveCancel();

        void saveFaild();

    }

    /**
     * onDelete fires after the item has left the shared list, onRefreshAll after every tab click,
     * and onRefreshAllAnalysis after an analysis unlock succeeds.
     */
    public interface OnItemClickListener {

        void onDelete(int posotion, int qId);

        void onEdit(int position, SuperBean.ListBean bean);

        void onRefreshAll();

        void onRefreshAllAnalysis();
    }

    /**
     * Overrides the value setQuestionContent chose, which changes whether getViewBitmap exports
     * anything.
     */
    public void setImgQuestion(boolean imgQuestion) {
        this.imgQuestion = imgQuestion;
    }

    /**
     * clickType keeps the tab chosen at click time. Network callbacks below may arrive after
     * another click has changed type, so they restore it before toggling.
     */
    public void handleSelectionClick(boolean alreadySelected) {
        final int clickType = type;
        try {
            // With showAnalysis on, an item still marked unviewed (1) is set to 0 locally and its
            // view is logged to the server before the toggle below.
            if (showAnalysis) {
                //如果是打开，默认为查看解析没有打开
                if (bean.getAnalyze_status() == 1) {
                    bean.setAnalyze_status(0);
                    ServerApi serverApi = new ServerApi(getContext());
                    serverApi.logMistakeRecord(quesId);
                }
            }
            // Only turning a tab on for an unviewed item, with showAnalysis off, goes through the
            // checks. For example, status 1, answer off and showAnalysis false fetches question
            // settings, while turning a tab off or any viewed item toggles at once.
            if (status == 1 && !alreadySelected && !showAnalysis) {
                //第一次查看解析提醒
                QuestionApi questionApi = new QuestionApi(getContext());
                questionApi.fetchQuestionBasic(new OnResultListsner() {

                    @Override
                    public void onResult(QuestionBasic questionBasic, String message) {
                        // verify_idcard of 1 means an ID-card check is required before anything is
                        // shown; a null response falls through to the lock-status path.
                        if (questionBasic != null && questionBasic.getVerify_idcard() == 1) {
                            //需要验证身份证
                            //判断身份证是否验证过了
                            UserApi userApi = new UserApi(getContext());
                            userApi.getIdCardVerify(new OnCommonListener() {
                                @Override
                                public void onGetIdCardVerifyStatus(int status) {
                                    // The verification result is cached in preferences whether or
                                    // not it passed.
                                    PreferenceStore.putBoolean(getContext(), "IDCARDVERIFY", status == 1);
                                    if (status == 1) { //接口调用成功，并且验证过了
                                        type = clickType;
                                        // verifyGuardianLock(0) re-queries lock status before
                                        // deciding between the guardian prompt and a direct
                                        // toggle.
                                        verifyGuardianLock(0);
                                    } else {//未身份证验证
                                        // Unverified users get a popup that cannot be dismissed by
                                        // back or outside taps; the tab is not toggled.
                                        VerifyOrSettingPopup verifyOrSettingPopup = new VerifyOrSettingPopup(getContext(), 0, 1);
                                        PopupDialogs.PopupBuilder builder = new PopupDialogs.PopupBuilder(getContext());
                                        builder.dismissOnBackPressed(false)
                                                .dismissOnTouchOutside(false)
                                                .destroyOnDismiss(false)
                                                .hasShadowBg(false);
                                        builder.asCustom(verifyOrSettingPopup)
                                                .show();
                                    }
                                }
                            });

                        } else {//不需要验证身份证
                            UserApi userApi = new UserApi(getContext());
                            // Lock status decides the next step: a set lock goes straight to
                            // unlockAnalysis through verifyGuardianLock(1), and no lock shows a
                            // setup popup without toggling.
                            userApi.getLockStatus("", new OnGuardianListener() {
                                @Override
                                public void onLockStatusCallback(String message, LockStatusBean bean) {
                                    if (bean != null) {
                                        if (bean.getLock_exit() == 1) { //设置了锁屏密码
                                            type = clickType;
                                            verifyGuardianLock(1);
                                        } else {//再次询问是否跳转监护后台设置
                                            VerifyOrSettingPopup verifyOrSettingPopup = new VerifyOrSettingPopup(getContext(), 1, 1);
                                            PopupDialogs.PopupBuilder builder = new PopupDialogs.PopupBuilder(getContext());
                                            builder.dismissOnBackPressed(false)
                                                    .dismissOnTouchOutside(false)
                                                    .destroyOnDismiss(false)
                                                    .hasShadowBg(false);
                                            builder.asCustom(verifyOrSettingPopup)
                                                    .show();
                                        }
                                    } else if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.show(message);
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                // Direct path: flip the flag, then redraw so the HTML and tab states reflect it.
                toggleSelection();
                setQuestionContent(bean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each tab passes its current flag as alreadySelected and notifies onRefreshAll right after
     * handleSelectionClick returns, which can be before any network check has finished. The
     * position parameter is not read here.
     */
    public final void bindSelectionListeners(TextView answer, TextView analysis, TextView knowledge, TextView comment, SuperBean.ListBean bean, int position) {
        answer.setSelected(bean.isSelAnswer());
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                handleSelectionClick(bean.isSelAnswer());
                if (onItemClickListener != null) {
                    onItemClickListener.onRefreshAll();
                }
            }
        });
        analysis.setSelected(bean.isSelParse());
        analysis.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                handleSelectionClick(bean.isSelParse());
                if (onItemClickListener != null) {
                    onItemClickListener.onRefreshAll();
                }
            }
        });
        knowledge.setSelected(bean.isSelKnowledge());
        knowledge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                handleSelectionClick(bean.isSelKnowledge());
                if (onItemClickListener != null) {
                    onItemClickListener.onRefreshAll();
                }
            }
        });
        comment.setSelected(bean.isSelComment());
        comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                handleSelectionClick(bean.isSelComment());
                if (onItemClickListener != null) {
                    onItemClickListener.onRefreshAll();
                }
            }
        });
    }

    /**
     * The comment tab is hidden here, since TextUtils.isEmpty(null) is true; answer and analysis
     * show when their text is non-empty, and knowledge when the field is non-null.
     */
    public final void updateVisibilityFromBean(TextView answer, TextView analysis, TextView knowledge, TextView comment, QuestionBean bean) {
        if (bean != null) {
            answer.setVisibility(!TextUtils.isEmpty(bean.getQuesAnswer()) ? View.VISIBLE : View.GONE);
            analysis.setVisibility(!TextUtils.isEmpty(bean.getQuesParse()) ? View.VISIBLE : View.GONE);
            knowledge.setVisibility(bean.getKnowledge() != null ? View.VISIBLE : View.GONE);
            comment.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same rules as for QuestionBean, applied to the que object of categories 1 to 9; the comment
     * tab is hidden.
     */
    public final void updateVisibilityFromQuesBean(TextView answer, TextView analysis, TextView knowledge, TextView comment, SuperBean.QuesBean bean) {
        if (bean != null) {
            answer.setVisibility(!TextUtils.isEmpty(bean.getQuesAnswer()) ? View.VISIBLE : View.GONE);
            analysis.setVisibility(!TextUtils.isEmpty(bean.getQuesParse()) ? View.VISIBLE : View.GONE);
            knowledge.setVisibility(bean.getKnowledge() != null ? View.VISIBLE : View.GONE);
            comment.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Knowledge shows whenever kpoints is non-null, even if empty; the comment tab is hidden.
     */
    public final void updateVisibilityFromStructured(TextView answer, TextView analysis, TextView knowledge, TextView comment, StructuredQuestionsBean.DataBean bean) {
        if (bean != null) {
            answer.setVisibility(!TextUtils.isEmpty(bean.getAnswer()) ? View.VISIBLE : View.GONE);
            analysis.setVisibility(!TextUtils.isEmpty(bean.getAnalysis()) ? View.VISIBLE : View.GONE);
            knowledge.setVisibility(bean.getKpoints() != null ? View.VISIBLE : View.GONE);
            comment.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Answer comes from the first sub-question when any exist, so a question with two
     * sub-questions shows the tab only if the first has an answer. Analysis uses solution, falling
     * back to analysis.
     */
    public final void updateVisibilityFromSearch(TextView answer, TextView analysis, TextView knowledge, TextView comment, SearchQuestionsBean.DataBean bean) {
        if (bean != null) {
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subs = bean.getSubQuestions();
            String ans = subs == null || subs.size() == 0 ? bean.getAnswer() : subs.get(0).getAnswer();
            answer.setVisibility(!TextUtils.isEmpty(ans) ? View.VISIBLE : View.GONE);
            String solution = !TextUtils.isEmpty(bean.getSolution()) ? bean.getSolution() : bean.getAnalysis();
            analysis.setVisibility(!TextUtils.isEmpty(solution) ? View.VISIBLE : View.GONE);
            // Knowledge requires at least one point whose first entry has a non-empty name; a list
            // with one unnamed point keeps the tab hidden.
            knowledge.setVisibility(bean.getRelationKnowledgePoints() != null && bean.getRelationKnowledgePoints().size() > 0
                    && !TextUtils.isEmpty(bean.getRelationKnowledgePoints().get(0).getKnowledgeName()) ? View.VISIBLE : View.GONE);
            comment.setVisibility(TextUtils.isEmpty(bean.getComment()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Same rules as the QuestionBean version, applied to the fallback entity parse; the comment
     * tab is hidden.
     */
    public final void updateVisibilityFromEntity(TextView answer, TextView analysis, TextView knowledge, TextView comment, OnGetQuestionInfoEntity entity) {
        if (entity != null) {
            answer.setVisibility(!TextUtils.isEmpty(entity.getQuesAnswer()) ? View.VISIBLE : View.GONE);
            analysis.setVisibility(!TextUtils.isEmpty(entity.getQuesParse()) ? View.VISIBLE : View.GONE);
            knowledge.setVisibility(entity.getKnowledge() != null ? View.VISIBLE : View.GONE);
            comment.setVisibility(!TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 取消或选中 答案、解析、知识点、点评
     */
    public final void toggleSelection() {
        // Exactly one flag flips per call, chosen by type; a type outside 1 to 4 changes nothing.
        // It does not redraw, so callers follow it with setQuestionContent.
        if (type == 1) {//答案
            bean.setSelAnswer(!bean.isSelAnswer());
        }
        if (type == 2) {//解析
            bean.setSelParse(!bean.isSelParse());
        }
        if (type == 3) {//知识点
            bean.setSelKnowledge(!bean.isSelKnowledge());
        }
        if (type == 4) {//点评
            bean.setSelComment(!bean.isSelComment());
        }
    }

    /**
     * The parameter shadows the type field. 0 means lock status must be fetched first, and any
     * other value means a lock is already known and goes straight to unlockAnalysis.
     */
    public final void verifyGuardianLock(int type) {
        if (type == 0) {
            // The field is read through the outer reference because the parameter hides it; the
            // captured value is put back once the callback arrives.
            final int clickType = MoreQuestionPrintView.this.type;
            UserApi userApi = new UserApi(getContext());
            userApi.getLockStatus("", new OnGuardianListener() {
                @Override
                public void onLockStatusCallback(String message, LockStatusBean bean) {
                    if (bean != null) {
                        MoreQuestionPrintView.this.type = clickType;
                        // With a lock set, the guardian path decides; without one, the tab toggles
                        // and the card redraws with no further prompt.
                        if (bean.getLock_exit() == 1) { //设置了锁屏密码
                            unlockAnalysis();
                        } else {
                            toggleSelection();
                            setQuestionContent(MoreQuestionPrintView.this.bean);
                        }
                    } else if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                }
            });
        } else {
            unlockAnalysis();
        }
    }

    /**
     * Only an unviewed item (status 1) can require guardian verification; a viewed item toggles at
     * once in the final else branch.
     */
    public final void unlockAnalysis() {
        if (status == 1) {
            // Reads the stored "showAnswerStatus" preference, defaulting to 1 when unset; a value
            // of 0 skips the guardian prompt and opens the analysis directly.
            int answerStatus = PreferenceStore.getInt(getContext(), "showAnswerStatus", 1);
            // The direct open marks the item viewed, toggles, redraws, logs the view and asks the
            // host to refresh all analysis states.
            if (answerStatus == 0) {
                bean.setAnalyze_status(0);
                toggleSelection();
                setQuestionContent(bean);
                ServerApi serverApi = new ServerApi(getContext());
                serverApi.logMistakeRecord(quesId);
                if (onItemClickListener != null) {
                    onItemClickListener.onRefreshAllAnalysis();
                }
            } else {
                final int clickType = type;
                try {
                    // The host context is cast to NewMoreQuestionPrintActivity; in any other host
                    // the cast throws, the exception is printed, and nothing toggles.
                    GuardianLockVerifier.getInstance().verifyGuardian((NewMoreQuestionPrintActivity) getContext(), new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(int pos, Boolean data) {
                            // Only a successful verification posts the unlock event and repeats
                            // the open steps; a false result leaves the item locked and unchanged.
                            if (data) { //解锁成功
                                IEventBus.post(new EventBusEntity("EVENT_UNLOCK_RESOLUTION"));
                                type = clickType;
                                bean.setAnalyze_status(0);
                                toggleSelection();
                                setQuestionContent(bean);
                                ServerApi serverApi = new ServerApi(getContext());
                                serverApi.logMistakeRecord(quesId);
                                if (onItemClickListener != null) {
                                    onItemClickListener.onRefreshAllAnalysis();
                                }
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, 200L);

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Viewed items need no verification; the tab flips and the card redraws immediately.
            toggleSelection();
            setQuestionContent(bean);
        }
    }

}
