/*
 * Bottom popup that lets the user pick knowledge points from a tree of up to three levels, shows
 * the picked names as one joined line, and hands the result back through OnActionListener. The
 * tree is loaded in onCreate when a course is set, or later through refreshData. refreshView also
 * posts a KNOWLEDGEPOINT_MESSAGE event on the default EventBus, and this popup's own subscriber
 * walks the tree on the main thread to rebuild the two result lists, the selected-text label and
 * the adapter's selected count. Those lists and the label are the state shared by the event
 * handler, the clear button and the OK button. onCreate must run before any setter that touches
 * views, and the bus registration made there is undone in onDestroy.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.CorrectWrongQuestionsActivity;
import com.talralio.apartmentsabc.ai.adapter.node.tree.KnowledgePointNodeTreeAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomSwitchGradePopup;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.EventKnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.talralio.common.bean.ai.QuesClassBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.listener.ai.OnGetQuesClassListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GradeClassHelper;
import unnamed.ThreadUtils;
import unnamed.ClickChecker;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;

/**
 * description: 选择知识点的弹窗
 */
public class CustomSelectKnowledgeDialog extends BottomPopupView {
    /**
     * 知识点列表
     */
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    /**
     * 知识点的适配器
     */
    private KnowledgePointNodeTreeAdapter mKnowledgePointNodeTreeAdapter;
    /**
     * 当前选中的知识点
     */
    private TextView mTvSelectedKnowledge;
    /**
     * 当前选中的教材
     */
    private TextView mTvCurrentBook;
    /**
     * 清空
     */
    private TextView mTvClean;
    /**
     * 切换教材
     */
    private TextView mTvChgBook;
    /**
     * 当前教材信息
     */
    private CourseBean mCourseBean;
    /**
     * 知识点的第一层数据
     */
    private ArrayList<BaseNode> mListFirst;
    /**
     * 是否是切换教材数据
     */
    private boolean mIsChangeBook;
    /**
     * 切换年级
     */
    @BindView(R.id.lv_chg_class)
    LinearLayout mLvChgClass;
    /**
     * 切换年级
     */
    @BindView(R.id.tv_chg_class)
    TextView mTvChgClass;
    /**
     * 当前年级
     */
    @BindView(R.id.tv_current_class)
    TextView mTvCurrentClass;
    /**
     * 班级ID
     */
    private int mGetClassIdReq;
    /**
     * 班级名
     */
    private String mClassName;
    /**
     * 返回使用的 试题知识点
     */
    private ArrayList<RequestKnowledgeBean> mBackSelectKnowledgeBeans;
    /**
     * 返回使用的 试题知识点目录层级
     */
    private ArrayList<RequestKnowledgeBaseBean> mBackSelectKnowledgeBaseBeans;
    /**
     * 点击的事件
     */
    private OnActionListener mlistener;
    /**
     * 分割线
     */
    @BindView(R.id.v_split)
    View mVSplit;
    /**
     * 底部的布局
     */
    @BindView(R.id.v_v_bottom)
    View mVvBottom;

    /**
     * Grade id passed in at construction; initView turns it into the shown class name through
     * GradeClassHelper.
     */
    private int mClassId;
    /**
     * Stored by the constructor but not read anywhere in this class.
     */
    private int mSubjectId;
    /**
     * Whether the caller already has selection conditions; it only matters in initView when there
     * is neither a class name nor a course.
     */
    private boolean isHaveSel;
    /**
     * 知识点的类型
     */
    private int mType;

    /**
     * Running count of chosen points during one event walk; it is pushed to the adapter on each
     * appended name and reset to 0 when the walk ends.
     */
    private int mPoint = 0;

    /**
     * Upper bound on selections, handed to the tree adapter when it is created.
     */
    private final int mMaxSelectSize;
    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views exactly once.
     */
    private Unbinder mUnbinder;

    /**
     * Only stores the arguments; views are not available until onCreate, so nothing here may touch
     * the layout.
     */
    public CustomSelectKnowledgeDialog(@NonNull Context context, ArrayList<BaseNode> mNodes, boolean mIsHaveSel,
                                       int mClassId, int mSubjectId, int mType, int mMaxSelectSize, CourseBean courseBean) {
        super(context);
        this.mListFirst = mNodes;
        this.mClassId = mClassId;
        this.mSubjectId = mSubjectId;
        this.mType = mType;
        this.mCourseBean = courseBean;
        this.mMaxSelectSize = mMaxSelectSize;
        this.isHaveSel = mIsHaveSel;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_select_knowledge;
    }

