/*
 * Runs a word search screen that offers live fuzzy suggestions as the user types and a persisted
 * list of recent searches. Each text change calls searchWords, and onGetWordsSearch fills the
 * suggestion list. Choosing a suggestion, a history entry or the keyboard's editor action calls
 * findWords, and onGetWordsFind opens WordsDetailActivity. The recent-search list is shared across
 * these handlers, kept newest-first, capped at COUNT and saved as JSON in preferences after each
 * change. The mWords field holds the term from whichever path ran last.
 */
package com.talralio.apartmentsabc.activity.words;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.adapter.HistoryRcyAdapter;
import com.talralio.apartmentsabc.activity.words.adapter.WordsSearchRcyAdapter;
import com.talralio.apartmentsabc.activity.words.widget.DrawableEditText;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.bean.words.WordsSearchBean;
import com.talralio.common.listener.words.OnGetWordsFindListener;
import com.talralio.common.listener.words.OnGetWordsSearchListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/**
 * Receives both lookup results itself, since it passes itself as the listener to every
 * ApiWordsService call.
 */
public class WordsSearchActivity extends MyActivity implements View.OnClickListener, OnGetWordsSearchListener, OnGetWordsFindListener {

    //title头部
    private TextView mTvCancel;
    /**
     * Holds the history section; it is shown while the input is empty and hidden once suggestions
     * arrive.
     */
    private LinearLayout mLlHistory;

    //搜索输入框
    private DrawableEditText mEtInput;
    //内容展示部分
    private RecyclerView mRcvHistory;
    /**
     * Holds the suggestion list; its visibility is always toggled opposite to mLlHistory.
     */
    private RecyclerView mRcyData;

    //历史搜索
    private HistoryRcyAdapter mHistoryRcyAdapter;
    /**
     * Newest entry sits at index 0, and the last index is the one evicted when the cap is reached.
     */
    private List<String> mHistoryDatas;

    //历史条数，最大允许存储10条
    private final static int COUNT = 10;

    //模糊查询的词汇
    private WordsSearchRcyAdapter mSearchRcyAdapter;
    /**
     * Is the same list object handed to mSearchRcyAdapter, so a click position from the adapter
     * indexes it directly.
     */
    private List<WordsSearchBean> mWordsSearchDatas;

    //搜索词汇
    private String mWords = null;

