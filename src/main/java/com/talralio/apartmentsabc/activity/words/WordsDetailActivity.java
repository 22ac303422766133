/*
 * Shows one word's detail screen: the word, UK and US pronunciations with playable audio,
 * explanations, word-form changes, example sentences and phrases. A row of four tabs highlights
 * whichever section the scroll position has reached. Buttons add the word to the review plan and
 * step to the previous or next word. initData reads the caller id and either shows a bean passed
 * in the intent or requests the word through ApiWordsService, whose reply reaches onGetWordsInfo
 * and then synData. synData fills the views and sets the section flags and neighbor ids that the
 * scroll listener and the navigation buttons read later. Printing runs device checks first, and a
 * device-connect detour resumes in onActivityResult under request code 10001.
 */
package com.talralio.apartmentsabc.activity.words;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.WordsDetailPhraseRcyAdapter;
import com.talralio.apartmentsabc.activity.words.adapter.WordsDetailSentenceRcyAdapter;
import com.talralio.apartmentsabc.activity.words.widget.StickyScrollView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.words.OnGetAddNewWordsListener;
import com.talralio.common.listener.words.OnGetReciteWordsListener;
import com.talralio.common.listener.words.OnGetWordsInfoListener;
import com.google.gson.Gson;
import com.library.flowlayout.LineFlowLayout;

import java.io.IOException;
import java.util.List;

