/*
 * Shows one searched question, reveals its answer only after identity and parental answer-lock
 * checks, and routes printing to one of several preview screens. Arguments packed by newInstance
 * are read on first visibility to fill the title view and to set flags for which answer sections
 * exist; those flags later feed the print-option dialog. The reveal path runs onClick →
 * fetchQuestionBasic → ID-card or lock-status query → verifyAnswerLoockStatus → doGetAnalyze →
 * getAnalyze → showAnalyze. The shared preference "showAnswerStatus" and EventBus events decide
 * whether the answer panel collapses again on resume or on a visibility change. The fragment
 * registers on the event bus in initView and unregisters in onDestroy, and onAttach requires the
 * host to be a QuestionSearchResultActivity.
 */
package com.talralio.apartmentsabc.activity.question.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.authentication.popup.VerifyOrSettingPopup;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianPswActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.QuestionSearchResultActivity;
import com.talralio.apartmentsabc.activity.question.dialog.QuestionPrintDialog;
import com.talralio.apartmentsabc.activity.question.view.QuestionTitleView;
import com.talralio.apartmentsabc.activity.question.view.QuestionWebView;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomGuardianInputPswPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * initListener dereferences tv_re_get, ll_get_analyze and itemOther, so it relies on initView
 * having bound them first.
 */
