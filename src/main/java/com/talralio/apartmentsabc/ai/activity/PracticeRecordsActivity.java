/*
 * Hosts two record lists in a ViewPager with a sliding tab strip. initData builds the two
 * fragments and their tab titles in matching order, hands them to ViewPagerAdapter, and links the
 * tab layout to the pager. Those views are filled by ButterKnife in initView, so initData relies
 * on initView having run first. Selecting a tab makes that tab's title bold at size 15, and the
 * screen opens on the first tab.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.fragment.PracticeOrganRecordsFragment;
import com.talralio.apartmentsabc.ai.fragment.PracticePersonRecordsFragment;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.widget.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PracticeRecordsActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(2131362811)
    HomeHeaderView mHeaderView;
    @BindView(2131366080)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(2131368690)
    ViewPager mViewPager;
    private ViewPagerAdapter mPagerAdapter;

    private Unbinder unbinder;

    public static void newInstance(Context context) {
        Intent i = new Intent(context, PracticeRecordsActivity.class);
        context.startActivity(i);
    }

    @Override
    public int setLayoutId() {
        return 2131558753;
    }

    @Override
    public void initData() {
        // Titles and fragments are matched by index, so the personal records fragment must stay
        // first and the organisation one second.
        ArrayList<LazyLoadFragment> fragments = new ArrayList<>();
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add("个人练习记录");
        tabTitle.add("机构练习记录");

        int size = tabTitle.size();

        fragments.add(PracticePersonRecordsFragment.newInstance());
        fragments.add(PracticeOrganRecordsFragment.newInstance());

        // With size 2 and two pages, the limit covers every page, so both fragments stay alive
        // when the user switches tabs rather than being rebuilt.
        mViewPager.setOffscreenPageLimit(size);
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitle);
        mViewPager.setAdapter(mPagerAdapter);

        mSlidingTabLayout.setViewPager(mViewPager);

        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // getTitleView can return null, so the styling is applied only when a title view
                // exists for the position.
                if (mSlidingTabLayout.getTitleView(position) != null) {
                    mSlidingTabLayout.getTitleView(position).getPaint().setFakeBoldText(true);
                    mSlidingTabLayout.getTitleView(position).setTextSize(15);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Opens on the first tab and scrolls the tab strip back to its start.
        mSlidingTabLayout.setCurrentTab(0);
        mSlidingTabLayout.smoothScrollTo(0, 0);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because unbinder is set only once initView runs.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
