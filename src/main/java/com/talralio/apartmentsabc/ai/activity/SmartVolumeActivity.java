/*
 * Builds an AI test paper from the user's choices: the textbook, the knowledge points, a
 * difficulty, a page count and a question count. Each choice updates shared fields and calls
 * checkStatus, which enables the generate button only once all of them are set. Generating sends
 * one request through AiApi, and the answer comes back in onGetAiPaperSuccess. That method
 * flattens, dedups and groups the questions, then renders them as HTML in the WebView. After the
 * page loads, JavaScript reports each question's height through DivHeightBridge; onContinue and
 * doIntent then trim the list, cache it as JSON in preferences and open the preview screen.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.widget.CustomPageNumSettingPopup;
import com.talralio.apartmentsabc.ai.widget.CustomSelectTroublePopup;
import com.talralio.apartmentsabc.ai.widget.dialog.VolumeLoadingDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.OnConfirmListener;
import com.talralio.apartmentsabc.views.dialog.DoubleButtonDialog;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.PaperBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.bean.ai.VolumRequestEntity;
import com.talralio.common.listener.ai.OnGetAiPaperListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.DateUtil2;
import unnamed.DensityUtils2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.WebViewHelper;

/**
 * The header's left button closes the screen, and this activity is also the callback for the paper
 * request.
 */
public class SmartVolumeActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnGetAiPaperListener {

    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;

    @BindView(R.id.tv_selcect_subject)
    TextView mTvSelcectSubject;

    @BindView(R.id.tv_knowledge_point)
    TextView mTvKnowledgePoint;

    @BindView(R.id.tv_test_paper_trouble)
    TextView mTvTestPaperTrouble;

    @BindView(R.id.tv_paper)
    WebView mWebView;

    @BindView(R.id.tv_paper_name)
    TextView mTvPaperName;

    @BindView(R.id.tv_test_paper_number)
    TextView mTvTestPaperNumber;

    @BindView(R.id.tv_questions_number)
    EditText mTvQuestionsNumber;

    @BindView(R.id.tv_generate_preview)
    TextView mTvGeneratePreview;

    /**
     * Agency and school level start empty, so at first the paper name is built from the course
     * name, the difficulty label and the timestamp.
     */
    private String mAgencyName = "";
    private String mSchoolLevel = "";
    private String mTroubleName = "";
    /**
     * Stays at -1 until a difficulty is picked, and checkStatus keeps the generate button disabled
     * while it is negative.
     */
    private int mTroubleType = -1;
    /**
     * Upper limit on the question count, taken from the page choice: five per page, capped at 30,
     * and 30 for the unlimited option.
     */
    private int mMaxSize = 30;
    /**
     * The text of the chosen page option, where "0" means nothing is chosen yet and "不限" is the
     * unlimited option.
     */
    private String mPageSize = "0";

    private List<String> mSelectPageList;

    private SelectBookInfoCacheBean mSelectBookInfoCacheBean;

    /**
     * Full point list returned by the point picker and passed back to it the next time it opens.
     */
    private ArrayList<KnowledgePointBean> mKowledgePointBeans;

    /**
     * The points sent in the request, each stamped with the textbook's course id just before
     * sending.
     */
    private ArrayList<RequestKnowledgeBean> mRequestKnowledgeBeans;
    private String mStudentId;


    private AiApi mAiApi;
    /**
     * Holds the progress step computed in onGetAiPaperSuccess, which onPageFinished and doIntent
     * add again later.
     */
    int mProgress = 0;

    private String mCurrentTime;
    private PaperBean mPaperBean;

    /**
     * Starts false and is set only after paper HTML is loaded, so onPageFinished does nothing for
     * the WebView's first page loads.
     */
    private boolean isNext = false;
    /**
     * The flattened, deduplicated question list; the bridge fills in its heights and doIntent
     * reads them in list order.
     */
    List<QuestionBean> mQuestionBeans = new ArrayList<>();
    private Map<String, List<QuestionBean>> mQuestionBeanMap;
    /**
     * Counts the height callbacks received so far; it is also the index of the next question to
     * receive a height.
     */
    private int mQuestSize;
    private static Handler mHandler = new Handler();
    private VolumeLoadingDialog volumeLoadingDialog;
    private Unbinder unbinder;


