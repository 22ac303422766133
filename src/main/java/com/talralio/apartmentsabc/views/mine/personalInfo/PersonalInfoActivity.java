/*
 * Shows the current user's profile: a header with avatar, nickname, gender icon and four counters,
 * and three pages (published, collected, followed) in a ViewPager with clickable tab buttons and
 * pull-to-refresh. initView binds the views through ButterKnife, initData asks MaterialApi for the
 * user's details and builds the pages, and initListener wires the refresh, page-change and app-bar
 * listeners. The user data comes back through onGetUserInfo, which fills the header. The active
 * tab is held in the selected flags of three FrameLayouts, kept in step by both tab clicks and
 * swipes, and a refresh gesture is passed on to whichever page is current.
 */
package com.talralio.apartmentsabc.views.mine.personalInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.adapter.mine6.Mine6PagerAdapter;
import com.talralio.apartmentsabc.fragment.mine6.MineAttentionFragment;
import com.talralio.apartmentsabc.fragment.mine6.MineCollectFragment;
import com.talralio.apartmentsabc.fragment.mine6.MinePublishFragment;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.mine.PersonalWrongMechineActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import unnamed.ApiUrls;
import unnamed.ClickUtils;
import unnamed.Logger2;

public class PersonalInfoActivity extends MyActivity implements OnGetUserInfoListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Starts this screen with a plain Intent and no extra flags, so the context should be one that
     * can start an Activity directly, such as an Activity.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    private MaterialApi mMaterialApi;
    /**
     * Page order here is the tab index: 0 published, 1 collected, 2 followed; onRefresh and
     * onLoadMore look up the current page by that index.
     */
    private ArrayList<MyFragment> mFragments = new ArrayList<>();

    private Mine6PagerAdapter mViewPagerAdapter;
    private UserDetailInfo mUserDetailInfo;
    /**
     * Filled from the user's note_num when user info arrives.
     */
    private String targetUserPP;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mFlToolbar)
    FrameLayout mFlToolbar;

    @BindView(R.id.mImgPortrait)
    ImageView mImgPortrait;
    @BindView(R.id.mImgSex)
    ImageView mImgSex;
    @BindView(R.id.mTvFollowNum)
    TextView mTvFollowNum;
    @BindView(R.id.mTvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.mTvCollectNum)
    TextView mTvCollectNum;

    @BindView(R.id.mTvPrintNum)
    TextView mTvPrintNum;

    @BindView(R.id.mTvUserNickName)
    TextView mTvUserNickName;



    @BindView(R.id.mFlPublish)
    FrameLayout mFlPublish;

    @BindView(R.id.mFlCollect)
    FrameLayout mFlCollect;
    @BindView(R.id.mFlAttention)
    FrameLayout mFlAttention;
    @BindView(R.id.mTvPublish)
    TextView mTvPublish;
    @BindView(R.id.mTvCollect)
    TextView mTvCollect;
    @BindView(R.id.mTvAttention)
    TextView mTvAttention;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Resets all three tabs to unselected with the default typeface and one shared colour; every
     * caller then highlights exactly one tab, so two tabs never show as selected.
     */
    private void initTabView() {
        mFlPublish.setSelected(false);
        mFlCollect.setSelected(false);
        mFlAttention.setSelected(false);
        mTvPublish.setTypeface(Typeface.DEFAULT);
        mTvPublish.setTextColor(getResources().getColor(2131099946));
        mTvCollect.setTypeface(Typeface.DEFAULT);
        mTvCollect.setTextColor(getResources().getColor(2131099946));
        mTvAttention.setTypeface(Typeface.DEFAULT);
        mTvAttention.setTextColor(getResources().getColor(2131099946));
    }


    //============
    //  生命周期区域
    //===========
    @Override
    public int setLayoutId() {

        return R.layout.activity_personal_info_layout;
    }



    @Override
    public void initView() {
        // Binding must come first: every @BindView field is null until it runs, and the calls
        // below use mFlToolbar and the tab views.
        mUnbinder = ButterKnife.bind(this);
        // Gives the status bar colorHomeMain with dark icons and uses mFlToolbar as the title bar
        // placed beneath it.
        ImmersionBar.with(this)
                .titleBar(mFlToolbar)
                .statusBarColor(R.color.colorHomeMain)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        // Highlights the first tab to match the ViewPager, which starts on page 0.
        initTabView();
        mFlPublish.setSelected(true);
        mTvPublish.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPublish.setTextColor(getResources().getColor(R.color.color206EF5));

    }

    @Override
    public void initData() {

        mMaterialApi = new MaterialApi(this);
        // The result arrives in onGetUserInfo, which also ends the loading indicator.
        mMaterialApi.getUserInfo(getUsrId(),this);
        // Starts the refresh animation; its callback is onRefresh, which asks the current page to
        // reload.
        mRefreshLayout.autoRefresh();

        // The order of these three adds fixes the tab index used by the click handler and
        // onPageSelected.
        mFragments.add(MinePublishFragment.newInstance(getUsrId()));//我发布的
        mFragments.add(MineCollectFragment.newInstance());//我收藏的
        mFragments.add(MineAttentionFragment.newInstance(-1000));//我关注的


        mViewPagerAdapter = new Mine6PagerAdapter(getSupportFragmentManager(), mFragments);

        // With three pages, an offscreen limit of 3 covers both neighbours of any page, so no page
        // is destroyed when switching tabs.
        mViewPager.setAdapter(mViewPagerAdapter);
        //设置预加载的页面数量
        mViewPager.setOffscreenPageLimit(mFragments.size());
        //刷新页面
        mViewPager.setCurrentItem(mViewPager.getCurrentItem(), false);

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is disabled and no load-more listener is registered here, so the refresh
        // gesture is the only one this activity receives.
        mRefreshLayout.setEnableLoadMore(false);

        // Keeps the tab styling and selected flags in step with the page, including after a swipe.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initTabView();
                // Position 0 maps to published and 1 to collected; every other position, in
                // practice 2, maps to followed.
                FrameLayout fl = position == 0 ? mFlPublish : position == 1 ? mFlCollect : mFlAttention;
                TextView tv = position == 0 ? mTvPublish : position == 1 ? mTvCollect : mTvAttention;
                fl.setSelected(true);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextColor(getResources().getColor(R.color.color206EF5));
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                Logger2.log("getTotalScrollRange" + appBarLayout.getTotalScrollRange());

                // The offset i is 0 when the bar is fully expanded and -getTotalScrollRange() when
                // fully collapsed; for a range of 300, i = -300 gives a white toolbar while i =
                // -299 keeps colorHomeMain.
                if (Math.abs(i) == appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                } else {
                    //展开状态
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorHomeMain));
                }
                Logger2.log("State" + i);
            }
        });
    }

    //===================
    //  事件监听区域
    //===================
    @OnClick({2131366799,R.id.backClick, R.id.mFlPublish, R.id.mFlCollect, R.id.mFlAttention})
    public void onViewClick(View v) {

        // Clicks that ClickUtils.isFastClick flags for this view are dropped before any tab or
        // navigation change.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.backClick:
                finish();
                break;
            case R.id.mFlPublish:
                // A tab that is already selected is left alone; otherwise it is restyled and the
                // pager jumps without animation, after which onPageSelected applies the same
                // styling again.
                if (!mFlPublish.isSelected()) {
                    initTabView();
                    mFlPublish.setSelected(true);
                    mTvPublish.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPublish.setTextColor(getResources().getColor(R.color.color206EF5));
                    mViewPager.setCurrentItem(0, false);
                }

                break;
            case R.id.mFlCollect:
                if (!mFlCollect.isSelected()) {
                    initTabView();
                    mFlCollect.setSelected(true);
                    mTvCollect.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvCollect.setTextColor(getResources().getColor(R.color.color206EF5));
                    mViewPager.setCurrentItem(1, false);
                }
                break;
            case R.id.mFlAttention:
                if (!mFlAttention.isSelected()) {
                    initTabView();
                    mFlAttention.setSelected(true);
                    mTvAttention.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvAttention.setTextColor(getResources().getColor(R.color.color206EF5));
                    mViewPager.setCurrentItem(2, false);
                }
                break;
            // Opens PersonalWrongMechineActivity through the base class's jump helper, passing
            // false.
            case 2131366799:
                jump(PersonalWrongMechineActivity.class,false);
                break;
        }

    }



    /**
     * A null result or a result without user data leaves the header as it was, and the finally
     * block ends the loading indicator on every path, including an exception.
     */
    @Override
    public void onGetUserInfo(UserDetailInfo userDetailInfo) {

        try {
            mUserDetailInfo = userDetailInfo;
            if (mUserDetailInfo != null) {

                if (mUserDetailInfo.getUser() != null) {
                    UserDetailInfo.UserData userData = mUserDetailInfo.getUser();
                    targetUserPP = userData.getNote_num();

                    try {
                        // The avatar load has its own try, so a failure there does not stop the
                        // nickname and counters from being set.
                        ImageUtil.loadUrlImageCircleWithPlaceholder(this, ApiUrls.getUploadUrl(userData.getUser_avatar()), mImgPortrait,2131691977);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mTvUserNickName.setText(userData.getUser_name());
                    // The gender icon is selected only when gender equals 2; any other value
                    // clears the selection.
                    mImgSex.setSelected(userData.getGender() == 2);
                    // String.valueOf turns each count into text, so a number is never passed to
                    // setText, where it could be read as a resource id.
                    mTvFollowNum.setText(String.valueOf(mUserDetailInfo.getAttentions()));
                    mTvFansNum.setText(String.valueOf(mUserDetailInfo.getConcerns()));
                    mTvCollectNum.setText(String.valueOf(mUserDetailInfo.getFavorites()));
                    mTvPrintNum.setText(String.valueOf(mUserDetailInfo.getPrints()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }


    /**
     * Forwards to the page at the current index, casting by its type; a page of none of the three
     * types is ignored.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        int index = mViewPager.getCurrentItem();
        MyFragment fragment = mFragments.get(index);
        if (fragment instanceof MinePublishFragment) {
            MinePublishFragment myFragment = (MinePublishFragment) fragment;
            myFragment.onLoadMore();
        } else if (fragment instanceof MineCollectFragment) {
            MineCollectFragment myFragment = (MineCollectFragment) fragment;
            myFragment.onLoadMore();
        } else if (fragment instanceof MineAttentionFragment) {
            MineAttentionFragment myFragment = (MineAttentionFragment) fragment;
            myFragment.onLoadMore();
        }
    }

    /**
     * Same dispatch as onLoadMore but calls refreshDate, so only the visible page reloads.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        int index = mViewPager.getCurrentItem();
        MyFragment fragment = mFragments.get(index);
        if (fragment instanceof MinePublishFragment) {
            MinePublishFragment myFragment = (MinePublishFragment) fragment;
            myFragment.refreshDate();
        } else if (fragment instanceof MineCollectFragment) {
            MineCollectFragment myFragment = (MineCollectFragment) fragment;
            myFragment.refreshDate();
        } else if (fragment instanceof MineAttentionFragment) {
            MineAttentionFragment myFragment = (MineAttentionFragment) fragment;
            myFragment.refreshDate();
        }
    }

    /**
     * Ends both the refresh and load-more animations; any exception, such as a null layout after
     * unbind, is caught and printed.
     */
    public void setSmartRefreshLayoutFinish() {

        try {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the refresh and marks that no more data follows; exceptions are caught the same way.
     */
    public void setSmartRefreshFinishWithNoMoreData() {

        try {
            mRefreshLayout.finishRefreshWithNoMoreData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads, and does not change, the layout's refresh state; RefreshState.None is returned if the
     * lookup throws.
     */
    public RefreshState setSmartRefreshLayoutState() {
        try {
            return mRefreshLayout.getState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RefreshState.None;
    }



    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unbinding nulls every bound view field and removes the click listeners, so no view
        // method should run after this.
        mUnbinder.unbind();
    }
}
