/*
 * Shows the word-reciting home screen for one book and keeps it in step with a plan summary
 * fetched through ApiWordsService. Each fetch calls back into onGetWordsEnplanIndex, which fills
 * the counters, the daily progress ring and the plan text, and switches between the scroll content
 * and the empty view. Fetches run on resume (skipped for new users), on restart and on event code
 * 10072 (both only with a nonzero book id). Click handlers read the book id, name and counts saved
 * by the last callback, so clicks before any response use the defaults: 0, null and 10.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.dialog.ModifyStudyPlanDialog;
import com.talralio.apartmentsabc.activity.words.dialog.TipStudyPlanDialog;
import com.talralio.apartmentsabc.ai.utils.AiAccountManager;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.utils.FlutterParamsUtils;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.WordsEnplanIndexBean;
import com.talralio.common.listener.words.OnGetWordsEnplanIndexListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * 背单词
 */

public class ReciteWordsActivity extends MyActivity implements View.OnClickListener, OnGetWordsEnplanIndexListener {

    private ImageView mIvBack;
    private TextView mTvGlossary;
    private RelativeLayout mRlSearch;
    private TextView mTvBookName;
    private TextView mBtnChangeTextBooks;
    private TextView mTvStudyPlan;
    private TextView mTvModifyStudyPlan;
    private CircularProgressBar mCircularProgressBar;
    private TextView mTvTodayNoReciteWordsNumber;
    private ImageView mIvTodayReciteWordsFinish;
    private TextView mTvTodayReciteWordsDetail;
    private LinearLayout mLlGetLearnedList;
    private TextView mTvLearnedWordsNumber;
    private TextView mTvUnlearnedWordsNumber;
    private TextView mTvAllWordsNumber;
    private TextView mBtnStartRecitingWords;
    private TextView mTvEncourage;
    /**
     * Read from the "is_new_user" extra; 1 means show the empty view first and skip the fetch in
     * onResume.
     */
    private int mIsNewUser;
    private int mBookId;
    private TextView mTvDayWordNum;
    private TextView mTvNeedDayNum;
    private TextView mTvAllWordsNum;
    private TextView mTvYetGetWords;
    private LinearLayout mLlComplete;
    private TextView mTvTodayNoReciteWordsNumbers;
    private TextView mTvTip;
    /**
     * Holds day_word_true from the last response; a zero here blocks starting a session and shows
     * the complete panel.
     */
    private int mOnAllWordNum;
    /**
     * Holds day_on_num, the words done today; it drives the progress ring and is passed on to the
     * next screens.
     */
    private int mOnWordNum;
    /**
     * Holds off_word_num; a zero here also means nothing is left, same as mOnAllWordNum at zero.
     */
    private int mOffWordNum;
    private ScrollView mScrollView;
    private View mEmpty;
    private TextView mTvSelectBook;
    private ImageView mIvShow;
    private LinearLayout mLvWordReview;
    private TextView mTvWordReview;
    ClearEditText mEtAccount;
    private String mBookName;
    /**
     * Daily word target; stays 10 until a response sets it from day_word_num, then goes to
     * ModifyStudyPlanDialog.
     */
    private int mNumber=10;
    /**
     * Taken from the "is_task" extra and only forwarded to TodayNewWordsActivity.
     */
    boolean isTask;

    @Override
    public int setLayoutId() {
        return R.layout.activity_recite_words;
    }

    @Override
    public void initView() {
        // Transparent status bar with dark icons; titleBar pads statusBarView so content sits
        // below the bar.
        View statusBarView = findViewById(R.id.statusBarView);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent).titleBar(statusBarView)
                .statusBarDarkFont(true).init();

        // Must be read before the visibility choice below, which depends on it.
        mIsNewUser = getIntent().getIntExtra("is_new_user", 0);

