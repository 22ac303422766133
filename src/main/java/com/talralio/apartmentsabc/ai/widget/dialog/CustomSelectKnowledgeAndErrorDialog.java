/*
 * Hosts a two-page dialog for completing wrong-question info. Page 0 is the knowledge-point and
 * error-option picker, and page 1 is the subject and textbook-version picker. The header buttons
 * and title change meaning with the current page. EventBus messages move between pages:
 * "CHANGE_BOOK" opens the textbook page and "CHANGE_BOOK_COMPLETE" returns to page 0. A textbook
 * chosen on page 1 updates the subject id and course held here and is pushed into page 0. Confirm
 * reads the final selections from page 0 and hands them to the listener before closing.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.PoppupFragmentAdapter;
import com.talralio.apartmentsabc.ai.fragment.SelectKnowledgeAndErrorFragment;
import com.talralio.apartmentsabc.ai.fragment.SelectSubjectAndBookVersionFragment;
import com.talralio.apartmentsabc.ai.widget.BaseDialogFragment;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.bean.question.QuestionLabel;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataUtil;

public class CustomSelectKnowledgeAndErrorDialog extends BaseDialogFragment implements View.OnClickListener {
    TextView mTvCancel;// 取消
    TextView mTvTitle;// 标题
    TextView mTvSure;// 确定
    ViewPager mViewPager;// 中心内容
    PoppupFragmentAdapter mPagerAdapter;

    //选中知识点
    private ArrayList<KnowledgePointBean> mListFirst;
    //回传知识点对象
    private ArrayList<RequestKnowledgeBaseBean> mBackKnowledgeBaseBeans;
    //filter参数
    private int mClassId;
    private int mSubjectId;
    private CourseBean mReqCourseBean;
    private int mMaxSelectSize;
    private ArrayList<QuestionLabel.LabelChild> mGetOptionsBeans;
    private ArrayList<QuestionLabel.LabelChild> mSelectGetOptionsBeans;
    protected List<SubjectOutlineBean> mSubjectOutlineBeans;


    private SelectKnowledgeAndErrorFragment selectKnowledgeAndErrorFragment;
    private SelectSubjectAndBookVersionFragment selectSubjectAndBookVersionFragment;

    private int mType;

    private int mGradeId;
    private ArrayList<Fragment> fragmentsList;

    private OnActionListener mOnActionListener;

    /**
     * Only stores its arguments. The views and both fragments are built later in initView, which
     * is the only place most of these values are read.
     */
    public CustomSelectKnowledgeAndErrorDialog(@NonNull Context context, ArrayList<KnowledgePointBean> listFirst,
                                               ArrayList<RequestKnowledgeBaseBean> backKnowledgeBaseBeans, int mClassId,
                                               int mSubjectId, int mType, int mMaxSelectSize, CourseBean mCourseBean, ArrayList<QuestionLabel.LabelChild> getOptionsBeans, ArrayList<QuestionLabel.LabelChild> selectGetOptionsBeans, List<SubjectOutlineBean> subjectOutlineBeans, int gradeId) {
        this.mListFirst = listFirst;
        this.mClassId = mClassId;
        this.mSubjectId = mSubjectId;
        this.mReqCourseBean = mCourseBean;
        this.mMaxSelectSize = mMaxSelectSize;
        this.mGetOptionsBeans = getOptionsBeans;
        this.mSubjectOutlineBeans = subjectOutlineBeans;
        this.mType = mType;
        this.mGradeId = gradeId;
        this.mBackKnowledgeBaseBeans = backKnowledgeBaseBeans;
        this.mSelectGetOptionsBeans = selectGetOptionsBeans;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_dialog_select_konwledge_and_error;
    }

    @Override
    public int getLayoutHeight() {
        // 85% of XPopupUtils.getScreenHeight(getContext()), truncated to an int: 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public boolean onLoadingCancel() {
        return false;
    }

    @Override
    public void attachView() {

    }

    private int mPoint = 0;

    @Override
    public void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.id_viewpager);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);

        // Registration happens on every initView and is undone only in dismiss, so closing through
        // dismiss keeps the pair balanced.
        EventBus.getDefault().register(this);

        fragmentsList = new ArrayList<>();
        // Page 0 receives the caller's lists and the current subject and course.
        selectKnowledgeAndErrorFragment = SelectKnowledgeAndErrorFragment.newInstance(mListFirst, mBackKnowledgeBaseBeans, mClassId, mSubjectId, mType, mMaxSelectSize, mReqCourseBean, mGetOptionsBeans, mSelectGetOptionsBeans);
        fragmentsList.add(selectKnowledgeAndErrorFragment);
        selectSubjectAndBookVersionFragment = SelectSubjectAndBookVersionFragment.newInstance(
                DataUtil.copyOf(this.mSubjectOutlineBeans), mType, mGradeId, mSubjectId, mReqCourseBean
        );
        // When a textbook is confirmed on page 1, the dialog takes the new subject id and course.
        // It renames the course after the outline and passes it to page 0, so a later confirm
        // reports the new book. It then tells the listener.
        selectSubjectAndBookVersionFragment.setOnActionListener(new SelectSubjectAndBookVersionFragment.OnActionListener() {
            @Override
            public void onOk(int subjectId, CourseBean courseBean, SubjectOutlineBean subjectOutlineBean) {
                mSubjectId = subjectId;
                mReqCourseBean = courseBean;
                // This renames the CourseBean object handed in by page 1, not a separate copy.
                mReqCourseBean.setName(subjectOutlineBean.getName());
                selectKnowledgeAndErrorFragment.setmCourseBean(mReqCourseBean);
                mlistener.onChangeBook(mSubjectId, courseBean, subjectOutlineBean);
            }
        });
        fragmentsList.add(selectSubjectAndBookVersionFragment);
        // The order of fragmentsList fixes the page indexes. onPageSelected, onClick and both
        // refreshData overloads all rely on 0 being knowledge and 1 being textbook.
        mPagerAdapter = new PoppupFragmentAdapter(getChildFragmentManager(), fragmentsList);
        mViewPager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the textbook page, cancel acts as back, the title changes, and confirm is
                // hidden, so results can only be confirmed from page 0.
                if (position == 1) {
                    mTvCancel.setText("返回");
                    mTvTitle.setText("选择课本");
                    mTvSure.setVisibility(View.GONE);
                } else {
                    mTvCancel.setText("退出");
                    mTvTitle.setText("完善错题信息");
                    mTvSure.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);//跳转指定页面
    }

    /**
     * Used by onClick and the textbook callback. onClick is the only place that checks it for
     * null.
     */
    private OnActionListener mlistener;

    public void setOnActionListener(OnActionListener listener) {
        mlistener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener both buttons do nothing, including closing the dialog.
        if (mlistener == null) return;
        switch (v.getId()) {
            case R.id.tv_cancel:
                // On page 1, cancel only returns to page 0. onCancelChangeBook is reported with
                // the current course only when the textbook fragment says something changed. On
                // page 0, cancel reports onCancel and closes.
                if (mViewPager.getCurrentItem() == 1) {//返回到知识点选择界面
                    mViewPager.setCurrentItem(0);
                    if (selectSubjectAndBookVersionFragment != null && selectSubjectAndBookVersionFragment.isChg()) {
                        mlistener.onCancelChangeBook(mReqCourseBean);
                    }
                } else {
                    mlistener.onCancel();
                    dismiss();
                }
                break;
            case R.id.tv_sure:
                //确定，这时候知识点筛选结果
                mlistener.onOk(selectKnowledgeAndErrorFragment.getmCourseBean(), selectKnowledgeAndErrorFragment.getmBackSelectKnowledgeBeans(), selectKnowledgeAndErrorFragment.getmBackSelectKnowledgeBaseBeans(), selectKnowledgeAndErrorFragment.getStrKnowledge(), selectKnowledgeAndErrorFragment.getmSelectGetOptionsBeans());
                dismiss();
                break;
        }
    }

    /**
     * Sends knowledge-tree nodes to page 0 along with mSubjectId, which may already hold a subject
     * picked on page 1. Before initView fragmentsList is null, so the call is ignored.
     */
    public void refreshData(ArrayList<BaseNode> mData) {
        if (fragmentsList != null && fragmentsList.size() > 0 && fragmentsList.get(0) instanceof SelectKnowledgeAndErrorFragment) {
            ((SelectKnowledgeAndErrorFragment) fragmentsList.get(0)).refreshData(mSubjectId, mData);
        }
    }

    public void refreshData(ArrayList<SubjectOutlineBean> subjectOutlineBeans, int mGradeId, CourseBean mCourseBean) {
        // Sends subject outlines, grade and course to page 1. It needs at least two pages, so
        // calls before initView are ignored.
        if (fragmentsList != null && fragmentsList.size() > 1 && fragmentsList.get(1) instanceof SelectSubjectAndBookVersionFragment) {
            ((SelectSubjectAndBookVersionFragment) fragmentsList.get(1)).refreshData(subjectOutlineBeans, mGradeId, mCourseBean);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters after the dialog is dismissed, so page-switch events stop reaching this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject mEventAyncObject) {
        switch (mEventAyncObject.what) {
            case "CHANGE_BOOK"://切换课本
                // Page 1 is told the book name currently shown on page 0 before it opens.
                selectSubjectAndBookVersionFragment.setmSelectName(selectKnowledgeAndErrorFragment.getStringBook());
                mViewPager.setCurrentItem(1);
                break;
            case "CHANGE_BOOK_COMPLETE"://切换课本完成
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * onOk carries the confirmed selections and onCancel marks exit from page 0. onChangeBook
     * fires when a textbook is chosen, and onCancelChangeBook fires when leaving page 1 after a
     * change.
     */
    public interface OnActionListener {
        void onOk(CourseBean courseBean, ArrayList<RequestKnowledgeBean> mBackSelectKnowledgeBeans, ArrayList<RequestKnowledgeBaseBean> backSelectKnowledgeBeans, String strKnowledge, ArrayList<QuestionLabel.LabelChild> mSelectGetOptionsBeans);

        void onCancel();

        void onChangeBook(int subjectId, CourseBean courseBean, SubjectOutlineBean subjectOutlineBean);

        void onCancelChangeBook(CourseBean mCourseBean);
    }
}
