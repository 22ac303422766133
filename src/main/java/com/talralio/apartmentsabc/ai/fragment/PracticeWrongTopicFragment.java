/*
 * Lists the practice "wrong topic" papers for the current subject and textbook, with a date filter
 * and paged loading. The first visible call requests textbook versions. That callback requests the
 * textbooks, and the textbook callback stores the chosen id and starts an auto refresh. Refresh
 * and load-more then call getSubjectPaper with the category, that id and mSearchTime, and
 * onSubjectPaperCallback fills the adapter. The filter chips and the book-change screen both
 * restart the load by changing mSearchTime or mCurrentTextBookId and then auto-refreshing.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.ai.activity.AiChgBooksActivity;
import com.talralio.apartmentsabc.ai.activity.PracticeWrongTopicActivity;
import com.talralio.apartmentsabc.ai.activity.WrongDetailsActivity;
import com.talralio.apartmentsabc.ai.adapter.PracticeWrongTopicAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomAiSelectedDatePopup;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.CourseBean;
import com.talralio.common.bean.ai.PracticeWrongListEntity;
import com.talralio.common.bean.question.QuestionSubjectDetailBean;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.ai.OnSubjectPaperListener;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.listener.wiki.OnGetTextBookVersionListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.CollectIdStore;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.SubjectDetailStore;
import unnamed.ViewUtils;

/**
 * Acts as its own listener for list item clicks, the two wiki textbook callbacks, the paper
 * callback and the refresh layout's refresh and load-more events.
 */
public class PracticeWrongTopicFragment extends LazyLoadFragment implements OnCustomItemClickListener<PracticeWrongListEntity>, OnGetTextBookVersionListener, OnGetTextBookListener, OnSubjectPaperListener, OnRefreshListener, OnLoadMoreListener {

    private Unbinder unbinder;