        mEtAccount = (ClearEditText) findViewById(R.id.etAccount);
        mIvBack = findViewById(R.id.ivBack);
        mTvGlossary = findViewById(R.id.tvGlossary);
        mRlSearch = findViewById(R.id.rlSearch);
        mTvBookName = findViewById(R.id.tvBookName);
        mBtnChangeTextBooks = findViewById(R.id.btnChangeTextBooks);
        mTvStudyPlan = findViewById(R.id.tvStudyPlan);
        mTvModifyStudyPlan = findViewById(R.id.tvModifyStudyPlan);
        mCircularProgressBar = findViewById(R.id.circularProgressBar);
        mTvTodayNoReciteWordsNumber = findViewById(R.id.tvTodayNoReciteWordsNumber);
        mTvTodayNoReciteWordsNumbers = findViewById(R.id.tvTodayNoReciteWordsNumbers);
        mIvTodayReciteWordsFinish = findViewById(R.id.ivTodayReciteWordsFinish);
        mTvTodayReciteWordsDetail = findViewById(R.id.tvTodayReciteWordsDetail);

        mLlGetLearnedList = findViewById(R.id.llGetLearnedList);
        mTvLearnedWordsNumber = findViewById(R.id.tvLearnedWordsNumber);
        mTvUnlearnedWordsNumber = findViewById(R.id.tvUnlearnedWordsNumber);
        mTvAllWordsNumber = findViewById(R.id.tvAllWordsNumber);

        mBtnStartRecitingWords = findViewById(R.id.btnStartRecitingWords);
        mTvEncourage = findViewById(R.id.tvEncourage);
        mTvDayWordNum = findViewById(R.id.tvDayWordNum);
        mTvNeedDayNum = findViewById(R.id.tvNeedDayNum);
        mTvAllWordsNum = findViewById(R.id.tvAllWordsNum);
        mTvYetGetWords = findViewById(R.id.tvYetGetWords);
        mLlComplete = findViewById(R.id.llComplete);

        // These three rows open LearnedListActivity on tabs 0, 1 and 2.
        LinearLayout mLl00 = findViewById(R.id.ll00);
        LinearLayout mLl11 = findViewById(R.id.ll11);
        LinearLayout mLl22 = findViewById(R.id.ll22);

        mLl00.setOnClickListener(this);
        mLl11.setOnClickListener(this);
        mLl22.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvGlossary.setOnClickListener(this);
        mRlSearch.setOnClickListener(this);
        mBtnStartRecitingWords.setOnClickListener(this);
        mBtnChangeTextBooks.setOnClickListener(this);
        mLlGetLearnedList.setOnClickListener(this);

        mBtnStartRecitingWords.setOnClickListener(this);
        mTvEncourage.setOnClickListener(this);
        mTvBookName.setOnClickListener(this);
        mTvTip = findViewById(R.id.tvTip);
        mTvTip.setOnClickListener(this);

        mTvWordReview=findViewById(R.id.tvWordReview);
        mTvWordReview.setOnClickListener(this);
        mLvWordReview = findViewById(R.id.lvWordReview);
        mLvWordReview.setOnClickListener(this);

