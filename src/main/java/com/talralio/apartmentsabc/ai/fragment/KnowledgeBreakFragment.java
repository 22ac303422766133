/*
 * Shows a two-level tree of course nodes for one category, hosted in KnowledgeBreakActivity. On
 * first visibility it chains three WikiApi requests, with this fragment as the listener for each:
 * textbook versions, then textbooks for the chosen version, then course nodes for the chosen
 * textbook. The version and textbook callbacks both prefer the selection saved in
 * SubjectDetailStore for the category and grade, fall back to the first entry, and record list
 * positions in PreferenceStore. The change-book button starts AiChgBooksActivity for a result; the
 * returned textbook is persisted and the node request is repeated directly. A loading indicator is
 * shown before each chain and dismissed when the chain stops or finishes.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.AiChgBooksActivity;
import com.talralio.apartmentsabc.ai.activity.KnowledgeBreakActivity;
import com.talralio.apartmentsabc.ai.activity.PracticePreviewActivity;
import com.talralio.apartmentsabc.ai.adapter.KnowledgeBreakFirstAdapter;
import com.talralio.apartmentsabc.ai.adapter.KnowledgeBreakNodeTreeAdapter;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.question.QuestionSubjectDetailBean;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.wiki.OnGetCourseNodesListener;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.listener.wiki.OnGetTextBookVersionListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectIdStore;
import unnamed.PreferenceStore;
import unnamed.SubjectDetailStore;

/**
 * Each WikiApi request passes this fragment as its listener, so the three callbacks below are the
 * only places where the loading chain moves forward or stops.
 */
