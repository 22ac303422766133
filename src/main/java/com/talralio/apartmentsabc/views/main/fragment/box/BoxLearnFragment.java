/*
 * Shows a learning screen with a banner header and three grade tabs, each backed by a
 * BoxLearnChildFragment inside a ViewPager. initView binds the views, builds the fixed grade list
 * and its child pages, then picks the starting tab from the stored user grade or a cached tab
 * choice; page changes write that cache back. Pull-to-refresh, first visibility and an
 * EVENT_REFRESH_INDEX bus event all reload the current child page. Refresh also requests banners,
 * and the banner callback ends the refresh animation.
 */
package com.talralio.apartmentsabc.views.main.fragment.box;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.BoxLearnActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.BoxApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.GradeDetailBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.sp.SPKey;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class BoxLearnFragment extends LazyLoadFragment implements OnGetBannnersListener, IYinJiYunApi, OnRefreshListener {


    @BindView(R.id.home_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_all)
    LinearLayout llAll;

    @BindView(R.id.tabs)
    TabLayout tabLayout;


    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.common_toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_home_actionbar)
    View mRootActionbar;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.indexBanner)
    HomeConner mBanner;

    private BoxLearnPagerAdapter mBoxLearnPagerAdapter;

    private ServerApi mApi;

    private BoxApi mBoxApi;

    /**
     * Child pages in tab order; index i matches mGradeDetailBean entry i, so curPos indexes both
     * lists.
     */
    private List<BoxLearnChildFragment> fragments;

    private Unbinder unbinder;

    private List<GradeDetailBean> mGradeDetailBean;

    /**
     * Selected tab index, 0 to 2; onRefresh and onEvent use it to choose which child page to
     * reload.
     */
    private int curPos = 0;

    public static BoxLearnFragment newInstance() {
        return new BoxLearnFragment();
    }

    /**
     * Maps a grade id to a tab index as id minus 2 (2→0, 3→1, 4→2). It reads the stored user JSON
     * first; when isResh is true, a cached tab choice then overrides that. Any other user grade id
     * leaves tab 0, and with no stored user the cache is never read and tab 0 is shown.
     */
    public void doRefreshCurPos(boolean isResh) {
        curPos = 0;
        String userInfo = PreferenceStore.getStringWithDefault(mActivity, SPKey.USER_INFO.getKey(), "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo userInfoBean = JsonUtils.fromJson(userInfo, UserInfo.class);
            if (userInfoBean != null) {
                if (userInfoBean.getGrade_id() == 2) {
                    curPos = 0;
                } else if (userInfoBean.getGrade_id() == 3) {
                    curPos = 1;
                } else if (userInfoBean.getGrade_id() == 4) {
                    curPos = 2;
                }
                // -100000 is the unset default and fails the >= 0 test, so the user grade stands;
                // a cached value outside 2 to 4 falls back to tab 0.
                int cacheGradeId = PreferenceStore.getInt(mActivity, "cache_gradeid", -100000);
                if (isResh && cacheGradeId >= 0) {
                    if (cacheGradeId == 2) {
                        curPos = 0;
                    } else if (cacheGradeId == 3) {
                        curPos = 1;
                    } else if (cacheGradeId == 4) {
                        curPos = 2;
                    } else {
                        curPos = 0;
                    }
                }
            }
        }
        // If this changes the page, onPageSelected runs and rewrites the cache.
        viewPager.setCurrentItem(curPos);
    }

    @Override
    public void initData() {
        mApi = new ServerApi(mActivity);
        mBoxApi = new BoxApi(mActivity);
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPos = position;
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Stores position + 2 so the saved value is a grade id, e.g. tab 1 saves 3,
                    // which doRefreshCurPos maps back to tab 1; nothing is saved while getUsrId()
                    // is empty.
                    PreferenceStore.putInt(mActivity, "cache_gradeid", curPos + 2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0),
                // so a downward drag inside the collapsed header does not start a refresh.
                if (Math.abs(verticalOffset) - 0 == 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
                Logger2.log("getTotalScrollRange" + appBarLayout.getTotalScrollRange());
                // At full collapse the toolbar turns white; at any other offset it stays
                // transparent over the header.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    ImmersionBar.with(mActivity).statusBarDarkFont(false).init();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    ImmersionBar.with(mActivity).statusBarDarkFont(false).init();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                Logger2.log("State" + verticalOffset);
            }
        });

    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(mRootActionbar).init();

        int[] screenSize = ScreenUtils.getScreenSize(mActivity, true);
        // Keeps the header at width × 372 / 750, e.g. a 1080 px wide screen gives (int)(1080 /
        // 750f * 372) = 535 px.
        int i = (int) (screenSize[0] / 750f * 372);
        Logger2.debug("height = " + i);
        mRootActionbar.getLayoutParams().height = i;

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxLearnActivity.launch(mActivity, 0, 0, 0, "学习中心");
            }
        });

        // Registered here and unregistered in onDestroy so that onEvent receives refresh events.
        IEventBus.register(this);

        fragments = new ArrayList<>();
        mGradeDetailBean = new ArrayList<>();


        // Three fixed grades; each getId() is handed to a child page, and the tab order here is
        // what the index mapping in doRefreshCurPos assumes.
        GradeDetailBean gradeDetailBean = new GradeDetailBean("小学", 1, 2, "小学");
        GradeDetailBean gradeDetailBean1 = new GradeDetailBean("初中", 1, 3, "初中");
        GradeDetailBean gradeDetailBean2 = new GradeDetailBean("高中", 1, 4, "高中");

        mGradeDetailBean.add(gradeDetailBean);
        mGradeDetailBean.add(gradeDetailBean1);
        mGradeDetailBean.add(gradeDetailBean2);

        for (int k = 0; k < mGradeDetailBean.size(); k++) {
            fragments.add(BoxLearnChildFragment.newInstance(mGradeDetailBean.get(k).getId()));
        }

        mBoxLearnPagerAdapter = new BoxLearnPagerAdapter(getChildFragmentManager(), fragments, mGradeDetailBean);

        viewPager.setAdapter(mBoxLearnPagerAdapter);
        // Keeps all three child pages alive so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Runs before setupWithViewPager, which then selects the tab matching the pager's current
        // item.
        doRefreshCurPos(true);

        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_box_learn;
    }

    @Override
    public void oOnGetBanners(List<BannerInfo> list) {
        // Ends the refresh animation even for a null or empty list; the banner only changes when
        // images arrive, so old images otherwise stay.
        mRefreshLayout.finishRefresh();

        if (list != null && list.size() > 0) {
            mBanner.setBannerImages(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        // unbinder is null if initView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if ("EVENT_REFRESH_INDEX".equals(event.getId())) {
            // Passing false skips the cached tab and jumps to the user's own grade before that
            // page reloads.
            doRefreshCurPos(false);
            fragments.get(curPos).refreshDate();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh fires onRefresh through the listener set in initListener, so the first load
        // waits until the page is visible.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Banners come back through oOnGetBanners, while the current child page reloads alongside.
        mApi.getBannersByMachine(2, this);
        fragments.get(curPos).refreshDate();
    }

}