        mScrollView = findViewById(R.id.include_scroll_view);
        mEmpty = findViewById(R.id.empty_view);
        mTvSelectBook = (TextView) findViewById(R.id.tv_select_book);
        mTvSelectBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(ChoosingTextBooksActivity.class,false);
            }
        });

        // Initial state only; the first callback overrides it, since a non-null body always shows
        // the scroll view.
        if (mIsNewUser == 1){
            mScrollView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }else{
            mScrollView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }

        mIvShow =findViewById(R.id.ivShow);

        // Defaults to false when the extra is absent.
        isTask = getIntent().getBooleanExtra("is_task", false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        // tvModifyStudyPlan only reaches this switch while the last response allowed plan changes,
        // because its listener is attached or removed there.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackClick();
                break;
            case R.id.tvGlossary:
                jump(GlossaryActivity.class,false);
                break;
            case R.id.rlSearch:
                jump(WordsSearchActivity.class,false);
                break;
            case R.id.tvBookName:
                jump(ChoosingTextBooksActivity.class,false);
                break;
            case R.id.tvModifyStudyPlan://修改计划
                // The dialog gets the current book id and daily target; before any response these
                // are 0 and 10.
                new PopupBuilder.Builder(this)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .asCustom(new ModifyStudyPlanDialog(this,mBookId,mNumber)).show();
                break;

            case R.id.btnStartRecitingWords:

                // Same test that shows the complete panel in the callback. For example,
                // day_word_true 20 with off_word_num 0 shows a toast saying the words are done,
                // and nothing opens.
                if (mOnAllWordNum == 0 || mOffWordNum == 0) {
                    showToast("单词已背完");
                    return;
                }
                Intent intent1 = new Intent(this, TodayNewWordsActivity.class);
                intent1.putExtra("activity_id", ReciteWordsActivity.class.getName());
                // Sent as a 1-based position of the next word: with 3 words done today, 4 is sent.
                intent1.putExtra("books_progress", mOnWordNum + 1);
                intent1.putExtra("books_all_progress", mOnAllWordNum);
                intent1.putExtra("books_id", mBookId);
                intent1.putExtra("books_name", mBookName);

                intent1.putExtra("is_task", isTask);
                startActivity(intent1);
                break;

            case R.id.tvTip:
                new PopupBuilder.Builder(this)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .asCustom(new TipStudyPlanDialog(this)).show();
                // Stores false under NEW_RECITE_WORD, so later onResume calls keep the mIvShow
                // marker hidden as well.
                PreferenceStore.putBoolean(this, SPKey.NEW_RECITE_WORD.getKey(),false);
                mIvShow.setVisibility(View.GONE);
                break;

            // Falls through; both review views open the same Flutter route.
            case R.id.lvWordReview:

            case R.id.tvWordReview:

                // Base params come from the current account's user info; book and today's progress
                // are added, then the "wordReview" route opens through FlutterBoost.
                HashMap<String,Object> params = FlutterParamsUtils.buildParams(this,AiAccountManager.getInstance().getUserInfo(this));
                params.put("bookId",mBookId);
                params.put("bookName",mBookName);
                params.put("wordCorrentProgress",mOnWordNum);//正确单词数
                params.put("wordAllProgress",mOnAllWordNum);//所有单词数
                FlutterBoost.instance().open("wordReview",params);

                break;

            // The three cases differ only in the position extra.
            case R.id.ll00:
                Intent intent3 = new Intent(this, LearnedListActivity.class);
                intent3.putExtra("books_id",mBookId);
                intent3.putExtra("books_name",mBookName);
                intent3.putExtra("position",0);
                startActivity(intent3);
                break;
            case R.id.ll11:
                Intent intent4 = new Intent(this, LearnedListActivity.class);
                intent4.putExtra("books_id",mBookId);
                intent4.putExtra("books_name",mBookName);
                intent4.putExtra("position",1);
                startActivity(intent4);
                break;
            case R.id.ll22:
                Intent intent5 = new Intent(this, LearnedListActivity.class);
                intent5.putExtra("books_id",mBookId);
                intent5.putExtra("books_name",mBookName);
                intent5.putExtra("position",2);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetWordsEnplanIndex(WordsEnplanIndexBean body) {
        // On a null body only the visibility switch at the end runs, and every saved field keeps
        // its earlier value.
        if (body != null){

            // Saved for later click handlers, which forward the name and id to other screens.
            mBookName = body.getBook_name();
            mBookId = body.getBook_id();
            mTvBookName.setText(body.getBook_name());
            //学习计划
            mNumber=body.getDay_word_num();

            //已学单词，未学单词，全部单词
            mTvLearnedWordsNumber.setText(body.getOn_word_num() + "");
            mTvUnlearnedWordsNumber.setText(body.getOff_word_num() + "");
            mTvAllWordsNumber.setText(body.getWord_num() + "");

            mTvDayWordNum.setText("今日学习" + body.getDay_word_num() + "个");
            mTvNeedDayNum.setText("需要学习" + body.getAll_need_day_num() + "天");

            mTvAllWordsNum.setText("总单词数" + body.getScience_word_total() +"");
            mTvYetGetWords.setText(body.getScience_word_grasp() + "");

            mBtnStartRecitingWords.setVisibility(View.VISIBLE);
            //是否允许修改计划
            if (body.getAllow_change_plan() == 0) {
                // Clearing the listener as well as hiding the view means a tap can't open the
                // dialog.
                mTvModifyStudyPlan.setOnClickListener(null);
                mTvModifyStudyPlan.setVisibility(View.GONE);
            }else{
                mTvModifyStudyPlan.setOnClickListener(this);
                mTvModifyStudyPlan.setVisibility(View.VISIBLE);
            }
            //今日背单词数
            mCircularProgressBar.setProgressMax(body.getDay_word_num());
            // The ring's max is the daily target and its progress is the words done today, e.g.
            // max 20 and progress 3.
            mOnWordNum = body.getDay_on_num();
            mCircularProgressBar.setProgress(mOnWordNum);
            mOnAllWordNum = body.getDay_word_true();
            mTvTodayNoReciteWordsNumbers.setText(body.getScience_word_day_on() + "");
            // Text has the form "done/total", where total is day_word_true, e.g. "3/20".
            mTvTodayNoReciteWordsNumber.setText(mOnWordNum + "/" + body.getDay_word_true());

            // The string always contains "/", so k is at least 1. For "3/20", k is 1: "3" gets the
            // 62-pixel span and "/20" gets the 30-pixel span.
            String string = mTvTodayNoReciteWordsNumber.getText().toString() ;
            SpannableString spannableString = new SpannableString(string) ;
            int k = mTvTodayNoReciteWordsNumber.getText().toString().indexOf("/") ;

            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(62) ;
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(30);

            // INCLUSIVE_EXCLUSIVE lets text inserted at the start of a span take its size.
            spannableString.setSpan(absoluteSizeSpan, 0, k, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) ;
            spannableString.setSpan(absoluteSizeSpan1, k, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE) ;
            mTvTodayNoReciteWordsNumber.setText(spannableString);

            // An empty message leaves the encourage text as it was.
            if (!body.getComplete_msg().equals("")) {
                mTvEncourage.setText(body.getComplete_msg());
            }


            // Saved so the start-button guard can use it.
            int offWordNum = body.getOff_word_num();
            mOffWordNum = offWordNum;

            // The panel replaces the "done/total" text once there is no daily total or nothing is
            // left unlearned.
            if (mOnAllWordNum == 0 || offWordNum == 0) {
                mLlComplete.setVisibility(View.VISIBLE);
                mTvTodayNoReciteWordsNumber.setVisibility(View.GONE);

            } else {
                mLlComplete.setVisibility(View.GONE);
                mTvTodayNoReciteWordsNumber.setVisibility(View.VISIBLE);
            }
        }
        // Any non-null response shows the content, which also covers a new user whose screen began
        // empty.
        if (body != null) {
            mScrollView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }else{
            mScrollView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When the activity comes back from the stopped state, onResume follows onRestart, so both
        // can issue a fetch.
        Logger2.d("onRestart：mBookId = "+mBookId+"，mIsNewUser = "+mIsNewUser);
        // mBookId here is whatever onResume or the last response left, so a zero id skips the
        // fetch.
        if (mBookId != 0) {
            ApiWordsService wordsService = new ApiWordsService(this);
            wordsService.getWordsEnplanIndex(mBookId,this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to true, so the marker shows until the tip dialog has been opened once.
        boolean isNewReciteWord = PreferenceStore.getBoolean(this, SPKey.NEW_RECITE_WORD.getKey(), true);
        if (isNewReciteWord){
            mIvShow.setVisibility(View.VISIBLE);
        }else{
            mIvShow.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // Reset from the launching intent on every resume, defaulting to 0. This replaces any id
        // that a response stored.
        mBookId = intent.getIntExtra("books_id", 0);
        Logger2.d("onResume：mBookId = "+mBookId+"，mIsNewUser = "+mIsNewUser);
        // New users get no fetch here and keep the empty view until one of the other triggers
        // fetches.
        if (mIsNewUser != 1){
            ApiWordsService wordsService = new ApiWordsService(this);
            wordsService.getWordsEnplanIndex(mBookId,this);
        }
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy, so onEvent only receives events while the
        // activity is alive.
        IEventBus.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        // Code 10072 triggers a refetch of the summary for the current book, on the main thread as
        // the subscription asks.
        if (event.getEventCode() == 10072){

            // A zero id means no book is known yet, so no request is made.
            if (mBookId != 0) {
                ApiWordsService wordsService = new ApiWordsService(this);
                wordsService.getWordsEnplanIndex(mBookId,this);
            }
        }
    }
}