public class KnowledgeBreakFragment extends LazyLoadFragment implements KnowledgeBreakFirstAdapter.OnSubItemClickListener,
        OnGetTextBookVersionListener, OnGetTextBookListener, OnGetCourseNodesListener {
    @BindView(R.id.current_book)
    TextView mTvCurrentBook;
    @BindView(R.id.tv_selected)
    TextView mTvSelected;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_preview)
    TextView mTvPreview;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Set in onAttach by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException. It also serves as the Context for the layout manager, inflater,
     * API and stores.
     */
    private KnowledgeBreakActivity mActivity;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onFragmentFirstVisible, defaulting to 0, and sent with every
     * request and preference write.
     */
    private int mCategoryId;
    /**
     * Re-read from SubjectDetailStore in both the version and the textbook callbacks, so a detail
     * saved between the two calls is seen by the second one.
     */
    private QuestionSubjectDetailBean mSubjectDetailBean;
    private KnowledgeBreakNodeTreeAdapter mAdapter;
    /**
     * Created only in onFragmentFirstVisible, so onActivityResult depends on the fragment having
     * become visible before the change-book screen was opened.
     */
    private WikiApi mWikiApi;
    private int mGradeId;

    /**
     * The keys written here must match the keys read back in onFragmentFirstVisible.
     */
    public static KnowledgeBreakFragment newInstance(int index, int categoryId, String categorySign) {
        KnowledgeBreakFragment knowledgeBreakFragment = new KnowledgeBreakFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", index);
        bundle.putInt("categoryId", categoryId);
        bundle.putString("categorySign", categorySign);
        knowledgeBreakFragment.setArguments(bundle);
        return knowledgeBreakFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_knowledge_break;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View mRootView) {
        // Binding must come before any use of mRecyclerView. The returned Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, mRootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new KnowledgeBreakNodeTreeAdapter();
//        设置空视图
        View empty_view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
        View data_empty_view = empty_view.findViewById(R.id.data_empty_lay);
        data_empty_view.setBackgroundColor(getResources().getColor(R.color.c_f6fcfe));
        mAdapter.setEmptyView(empty_view);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (KnowledgeBreakActivity) getActivity();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Arguments are read here rather than in initView, so none of the loading work starts
        // until the fragment is first shown.
        int labelIndex = getArguments().getInt("labelIndex", 0);
        mCategoryId = getArguments().getInt("categoryId", 0);
        mWikiApi = new WikiApi(mActivity);
        mGradeId = mActivity.getGradeId();
        // The loading indicator stays up across all three requests. It is dismissed in the version
        // or textbook callback when that step fails or returns nothing, and otherwise in
        // onGetCourseNodesCallback.
        showLoading(true);
        // First step of the chain. Its callback requests textbooks, and that callback in turn
        // requests course nodes.
        mWikiApi.getTextBookVersions(mCategoryId, this);
    }

    /**
     * Returns null until initView has run. setListAdapter checks for null before using it.
     */
    public static KnowledgeBreakNodeTreeAdapter getAdapter(KnowledgeBreakFragment knowledgeBreakFragment) {
        return knowledgeBreakFragment.mAdapter;
    }


    /**
     * One handler serves four views. Selected and cancel switch the adapter's selection mode and
     * swap which of the three action texts is visible, so only selected, or only cancel and
     * preview, is shown at a time.
     */
    @OnClick({R.id.tv_selected, R.id.tv_cancel, R.id.tv_preview, R.id.change_book})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_selected:
                mAdapter.setSelectedStatus(true);
                // A full rebind is needed because the selection flag changes how every row is
                // drawn.
                mAdapter.notifyDataSetChanged();
                mTvSelected.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvPreview.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                mAdapter.setSelectedStatus(false);
                mAdapter.notifyDataSetChanged();
                mTvSelected.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mTvPreview.setVisibility(View.GONE);
                break;
            case R.id.tv_preview:
                PracticePreviewActivity.newInstance(mActivity);
                break;
            case R.id.change_book:
                Intent intent = new Intent(mActivity, AiChgBooksActivity.class);
                intent.putExtra("categoryId", mCategoryId);
                intent.putExtra("Ranges", "knowledgeBreak");
                intent.putExtra("gradeId", mGradeId);
                // Request code 0 is the value that onActivityResult's case 0 checks for. The
                // extras pass the category, the grade and the "knowledgeBreak" range to the
                // chooser.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onSubItemClick(String name, String id, String grade, String type) {

    }

    /**
     * 接收其他activity返回过来的数据处理
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the data intent is expected to carry the chosen textbook entity
                    // under "serializableBean".
                    OnGetTextBookEntity entity = (OnGetTextBookEntity) data.getSerializableExtra("serializableBean");
                    mTvCurrentBook.setText(entity.getName());
                    // Writing the version and textbook ids, and the subject detail keyed by
                    // category and grade, means that the next full load's version and textbook
                    // callbacks select this book.
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION.getKey(), entity.getVersionId());
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK.getKey(), entity.getTextBookId());
                    SubjectDetailStore.getInstance(mActivity).saveSubjectDetail(entity.getVersionId(), entity.getTextBookId(), mCategoryId, mGradeId);
                    showLoading(true);
                    // Clearing the list brings up the empty view while the new nodes load.
                    mAdapter.setList(null);
                    // The version and textbook steps are skipped because the textbook is already
                    // known. The node callback dismisses the loading indicator.
                    mWikiApi.getCourseNodes(mCategoryId, entity.getTextBookId(), this);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onGetTextBookVersionCallback(List<OnGetTextBookVersionEntity> textBookVersions) {
        // There are three outcomes: null shows a failure toast, an empty list shows a toast asking
        // the user to switch, and only a non-empty list continues the chain.
        if (textBookVersions != null) {
            if (textBookVersions.size() > 0) {
                // The detail saved for this category and grade decides the version id. Without
                // one, the first version at position 0 is used.
                mSubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCategoryId, mGradeId);
                int versionId;
                if (mSubjectDetailBean == null) {
                    versionId = textBookVersions.get(0).getVersionId();
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), 0);
                } else {
                    versionId = mSubjectDetailBean.getVersion();
                    // The loop does not break, so if several entries share the id the last
                    // position is stored. With versions [5, 7, 9] and saved version 7, position 1
                    // is written. With saved version 8, no position is written and textbooks are
                    // still requested for version 8.
                    for (int i = 0; i < textBookVersions.size(); i++) {
                        if (textBookVersions.get(i).getVersionId() == versionId) {
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), i);
                        }
                    }
                }
                // Second step of the chain, using either the saved version id or the first listed
                // one.
                mWikiApi.getTextBooks(mCategoryId, versionId, this);
            } else {
                disLoading();
                showToast("暂无相关教材版本，请切换");

            }
        } else {
            disLoading();
            showToast("获取教材版本失败");
        }
    }

    @Override
    public void onGetTextBookCallback(List<OnGetTextBookEntity> textBooks) {
        // The saved textbook is chosen when a subject detail exists, and the search stops at the
        // first matching id. With no saved detail, or no matching id, the first textbook is used
        // at position 0.
        if (textBooks != null) {
            if (textBooks.size() > 0) {
                OnGetTextBookEntity entity;
                mSubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCategoryId, mGradeId);
                if (mSubjectDetailBean != null) {
                    int bookId = mSubjectDetailBean.getTextbook();
                    entity = null;
                    for (int i = 0; i < textBooks.size(); i++) {
                        if (bookId == textBooks.get(i).getTextBookId()) {
                            entity = textBooks.get(i);
                            // For example, with textbooks [11, 12] and saved textbook 12, position
                            // 1 is stored and textbook 12 is used.
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), i);
                            break;
                        }
                    }
                    if (entity == null) {
                        entity = textBooks.get(0);
                        PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                    }
                } else {
                    entity = textBooks.get(0);
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                }
                String bookName = entity.getName();
                mTvCurrentBook.setText(bookName);
                int textBookId = entity.getTextBookId();
                // The chosen textbook id is also published to CollectIdStore before its nodes are
                // requested.
                CollectIdStore.getInstance().setCollectId(textBookId);
                // Last step of the chain. Its callback fills the tree and always dismisses the
                // loading indicator.
                mWikiApi.getCourseNodes(mCategoryId, textBookId, this);
            } else {
                disLoading();
                showToast("暂无相关教材，请切换");
            }
        } else {
            disLoading();
            showToast("获取教材失败");
        }
    }

    @Override
    public void onGetCourseNodesCallback(List<OnGetCourseNodesEntity> onGetCourseNodesEntities) {
        // On null or empty input only a toast is shown. The adapter is not touched, so any nodes
        // already listed stay on screen.
        if (onGetCourseNodesEntities != null) {
            if (onGetCourseNodesEntities.size() > 0) {
                // Builds the tree: each top-level entity gets its own sub-node list as child nodes
                // before being added. getSubNodes must return a list, because a null list throws
                // NullPointerException here.
                List<BaseNode> listFirst = new ArrayList<>();
                for (int i = 0; i < onGetCourseNodesEntities.size(); i++) {
                    List<BaseNode> listSecond = new ArrayList<>();
                    OnGetCourseNodesEntity onGetCourseNodesEntity = onGetCourseNodesEntities.get(i);
                    List<OnGetCourseNodesEntity.SubNodesBean> subNodes = onGetCourseNodesEntity.getSubNodes();
                    for (int j = 0; j < subNodes.size(); j++) {
                        listSecond.add(subNodes.get(j));
                    }
                    // The child list has to be attached before the parent is handed to the
                    // adapter, because the node adapter reads children from each BaseNode.
                    onGetCourseNodesEntity.setChildNode(listSecond);
                    listFirst.add(onGetCourseNodesEntity);
                }
                setListAdapter(listFirst);
            } else {
                showToast("暂无数据");
            }
        } else {
            showToast("暂无数据");
        }
        disLoading();
    }

    /**
     * Returns without doing anything when the fragment is detached. Otherwise the list is set
     * through Activity.runOnUiThread, which runs it at once if already on the main thread and
     * posts it if not.
     */
    private void setListAdapter(List<BaseNode> listFirst) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is checked again because the runnable can run later, after the post.
                if (getAdapter(KnowledgeBreakFragment.this) != null) {
                    getAdapter(KnowledgeBreakFragment.this).setList(listFirst);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the views may never have been bound if initView did not run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
