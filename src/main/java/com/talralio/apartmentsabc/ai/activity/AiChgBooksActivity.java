/*
 * Textbook picker that works in two stages: loading the versions for a category triggers loading
 * the textbooks for one chosen version. Both appear in three-column grids. Tapping a version saves
 * its position and reloads the books. Tapping a book saves its position and id and returns it to
 * the caller as the result before closing. An optional "course" extra preselects the matching
 * version and book. Without it, the version comes from stored subject details or falls back to the
 * first entry.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.ChgBooksFilterAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.ChgBooksVersionFilterAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.question.QuestionSubjectDetailBean;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.listener.wiki.OnGetTextBookVersionListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.CollectIdStore;
import unnamed.SubjectDetailStore;

public class AiChgBooksActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnGetTextBookListener, OnGetTextBookVersionListener {

    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    private Unbinder unbinder;

    @BindView(R.id.rv_text_books)
    RecyclerView4ScrollView mRvTextBooks;
    @BindView(R.id.rv_text_books_version)
    RecyclerView4ScrollView mRvTextBooksVersion;
    private ChgBooksFilterAdapter mAdapter;
    private ChgBooksVersionFilterAdapter mVersionAdapter;
    private WikiApi mWikiApi;
    private List<OnGetTextBookEntity> mTextBookList;
    private List<OnGetTextBookVersionEntity> mTextBookVersionList;
    /**
     * Category from the "categoryId" extra, 0 when absent. It is used for the first version and
     * book requests and as the suffix of the per-category selectedBook preference key.
     */
    private int mCategoryId;
    private int mGradeId;
    /**
     * Book handed back on a pick and whose id is saved to CollectIdStore. It is set by the book
     * callback or by a tap.
     */
    private OnGetTextBookEntity mCurrentBook;
    /**
     * Book passed in as the "course" extra; when it is null, both callbacks fall back to default
     * choices instead of matching ids.
     */
    private OnGetTextBookEntity mOnGetTextBookEntity = null;
    private int mVersionPosition;
    private int mTextbookPosition;

    /**
     * Launches the picker with category, grade and a ranges string. It uses startActivity, so the
     * RESULT_OK set on a pick is not delivered back to a caller started this way.
     */
    public static void newInstance(Context context, int categoryId, int gradeId, String ranges) {
        Intent intent = new Intent(context, com.talralio.apartmentsabc.ai.activity.AiChgBooksActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("Ranges", ranges);

        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_chgbooks;
    }

    @Override
    public void initData() {
        // Loading begins with the versions; the first textbook request is made from inside the
        // version callback.
        mWikiApi = new WikiApi(this);
        showLoading(true);
        mWikiApi.getTextBookVersions(mCategoryId, this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.color_255_255_255).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mOnGetTextBookEntity = (OnGetTextBookEntity) getIntent().getSerializableExtra("course");
        // Saved version and textbook positions, 0 when nothing has been stored yet.
        mVersionPosition = PreferenceStore
                .getInt(this, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), 0);
        mTextbookPosition = PreferenceStore
                .getInt(this, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
        GridLayoutManager mTextBookVersionLayoutManager = new GridLayoutManager(this, 3);
        mRvTextBooksVersion.setLayoutManager(mTextBookVersionLayoutManager);
        mVersionAdapter = new ChgBooksVersionFilterAdapter(mTextBookVersionList);
        mVersionAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetTextBookVersionEntity>() {
            @Override
            public void onCustomItemClick(int position, OnGetTextBookVersionEntity data) {
                // Remembers the tapped version's position so later visits can restore it.
                PreferenceStore.putInt(AiChgBooksActivity.this,
                        SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), position);
                // Resets the book highlight and empties the grid, so books from the previous
                // version cannot be picked while the new list loads.
                mAdapter.setCurrentPosition(0);
                mAdapter.setList(null);
                showLoading(false);
                // Requests books with the tapped entry's course id, whereas the request from the
                // version callback passes mCategoryId.
                mWikiApi.getTextBooks(data.getCourseId(), data.getVersionId(), AiChgBooksActivity.this);
            }
        });
        mRvTextBooksVersion.setAdapter(mVersionAdapter);

        GridLayoutManager mTextBookLayoutManager = new GridLayoutManager(this, 3);
        mRvTextBooks.setLayoutManager(mTextBookLayoutManager);
        mAdapter = new ChgBooksFilterAdapter(mTextBookList);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetTextBookEntity>() {
            @Override
            public void onCustomItemClick(int position, OnGetTextBookEntity entity) {
                mCurrentBook = entity;
                // The position is stored per category; for example, category 12 with the third
                // book tapped saves 2 under "selectedBook12".
                PreferenceStore.putInt(AiChgBooksActivity.this, "selectedBook" + mCategoryId, position);
                CollectIdStore.getInstance().save(mCurrentBook.getTextBookId());

                Intent intent = new Intent();
                intent.putExtra("serializableBean", mCurrentBook);
                // The caller receives the chosen book under "serializableBean" with RESULT_OK, and
                // the screen then finishes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRvTextBooks.setAdapter(mAdapter);
        // Category and grade are read from the extras here, after the adapters and click listeners
        // are already set up.
        mCategoryId = getIntent().getIntExtra("categoryId", 0);
        mGradeId = getIntent().getIntExtra("gradeId", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onGetTextBookCallback(List<OnGetTextBookEntity> result) {
        this.mTextBookList = result;
        int selectedBook = -1;
        if (result != null && result.size() > 0) {
            // 如果是获取指定
            if (mOnGetTextBookEntity == null) {
                mCurrentBook = result.get(0);
            } else {
                // Example: ids [5, 8, 9] with course book id 8 make index 1 current and
                // highlighted. If ids repeat, the last match wins.
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getTextBookId() == (mOnGetTextBookEntity.getTextBookId())) {
                        mCurrentBook = result.get(i);
                        selectedBook = i;
                    }
                }
            }

        }
        // Runs whenever a current book exists, including one left from an earlier list when the
        // new list is empty or has no match.
        if (mCurrentBook != null) {
            CollectIdStore.getInstance().save(mCurrentBook.getTextBookId());
        }
        // A value of -1 highlights nothing. This happens whenever no course was passed, even
        // though the first book becomes current in that case.
        mAdapter.setCurrentPosition(selectedBook);
        mAdapter.setList(result);
        disLoading();
    }

    @Override
    public void onGetTextBookVersionCallback(List<OnGetTextBookVersionEntity> mTextBookVersionList) {
        this.mTextBookVersionList = mTextBookVersionList;

        int selectedVersion = -1;
        // Example: version ids [1, 4, 7] with course version 4 highlight index 1. Without a
        // course, no version is highlighted.
        if (mTextBookVersionList != null && mTextBookVersionList.size() > 0) {
            if (mOnGetTextBookEntity != null) {
                for (int i = 0; i < mTextBookVersionList.size(); i++) {
                    if (mTextBookVersionList.get(i).getVersionId() == (mOnGetTextBookEntity.getVersionId())) {
                        selectedVersion = i;
                    }
                }
            }
        }
        mVersionAdapter.setCurrentPosition(selectedVersion);
        mVersionAdapter.setList(mTextBookVersionList);
        if (mTextBookVersionList != null) {
            if (mTextBookVersionList.size() > 0) {
                int versionId;
                // With no course, stored subject details for this category and grade decide the
                // version. If none are stored, the first version is used and position 0 is saved.
                if (mOnGetTextBookEntity == null) {
                    QuestionSubjectDetailBean detailModel = SubjectDetailStore.getInstance(this).
                            getSubjectDetail(mCategoryId, mGradeId);
                    if (detailModel == null) {
                        versionId = mTextBookVersionList.get(0).getVersionId();
                        PreferenceStore.putInt(this, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(),
                                0);
                    } else {
                        versionId = detailModel.getVersion();
                        // The position is saved only if the stored version is in the list.
                        // Otherwise the old saved position stays, and books are still requested
                        // with the stored version id.
                        for (int i = 0; i < mTextBookVersionList.size(); i++) {
                            if (mTextBookVersionList.get(i).getVersionId() == versionId) {
                                PreferenceStore.putInt(this, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(),
                                        i);
                            }
                        }
                    }
                } else {
                    versionId = mOnGetTextBookEntity.getVersionId();
                    for (int i = 0; i < mTextBookVersionList.size(); i++) {
                        if (mTextBookVersionList.get(i).getVersionId() == versionId) {
                            PreferenceStore.putInt(this, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(),
                                    i);
                        }
                    }
                }
                // Starts the second stage; the loading indicator stays on until the textbook
                // callback hides it.
                mWikiApi.getTextBooks(mCategoryId, versionId, this);
            } else {
                disLoading();
                // An empty version list ends loading and asks the user to switch, with no textbook
                // request.
                showToast("暂无相关教材版本，请切换");
            }
        } else {
            // A null result is replaced by an empty list, and a load-failure message is shown.
            this.mTextBookVersionList = new ArrayList<OnGetTextBookVersionEntity>();
            disLoading();
            showToast("获取教材版本失败");
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
