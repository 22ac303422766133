/*
 * Shows the wrong-question knowledge tree for one course and textbook, and opens the question list
 * when a node is tapped. initView requests the course's textbook versions, and so does every
 * change to visible. OnCourseBookVersionSuccess stores the versions, picks a default book if none
 * is chosen, marks the selection and requests nodes for that book. OnSuperNodeSuccess hands the
 * nodes to refreshView, which builds the adapter's tree and the total count. Tapping the
 * current-book row opens a selection dialog built from the stored versions; confirming a book
 * replaces mCourseBean and requests nodes again, so mCourseBean is the state these paths share.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.SubjectWrongQuestionActivity;
import com.talralio.apartmentsabc.ai.adapter.node.tree.SuperWrongBookKnowledgeAdapter;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SuperWrongBookKnowledgeFirstProvider;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SuperWrongBookKnowledgeSecondProvider;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelectSubjectTopDialog;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.CatalogNodesEntity;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.CourseBookVersionEntity;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.SubjectBean;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.bean.ai.SuperInitEntity;
import com.talralio.common.bean.ai.SuperNodeBean;
import com.talralio.common.bean.ai.SuperNodeEntity;
import com.talralio.common.listener.ai.OnCourseBookVersionListener;
import com.talralio.common.listener.ai.OnSuperNodeListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadUtils;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;

public class SuperWrongBookKnowledgeDesFragment extends LazyLoadFragment implements OnCourseBookVersionListener, OnSuperNodeListener{
    private AiApi mAiApi;
    private Unbinder unbinder;
    @BindView(R.id.recycler_view_knowledge)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNumber)
    TextView mTvNumber;
    @BindView(R.id.tvCurrentBook)
    TextView mTvCurrentBook;

    private SuperWrongBookKnowledgeAdapter mKnowledgePointNodeTreeAdapter;
    private ArrayList<KnowledgePointBean> mKowledgePointBeans;
    private ArrayList<BaseNode> mListFirst;
    /**
     * Course id read from the arguments; it is sent with every version and node request and passed
     * to the question screen.
     */
    private int mCourseId;

    private CatalogNodesEntity mCatalogNodesEntity;

    @BindView(R.id.mllCurrentBook)
    LinearLayout mllCurrentBook;

    private SubjectBean.SubjectDesBean mSubjectBean;

    private CustomSelectSubjectTopDialog mCustomSelectSubjectDialog;

    /**
     * Versions from the last version response. The list is refilled in place, and its selection
     * flags mark the current version and book for the dialog.
     */
    List<SubjectOutlineBean> mOutlineBeanList =new ArrayList<>();
    /**
     * The chosen book; it stays null until the first usable version response or a dialog
     * confirmation. Once set, later version responses keep it instead of resetting to the first
     * book.
     */
    private CourseBean mCourseBean;

    private static final String WHAT_CODE_COURSEID="what_code_courseid";

    /**
     * Use this instead of the constructor, because initView reads the course id from the arguments
     * and getArguments() would otherwise return null.
     */
    public static SuperWrongBookKnowledgeDesFragment newInstance(int courseId) {
        SuperWrongBookKnowledgeDesFragment fragment = new SuperWrongBookKnowledgeDesFragment();
        Bundle args = new Bundle();
        args.putInt(WHAT_CODE_COURSEID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_super_wrong_konw_list;
    }

    @Override
    public void initView(View view) {
        unbinder= ButterKnife.bind(this,view);
        mAiApi=new AiApi(getContext());
        mCourseId = getArguments().getInt(WHAT_CODE_COURSEID);

        //获取课本
        CourseBookVersionEntity courseBookVersionEntity = new CourseBookVersionEntity();
        courseBookVersionEntity.setCourseId(mCourseId);
        mAiApi.getCourseBookVersion(courseBookVersionEntity, this);

        mKowledgePointBeans = new ArrayList<>();
        mListFirst = new ArrayList<>();
        mCatalogNodesEntity=new CatalogNodesEntity();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mKnowledgePointNodeTreeAdapter = new SuperWrongBookKnowledgeAdapter(false);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText("还没有录入错题或者试卷\n点击按钮体验极速录入错题吧");
        tvEmpty.setTextColor(getResources().getColor(R.color.color_888888));
        // The adapter shows this view whenever its list is empty, including before the first node
        // response.
        mKnowledgePointNodeTreeAdapter.setEmptyView(emptyView);
        // Tapping a second-level node opens the wrong-question screen with that node's name and
        // id; the first-level listener below passes the same arguments for its own node.
        mKnowledgePointNodeTreeAdapter.secondNodeProvider.setOnItemRecordSelectedListener(new SuperWrongBookKnowledgeSecondProvider.OnItemSecondRecordSelectedListener() {
            @Override
            public void onItemSecondRecordSelected(SuperNodeBean.SubNodesBean data) {
                SuperInitEntity superInitEntity =new SuperInitEntity();
                superInitEntity.setSubject_id(mCourseId);
                SubjectWrongQuestionActivity.newInstance(getActivity(),mCourseId,data.getName(),data.getId(),1,0);
            }
        });
        mKnowledgePointNodeTreeAdapter.firstNodeProvider.setOnItemRecordSelectedListener(new SuperWrongBookKnowledgeFirstProvider.OnItemRecordSelectedListener() {
            @Override
            public void onItemRecordSelected(SuperNodeBean data) {
                SuperInitEntity superInitEntity =new SuperInitEntity();
                superInitEntity.setSubject_id(mCourseId);
                SubjectWrongQuestionActivity.newInstance(getActivity(),mCourseId,data.getName(),data.getId(),1,0);
            }
        });
        mRecyclerView.setAdapter(mKnowledgePointNodeTreeAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Turns the server list into the adapter's three-level tree and shows the total count. A null
     * list returns early and keeps the previous tree, while an empty list clears the tree and
     * shows 0. Example: two first-level nodes with paper_num 3 and 5 display "8".
     */
    private void refreshView(List<SuperNodeBean> mListData){
        if (mListData==null){
            return;
        }
        // Cleared so that a repeated response replaces the tree instead of appending to it.
        mListFirst.clear();

        int counts=0;
        for (int f = 0; f <mListData.size(); f++) {
            counts=counts+mListData.get(f).getPaper_num();
            List<BaseNode> mListSecond = new ArrayList<>();
            boolean isSelect =false;
            // The null check sits in the loop condition, so a first-level node without sub-nodes
            // gets an empty child list.
            for (int i = 0; mListData.get(f).getSubNodes()!= null && i < mListData.get(f).getSubNodes().size(); i++) {
                List<BaseNode> mListThird = new ArrayList<>();
                // Third-level nodes are all attached whatever their paper_num; only second-level
                // nodes are filtered below.
                if (mListData.get(f).getSubNodes().get(i).getSubNodes()!= null){
                    for (int j = 0; j < mListData.get(f).getSubNodes().get(i).getSubNodes().size(); j++) {
                        mListThird.add(mListData.get(f).getSubNodes().get(i).getSubNodes().get(j));
                    }
                    mListData.get(f).getSubNodes().get(i).setChildNode(mListThird);
                }

                // This runs before the paper_num filter, so a selected second-level node with zero
                // papers still expands its parent even though it is not shown.
                if (mListData.get(f).getSubNodes().get(i).isSelect()) {
                    mListData.get(f).getSubNodes().get(i).setExpanded(true);
                    isSelect=true;
                }

                // Second-level nodes with paper_num 0 are left out of their parent's children.
                if (mListData.get(f).getSubNodes().get(i).getPaper_num()!= 0){
                    mListSecond.add(mListData.get(f).getSubNodes().get(i));
                }
            }
            mListData.get(f).setChildNode(mListSecond);
            if (mListData.get(f).isSelect()||isSelect){
                mListData.get(f).setExpanded(true);
            }
            mListFirst.add(mListData.get(f));
        }

        // Only first-level paper_num values are summed; counts on child nodes are not added.
        mTvNumber.setText(counts+"");
        mKnowledgePointNodeTreeAdapter.setList(mListFirst);
        mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.mllCurrentBook})
    public void onClick(View view) {
        // Two guards against repeat taps: the click-speed check, and disabling the row for 1500
        // ms.
        if (ClickUtils.isFastClick(view)){
            return;
        }
        if (view.getId()==R.id.mllCurrentBook){
            mllCurrentBook.setClickable(false);
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // By the time the delayed task runs, the field may be null if the bindings
                    // have been cleared.
                    if (mllCurrentBook!=null){
                        mllCurrentBook.setClickable(true);
                    }
                }
            },1500L);
            // A new dialog is built on each tap from the current mOutlineBeanList, so it shows the
            // selection flags set by the last version response.
            mCustomSelectSubjectDialog = new CustomSelectSubjectTopDialog(getContext(), mOutlineBeanList, true);
            mCustomSelectSubjectDialog.setOnActionListener(new CustomSelectSubjectTopDialog.OnActionListener() {
                @Override
                public void onOk(CourseBean courseBook, SubjectOutlineBean courseBookVersionBean) {
                    // A null book is ignored and the previous choice stays.
                    if (courseBook!=null){
                        mCourseBean = courseBook;
                        String bookVersion ="";
                        // Finds the version name by versionId for the label. If none matches, the
                        // label has empty parentheses, e.g. volume "A" shows "A()".
                        for (int i = 0; i < mOutlineBeanList.size(); i++) {
                            if (mCourseBean.getVersionId()==mOutlineBeanList.get(i).getVersionId()){//版本
                                bookVersion = mOutlineBeanList.get(i).getName();
                                break;
                            }
                        }
                        mTvCurrentBook.setText(mCourseBean.getVolume()+"("+bookVersion+")");

                        SuperNodeEntity superNodeEntity =new SuperNodeEntity();
                        superNodeEntity.setCourse_id(mCourseId);
                        superNodeEntity.setText_book_id(mCourseBean.getTextBookId());
                        // The node response arrives in OnSuperNodeSuccess. The chosen textbook id
                        // is also reported with the tag "super_error_book".
                        mAiApi.getSuperNodes(superNodeEntity,SuperWrongBookKnowledgeDesFragment.this);
                        new ServerApi(getContext()).reportTextbookUse("super_error_book",mCourseBean.getTextBookId());
                    }
                }
            });

            // The popup slides in from the top with no shadow and no drag, and is destroyed on
            // dismiss, matching the fresh dialog built on each tap.
            new PopupBuilder.Builder(mActivity)
                    .offsetY(0)
                    .isDestroyOnDismiss(true)
                    .enableDrag(false)
                    .hasShadowBg(Boolean.FALSE)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .asCustom(mCustomSelectSubjectDialog)
                    .show();
        }
    }

    /**
     * Each time the fragment becomes visible it requests versions again, and that chain then
     * requests nodes for mCourseBean, so returning to the page refreshes the tree and the count.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible){
            CourseBookVersionEntity courseBookVersionEntity = new CourseBookVersionEntity();
            courseBookVersionEntity.setCourseId(mCourseId);
            mAiApi.getCourseBookVersion(courseBookVersionEntity, SuperWrongBookKnowledgeDesFragment.this);
        }
    }
    @Override
    public void OnCourseBookVersionSuccess(List<SubjectOutlineBean> SubjectOutlineBeans) {
        // Cleared first, so a null or empty response leaves no versions. If a book was already
        // chosen, its nodes are still requested below.
        mOutlineBeanList.clear();
        if (SubjectOutlineBeans!=null&&SubjectOutlineBeans.size()>0){
            for (int i = 0; i < SubjectOutlineBeans.size(); i++) {
                mOutlineBeanList.add(SubjectOutlineBeans.get(i));
            }
        }
        // A default is chosen only when no book has been picked yet and the first version has at
        // least one book.
        if (mCourseBean==null&&mOutlineBeanList.size()>0&&mOutlineBeanList.get(0).getBooks()!=null&&mOutlineBeanList.get(0).getBooks().size()>0){
            //默认选中第一本
            mCourseBean=SubjectOutlineBeans.get(0).getBooks().get(0);
            mTvCurrentBook.setText(mCourseBean.getVolume()+"("+mOutlineBeanList.get(0).getName()+")");
            if (mOutlineBeanList.size()>0){
                mOutlineBeanList.get(0).setSelected(true);
                mOutlineBeanList.get(0).getBooks().get(0).setSelect(true);
            }
        }

        // The list now holds the response's objects, so the selection is marked again: the version
        // whose versionId matches mCourseBean, and in it the book with the same textBookId. The
        // search stops at the first match.
        if (mCourseBean!=null&&mOutlineBeanList.size()>0){
            for(int i=0;i<mOutlineBeanList.size();i++){
                if (mOutlineBeanList.get(i).getVersionId()==mCourseBean.getVersionId()){
                    mOutlineBeanList.get(i).setSelected(true);
                    if (mOutlineBeanList.get(i).getBooks()!=null&&mOutlineBeanList.get(i).getBooks().size()>0){
                        for(int j=0;j<mOutlineBeanList.get(i).getBooks().size();j++){
                            if (mOutlineBeanList.get(i).getBooks().get(j).getTextBookId()==mCourseBean.getTextBookId()){
                                mOutlineBeanList.get(i).getBooks().get(j).setSelect(true);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Nodes are requested only when a book is known; otherwise the tree stays as it was.
        if (mCourseBean!=null){
            SuperNodeEntity superNodeEntity =new SuperNodeEntity();
            superNodeEntity.setCourse_id(mCourseId);
            superNodeEntity.setText_book_id(mCourseBean.getTextBookId());
            mAiApi.getSuperNodes(superNodeEntity,SuperWrongBookKnowledgeDesFragment.this);
        }
    }

    @Override
    public void OnSuperNodeSuccess(List<SuperNodeBean> SuperNodeBeans) {
        refreshView(SuperNodeBeans);
    }
}