    /**
     * Starts this screen from any context, with no extras.
     */
    public static void newInstance(Context context){
        Intent intent = new Intent(context,SmartVolumeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_smart_volume;
    }

    /**
     * Binds the views, restores the cached textbook choice, sets up the WebView bridge, the
     * question-count watcher and the keyboard padding listener, then sets the initial button
     * state.
     */
    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.common_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        // Falls back to "0" when no student id is stored, and that value is sent as student_id in
        // the request.
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        mAiApi = new AiApi(this);
        mRequestKnowledgeBeans = new ArrayList<>();
        mQuestionBeanMap = new HashMap<>();
        mKowledgePointBeans = new ArrayList<>();

        String selectBookInfoCache = PreferenceStore.getStringWithDefault(this,
                SPKey.CACHE_BOOK_INFO.getKey(), "");
        // The timestamp is taken once, so every paper name built on this screen ends with the same
        // value.
        mCurrentTime = DateUtil2.formatNow("yyyyMMddHHmmss");

        // With no cached textbook the subject and paper-name labels stay blank, and the
        // knowledge-point and difficulty pickers refuse to open.
        if (!TextUtils.isEmpty(selectBookInfoCache)) {
            mSelectBookInfoCacheBean = new Gson().fromJson(selectBookInfoCache, SelectBookInfoCacheBean.class);
            if (mSelectBookInfoCacheBean != null) {
                mTvSelcectSubject.setText(mSelectBookInfoCacheBean.getGradeBean().getStageName() + "，"
                        + mSelectBookInfoCacheBean.getOnGetCourseEntity().getAlias() + "，"
                        + mSelectBookInfoCacheBean.getOnGetTextBookEntity().getVolume());
                mTvPaperName.setText(mAgencyName + mSchoolLevel + mSelectBookInfoCacheBean.getOnGetCourseEntity().getIcon_name() + mCurrentTime);
            } else {
                mTvPaperName.setText(mAgencyName + mSchoolLevel + mCurrentTime);
            }
        }
        // Supplies the page options offered by the page-count popup.
        mSelectPageList = DataUtil.getPageNumList();

        mWebView = WebViewHelper.initWebView(this, mWebView);
        // Registered as "android" so the page's script can call window.android.getDivContentHight,
        // which is the form used in onPageFinished.
        mWebView.addJavascriptInterface(new DivHeightBridge(), "android");

        initWebViewListener();

        // Keeps the typed count between 1 and mMaxSize. Each correcting setText fires this watcher
        // again, so checkStatus also runs for the corrected value.
        mTvQuestionsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkStatus();
                if (!TextUtils.isEmpty(mTvQuestionsNumber.getText().toString())) {
                    // Example: with 4 pages mMaxSize is 20, so typing 25 shows the limit toast and
                    // replaces the text with "20", leaving the cursor at the end.
                    if (Integer.valueOf(mTvQuestionsNumber.getText().toString()) > mMaxSize) {
                        ToastUtils.show("一份试卷的题目最多支持" + mMaxSize + "题");
                        mTvQuestionsNumber.setText("" + mMaxSize);
                        mTvQuestionsNumber.setSelection(mTvQuestionsNumber.getText().length());
                    }
                    // A zero count is cleared rather than kept, which leaves the field empty and
                    // the button disabled.
                    if (Integer.valueOf(mTvQuestionsNumber.getText().toString()) == 0) {
                        ToastUtils.show("试卷的题目数必须大于0题");
                        mTvQuestionsNumber.setText("");
                        mTvQuestionsNumber.setSelection(mTvQuestionsNumber.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        checkStatus();

        // The listener reads the whole window frame and pads the content view, which is
        // android.R.id.content.
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }

    @Override
    public void initData() {

    }

    /**
     * Any ACTION_DOWN outside the focused EditText closes the soft keyboard, and the event is
     * still dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The button is dimmed to 0.4 alpha and made unclickable until the subject, point label,
     * question count, difficulty, at least one point and a page option are all set.
     */
    private void checkStatus() {
        String mTvSelcectSubjectText = mTvSelcectSubject.getText().toString();
        String mTvKnowledgePointText = mTvKnowledgePoint.getText().toString();
        String mTvQuestionsNumberText = mTvQuestionsNumber.getText().toString();

        if (!TextUtils.isEmpty(mTvSelcectSubjectText)
                && !TextUtils.isEmpty(mTvKnowledgePointText)
                && !TextUtils.isEmpty(mTvQuestionsNumberText)
                && mTroubleType >= 0
                && mRequestKnowledgeBeans != null
                && mRequestKnowledgeBeans.size() > 0
                && (!"0".equals(mPageSize) || "不限".equals(mPageSize))
        ) {
            mTvGeneratePreview.setAlpha(1.0f);
            mTvGeneratePreview.setClickable(true);
        } else {
            mTvGeneratePreview.setAlpha(0.4f);
            mTvGeneratePreview.setClickable(false);
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * The button's own validation below repeats these checks, because the preview button stays
     * bound to this handler even while unclickable.
     */
    @OnClick({R.id.tv_test_paper_number, R.id.tv_knowledge_point, R.id.tv_selcect_subject, R.id.tv_test_paper_trouble, R.id.tv_generate_preview})
    public void onClickListener(View view) {
        // Repeated fast clicks on the same view are dropped before any popup or screen opens.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_test_paper_number:
                // Picking a page option empties the question field, so the count has to be entered
                // again under the new limit.
                CustomPageNumSettingPopup popup = new CustomPageNumSettingPopup(this, mSelectPageList, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mTvTestPaperNumber.setText(text + "页");
                        mPageSize = text;
                        checkStatus();
                        mTvQuestionsNumber.setText("");
                        if (text.equals("不限")) {
                            mMaxSize = 30;
                            mTvQuestionsNumber.setHint("题数≤" + mMaxSize);
                        } else {
                            // Example: "4" gives 20; "8" first gives 40, then the over-6 rule sets
                            // it to 30.
                            mMaxSize = Integer.valueOf(mPageSize) * 5;
                            mTvQuestionsNumber.setHint("题数≤" + mMaxSize);
                            if (Integer.valueOf(mPageSize) > 6) {
                                mMaxSize = 30;
                                mTvQuestionsNumber.setHint("题数≤" + mMaxSize);
                            }
                        }
                    }
                });
                popup.setmSelectTextSize(DensityUtils2.dp2px(this, 16.0F));
                popup.setmOtherTextSize(DensityUtils2.dp2px(this, 14.0F));
                new PopupBuilder.Builder(this).asCustom(popup).show();
                break;
            case R.id.tv_knowledge_point:
                // Opening the point picker needs a textbook, because the picker is sent the
                // textbook choice.
                if (mSelectBookInfoCacheBean == null) {
                    ToastUtils.show("选择年级科目课本");
                    return;
                }
                Intent mPointsIntent = new Intent(this, SelectKnowledgePointsActivity.class);
                mPointsIntent.putExtra("select_book_info", mSelectBookInfoCacheBean);
                mPointsIntent.putParcelableArrayListExtra("konwledge_points", mKowledgePointBeans);
                // The picker is given 30 as its point limit, and its result comes back in
                // onActivityResult with request code 1.
                mPointsIntent.putExtra("konwledge_point_size", 30);
                startActivityForResult(mPointsIntent, 1);
                break;
            case R.id.tv_selcect_subject:
                // Request code 0; the current choice is passed so the picker can start from it.
                Intent selectPaperType = new Intent(this, SelectTextBookActivity.class);
                selectPaperType.putExtra("title", "选择年级科目");
                selectPaperType.putExtra("select_book_info", mSelectBookInfoCacheBean);
                startActivityForResult(selectPaperType, 0);
                break;
            case R.id.tv_test_paper_trouble:
                // The paper name built on a pick below takes the textbook's course name.
                if (mSelectBookInfoCacheBean == null) {
                    ToastUtils.show("选择年级科目课本");
                    return;
                }
                CustomSelectTroublePopup selectTroublePopup = new CustomSelectTroublePopup(this, mTroubleType, new CustomSelectTroublePopup.OnClickListener() {
                    @Override
                    public void onClick(int position, String text) {
                        mTroubleType = position;
                        mTvTestPaperTrouble.setText(text);
                        checkStatus();
                        // Position 0 is a valid choice and enables the button, but only positions
                        // above 0 put the label into the paper name. mTroubleName keeps the label,
                        // which later textbook changes reuse in the name.
                        if (mTroubleType > 0) {
                            mTroubleName = text;
                            mTvPaperName.setText(mAgencyName + mSchoolLevel
                                    + mSelectBookInfoCacheBean.getOnGetCourseEntity().getIcon_name() + mTroubleName + mCurrentTime);
                        } else {
                            mTvPaperName.setText(mAgencyName + mSchoolLevel
                                    + mSelectBookInfoCacheBean.getOnGetCourseEntity().getIcon_name() + mCurrentTime);
                        }
                        checkStatus();
                    }
                });
                new PopupBuilder.Builder(this).asCustom(selectTroublePopup).show();
                break;
            // Validates the inputs in order, and the first failure shows a toast and stops before
            // any request is made.
            case R.id.tv_generate_preview:
                String paperName = mTvPaperName.getText().toString();
                String questionNumber = mTvQuestionsNumber.getText().toString();

                if (TextUtils.isEmpty(paperName)) {
                    ToastUtils.show("请输入试卷名称");
                    return;
                }

                // The textbook id is concatenated to a string, so this check fails only when no
                // textbook is chosen at all.
                if (mSelectBookInfoCacheBean == null
                        || TextUtils.isEmpty("" + mSelectBookInfoCacheBean.getOnGetTextBookEntity().getTextBookId())) {
                    ToastUtils.show("请选择年级科目课本");
                    return;
                }

                if (mRequestKnowledgeBeans == null
                        || mRequestKnowledgeBeans.size() == 0) {
                    ToastUtils.show("请选择知识点");
                    return;
                } else {
                    // Every selected point takes the course id of the current textbook, whichever
                    // textbook it was picked under.
                    for (int i = 0; i < mRequestKnowledgeBeans.size(); i++) {
                        mRequestKnowledgeBeans.get(i).setCourse_id(mSelectBookInfoCacheBean.getOnGetTextBookEntity().getCourseId());
                    }
                }

                if (TextUtils.isEmpty(questionNumber) || Integer.valueOf(questionNumber) <= 0) {
                    ToastUtils.show("请输入题数");
                    return;
                }

                if ("0".equals(mPageSize)) {
                    ToastUtils.show("请选择页数");
                    return;
                }

                // This upper bound is fixed at 30, independent of mMaxSize.
                if (TextUtils.isEmpty(questionNumber) || Integer.valueOf(questionNumber) > 30) {
                    ToastUtils.show("一份试卷的题目最多支持30题");
                    return;
                }

                // The dialog is dismissed in the empty-result branch of onGetAiPaperSuccess, before
                // the shortfall question in onContinue, or at the end of doIntent.
                volumeLoadingDialog = new VolumeLoadingDialog(this);
                volumeLoadingDialog.startTicker();
                volumeLoadingDialog.show();
                volumeLoadingDialog.setCanceledOnTouchOutside(false);

                VolumRequestEntity volumRequestEntity = new VolumRequestEntity();
                volumRequestEntity.setTitle(paperName);
                // The difficulty is sent as the popup position, for example "2" for the third
                // option.
                volumRequestEntity.setDegree(mTroubleType + "");
                // The unlimited option is sent as page_num "0".
                volumRequestEntity.setPage_num("不限".equals(mPageSize) ? "0" : mPageSize);
                volumRequestEntity.setQues_num(questionNumber);
                volumRequestEntity.setPoints(mRequestKnowledgeBeans);
                volumRequestEntity.setClass_id(36);
                volumRequestEntity.setStudent_id(mStudentId);
                // A device id goes into the request, with electron set to 1, only when the machine
                // type is 5 and the user's device id is nonzero.
                if (AppHelper.getMachineType(this) == 5 && UserManager.getInstance().getDeviceId() != 0) {
                    volumRequestEntity.setDevice_id(UserManager.getInstance().getDeviceId());
                    volumRequestEntity.setElectron(1);
                }
                // The request is asynchronous, and its result arrives in onGetAiPaperSuccess.
                mAiApi.getAiPaperList(volumRequestEntity, this);
                break;
        }
    }

    /**
     * Only RESULT_OK is handled: code 0 brings a new textbook and code 1 brings knowledge points.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == 0) {
                // The textbook arrives as a Serializable extra under the same key used to send it.
                mSelectBookInfoCacheBean = (SelectBookInfoCacheBean) data.getSerializableExtra("select_book_info");
                if (mSelectBookInfoCacheBean != null) {
                    mTvSelcectSubject.setText(mSelectBookInfoCacheBean.getGradeBean().getStageName() + "，"
                            + mSelectBookInfoCacheBean.getOnGetCourseEntity().getAlias() + "，"
                            + mSelectBookInfoCacheBean.getOnGetTextBookEntity().getVolume());
                    mTvPaperName.setText(mAgencyName + mSchoolLevel
                            + mSelectBookInfoCacheBean.getOnGetCourseEntity().getIcon_name() + mTroubleName + mCurrentTime);
                }
                // A new textbook invalidates earlier points, so the label, the cached point list
                // and the points to send are emptied.
                mTvKnowledgePoint.setText("");
                mKowledgePointBeans.clear();
                mRequestKnowledgeBeans.clear();
                checkStatus();
            } else if (requestCode == 1) { // 知识点
                // The label shows the picker's "konwledge_size" string, while the points to send
                // come from "select_konwledge_point_list" and may be absent or empty.
                Bundle mBundle = data.getExtras();
                String points = mBundle.getString("konwledge_size");
                mKowledgePointBeans.clear();
                mKowledgePointBeans.addAll(mBundle.getParcelableArrayList("konwledge_points"));
                mRequestKnowledgeBeans.clear();
                ArrayList<RequestKnowledgeBean> selectKonwledgeBeans = mBundle.getParcelableArrayList("select_konwledge_point_list");
                if (selectKonwledgeBeans != null && selectKonwledgeBeans.size() > 0) {
                    mRequestKnowledgeBeans.addAll(selectKonwledgeBeans);
                }
                // Example: a size string of "3" shows "已选3个知识点".
                mTvKnowledgePoint.setText("已选" + points + "个知识点");
                checkStatus();
            }
        }
    }

    /**
     * Compares the touch with the view's position in the window. Points exactly on the edge count
     * as outside, and a non-EditText focus never hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token, for example when nothing has focus, is ignored.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Pads the content view's bottom by the screen height the visible frame does not cover, so the
     * inputs stay above the keyboard.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Example: with a 2000 px display height and a visible bottom of 1200, diff is 800
                // and the bottom padding becomes 800; when diff returns to 0 the padding is reset.
                int diff = height - r.bottom;
                if (diff != 0) {
                    if (contentView.getPaddingBottom() != diff) {
                        // A negative diff gets a fixed 40 px padding, and padding is set only when
                        // it changes, which keeps the layout from looping.
                        contentView.setPadding(0, 0, 0, diff > 0 ? diff : 40);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Handles the paper response and moves the progress dialog forward in equal steps.
     */
    @Override
    public void onGetAiPaperSuccess(PaperBean paperBean) {
        this.volumeLoadingDialog.stopTicker();
        this.mPaperBean = paperBean;
        // The step is a quarter of what remains. Example: at 20 the step is 20, and its four
        // additions (two here, one in onPageFinished, one in doIntent) add up to 80, which brings
        // progress to 100.
        int pro = (100 - volumeLoadingDialog.getProgress()) / 4;
        mProgress = pro;

        volumeLoadingDialog.addProgress(pro);

        // A null bean or an empty paper list goes to the branch that closes the dialog and shows
        // "no questions found".
        if (paperBean != null && paperBean.getPapers().size() > 0) {
            mQuestionBeans.clear();
            for (int i = 0; i < paperBean.getPapers().size(); i++) {
                for (int j = 0; j < paperBean.getPapers().get(i).size(); j++) {
                    mQuestionBeans.add(paperBean.getPapers().get(i).get(j));
                }
            }
            // Dedup runs before the div ids are assigned, so the ids div0 to divN-1 match the
            // final list positions.
            mQuestionBeans = PaperUtils.removeDuplicateQuestions(mQuestionBeans);
            for (int i = 0; i < mQuestionBeans.size(); i++) {
                mQuestionBeans.get(i).setDivId("div" + i);
            }
            // Questions are grouped by type name, with a null name turned into the key "null" by
            // the concatenation.
            mQuestionBeanMap.clear();
            for (int i = 0; i < mQuestionBeans.size(); i++) {
                if (mQuestionBeanMap.containsKey(mQuestionBeans.get(i).getQuesTypeName() + "")) {
                    mQuestionBeanMap.get(mQuestionBeans.get(i).getQuesTypeName() + "").add(mQuestionBeans.get(i));
                } else {
                    List<QuestionBean> questionBeans = new ArrayList<>();
                    questionBeans.add(mQuestionBeans.get(i));
                    mQuestionBeanMap.put(mQuestionBeans.get(i).getQuesTypeName() + "", questionBeans);
                }
            }
            String paperHtml = PaperUtils.buildGroupedQuestionsHtml(mQuestionBeanMap, mTvPaperName.getText().toString(), false, "");

            mWebView.loadDataWithBaseURL("file:///android_asset/", paperHtml, "text/html", "utf-8", null);

            // Set before the load finishes, so the onPageFinished for this HTML goes on to measure
            // the questions.
            isNext = true;
            volumeLoadingDialog.addProgress(pro);
        } else {
            Dialog loadingDialog = volumeLoadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                volumeLoadingDialog.dismiss();
            }
            ToastUtils.show("非常抱歉，找不到试题!");
        }
    }

    /**
     * Once the paper page has loaded, waits 3 seconds and then asks the page for each question
     * div's offsetHeight through the bridge.
     */
    private void initWebViewListener() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Resetting mQuestSize makes each new load of the paper fill heights from the
                // first question again.
                if (!isNext) return;
                mQuestSize = 0;
                // 进度条
                volumeLoadingDialog.addProgress(mProgress);
                // The static handler runs this on the main thread, and one loadUrl is issued per
                // question, in list order.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mQuestionBeans.size(); i++) {
                            String js_div = "javascript:window.android.getDivContentHight(document.getElementById('"
                                    + mQuestionBeans.get(i).getDivId()
                                    + "').offsetHeight);";
                            mWebView.loadUrl(js_div);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });
    }

    /**
     * Called from page script with the height as a string. Each call stores the height on the
     * question at mQuestSize, then advances the counter.
     */
    public final class DivHeightBridge {
        @JavascriptInterface
        public void getDivContentHight(String arg) {
            mQuestionBeans.get(mQuestSize).setDivHigth(arg);
            mQuestSize += 1;
            // The last expected height triggers the next step: loading is closed and onContinue
            // checks the count.
            if (mQuestSize == mQuestionBeans.size()) {
                disLoading();
                onContinue();
            }
        }
    }

    /**
     * After 600 ms, compares the number of questions found with the count entered. An equal number
     * goes to page fitting and a larger number to truncation; a smaller number first asks the user
     * through a two-button dialog.
     */
    private void onContinue() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String questionSizes = mTvQuestionsNumber.getText().toString();
                // Example: 20 requested and 20 found goes to doIntent(false); 25 found goes to
                // doIntent(true); 15 found asks "筛选的题目不足20题，是否继续？" first.
                if (mQuestionBeans.size() == Integer.valueOf(questionSizes)) {
                    mPaperBean.setPaper_name(mTvPaperName.getText().toString());
                    doIntent(false);
                } else if (mQuestionBeans.size() < Integer.valueOf(questionSizes)) {
                    // The loading dialog closes before the question, so declining it leaves no
                    // stopped progress on screen.
                    if (volumeLoadingDialog.isShowing()) {
                        volumeLoadingDialog.dismiss();
                    }
                    DoubleButtonDialog dialog = new DoubleButtonDialog(SmartVolumeActivity.this);
                    dialog.setTitle("筛选的题目不足" + questionSizes + "题，是否继续？");
                    dialog.setOnConfirmListener(new OnConfirmListener() {
                        @Override
                        public boolean onConfirm(boolean isConfirm) {
                            if (isConfirm) {
                                mPaperBean.setPaper_name(mTvPaperName.getText().toString());
                                doIntent(false);
                            }
                            return true;
                        }
                    });
                    // Declining only closes the dialog and leaves the user on this screen with the
                    // rendered paper.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    mPaperBean.setPaper_name(mTvPaperName.getText().toString());
                    doIntent(true);
                }
            }
        }, 600);
    }

    /**
     * Chooses the questions for the preview, stores them grouped by type in preferences and opens
     * AiPaperPreviewActivity.
     */
    public void doIntent(boolean isTrue) {
        volumeLoadingDialog.addProgress(mProgress);
        String questionNumber = mTvQuestionsNumber.getText().toString();

        Map<String, List<QuestionBean>> mMap = new HashMap<>();
        List<QuestionBean> mpageList = new ArrayList<>();

        // Unlimited pages or no page choice keep every question, whatever the requested count.
        if ("不限".equals(mPageSize) || "0".equals(mPageSize)) {
            mpageList.addAll(mQuestionBeans);
        } else {
            // Without truncation, questions are added in order while the running height total
            // stays under the page count times the per-page height. The question that crosses the
            // limit is left out, along with every later one.
            if (!isTrue) {
                int counts = 0;
                for (int i = 0; i < mQuestionBeans.size(); i++) {
                    counts += Integer.valueOf(mQuestionBeans.get(i).getDivHigth());
                    // Example: 2 pages give a limit of about 1683.8, so heights 600, 700 and 500
                    // total 600 and 1300 (both kept), then 1800, where the loop stops.
                    if (counts < (Integer.valueOf(mPageSize) * 841.8897637795275)) {
                        mpageList.add(mQuestionBeans.get(i));
                    } else {
                        break;
                    }
                }
            } else {
                // Truncation keeps the first questionNumber questions. Example: 20 requested from
                // 25 keeps indexes 0 to 19.
                for (int i = 0; i < mQuestionBeans.size(); i++) {
                    if (i <= (Integer.valueOf(questionNumber) - 1)) {
                        mpageList.add(mQuestionBeans.get(i));
                    } else {
                        break;
                    }
                }
            }
        }

        // Same grouping by type name as in onGetAiPaperSuccess, applied to the trimmed list.
        for (int i = 0; i < mpageList.size(); i++) {
            if (mMap.containsKey(mpageList.get(i).getQuesTypeName() + "")) {
                mMap.get(mpageList.get(i).getQuesTypeName() + "").add(mpageList.get(i));
            } else {
                List<QuestionBean> questionBeans = new ArrayList<>();
                questionBeans.add(mpageList.get(i));
                mMap.put(mpageList.get(i).getQuesTypeName() + "", questionBeans);
            }
        }

        mPaperBean.setPaper_name(mTvPaperName.getText().toString());
        // This local shadows the field and takes the difficulty label's current text, which is
        // what the preview receives.
        String mTroubleName = mTvTestPaperTrouble.getText().toString();

        // The old cache entry is removed first. The new JSON is written with HTML escaping off, so
        // markup in the questions is stored as written.
        PreferenceStore.remove(this, "paper_cache");
        PreferenceStore.putString2(this, "paper_cache", new GsonBuilder().disableHtmlEscaping().create().toJson(mMap));

        if (volumeLoadingDialog.isShowing()) {
            volumeLoadingDialog.dismiss();
        }

        // The preview gets the difficulty label, 1, the server's paper id and the paper name; it
        // reads the questions from the "paper_cache" entry written above.
        AiPaperPreviewActivity.newInstance(this, mTroubleName, 1, mPaperBean.getPaper_id(), mPaperBean.getPaper_name());
    }

    /**
     * Releases the ButterKnife bindings made in initView, and only if binding took place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
