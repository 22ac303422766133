/*
 * Shows the points ranking as two pages, an overall list and a regional list, in a ViewPager
 * driven by a SlidingTabLayout. initView binds the views through ButterKnife and registers for
 * events; initData builds the pages and selects the first; onDestroy unbinds and unregisters. Two
 * text labels above the pager act as the visible switches: tapping one selects its page and swaps
 * colour, weight and size between the labels. A "refreshTab" event renames the regional label.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.integral.fragment.AreaIntegralRankFragment;
import com.talralio.apartmentsabc.integral.fragment.TotalIntegralRankFragment;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.widget.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;

/**
 *  积分排行榜
 */
public class IntegralRankingActivity extends BaseActivity {
    /**
     * Starts the screen without extras; nothing in this class reads the intent.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, IntegralRankingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.home_header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tab_title)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.mTvRankOne)
    TextView mTvRankOne;
    @BindView(R.id.mTvProvince)
    TextView mTvProvince;

    private List<String> titlesList;
    private ViewPagerAdapter mPagerAdapter;
    private ArrayList<LazyLoadFragment> fragmentsList;

    private Unbinder unbinder;

    @Override
    public int setLayoutId() {
        return R.layout.activity_integral_ranking;
    }

    @Override
    public void initView() {

        // The guard keeps a repeated initView from binding twice. ButterKnife.bind uses the
        // matching _ViewBinding class with the window's decor view, so the layout must already be
        // set.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarDarkFont(true).fitsSystemWindows(true).init();

        // Paired with the unRegister in onDestroy; onEvent below is delivered on the main thread.
        IEventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusEntity entity) {
        // For this id getData must be a String, or the cast throws. Null or empty data leaves the
        // label unchanged; data "X" turns it into "X榜单".
        if (entity.getId().equals("refreshTab")) {
            String data = (String) entity.getData();
            if (!TextUtils.isEmpty(data)) {
                mTvProvince.setText(data+"榜单");
            }
        }
    }

    @Override
    public void initData() {
        //初始化数据源
        fragmentsList = new ArrayList<>();
        titlesList = new ArrayList<>();
        titlesList.add("总榜");
        titlesList.add("北京榜单");
        fragmentsList.add(TotalIntegralRankFragment.newInstance());
        fragmentsList.add(AreaIntegralRankFragment.newInstance());

        mViewPager.setOffscreenPageLimit(1);//缓存内存2个fragment

        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order.
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentsList, titlesList);
        mViewPager.setAdapter(mPagerAdapter);

        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Remembers the chosen tab; initData reads it when it sets the current tab.
                mTabSelectPosition = position;

                // getTitleView can return null, in which case the bold 15sp styling is skipped.
                if (mSlidingTabLayout.getTitleView(position) != null) {
                    //获取TextPaint
                    TextPaint tp = mSlidingTabLayout.getTitleView(position).getPaint();
                    //设置为粗体
                    tp.setFakeBoldText(true);
                    mSlidingTabLayout.getTitleView(position).setTextSize(15);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // On the first run mTabSelectPosition is still 0, so this selects the overall page.
        // onSelectTabOne then applies the matching label styles.
        mSlidingTabLayout.setCurrentTab(mTabSelectPosition);

        mSlidingTabLayout.smoothScrollTo(0, 0);

        onSelectTabOne();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran. unbind throws when called a second time, and
        // this is its only call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        IEventBus.unRegister(this);
    }

    @OnClick({R.id.mTvProvince,R.id.mTvRankOne})
    public void onViewClick(View view) {
        // isFastClick is checked per view id, on top of the debouncing that the binding's listener
        // already applies.
        if (ClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.mTvProvince:
                // Mirrors onSelectTabOne for page 1: the province label gets the accent colour,
                // bold and 15sp, and the other label drops to grey, normal and 14sp.
                mSlidingTabLayout.setCurrentTab(1);
                mTvRankOne.setTextColor(getResources().getColor(R.color.text_color9999ab));
                mTvRankOne.setTypeface(Typeface.DEFAULT);

                mTvProvince.setTextColor(getResources().getColor(R.color.color_18c7b0));
                mTvProvince.setTypeface(Typeface.DEFAULT_BOLD);

                mTvRankOne.setTextSize(14);
                mTvProvince.setTextSize(15);

                break;
            case R.id.mTvRankOne:
                onSelectTabOne();
                break;
        }
    }


    /**
     * Selects page 0 and gives the overall label the accent colour, bold and 15sp, with the
     * province label grey, normal and 14sp. It is used both at start-up and on tap.
     */
    private void onSelectTabOne() {
        mSlidingTabLayout.setCurrentTab(0);
        mTvRankOne.setTextColor(getResources().getColor(R.color.color_18c7b0));
        mTvRankOne.setTypeface(Typeface.DEFAULT_BOLD);

        mTvProvince.setTextColor(getResources().getColor(R.color.text_color9999ab));
        mTvProvince.setTypeface(Typeface.DEFAULT);

        mTvRankOne.setTextSize(15);
        mTvProvince.setTextSize(14);
    }

    /**
     * Package-private and starting at 0. The tab listener writes it, and initData reads it once.
     */
    int mTabSelectPosition = 0;

}
