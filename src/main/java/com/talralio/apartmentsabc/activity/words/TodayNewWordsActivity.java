/*
 * Shows a book's new words for the day, one word at a time. initData reads the book and progress
 * extras and asks ApiWordsService for the day's list. onGetTodayWords picks the word at the saved
 * progress and calls setRequestData, and onGetWordsInfo stores the returned bean and calls
 * synData. synData binds the pronunciation, meanings, word forms, sentences and phrases, and sets
 * up the previous and next buttons from the bean's neighbour ids. Field state shared across these
 * callbacks (mClickType, mDownSize, mOffWordNum) drives the progress bar, while a sticky scroll
 * view keeps its tab row's colours in step with the scroll position; pronunciation playback and
 * several print routes hang off the same click handler.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.WordsDetailPhraseRcyAdapter;
import com.talralio.apartmentsabc.activity.words.adapter.WordsDetailSentenceRcyAdapter;
import com.talralio.apartmentsabc.activity.words.dialog.ReciteWordsBackDialog;
import com.talralio.apartmentsabc.activity.words.widget.StickyScrollView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.words.OnGetReciteWordsListener;
import com.talralio.common.listener.words.OnGetTodayWordsListener;
import com.talralio.common.listener.words.OnGetWordsInfoListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.library.flowlayout.LineFlowLayout;

import java.io.IOException;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.FlowTagAdapter;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * Acts as its own listener for view clicks and for the three ApiWordsService callbacks, so every
 * network result comes back into this instance's fields.
 */
