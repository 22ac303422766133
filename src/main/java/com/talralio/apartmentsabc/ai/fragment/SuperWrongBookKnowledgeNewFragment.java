/*
 * Shows a tree of knowledge points with counts of recorded wrong items for one chosen school
 * level, subject and textbook, and opens the wrong-question list for a tapped node. Loading runs
 * as a chain of callbacks on this fragment: initData asks for the subjects of the current grade,
 * OnSuperSubjectSuccess picks the first subject and asks for its book versions,
 * OnCourseBookVersionSuccess picks a book and asks for its nodes, and OnSuperNodeSuccess builds
 * the tree. Changing grade or subject clears mCourseBean and restarts the chain part-way, so a
 * default book is chosen again. The loading indicator is shown at the start of each chain and
 * dismissed when nodes arrive or when a step comes back empty.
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

import com.talralio.apartmentsabc.ai.activity.SubjectWrongQuestionActivity;
import com.talralio.apartmentsabc.ai.adapter.node.tree.SuperWrongBookKnowledgeAdapter;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SuperWrongBookKnowledgeFirstProvider;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SuperWrongBookKnowledgeSecondProvider;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSchoolLevelPopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelSubjectPopup;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomSelectSubjectTopDialog;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.CatalogNodesEntity;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.CourseBookVersionEntity;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.SubjectBean;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.bean.ai.SuperInitEntity;
import com.talralio.common.bean.ai.SuperNodeBean;
import com.talralio.common.bean.ai.SuperNodeEntity;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.talralio.common.listener.ai.OnCourseBookVersionListener;
import com.talralio.common.listener.ai.OnSuperNodeListener;
import com.talralio.common.listener.ai.OnSuperSubjectListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.ThreadUtils;
import unnamed.ViewUtils;

/**
 * Receives the three API callbacks itself, so each request passes this fragment as the listener
 * and the next request starts from inside the previous callback.
 */
