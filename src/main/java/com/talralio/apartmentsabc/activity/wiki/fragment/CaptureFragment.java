/*
 * Shows the chapter tree of the textbook chosen for one course, loaded through a chain of
 * asynchronous WikiApi callbacks. A refresh first fetches textbook versions, then the textbooks of
 * the chosen version, then the course nodes of the chosen textbook, which become a two-level node
 * list for the adapter. At each step the choice comes from the subject detail stored under the
 * course id and grade, or else falls back to the first entry. The choice is also written to
 * preferences as list positions. A popup lets the user switch textbook directly, and tapping a
 * chapter opens the question list with the current course and textbook details.
 */
package com.talralio.apartmentsabc.activity.wiki.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.SubDetailActivity;
import com.talralio.apartmentsabc.activity.wiki.WikiQuesListActivity;
import com.talralio.apartmentsabc.activity.wiki.adapter.CaptureListNodeTreeAdapter;
import com.talralio.apartmentsabc.activity.wiki.dialog.CustomWikiChgBookPopupView;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.question.QuestionSubjectDetailBean;
import com.talralio.common.bean.wiki.SubBook;
import com.talralio.common.bean.wiki.SubOutline;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.wiki.OnGetCourseNodesListener;
import com.talralio.common.listener.wiki.OnGetSubBookListListener;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.listener.wiki.OnGetTextBookVersionListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectIdStore;
import unnamed.PopupDismissListener;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.SubjectDetailStore;
import unnamed.ViewUtils;

/**
 * Serves as its own listener for every API callback, refresh, click and tree-item event, so each
 * asynchronous response re-enters this class and passes state to the next request through the
 * fields below.
 */
public class CaptureFragment extends LazyLoadFragment implements CaptureListNodeTreeAdapter.OnSubItemClickListener, View.OnClickListener, OnGetTextBookVersionListener, OnGetTextBookListener, OnGetCourseNodesListener, OnGetSubBookListListener, OnRefreshListener {

    private TextView tvCurSub;

    private WikiApi api;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView lvSubDetail;
    /**
     * Cached result of the last version request, which may be null. onRefresh treats null or empty
     * as a sign that it must restart the chain from the versions step.
     */
    private List<OnGetTextBookVersionEntity> mTextBookVersionList;
    /**
     * Cached result of the last textbook request. When it is non-empty, onRefresh skips both list
     * requests and goes straight to choosing a textbook and fetching its nodes.
     */
    private List<OnGetTextBookEntity> mTextBookList;
    /**
     * Reloaded from SubjectDetailStore before each choice is made, so a selection saved from the
     * popup is honoured on the next refresh.
     */
    private QuestionSubjectDetailBean mSsubjectDetailBean;
    private int mGradeId;
    /**
     * Set by the cast in onCreate, so the host activity must be a SubDetailActivity or the cast
     * throws.
     */
    private SubDetailActivity mActivity;
    private RelativeLayout mRlChgBooks;
    private CustomWikiChgBookPopupView mChgPopupView;
    private CaptureListNodeTreeAdapter mAdapter;
    private int mTextBookId, mCourseId, mVersionId;
    private String subjectName;
    private int subject_id;
    /**
     * Current textbook label without its prefix. onSubItemClick reuses it as the first half of the
     * capture title.
     */
    private String captureStr;
    /**
     * Rebuilt whenever a textbook is settled on and handed to WikiQuesListActivity. It stays null
     * until the first textbook is chosen.
     */
    CourseBean courseBean;//获取资源当前选择的课本id
    /**
     * The argument keys written here must match the ones read back in onFragmentFirstVisible. A
     * mismatch would leave mCourseId at 0 and subjectName null.
     */
    public static CaptureFragment newInstance(int courseId, String mCourseName) {
        Bundle args = new Bundle();
        args.putInt("wiki_outline_id", courseId);
        args.putString("WIKI_COURSE_NAME", mCourseName);
        CaptureFragment fragment = new CaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (SubDetailActivity) getActivity();
    }

    @Override
    public void initView(View view) {
        api = new WikiApi(getActivity());
        tvCurSub = (TextView) view.findViewById(R.id.tv_cur_sub);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        mRlChgBooks = (RelativeLayout) view.findViewById(R.id.rl_chg_books);
        lvSubDetail = (RecyclerView) view.findViewById(R.id.lv_sub_detail);
        lvSubDetail.setLayoutManager(new LinearLayoutManager(getActivity()));



        tvCurSub.setOnClickListener(this);
        AppHelper.highlightMatch(tvCurSub, "当前课本：", this.getResources().getColor(R.color.graycolorsave));
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            mCourseId = bundle.getInt("wiki_outline_id");
            subjectName = bundle.getString("WIKI_COURSE_NAME");

            // The grade falls back to 0 when nothing is stored. Together with mCourseId it forms
            // the key for every SubjectDetailStore lookup in this class.
            mGradeId = PreferenceStore.getInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_GRADE.getKey(), 0);
            SubjectDetailStore.getInstance(getContext()).initSubjectDetail(mCourseId, mGradeId);
            showLoading(false);