    /**
     * 返回界面ID
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_words_search;
    }//setLayoutId

    /**
     * 初始化控件
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mLlHistory = findViewById(R.id.ll_history);
        mEtInput = findViewById(R.id.et_input);
        //清除历史记录
        findViewById(R.id.img_clean).setOnClickListener(this);
        mRcvHistory = findViewById(R.id.rcy_history);
        // Lays history entries out four per row.
        mRcvHistory.setLayoutManager(new GridLayoutManager(this, 4));
        mHistoryRcyAdapter = new HistoryRcyAdapter(null);
        mRcvHistory.setAdapter(mHistoryRcyAdapter);

        mRcyData = findViewById(R.id.rcy_data);
        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        mSearchRcyAdapter = new WordsSearchRcyAdapter(null);
        // Shows this layout when the suggestion list is set to null or to an empty list.
        mSearchRcyAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null));
        mRcyData.setAdapter(mSearchRcyAdapter);
    }//initView

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        String jsonHis = PreferenceStore.getStringWithDefault(this, SPKey.WORDS_SEARCH_HISTORY.getKey(), "");
        mHistoryDatas = new ArrayList<>();
        // Falls to the null check below if the stored text does not parse into a list.
        mHistoryDatas = JsonUtils.fromJson(jsonHis, String.class);
        if (mHistoryDatas == null) {
            mHistoryDatas = new ArrayList<>();
        }
        mHistoryRcyAdapter.setList(mHistoryDatas);
        mLlHistory.setVisibility(View.VISIBLE);
        mRcyData.setVisibility(View.GONE);

        //打开输入法
        mEtInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mEtInput);
            }
        }, 300);

    }//initData

    /**
     * 初始化事件
     */
    @Override
    public void initListener() {

        mSearchRcyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //查找词汇，跳转到词汇详情
                if (mWordsSearchDatas == null) {
                    return;
                }
                WordsSearchBean wordsSearchBean = mWordsSearchDatas.get(position);
                mWords = wordsSearchBean.getWord_name();
                if (!TextUtils.isEmpty(mWords)) {
                    //保存历史搜索信息
                    if (mHistoryDatas == null) {
                        mHistoryDatas = new ArrayList<>();
                    }
                    // Evicts the oldest entry only when the list is full and the word is new, so a
                    // repeated word never shrinks the list. For example, with ten entries a to j,
                    // choosing k removes j and yields k, a through i.
                    if (mHistoryDatas.size() >= COUNT && !mHistoryDatas.contains(mWords)) {
                        //最多存储10条，如果超过十条移除最后一条
                        mHistoryDatas.remove(mHistoryDatas.size() - 1);
                    }
                    // Moves a word that is already present to the front instead of adding it
                    // twice. For example, choosing c from a, b, c gives c, a, b.
                    if (!mHistoryDatas.contains(mWords)) {
                        mHistoryDatas.add(0, mWords);
                    } else {
                        //从新排序（移除添加）
                        mHistoryDatas.remove(mWords);
                        mHistoryDatas.add(0, mWords);
                    }
                    mHistoryRcyAdapter.setList(mHistoryDatas);
                    // Writes the whole list back after each change, so history survives the
                    // activity being closed.
                    PreferenceStore.putString2(WordsSearchActivity.this, SPKey.WORDS_SEARCH_HISTORY.getKey(), JsonUtils.listToJson(mHistoryDatas));

                    // Opens the detail screen only when onGetWordsFind later receives a non-null
                    // result.
                    new ApiWordsService(WordsSearchActivity.this).findWords(mWords, WordsSearchActivity.this);
                }
            }
        });

        //历史搜索回调
        mHistoryRcyAdapter.setOnHistorySearchItemClickListener(new HistoryRcyAdapter.OnHistorySearchItemClickListener() {
            @Override
            public void onHistorySearch(String str) {
                //查找词汇，跳转到词汇详情
                mWords = str;
                new ApiWordsService(WordsSearchActivity.this).findWords(mWords, WordsSearchActivity.this);
            }//onHistorySearch
        });

        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (v != null) {
                    mWords = v.getText().toString();
                    if (!TextUtils.isEmpty(mWords)) {
                        //保存历史搜索信息
                        if (mHistoryDatas == null) {
                            mHistoryDatas = new ArrayList<>();
                        }
                        // Applies the same cap-then-move-to-front rule as the suggestion click, so
                        // both paths leave the history in the same order.
                        if (mHistoryDatas.size() >= COUNT && !mHistoryDatas.contains(mWords)) {
                            //最多存储10条，如果超过十条移除最后一条
                            mHistoryDatas.remove(mHistoryDatas.size() - 1);
                        }
                        if (mHistoryDatas.contains(mWords)) {
                            mHistoryDatas.remove(mWords);
                        }
                        mHistoryDatas.add(0, mWords);
                        mHistoryRcyAdapter.setList(mHistoryDatas);
                        PreferenceStore.putString2(WordsSearchActivity.this, SPKey.WORDS_SEARCH_HISTORY.getKey(), JsonUtils.listToJson(mHistoryDatas));

                        new ApiWordsService(WordsSearchActivity.this).findWords(mWords, WordsSearchActivity.this);
                    }//isEmpty
                }//v
                // Consumes every editor action, including ones for empty input, so the default
                // handling for that action does not run.
                return true;
            }//onEditorAction
        });

        //输入框右侧的清除按钮被点击
        mEtInput.setOnDrawableRightListener(new DrawableEditText.OnDrawableRightListener() {

            @Override
            public void onDrawableRightClick() {
                mWords = "";
                // Clearing the text fires afterTextChanged with an empty value, which switches the
                // screen back to history.
                mEtInput.setText("");
            }

        });//setOnDrawableRightListener

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mWords = mEtInput.getText().toString();

                // Empty input shows history, hides the clear icon and drops old suggestions. Any
                // other input starts a new fuzzy search, once for each edit.
                if (s.length() == 0) {
                    mEtInput.rightViewVisible(false);
                    mLlHistory.setVisibility(View.VISIBLE);
                    mRcyData.setVisibility(View.GONE);
                    mSearchRcyAdapter.setList(null);
                    mHistoryRcyAdapter.setList(mHistoryDatas);
                } else {
                    mEtInput.rightViewVisible(true);
                    new ApiWordsService(WordsSearchActivity.this).searchWords(mWords, WordsSearchActivity.this);
                }
            }//afterTextChanged


        });//addTextChangedListener
    }//initListener

    @Override
    public void onClick(View v) {
        // Cancel leaves through onBackClick, and the clean icon wipes the stored history.
        if (v.getId() == R.id.tv_cancel) {
            onBackClick();
        } else if (v.getId() == R.id.img_clean) {
            //清空记录
            mLlHistory.setVisibility(View.VISIBLE);
            mRcyData.setVisibility(View.GONE);
            // Stores an empty string, then reads it back through the same parse and null fallback
            // used in initData.
            PreferenceStore.putString2(this, SPKey.WORDS_SEARCH_HISTORY.getKey(), "");
            String jsonHis = PreferenceStore.getStringWithDefault(this, SPKey.WORDS_SEARCH_HISTORY.getKey(), "");
            mHistoryDatas = JsonUtils.fromJson(jsonHis, String.class);
            if (mHistoryDatas == null) {
                mHistoryDatas = new ArrayList<>();
            }
            mHistoryRcyAdapter.setList(mHistoryDatas);
        }
    }//onClick


    /**
     * 获取查询后的数据
     */
    @Override
    public void onGetWordsFind(WordsInfoBean wordsInfoBean) {
        // A null result means the lookup found nothing, so a toast is shown instead of opening the
        // detail screen.
        if (wordsInfoBean != null) {
            Intent intent = new Intent(this, WordsDetailActivity.class);
            // Tells the detail screen which activity opened it, by passing its class name as an
            // extra.
            intent.putExtra("activity_id", WordsSearchActivity.class.getName());
            intent.putExtra("words_detail", wordsInfoBean);
            startActivity(intent);
        } else {
            showToast("暂无数据");
        }
    }

    /**
     * 获取模糊查询的词汇
     */
    @Override
    public void onGetWordsSearch(List<WordsSearchBean> wordsSearchBeans) {
        // Drops a suggestion response that arrives after the input was cleared, so it cannot
        // replace the history view.
        if (TextUtils.isEmpty(mEtInput.getText().toString())) {
            return;
        }
        List<WordsSearchBean> datas = new ArrayList<>();
        mWordsSearchDatas = wordsSearchBeans;
        if (mWordsSearchDatas != null) {
            mSearchRcyAdapter.setList(mWordsSearchDatas);
            mLlHistory.setVisibility(View.GONE);
            mRcyData.setVisibility(View.VISIBLE);
        } else {
            // A null result clears the suggestions and shows the empty layout, but leaves the
            // current visibility of both sections unchanged.
            mSearchRcyAdapter.setList(mWordsSearchDatas);
        }
    }//onGetWordsSearch
}