import unnamed.FlowTagAdapter;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class WordsDetailActivity extends MyActivity implements View.OnClickListener, OnGetWordsInfoListener,
                                                               OnGetReciteWordsListener, OnGetAddNewWordsListener {
    private TextView                              mTvTitle;
    private ImageView                             mIvPrint;
    /**
     * The word currently shown. It is set from the intent extra or replaced by each non-null fetch
     * result, and it is read by synData, printing, audio playback, the "more" links and the
     * add-to-plan click.
     */
    private WordsInfoBean                         mWordsInfoBean;
    private StickyScrollView mStickyScrollView;
    private LinearLayout mLlPronunciation;
    private TextView    mTvWord;
    private TextView    mTvEnName;
    private ImageView   mIvEnVoice;
    private TextView    mTvUsaName;
    private ImageView   mIvUsaVoice;
    private LinearLayout     mLlTab;
    private TextView     mTvExplanationObj;
    private TextView     mTvExchangeObj;
    private TextView     mTvSentence;
    private TextView     mTvPhrase;
    // 释义
    private LinearLayout     mLlExplanationObj;
    private TextView     mTvExplanationObjContent;
    // 词形变换
    private LinearLayout     mLlExchangeObj;
    private LineFlowLayout mFlowLayout;
    /**
     * Rebuilt on every synData call that finds word-form entries, so each loaded word gets a fresh
     * adapter over its own list.
     */
    private FlowTagAdapter<WordsInfoBean.ExchangeObjBean> mFlowAdapter;
    // 例句
    private LinearLayout     mLlSentence;
    private RecyclerView     mRcvSentence;
    /**
     * Created only when the loaded word has sentences. The "more" click checks it for null before
     * raising its visible limit.
     */
    private WordsDetailSentenceRcyAdapter                 mSentenceAdapter;
    //查看更多例句
    private TextView mTvSentenceMore;
    // 词组
    private LinearLayout     mLlPhrase;
    private RecyclerView     mRcvPhrase;
    private WordsDetailPhraseRcyAdapter                   mPhraseAdapter;
    private TextView mTvPhraseMore;

    private LinearLayout mLlBottom;

    private TextView     mBtnAddNewWords;
    private TextView     mBtnUpWords;
    private TextView     mBtnDownWords;

    /**
     * Identifier of the calling screen, taken from the intent. initData and setRequestData match
     * it by substring against class names to choose how the word is loaded and which source code
     * is sent.
     */
    private String mActivityID;

    /**
     * synData sets these from each word's sections. The scroll listener branches only on the
     * exchange, sentence and phrase flags, so the explanation flag does not change how tabs follow
     * the scroll.
     */
    private boolean mIsExplanationObj = true;
    /**
     * Each flag starts true and is overwritten by synData from whether the matching list is empty.
     * Together the three flags decide which boundary checks the scroll listener runs.
     */
    private boolean mIsExchangeObj = true;
    private boolean mIsSentence = true;
    private boolean mIsPhrase = true;

    /**
     * Sent with every info request. It starts at 0 and afterwards carries the is_recite value of
     * the last word loaded.
     */
    private int mRecite = 0;
    //上一个单词的详情的id
    private int mPreWordId;
    //下一个单词的详情的id
    private int mNextWordId;
    //上一个词的详情的id
    private int mPreThisId;
    //下一个词的详情的id
    private int mNextThisId;

    /**
     * Holds at most one player. play releases the previous player before creating a new one, and
     * onDestroy releases whatever is left.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Word id sent to getWordsInfo and addNewWords. The previous/next clicks replace it with a
     * neighbor id before refetching.
     */
    private int mWordsID;
    //单词本id
    private int mBookID;
    private int mWordsThisID;

    /**
     * Gate for the scroll listener. A tab click clears it so that the scroll event caused by its
     * own scrollTo does not recompute the tab, and the listener sets it back to true after every
     * event.
     */
    private boolean mIsScroll = true;

    /**
     * synData hides this and shows the scroll view, so it stays in its layout state until the
     * first word is loaded.
     */
    private View mEnptyLayou;

    @Override
    public int setLayoutId() {
        return 2131558879;
    }

    @Override
    public void initView() {
        // Binds the views and registers this activity as the click listener for every interactive
        // control. All clicks are then routed through the id switch in onClick.
        findViewById(R.id.iv_detail_back).setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_detail_title);
        mIvPrint = findViewById(R.id.iv_detail_print);
        mIvPrint.setOnClickListener(this);
        mEnptyLayou = findViewById(R.id.enpty_layout);
        mStickyScrollView = findViewById(R.id.st_detail);
        mLlPronunciation = findViewById(R.id.ll_detail_pronunciation);
        mTvWord = findViewById(R.id.tv_detail_word);
        mTvEnName = findViewById(R.id.tv_detail_en_name);
        mIvEnVoice = findViewById(R.id.iv_detail_en_voice);
        mIvEnVoice.setOnClickListener(this);
        mTvUsaName = findViewById(R.id.tv_detail_usa_name);
        mIvUsaVoice = findViewById(R.id.iv_detail_usa_voice);
        mIvUsaVoice.setOnClickListener(this);
        mLlTab = findViewById(R.id.ll_detail_tab);
        mTvExplanationObj = findViewById(R.id.tv_detail_explanation_obj);
        mTvExplanationObj.setOnClickListener(this);
        mTvExchangeObj = findViewById(R.id.tv_detail_exchange_obj);
        mTvExchangeObj.setOnClickListener(this);
        mTvSentence = findViewById(R.id.tv_detail_sentence);
        mTvSentence.setOnClickListener(this);
        mTvPhrase = findViewById(R.id.tv_detail_phrase);
        mTvPhrase.setOnClickListener(this);

        mLlExplanationObj = findViewById(R.id.ll_detail_explanation_obj);
        mTvExplanationObjContent = findViewById(R.id.tv_detail_explanation_obj_content);
        mLlExchangeObj = findViewById(R.id.ll_detail_exchange_obj);
        mFlowLayout = findViewById(R.id.lfl_detail);
        mLlSentence = findViewById(R.id.ll_detail_sentence);
        mRcvSentence = findViewById(R.id.rcv_detail_sentence);
        mTvSentenceMore = findViewById(R.id.tv_detail_sentence_more);
        mTvSentenceMore.setOnClickListener(this);
        mLlPhrase = findViewById(R.id.ll_detail_phrase);
        mRcvPhrase = findViewById(R.id.rcv_detail_phrase);
        mTvPhraseMore = findViewById(R.id.tv_detail_phrase_more);
        mTvPhraseMore.setOnClickListener(this);

        mLlBottom = findViewById(R.id.ll_detail_bottom);
        mBtnAddNewWords = findViewById(R.id.btn_detail_add_new_words);
        mBtnAddNewWords.setOnClickListener(this);
        mBtnUpWords = findViewById(R.id.btn_detail_up_words);
        mBtnUpWords.setOnClickListener(this);
        mBtnDownWords = findViewById(R.id.btn_detail_down_words);
        mBtnDownWords.setOnClickListener(this);

    }

    @Override
    public void initListener() {

        // Maps scrollY to a tab index from 0 to 3. A section counts as reached once scrollY is at
        // least its top minus the tab row height, which is where the section sits just under the
        // row. The last range ends at the child's height minus the viewport height, which is the
        // maximum scroll. Example with the three optional sections shown: tab row 120, exchange
        // top 900, sentence top 1500, phrase top 2200. Then scrollY 500 gives tab 0, 1000 gives
        // tab 1, 1600 gives tab 2, and 2100 gives tab 3.
        mStickyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // Logging only. These lines read layout positions and change no state.
                Logger2.log("SCROLL scrollX:"+scrollX+"scrollY:"+scrollY+"oldScrollX:"+oldScrollX+"oldScrollY:"+oldScrollY);
                Logger2.log("SCROLL mLlTab.getTop:"+mLlTab.getTop());
                Logger2.log("SCROLL mLlExplanationObj.getTop:"+mLlExplanationObj.getTop());
                Logger2.log("SCROLL mLlExchangeObj.getTop:"+mLlExchangeObj.getTop());
                Logger2.log("SCROLL mLlSentence.getTop:"+mLlSentence.getTop());
                Logger2.log("SCROLL mLlPhrase.getTop:"+mLlPhrase.getTop());
                Logger2.log("SCROLL v.getChildAt(0).getMeasuredHeight:"+v.getChildAt(0).getMeasuredHeight());
                Logger2.log("SCROLL getMeasuredHeight:"+v.getMeasuredHeight());

                //滚动到可视区域就设置
                if (mIsScroll) {
                    if (mIsExchangeObj && !mIsSentence && !mIsPhrase) {
                        //0
                        if (scrollY >= 0 && scrollY < (mLlExchangeObj.getTop() - mLlTab.getHeight())) {
                            // Only the exchange section follows the explanation here. Below
                            // exchange top minus tab height the tab is 0; from there to the
                            // maximum scroll it is 1. Example: exchange top 900 and tab row 120
                            // switch the tab at scrollY 780.
                            setTabState(0);
                        } else if (scrollY >= (mLlExchangeObj.getTop() - mLlTab.getHeight())
                                && scrollY <= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                            //1
                            setTabState(1);
                        }

                    } else if (!mIsExchangeObj && mIsSentence && !mIsPhrase) {
                        //0
                        if (scrollY >= 0 && scrollY < (mLlSentence.getTop() - mLlTab.getHeight())) {
                            // Same two-range split as the exchange-only case, with the sentence
                            // section's top as the boundary and tab 2 past it.
                            setTabState(0);
                        } else if (scrollY >= (mLlSentence.getTop() - mLlTab.getHeight())
                                && scrollY <= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                            //2
                            setTabState(2);
                        }
                    } else if (!mIsExchangeObj && !mIsSentence && mIsPhrase) {
                        //0
                        if (scrollY >= 0 && scrollY < (mLlPhrase.getTop() - mLlTab.getHeight())) {
                            // Same two-range split, with the phrase section's top as the boundary
                            // and tab 3 past it.
                            setTabState(0);
                        } else if (scrollY >= (mLlPhrase.getTop() - mLlTab.getHeight())
                                && scrollY <= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                            //3
                            setTabState(3);
                        }
                    } else if (mIsExchangeObj && mIsSentence && !mIsPhrase) {
                        //0
                        if (scrollY >= 0 && scrollY < (mLlExchangeObj.getTop() - mLlTab.getHeight())) {
                            // Three ranges: explanation, exchange, then sentence. At exactly
                            // sentence top minus tab height, both the second and third tests hold,
                            // and the earlier one wins. Example: with sentence top 1500 and tab
                            // row 120, scrollY 1380 still shows tab 1.
                            setTabState(0);
                        } else if (scrollY >= (mLlExchangeObj.getTop() - mLlTab.getHeight())
                                && scrollY <= (mLlSentence.getTop() - mLlTab.getHeight())) {
                            //1
                            setTabState(1);
                        } else if (scrollY >= (mLlSentence.getTop() - mLlTab.getHeight())
                                && scrollY <= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                            //2
                            setTabState(2);
                        }
                    } else if (mIsExchangeObj && !mIsSentence && mIsPhrase) {
                        //0
                        if (scrollY >= 0 && scrollY < (mLlExchangeObj.getTop() - mLlTab.getHeight())) {
                            // Three ranges: explanation, exchange, then phrase. As in the sentence
                            // case, the shared boundary value goes to the exchange tab.
                            setTabState(0);
                        } else if (scrollY >= (mLlExchangeObj.getTop() - mLlTab.getHeight())
                                && scrollY <= (mLlPhrase.getTop() - mLlTab.getHeight())) {
                            //1
                            setTabState(1);
                        } else if (scrollY >= (mLlPhrase.getTop() - mLlTab.getHeight())
                                && scrollY <= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                            //3
                            setTabState(3);
                        }
                    } else if (!mIsExchangeObj && !mIsSentence && !mIsPhrase) {
                        //0
                        setTabState(0);
                    } else {
                        //0
                        if (scrollY >= 0 && scrollY < (mLlExchangeObj.getTop() - mLlTab.getHeight())) {
                            // Reached when sentence and phrase both exist, with or without
                            // exchange. After the tab-0 test, the phrase range is tested first and
                            // the others get strict upper bounds, so the ranges do not overlap.
                            // Example: phrase top 2200, sentence top 1500, tab row 120: scrollY
                            // 2080 gives tab 3 and 2079 gives tab 2.
                            setTabState(0);
                            //3
                        } else if (scrollY >= (mLlPhrase.getTop() - mLlTab.getHeight())
                                && scrollY <= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                            setTabState(3);
                            //2
                        } else if (scrollY >= (mLlSentence.getTop() - mLlTab.getHeight())

                                && scrollY < (mLlPhrase.getTop() - mLlTab.getHeight())) {
                            setTabState(2);
                            //1
                        } else if (scrollY >= (mLlExchangeObj.getTop() - mLlTab.getHeight())

                                && scrollY < (mLlSentence.getTop() - mLlTab.getHeight())) {
                            setTabState(1);
                        }


                    }


                }
                // Restores the gate after every event, including one it skipped, so only a single
                // event is ignored per tab click.
                mIsScroll = true;

            }
        });
    }

    @Override
    public void initData() {
        // The caller must pass an activity_id extra, because it is dereferenced by contains()
        // right away.
        mActivityID = getIntent().getStringExtra("activity_id");

        // Coming from search, the full bean arrives in the intent, so no request is made. The
        // previous/next buttons are hidden, and synData fills the screen immediately.
        if (mActivityID.contains(WordsSearchActivity.class.getName())) {
            mWordsInfoBean = (WordsInfoBean) getIntent().getSerializableExtra("words_detail");
            mWordsID = mWordsInfoBean.getId();
            mBtnUpWords.setVisibility(View.GONE);
            mBtnDownWords.setVisibility(View.GONE);
            mStickyScrollView.setVisibility(View.VISIBLE);
            synData();
        } else if (mActivityID.contains(GlossaryActivity.class.getName())) {
            // The glossary path fetches by id but hides the whole bottom bar, so neither
            // add-to-plan nor navigation is offered. Missing extras default to 0.
            mWordsThisID = getIntent().getIntExtra("words_this_id", 0);
            mWordsID = getIntent().getIntExtra("words_id", 0);
            mBookID = getIntent().getIntExtra("books_id", 0);
            mLlBottom.setVisibility(View.GONE);
            setRequestData();
        } else {
            // Any other caller also fetches by id and keeps the bottom bar. The view is filled
            // only when onGetWordsInfo delivers a non-null bean.
            mWordsThisID = getIntent().getIntExtra("words_this_id", 0);
            mWordsID = getIntent().getIntExtra("words_id", 0);
            mBookID = getIntent().getIntExtra("books_id", 0);
            setRequestData();
        }


    }

    /**
     * 获取请求参数
     */
    private void setRequestData() {
        // Source defaults to 1. Each LearnedListActivity check appends a digit to the class name
        // before the substring test. For example, an activity_id containing the name followed by 2
        // yields source 3. The TodayWordsActivity test runs first, so a match on it wins.
        int source = 1;
        if (mActivityID.contains(TodayWordsActivity.class.getName())) {
            source = 1;
        } else if (mActivityID.contains(LearnedListActivity.class.getName() + 1)) {
            source = 2;
        } else if (mActivityID.contains(LearnedListActivity.class.getName() + 2)) {
            source = 3;
        } else if (mActivityID.contains(LearnedListActivity.class.getName() + 3)) {
            source = 4;
        }
        // This activity is the listener, so the reply arrives in onGetWordsInfo. mRecite comes
        // from the last loaded word, or 0 before any has loaded.
        new ApiWordsService(this).getWordsInfo(mWordsID, mBookID, mRecite, source, this);
    }

    /**
     * Machine type 4 opens a preview through the Flutter router with the bean serialized to JSON
     * by Gson. Every other type starts WordsDetailPreviewActivity with the bean as a Serializable
     * extra and this class's name as the caller id.
     */
    private void onPrintClick() {
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 4) {
            FlutterBoostRouter.openPreviewWithPath(this, 4, new Gson().toJson(mWordsInfoBean), "");
        } else {
            Intent intent = new Intent(this, WordsDetailPreviewActivity.class);
            intent.putExtra("activity_id", WordsDetailActivity.class.getName());
            intent.putExtra("words_detail", mWordsInfoBean);
            startActivity(intent);
        }
    }

    /**
     * Stops and releases any current player first, so only one clip plays at a time. The clip is
     * prepared asynchronously; when prepared, the tapped icon switches to its playing image and
     * playback starts, and on completion the icon is set back. If setDataSource throws
     * IOException, the stack trace is printed and nothing plays.
     */
    private void play(String mp3, ImageView imageView) {
        if (mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Tapping one accent resets the other accent's icon, since the player just stopped may
        // have been playing that one.
        if (imageView.getId() == mIvEnVoice.getId()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvUsaVoice.setImageResource(2131693171);
                }
            });
        }
        if (imageView.getId() == mIvUsaVoice.getId()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvEnVoice.setImageResource(2131693171);
                }
            });
        }
        // Stored in the field before preparation, so a second tap or onDestroy can still release
        // it while it is preparing.
        MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        try {
            mediaPlayer.setDataSource(mp3);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(2131693172);
                        }
                    });
                    mMediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(2131693171);

                        }
                    });
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置tab样式
     * @param position
     */
    private void setTabState(int position) {
        mTvExplanationObj.setTextColor(position == 0 ? getResources().getColor(2131099840) : getResources().getColor(2131099918));
        mTvExchangeObj.setTextColor(position == 1 ? getResources().getColor(2131099840) : getResources().getColor(2131099918));
        mTvSentence.setTextColor(position == 2 ? getResources().getColor(2131099840) : getResources().getColor(2131099918));
        mTvPhrase.setTextColor(position == 3 ? getResources().getColor(2131099840) : getResources().getColor(2131099918));
    }

    private void synData() {
        // Only is_collect equal to 1 counts as collected and makes the button non-clickable. Any
        // other value shows the addable style and leaves it clickable.
        if (mWordsInfoBean.getIs_collect() == 1) {
            //已收藏
            mBtnAddNewWords.setBackground(getResources().getDrawable(2131231369));
            mBtnAddNewWords.setClickable(false);
            mBtnAddNewWords.setText("\u5df2\u52a0\u5165\u590d\u4e60\u8ba1\u5212");
            mBtnAddNewWords.setTextColor(getResources().getColor(2131100002));
        } else {
            //未收藏
            mBtnAddNewWords.setBackground(getResources().getDrawable(2131231370));
            mBtnAddNewWords.setClickable(true);
            mBtnAddNewWords.setText("\u52a0\u5165\u590d\u4e60\u8ba1\u5212");
            mBtnAddNewWords.setTextColor(getResources().getColor(2131100229));
        }

        if (mWordsInfoBean.getIs_recite() == 0 && mActivityID.contains(TodayWordsActivity.class.getName())) {

        }

        mTvTitle.setText(mWordsInfoBean.getWord());
        mTvWord.setText(mWordsInfoBean.getWord());
        // The pronunciation row is hidden only when both accents are missing; each accent that is
        // present shows it again. Each label is the accent's name followed by its phonetic text,
        // and the play icon appears only when the mp3 string is non-empty.
        if (mWordsInfoBean.getUk() == null && mWordsInfoBean.getUs() == null) {
            mLlPronunciation.setVisibility(View.GONE);
            
        }

        if (mWordsInfoBean.getUk() != null) {
            mLlPronunciation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mWordsInfoBean.getUk().getMp3())) {
                mIvEnVoice.setVisibility(View.VISIBLE);
            } else {
                mIvEnVoice.setVisibility(View.GONE);
            }
            mTvEnName.setText(mWordsInfoBean.getUk().getName()+mWordsInfoBean.getUk().getVoice());
        }
        if (mWordsInfoBean.getUs() != null) {
            mLlPronunciation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mWordsInfoBean.getUs().getMp3())) {
                mIvUsaVoice.setVisibility(View.VISIBLE);
            } else {
                mIvUsaVoice.setVisibility(View.GONE);
            }
            mTvUsaName.setText(mWordsInfoBean.getUs().getName()+mWordsInfoBean.getUs().getVoice());
        }

        List<String> explanationObj = mWordsInfoBean.getExplanation_obj();
        // A null or empty list hides both the section and its tab and clears the flag the scroll
        // listener reads. The exchange, sentence and phrase blocks below follow the same rule.
        if (explanationObj == null || explanationObj.size() == 0) {
            mLlExplanationObj.setVisibility(View.GONE);
            mTvExplanationObj.setVisibility(View.GONE);
            mIsExplanationObj = false;
        } else {
            mLlExplanationObj.setVisibility(View.VISIBLE);
            mTvExplanationObj.setVisibility(View.VISIBLE);
            mIsExplanationObj = true;
            // Joins the entries with newlines, adding a separator only once the builder holds
            // text. For example, ["a", "b"] becomes "a\nb", while ["", "b"] becomes "b" because
            // the empty first entry leaves the builder empty.
            StringBuilder stringBuilder = new StringBuilder();
            for (String expla : explanationObj) {
                if (!stringBuilder.toString().isEmpty()) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(expla);
            }
            mTvExplanationObjContent.setText(stringBuilder.toString());
        }

        if (mWordsInfoBean.getExchange_obj() == null || mWordsInfoBean.getExchange_obj().size() == 0) {
            mLlExchangeObj.setVisibility(View.GONE);
            mTvExchangeObj.setVisibility(View.GONE);
            mIsExchangeObj = false;
        } else {
            mLlExchangeObj.setVisibility(View.VISIBLE);
            mTvExchangeObj.setVisibility(View.VISIBLE);
            mIsExchangeObj = true;
            // Each form is inflated as a tag, with the key followed by a full-width colon and the
            // value underlined.
            mFlowAdapter = new FlowTagAdapter<WordsInfoBean.ExchangeObjBean>(this, mWordsInfoBean.getExchange_obj()) {
                @Override
                public int getLayoutId(int position) {
                    return 2131559900;
                }

                @Override
                public void onBindView(WordsInfoBean.ExchangeObjBean data, View itemView) {
                    TextView tvExchangeKey = itemView.findViewById(R.id.tv_detail_exchange_obj_key);
                    TextView tvExchangeValue = itemView.findViewById(R.id.tv_detail_exchange_obj_value);
                    tvExchangeKey.setText(String.format("%s：", data.getKey()));
                    tvExchangeValue.setText(data.getValue());
                    tvExchangeValue.getPaint().setUnderlineText(true);
                    tvExchangeValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            };
            mFlowLayout.setAdapter(mFlowAdapter);
        }

        if (mWordsInfoBean.getSentence() == null || mWordsInfoBean.getSentence().size() == 0) {
            mLlSentence.setVisibility(View.GONE);
            mTvSentence.setVisibility(View.GONE);
            mIsSentence = false;
        } else {
            mLlSentence.setVisibility(View.VISIBLE);
            mTvSentence.setVisibility(View.VISIBLE);
            mIsSentence = true;
            // The adapter starts with a visible limit of 1, which the "more" click raises to the
            // full sentence count. The "more" link shows only when there is more than one
            // sentence.
            mRcvSentence.setLayoutManager(new LinearLayoutManager(this));
            mSentenceAdapter = new WordsDetailSentenceRcyAdapter(mWordsInfoBean);
            if (mWordsInfoBean != null) {
                if (mWordsInfoBean.getSentence() != null && mWordsInfoBean.getSentence().size() > 1)
                    mTvSentenceMore.setVisibility(View.VISIBLE);
                else
                    mTvSentenceMore.setVisibility(View.GONE);
            }
            mSentenceAdapter.setMaxVisiblePosition(1);
            mRcvSentence.setAdapter(mSentenceAdapter);
        }

        if (mWordsInfoBean.getPhrase() == null || mWordsInfoBean.getPhrase().size() == 0) {
            mLlPhrase.setVisibility(View.GONE);
            mTvPhrase.setVisibility(View.GONE);
            mIsPhrase = false;
        } else {
            mLlPhrase.setVisibility(View.VISIBLE);
            mTvPhrase.setVisibility(View.VISIBLE);
            mIsPhrase = true;
            mRcvPhrase.setLayoutManager(new LinearLayoutManager(this));
            mPhraseAdapter = new WordsDetailPhraseRcyAdapter(mWordsInfoBean);
            if (mWordsInfoBean != null) {
                // The "more" link appears only when there are at least two phrases. Clicking it
                // raises the adapter's limit to the full phrase count.
                if (mWordsInfoBean.getPhrase() != null && mWordsInfoBean.getPhrase().size() > 1)
                    mTvPhraseMore.setVisibility(View.VISIBLE);
                else
                    mTvPhraseMore.setVisibility(View.GONE);
            }
            mRcvPhrase.setAdapter(mPhraseAdapter);
        }

        //如果上一个和下一个的id都是0，说明这个list没有上一个也没有下一个
        mPreWordId = mWordsInfoBean.getPre_word_id();
        // The neighbor ids are kept for the up/down clicks, which copy them into mWordsID and
        // mWordsThisID before refetching.
        mNextWordId = mWordsInfoBean.getNext_word_id();
        mPreThisId = mWordsInfoBean.getPre_this_id();
        mNextThisId = mWordsInfoBean.getNext_this_id();
        mRecite = mWordsInfoBean.getIs_recite();

        // A neighbor id of 0 means that side has no word, so its button gets the disabled drawable
        // and is made non-clickable. Example: pre 0 and next 57 disable "up" and enable "down".
        if (mWordsInfoBean.getPre_word_id() == 0 && mWordsInfoBean.getNext_word_id() == 0) {
            mBtnUpWords.setBackground(getResources().getDrawable(2131231366));
            mBtnUpWords.setClickable(false);
            mBtnDownWords.setBackground(getResources().getDrawable(2131231366));
            mBtnDownWords.setClickable(false);
        } else if (mWordsInfoBean.getPre_word_id() == 0) {
            //没有上一个
            mBtnUpWords.setBackground(getResources().getDrawable(2131231366));
            mBtnUpWords.setClickable(false);
            mBtnDownWords.setBackground(getResources().getDrawable(2131231370));
            mBtnDownWords.setClickable(true);
        } else if (mWordsInfoBean.getNext_word_id() == 0) {
            //没有下一个
            mBtnDownWords.setBackground(getResources().getDrawable(2131231366));
            mBtnDownWords.setClickable(false);
            mBtnUpWords.setBackground(getResources().getDrawable(2131231370));
            mBtnUpWords.setClickable(true);
        } else if (mWordsInfoBean.getPre_word_id() == 0 && mWordsInfoBean.getNext_word_id() != 0) {
            mBtnUpWords.setBackground(getResources().getDrawable(2131231366));
            mBtnDownWords.setBackground(getResources().getDrawable(2131231370));
            mBtnUpWords.setClickable(false);
            mBtnDownWords.setClickable(true);
            mWordsID = mWordsInfoBean.getNext_word_id();
        } else if (mWordsInfoBean.getPre_word_id() != 0 && mWordsInfoBean.getNext_word_id() == 0) {
            mBtnUpWords.setBackground(getResources().getDrawable(2131231370));
            mBtnDownWords.setBackground(getResources().getDrawable(2131231366));
            mBtnUpWords.setClickable(true);
            mBtnDownWords.setClickable(false);
        } else {
            mBtnUpWords.setBackground(getResources().getDrawable(2131231370));
            mBtnDownWords.setBackground(getResources().getDrawable(2131231370));
            mBtnUpWords.setClickable(true);
            mBtnDownWords.setClickable(true);
        }
        // Reveals the content only after every section above has been filled.
        mEnptyLayou.setVisibility(View.GONE);
        mStickyScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_detail_back:
                onBackClick();
                break;
            case R.id.iv_detail_print:
                // The stored flag defaults to true. When it is set, printing goes straight to the
                // common preview and all device checks are skipped.
                if (PreferenceStore.getBoolean(WordsDetailActivity.this, "ILEADTEK_COMMON_MODEL", true)) {
                    CommonPrintPreviewActivity.launch(this, 8, mWordsInfoBean, 1);
                    return;
                }
                if (!PrinterHelper.getInstance().checkA4WifiSupport(this)) {
                    return;
                }

                // The first callback prints directly. The second runs the checks below before
                // printing or showing a prompt.
                PrinterHelper.getInstance().checkPrintDeviceNoDefault(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        onPrintClick();
                    }
                }, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isA4Wifi) {
                        // With a Wi-Fi device online, machine types 1 and 2 get a not-supported
                        // popup and stop there. Other types get a Bluetooth connect prompt, which
                        // asks for permission and, if granted, opens the device screen. The result
                        // of that screen comes back in onActivityResult.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(WordsDetailActivity.this)) {
                            int machineType = AppHelper.getMachineType(WordsDetailActivity.this);
                            if (machineType == 1 || machineType == 2) {
                                CustomA4wifiNotSupportPlpAndBoxPopup popup = new CustomA4wifiNotSupportPlpAndBoxPopup(WordsDetailActivity.this);
                                new PopupBuilder.Builder(WordsDetailActivity.this)
                                    .setCancelable(Boolean.FALSE)
                                    .setPopup(popup)
                                    .show();
                                return;
                            }
                            CustomConnectBleTipPopup bleTipPopup = new CustomConnectBleTipPopup(WordsDetailActivity.this,
                                new CustomConnectBleTipPopup.OnClickListener() {
                                    @Override
                                    public void onConnect() {
                                        PermissionRequester.getInstance().requestPermission(WordsDetailActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isConnectDevice) {
                                                if (isConnectDevice) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(WordsDetailActivity.this, DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", 1);
                                                    intent.putExtra("show_isalert_pop",true);
                                                    startActivityForResult(intent, 10001);
                                                }
                                            }
                                        });
                                    }
                                });
                            new PopupBuilder.Builder(WordsDetailActivity.this)
                                .setCancelable(Boolean.FALSE)
                                .setPopup(bleTipPopup)
                                .show();
                        } else {
                            // Without a Wi-Fi device, printing needs checkPrintReady first. A
                            // special device gets the switch-machine popup of type 102. A
                            // supported model whose printer is ready gets type 100 and stops.
                            // Every other case goes on to onPrintClick.
                            if (PrintManager2.getInstance().checkPrintReady(WordsDetailActivity.this)) {
                                if (PrintManager2.getInstance().isSpecialDevice()) {
                                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WordsDetailActivity.this, 102);
                                    new PopupBuilder.Builder(WordsDetailActivity.this)
                                        .setCancelable(Boolean.FALSE)
                                        .setPopup(switchMachinePopup)
                                        .show();
                                } else {
                                    if (PrintManager2.getInstance().isCurrentModelSupported()) {
                                         if (PrintManager2.getInstance().isPrinterReady()) {
                                             CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WordsDetailActivity.this, 100);
                                             new PopupBuilder.Builder(WordsDetailActivity.this)
                                                 .setCancelable(Boolean.FALSE)
                                                 .setPopup(switchMachinePopup)
                                                 .show();
                                             return;
                                        }
                                    }
                                    onPrintClick();
                                }
                            }
                        }
                    }
                });
                break;
            //音标发音
            case R.id.iv_detail_en_voice:
                // Plays only when uk data exists; the icon can stay visible from an earlier word.
                if (mWordsInfoBean.getUk() != null) {
                    play(mWordsInfoBean.getUk().getMp3(), mIvEnVoice);
                }
                break;
            case R.id.iv_detail_usa_voice:
                // Plays the US clip; its icon is visible only when synData found a non-empty US
                // mp3.
                play(mWordsInfoBean.getUs().getMp3(), mIvUsaVoice);
                break;
            //释义
            case R.id.tv_detail_explanation_obj:
                // Clears the gate so the scroll event from this scrollTo keeps the clicked tab.
                // The target puts the section's top just under the tab row. Example: explanation
                // top 300 and tab row 120 scroll to 180.
                mIsScroll = false;
                mStickyScrollView.scrollTo(0, mLlExplanationObj.getTop() - mLlTab.getHeight());
                setTabState(0);
                break;
            //词形变换
            case R.id.tv_detail_exchange_obj:
                mIsScroll = false;
                // Same jump as the explanation tab, aimed at the word-form section and
                // highlighting tab 1.
                mStickyScrollView.scrollTo(0, mLlExchangeObj.getTop() - mLlTab.getHeight());
                setTabState(1);
                break;
            //例句
            case R.id.tv_detail_sentence:
                mIsScroll = false;
                // Same jump, aimed at the sentence section and highlighting tab 2.
                mStickyScrollView.scrollTo(0, mLlSentence.getTop() - mLlTab.getHeight());
                setTabState(2);
                break;
            //词组
            case R.id.tv_detail_phrase:
                mIsScroll = false;
                // Same jump, aimed at the phrase section. Example: phrase top 2200 and tab row 120
                // scroll to 2080 and highlight tab 3.
                mStickyScrollView.scrollTo(0, mLlPhrase.getTop() - mLlTab.getHeight());
                setTabState(3);
                break;
            //查看全部例句
            case R.id.tv_detail_sentence_more:
                if (mSentenceAdapter != null) {
                    if (mWordsInfoBean != null) {
                        // Shows every sentence and hides the link. synData shows the link again
                        // for the next word that has more than one sentence.
                        mSentenceAdapter.setMaxVisiblePosition(mWordsInfoBean.getSentence().size());
                        mSentenceAdapter.notifyDataSetChanged();
                        mTvSentenceMore.setVisibility(View.GONE);
                    }
                }
                break;
            //查看全部词组
            case R.id.tv_detail_phrase_more:
                if (mPhraseAdapter != null) {
                    if (mWordsInfoBean != null) {
                        // Shows every phrase and hides the link, in the same way as the sentence
                        // expansion.
                        mPhraseAdapter.setMaxVisiblePosition(mWordsInfoBean.getPhrase().size());
                        mPhraseAdapter.notifyDataSetChanged();
                        mTvPhraseMore.setVisibility(View.GONE);
                    }
                }
                break;
            //加入复习计划
            case R.id.btn_detail_add_new_words:
                // Sends the request only while the loaded bean says not collected.
                // onGetAddNewWords then switches the button to the collected style.
                if (mWordsInfoBean.getIs_collect() == 0) {
                    new ApiWordsService(this).addNewWords(mBookID, mWordsID, this);
                }
                break;
            //上一个单词
            case R.id.btn_detail_up_words:
                // Moves to the previous word by swapping in the neighbor ids kept by synData and
                // refetching. The screen changes only when the reply arrives.
                mWordsID = mPreWordId;
                mWordsThisID = mPreThisId;
                setRequestData();
                break;
            //下一个单词
            case R.id.btn_detail_down_words:
                // Moves to the next word in the same way, using the next-word ids.
                mWordsID = mNextWordId;
                mWordsThisID = mNextThisId;
                setRequestData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player only if it is playing, then releases it, so a clip that is still
        // preparing is released as well.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onGetWordsInfo(WordsInfoBean wordsInfoBean) {
        // A null reply is ignored, so the screen keeps the previous word and its navigation ids.
        if (wordsInfoBean != null) {
            mWordsInfoBean = wordsInfoBean;
            synData();
        }
    }

    @Override
    public void onGetReciteWords(String str) {
    }

    @Override
    public void onGetAddNewWords(String str) {
        // Applies the same look as synData's collected branch without refetching, and makes the
        // button non-clickable so it cannot be added twice.
        mBtnAddNewWords.setText("\u5df2\u52a0\u5165\u590d\u4e60\u8ba1\u5212");
        mBtnAddNewWords.setTextColor(getResources().getColor(2131100002));
        mBtnAddNewWords.setBackground(getResources().getDrawable(2131231369));
        mBtnAddNewWords.setClickable(false);
        showToast("\u6210\u529f\u52a0\u5165\u590d\u4e60\u8ba1\u5212");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes printing after the device screen started with request code 10001. Any result
        // other than RESULT_OK is ignored.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // For a special device the popup type depends on the machine type: 3 gives 100,
                // and any other type gives 102. No printing happens in this case.
                if (PrintManager2.getInstance().isSpecialDevice()) {
                    int deviceType = 100;
                    if (PrinterHelper.getInstance().getMachineType(this) != 3) {
                        deviceType = 102;
                    }
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, deviceType);
                    new PopupBuilder.Builder(this)
                        .setCancelable(Boolean.FALSE)
                        .setPopup(switchMachinePopup)
                        .show();
                    return;
                }

                // A supported model with a ready printer gets the type-100 popup instead of
                // printing. Only when both special checks fail does checkDeviceAvailable decide
                // whether onPrintClick runs.
                if (PrintManager2.getInstance().isCurrentModelSupported()
                        && PrintManager2.getInstance().isPrinterReady()) {
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 100);
                    new PopupBuilder.Builder(this)
                        .setCancelable(Boolean.FALSE)
                        .setPopup(switchMachinePopup)
                        .show();
                    return;
                }

                if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    onPrintClick();
                }
            }
        }
    }
}
