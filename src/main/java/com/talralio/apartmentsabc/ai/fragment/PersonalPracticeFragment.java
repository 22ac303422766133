/*
 * Shows practice records as a ViewPager with one tab per volume category. initView binds the
 * views, creates the AiApi client and reads the student id from preferences, defaulting to "0". On
 * first visibility the categories are requested, and the success callback builds one
 * VolumeRecordDetailsFragment per category, wires the pager to the sliding tab strip and selects
 * the first tab. The loading indicator is dismissed whether or not the list arrived.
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

public class PersonalPracticeFragment extends LazyLoadFragment implements OnGetVolumeCategoryListener {
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private Unbinder unbinder;
    /**
     * Created in initView and only appended to in the success callback.
     */
    private List<LazyLoadFragment> mFragments;
    ViewPagerAdapter mPagerAdapter;
    private String mStudentId;
    private AiApi aiApi;

    public static PersonalPracticeFragment newInstance() {
        return new PersonalPracticeFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_practice;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View mRootView) {
        unbinder = ButterKnife.bind(this, mRootView);
        mFragments = new ArrayList<>();
        aiApi = new AiApi(getContext());
        mStudentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId", "0");
    }

    @Override
    public void onFragmentFirstVisible() {
        // Loading is shown before the request, and OnGetVolumeCategorySuccess dismisses it on
        // every path.
        showLoading(false);
        aiApi.getVolumeCategory(mStudentId, this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void OnGetVolumeCategorySuccess(List<RecordsFilterBean> entities) {
        // A null list leaves the pager without an adapter and shows no tabs, but loading is still
        // dismissed below.
        if (entities != null) {
            int size = entities.size();
            List<String> mTitles = new ArrayList<>();
            // One ArrayList copy of all categories is shared by every page, alongside that page's
            // index and category id.
            ArrayList<RecordsFilterBean> records = DataUtil.toArrayList(entities);
            for (int i = 0; i < size; i++) {
                RecordsFilterBean recordsFilterBean = entities.get(i);
                mFragments.add(VolumeRecordDetailsFragment.newInstance(i, recordsFilterBean.getId(), records, 1));
                mTitles.add(recordsFilterBean.getCategory());
            }
            // Caps the number of pages kept alive beside the current one at 5: 3 categories give a
            // limit of 3, and 8 give 5.
            mViewPager.setOffscreenPageLimit(size >= 5 ? 5 : size);
            mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mPagerAdapter);
            // The pager must have its adapter before it is linked to the tab strip, which builds
            // its titles from it.
            mSlidingTabLayout.setViewPager(mViewPager);
            mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Only the newly selected title is styled here, made bold at size 15; no other
                    // tab is changed in this listener.
                    if(mSlidingTabLayout.getTitleView(position) != null){
                        mSlidingTabLayout.getTitleView(position).getPaint().setFakeBoldText(true); // 加粗
                        mSlidingTabLayout.getTitleView(position).setTextSize(15);
                    }

                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // Opens on the first tab.
            mSlidingTabLayout.setCurrentTab(0);
        }

        disLoading();
    }
}
