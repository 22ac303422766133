/*
 * Hosts a two-tab pager: a subject catalogue and a knowledge-point catalogue, each built from the
 * source type and rank passed in the arguments. initView binds the views, registers on the event
 * bus and builds the pager. onResume requests the super-subject list, and OnSuperSubjectSuccess
 * hands that list to the first tab. The bindings and the bus registration made in initView are
 * released in onDestroy.
 */
package com.talralio.apartmentsabc.activity.question.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.dialog.CustomGradeListPopupView;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.fragment.SuperWrongBookKnowledgeNewFragment;
import com.talralio.apartmentsabc.ai.fragment.SuperWrongBookSubjectFragment;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.SuperSubjectBean;
import com.talralio.common.bean.integral.RecordGradeBean;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.ai.OnSuperSubjectListener;
import com.talralio.widget.listener.OnTabSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;

public class SuperQuestionFragment extends LazyLoadFragment implements OnSuperSubjectListener, OnGetGradeListener {

    @BindView(R.id.tl_1)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_2)
    ViewPager mViewPager;
    @BindView(R.id.tv_select_grade_r2)
    TextView mTvSelectGrade;
    @BindView(R.id.lv_content)
    LinearLayout mLvContent;

    private Unbinder unbinder;

    /**
     * Read from QUESTION_RANK, which is 0 when the one-argument newInstance was used, and passed
     * to both tabs.
     */
    private int mRank;

    private AiApi mAiApi;
    private String mStudentId;
    private String mGradeName;
    private int mGradeId;
    private int mClassId;
    private CustomGradeListPopupView mCustomGradeListPopupView;
    private List<String> mTitles;
    private int mFromType = 0;

    boolean isTouch;


    private ArrayList<LazyLoadFragment> mFragments;

    public static SuperQuestionFragment newInstance(int type){
        SuperQuestionFragment fragment = new SuperQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("question_cam_type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Adds QUESTION_RANK next to the source type. The other factory leaves it out, so initView
     * falls back to 0.
     */
    public static SuperQuestionFragment newInstance(int type, int rank){
        SuperQuestionFragment fragment = new SuperQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("question_cam_type", type);
        bundle.putInt("QUESTION_RANK", rank);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fm_super_question;  //超级错题本 fragment
    }

    ViewPagerAdapter mPagerAdapter;

    @Override
    public void initView(View rootView) {
        // Must run first, because every view field used below is filled by this binding.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Falls back to "0" when no aiStudentId is stored.
        mStudentId = PreferenceStore.getStringWithDefault(getContext(),"aiStudentId", "0");

        mAiApi = new AiApi(getContext());
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add("学科目录");
        mFromType = getArguments().getInt("question_cam_type", 0);
        mRank = getArguments().getInt("QUESTION_RANK", 0);
        // Tab order matters: index 0 must be the subject fragment, because OnSuperSubjectSuccess
        // casts mFragments.get(0) to that type. Titles are added in step with the fragments so
        // each tab gets its own label.
        SuperWrongBookSubjectFragment subjectFragment = SuperWrongBookSubjectFragment.newInstance(mFromType, mRank);
        mFragments.add(subjectFragment);
        mTitles.add("知识点目录");
        SuperWrongBookKnowledgeNewFragment knowledgeNewFragment = SuperWrongBookKnowledgeNewFragment.newInstance(mFromType, mRank);
        mFragments.add(knowledgeNewFragment);
        // The limit equals the title count (2), so both pages stay alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCurrentTab(0);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if(mSlidingTabLayout.getTitleView(position) != null) {
                    // The selected tab's title is drawn in fake bold at text size 15. The null
                    // check covers a position that has no title view.
                    mSlidingTabLayout.getTitleView(position).getPaint().setFakeBoldText(true);
                    mSlidingTabLayout.getTitleView(position).setTextSize(15);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Selects the first tab again now that the listener is attached, and scrolls the tab strip
        // back to its start.
        mSlidingTabLayout.setCurrentTab(0);
        mSlidingTabLayout.smoothScrollTo(0, 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen reloads the subjects. The answer comes
        // back through OnSuperSubjectSuccess.
        super.onResume();
        // 获取超级错题本学科
        mAiApi.getSuperSubject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields. The null check covers a fragment destroyed before
        // initView set unbinder.
        if (unbinder != null){
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetGradeCallback(RecordGradeBean gradeBean) {

    }

    @Override
    public void OnSuperSubjectSuccess(List<SuperSubjectBean> superSubjectBeans) {
        // The answer can arrive after the host activity has started finishing or the fragment has
        // detached. In that case it returns before touching the context or the tab fragments.
        if(getContext() == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        Bundle bundle0 = new Bundle();
        // The subject tab receives the whole list inside a Bundle under msg_what_1.
        bundle0.putSerializable("msg_what_1", (Serializable) superSubjectBeans);
        ((SuperWrongBookSubjectFragment)mFragments.get(0)).setData(bundle0);

        if (AppHelper.getMachineType(getContext()) != 5){
            mFragments.size();
        }
    }



    /**
     * 处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject message) {

        switch (message.what) {
            case "SUPER_WORNG_REFRESH_DATA":
                break;
            default:
                break;
        }
    }


}
