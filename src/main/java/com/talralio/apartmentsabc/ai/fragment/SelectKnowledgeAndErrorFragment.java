/*
 * Lets the user pick knowledge points from a three-level tree of unit, section and sub-point, and
 * toggle error causes in a three-column grid. initView(View) reads the arguments that newInstance
 * packs. Entries chosen earlier mark matching tree nodes as selected and expanded, and the tree
 * goes into KnowledgePointNodeTreeAdapter. refreshView(ArrayList) then posts a
 * KNOWLEDGEPOINT_MESSAGE event, and this fragment subscribes to that same event type. On each such
 * event it walks the tree again to rebuild the request lists and the joined label of selected
 * names. Callers read the results through the public getters, refreshData swaps in another book's
 * tree, and the clean button clears the selection.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ErrorCausesAdapter;
import com.talralio.apartmentsabc.ai.adapter.node.tree.KnowledgePointNodeTreeAdapter;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.EventKnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.question.QuestionLabel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * 选择知识点与错题原因
 */
public class SelectKnowledgeAndErrorFragment extends LazyLoadFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_clean)
    TextView mTvClean;
    @BindView(R.id.rv_errorCause)
    RecyclerView mRvErrorCause;
    @BindView(R.id.tv_selected_knowledge)
    TextView mTvSelectedKnowledge;
    @BindView(R.id.lv_chg_class)
    LinearLayout mLvChgClass;
    @BindView(R.id.v_split)
    View mVSplit;
    @BindView(R.id.tv_chg_book)
    TextView mTvChgBook;
    @BindView(R.id.tv_current_book)
    TextView mTvCurrentBook;
    /**
     * Course and section id pairs, rebuilt on every KNOWLEDGEPOINT_MESSAGE; each add here is
     * paired with one add to mBackSelectKnowledgeBaseBeans in the same branch.
     */
    private ArrayList<RequestKnowledgeBean> mBackSelectKnowledgeBeans;
    /**
     * Entries for the current selection, rebuilt from scratch on every KNOWLEDGEPOINT_MESSAGE and
     * returned by getmBackSelectKnowledgeBaseBeans.
     */
    private ArrayList<RequestKnowledgeBaseBean> mBackSelectKnowledgeBaseBeans;
    /**
     * Selection passed in as select_konwledge_point_list; it is only read by refreshView(List) to
     * pre-mark tree nodes.
     */
    private ArrayList<RequestKnowledgeBaseBean> mBackKnowledgeBaseBeans;
    private KnowledgePointNodeTreeAdapter mKnowledgePointNodeTreeAdapter;
    /**
     * Running count of selected points during one event walk; setSelectedKnowledge hands it to the
     * adapter, and it goes back to 0 when the walk ends.
     */
    private int mPoint = 0;
    /**
     * Kept as 10 when the max_select_size argument is absent; passed to the adapter's constructor.
     */
    private int mMaxSelectSize = 10;
    private Unbinder unbinder;
    private int mClassId;
    private int mSubjectId;
    private int mType;
    //  知识点数据源
    private ArrayList<BaseNode> mListFirst;
    //  错题原因数据源
    private ArrayList<QuestionLabel.LabelChild> mGetOptionsBeans;
    /**
     * Subset of mGetOptionsBeans whose items are selected; it is seeded in initErrorCause and
     * rebuilt after each grid click.
     */
    private ArrayList<QuestionLabel.LabelChild> mSelectGetOptionsBeans;
    private ErrorCausesAdapter mErrorCauseAdapter;
    private CourseBean mCourseBean;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    ArrayList<QuestionLabel.LabelChild> optionsBeans;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_select_knowledge;
    }

    /**
     * Marks preselected nodes, links each node's childNode list to its sub-nodes, and replaces the
     * contents of mListFirst with the units in input order; it does not touch the adapter.
     */
    private void refreshView(List<KnowledgePointBean> list) {
        // With no earlier selection, no node is marked, and the list is only restructured below.
        if (mBackKnowledgeBaseBeans != null && mBackKnowledgeBaseBeans.size() > 0) {
            List<Integer> mChildrenIds = new ArrayList<>();
            List<Integer> mKnowledgePointIds = new ArrayList<>();
            // An entry with a non-empty child_name counts as a section, collected by node_id. An
            // entry with a name but no child_name counts as a unit, collected by id. An entry with
            // neither is ignored.
            for (int i = 0; i < mBackKnowledgeBaseBeans.size(); i++) {
                if (TextUtils.isEmpty(mBackKnowledgeBaseBeans.get(i).getName())) {
                    if (!TextUtils.isEmpty(mBackKnowledgeBaseBeans.get(i).getChild_name())) {
                        mChildrenIds.add(mBackKnowledgeBaseBeans.get(i).getNode_id());
                    }
                } else {
                    if (!TextUtils.isEmpty(mBackKnowledgeBaseBeans.get(i).getChild_name())) {
                        mChildrenIds.add(mBackKnowledgeBaseBeans.get(i).getNode_id());
                    } else {
                        mKnowledgePointIds.add(mBackKnowledgeBaseBeans.get(i).getId());
                    }
                }
            }
            // A unit whose id is in the unit set is selected together with all its sections.
            // Otherwise a section is selected when its id appears in either set. For example, an
            // entry with child_name "x" and node_id 7 selects section 7 only, while an entry with
            // name "a", no child_name and id 3 selects unit 3 and every section under it.
            for (int i = 0; i < list.size(); i++) {
                if (mKnowledgePointIds.contains(list.get(i).getId())) {
                    list.get(i).setSelect(true);
                    if (list.get(i).getSubNodes() != null && list.get(i).getSubNodes().size() > 0) {
                        for (int j = 0; j < list.get(i).getSubNodes().size(); j++) {
                            list.get(i).getSubNodes().get(j).setSelect(true);
                        }
                    }
                } else {
                    if (list.get(i).getSubNodes() != null && list.get(i).getSubNodes().size() > 0) {
                        for (int j = 0; j < list.get(i).getSubNodes().size(); j++) {
                            if (mChildrenIds.contains(list.get(i).getSubNodes().get(j).getId()) || mKnowledgePointIds.contains(list.get(i).getSubNodes().get(j).getId())) {
                                list.get(i).getSubNodes().get(j).setSelect(true);
                            }
                        }
                    }
                }
            }
        }
        // Cleared before refilling, so calling this again does not duplicate units.
        mListFirst.clear();
        for (int i = 0; i < list.size(); i++) {
            List<BaseNode> temp1 = new ArrayList<>();
            boolean isChildrensChecked = false;
            // Every unit must have a non-null sub-node list here, unlike the guarded checks above.
            for (int j = 0; j < list.get(i).getSubNodes().size(); j++) {
                List<BaseNode> temp2 = new ArrayList<>();
                if (list.get(i).getSubNodes().get(j).getSubNodes() != null) {
                    for (int k = 0; k < list.get(i).getSubNodes().get(j).getSubNodes().size(); k++) {
                        temp2.add(list.get(i).getSubNodes().get(j).getSubNodes().get(k));
                    }
                    list.get(i).getSubNodes().get(j).setChildNode(temp2);
                }
                // A selected section is expanded, and it flags its unit so the unit opens too,
                // keeping preselected items visible.
                if (list.get(i).getSubNodes().get(j).isSelect()) {
                    list.get(i).getSubNodes().get(j).setExpanded(true);
                    isChildrensChecked = true;
                }

                temp1.add(list.get(i).getSubNodes().get(j));
            }
            list.get(i).setChildNode(temp1);
            if (list.get(i).isSelect() || isChildrensChecked) {
                list.get(i).setExpanded(true);
            }
            mListFirst.add(list.get(i));
        }
    }


    /**
     * Arguments must come from newInstance. This binds views, reads the arguments, builds the
     * error grid and the tree, then hands off to initView().
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mListFirst = new ArrayList<>();
        // Paired with the unregister in onDestroy; it must precede the post in
        // refreshView(ArrayList) so this fragment receives its own event.
        EventBus.getDefault().register(this);
        mSelectGetOptionsBeans = new ArrayList<>();
        if (mGetOptionsBeans == null) {
            mGetOptionsBeans = new ArrayList<>();
        }
        mBackKnowledgeBaseBeans = getArguments().getParcelableArrayList("select_konwledge_point_list");
        mCourseBean = (CourseBean) getArguments().getSerializable("course");
        mType = getArguments().getInt("type");
        mClassId = getArguments().getInt("class_id");
        mSubjectId = getArguments().getInt("subject_id");
        mMaxSelectSize = getArguments().getInt("max_select_size", mMaxSelectSize);
        mGetOptionsBeans = (ArrayList<QuestionLabel.LabelChild>) getArguments().getSerializable("error_list");
        // Runs after mSelectGetOptionsBeans is created, because initErrorCause clears and fills
        // it.
        initErrorCause();
        List<KnowledgePointBean> mList = getArguments().getParcelableArrayList("konwledge_points");
        // Without knowledge points, mListFirst stays empty and the adapter later shows an empty
        // tree.
        if (mList != null && mList.size() > 0) {
            refreshView(mList);
        }
        // Called after the tree is built so refreshView(mListFirst) pushes the finished list to
        // the adapter.
        initView();
    }

    private void initView() {

        if (mCourseBean == null) {
            // The two ints are added before string concatenation, so class 3 and subject 5 give
            // the key "8workRegisterSelectBook".
            mCourseBean = PreferenceStore.getObjectAs(getContext(), mClassId + mSubjectId + "workRegisterSelectBook",
                    CourseBean.class);
        }

        // Created before refreshView(mListFirst) below, because onEventAysn clears and fills these
        // lists when the posted event is delivered on the main thread.
        mBackSelectKnowledgeBeans = new ArrayList<>();
        mBackSelectKnowledgeBaseBeans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mType == 0) {
            mKnowledgePointNodeTreeAdapter = new KnowledgePointNodeTreeAdapter(true, mMaxSelectSize);
        } else {
            mKnowledgePointNodeTreeAdapter = new KnowledgePointNodeTreeAdapter(true, mMaxSelectSize);
        }
        mTvChgBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only announces the request with no bundle; other subscribers react to
                // CHANGE_BOOK.
                EventBus.getDefault().post(new EventAyncObject("CHANGE_BOOK", null));
            }
        });
        mRecyclerView.setAdapter(mKnowledgePointNodeTreeAdapter);
        // The tree is shown and the event posted only when a book is known, either from the
        // arguments or from preferences.
        if (mCourseBean != null) {
            // The label reads as volume followed by the book name in parentheses; getStringBook
            // returns this text.
            mTvCurrentBook.setText(mCourseBean.getVolume() + "(" + mCourseBean.getName() + ")");
            refreshView(mListFirst);
        }

        mLvChgClass.setVisibility(View.GONE);
        mVSplit.setVisibility(View.GONE);
    }

    /**
     * Shows the given list in the tree adapter and broadcasts it. onEventAysn of this fragment
     * then derives the selection lists and label from the same nodes.
     */
    private void refreshView(ArrayList<BaseNode> mListFirst) {
        mKnowledgePointNodeTreeAdapter.setList(mListFirst);
        mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();
        // 返回给 知识点列表展示
        EventKnowledgePointBean data = new EventKnowledgePointBean();
        data.setBaseNodes(mListFirst);
        Bundle bundle = new Bundle();
        // The node list travels inside the Bundle under "message", the key onEventAysn reads back.
        bundle.putSerializable("message", data);
        EventBus.getDefault().post(new EventAyncObject("KNOWLEDGEPOINT_MESSAGE", bundle));
    }

    /**
     * Static accessors give the anonymous listeners and the delayed Runnable access to this
     * instance's fields.
     */
    public static CourseBean getCourseBeanFrom(SelectKnowledgeAndErrorFragment fragment) {
        return fragment.mCourseBean;
    }

    public static ErrorCausesAdapter getErrorCauseAdapterFrom(SelectKnowledgeAndErrorFragment fragment) {
        return fragment.mErrorCauseAdapter;
    }

    private void initErrorCause() {
        // Three cells per row; the adapter and this fragment share the same mGetOptionsBeans list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRvErrorCause.setLayoutManager(gridLayoutManager);
        mErrorCauseAdapter = new ErrorCausesAdapter(mGetOptionsBeans);
        mRvErrorCause.setAdapter(mErrorCauseAdapter);
        // Seeds the selected subset from items that arrive already selected.
        mSelectGetOptionsBeans.clear();
        for (int i = 0; i < mGetOptionsBeans.size(); i++) {
            if (mGetOptionsBeans.get(i).isSelect()) {
                mSelectGetOptionsBeans.add(mGetOptionsBeans.get(i));
            }
        }
        // Each tap flips one item, then rebuilds the selected subset in list order. For example,
        // with items A, B, C and A selected, tapping C makes the subset A, C, and tapping A again
        // leaves C.
        mErrorCauseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (getSelectGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment.this) != null) {
                    // The list is cleared before the rebuild so items selected earlier are not
                    // added twice.
                    getSelectGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment.this).clear();
                }
                ((QuestionLabel.LabelChild) getGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment.this).get(position)).setSelect(!((QuestionLabel.LabelChild) getGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment.this).get(position)).isSelect());
                getErrorCauseAdapterFrom(SelectKnowledgeAndErrorFragment.this).notifyDataSetChanged();
                for (int i = 0; i < getGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment.this).size(); i++) {
                    if (((QuestionLabel.LabelChild) getGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment.this).get(i)).isSelect()) {
                        getSelectGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment.this).add(getGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment.this).get(i));
                    }
                }
            }
        });

    }

    public static ArrayList getGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment fragment) {
        return fragment.mGetOptionsBeans;
    }

    public static KnowledgePointNodeTreeAdapter getKnowledgePointNodeTreeAdapterFrom(SelectKnowledgeAndErrorFragment fragment) {
        return fragment.mKnowledgePointNodeTreeAdapter;
    }

    public static ArrayList getSelectGetOptionsBeansFrom(SelectKnowledgeAndErrorFragment fragment) {
        return fragment.mSelectGetOptionsBeans;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Each key written here must match the one read in initView(View); the error list is stored as
     * Serializable and the knowledge lists as Parcelable.
     */
    public static SelectKnowledgeAndErrorFragment newInstance(ArrayList<KnowledgePointBean> konwledge_points, ArrayList<RequestKnowledgeBaseBean> select_konwledge_point_list,
                                                              int classId, int subjectId, int type, int maxSelectCount, CourseBean course, ArrayList<QuestionLabel.LabelChild> error_list,
                                                              ArrayList<QuestionLabel.LabelChild> select_error_list) {
        SelectKnowledgeAndErrorFragment fragment = new SelectKnowledgeAndErrorFragment();
        Bundle args = new Bundle();
        args.putInt("class_id", classId);
        args.putInt("subject_id", subjectId);
        args.putInt("type", type);
        args.putInt("max_select_size", maxSelectCount);
        args.putSerializable("course", course);
        args.putSerializable("error_list", error_list);
        args.putParcelableArrayList("konwledge_points", konwledge_points);
        args.putParcelableArrayList("select_konwledge_point_list", select_konwledge_point_list);
        fragment.setArguments(args);
        return fragment;
    }

    //添加选中的知识点名字
    private void setSelectedKnowledge(String txt) {
        // Appends a name with the "、" separator, so an empty label becomes "A" and then "A、B". The
        // clean button shows only while the label has text.
        String before = mTvSelectedKnowledge.getText().toString();
        mTvSelectedKnowledge.setText((!TextUtils.isEmpty(before) ? before + "、" : "") + txt);
        if (TextUtils.isEmpty(mTvSelectedKnowledge.getText().toString())) {
            mTvClean.setVisibility(View.GONE);
        } else {
            mTvClean.setVisibility(View.VISIBLE);
        }
        // 更新已选知识点数量
        mKnowledgePointNodeTreeAdapter.setmSelectedSize(mPoint);
    }

    /**
     * Clears every selection flag, the label and both request lists, then redraws the tree.
     */
    @OnClick({R.id.tv_clean})
    public void OnClickViewListener(View v) {
        if (v.getId() == R.id.tv_clean) {
            // Walks the adapter's current data. A unit also clears its own sub-nodes, so sections
            // are reset even when they are not in that data.
            for (int i = 0; i < mKnowledgePointNodeTreeAdapter.getData().size(); i++) {
                if (mKnowledgePointNodeTreeAdapter.getData().get(i) instanceof KnowledgePointBean) {
                    KnowledgePointBean knowledgePointBean = (KnowledgePointBean) mKnowledgePointNodeTreeAdapter.getData().get(i);
                    knowledgePointBean.setSelect(false);
                    for (KnowledgePointChildrenBean knowledgePointChildrenBean : knowledgePointBean.getSubNodes()) {
                        knowledgePointChildrenBean.setSelect(false);
                    }
                } else if (mKnowledgePointNodeTreeAdapter.getData().get(i) instanceof KnowledgePointChildrenBean) {
                    KnowledgePointChildrenBean knowledgePointChildrenBean = (KnowledgePointChildrenBean) mKnowledgePointNodeTreeAdapter.getData().get(i);
                    knowledgePointChildrenBean.setSelect(false);
                } else if (mKnowledgePointNodeTreeAdapter.getData().get(i) instanceof KnowledgePointChildren2Bean) {
                    KnowledgePointChildren2Bean knowledgePointChildren2Bean = (KnowledgePointChildren2Bean) mKnowledgePointNodeTreeAdapter.getData().get(i);
                    knowledgePointChildren2Bean.setSelect(false);
                }
            }
            if (mTvSelectedKnowledge != null) {
                mTvSelectedKnowledge.setText("");
                if (TextUtils.isEmpty(mTvSelectedKnowledge.getText().toString())) {
                    mTvClean.setVisibility(View.GONE);
                } else {
                    mTvClean.setVisibility(View.VISIBLE);
                }

            }
            if (mBackSelectKnowledgeBeans != null && mBackSelectKnowledgeBeans.size() > 0) {
                mBackSelectKnowledgeBeans.clear();
            }
            if (mBackSelectKnowledgeBaseBeans != null && mBackSelectKnowledgeBaseBeans.size() > 0) {
                mBackSelectKnowledgeBaseBeans.clear();
            }
            mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();
            // The adapter's selected count is reset only when type is not 0.
            if (mType != 0) {
                mKnowledgePointNodeTreeAdapter.setmSelectedSize(0);
            }
        }
    }

    /**
     * Returns the joined names shown in the label, separated by "、".
     */
    public String getStrKnowledge() {
        return mTvSelectedKnowledge.getText().toString();
    }

    public String getStringBook() {
        return mTvCurrentBook.getText().toString();
    }

    /**
     * Returns the live list, which the next KNOWLEDGEPOINT_MESSAGE or clean action clears and
     * refills in place.
     */
    public ArrayList<RequestKnowledgeBaseBean> getmBackSelectKnowledgeBaseBeans() {
        return mBackSelectKnowledgeBaseBeans;
    }

    public ArrayList<RequestKnowledgeBean> getmBackSelectKnowledgeBeans() {
        return mBackSelectKnowledgeBeans;
    }

    public CourseBean getmCourseBean() {
        return mCourseBean;
    }

    /**
     * Returns the live subset that each grid tap clears and rebuilds.
     */
    public ArrayList<QuestionLabel.LabelChild> getmSelectGetOptionsBeans() {
        return mSelectGetOptionsBeans;
    }

    public void setmCourseBean(CourseBean mCourseBean) {
        this.mCourseBean = mCourseBean;
    }

    /**
     * Unbinds views and unregisters from EventBus, matching the binding and registration done in
     * initView(View).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and rebuilds all selection output from the node list in the event,
     * including the event this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject data) {
        switch (data.what) {
            case "KNOWLEDGEPOINT_MESSAGE":
                // The label and the base-bean list are reset only when views are bound. The
                // course/section list is always reset.
                if (mTvSelectedKnowledge != null) {
                    mTvSelectedKnowledge.setText("");
                    mTvClean.setVisibility(View.GONE);
                    mBackSelectKnowledgeBaseBeans.clear();
                }
                mBackSelectKnowledgeBeans.clear();
                List<BaseNode> mList = mKnowledgePointNodeTreeAdapter.getData();

                Bundle bundle = data.getmBundle();
                EventKnowledgePointBean knowledgePointBean = (EventKnowledgePointBean) bundle.getSerializable("message");
                // Only units are inspected; their sections and sub-points are reached through
                // childNode links, not through the top-level list.
                for (int i = 0; i < knowledgePointBean.getBaseNodes().size(); i++) {
                    if (knowledgePointBean.getBaseNodes().get(i) instanceof KnowledgePointBean) {
                        KnowledgePointBean knowledgepoint = (KnowledgePointBean) knowledgePointBean.getBaseNodes().get(i);
                        //单元
                        if (knowledgepoint.getChildNode() != null && knowledgepoint.getChildNode().size() > 0) {
                            for (int j = 0; j < knowledgepoint.getChildNode().size(); j++) {
                                //节
                                KnowledgePointChildrenBean children = (KnowledgePointChildrenBean) knowledgepoint.getChildNode().get(j);
                                // A selected section stands for all of its sub-points. If it has
                                // none, the section itself becomes one entry.
                                if (children.isSelect()) {
                                    //此节下有知识点
                                    if (children.getChildNode() != null && children.getChildNode().size() != 0) {
                                        // The whole child count is added before the loop. For
                                        // example, a selected section with 3 sub-points reports 3
                                        // on each of its 3 name appends, and a later single
                                        // selected sub-point elsewhere brings the count to 4.
                                        mPoint += children.getChildNode().size();
                                        for (int index = 0; index < children.getChildNode().size(); index++) {
                                            if (children.getChildNode().get(index) instanceof KnowledgePointChildren2Bean) {
                                                KnowledgePointChildren2Bean children2Bean = (KnowledgePointChildren2Bean) children.getChildNode().get(index);
                                                // The same section's course and id pair is added
                                                // once for each sub-point, so both lists keep equal
                                                // length.
                                                RequestKnowledgeBaseBean requestKnowledgeBaseBean = new RequestKnowledgeBaseBean(children2Bean.getId(), children.getId(), children.getName(), children2Bean.getId(), children2Bean.getName());
                                                mBackSelectKnowledgeBaseBeans.add(requestKnowledgeBaseBean);
                                                RequestKnowledgeBean requestKnowledgeBean = new RequestKnowledgeBean(children.getCourseId(), children.getId());
                                                mBackSelectKnowledgeBeans.add(requestKnowledgeBean);
                                                setSelectedKnowledge(children2Bean.getName());
                                            }

                                        }
                                    } else {
                                        // The shorter constructor is used for a section with no
                                        // sub-points, taking its own id twice and its name.
                                        RequestKnowledgeBaseBean requestKnowledgeBaseBean = new RequestKnowledgeBaseBean(children.getId(), children.getId(), children.getName());
                                        mBackSelectKnowledgeBaseBeans.add(requestKnowledgeBaseBean);

                                        RequestKnowledgeBean requestKnowledgeBean = new RequestKnowledgeBean(children.getCourseId(), children.getId());
                                        mBackSelectKnowledgeBeans.add(requestKnowledgeBean);
                                        mPoint++;
                                        setSelectedKnowledge(children.getName());
                                    }

                                } else {
                                    //如果选中了，记录
                                    if (children.getChildNode() != null && children.getChildNode().size() > 0) {
                                        // For an unselected section, only its individually
                                        // selected sub-points are recorded, and each one counts
                                        // once.
                                        for (int index = 0; index < children.getChildNode().size(); index++) {
                                            KnowledgePointChildren2Bean children2Bean = (KnowledgePointChildren2Bean) children.getChildNode().get(index);
                                            if (children2Bean.isSelect()) {
                                                RequestKnowledgeBaseBean requestKnowledgeBaseBean = new RequestKnowledgeBaseBean(children2Bean.getId(), children.getId(), children.getName(), children2Bean.getId(), children2Bean.getName());
                                                mBackSelectKnowledgeBaseBeans.add(requestKnowledgeBaseBean);
                                                RequestKnowledgeBean requestKnowledgeBean = new RequestKnowledgeBean(children.getCourseId(), children.getId());
                                                mBackSelectKnowledgeBeans.add(requestKnowledgeBean);
                                                mPoint++;
                                                setSelectedKnowledge(children2Bean.getName());

                                            }
                                        }
                                    }

                                }

                            }
                        } else {
                            //该章下没有节
                            if (knowledgepoint.isSelect()) {
                                // A unit with no sections is recorded as a single entry when it is
                                // selected.
                                RequestKnowledgeBaseBean requestKnowledgeBaseBean = new RequestKnowledgeBaseBean(knowledgepoint.getId(), knowledgepoint.getId(), knowledgepoint.getName());
                                mBackSelectKnowledgeBaseBeans.add(requestKnowledgeBaseBean);
                                RequestKnowledgeBean requestKnowledgeBean = new RequestKnowledgeBean(knowledgepoint.getCourseId(), knowledgepoint.getId());
                                mBackSelectKnowledgeBeans.add(requestKnowledgeBean);
                                mPoint++;
                                setSelectedKnowledge(knowledgepoint.getName());

                            }
                        }
                    }
                }
                // Reset so the next event starts counting from zero.
                mPoint = 0;
                break;
            default:
                break;
        }
    }

    /**
     * 更换教材重新初始化弹出来的选择知识点界面
     */
    public void refreshData(int subjectId, ArrayList<BaseNode> listFirst) {
        // Loads another book's tree. It clears the label, both request lists and the adapter count
        // at once, while the loading state covers the delay.
        mSubjectId = subjectId;
        mListFirst = listFirst;
        mTvSelectedKnowledge.setText("");
        mBackSelectKnowledgeBeans.clear();
        mKnowledgePointNodeTreeAdapter.setmSelectedSize(0);
        mBackSelectKnowledgeBaseBeans.clear();
        showLoading(true);
        // After 500 ms the adapter gets the new list and the book label is refreshed from the
        // current course bean. The label check guards against views that have since been unbound.
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                // The new list goes straight to the adapter, without the preselection marking and
                // KNOWLEDGEPOINT_MESSAGE post that refreshView applies.
                getKnowledgePointNodeTreeAdapterFrom(SelectKnowledgeAndErrorFragment.this).setNewInstance(listFirst);
                getKnowledgePointNodeTreeAdapterFrom(SelectKnowledgeAndErrorFragment.this).notifyDataSetChanged();
                if (mTvCurrentBook != null && getCourseBeanFrom(SelectKnowledgeAndErrorFragment.this) != null) {
                    mTvCurrentBook.setText(getCourseBeanFrom(SelectKnowledgeAndErrorFragment.this).getVolume() + "(" + getCourseBeanFrom(SelectKnowledgeAndErrorFragment.this).getName() + ")");
                }
                disLoading();
            }
        }, 500L);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when the fragment leaves its host.
        mListener = null;
    }

    /**
     * Callback type for the host; mListener holds one and is cleared in onDetach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
