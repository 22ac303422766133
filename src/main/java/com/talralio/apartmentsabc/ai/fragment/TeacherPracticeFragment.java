/*
 * Builds a tabbed pager of volume record pages, one page per category returned for the stored
 * student. initView binds the views, creates the API client and reads the student id, defaulting
 * to "0". The first time the fragment becomes visible, it shows loading and requests the
 * categories. The success callback creates one VolumeRecordDetailsFragment per entry, titles each
 * tab with its category, links the tab layout to the pager and selects the first tab.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.RecordsFilterBean;
import com.talralio.common.listener.ai.OnGetVolumeCategoryListener;
import com.talralio.widget.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataUtil;
import unnamed.PreferenceStore;

public class TeacherPracticeFragment extends LazyLoadFragment implements OnGetVolumeCategoryListener {

    private Unbinder unbinder;

    /**
     * 页面布局
     */
    @Override
    public int setLayoutId() {
        return R.layout.fragment_teacher_practice;
    }

    public static TeacherPracticeFragment newInstance() {
        return new TeacherPracticeFragment();
    }

    /**
     * 选卡
     */
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    ViewPagerAdapter mPagerAdapter;
    /**
     * Child pages in tab order, appended to on each successful category response.
     */
    private List<LazyLoadFragment> mFragments;

    private String mStudentId;

    private AiApi aiApi;

    /**
     * 初始化
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mFragments = new ArrayList<>();

        aiApi = new AiApi(getContext());
        // "0" is sent as the student id when no value has been stored.
        mStudentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId", "0");

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onFragmentFirstVisible() {
        showLoading(false);
        aiApi.getVolumeCategory(mStudentId, this);
    }

    @Override
    public void OnGetVolumeCategorySuccess(List<RecordsFilterBean> list) {
        if (list != null) {
            int count = list.size();
            List<String> mStudentNames = new ArrayList<>();
            // Each page receives the full list as an ArrayList, together with its own index and
            // record id.
            ArrayList<RecordsFilterBean> temp = DataUtil.toArrayList(list);
            for (int i = 0; i < count; i++) {
                RecordsFilterBean record = list.get(i);
                mFragments.add(VolumeRecordDetailsFragment.newInstance(i, record.getId(), temp, 2));
                mStudentNames.add(record.getCategory());
            }

            // Keeps up to five neighbouring pages alive; for example, 3 categories give a limit of
            // 3 and 8 categories give 5.
            mViewPager.setOffscreenPageLimit(count >= 5 ? 5 : count);
            mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragments, mStudentNames);
            mViewPager.setAdapter(mPagerAdapter);
            mSlidingTabLayout.setViewPager(mViewPager);

            // Selecting a tab makes its title bold at size 15; this listener does not reset the
            // previously selected title.
            mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (mSlidingTabLayout.getTitleView(position) != null) {
                        mSlidingTabLayout.getTitleView(position).getPaint().setFakeBoldText(true);
                        mSlidingTabLayout.getTitleView(position).setTextSize(15);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            mSlidingTabLayout.setCurrentTab(0);
        }

        // Runs even when the list is null, so the loading indicator is dismissed either way.
        disLoading();
    }
}