public class TodayNewWordsActivity extends BaseActivity implements View.OnClickListener
        , OnGetWordsInfoListener, OnGetReciteWordsListener, OnGetTodayWordsListener {

    private ProgressBar mProgressBar;
    private ImageView mIvPrint;
    private StickyScrollView mStickyScrollView;
    private LinearLayout mLlPronunciation;
    private TextView mTvWord;
    private TextView mTvEnName;
    private ImageView mIvEnVoice;
    private TextView mTvUsaName;
    private ImageView mIvUsaVoice;
    private LinearLayout mLlTab;
    private TextView mTvExchangeObj;
    private TextView mTvSentence;
    private TextView mTvPhrase;
    private TextView mTvExplanationObjContent;
    private LinearLayout mLlExchangeObj;
    private LineFlowLayout mFlowLayout;
    private LinearLayout mLlSentence;
    private RecyclerView mRcvSentence;
    private LinearLayout mLlPhrase;
    private RecyclerView mRcvPhrase;
    private LinearLayout mLlBottom;
    private TextView mBtnUpWords;
    private TextView mBtnDownWords;
    private ImageView mIvGlossary;
    private WordsInfoBean mWordsInfoBean;

    /**
     * Starts true and is set false by synData when the bean has no explanation list; nothing shown
     * here sets it back to true.
     */
    private boolean mIsExplanationObj = true;
    /**
     * These three flags record which optional sections the current word has; synData sets them,
     * and the scroll listener picks its tab-highlighting branch from their combination.
     */
    private boolean mIsExchangeObj = false;
    private boolean mIsSentence = true;
    private boolean mIsPhrase = true;
    /**
     * Word id sent to getWordsInfo. onGetTodayWords sets it from the list, and the previous and
     * next clicks set it from mPreWordId or mNextWordId.
     */
    private int mWordsID;
    private int mPreWordId;
    private int mNextWordId;
    private int mBookID;
    /**
     * Neighbour values copied from the bean in synData; a click moves them into mWordsThisID,
     * which synData later passes to getReciteWords.
     */
    private int mPreThisId;
    private int mNextThisId;
    /**
     * Copied from the bean's is_recite after each bind and sent back with the next getWordsInfo
     * request.
     */
    private int mRecite = 0;
    /**
     * 0 for the first load from onGetTodayWords, 1 for previous and 2 for next; onGetWordsInfo
     * reads it to decide how to move mDownSize.
     */
    private int mClickType;
    boolean isTask;
    private TextView mTvTitle;
    private String mBookName;
    /**
     * Compared by substring against activity class names in synData and setRequestData, so the
     * extra must name the launching screen.
     */
    private String mActivityID = "";

    private ReciteWordsBackDialog mReciteWordsBackDialog;
    /**
     * Cleared by a tab tap so the scroll event caused by its own scrollTo skips automatic tab
     * recolouring; the listener sets it back to true after every event.
     */
    private boolean mIsScroll = true;
    private TextView mTvPhraseMore;
    private WordsDetailPhraseRcyAdapter mPhraseAdapter;
    private WordsDetailSentenceRcyAdapter mSentenceAdapter;
    private TextView mTvSentenceMore;
    private List<WordsBean> mTodayWordsBeanList;
    /**
     * Fixed at the book's total word count and used only as the denominator of the "done/total"
     * text.
     */
    private int mProgressMax;
    private int mOffWordNum;//已完成单词数
    private int mOnAllWordNum;//总单词数
    private TextView tvNumProgress;

    /**
     * Layout inflated for this screen; every findViewById in initView depends on its ids.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_today_new_words;
    }

    /**
     * Reads mProgressBar, so it relies on initView having run first. When the saved progress
     * reaches or passes the total, the count is clamped and mDownSize restarts at 1. For example,
     * progress 12 of 10 sets isMaxOffWordNum to true, mOffWordNum to 10 and mDownSize to 1.
     * Progress 10 of 10 does the same but leaves isMaxOffWordNum false, so onGetTodayWords still
     * indexes the tenth word.
     */
    @Override
    public void initData() {
        mBookID = getIntent().getIntExtra("books_id", 0);
        mBookName = getIntent().getStringExtra("books_name");
        mOnAllWordNum = getIntent().getIntExtra("books_all_progress", 0);
        mProgressMax = mOnAllWordNum;
        mActivityID = getIntent().getStringExtra("activity_id");
        mOffWordNum = getIntent().getIntExtra("books_progress", 0);//进度
        mDownSize = mOffWordNum;
        if (mOffWordNum >= mOnAllWordNum) {
            if (mOffWordNum == mOnAllWordNum) {
                isMaxOffWordNum = false;
            } else {
                isMaxOffWordNum = true;
            }
            mOffWordNum = mOnAllWordNum;
            mDownSize = 1;
        }
        mProgressBar.setProgress(mOffWordNum);
        mProgressBar.setMax(mOnAllWordNum);

        // Starts the chain: the list arrives in onGetTodayWords, which then requests the chosen
        // word's details.
        ApiWordsService oApiService = new ApiWordsService(this);
        oApiService.getTodayWords(mBookID, this);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mProgressBar = findViewById(R.id.textbook_progress_bar);
        tvNumProgress = findViewById(R.id.tv_num_progress);
        mTvTitle = findViewById(R.id.tv_title);
        mIvPrint = findViewById(R.id.iv_print);
        mIvPrint.setOnClickListener(this);
        mStickyScrollView = findViewById(R.id.sticky_scrollview);

        mLlPronunciation = findViewById(R.id.ll_pronunciation);
        mTvWord = findViewById(R.id.tv_word);
        mTvEnName = findViewById(R.id.v_en_name);
        mIvEnVoice = findViewById(R.id.iv_en_voice);
        mIvEnVoice.setOnClickListener(this);
        mTvUsaName = findViewById(R.id.v_usa_name);
        mIvUsaVoice = findViewById(R.id.iv_usa_voice);
        mIvUsaVoice.setOnClickListener(this);

        mLlTab = findViewById(R.id.ll_tab);
        mTvExchangeObj = findViewById(R.id.tv_exchange_obj);
        mTvExchangeObj.setOnClickListener(this);
        mTvSentence = findViewById(R.id.tv_sentence);
        mTvSentence.setOnClickListener(this);
        mTvPhrase = findViewById(R.id.tv_phrase);
        mTvPhrase.setOnClickListener(this);

        mTvExplanationObjContent = findViewById(R.id.tv_explanation_obj_content);
        mLlExchangeObj = findViewById(R.id.ll_exchange_obj);
        mFlowLayout = findViewById(R.id.flowLayout);

        mLlSentence = findViewById(R.id.ll_sentence);
        mRcvSentence = findViewById(R.id.rcv_sentence);
        mTvSentenceMore = findViewById(R.id.tv_sentence_more);
        mTvSentenceMore.setOnClickListener(this);
        mLlPhrase = findViewById(R.id.ll_phrase);
        mRcvPhrase = findViewById(R.id.rcv_phrase);
        mTvPhraseMore = findViewById(R.id.tv_phrase_more);
        mTvPhraseMore.setOnClickListener(this);

        mLlBottom = findViewById(R.id.ll_bottom);
        mBtnUpWords = findViewById(R.id.btn_up_words);
        mBtnUpWords.setOnClickListener(this);
        mBtnDownWords = findViewById(R.id.btn_down_words);
        mBtnDownWords.setOnClickListener(this);
        mIvGlossary = findViewById(R.id.iv_glossary);
        mIvGlossary.setOnClickListener(this);
        // Read here but not consulted by any code in this class.
        isTask = getIntent().getBooleanExtra("is_task", false);
    }


    /**
     * Highlights the tab for whichever section is under the sticky tab row. Each threshold is a
     * section's top minus the tab row height, because the row covers that much of the viewport.
     * The upper bound, content height minus viewport height, is the maximum scroll. For example,
     * with mLlSentence at 800 and a 100 px tab row in the sentence-only layout, scrollY 650 gives
     * state 0 and 700 gives state 2.
     */
    @Override
    public void initListener() {
        mStickyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger2.debug("SCROLL scrollX:" + scrollX + "scrollY:" + scrollY + "oldScrollX:" + oldScrollX + "oldScrollY:" + oldScrollY);
                Logger2.debug("SCROLL mLlTab.getTop:" + mLlTab.getTop());
                Logger2.debug("SCROLL mLlExchangeObj.getTop:" + mLlExchangeObj.getTop());
                Logger2.debug("SCROLL mLlSentence.getTop:" + mLlSentence.getTop());
                Logger2.debug("SCROLL mLlPhrase.getTop:" + mLlPhrase.getTop());
                Logger2.debug("SCROLL v.getChildAt(0).getMeasuredHeight:" + v.getChildAt(0).getMeasuredHeight());
                Logger2.debug("SCROLL getMeasuredHeight:" + v.getMeasuredHeight());
                // Skipped once after a tab tap so the tab chosen by the tap is not overwritten by
                // the scroll it triggers.
                if (mIsScroll) {
                    if (!mIsExchangeObj && mIsSentence && !mIsPhrase) {//false true false 例句
                        if (scrollY >= 0 && scrollY < mLlSentence.getTop() - mLlTab.getHeight()) {//第一个item的位置
                            setTabState(0);
                        } else if (scrollY >= mLlSentence.getTop() - mLlTab.getHeight() && scrollY <= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                            setTabState(2);
                        }
                    } else if (!mIsExchangeObj && !mIsSentence && mIsPhrase) {//false false true 短语
                        if (scrollY >= 0 && scrollY < mLlPhrase.getTop() - mLlTab.getHeight()) {//第一个item的位置
                            setTabState(0);
                        } else if (scrollY >= mLlPhrase.getTop() - mLlTab.getHeight() && scrollY <= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                            setTabState(2);
                        }
                    } else if (mIsExchangeObj && mIsSentence && !mIsPhrase) {//true true false 词形变化 例句
                        if (scrollY >= 0 && scrollY < mLlSentence.getTop() - mLlTab.getHeight()) {//第一个item的位置
                            setTabState(0);
                        } else if (scrollY >= mLlExchangeObj.getTop() - mLlTab.getHeight() && scrollY <= mLlSentence.getTop() - mLlTab.getHeight()) {
                            setTabState(1);
                        } else if (scrollY >= mLlSentence.getTop() - mLlTab.getHeight() && scrollY <= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                            setTabState(2);
                        }
                    } else if (mIsExchangeObj && !mIsSentence && mIsPhrase) {//true false true 词形 短语
                        if (scrollY >= 0 && scrollY < mLlPhrase.getTop() - mLlTab.getHeight()) {//第一个item的位置
                            setTabState(0);
                        } else if (scrollY >= mLlExchangeObj.getTop() - mLlTab.getHeight() && scrollY <= mLlPhrase.getTop() - mLlTab.getHeight()) {
                            setTabState(1);
                        } else if (scrollY >= mLlPhrase.getTop() - mLlTab.getHeight() && scrollY <= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                            setTabState(2);
                        }
                    } else if (!mIsExchangeObj && !mIsSentence && !mIsPhrase) {//false false false
                        setTabState(0);
                    } else if (scrollY >= 0 && scrollY < mLlExchangeObj.getTop() - mLlTab.getHeight()) {//第一个item的位置
                        setTabState(0);
                    } else if (scrollY >= mLlPhrase.getTop() - mLlTab.getHeight() && scrollY <= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        setTabState(2);
                    } else if (scrollY >= mLlSentence.getTop() - mLlTab.getHeight() && scrollY < mLlPhrase.getTop() - mLlTab.getHeight()) {
                        setTabState(2);
                    } else if (scrollY >= mLlExchangeObj.getTop() - mLlTab.getHeight() && scrollY < mLlSentence.getTop() - mLlTab.getHeight()) {
                        setTabState(1);
                    }
                }
                mIsScroll = true;
            }
        });
    }

    /**
     * Binds mWordsInfoBean into the views and must run after the bean is replaced, because it also
     * copies the neighbour ids and is_recite that the next click and request use. Each optional
     * section is shown or hidden and its flag set, so the scroll listener sees the current word's
     * layout. It ends by making the scroll view visible, so content only appears once a word has
     * been bound.
     */
    private void synData() {
        // Only a word not yet marked recited, opened from ReciteWordsActivity, triggers the
        // getReciteWords call, using mWordsThisID as set before this bind.
        if (mWordsInfoBean.getIs_recite() == 0
                && mActivityID.contains(ReciteWordsActivity.class.getName())) {//是否背诵过 0 未背过 1 背过
            ApiWordsService oApiService = new ApiWordsService(this);
            oApiService.getReciteWords(mWordsThisID, mBookID, this);
        }
        mTvWord.setText(mWordsInfoBean.getWord());
        // The row is hidden only when both accents are missing; either accent present makes it
        // visible again below.
        if (mWordsInfoBean.getUk() == null
                && mWordsInfoBean.getUs() == null) {
            mLlPronunciation.setVisibility(View.GONE);
        }
        if (mWordsInfoBean.getUk() != null) {
            mLlPronunciation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mWordsInfoBean.getUk().getMp3())) {
                mIvEnVoice.setVisibility(View.VISIBLE);
            } else {
                mIvEnVoice.setVisibility(View.GONE);
            }
            // Name and phonetic text are concatenated as-is; the speaker icon appears only when
            // the accent has an mp3 url, since play needs that url.
            mTvEnName.setText(mWordsInfoBean.getUk().getName() + mWordsInfoBean.getUk().getVoice());
        } else {
            mTvEnName.setText("");
            mIvEnVoice.setVisibility(View.GONE);
        }
        if (mWordsInfoBean.getUs() != null) {
            mLlPronunciation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mWordsInfoBean.getUs().getMp3())) {
                mIvUsaVoice.setVisibility(View.VISIBLE);
            } else {
                mIvUsaVoice.setVisibility(View.GONE);
            }
            mTvUsaName.setText(mWordsInfoBean.getUs().getName() + mWordsInfoBean.getUs().getVoice());
        }

        // Joins meanings with line breaks, adding a break only once the builder holds text. For
        // example, ["n. a", "v. b"] becomes "n. a\nv. b", while a leading empty string adds no
        // break before the next entry.
        List<String> list = mWordsInfoBean.getExplanation_obj();
        if (list != null && list.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : list) {
                if (!stringBuilder.toString().isEmpty()) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(str);
            }
            mTvExplanationObjContent.setText(stringBuilder.toString());
        } else {
            mTvExplanationObjContent.setText("");
            mIsExplanationObj = false;
        }
        if (mWordsInfoBean.getExchange_obj() != null
                && mWordsInfoBean.getExchange_obj().size() != 0) {
            mIsExchangeObj = true;
            mLlExchangeObj.setVisibility(View.VISIBLE);
            mTvExchangeObj.setVisibility(View.VISIBLE);
            // Each word form is shown as "key：value" with an underlined value, using the flow
            // layout's item template; the value's click listener is empty.
            mFlowAdapter = new FlowTagAdapter<WordsInfoBean.ExchangeObjBean>(this
                    , mWordsInfoBean.getExchange_obj()) {
                @Override
                public int getLayoutId(int position) {
                    return R.layout.flow_words_info_launch_item;
                }

                @Override
                public void bindView(WordsInfoBean.ExchangeObjBean item, View convertView) {
                    TextView label = convertView.findViewById(R.id.tv_label);
                    TextView content = convertView.findViewById(R.id.tv_content);
                    label.setText(String.format("%s：", item.getKey()));
                    content.setText(item.getValue());
                    content.getPaint().setUnderlineText(true);
                    content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Do nothing
                        }
                    });
                }
            };
            mFlowLayout.setAdapter(mFlowAdapter);
        } else {
            mLlExchangeObj.setVisibility(View.GONE);
            mTvExchangeObj.setVisibility(View.GONE);
            mIsExchangeObj = false;
        }
        if (mWordsInfoBean.getSentence() != null
                && mWordsInfoBean.getSentence().size() != 0) {
            mIsSentence = true;
            mLlSentence.setVisibility(View.VISIBLE);
            mTvSentence.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built for every word, so state from the
            // previous word's list, such as an expanded "more", is discarded.
            mRcvSentence.setLayoutManager(new LinearLayoutManager(this));
            mSentenceAdapter = new WordsDetailSentenceRcyAdapter(mWordsInfoBean);
            if (mWordsInfoBean != null && mWordsInfoBean.getSentence() != null
                    && mWordsInfoBean.getSentence().size() > 1) {
                // "More" appears only when there is more than one sentence;
                // setMaxVisiblePosition(1) then limits the list to the first, and tv_sentence_more
                // lifts the limit.
                mTvSentenceMore.setVisibility(View.VISIBLE);
            } else {
                mTvSentenceMore.setVisibility(View.GONE);
            }
            mSentenceAdapter.setMaxVisiblePosition(1);
            mRcvSentence.setAdapter(mSentenceAdapter);
        } else {
            mLlSentence.setVisibility(View.GONE);
            mTvSentence.setVisibility(View.GONE);
            mIsSentence = false;
        }
        if (mWordsInfoBean.getPhrase() != null
                && mWordsInfoBean.getPhrase().size() != 0) {
            mIsPhrase = true;
            mLlPhrase.setVisibility(View.VISIBLE);
            mTvPhrase.setVisibility(View.VISIBLE);
            mRcvPhrase.setLayoutManager(new LinearLayoutManager(this));
            // Unlike sentences, no visible limit is set here before the adapter is attached, so
            // the adapter's own default decides how many phrases show until "more" is tapped.
            mPhraseAdapter = new WordsDetailPhraseRcyAdapter(mWordsInfoBean);
            if (mWordsInfoBean != null && mWordsInfoBean.getPhrase() != null
                    && mWordsInfoBean.getPhrase().size() > 1) {
                mTvPhraseMore.setVisibility(View.VISIBLE);
            } else {
                mTvPhraseMore.setVisibility(View.GONE);
            }
            mRcvPhrase.setAdapter(mPhraseAdapter);
        } else {
            mLlPhrase.setVisibility(View.GONE);
            mTvPhrase.setVisibility(View.GONE);
            mIsPhrase = false;
        }
        // Stored for the previous and next clicks, which copy these into mWordsID and mWordsThisID
        // before setRequestData.
        mPreWordId = mWordsInfoBean.getPre_word_id();
        mNextWordId = mWordsInfoBean.getNext_word_id();
        mPreThisId = mWordsInfoBean.getPre_this_id();
        mNextThisId = mWordsInfoBean.getNext_this_id();
        mRecite = mWordsInfoBean.getIs_recite();
        // Set to 1 when there is no next word, which turns the down button into the finish button
        // below. A pre id of 0 disables the up button and a next id of 0 sets click; both ids 0
        // does both.
        int click = 0;
        if (mWordsInfoBean.getPre_word_id() == 0
                && mWordsInfoBean.getNext_word_id() == 0) {
            mBtnUpWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_4));
            mBtnUpWords.setClickable(false);
            mBtnDownWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_4));
            mBtnDownWords.setClickable(false);
            click = 1;
        } else if (mWordsInfoBean.getPre_word_id() == 0) {
            mBtnUpWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_4));
            mBtnUpWords.setClickable(false);
        } else if (mWordsInfoBean.getNext_word_id() == 0) {
            mBtnUpWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_6));
            mBtnUpWords.setClickable(true);
            mBtnDownWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_4));
            mBtnDownWords.setClickable(false);
            click = 1;
        } else {
            if (mWordsInfoBean.getPre_word_id() == 0
                    && mWordsInfoBean.getNext_word_id() != 0) {//初始开始
                mBtnUpWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_4));
                mBtnDownWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_6));
                mBtnUpWords.setClickable(false);
                mBtnDownWords.setClickable(true);
                mWordsID = mWordsInfoBean.getNext_word_id();
            } else if (mWordsInfoBean.getPre_word_id() != 0
                    && mWordsInfoBean.getNext_word_id() == 0) {//到达结尾
                mBtnUpWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_6));
                mBtnDownWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_4));
                mBtnUpWords.setClickable(true);
                mBtnDownWords.setClickable(false);
                click = 1;
            } else {
                mBtnUpWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_6));
                mBtnDownWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_6));
                mBtnUpWords.setClickable(true);
                mBtnDownWords.setClickable(true);
            }
        }
        // Overrides the down button in both cases, so it is always clickable. Its text ("完成" or
        // "下一个") is what onClick compares to choose between finishing and loading the next word.
        if (click != 0) {
            mBtnDownWords.setClickable(true);
            mBtnDownWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_6));
            mBtnDownWords.setText("完成");
        } else {
            mBtnDownWords.setText("下一个");
            mBtnDownWords.setBackground(getResources().getDrawable(R.drawable.round_corner_txt_view_6));
            mBtnDownWords.setClickable(true);
        }
        mStickyScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Drops a tap when ClickUtils.isFastClick reports it for that view id, then dispatches by view
     * id.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                onBackClick();
                break;
            case R.id.iv_glossary:
                Intent intent = new Intent(this, TodayWordsActivity.class);
                intent.putExtra("books_id", mBookID);
                startActivity(intent);
                break;
            // Tab taps clear mIsScroll, scroll so the section sits just below the sticky tab row,
            // then colour a tab directly.
            case R.id.tv_exchange_obj:
                mIsScroll = false;
                mStickyScrollView.scrollTo(0, mLlExchangeObj.getTop() - mLlTab.getHeight());
                setTabState(0);
                break;
            case R.id.tv_sentence:
                mIsScroll = false;
                mStickyScrollView.scrollTo(0, mLlSentence.getTop() - mLlTab.getHeight());
                setTabState(1);
                break;
            case R.id.tv_phrase:
                mIsScroll = false;
                mStickyScrollView.scrollTo(0, mLlPhrase.getTop() - mLlTab.getHeight());
                setTabState(2);
                break;
            // Plays the accent's mp3 url; the icon passed in is the one play switches between the
            // idle and playing images.
            case R.id.iv_en_voice:
                if (mWordsInfoBean.getUk() != null) {
                    play(mWordsInfoBean.getUk().getMp3(), mIvEnVoice);
                }
                break;
            case R.id.iv_usa_voice:
                if (mWordsInfoBean.getUs() != null) {
                    play(mWordsInfoBean.getUs().getMp3(), mIvUsaVoice);
                }
                break;
            // The "ILEADTEK_COMMON_MODEL" preference defaults to true, so without a stored false
            // value every print tap goes to CommonPrintPreviewActivity and returns.
            case R.id.iv_print:
                if (PreferenceStore.getBoolean(this
                        , "ILEADTEK_COMMON_MODEL", true)) {
                    CommonPrintPreviewActivity
                            .launch(this, 8
                                    , mWordsInfoBean, 1);
                    return;
                }
                int machineType = AppHelper.getMachineType(this);

                if (machineType == 8) {
                    CustomNotSupportHpPopup hpPopupView = new CustomNotSupportHpPopup(this);
                    new Popups.PopupBuilder(this).setDismissOnTouchOutside(Boolean.FALSE).setDismissOnBackPressed(Boolean.FALSE)
                            .asCustom(hpPopupView).show();
                    return;
                }
                // checkPrintEnable gates a mode choice. The first choice prints at once; the
                // second first checks the device connection, and if a device must be connected it
                // either offers Bluetooth connection or shows a not-supported popup, depending on
                // machine type.
                if (PrinterHelper.getInstance().checkPrintEnable(this)) {
                    PrinterHelper.getInstance().showPrintModeChoice(this
                            , new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean position) {
                                    onPrintClick();
                                }
                            }, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean position) {
                                    if (!PrinterHelper.getInstance().needConnectDevice(TodayNewWordsActivity.this)) {
                                        if (PrintManager2.getInstance().checkPrintReady(TodayNewWordsActivity.this)) {
                                            if (PrintManager2.getInstance().needSwitchMachine()) {
                                                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(TodayNewWordsActivity.this
                                                        , 102);
                                                new Popups.PopupBuilder(TodayNewWordsActivity.this).setDismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                                            } else {
                                                onPrintClick();
                                            }
                                        }
                                    } else {
                                        int machineType = AppHelper.getMachineType(TodayNewWordsActivity.this);
                                        if (machineType != 1 && machineType != 2) {
                                            CustomConnectBleTipPopup bleTipPopup = new CustomConnectBleTipPopup(TodayNewWordsActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
                                                @Override
                                                public void onConnect() {
                                                    // After permission request 9 is granted,
                                                    // DeviceAll6Activity is opened with request code
                                                    // 10001, and onActivityResult continues the print
                                                    // once it returns RESULT_OK.
                                                    PermissionRequester.getInstance().request(
                                                            TodayNewWordsActivity.this,
                                                            9,
                                                            new OnCustomItemClickListener<Boolean>() {
                                                                @Override
                                                                public void onCustomItemClick(Boolean position) {
                                                                    if (position) {
                                                                        Intent intent = new Intent();
                                                                        intent.setClass(TodayNewWordsActivity.this, DeviceAll6Activity.class);
                                                                        intent.putExtra("deviceConnect", 1);
                                                                        intent.putExtra("show_isalert_pop", true);
                                                                        startActivityForResult(intent, 10001);
                                                                    }
                                                                }
                                                            });
                                                }
                                            });
                                            new Popups.PopupBuilder(TodayNewWordsActivity.this).setDismissOnTouchOutside(Boolean.FALSE).asCustom(bleTipPopup).show();
                                        } else {
                                            CustomA4wifiNotSupportPlpAndBoxPopup popup = new CustomA4wifiNotSupportPlpAndBoxPopup(TodayNewWordsActivity.this);
                                            new Popups.PopupBuilder(TodayNewWordsActivity.this)
                                                    .setDismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                                        }
                                    }
                                }
                            });
                }
                break;
            // Loads the previous word and scrolls to the top; onGetWordsInfo then decrements
            // mDownSize because mClickType is 1.
            case R.id.btn_up_words:
                mClickType = 1;
                mWordsID = mPreWordId;
                mWordsThisID = mPreThisId;
                setRequestData(1);
                mStickyScrollView.scrollTo(0, 0);
                break;
            // The button text set by synData picks the action: "下一个" loads the next word, "完成"
            // opens the completion screen and reports the "word" task through UserApi. Both paths
            // scroll to the top.
            case R.id.btn_down_words:
                mClickType = 2;
                if (mBtnDownWords.getText().toString().equals("下一个")) {
                    mWordsID = mNextWordId;
                    mWordsThisID = mNextThisId;
                    setRequestData(mClickType);
                }
                if (mBtnDownWords.getText().toString().equals("完成")) {
                    Intent intent2 = new Intent(this, TodayWordsCompleteActivity.class);
                    intent2.putExtra("books_id", mBookID);
                    intent2.putExtra("books_name", mBookName);
                    startActivity(intent2);
                    new UserApi(this).doTaskSilently("word", "");
                }
                mStickyScrollView.scrollTo(0, 0);
                break;
            // Lifts the one-sentence limit by setting the visible count to the full list size,
            // then hides the "more" link since nothing remains hidden.
            case R.id.tv_sentence_more:
                if (mSentenceAdapter != null && mWordsInfoBean != null) {
                    mSentenceAdapter.setMaxVisiblePosition(mWordsInfoBean.getSentence().size());
                    mSentenceAdapter.notifyDataSetChanged();
                    mTvSentenceMore.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_phrase_more:
                if (mPhraseAdapter != null && mWordsInfoBean != null) {
                    mPhraseAdapter.setMaxVisiblePosition(mWordsInfoBean.getPhrase().size());
                    mPhraseAdapter.notifyDataSetChanged();
                    mTvPhraseMore.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Picks request_type from the launching screen's name in mActivityID, testing today and recite
     * screens before the LearnedListActivity names with suffixes 1 to 3, and defaults to 1. The
     * request goes out with the shared mWordsID, mBookID and mRecite. The loading indicator shown
     * here is hidden in both onGetWordsInfo and onGetWordsInfoError.
     */
    private void setRequestData(int clickType) {
        int request_type = 1;
        if (mActivityID.contains(TodayWordsActivity.class.getName())) {
            request_type = 1;
        } else if (mActivityID.contains(ReciteWordsActivity.class.getName())) {
            request_type = 1;
        } else if (mActivityID.contains(LearnedListActivity.class.getName() + "1")) {
            request_type = 2;
        } else if (mActivityID.contains(LearnedListActivity.class.getName() + "2")) {
            request_type = 3;
        } else if (mActivityID.contains(LearnedListActivity.class.getName() + "3")) {
            request_type = 4;
        }
        showLoading(true);
        ApiWordsService oApiService = new ApiWordsService(this);
        oApiService.getWordsInfo(mWordsID, mBookID, mRecite, request_type, this);
    }

    /**
     * Single player shared by both accents; play replaces it and onDestroy releases it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Releases any running player first, so only one pronunciation plays at a time, and resets the
     * other accent's icon to idle. The new player prepares asynchronously from the url; when ready
     * it switches the tapped icon to the playing image and starts, and on completion switches it
     * back. An IOException from setDataSource is only printed, leaving the icon idle.
     */
    private void play(String voiceUrl, final ImageView imageView) {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (imageView.getId() == mIvEnVoice.getId()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvUsaVoice.setImageResource(R.mipmap.iv_voice);
                }
            });

        }
        if (imageView.getId() == mIvUsaVoice.getId()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvEnVoice.setImageResource(R.mipmap.iv_voice);
                }
            });
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(voiceUrl);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置播放流的类型
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(R.mipmap.iv_voice_play);
                        }
                    });
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(R.mipmap.iv_voice);
                        }
                    });
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours exactly one tab: index 0 marks the word-forms tab, 1 the sentence tab and 2 the
     * phrase tab, and any other index greys all three.
     */
    private void setTabState(int type) {
        mTvExchangeObj.setTextColor(type == 0
                ? getResources().getColor(R.color.color_3882FF)
                : getResources().getColor(R.color.mine_desc));
        mTvSentence.setTextColor(type == 1
                ? getResources().getColor(R.color.color_3882FF)
                : getResources().getColor(R.color.mine_desc));
        mTvPhrase.setTextColor(type == 2
                ? getResources().getColor(R.color.color_3882FF)
                : getResources().getColor(R.color.mine_desc));
    }

    /**
     * Handles only the return from the device screen opened with request code 10001. If a machine
     * switch is needed, a switch popup is shown with type 100 when the connected machine type is
     * 3, otherwise 102. If not, printing proceeds only when checkCanPrint allows it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().needSwitchMachine(this, 8)) {
                int type;
                if (PrinterHelper.getInstance().getConnectedMachineType(this) == 3) {
                    type = 100;
                } else {
                    type = 102;
                }
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new Popups.PopupBuilder(this).setDismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
            } else {
                if (!PrinterHelper.getInstance().checkCanPrint(this)) {
                    return;
                }
                onPrintClick();
            }
        }
    }

    /**
     * Routes the current bean to a print preview by machine type. Type 4 sends the bean as JSON to
     * a Flutter preview. Types other than 3 that are not L1 devices, or any type once the A4
     * wrong-machine hint flag is set, open WordsDetailPreviewActivity. The remaining cases render
     * the bean to HTML for A4SearchPrintPreviewActivity.
     */
    private void onPrintClick() {
        boolean isSwitched = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 4) {
            FlutterBoostRouter.openPreviewWithPath(this, 4, new Gson().toJson(mWordsInfoBean), "");

        } else if ((machineType != 3 && !PrintManager2.getInstance().isL1Device()) || isSwitched) {
            Intent intent = new Intent(this, WordsDetailPreviewActivity.class);
            intent.putExtra("activity_id", WordsDetailActivity.class.getName());
            intent.putExtra("words_detail", mWordsInfoBean);
            startActivity(intent);
        } else {
            UserManager.getInstance().setPrintSource("背单词");
            String html = QuestionHtml.getWordInfoHtml(mWordsInfoBean);
            Intent oIntent = new Intent();
            oIntent.setClass(this, A4SearchPrintPreviewActivity.class);
            oIntent.putExtra("question_result_info", html);
            oIntent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
            oIntent.putExtra("editModel", 28);
            oIntent.putExtra("EDIT_SHOW_SIZE", true);
            startActivity(oIntent);
        }
    }

    /**
     * Stops playback only if still playing, since stop is not needed otherwise, then releases the
     * player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Position of the shown word in the day's order, counted from 1. Next adds one and previous
     * subtracts one in onGetWordsInfo, and the progress bar advances only when it passes
     * mOffWordNum.
     */
    private int mDownSize = 1;
    private int mWordsThisID;
    private FlowTagAdapter<WordsInfoBean.ExchangeObjBean> mFlowAdapter;
    /**
     * True only when the saved progress exceeded the book total; onGetTodayWords then starts from
     * the first word.
     */
    boolean isMaxOffWordNum = false;

    /**
     * Chooses the starting word and requests its details; a null or empty list requests nothing,
     * so the content stays hidden. Normally it takes entry mOffWordNum - 1. For example, progress
     * 3 picks list index 2. A progress of 0 gives index -1, whose exception is caught, falling
     * back to index 0, as does a list shorter than the progress.
     */
    @Override
    public void onGetTodayWords(List<WordsBean> list) {
        if (list != null && list.size() > 0) {
            mClickType = 0;
            tvNumProgress.setText(mOffWordNum + "/" + mProgressMax);
            mTodayWordsBeanList = list;
            if (isMaxOffWordNum) {//已完成单词书
                mWordsID = list.get(0).getWord_id();
                mWordsThisID = list.get(0).getThis_id();
            } else {
                if (list.size() >= mOffWordNum) {//判断进度是否大于单词list数
                    try {
                        mWordsID = list.get(mOffWordNum - 1).getWord_id();//进度的单词id
                        mWordsThisID = list.get(mOffWordNum - 1).getThis_id();
                    } catch (Exception e) {
                        mWordsID = list.get(0).getWord_id();
                        mWordsThisID = list.get(0).getThis_id();
                    }

                } else {//大于
                    mWordsID = list.get(0).getWord_id();//第一个单词id
                    mWordsThisID = list.get(0).getThis_id();
                }
            }
            // mBookID is read again from the intent before the request, so it matches the extra
            // even if changed elsewhere.
            mBookID = getIntent().getIntExtra("books_id", 0);
            setRequestData(mClickType);
        }
    }

    /**
     * Replaces the bean and rebinds it; a null result only hides the loading indicator and keeps
     * the old word on screen. With mClickType 2, mDownSize rises and raises mOffWordNum only past
     * its old value and within the bar maximum. For example, progress 3: next gives 4 and the bar
     * shows 4; previous gives 3; next again gives 4, which is not above 4, so the bar stays.
     */
    @Override
    public void onGetWordsInfo(WordsInfoBean wordsInfoBean) {
        disLoading();
        if (wordsInfoBean != null) {
            mWordsInfoBean = wordsInfoBean;
            synData();
            if (mClickType == 2) {
                mDownSize++;
                if (mDownSize > mOffWordNum && mDownSize <= mProgressBar.getMax()) {
                    mOffWordNum = mDownSize;
                    //更新进度
                    tvNumProgress.setText(mOffWordNum + "/" + mProgressMax);
                    mProgressBar.setProgress(mOffWordNum);
                }
            }
            if (mClickType == 1) {
                mDownSize--;
            }
        }
    }

    /**
     * Only hides the loading indicator; the ids already moved by the click stay set, so the
     * current word and counters remain as they were.
     */
    @Override
    public void onGetWordsInfoError(int code) {
        disLoading();
    }

    @Override
    public void onGetReciteWords(String id) {

    }
}