            // The refresh callback set in initListener starts the version, textbook and node
            // request chain. The adapter is attached just after this call, and setListAdapter
            // guards against it still being null.
            mRefreshLayout.autoRefresh();
            mAdapter = new CaptureListNodeTreeAdapter();
            mAdapter.setOnSubItemClickListener(this);
            lvSubDetail.setAdapter(mAdapter);
            subject_id = CollectIdStore.getInstance().getSubjectId();
            // This local is a different CourseBean type from the field of the same name and
            // shadows it. It only supplies the initial label and never reaches
            // WikiQuesListActivity.
            com.talralio.common.bean.CourseBean courseBean = CollectIdStore.getInstance().getCourseBean(getActivity(), subject_id);
            if (courseBean != null) {
                if (tvCurSub != null) {
                    // For example, title "A" and parent title "B" give "A(B)", which is shown
                    // after the label prefix.
                    captureStr = String.format("%s(%s)", courseBean.getTitle(), courseBean.getParent_title());
                    tvCurSub.setText(String.format("当前课本：%s", captureStr));
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Paired with the unregister call in onDestroy, so events stop reaching this fragment once
        // it is destroyed.
        IEventBus.register(this);
        // Only pull-to-refresh is used; loading more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_subject_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only event code 10068 is handled, and its message is expected to be a SubOutline. Any
        // other code is ignored.
        if (event.getEventCode() == 10068) {
            SubOutline subOutline = (SubOutline) event.getMessage();
            if (subOutline != null) {
                showLoading(true);
                captureStr = String.format("%s(%s)", subOutline.getTitle(), subOutline.getParent_title());
                tvCurSub.setText(String.format("当前课本：%s", captureStr));
                // The response arrives in onGetSubBookList, which only dismisses the loading
                // indicator shown just above.
                api.getSubBookList(subOutline.getId(), this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cur_sub) {
            ViewUtils.setTextDrawable(mActivity, 0, R.drawable.ic_wiki_arrow_up, tvCurSub);
            // The popup is built once on the first tap and reused afterwards. It receives the
            // version and textbook list references held at that moment, so lists assigned by later
            // callbacks are not passed to it.
            if (mChgPopupView == null) {
                mChgPopupView = new CustomWikiChgBookPopupView(mActivity, mTextBookVersionList, mTextBookList, new OnCustomItemClickListener<OnGetTextBookEntity>() {
                    @Override
                    public void onCustomItemClick(int position, OnGetTextBookEntity entity) {//知识百科切换列表
                        // Picking a textbook saves its version and textbook id to preferences and
                        // to SubjectDetailStore, so later refreshes choose it again. It then asks
                        // only for course nodes, skipping the version and textbook requests, and
                        // reports the textbook's use to the server.
                        if (entity != null) {
                            captureStr = entity.getName();
                            tvCurSub.setText(String.format("当前课本：%s", captureStr));
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION.getKey(), entity.getVersionId());
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK.getKey(), entity.getTextBookId());
                            SubjectDetailStore.getInstance(mActivity).updateSubjectDetail(entity.getVersionId(), entity.getTextBookId(), mCourseId, mGradeId);
                            showLoading(false);
                            courseBean=new CourseBean();
                            courseBean.setCourseId(mCourseId);
                            courseBean.setTextBookId(entity.getTextBookId());
                            courseBean.setVersionId(entity.getVersionId());
                            api.getCourseNodes(mCourseId, entity.getTextBookId(), CaptureFragment.this);
                            new ServerApi(getContext()).reportTextbookUse("knowledge",entity.getTextBookId());
                        }
                    }
                });
                PopupHelper.PopupBuilder popupBuilder = new PopupHelper.PopupBuilder(mActivity);
                int statusHeight = ScreenUtils.getStatusBarHeight(mActivity);
                View headView = mActivity.getHeadView();
                View llFilter = mActivity.getLlFilter();
                int headViewH = headView.getMeasuredHeight();
                int llFilterH = llFilter.getMeasuredHeight();
                int rlChgBooksH = mRlChgBooks.getMeasuredHeight();
                popupBuilder.atView(tvCurSub)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                // Restores the down arrow when the popup closes, undoing the up
                                // arrow set when it was opened.
                                ViewUtils.setTextDrawable(mActivity, 0, R.drawable.ic_wiki_arrow_down, tvCurSub);
                            }
                        })
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(mChgPopupView);
            }
            // Runs on every tap, whether the popup was just built or reused.
            mChgPopupView.show();
        }
    }

    @Override
    public void onGetTextBookVersionCallback(List<OnGetTextBookVersionEntity> list) {
        // Stored even when null so onRefresh can tell that versions still need fetching.
        mTextBookVersionList = list;
        if (list != null) {
            if (list.size() > 0) {
                mSsubjectDetailBean = SubjectDetailStore.getInstance(getContext()).getSubjectDetail(mCourseId, mGradeId);
                // With no stored selection the first version is used and its position is saved as
                // 0.
                if (mSsubjectDetailBean == null) {//defalt select first
                    OnGetTextBookVersionEntity mv = list.get(0);
                    int versionId = mv.getVersionId();
                    mActivity.setVersionId(versionId);
                    PreferenceStore.putInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), 0);
                    api.getTextBooks(mCourseId, versionId, this);
                } else {
                    int versionId = mSsubjectDetailBean.getVersion();
                    mActivity.setVersionId(versionId);
                    // No break, so if several entries share the stored version id, the last index
                    // wins. If none match, the saved position stays unchanged but the stored
                    // version is still requested.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getVersionId() == versionId) {
                            PreferenceStore.putInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), i);
                        }
                    }
                    api.getTextBooks(mCourseId, versionId, this);
                }
            } else {
                // Each failing branch ends the refresh and dismisses loading here, because the
                // chain stops and onGetCourseNodesCallback will not run to do it.
                mRefreshLayout.finishRefresh();
                disLoading();
                showToast("暂无相关教材版本，请切换");
            }
        } else {
            mRefreshLayout.finishRefresh();
            disLoading();
            showToast("获取教材版本失败");
        }
    }

    @Override
    public void onGetTextBookCallback(List<OnGetTextBookEntity> list) {
        // As with versions, a null result is kept so the next refresh retries this step.
        mTextBookList = list;
        if (list != null) {
            if (list.size() > 0) {
                mSsubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCourseId, mGradeId);
                OnGetTextBookEntity textBookEntity = null;
                if (mSsubjectDetailBean != null) {
                    int subjectBookId = mSsubjectDetailBean.getTextbook();
                    //判断之前记录的subjectBookId确定显示
                    for (int i = 0; i < list.size(); i++) {
                        if (subjectBookId == list.get(i).getTextBookId()) {
                            textBookEntity = list.get(i);
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), i);
                            break;
                        }
                    }
                }
                if (textBookEntity == null) {
                    textBookEntity = list.get(0);
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                }
                String textBookName = textBookEntity.getName();
                tvCurSub.setText(String.format("当前课本：%s", textBookName));
                int textBookId = textBookEntity.getTextBookId();
                // Publishes the chosen textbook id to the shared CollectIdStore singleton for code
                // outside this fragment.
                CollectIdStore.getInstance().setTextBookId(textBookId);
                courseBean=new CourseBean();
                courseBean.setCourseId(mCourseId);
                courseBean.setTextBookId(textBookId);
                courseBean.setVersionId(textBookEntity.getVersionId());
                // Passes the chain on to the node request, whose callback is the single point that
                // clears loading and ends the refresh on success.
                api.getCourseNodes(mCourseId, textBookId, CaptureFragment.this);
            } else {
                mRefreshLayout.finishRefresh();
                disLoading();
                showToast("暂无相关教材，请切换");
            }
        } else {
            mRefreshLayout.finishRefresh();
            disLoading();
            showToast("获取教材失败");
        }
    }

    @Override
    public void onGetSubBookList(List<SubBook> subBookList, String parentTitle) {
        if (subBookList != null) {
            int size = subBookList.size();
        }
        // Dismisses the loading indicator shown when the 10068 event was handled.
        disLoading();
    }

    @Override
    public void onGetCourseNodesCallback(List<OnGetCourseNodesEntity> list) {
        if (list != null) {
            if (list.size() > 0) {
                // Builds the tree by attaching each entity's sub nodes as its children. For
                // example, two chapters with 3 and 0 sub nodes become two root nodes with 3 and 0
                // children.
                List<BaseNode> baseNodes = new ArrayList<>();
                for (int index = 0; index < list.size(); index++) {
                    List<BaseNode> childNode = new ArrayList<>();
                    OnGetCourseNodesEntity onGetCourseNodesEntity = list.get(index);
                    List<OnGetCourseNodesEntity.SubNodesBean> subNodes = onGetCourseNodesEntity.getSubNodes();
                    for (int i = 0; i < subNodes.size(); i++) {
                        childNode.add(subNodes.get(i));
                    }
                    onGetCourseNodesEntity.setChildNode(childNode);
                    baseNodes.add(onGetCourseNodesEntity);
                }
                setListAdapter(baseNodes);
            } else {
                showToast("暂无相关章节，请切换");
                // On an empty or failed result, null goes to the adapter in place of the previous
                // textbook's chapters.
                setListAdapter(null);
            }
        } else {
            showToast("获取章节失败");
            setListAdapter(null);
        }
        // Runs on every path, so loading and the refresh animation end whether or not chapters
        // were found.
        disLoading();
        mRefreshLayout.finishRefresh();
    }

    /**
     * Returns without effect once the fragment is detached. Otherwise it posts to the UI thread so
     * the adapter is updated there, whichever thread delivers the callback.
     */
    private void setListAdapter(List<BaseNode> baseNodes) {
        Activity activity = getActivity();
        if (activity==null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setList(baseNodes);
                }
            }
        });
    }

    /**
     * Resumes the chain at the first missing step. With no versions it fetches versions; with
     * versions but no textbooks it chooses a version and fetches textbooks; with both it chooses a
     * textbook and fetches nodes. These branches repeat the selection rules of the two list
     * callbacks, so changes must be made in both places.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mTextBookVersionList == null || mTextBookVersionList.size() == 0) {
            api.getTextBookVersions(mCourseId, this);
        } else {
            if (mTextBookList == null || mTextBookList.size() == 0) {
                mSsubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCourseId, mGradeId);
                if (mSsubjectDetailBean == null) {//defalt select first
                    // Safe to index here because the first branch has already handled a null or
                    // empty version list.
                    OnGetTextBookVersionEntity mv = mTextBookVersionList.get(0);
                    int versionId = mv.getVersionId();
                    mActivity.setVersionId(versionId);
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), 0);
                    api.getTextBooks(mCourseId, versionId, this);
                } else {
                    int versionId = mSsubjectDetailBean.getVersion();
                    mActivity.setVersionId(versionId);
                    for (int i = 0; i < mTextBookVersionList.size(); i++) {
                        if (mTextBookVersionList.get(i).getVersionId() == versionId) {
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), i);
                        }
                    }
                    api.getTextBooks(mCourseId, versionId, this);
                }
            } else {
                OnGetTextBookEntity textBookEntity = null;
                mSsubjectDetailBean = SubjectDetailStore.getInstance(mActivity).getSubjectDetail(mCourseId, mGradeId);
                if (mSsubjectDetailBean != null) {
                    int subjectBookId = mSsubjectDetailBean.getTextbook();
                    //判断之前记录的subjectBookId确定显示
                    for (int i = 0; i < mTextBookList.size(); i++) {
                        if (subjectBookId == mTextBookList.get(i).getTextBookId()) {
                            textBookEntity = mTextBookList.get(i);
                            PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), i);
                            break;
                        }
                    }
                }
                if (textBookEntity == null) {
                    textBookEntity = mTextBookList.get(0);
                    PreferenceStore.putInt(mActivity, SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                }
                String textBookName = textBookEntity.getName();
                tvCurSub.setText(String.format("当前课本：%s", textBookName));

                int textBookId = textBookEntity.getTextBookId();
                CollectIdStore.getInstance().setTextBookId(textBookId);
                courseBean=new CourseBean();
                courseBean.setCourseId(mCourseId);
                courseBean.setTextBookId(textBookId);
                courseBean.setVersionId(textBookEntity.getVersionId());
                api.getCourseNodes(mCourseId, textBookId, this);
            }
        }
    }

    @Override
    public void onSubItemClick(String subName, int parentTitle) {
        if (getActivity() != null) {
            CollectIdStore.getInstance().setCaptureTitle(String.format("%s | %s", captureStr, subName));
            Intent intent = new Intent(getActivity(), WikiQuesListActivity.class);
            intent.putExtra("activity_title", subName);
            intent.putExtra("WIKI_COURSE_NAME", subjectName);
            intent.putExtra("wiki_is_capture", true);
            intent.putExtra("wiki_p1", "");
            intent.putExtra("wiki_p2", "");
            intent.putExtra("courseId", mCourseId);
            intent.putExtra("versionId", parentTitle);
            intent.putExtra("WIKI_NOTBOOKID", true);
            // This is null if no textbook has been settled on since the fragment was created.
            intent.putExtra("WIKI_COURSE_BEAN", courseBean);
            startActivity(intent);
        }
    }
}
