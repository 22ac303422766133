/*
 * Lets the user pick a textbook for a subject and start AI practice from a knowledge point. On
 * first visibility it builds the node-tree adapter and chains three WikiApi calls: versions, then
 * textbooks for the chosen version, then course nodes for the chosen textbook, with each callback
 * starting the next. Each choice falls back from the detail stored in SubjectDetailStore for this
 * category and grade to the first entry, and the chosen positions are saved in PreferenceStore.
 * Tapping a sub-item requests an online paper from AiApi, reports up to five question ids back,
 * and on success opens PracticePersonActivity. Changing the book goes through AiChgBooksActivity
 * with request code 0 and then reloads the course nodes.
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
import com.talralio.apartmentsabc.ai.activity.AITeachingAssistantActivity;
import com.talralio.apartmentsabc.ai.activity.AiChgBooksActivity;
import com.talralio.apartmentsabc.ai.activity.PracticePersonActivity;
import com.talralio.apartmentsabc.ai.adapter.AiSubjectListNodeTreeAdapter;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.interfaces.OnSubItemClickListener;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ai.CreateRequestEntity;
import com.talralio.common.bean.ai.PaperBean;
import com.talralio.common.bean.ai.PaperIdsBean;
import com.talralio.common.bean.ai.PaperReturnBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.question.QuestionSubjectDetailBean;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.ai.OnCallBackAiPaperListener;
import com.talralio.common.listener.ai.OnGetAiOnlinePaperListener;
import com.talralio.common.listener.wiki.OnGetCourseNodesListener;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.listener.wiki.OnGetTextBookVersionListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.SubjectDetailStore;
import unnamed.ToastUtils;
import unnamed.CollectIdStore;

public class AiSubjectFragment extends LazyLoadFragment implements OnSubItemClickListener, OnGetTextBookVersionListener,
        OnGetTextBookListener, OnGetCourseNodesListener, OnGetAiOnlinePaperListener, OnCallBackAiPaperListener {

    /**
     * The host activity, cast in onAttach. The host must be an AITeachingAssistantActivity.
     */
    private AITeachingAssistantActivity mActivity;
    /**
     * Set from the paper response in onGetAiOnlinePaperSuccess, then passed to
     * PracticePersonActivity.
     */
    private int mPaperId;//试卷编号
    private int mGradeId;
    /**
     * Title of the tapped sub-item, kept until the paper callback opens practice.
     */
    private String mTitle;
    @BindView(R.id.mTvCurrentBook)
    TextView mTvCurrentBook;

    @BindView(R.id.mTvChgBook)
    TextView mTvChgBook;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    private AiSubjectListNodeTreeAdapter mAdapter;
    private AiApi aiApi;
    /**
     * Read from preferences in initView, with "0" when nothing is stored. It is sent with both the
     * paper request and the paper report.
     */
    public String mStudentId;
    /**
     * The current textbook. It is passed to the book chooser and replaced by the chooser's result.
     */
    private OnGetTextBookEntity onGetTextBookEntity;
    /**
     * Set from the "categoryId" argument on first visibility and used in every WikiApi call and in
     * the stored subject detail.
     */
    private int mCategoryId;

    public AiSubjectFragment() {
    }

    /**
     * Of these arguments, only categoryId is kept by onFragmentFirstVisible.
     */
    public static AiSubjectFragment newInstance(int labelIndex, int categoryId, String categorySign) {
        AiSubjectFragment fragment = new AiSubjectFragment();
        Bundle args = new Bundle();
        args.putInt("labelIndex", labelIndex);
        args.putInt("categoryId", categoryId);
        args.putString("categorySign", categorySign);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Created in onFragmentFirstVisible. onActivityResult uses it, so a book result expects the
     * fragment to have been visible once.
     */
    private WikiApi mWikiApi;
    private QuestionSubjectDetailBean mSubjectDetailBean;

    @Override
    public void initView(View view) {
        // ButterKnife fills the three annotated views and the mTvChgBook click handler through
        // AiSubjectFragment_ViewBinding. The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager); // 设置管理器
        aiApi = new AiApi(getContext());
        mStudentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId", "0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, such as a plain cancel, is ignored.
        if (data == null)
            return;
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    onGetTextBookEntity = (OnGetTextBookEntity) data.getSerializableExtra("serializableBean");
                    mTvCurrentBook.setText(onGetTextBookEntity.getName());

                    // The new version and textbook are saved both in preferences and in the
                    // per-category-and-grade subject detail. This lets the version and textbook
                    // callbacks select them again next time.
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION.getKey(), onGetTextBookEntity.getVersionId());
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK.getKey(), onGetTextBookEntity.getTextBookId());

                    SubjectDetailStore.getInstance(mActivity).saveSubjectDetail(onGetTextBookEntity.getVersionId(), onGetTextBookEntity.getTextBookId(),
                            mCategoryId, mGradeId);
                    showLoading(false);
                    // Clears the old tree before the new textbook's nodes arrive.
                    mAdapter.setList(null);
                    mWikiApi.getCourseNodes(mCategoryId, onGetTextBookEntity.getTextBookId(), this);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AITeachingAssistantActivity) getActivity();
    }

    @Override
    public void onCallBackAiPaperSuccess(String response) {//回调
        disLoading();
        PracticePersonActivity.newInstance(mActivity, mTitle, mCategoryId,
                mPaperId, 1, false);
    }

    @OnClick(R.id.mTvChgBook)
    public void onClickListener(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mTvChgBook) {
            Intent intent = new Intent(mActivity, AiChgBooksActivity.class);
            intent.putExtra("categoryId", mCategoryId);
            intent.putExtra("gradeId", mGradeId);
            intent.putExtra("Ranges", "online");
            // The current book is sent so the chooser knows the present choice. It comes back
            // under "serializableBean".
            intent.putExtra("course", onGetTextBookEntity);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the views and click listener that ButterKnife bound.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Bundle bundle = this.getArguments();
        bundle.getInt("labelIndex", 0);
        mCategoryId = bundle.getInt("categoryId", 0);//科目
        // The adapter is built here, not in initView, so getAdapter returns null until the
        // fragment is first visible.
        mAdapter = new AiSubjectListNodeTreeAdapter(mCategoryId);
        mAdapter.setOnSubItemClickListener(this);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.recycle_empty_view_layout, null);
        View viewParent = emptyView.findViewById(R.id.mLlRootView);
        // Gives the empty list placeholder a white background.
        viewParent.setBackgroundColor(getResources().getColor(R.color.color_white));
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        // The grade comes from the host and, together with the category, keys the stored subject
        // detail.
        mGradeId = mActivity.getGradeId();

        mWikiApi = new WikiApi(mActivity);
        showLoading(true);
        mWikiApi.getTextBookVersions(mCategoryId, this);
    }

    //获取在线组卷回调
    @Override
    public void onGetAiOnlinePaperSuccess(PaperBean response) {
        // A null response, null paper list or empty paper list stops here with a toast and nothing
        // is reported.
        if (response == null || response.getPapers() == null || response.getPapers().size() <= 0) {
            disLoading();
            ToastUtils.show("该知识点找不到试题！");
            return;
        }
        // Flattens the nested paper lists in order. For example, papers [[a,b],[c]] become a, b, c
        // before duplicates are removed.
        List<QuestionBean> question = new ArrayList<>();
        for (int i = 0; i < response.getPapers().size(); i++) {
            for (int j = 0; j < response.getPapers().get(i).size(); j++) {
                question.add(response.getPapers().get(i).get(j));
            }
        }
        question = PaperUtils.removeDuplicateQuestions(question);
        PaperReturnBean paperReturnBean = new PaperReturnBean();
        paperReturnBean.setType("paper");
        paperReturnBean.setPaper_id(response.getPaper_id());
        PaperIdsBean paperReturnData = new PaperIdsBean();
        List<String> quesUuids = new ArrayList<>();
        // Takes at most the first five questions: 3 questions give 3 ids, 8 give 5. A repeated
        // quesId among those five is added once, so fewer ids can be sent.
        for (int i = 0; i < (question.size() < 5 ? question.size() : 5); i++) {
            QuestionBean questionBean = question.get(i);
            if (!quesUuids.contains("" + questionBean.getQuesId())) {
                quesUuids.add("" + questionBean.getQuesId());
            }
        }
        paperReturnData.setQues_uuid(quesUuids);
        paperReturnBean.setPapers(paperReturnData);
        paperReturnBean.setStudent_id(mStudentId);
        // Saved before the report is sent, because onCallBackAiPaperSuccess opens practice with
        // it.
        mPaperId = response.getPaper_id();
        aiApi.callbackAiPaper(paperReturnBean, this);//试卷回传回调
    }

    @Override
    public void onGetCourseNodesCallback(List<OnGetCourseNodesEntity> onGetCourseNodesEntities) {
        // Each top-level node gets its sub-nodes as children, which makes a two-level tree. A null
        // or empty result only shows a toast, and loading is dismissed in both cases.
        if (onGetCourseNodesEntities != null && onGetCourseNodesEntities.size() > 0) {
            List<BaseNode> nodeList = new ArrayList<>();
            for (int i = 0; i < onGetCourseNodesEntities.size(); i++) {
                List<BaseNode> subNode = new ArrayList<>();
                OnGetCourseNodesEntity onGetCourseNodesEntity = onGetCourseNodesEntities.get(i);
                List<OnGetCourseNodesEntity.SubNodesBean> subNodes = onGetCourseNodesEntity.getSubNodes();
                for (int j = 0; j < subNodes.size(); j++) {
                    subNode.add(subNodes.get(j));
                }
                onGetCourseNodesEntity.setChildNode(subNode);
                nodeList.add(onGetCourseNodesEntity);
            }
            setListAdapter(nodeList);
        } else {
            showToast("暂无数据");
        }
        disLoading();
    }

    @Override
    public void onGetTextBookCallback(List<OnGetTextBookEntity> onGetTextBookEntities) {
        if (onGetTextBookEntities != null) {
            if (onGetTextBookEntities.size() > 0) {
                //默认选中上次选择的教材
                mSubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCategoryId, mGradeId);
                if (mSubjectDetailBean != null) {
                    int textbook_id = mSubjectDetailBean.getTextbook();
                    onGetTextBookEntity = null;
                    for (int i = 0; i < onGetTextBookEntities.size(); i++) {
                        if (textbook_id == onGetTextBookEntities.get(i).getTextBookId()) {
                            onGetTextBookEntity = onGetTextBookEntities.get(i);
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), i);
                            break;
                        }
                    }
                    if (onGetTextBookEntity == null) {
                        onGetTextBookEntity = onGetTextBookEntities.get(0);
                        PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                    }
                } else {
                    onGetTextBookEntity = onGetTextBookEntities.get(0);
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                }

                String currentTextBook = onGetTextBookEntity.getName();
                mTvCurrentBook.setText(currentTextBook);
                int textBookId = onGetTextBookEntity.getTextBookId();
                // The textbook id goes into the shared CollectIdStore singleton, which
                // AiSearcResultFragment also uses.
                CollectIdStore.getInstance().setTextBookId(textBookId);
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
    public void onGetTextBookVersionCallback(List<OnGetTextBookVersionEntity> onGetTextBookVersionEntities) {
        if (onGetTextBookVersionEntities != null) {
            if (onGetTextBookVersionEntities.size() > 0) {
                //默认选中上次选择的教材版本
                mSubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCategoryId, mGradeId);
                // The version comes from the stored detail, or from the first entry when none is
                // stored.
                int versionId = 0;
                if (mSubjectDetailBean == null) {
                    versionId = onGetTextBookVersionEntities.get(0).getVersionId();
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), 0);
                } else {
                    versionId = mSubjectDetailBean.getVersion();
                    // The loop does not stop at a match, so the last matching index is saved. A
                    // stored version missing from the list is still requested, and its saved
                    // position stays as it was.
                    for (int i = 0; i < onGetTextBookVersionEntities.size(); i++) {
                        if (onGetTextBookVersionEntities.get(i).getVersionId() == versionId) {
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), i);
                        }
                    }
                }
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
    public void onSubItemClick(String title, ArrayList<CreateRequestEntity.CreateRequestData> points) {
        //创建在线试卷
        CreateRequestEntity createRequestEntity = new CreateRequestEntity();
        createRequestEntity.setPoints(points);
        createRequestEntity.setStudent_id(mStudentId);
        // mTitle is assigned after the request is sent, and is read only in
        // onCallBackAiPaperSuccess.
        showLoading(false);
        aiApi.createOnlinePaper(createRequestEntity, this);
        mTitle = title;
    }

    /**
     * Sets the list on the UI thread. It does nothing when the fragment is detached or the adapter
     * has not been built yet.
     */
    private void setListAdapter(List<BaseNode> nodeList) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setList(nodeList);
                }
            }
        });
    }

    /**
     * Returns null for a fragment that has not yet become visible.
     */
    public static AiSubjectListNodeTreeAdapter getAdapter(AiSubjectFragment aiSubjectFragment) {
        return aiSubjectFragment.mAdapter;
    }

}
