/*
 * Shows a two-tab guide screen, QQ邮箱 and WPS文档, each page a ZipGuideFragment, with a sliding tab
 * strip over a ViewPager. launch passes a type in the select_index extra. initView binds the views
 * and styles the status bar. initData uses those bound views, so it must run after initView; it
 * builds the pages and picks the starting tab from the extra.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.fragment.hp.ZipGuideFragment;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ZipGuideActivity extends BaseActivity {

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, ZipGuideActivity.class);
        // Only the value 3 selects the second tab; any other value opens the first.
        intent.putExtra("select_index", type);
        context.startActivity(intent);
    }

    @BindView(R.id.view_title_bar)
    View mRootView;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private Unbinder mUnbinder;
    private ViewPagerAdapter mPagerAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_zip_guide;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is absent, which opens the first tab.
        int selectIndex = getIntent().getIntExtra("select_index", 0);
        List<String> mTabTitleList = new ArrayList<>();
        mTabTitleList.add("QQ邮箱");
        mTabTitleList.add("WPS文档");
        ArrayList<LazyLoadFragment> fragmentList = new ArrayList<>();
        // The second page is built with 3, the same select_index value that selects its tab below,
        // so launch(context, 3) lands on the WPS文档 page.
        fragmentList.add(ZipGuideFragment.newInstance(1));
        fragmentList.add(ZipGuideFragment.newInstance(3));
        // With a limit equal to the page count, here 2, the ViewPager keeps both fragments alive
        // instead of recreating pages on swipes.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, mTabTitleList);
        mViewPager.setAdapter(mPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Maps the extra to a tab position: 3 gives position 1, and anything else gives 0.
        mSlidingTabLayout.setCurrentTab(selectIndex == 3 ? 1 : 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initView; the activity's view fields are null afterward.
        mUnbinder.unbind();
    }
}