    @BindView(R.id.tv_current_book)
    TextView mTvCurrentBook;
    @BindView(R.id.tv_chg_book)
    TextView mTvChgBook;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_yesterday)
    TextView mTvYesterday;
    @BindView(R.id.tv_this_week)
    TextView mTvThisWeek;
    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;
    @BindView(R.id.ll_selected_date)
    LinearLayout mLlSelectedDate;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read from the arguments in onFragmentFirstVisible, so it stays 0 until the fragment is first
     * shown.
     */
    private int mCategoryId;
    private String mCategorySign;
    private PracticeWrongTopicActivity mActivity;
    private PracticeWrongTopicAdapter mAdapter;
    private WikiApi mWikiApi;
    private AiApi mAiApi;
    private CourseBean mCurrentBeanBack;
    private QuestionSubjectDetailBean mSubjectDetailBean;
    private int mGradeId;
    /**
     * Zero until onGetTextBookCallback or a book change sets it; every paper request reads it.
     */
    private int mCurrentTextBookId;
    /**
     * Zero-based page of the next request: onRefresh resets it, and onSubjectPaperCallback
     * advances it after each full page.
     */
    private int mPageNum;

    /**
     * Filter sent with each paper request: "0" for all, "1" and "2" for the yesterday and
     * this-week chips, or "start~end" from the date popup.
     */
    private String mSearchTime = "0";

    /**
     * The arguments are not read until onFragmentFirstVisible, so they must be set before the
     * fragment is first shown.
     */
    public static PracticeWrongTopicFragment newInstance(int labelIndex, int categoryId, String categorySign) {
        PracticeWrongTopicFragment fragment = new PracticeWrongTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        bundle.putInt("categoryId", categoryId);
        bundle.putString("categorySign", categorySign);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_practice_wrong_topic;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Uses mActivity, which onAttach sets before any view is created.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data, so the empty view shows until the first page arrives.
        mAdapter = new PracticeWrongTopicAdapter(null);
        // The inflated empty view gets the list's background colour on its ll_root child so it
        // blends into the page.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_common_view, null, false);
        emptyView.findViewById(R.id.ll_root).setBackgroundColor(getResources().getColor(R.color.f7f7f7_levelone));
        mAdapter.setEmptyView(emptyView);

        mAdapter.setSelectedStatus(false);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Registered after initView, which must already have created mAdapter and bound
        // mRefreshLayout.
        mAdapter.setOnCustomItemClickListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one onClickListener passes when it opens the book-change screen.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                //选择新的课本回调

                int rangesIndex = PreferenceStore.getInt(mActivity, "zxxkRanges", 0);
                // The key joins the stored ranges index and the category id; for example, index 2
                // and category 5 read "selectedBook-2-5".
                mCurrentBeanBack = PreferenceStore.getObject(mActivity, "selectedBook-" + rangesIndex + "-" + mCategoryId, CourseBean.class);

                // The chosen book comes back under "serializableBean"; the refresh loads its papers.
                OnGetTextBookEntity book = (OnGetTextBookEntity) data.getSerializableExtra("serializableBean");
                mCurrentTextBookId = book.getTextBookId();
                if (mCurrentBeanBack != null) {
                    // Shows "title(parent title)" when a stored course exists and falls back to
                    // the returned book's name otherwise.
                    mTvCurrentBook.setText(String.format("%s(%s)", mCurrentBeanBack.getTitle(), mCurrentBeanBack.getParent_title()));
                } else {
                    mTvCurrentBook.setText(book.getName());
                }

                // Clears the old book's papers before the refresh so they never show beside the
                // new book's list.
                mAdapter.setList(null);
                mRefreshLayout.autoRefresh();

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host to be PracticeWrongTopicActivity; any other host throws
        // ClassCastException here.
        mActivity = (PracticeWrongTopicActivity) getActivity();
    }

    @OnClick({R.id.tv_chg_book, R.id.tv_all, R.id.tv_yesterday, R.id.tv_this_week, R.id.ll_selected_date})
    public void onClickListener(View view) {

        int id = view.getId();

        // Drops a repeated tap on the same view that comes too soon, so one tap never opens two
        // screens or two popups.
        if (ClickUtils.isFastClick(id)) {
            return;
        }

        switch (id) {
            case R.id.tv_chg_book:
                Intent intent = new Intent(mActivity, AiChgBooksActivity.class);
                intent.putExtra("categoryId", mCategoryId);
                // The "Ranges" extra marks where the book change was started from, and the result
                // comes back to onActivityResult with request code 0.
                intent.putExtra("Ranges", "practiceWrong");
                intent.putExtra("gradeId", mGradeId);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_all:
            case R.id.tv_yesterday:
            case R.id.tv_this_week:
            case R.id.ll_selected_date:
                onFilterClick(id);
                break;
        }

    }

    /**
     * Resets all four chips to the unselected style first and then highlights only the tapped one,
     * so exactly one chip looks selected.
     */
    private void onFilterClick(int id) {

        mTvAll.setTextColor(getResources().getColor(R.color.color_text_secondary));
        mTvAll.setBackgroundResource(R.drawable.shape_corner20_solid_ffffff_ffffff);

        mTvYesterday.setTextColor(getResources().getColor(R.color.color_text_secondary));
        mTvYesterday.setBackgroundResource(R.drawable.shape_corner20_solid_ffffff_ffffff);

        mTvThisWeek.setTextColor(getResources().getColor(R.color.color_text_secondary));
        mTvThisWeek.setBackgroundResource(R.drawable.shape_corner20_solid_ffffff_ffffff);

        mTvSelectDate.setTextColor(getResources().getColor(R.color.color_text_secondary));
        mLlSelectedDate.setBackgroundResource(R.drawable.shape_corner20_solid_ffffff_ffffff);

        // The _2dp dimension is the gap used between the date label and its arrow icon.
        int dimension = (int) getResources().getDimension(R.dimen._2dp);
        ViewUtils.setRightDrawable(mActivity, dimension, R.drawable.icon_filter_down, mTvSelectDate);

        switch (id) {
            case R.id.tv_all:
                mTvAll.setTextColor(getResources().getColor(R.color.color_theme));
                mTvAll.setBackgroundResource(R.drawable.shape_corner20_solid_ffffff_primary);
                // Refreshes only when the filter value changes, so tapping the chip that is
                // already active repaints it but sends no request.
                if (!"0".equals(mSearchTime)) {
                    mSearchTime = "0";
                    mRefreshLayout.autoRefresh();
                }
                break;

            case R.id.tv_yesterday:
                mTvYesterday.setTextColor(getResources().getColor(R.color.color_theme));
                mTvYesterday.setBackgroundResource(R.drawable.shape_corner20_solid_ffffff_primary);
                if (!"1".equals(mSearchTime)) {
                    mSearchTime = "1";
                    mRefreshLayout.autoRefresh();
                }
                break;

            case R.id.tv_this_week:
                mTvThisWeek.setTextColor(getResources().getColor(R.color.color_theme));
                mTvThisWeek.setBackgroundResource(R.drawable.shape_corner20_solid_ffffff_primary);
                if (!"2".equals(mSearchTime)) {
                    mSearchTime = "2";
                    mRefreshLayout.autoRefresh();
                }
                break;

            case R.id.ll_selected_date:

                mTvSelectDate.setTextColor(getResources().getColor(R.color.color_theme));
                mLlSelectedDate.setBackgroundResource(R.drawable.shape_corner20_solid_ffffff_primary);
                // The arrow points up while the date popup is open.
                ViewUtils.setRightDrawable(mActivity, dimension, R.drawable.icon_filter_up, mTvSelectDate);

                String tvDate = mTvSelectDate.getText().toString().trim();

                // The second argument tells the popup whether the label still shows its default
                // text, which means no custom range has been chosen yet.
                BasePopupView basePopupView = new CustomAiSelectedDatePopup(mActivity, "时间".equals(tvDate), new CustomAiSelectedDatePopup.OnSelectListener() {
                    @Override
                    public void onSelectClick(boolean defaultSelected, String startTime, String endTime) {
                        if (!tvDate.equals(mSearchTime)) {
                            // Stores the range as start and end joined by "~"; the refresh sends
                            // this string as the filter.
                            mSearchTime = startTime + "~" + endTime;
                            mRefreshLayout.autoRefresh();

                            // A default selection puts the label back to its default text;
                            // otherwise the label shows the range.
                            if (defaultSelected) {
                                mTvSelectDate.setText("时间");
                            } else {
                                // Keeps only the part of each time after its first dot; if a time
                                // has no dot, indexOf returns -1 and the whole string is kept.
                                mTvSelectDate.setText(String.format("%s~%s", startTime.substring(startTime.indexOf(".") + 1), endTime.substring(endTime.indexOf(".") + 1)));
                            }

                        }

                    }
                });

                // The Runnable passed to dismissWith resets the arrow to the down icon.
                basePopupView.dismissWith(new Runnable() {
                    @Override
                    public void run() {

                        ViewUtils.setRightDrawable(mActivity, dimension, R.drawable.icon_pencent_down, mTvSelectDate);
                    }
                });
                PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity);

                // Opens the popup from the top with a shadow, and it does not close when the user
                // touches outside it.
                builder.offsetY(0)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .popupAnimation(PopupAnimation.TranslateFromTop)
                        .asCustom(basePopupView)
                        .show();

                break;
        }

    }

    /**
     * Runs once, when the fragment first becomes visible, and starts the version, textbook and
     * paper request chain.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        Bundle arguments = getArguments();
        arguments.getInt("labelIndex", 0);
        mCategoryId = arguments.getInt("categoryId", 0);
        mCategorySign = arguments.getString("categorySign");

        mWikiApi = new WikiApi(mActivity);
        mAiApi = new AiApi(mActivity);

        // The grade comes from the host activity and picks the stored subject detail in both
        // textbook callbacks.
        mGradeId = mActivity.getGradeId();

        // The loading state stays on until either textbook callback ends in a toast or
        // onGetTextBookCallback picks a book.
        showLoading(true);
        mWikiApi.getTextBookVersions(mCategoryId, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The unbinder is null when the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A pull-to-refresh starts again from page 0. The textbook id is the one stored by
     * onGetTextBookCallback or by a book change.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the list before the request, so a failed request leaves the list empty rather
        // than showing stale papers.
        mAdapter.setList(null);
        mPageNum = 0;
        int currentTextBookId = mCurrentTextBookId;
        mAiApi.getSubjectPaper(mCategoryId, currentTextBookId, mSearchTime, 1, mPageNum, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        int currentTextBookId = mCurrentTextBookId;
        // Uses the mPageNum that the last callback advanced, so each load-more fetches the next
        // page.
        mAiApi.getSubjectPaper(mCategoryId, currentTextBookId, mSearchTime, 1, mPageNum, this);
    }

    @Override
    public void onSubjectPaperCallback(List<PracticeWrongListEntity> results) {
        // A null result ends both the refresh and load-more animations and marks that there is no
        // more data.
        if (results != null) {
            try {
                // Page 0 replaces the adapter's data, and any later page is appended.
                if (mPageNum == 0) {
                    mAdapter.setList(results);
                } else {
                    mAdapter.addData(results);
                }

                // Only a full page of 20 items allows another load-more; any shorter page ends
                // paging.
                if (results.size() == 20) {
                    mPageNum++;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Caps paging at four pages: page 0 through 3 each return 20, mPageNum reaches 4
                // after the fourth page, and no more is loaded, so the list holds at most 80
                // papers.
                if (mPageNum >= 4) {
                    mPageNum = 4;
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // finishRefresh is the last step in the try block, so it runs only if every step
                // before it succeeded.
                mRefreshLayout.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            try {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCustomItemClick(int position, PracticeWrongListEntity result) {
        // Opens the detail screen using only the tapped entry's paper id.
        WrongDetailsActivity.newInstance(mActivity, result.getPaper_id());
    }

    @Override
    public void onGetTextBookVersionCallback(List<OnGetTextBookVersionEntity> results) {
        if (results != null) {
            if (results.size() > 0) {

                // Looks up the stored subject detail for this category and grade. When one exists,
                // its version is used instead of the first version returned.
                mSubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCategoryId, mGradeId);

                int mTextBookVersionId;

                // With no stored detail, the first version is used and position 0 is saved.
                if (mSubjectDetailBean == null) {
                    mTextBookVersionId = results.get(0).getVersionId();
                    PreferenceStore.putInt(mActivity,
                            SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), 0);
                } else {
                    mTextBookVersionId = mSubjectDetailBean.getVersion();
                    // Saves the index of the entry that matches the stored version. The loop does
                    // not break, so with duplicate ids the last match is saved, and with no match
                    // nothing is saved.
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getVersionId() == mTextBookVersionId) {
                            PreferenceStore.putInt(mActivity,
                                    SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), i);
                        }
                    }
                }
                // Requests the textbooks for the chosen version; the result arrives in
                // onGetTextBookCallback.
                mWikiApi.getTextBooks(mCategoryId, mTextBookVersionId, this);
            } else {
                // An empty version list and a failed request both end the loading state, with a
                // different toast for each.
                disLoading();
                showToast("暂无相关教材版本，请切换");
            }
        } else {
            disLoading();
            showToast("获取教材版本失败");
        }
    }

    @Override
    public void onGetTextBookCallback(List<OnGetTextBookEntity> results) {
        if (results != null) {
            if (results.size() > 0) {

                // Reads the stored subject detail again for this category and grade so that its
                // textbook id can be matched.
                mSubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCategoryId, mGradeId);

                OnGetTextBookEntity mTextBookEntity = null;

                if (mSubjectDetailBean == null) {

                    mTextBookEntity = results.get(0);
                    PreferenceStore.putInt(mActivity,
                            SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                } else {
                    // Takes the first returned textbook whose id equals the stored one and saves
                    // that index.
                    int mTextBookId = mSubjectDetailBean.getTextbook();
                    for (int i = 0; i < results.size(); i++) {
                        if (mTextBookId == results.get(i).getTextBookId()) {
                            mTextBookEntity = results.get(i);
                            PreferenceStore.putInt(mActivity,
                                    SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), i);
                            break;
                        }
                    }
                }

                // Covers both the no-stored-detail case and the case where no returned textbook
                // matches; either way, the first textbook is used with position 0.
                if (mTextBookEntity == null) {
                    mTextBookEntity = results.get(0);
                    PreferenceStore.putInt(mActivity,
                            SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                }

                String currentTextBook = mTextBookEntity.getName();

                mTvCurrentBook.setText(currentTextBook);

                int currentTextBookId = mTextBookEntity.getTextBookId();

                // Kept in mCurrentTextBookId, which onRefresh and onLoadMore read for every
                // request, and also stored in the shared CollectIdStore.
                mCurrentTextBookId = currentTextBookId;
                CollectIdStore.getInstance().setTextBookId(currentTextBookId);

                disLoading();

                // Starts the first paper load through onRefresh, now that mCurrentTextBookId is
                // set.
                mRefreshLayout.autoRefresh();

            } else {
                disLoading();
                showToast("暂无相关教材，请切换");
            }
        } else {
            disLoading();
            showToast("获取教材失败");
        }
    }


}