    @Override
    public void onCreate() {
        // Order matters: views are bound first, then the bus is registered, then initView fills
        // the views.
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
        // Registration is needed before initView, because initView can call refreshView, which
        // posts the event this popup handles itself.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView, so for type 2 it overrides the visibility initView chose for the
        // bottom area.
        if (mType == 2) {  //  此类型不显示切换年级
            mLvChgClass.setVisibility(GONE);
            mVSplit.setVisibility(GONE);
            mVvBottom.setVisibility(GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is ButterKnife's no-op result, so there is nothing to unbind; the field
        // is nulled so a second destroy does nothing.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Matches the register call in onCreate; without it the bus would keep delivering events
        // to a destroyed popup.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        // The grade row, the counter and the bottom area depend on three inputs: the "选择年级" state
        // (ll_at and tv_total hidden, bottom shown) is used only when the class name is empty, the
        // course is null and isHaveSel is false; every other combination shows them with "切换年级".
        mClassName = GradeClassHelper.getClassName(mClassId);
        mTvCurrentClass.setText(mClassName);
        if (TextUtils.isEmpty(mClassName)) {
            if (mCourseBean == null) {
                if (!isHaveSel) {
                    //如果没有已选条件
                    findViewById(R.id.ll_at).setVisibility(GONE);
                    findViewById(R.id.tv_total).setVisibility(GONE);
                    mVvBottom.setVisibility(VISIBLE);
                    mTvChgClass.setText("选择年级");
                } else {
                    findViewById(R.id.ll_at).setVisibility(VISIBLE);
                    findViewById(R.id.tv_total).setVisibility(VISIBLE);
                    mVvBottom.setVisibility(GONE);
                    mTvChgClass.setText("切换年级");
                }
            } else {
                findViewById(R.id.ll_at).setVisibility(VISIBLE);
                findViewById(R.id.tv_total).setVisibility(VISIBLE);
                mVvBottom.setVisibility(GONE);
                mTvChgClass.setText("切换年级");
            }
        } else {
            findViewById(R.id.ll_at).setVisibility(VISIBLE);
            findViewById(R.id.tv_total).setVisibility(VISIBLE);
            mVvBottom.setVisibility(GONE);
            mTvChgClass.setText("切换年级");
        }
        // The result lists are created here and never reassigned, so later code that clears them
        // assumes onCreate has run.
        mBackSelectKnowledgeBeans = new ArrayList<>();
        mBackSelectKnowledgeBaseBeans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first argument is passed as true; mMaxSelectSize caps how many points the adapter
        // lets the user pick.
        mKnowledgePointNodeTreeAdapter = new KnowledgePointNodeTreeAdapter(true, mMaxSelectSize);
        mTvSelectedKnowledge = findViewById(R.id.tv_selected_knowledge);
        mTvCurrentBook = findViewById(R.id.tv_current_book);
        mTvChgBook = findViewById(R.id.tv_chg_book);
        mTvClean = findViewById(R.id.tv_clean);
        mRecyclerView.setAdapter(mKnowledgePointNodeTreeAdapter);
        // The tree is filled and the book label set only when mCourseBean is non-null; otherwise
        // the list stays empty until refreshData is called.
        if (mCourseBean != null) {
            mTvCurrentBook.setText(mCourseBean.getVolume() + "(" + mCourseBean.getName() + ")");
            //设置默认数据
            refreshView(mListFirst);
        } else if (mCourseBean != null) {
            mTvCurrentBook.setText(mCourseBean.getVolume() + "(" + mCourseBean.getName() + ")");
            refreshView(mListFirst);
        }
    }

    /**
     * Gives the nodes to the adapter and then posts the tree on the bus; the handler in this same
     * popup receives it and derives the selection from the nodes' select flags.
     */
    private void refreshView(ArrayList<BaseNode> baseNodes) {
        mKnowledgePointNodeTreeAdapter.setList(baseNodes);
        mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();
        //发送EventBus事件，通知刷新选中的知识点
        EventKnowledgePointBean eventKnowledgePointBean;
        eventKnowledgePointBean = new EventKnowledgePointBean();
        eventKnowledgePointBean.setBaseNodes(baseNodes);
        Bundle bundle = new Bundle();
        // The handler reads this bundle back under the same "message" key, so the two keys must
        // match.
        bundle.putSerializable("message", eventKnowledgePointBean);
        EventBus.getDefault().post(new EventAyncObject("KNOWLEDGEPOINT_MESSAGE", bundle));
    }

    /**
     * Appends one name to the label, joined with "、": with label "A" and content "B" the text
     * becomes "A、B"; with an empty label it becomes just "B".
     */
    private void setSelectedKnowledge(String content) {
        String selected = mTvSelectedKnowledge.getText().toString();
        mTvSelectedKnowledge.setText(!TextUtils.isEmpty(selected) ? (selected + "、") + content : content);
        // The clear button is shown only while some selected text is displayed.
        if (TextUtils.isEmpty(mTvSelectedKnowledge.getText().toString())) {
            mTvClean.setVisibility(GONE);
        } else {
            mTvClean.setVisibility(VISIBLE);
        }
        // Passes the running count so the adapter knows how many points are taken; for example,
        // during a walk that finds two leaves, it receives 1 and then 2.
        mKnowledgePointNodeTreeAdapter.setmSelectedSize(mPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject object) {
        switch (object.what) {
            case "KNOWLEDGEPOINT_MESSAGE": {
                // The label field is set only by initView, so this null check skips clearing the
                // label and the base list before the views exist; the request list is cleared
                // regardless.
                if (mTvSelectedKnowledge != null) {
                    mTvSelectedKnowledge.setText("");
                    mTvClean.setVisibility(GONE);
                    mBackSelectKnowledgeBaseBeans.clear();
                }

                mBackSelectKnowledgeBeans.clear();
                mKnowledgePointNodeTreeAdapter.getData();
                Bundle bundle = object.getmBundle();
                EventKnowledgePointBean serializable = (EventKnowledgePointBean) bundle.getSerializable("message");

                for (int i = 0; i < serializable.getBaseNodes().size(); i++) {
                    // Only top-level KnowledgePointBean entries start a walk; other node types in
                    // the posted list are skipped.
                    if (serializable.getBaseNodes().get(i) instanceof KnowledgePointBean) {
                        KnowledgePointBean knowledgePointBean = (KnowledgePointBean) serializable.getBaseNodes().get(i);
                        //1、可以没有第二层，第一层就是知识点
                        if (knowledgePointBean.getChildNode() != null && knowledgePointBean.getChildNode().size() > 0) {
                            //有第二层
                            for (int j = 0; j < knowledgePointBean.getChildNode().size(); j++) {
                                KnowledgePointChildrenBean knowledgePointChildrenBean = (KnowledgePointChildrenBean) knowledgePointBean.getChildNode().get(j);
                                // A selected second-level node means the whole node is chosen: if
                                // it is a leaf it is one point, otherwise every third-level child
                                // under it is taken.
                                if (knowledgePointChildrenBean.isSelect()) { //第二层是被选中的
                                    //查找有没有第三层
                                    if (knowledgePointChildrenBean.getChildNode() == null || knowledgePointChildrenBean.getChildNode().size() == 0) {
                                        //没有第三层，第二层的就是知识点
                                        //添加父节点
                                        RequestKnowledgeBaseBean tempRKB = new RequestKnowledgeBaseBean(knowledgePointChildrenBean.getId(), knowledgePointChildrenBean
                                                .getCourseId(), knowledgePointChildrenBean.getName());
                                        mBackSelectKnowledgeBaseBeans.add(tempRKB);
                                        //添加子节点
                                        RequestKnowledgeBean temp = new RequestKnowledgeBean(knowledgePointChildrenBean.getCourseId(), knowledgePointChildrenBean.getId());
                                        mBackSelectKnowledgeBeans.add(temp);
                                        mPoint++;
                                        setSelectedKnowledge(knowledgePointChildrenBean.getName());
                                    } else {
                                        // The count is raised by the number of children before the
                                        // loop, so each setSelectedKnowledge call in this loop
                                        // passes the full total; a node with 3 children gives the
                                        // adapter 3 three times.
                                        mPoint += (knowledgePointChildrenBean.getChildNode().size());
                                        //有第三层
                                        for (int k = 0; k < knowledgePointChildrenBean.getChildNode().size(); k++) {
                                            //   是否是第三层
                                            if (knowledgePointChildrenBean.getChildNode().get(k) instanceof KnowledgePointChildren2Bean) {
                                                KnowledgePointChildren2Bean knowledgePointChildren2Bean = (KnowledgePointChildren2Bean) knowledgePointChildrenBean.getChildNode().get(k);
                                                //知识点全选
                                                //第二层
                                                RequestKnowledgeBaseBean tempKnowledgeBaseBean = new RequestKnowledgeBaseBean(
                                                        knowledgePointChildren2Bean.getId(), knowledgePointChildrenBean.getCourseId(),
                                                        knowledgePointChildrenBean.getName(), knowledgePointChildren2Bean.getId(), knowledgePointChildren2Bean.getName());
                                                mBackSelectKnowledgeBaseBeans.add(tempKnowledgeBaseBean);

                                                //知识点
                                                RequestKnowledgeBean temp = new RequestKnowledgeBean(knowledgePointChildrenBean.getCourseId(), knowledgePointChildrenBean.getId());
                                                mBackSelectKnowledgeBeans.add(temp);
                                                setSelectedKnowledge(knowledgePointChildren2Bean.getName());
                                            }
                                        }
                                    }
                                } else {
                                    //   二级 是否选中
                                    if (knowledgePointChildrenBean.getChildNode() != null && knowledgePointChildrenBean.getChildNode().size() > 0) {
                                        //  不是全选
                                        for (int k = 0; k < knowledgePointChildrenBean.getChildNode().size(); k++) {
                                            //    三级是否选中
                                            KnowledgePointChildren2Bean knowledgePointChildren2Bean = (KnowledgePointChildren2Bean) knowledgePointChildrenBean.getChildNode().get(k);
                                            if (knowledgePointChildren2Bean.isSelect()) {
                                                //第二层
                                                RequestKnowledgeBaseBean tempKnowledgeBaseBean = new RequestKnowledgeBaseBean(
                                                        knowledgePointChildren2Bean.getId(), knowledgePointChildrenBean.getCourseId(),
                                                        knowledgePointChildrenBean.getName(), knowledgePointChildren2Bean.getId(), knowledgePointChildren2Bean.getName());
                                                mBackSelectKnowledgeBaseBeans.add(tempKnowledgeBaseBean);

                                                //知识点
                                                RequestKnowledgeBean temp = new RequestKnowledgeBean(knowledgePointChildrenBean.getCourseId(), knowledgePointChildrenBean.getId());
                                                mBackSelectKnowledgeBeans.add(temp);

                                                mPoint++;
                                                setSelectedKnowledge(knowledgePointChildren2Bean.getName());
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            //没有第二层，第一层就是知识点
                            //  第一层是否选中
                            if (knowledgePointBean.isSelect()) {
                                //添加父节点
                                RequestKnowledgeBaseBean tempRKB = new RequestKnowledgeBaseBean(knowledgePointBean.getId(), knowledgePointBean
                                        .getCourseId(), knowledgePointBean.getName());
                                mBackSelectKnowledgeBaseBeans.add(tempRKB);
                                //添加子节点
                                RequestKnowledgeBean temp = new RequestKnowledgeBean(knowledgePointBean.getCourseId(), knowledgePointBean.getId());
                                mBackSelectKnowledgeBeans.add(temp);
                                mPoint++;
                                setSelectedKnowledge(knowledgePointBean.getName());
                            }
                        }
                    }
                }
                // Reset so the next event starts counting from zero; the adapter keeps the last
                // value it was given.
                mPoint = 0;

                break;
            }
        }
    }

    /**
     * Grade id sent to getQuesClassList when the class-change button is tapped; it stays 0 unless
     * the caller sets it first.
     */
    public int getmGetClassIdReq() {
        return mGetClassIdReq;
    }

    public void setmGetClassIdReq(int mGetClassIdReq) {
        this.mGetClassIdReq = mGetClassIdReq;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.tv_clean, R.id.tv_chg_book, R.id.tv_chg_class})
    public void OnClickViewListener(View v) {
        if (mlistener == null) return;
        if (ClickUtils.isFastClick(v)) return;
        if (ClickChecker.with(v).isIntercepted()) return;
        switch (v.getId()) {
            case R.id.tv_cancel:
                // With something selected, the user must confirm in a CustomTipDialog first;
                // without a selection the popup closes at once.
                if (mBackSelectKnowledgeBeans != null && mBackSelectKnowledgeBeans.size() > 0) {
                    //  已有选择时先确认再退出
                    CustomTipDialog customTipDialog = new CustomTipDialog(getContext());
                    customTipDialog.setContent("您已选择知识点，确认要退出吗？");
                    customTipDialog.show();
                    customTipDialog.setOnClickListener(new CustomTipDialog.OnClickListener() {
                        @Override
                        public void onClickTrue() {
                            // Passes the negation of mIsChangeBook, so the callback gets true
                            // unless the current tree was loaded by refreshData with isChgBook
                            // set.
                            mlistener.onCancel(!mIsChangeBook);
                            dismiss();
                        }
                    });
                } else {
                    mlistener.onCancel(!mIsChangeBook);
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                // Passes the dialog's own list objects, not copies, along with the current label
                // text; anything that later clears these lists here also empties what the listener
                // holds.
                mlistener.onOk(mCourseBean, mBackSelectKnowledgeBeans, mBackSelectKnowledgeBaseBeans, mTvSelectedKnowledge.getText().toString());
                dismiss();
                break;
            case R.id.tv_clean:
                // Clears the select flags on every node in the adapter's data. A top node also
                // clears its direct second-level children through getSubNodes, and second- or
                // third-level nodes present in the data are cleared directly.
                for (int i = 0; i < mKnowledgePointNodeTreeAdapter.getData().size(); i++) {
                    if (mKnowledgePointNodeTreeAdapter.getData().get(i) instanceof KnowledgePointBean) {
                        KnowledgePointBean knowledgePointBean = (KnowledgePointBean) mKnowledgePointNodeTreeAdapter.getData().get(i);
                        knowledgePointBean.setSelect(false);
                        for (KnowledgePointChildrenBean item : knowledgePointBean.getSubNodes()) {
                            item.setSelect(false);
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
                        mTvClean.setVisibility(GONE);
                    } else {
                        mTvClean.setVisibility(VISIBLE);
                    }
                }
                // The lists are emptied in place and kept, so the references given earlier to onOk
                // see the clear too.
                if (mBackSelectKnowledgeBeans != null && mBackSelectKnowledgeBeans.size() > 0) {
                    mBackSelectKnowledgeBeans.clear();
                }
                if (mBackSelectKnowledgeBaseBeans != null && mBackSelectKnowledgeBaseBeans.size() > 0) {
                    mBackSelectKnowledgeBaseBeans.clear();
                }
                mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();
                // The adapter's selected count is reset for every type except 0.
                if (mType != 0) {  //  重置已选数量
                    mKnowledgePointNodeTreeAdapter.setmSelectedSize(0);
                }
                break;
            case R.id.tv_chg_book:
                //不能短时间内重复点击
                mTvChgBook.setClickable(false);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvChgBook != null) {
                            mTvChgBook.setClickable(true);
                        }
                    }
                }, 1500L);
                // The listener is expected to load a new book; it can then feed the new tree back
                // through setmReqCourseBean and refreshData.
                mlistener.onChangeBook();
                break;
            case R.id.tv_chg_class:

                // The loading indicator is shown only when the host is
                // CorrectWrongQuestionsActivity; it is hidden again in the result callback.
                if (getContext() instanceof CorrectWrongQuestionsActivity) {
                    ((CorrectWrongQuestionsActivity) getContext()).showLoading(true);
                }
                AiApi aiApi = new AiApi(getContext());
                // Asks the server for the grade list for mGetClassIdReq and opens the grade picker
                // only after the list arrives.
                aiApi.getQuesClassList(mGetClassIdReq, new OnGetQuesClassListener() {
                    @Override
                    public void onGetQuesClassList(List<QuesClassBean> listData) {
                        if (getContext() instanceof CorrectWrongQuestionsActivity) {
                            ((CorrectWrongQuestionsActivity) getContext()).disLoading();
                        }
                        CustomSwitchGradePopup customSwitchGradePopup = new CustomSwitchGradePopup(getContext(), mClassName, listData, false);
                        customSwitchGradePopup.setItemClickListener(new CustomSwitchGradePopup.onItemsClickListener() {
                            @Override
                            public void onClickClose() {

                            }

                            @Override
                            public void onClickGrade(int position, int secondPosition, int semesterPosition, String selectClassName) {
                                // The chosen name replaces the label and uses the same visibility
                                // rule as initView: empty means the "选择年级" state, anything else
                                // means "切换年级".
                                mClassName = selectClassName;
                                mTvCurrentClass.setText(mClassName);
                                if (TextUtils.isEmpty(mClassName)) {
                                    findViewById(R.id.ll_at).setVisibility(GONE);
                                    findViewById(R.id.tv_total).setVisibility(GONE);
                                    mVvBottom.setVisibility(VISIBLE);
                                    mTvChgClass.setText("选择年级");
                                } else {
                                    findViewById(R.id.ll_at).setVisibility(VISIBLE);
                                    findViewById(R.id.tv_total).setVisibility(VISIBLE);
                                    mVvBottom.setVisibility(GONE);
                                    mTvChgClass.setText("切换年级");
                                }
                                // Only the picker positions are reported; the listener is expected
                                // to load data for the new grade.
                                mlistener.onChaClass(position, secondPosition, semesterPosition);
                            }
                        });
                        // The picker can only be closed through its own items, because dragging,
                        // the back key and outside touches are all disabled.
                        new PopupBuilder.Builder(getContext()).enableDrag(false).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(customSwitchGradePopup).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    public CourseBean getmCourseBean() {
        return mCourseBean;
    }

    public void setmCourseBean(CourseBean mCourseBean) {
        this.mCourseBean = mCourseBean;
    }

    /**
     * Requires onCreate to have run and a non-null course. It updates the book label and clears
     * the shown selection text and the clear button, but leaves both result lists as they are.
     */
    public void setmReqCourseBean(CourseBean mCourseBean) {
        this.mCourseBean = mCourseBean;
        mTvCurrentBook.setText(mCourseBean.getVolume() + "(" + mCourseBean.getName() + ")");
        mTvSelectedKnowledge.setText("");
        mTvClean.setVisibility(GONE);
    }

    /**
     * 刷新传入数据
     *
     * @param list      知识点的第一层数据
     * @param isChgBook 是否是切换教材数据
     */
    public void refreshData(ArrayList<BaseNode> list, boolean isChgBook) {
        this.mListFirst = list;
        this.mIsChangeBook = isChgBook;
        //清空选中之前的数据
        mBackSelectKnowledgeBeans.clear();
        mBackSelectKnowledgeBaseBeans.clear();
        //设置默认数据
        mKnowledgePointNodeTreeAdapter.setmSelectedSize(0);
        mKnowledgePointNodeTreeAdapter.setNewInstance(list);
        mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();
        // The label text is cleared only when a course is set; with a null course the old text and
        // clear button remain.
        if (mCourseBean != null) {
            mTvCurrentBook.setText(mCourseBean.getVolume() + "(" + mCourseBean.getName() + ")");
            mTvSelectedKnowledge.setText("");
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        this.mlistener = listener;
    }

    /**
     * Callbacks from the popup. onCancel and onOk come before it closes, onChaClass reports the
     * picker positions of a new grade, and onChangeBook asks for another book.
     */
    public interface OnActionListener {
        void onCancel(boolean isChangeBook);

        void onChaClass(int position, int secondPosition, int semesterPosition);

        void onChangeBook();

        void onOk(CourseBean courseBean, ArrayList<RequestKnowledgeBean> mNeedSelectKnowledgeBeans, ArrayList<RequestKnowledgeBaseBean> mNeedSelectKnowledgeBaseBeans, String content);
    }
}