public class SuperWrongBookKnowledgeNewFragment extends LazyLoadFragment implements OnSuperSubjectListener, OnCourseBookVersionListener, OnSuperNodeListener {
    private Unbinder unbinder;
    @BindView(R.id.wrongbook_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_school_level)
    TextView mTvSchoolLevel;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_current_book)
    TextView mTvCurrentBook;
    @BindView(R.id.ll_current_book)
    LinearLayout mllCurrentBook;

    @BindView(R.id.v_splite)
    View mVSplite;
    /**
     * Node tree adapter whose first- and second-level providers carry the tap listeners set in
     * initView.
     */
    private SuperWrongBookKnowledgeAdapter mKnowledgePointNodeTreeAdapter;
    private ArrayList<KnowledgePointBean> mKowledgePointBeans;
    /**
     * Reused top-level node list handed to the adapter; cleared and refilled on every refresh.
     */
    private ArrayList<BaseNode> mListFirst;
    /**
     * Default grade name paired with the default grade id below; both are replaced together when a
     * grade is picked.
     */
    private String mSelClassName = "小学";
    private int mSelClassId = 2;
    private String mSelSubjectName;
    private int mSelSubjectId;
    private CatalogNodesEntity mCatalogNodesEntity;
    private AiApi aiApi;
    private SubjectBean.SubjectDesBean mSubjectBean;
    /**
     * Subjects of the current grade, passed to the subject popup; stays null until the first
     * subject request returns data.
     */
    private List<SuperSubjectBean> mSubjectBeans;
    /**
     * Currently chosen textbook; null means none chosen yet, which makes
     * OnCourseBookVersionSuccess pick a default.
     */
    private CourseBean mCourseBean;
    private CustomSelectSubjectTopDialog mCustomSelectSubjectDialog;
    private int mFromType;
    /**
     * Book versions of the current subject, shared by reference with the book dialog so its
     * selection flags match what this fragment marks.
     */
    List<SubjectOutlineBean> mOutlineBeanList = new ArrayList<>();
    private int mRank;

    /**
     * Stores the source type under the key that initView reads; the rank is left out and reads
     * back as 0.
     */
    public static SuperWrongBookKnowledgeNewFragment newInstance(int fromType) {
        SuperWrongBookKnowledgeNewFragment fragment = new SuperWrongBookKnowledgeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("question_cam_type", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the single-argument factory but also stores the rank passed on to
     * SubjectWrongQuestionActivity.
     */
    public static SuperWrongBookKnowledgeNewFragment newInstance(int fromType, int rank) {
        SuperWrongBookKnowledgeNewFragment fragment = new SuperWrongBookKnowledgeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("question_cam_type", fromType);
        bundle.putInt("QUESTION_RANK", rank);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_wrong_book_knowledge_point;
    }


    @Override
    public void OnCourseBookVersionSuccess(final List<SubjectOutlineBean> beans) {
        mOutlineBeanList.clear();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                mOutlineBeanList.add(beans.get(i));

            }
        }

        // mCourseBean is null on first load and after a grade or subject change, so the first book
        // of the first version that has books becomes current.
        for (int i = 0; mCourseBean == null && i < mOutlineBeanList.size(); i++) {
            if (mOutlineBeanList.get(i).getBooks().size() > 0) {
                mCourseBean = mOutlineBeanList.get(i).getBooks().get(0);
                mTvCurrentBook.setText(mCourseBean.getVolume() + "(" + mOutlineBeanList.get(i).getName() + ")");
                mOutlineBeanList.get(i).setSelected(true);
                mOutlineBeanList.get(i).getBooks().get(0).setSelect(true);
            }
        }

        // Marks the version whose id matches the current book and, inside it, the book with the
        // same textbook id, so a book chosen through the dialog stays highlighted after the list
        // is rebuilt.
        if (mCourseBean != null && mOutlineBeanList.size() > 0) {
            for (int i = 0; i < mOutlineBeanList.size(); i++) {
                if (mOutlineBeanList.get(i).getVersionId() == mCourseBean.getVersionId()) {
                    mOutlineBeanList.get(i).setSelected(true);
                    if (mOutlineBeanList.get(i).getBooks() != null && mOutlineBeanList.get(i).getBooks().size() > 0) {
                        for (int j = 0; j < mOutlineBeanList.get(i).getBooks().size(); j++) {
                            if (mOutlineBeanList.get(i).getBooks().get(j).getTextBookId() == mCourseBean.getTextBookId()) {
                                mOutlineBeanList.get(i).getBooks().get(j).setSelect(true);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Nodes are asked for by subject id and textbook id; when no version has any book,
        // mCourseBean stays null and the tree and book label keep their previous contents.
        if (mCourseBean != null) {
            SuperNodeEntity entity = new SuperNodeEntity();
            entity.setCourse_id(mSelSubjectId);
            entity.setText_book_id(mCourseBean.getTextBookId());
            aiApi.getSuperNodes(entity, this);
        } else {
            disLoading();
        }
    }

    @Override
    public void OnSuperNodeSuccess(List<SuperNodeBean> data) {
        disLoading();
        refreshView(data);
    }

    @Override
    public void OnSuperSubjectSuccess(List<SuperSubjectBean> data) {
        if (data != null && data.size() > 0) {
            mSubjectBeans = data;
            mSelSubjectName = data.get(0).getSubject_name();
            mSelSubjectId = data.get(0).getSubject_id();
            mTvSubject.setText(mSelSubjectName);
            CourseBookVersionEntity versionEntity = new CourseBookVersionEntity();
            versionEntity.setCourseId(mSelSubjectId);
            aiApi.getCourseBookVersion(versionEntity, this);
        } else {
            disLoading();
        }
    }

    @Override
    public void initData() {
        showLoading(true);
        aiApi.getSuperSubjectByGrade(mSelClassId, this);
    }

    @Override
    public void initView(View parentView) {
        unbinder = ButterKnife.bind(this, parentView);
        aiApi = new AiApi(getContext());
        // Both arguments default to 0 when the fragment was built without them.
        mFromType = getArguments().getInt("question_cam_type", 0);
        mRank = getArguments().getInt("QUESTION_RANK", 0);
        mKowledgePointBeans = new ArrayList<>();

        mListFirst = new ArrayList<>();
        mCatalogNodesEntity = new CatalogNodesEntity();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mKnowledgePointNodeTreeAdapter = new SuperWrongBookKnowledgeAdapter(false);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_record_empty_view, null);
        TextView view = emptyView.findViewById(R.id.service_taocan);
        view.setText("还没有录入错题或者试卷");
        view.setTextColor(getResources().getColor(R.color.textcolor_cccccc));
        mKnowledgePointNodeTreeAdapter.setEmptyView(emptyView);
        mKnowledgePointNodeTreeAdapter.secondNodeProvider.setOnItemRecordSelectedListener(new SuperWrongBookKnowledgeSecondProvider.OnItemSecondRecordSelectedListener() {
            @Override
            public void onItemSecondRecordSelected(SuperNodeBean.SubNodesBean data) {
                // Both levels open the same activity with the current subject and the tapped
                // node's name and id; the third-level nodes added in refreshView get no listener
                // here.
                new SuperInitEntity().setSubject_id(mSelSubjectId);
                SubjectWrongQuestionActivity.newInstance(getActivity(), mSelSubjectId, data.getName(), data.getId(), 1, mFromType, mRank, true);
            }
        });
        mKnowledgePointNodeTreeAdapter.firstNodeProvider.setOnItemRecordSelectedListener(new SuperWrongBookKnowledgeFirstProvider.OnItemRecordSelectedListener() {
            @Override
            public void onItemRecordSelected(SuperNodeBean data) {
                new SuperInitEntity().setSubject_id(mSelSubjectId);
                SubjectWrongQuestionActivity.newInstance(getActivity(), mSelSubjectId, data.getName(), data.getId(), 1, mFromType, mRank, true);
            }
        });
        mRecyclerView.setAdapter(mKnowledgePointNodeTreeAdapter);
    }

    /**
     * Turns the three-level node data into adapter nodes: each second-level node gets its
     * third-level nodes as children, each top-level node keeps only the second-level nodes whose
     * paper count is non-zero, and nodes flagged as selected are expanded.
     */
    private void refreshView(List<SuperNodeBean> mNodes) {
        if (mNodes == null) {
            // A null result leaves the old tree and total in place.
            return;
        }
        mListFirst.clear();
        int num = 0;
        for (int i = 0; i < mNodes.size(); i++) {
            // The total counts top-level nodes only; for two top nodes with paper counts 3 and 5
            // the label shows 8, whatever their children hold.
            num += mNodes.get(i).getPaper_num();
            List<BaseNode> childNodes = new ArrayList<>();
            boolean isExpand = false;
            for (int j = 0; j < mNodes.get(i).getSubNodes().size(); j++) {
                List<BaseNode> childNodes1 = new ArrayList<>();
                if (mNodes.get(i).getSubNodes().get(j).getSubNodes() != null) {
                    for (int k = 0; k < mNodes.get(i).getSubNodes().get(j).getSubNodes().size(); k++) {
                        childNodes1.add(mNodes.get(i).getSubNodes().get(j).getSubNodes().get(k));
                    }
                    mNodes.get(i).getSubNodes().get(j).setChildNode(childNodes1);
                }
                // This check runs before the paper-count filter, so a selected child with a count
                // of 0 still expands its parent even though the child itself is not shown.
                if (mNodes.get(i).getSubNodes().get(j).isSelect()) {
                    isExpand = true;
                    mNodes.get(i).getSubNodes().get(j).setExpanded(true);
                }
                if (mNodes.get(i).getSubNodes().get(j).getPaper_num() != 0) {
                    childNodes.add(mNodes.get(i).getSubNodes().get(j));
                }
            }
            mNodes.get(i).setChildNode(childNodes);
            if (mNodes.get(i).isSelect() || isExpand) {
                mNodes.get(i).setExpanded(true);
            }
            mListFirst.add(mNodes.get(i));
        }


        mTvNumber.setText(num + "");
        // setList replaces the adapter data with the rebuilt list; the adapter's empty view
        // appears when that list is empty.
        mKnowledgePointNodeTreeAdapter.setList(mListFirst);
        mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_school_level, R.id.tv_subject, R.id.ll_current_book})
    public void onClickListener(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_school_level:
                CustomSchoolLevelPopup customgradeSelectPopup = new CustomSchoolLevelPopup(mActivity, mSelClassName);
                customgradeSelectPopup.setItemClickListener(new CustomSchoolLevelPopup.onItemsClickListener() {
                    @Override
                    public void onClickGrade(int gradeCode, String gradeName) {
                        // A new grade clears the book so the default book of the new subject list
                        // is chosen, and restarts the chain from the subject request.
                        mCourseBean = null;
                        mSelClassName = gradeName;
                        mSelClassId = gradeCode;
                        mTvSchoolLevel.setText(mSelClassName);
                        showLoading(true);
                        aiApi.getSuperSubjectByGrade(mSelClassId, SuperWrongBookKnowledgeNewFragment.this);
                    }
                });

                // The popup hangs below the divider view; its callbacks flip the grade label's
                // arrow up while showing and back down before dismissing.
                new PopupBuilder.Builder(mActivity).atView(mVSplite).hasShadowBg(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        ViewUtils.setTextViewDrawable(getContext(), (int) getResources().getDimension(R.dimen._6dp), R.drawable.custom_sdk_ic_arrow_bottom, mTvSchoolLevel);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        ViewUtils.setTextViewDrawable(getContext(), (int) getResources().getDimension(R.dimen._6dp), R.drawable.custom_sdk_ic_arrow_top, mTvSchoolLevel);
                    }
                }).asCustom(customgradeSelectPopup).show();
                break;
            case R.id.tv_subject:
                // mSubjectBeans is passed as it stands, so the popup gets null if no subject list
                // has loaded yet.
                CustomSelSubjectPopup customSelSubjectPopup = new CustomSelSubjectPopup(mActivity, mSubjectBeans, mSelSubjectName);
                customSelSubjectPopup.setItemClickListener(new CustomSelSubjectPopup.onItemsClickListener() {
                    @Override
                    public void onClickGrade(int code, String name) {
                        // A new subject clears the book and restarts the chain from the version
                        // request, keeping the current grade.
                        mCourseBean = null;
                        mSelSubjectName = name;
                        mSelSubjectId = code;
                        mTvSubject.setText(mSelSubjectName);
                        CourseBookVersionEntity versionEntity = new CourseBookVersionEntity();
                        versionEntity.setCourseId(mSelSubjectId);
                        showLoading(true);
                        aiApi.getCourseBookVersion(versionEntity, SuperWrongBookKnowledgeNewFragment.this);

                    }
                });

                // Same anchoring and arrow flipping as the grade popup, applied to the subject
                // label.
                new PopupBuilder.Builder(mActivity).atView(mVSplite).hasShadowBg(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        ViewUtils.setTextViewDrawable(getContext(), (int) getResources().getDimension(R.dimen._6dp), R.drawable.custom_sdk_ic_arrow_bottom, mTvSubject);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        ViewUtils.setTextViewDrawable(getContext(), (int) getResources().getDimension(R.dimen._6dp), R.drawable.custom_sdk_ic_arrow_top, mTvSubject);
                    }
                }).asCustom(customSelSubjectPopup).show();

                break;
            case R.id.ll_current_book:
                // Block repeated taps until the delayed task re-enables the view
                mllCurrentBook.setClickable(false);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check covers the case where the bound field has been cleared before
                        // the 1500 ms delay ends.
                        if (mllCurrentBook != null) {
                            mllCurrentBook.setClickable(true);
                        }
                    }
                }, 1500);
                // The dialog is handed the shared version list, so it shows the selection flags
                // set in OnCourseBookVersionSuccess.
                mCustomSelectSubjectDialog = new CustomSelectSubjectTopDialog(getContext(), mOutlineBeanList, true);
                mCustomSelectSubjectDialog.setOnActionListener(new CustomSelectSubjectTopDialog.OnActionListener() {

                    @Override
                    public void onOk(CourseBean languageBean, SubjectOutlineBean bean) {
                        // A null book from the dialog changes nothing; otherwise the label is
                        // rebuilt from the book's volume and the name of the version with the same
                        // version id, and that book's nodes are requested.
                        if (languageBean != null) {
                            mCourseBean = languageBean;
                            String volume = "";
                            for (int i = 0; i < mOutlineBeanList.size(); i++) {
                                if (mCourseBean.getVersionId() == (mOutlineBeanList.get(i).getVersionId())) {
                                    volume = mOutlineBeanList.get(i).getName();
                                    break;
                                }
                            }
                            mTvCurrentBook.setText(mCourseBean.getVolume() + "(" + volume + ")");
                            SuperNodeEntity entity = new SuperNodeEntity();
                            entity.setCourse_id(mSelSubjectId);
                            entity.setText_book_id(mCourseBean.getTextBookId());
                            showLoading(true);
                            aiApi.getSuperNodes(entity, SuperWrongBookKnowledgeNewFragment.this);
                        }
                    }
                });

                // Opens the book dialog sliding in from the top; it is not closed by a touch
                // outside it.
                new PopupBuilder.Builder(mActivity)
                        .offsetY(0)
                        .isViewMode(true)
                        .dismissOnTouchOutside(false)
                        .hasStatusBarShadow(Boolean.FALSE)
                        .popupAnimation(PopupAnimation.TranslateFromTop)
                        .asCustom(mCustomSelectSubjectDialog)
                        .show();

                break;
        }


    }
}