public class QuestionSearcResultFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * Page index this fragment was built for; onGetTopicImage only captures a picture when the
     * requested index equals it.
     */
    private int tab;
    private QuestionTitleView itemTitle;
    private QuestionWebView itemOther;
    private SearchQuestionsBean.DataBean topicData;

    /**
     * The six content flags start false and are only ever set to true. QuestionPrintDialog
     * receives their values once, when it is first built, so later changes do not reach an
     * existing dialog.
     */
    private boolean mTopic = false;   //题目
    private boolean mAnswer = false;  //答案
    private boolean mSolution = false;  //解答
    private boolean mAnalysis = false;  //解析
    private boolean mComment = false; //点评
    private boolean mKnowledgepoints = false; //知识点
    private UserApi mUserApi;
    LinearLayout ll_print;

    /**
     * Built lazily on the first showPrintDialog call and reused after that.
     */
    private QuestionPrintDialog printDialog;
    private TextView tvSeeAnswer;
    /**
     * Copied from the "IDCARDVERIFY" preference, which defaults to true when nothing was stored.
     */
    private boolean isVerify;//是否实名认证
    private boolean mType = false;  //是否为结构化对象
    /**
     * Set to true by bus events. It is consumed on the next visible change, where it collapses the
     * answer panel back to the button.
     */
    private boolean isNeedRefresh = false;
    /**
     * Cached copy of the "showAnswerStatus" preference, which defaults to 1. Value 1 sends
     * unlocking through guardian verification, and the unlock event stores 0.
     */
    private int answerLockStatus;
    /**
     * Answer-area panels: the reveal button, the revealed content, the failure view with its retry
     * text, a loading view and a check view. Their visibility is switched by hand in several
     * methods.
     */
    private LinearLayout ll_get_analyze, ll_analyze, ll_get_failed, ll_geting, ll_check_analyze;
    private int position;
    /**
     * Host activity. It is set by a cast in onAttach and passed to guardian, analytics and printer
     * helpers.
     */
    private QuestionSearchResultActivity mActivity;
    /**
     * Only present when the second newInstance overload was used. When present, it takes priority
     * over topicData for the Flutter print preview.
     */
    private StructuredQuestionsBean.DataBean originalQues;
    /**
     * Kept from onPrintClick so the dialog callback can later set its action text before passing
     * it to the preview.
     */
    private WrongPrintStatistic mStatistics;//数据打点用
    private TextView tv_re_get;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the data
     * travels in the arguments Bundle instead.
     */
    public QuestionSearcResultFragment() {
    }

    /**
     * Packs the page index, the structured flag and the question into arguments, which
     * onFragmentFirstVisible reads back. "question_result_info_original" stays absent, so
     * originalQues ends up null.
     */
    public static QuestionSearcResultFragment newInstance(int currentIndex, boolean type, SearchQuestionsBean.DataBean topicData) {
        Bundle args = new Bundle();
        QuestionSearcResultFragment fragment = new QuestionSearcResultFragment();
        args.putInt("fragment_tab", currentIndex);
        args.putBoolean("IS_STRUCTURE", type);
        args.putSerializable("question_result_info", topicData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other overload, but also stores the original structured question. onPrintClick
     * prefers that question for the Flutter preview.
     */
    public static QuestionSearcResultFragment newInstance(int currentIndex, boolean type, SearchQuestionsBean.DataBean topicData, StructuredQuestionsBean.DataBean originalQues) {
        Bundle args = new Bundle();
        QuestionSearcResultFragment fragment = new QuestionSearcResultFragment();
        args.putInt("fragment_tab", currentIndex);
        args.putBoolean("IS_STRUCTURE", type);
        args.putSerializable("question_result_info", topicData);
        args.putSerializable("question_result_info_original", originalQues);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return 2131559379;
    }

    @Override
    public void initData() {
        // This instance is only used for the ID-card check in onClick; the lock-status queries
        // each create their own UserApi.
        mUserApi = new UserApi(getContext());
    }

    @Override
    public void initListener() {
        // Both views share one case in onClick, so the first attempt and a retry follow the same
        // verification chain.
        tv_re_get.setOnClickListener(this);
        ll_get_analyze.setOnClickListener(this);
        //设置解锁
        itemOther.setTvSetLockClickListener(new QuestionWebView.OnTvSetLockClickListener() {
            @Override
            public void onTvSetLockClick() {
                GuardianLockVerifier.getInstance().verifyGuardian(mActivity, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(int index, Boolean data) {
                        if (index != 0) {
                            GuardianActivity.launch(mActivity);
                        } else {
                            GuardianFirstActivity.launch(mActivity, "", false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initView(View view) {
        // Registering here, before any button can be clicked, lets the EVENT_UNLOCK_RESOLUTION
        // posted by doGetAnalyze reach this same fragment.
        IEventBus.register(this);
        ll_get_analyze = view.findViewById(R.id.ll_get_analyze);
        tvSeeAnswer = view.findViewById(R.id.tv_see_answer);
        ll_geting = view.findViewById(R.id.ll_geting);
        ll_get_failed = view.findViewById(R.id.ll_get_failed);
        ll_check_analyze = view.findViewById(R.id.ll_check_analyze);
        ll_analyze = view.findViewById(R.id.ll_analyze);
        ll_print = view.findViewById(R.id.ll_print);
        tv_re_get = view.findViewById(R.id.tv_re_get);
        itemTitle = view.findViewById(R.id.item_title);
        itemOther = view.findViewById(R.id.item_other);
        // The lock control on the answer view is shown from the start.
        itemOther.setLockVisibility(true);

        final TextView tv_bg = view.findViewById(R.id.home_press_dialog_bg);
        // Posting on the overlay view itself hides it 1000 ms after the view is set up.
        tv_bg.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_bg.setVisibility(View.GONE);
            }
        }, 1000);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other activity
        // type.
        mActivity = (QuestionSearchResultActivity) context;
    }

    /**
     * Switches to the loading panel, then calls showAnalyze right away in the same call.
     * showAnalyze hides loading again and shows the content, so no request happens in between.
     */
    private void getAnalyze() {
        // Skips the work if the fragment is no longer attached, because showAnalyze and the views
        // need a context.
        if (getContext() == null) return;
        ll_analyze.setVisibility(View.GONE);
        ll_get_failed.setVisibility(View.GONE);
        ll_geting.setVisibility(View.VISIBLE);
        ll_get_analyze.setVisibility(View.GONE);
        showAnalyze();
    }

    @Override
    public void onClick(View v) {
        // Only the two reveal views are handled; clicks from any other view fall through the
        // switch and do nothing.
        switch (v.getId()) {
            case R.id.ll_get_analyze://一键解析（提示去设置）
            case R.id.tv_re_get://一键解析（重新获取）
                //判断是否实名制
                new QuestionApi(getContext()).fetchQuestionBasic(new OnResultListsner() {
                    @Override
                    public void onResult(QuestionBasic o, String errorMessage) {

                        try {

                            // A null result (failed request) takes the lock-status branch as well,
                            // and errorMessage is ignored here.
                            if (o != null && o.getVerify_idcard() == 1) {

                                mUserApi.getIdCardVerify(new OnCommonListener() {
                                    @Override
                                    public void onGetIdCardVerifyStatus(int status) {
                                        //存在本地
                                        PreferenceStore.putBoolean(getContext(), "IDCARDVERIFY", status == 1);

                                        if (status == 1) {
                                            // Argument 0 tells verifyAnswerLoockStatus that the
                                            // lock status is still unknown and must be queried.
                                            verifyAnswerLoockStatus(0);
                                        } else {
                                            // Status other than 1: a VerifyOrSettingPopup with
                                            // arguments 0 and 1 is shown, and it cannot be
                                            // dismissed by back or an outside touch.
                                            VerifyOrSettingPopup popup = new VerifyOrSettingPopup(getContext(),
                                                    0, 1);
                                            PopupFactory.Builder builder = new PopupFactory.Builder(getContext());
                                            builder.setCancelable(false)
                                                    .setCanceledOnTouchOutside(false)
                                                    .setShadow(false)
                                                    .setAutoOpenInput(false);
                                            builder.asCustom(popup).show();
                                        }
                                    }
                                });

                            } else {
                                // No ID-card requirement. When lock_exit is 1, the status is
                                // already known, so argument 1 skips the second lock query.
                                new UserApi(getContext()).getLockStatus("", new OnGuardianListener() {
                                    @Override
                                    public void onLockStatusCallback(String errorMessage, LockStatusBean data) {
                                        if (data != null) {
                                            if (data.getLock_exit() == 1) {

                                                verifyAnswerLoockStatus(1);
                                            }
                                            else {
                                                // Any lock_exit value other than 1 opens the same
                                                // popup type, but with first argument 1.
                                                VerifyOrSettingPopup popup = new VerifyOrSettingPopup(getContext(),
                                                        1, 1);
                                                PopupFactory.Builder builder = new PopupFactory.Builder(getContext());
                                                builder.setCancelable(false)
                                                        .setCanceledOnTouchOutside(false)
                                                        .setShadow(false)
                                                        .setAutoOpenInput(false);
                                                builder.asCustom(popup).show();
                                            }
                                        }else {
                                            // If data is null and the message is empty, the click
                                            // ends silently.
                                            if (!TextUtils.isEmpty(errorMessage)) {
                                                ToastUtils.showMessage(errorMessage);
                                            }
                                        }
                                    }
                                });

                            }
                        } catch (Exception e) {
                            // Exceptions thrown inside this callback are printed and swallowed, so
                            // a failure leaves the panels unchanged.
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    //判断答案锁状态
    private void verifyAnswerLoockStatus(int verifyStatus) {
        if (verifyStatus == 0) {
            new UserApi(getContext()).getLockStatus("", new OnGuardianListener() {
                @Override
                public void onLockStatusCallback(String errorMessage, LockStatusBean data) {
                    if (data != null) {
                        if (data.getLock_exit() == 1) {
                            doGetAnalyze();
                        } else {
                            getAnalyze();
                        }
                    } else {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.showMessage(errorMessage);
                        }
                    }
                }
            });
        } else {
            doGetAnalyze();
        }
    }


    //执行获取答案操作（已经开通答案锁，答案锁打开状态下解锁）
    private void doGetAnalyze() {
        // Default 1 means the answer counts as locked until an unlock event has stored 0.
        answerLockStatus = PreferenceStore.getInt(getContext(), "showAnswerStatus", 1);
        if (answerLockStatus == 1) {
            // Analytics event is recorded each time an unlock attempt starts while the lock is on.
            AnalyticsTracker.getInstance().onEvent(mActivity, "souti_jiekai_dasuo", "错题解析_解开答案锁");//埋点
            GuardianLockVerifier.getInstance().verifyGuardian(mActivity, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(int index, Boolean data) {
                    // Only a true result unlocks the answer; on false, nothing changes.
                    if (data) {
                        // This fragment receives its own event synchronously on the main thread.
                        // The handler stores showAnswerStatus 0 and sets isNeedRefresh, and other
                        // registered pages see the same event.
                        IEventBus.post(new EventBusEntity("EVENT_UNLOCK_RESOLUTION"));

                        getAnalyze();
                        // After 200 ms, this page's refresh flag is cleared again, so the next
                        // visibility change does not collapse the answer that was just revealed.
                        // Other pages keep the flag and collapse when they next become visible.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isNeedRefresh = false;
                            }
                        }, 200);
                    }
                }

            });
        } else {
            // Lock already open (status 0): the answer is shown without guardian verification.
            getAnalyze();
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, which the view and text updates below
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        switch (busEntity.getId()) {
            // Verification success or a lock event rereads the lock preference. Locked collapses
            // to the button with text 2131689721. Unlocked uses 2131689735, or falls back to
            // 2131689721 when the cached ID-card status is false, and leaves the panels as they
            // are.
            case "VERIFY_SUCCESS":
            case "EVENT_LOCK_RESOLUTION":
                //实名认证成功
                isNeedRefresh = true;
                answerLockStatus = PreferenceStore.getInt(getContext(), "showAnswerStatus", 1);
                if (answerLockStatus == 1) {
                    ViewUtils.setText(getContext(), 2131689721, tvSeeAnswer);
                    ll_analyze.setVisibility(View.GONE);
                    ll_get_analyze.setVisibility(View.VISIBLE);
                } else {
                    ViewUtils.setText(getContext(), 2131689735, tvSeeAnswer);
                    isVerify = PreferenceStore.getBoolean(getContext(), "IDCARDVERIFY", true);
                    if (!isVerify) {
                        ViewUtils.setText(getContext(), 2131689721, tvSeeAnswer);
                    }
                }
                break;
            case "EVENT_UNLOCK_RESOLUTION":
                //家长锁解开答案的时候
                isNeedRefresh = true;
                // Saving 0 makes onResume, doGetAnalyze and every other page treat the answer as
                // unlocked from now on.
                answerLockStatus = 0; //家长锁被解开
                PreferenceStore.putInt(getContext(), "showAnswerStatus", answerLockStatus);
                break;
        }

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getInt("fragment_tab");
            mType = bundle.getBoolean("IS_STRUCTURE");
            originalQues = (StructuredQuestionsBean.DataBean) bundle.getSerializable("question_result_info_original");
            topicData = (SearchQuestionsBean.DataBean) bundle.getSerializable("question_result_info");
            if (topicData != null) {
                itemTitle.setData(mType, topicData);
                mTopic = true;
                // Must run after topicData is assigned, since exitAnalyze reads it directly and
                // may hide the reveal button.
                exitAnalyze();
            }
            // Resets the answer area to the collapsed state. ll_get_analyze keeps whatever
            // visibility exitAnalyze left it with.
            ll_analyze.setVisibility(View.GONE);
            ll_get_failed.setVisibility(View.GONE);
            ll_geting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean b) {
        super.onFragmentVisibleChange(b);
        if (b) {
            if (isNeedRefresh) {
                isNeedRefresh = false;
                ll_analyze.setVisibility(View.GONE);
                ll_get_analyze.setVisibility(View.VISIBLE);
                answerLockStatus = PreferenceStore.getInt(getContext(), "showAnswerStatus", 1);
                if (answerLockStatus == 1) {
                    ViewUtils.setText(getContext(), 2131689721, tvSeeAnswer);
                } else {
                    ViewUtils.setText(getContext(), 2131689735, tvSeeAnswer);
                    isVerify = PreferenceStore.getBoolean(getContext(), "IDCARDVERIFY", true);
                    if (!isVerify) {
                        ViewUtils.setText(getContext(), 2131689721, tvSeeAnswer);
                    }
                }
            }
        }
    }

    /**
     * Captures the top part of the title view as a JPEG in a temp file and returns its path.
     * Example: tab 2 asked with index 3 returns "". A null or recycled bitmap, a failed save or
     * any exception also gives "".
     */
    public String onGetTopicImage(int currentIndex) {
        if (tab == currentIndex) {
            try {
                Bitmap bitmap = ImageUtils.captureViewTopPart(itemTitle, 0);
                if (bitmap != null && !bitmap.isRecycled()) {
                    File file = FileUtils3.coverTempFile();
                    boolean ret = ImageUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
                    Logger2.d("save = " + ret);
                    if (ret) {
                        return file.getPath();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void setCurrentIndex(int currentIndex) {
        this.position = currentIndex;
    }

    /**
     * Font changes apply only while this page is visible. ll_analyze.isShown() tells the web view
     * whether the answer content is currently displayed.
     */
    public void setFont(int font) {
        if (isFragmentVisible()) {
            if (itemTitle != null) {
                itemTitle.setFont(font);
            }
            if (itemOther != null) {
                itemOther.setFont(font, ll_analyze.isShown());
            }
        }
    }

    /**
     * Same visibility and null guards as setFont, stepping the font up by one.
     */
    public void setFontAdd() {
        if (isFragmentVisible()) {
            if (itemTitle != null) {
                itemTitle.increaseFont();
            }
            if (itemOther != null) {
                itemOther.setFontAdd(ll_analyze.isShown());
            }
        }
    }

    /**
     * Same visibility and null guards as setFont, stepping the font down by one.
     */
    public void setFontMinus() {
        if (isFragmentVisible()) {
            if (itemTitle != null) {
                itemTitle.decreaseFont();
            }
            if (itemOther != null) {
                itemOther.setFontMinus(ll_analyze.isShown());
            }
        }
    }

    /**
     * Sets the content flags from topicData without showing anything, and hides the reveal button
     * when nothing could be revealed. The subquestion list is used without a null check, so
     * topicData must carry a list, which may be empty.
     */
    private void exitAnalyze() {
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = topicData.getSubQuestions();
        // Any non-empty subquestion list marks answer, solution and analysis as present even when
        // their text fields are empty. Example: empty answer text with two subquestions still sets
        // mAnswer.
        if (!TextUtils.isEmpty(topicData.getAnswer()) || subQuestions.size() != 0) {
            mAnswer = true;
        }

        if (!TextUtils.isEmpty(topicData.getSolution()) || subQuestions.size() != 0) {
            mSolution = true;
        }

        if (!TextUtils.isEmpty(topicData.getAnalysis()) || subQuestions.size() != 0) {
            mAnalysis = true;
        }
        if (!TextUtils.isEmpty(topicData.getComment())) {
            mComment = true;
        }

        // Names are joined with "、", and a separator is added only once the builder already has
        // text. Example: "A","B" gives "A、B"; if every name is empty the result stays "" and the
        // flag stays false.
        if (topicData.getRelationKnowledgePoints() != null && topicData.getRelationKnowledgePoints().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> relationKnowledgePoints = topicData.getRelationKnowledgePoints();
            if (relationKnowledgePoints != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean pointsBean : relationKnowledgePoints) {
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        stringBuilder.append("、");
                    }
                    stringBuilder.append(pointsBean.getKnowledgeName());
                }
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                mKnowledgepoints = true;
            }
        }

        // With none of the five sections present, the reveal button is hidden; the title alone
        // never keeps it visible.
        if (!mAnswer && !mSolution && !mAnalysis && !mComment && !mKnowledgepoints) {
            //如果都没有则隐藏
            ll_get_analyze.setVisibility(View.GONE);
        }
    }

    public void onPrintClick(final WrongPrintStatistic statistics) {
        //通用打印模式判断
        boolean mCommonModel = PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true);
        // Common print mode is on by default. It opens the text preview and returns before
        // statistics are stored or the machine type is checked.
        if (mCommonModel) {//通用打印模式
            QuestionTextPrintPreviewActivity.launch(getContext(), 1, topicData, mType, false, true, false, false, false, false, false);
            return;
        }

        mStatistics = statistics;

        // Everything below needs a context for the preference reads and for starting activities.
        if (getContext() == null) return;
        // Machine types 2, 4 and 8 get fixed routes; for other types the model support check and
        // then the Wi-Fi check decide.
        int editModel = AppHelper.getMachineType(getContext());
        // If the answer is already revealed, the user picks sections in the dialog, except type 4,
        // which sends the whole question to the Flutter preview.
        if (ll_analyze.getVisibility() == View.VISIBLE) { //已经解析了，包含一键解析
            if (editModel == 4) {
                /**
                 * flutter 页面，若有原始数据，则优先使用原始数据
                 */
                if (originalQues != null) {
                    // setApi_version is called on the original question just before it is
                    // serialized to JSON for the preview.
                    originalQues.setApi_version();
                    Logger2.d("" + JsonUtils.getGson().toJson(originalQues));
                    FlutterBoostRouter.openPreviewWithPath(getContext(), 7, JsonUtils.getGson().toJson(originalQues), "");
                } else {
                    if (topicData != null) {
                        FlutterBoostRouter.openPreviewWithPath(getContext(), 7, JsonUtils.getGson().toJson(topicData), "");
                    }
                }
                // The log always prints topicData, even when originalQues was the one sent.
                Logger2.print("打印数据" + JsonUtils.getGson().toJson(topicData));
                return;
            }

            showPrintDialog();
        } else {
            // Answer not revealed: only the title is printed, so no option dialog is needed.
            Intent intent = new Intent();
            if (editModel == 8 || editModel == 2) {
                intent.setClass(getContext(), A4SearchPrintPreviewActivity.class);
                intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
                intent.putExtra("editModel", 11);
                intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
            } else if (editModel == 4) {
                /**
                 * flutter 页面，若有原始数据，则优先使用原始数据
                 */
                if (originalQues != null) {
                    originalQues.setApi_version();
                    Logger2.d("" + JsonUtils.getGson().toJson(originalQues));
                    FlutterBoostRouter.openPreviewWithPath(getContext(), 7, JsonUtils.getGson().toJson(originalQues), "");
                } else {
                    if (topicData != null) {
                        FlutterBoostRouter.openPreviewWithPath(getContext(), 7, JsonUtils.getGson().toJson(topicData), "");
                    }
                }
                Logger2.print("打印数据" + JsonUtils.getGson().toJson(topicData));
                return;
            } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                // If the hint flag is already stored, the preview goes to
                // QuestionPrintPreviewActivity with the statistics action cleared to "". Otherwise
                // the A4 preview is opened.
                boolean hadShowed = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (hadShowed) {
                    intent = new Intent(getContext(), QuestionPrintPreviewActivity.class);
                    if (mStatistics != null) {
                        mStatistics.setAction("");
                    }
                    intent.putExtra("QUESTION_STATISTICS", mStatistics);
                } else {
                    intent.setClass(getContext(), A4SearchPrintPreviewActivity.class);
                    intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
                    intent.putExtra("editModel", 11);
                    intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
                }

            } else {
                // For models that are not supported, an online Wi-Fi device picks the A4 preview;
                // otherwise the question preview with statistics is used.
                boolean isWifiDeviceOnline = PrinterHelper.getInstance().isWifiDeviceOnline(mActivity);
                if (isWifiDeviceOnline) {
                    intent.setClass(getContext(), A4SearchPrintPreviewActivity.class);
                    intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
                    intent.putExtra("editModel", 11);
                    intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
                } else {
                    intent = new Intent(getContext(), QuestionPrintPreviewActivity.class);
                    if (mStatistics != null) {
                        mStatistics.setAction("");
                    }
                    intent.putExtra("QUESTION_STATISTICS", mStatistics);
                }
            }
            // Every non-Flutter route gets the same extras, with only the title flag set to true.
            intent.putExtra("question_result_info", topicData);
            intent.putExtra("question_print_origin", mType);
            intent.putExtra("question_print_has_title", true);
            intent.putExtra("question_print_has_answer", false);
            intent.putExtra("question_print_has_solution", false);
            intent.putExtra("question_print_has_test_point", false);
            intent.putExtra("question_print_has_analyze", false);
            intent.putExtra("question_print_has_reviews", false);
            startActivity(intent);
        }
    }

    /**
     * Reached only from onPrintClick with the answer revealed and a machine type other than 4, so
     * no Flutter branch is needed here.
     */
    private void showPrintDialog() {
        if (getContext() == null) return;
        if (printDialog == null) {
            printDialog = new QuestionPrintDialog(getContext(), mTopic, mAnswer, mSolution, mAnalysis, mComment, mKnowledgepoints);
        }
        // The listener is replaced on each call, so the callback always uses the current topicData
        // and mStatistics.
        printDialog.refreshViews();
        printDialog.setOnQuestionPrintListener(new QuestionPrintDialog.OnQuestionPrintListener() {
            @Override
            public void onQuestionPrint(boolean title, boolean answer, boolean solution, boolean tags, boolean analysis, boolean comments) {

                // At least one option must be selected before any preview opens.
                if (!title && !answer && !analysis && !solution && !comments && !tags) {
                    ToastUtils.showToast(getContext(), "必须选择一个选项", Toast.LENGTH_SHORT);
                    return;
                }

                int editModel = AppHelper.getMachineType(getContext());

                Intent intent = new Intent();
                // Unlike onPrintClick, the Wi-Fi check comes before the model support check here.
                // So an online device picks the A4 preview even on a supported model.
                if (editModel == 8 || editModel == 2) {
                    intent.setClass(getContext(), A4SearchPrintPreviewActivity.class);
                    intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
                    intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
                    intent.putExtra("editModel", 11);
                } else if (PrinterHelper.getInstance().isWifiDeviceOnline(mActivity)) {
                    intent.setClass(getContext(), A4SearchPrintPreviewActivity.class);
                    intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
                    intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
                    intent.putExtra("editModel", 11);
                } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                    /**
                     * 判断是否已经弹出过提示弹框
                     */
                    if (PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        intent = new Intent(getContext(), QuestionPrintPreviewActivity.class);
                        // Builds the statistics label in a fixed order: title, answer, solution,
                        // knowledge points, analysis, comments. Example: title and answer selected
                        // gives "题目、答案、", and the trailing separator is then cut to "题目、答案".
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(title ? "题目、" : "")
                                .append(answer ? "答案、" : "")
                                .append(solution ? "解答、" : "")
                                .append(tags ? "知识点、" : "")
                                .append(analysis ? "分析、" : "")
                                .append(comments ? "点评、" : "");
                        String action = stringBuffer.toString();
                        if (!TextUtils.isEmpty(action) && action.length() > 0 && action.endsWith("、")) {
                            action = action.substring(0, action.length() - 1);
                        }
                        if (mStatistics != null) {
                            mStatistics.setAction(action);
                        }
                        intent.putExtra("QUESTION_STATISTICS", mStatistics);
                    } else {
                        intent.setClass(getContext(), A4SearchPrintPreviewActivity.class);
                        intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
                        intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
                        intent.putExtra("editModel", 11);
                    }
                } else {
                    // Fallback route: the same label is built and passed with the statistics to
                    // QuestionPrintPreviewActivity.
                    intent = new Intent(getContext(), QuestionPrintPreviewActivity.class);
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(title ? "题目、" : "")
                            .append(answer ? "答案、" : "")
                            .append(solution ? "解答、" : "")
                            .append(tags ? "知识点、" : "")
                            .append(analysis ? "分析、" : "")
                            .append(comments ? "点评、" : "");
                    String action = stringBuffer.toString();
                    if (!TextUtils.isEmpty(action) && action.length() > 0 && action.endsWith("、")) {
                        action = action.substring(0, action.length() - 1);
                    }
                    if (mStatistics != null) {
                        mStatistics.setAction(action);
                    }
                    intent.putExtra("QUESTION_STATISTICS", mStatistics);
                }
                // Each selected section is passed on so the preview prints only those parts.
                intent.putExtra("question_result_info", topicData);
                intent.putExtra("question_print_origin", mType);
                intent.putExtra("question_print_has_title", title);
                intent.putExtra("question_print_has_answer", answer);
                intent.putExtra("question_print_has_solution", solution);
                intent.putExtra("question_print_has_test_point", tags);
                intent.putExtra("question_print_has_analyze", analysis);
                intent.putExtra("question_print_has_reviews", comments);
                startActivity(intent);

            }
        });

        // Avoids showing the same dialog twice when print is tapped again while it is open.
        if (!printDialog.isShowing()) {
            printDialog.show();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rereads the lock. While it is locked, any revealed answer is hidden again,
        // so leaving and coming back requires unlocking again.
        answerLockStatus = PreferenceStore.getInt(getContext(), "showAnswerStatus", 1);
        if (answerLockStatus == 1) {
            ViewUtils.setText(getContext(), 2131689721, tvSeeAnswer);
            ll_analyze.setVisibility(View.GONE);
            ll_get_analyze.setVisibility(View.VISIBLE);
        } else {
            // Unlocked: the panels are left as they were and only the button text is updated,
            // using the cached ID-card status.
            ViewUtils.setText(getContext(), 2131689735, tvSeeAnswer);
            isVerify = PreferenceStore.getBoolean(getContext(), "IDCARDVERIFY", true);
            if (!isVerify) {
                ViewUtils.setText(getContext(), 2131689721, tvSeeAnswer);
            }
        }
    }


    @Override
    public void onLockStatusCallback(String errorMessage, LockStatusBean data) {

        try {
            if (data != null) {
                //判断是否存在
                if (data.getLock_exit() == 3) {

                    IEventBus.post(new EventBusEntity("EVENT_GUARDIAN", true));
                    CustomGuardianInputPswPopup cp = new CustomGuardianInputPswPopup(mActivity, true, false, new CustomGuardianInputPswPopup.OnInputListener() {
                        @Override
                        public void onInputComplete() {
                            GuardianActivity.launch(mActivity);
                        }
                    });

                    new PopupFactory.Builder(mActivity).setCanceledOnTouchOutside(false).setCancelable(false).asCustom(cp).show();

                } else {
                    if (data.getLock_exit() != 0) {
                        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN", true));
                        GuardianPswActivity.launch(mActivity);
                    } else {
                        GuardianFirstActivity.launch(mActivity, "", false);
                    }
                }


            } else {
                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            // disLoading runs in finally whatever the branch, and its own exception is caught so
            // it cannot escape this callback.
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 显示答案
     */
    public void showAnalyze() {
        // Shows the content panel and hides the button, loading, failure and check panels,
        // regardless of where the call came from.
        ll_geting.setVisibility(View.GONE);
        ll_get_analyze.setVisibility(View.GONE);
        ll_analyze.setVisibility(View.VISIBLE);
        ll_get_failed.setVisibility(View.GONE);
        ll_check_analyze.setVisibility(View.GONE);
        if (topicData != null) {
            // The web view is filled only here, so the answer content exists only after a reveal.
            itemOther.setData(mType, topicData);
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = topicData.getSubQuestions();
            // Recomputes the flags by the same rules as exitAnalyze. Since flags are only ever set
            // to true, this can add sections but never remove them.
            if (!TextUtils.isEmpty(topicData.getAnswer()) || subQuestions.size() != 0) {
                mAnswer = true;
            }

            if (!TextUtils.isEmpty(topicData.getSolution()) || subQuestions.size() != 0) {
                mSolution = true;
            }

            if (!TextUtils.isEmpty(topicData.getAnalysis()) || subQuestions.size() != 0) {
                mAnalysis = true;
            }
            if (!TextUtils.isEmpty(topicData.getComment())) {
                mComment = true;
            }

            if (topicData.getRelationKnowledgePoints() != null && topicData.getRelationKnowledgePoints().size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> relationKnowledgePoints = topicData.getRelationKnowledgePoints();
                if (relationKnowledgePoints != null) {
                    for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean pointsBean : relationKnowledgePoints) {
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append("、");
                        }
                        stringBuilder.append(pointsBean.getKnowledgeName());
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    mKnowledgepoints = true;
                }
            }

        }
    }
}
