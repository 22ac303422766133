/*
 * Hosts six grade tabs in a ViewPager bound to a TabLayout, each an AlgorithmFragment for tags 1
 * to 6. It also opens Flutter pages from an animated view and from the header's right button.
 * initView must run before initData and initListener, since they use the views it looks up.
 * initView also turns the gradeId extra into the starting tab. The mAnimeStart flag is set when
 * the animation starts and cleared when a click stops it. onResume sets it again 500 ms later, and
 * clicks made while it is false get only a toast, which throttles repeated opens.
 */
package com.talralio.apartmentsabc.activity.oral;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.count.MouthCountAnimeView;
import com.talralio.apartmentsabc.activity.oral.adapter.AlgorithmPagerAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.google.android.material.tabs.TabLayout;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * 口算练习主界面
 */
public class OralActivity extends MyActivity {
    private HomeHeaderView mHeaderView;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<String> mTitle;
    private List<Fragment> mFragment;

    /**  动画.  */
    private MouthCountAnimeView mAnimeView;
    private boolean mAnimeStart;

    /**
     * Zero-based tab index derived in initView and applied in initData.
     */
    int gradeId = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_oral;
    }

    @Override
    public void initData() {
        mTitle = new ArrayList<>();
        mTitle.add("一年级");
        mTitle.add("二年级");
        mTitle.add("三年级");
        mTitle.add("四年级");
        mTitle.add("五年级");
        mTitle.add("六年级");

        //加入fragment
        mFragment = new ArrayList<>();
        for (int i = 0; i < mTitle.size(); i++) {
            // Tab index i gets tag i + 1, so index 0 ("一年级") loads tag 1.
            mFragment.add(AlgorithmFragment.newInstance(i + 1));
        }
        //设置缓存页面数
        mViewPager.setOffscreenPageLimit(mTitle.size());
        // With the offscreen limit equal to the tab count, all six fragments stay alive, so each
        // loads its list once and keeps it while other tabs are shown.
        mViewPager.setAdapter(new AlgorithmPagerAdapter(getSupportFragmentManager(), mFragment, mTitle));
        // The starting tab is selected without the scroll animation, before the TabLayout is
        // linked, so the tab strip picks up that page.
        mViewPager.setCurrentItem(gradeId, false);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //记录行为
        AnalyticsTracker.getInstance().onEvent(this, "liankousuan", "学习-" + "练口算" + UserManager.getInstance().getUserLabel());
    }

    @Override
    public void initListener() {
        mAnimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a click, this stays false until onResume's delayed restart. A second tap
                // in that gap is refused here.
                if (!mAnimeStart) {
                    showToast("您使用相机的频率太快了!");
                    return;
                }

                if (mAnimeStart) {
                    mAnimeView.stopAnimation();
                    mAnimeStart = false;
                }
                // Request parameters include the printer device type and are handed to the Flutter
                // "takeTopic" route.
                HashMap<String, Object> map = AppHelper.buildRequestParams(OralActivity.this, PrinterHelper.getInstance().getDeviceType(OralActivity.this));
                FlutterBoost.instance().open("takeTopic", map);
            }
        });

        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int whichView) {
                // Same throttle as the animated view, shared through the same flag, so a tap on
                // either control blocks both until the restart.
                if (!mAnimeStart) {
                    showToast("您操作太快了，请慢一点!");
                    return;
                }
                if (mAnimeStart) {
                    mAnimeView.stopAnimation();
                    mAnimeStart = false;
                }
                HashMap<String, Object> map = AppHelper.buildRequestParams(OralActivity.this, PrinterHelper.getInstance().getDeviceType(OralActivity.this));
                FlutterBoost.instance().open("errorBook", map);
            }
        });
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // The extra is one-based. For example, 3 becomes tab index 2 ("三年级"). A missing extra
            // gives -1, which is clamped to 0.
            gradeId = getIntent().getIntExtra("gradeId", 0) - 1;
            if (gradeId <= 0)
                gradeId = 0;
        }

        mHeaderView = findViewById(R.id.mHomeHeaderView);
        mHeaderView.setRightText(getString(R.string.soeroded));

        mHeaderView.setRightTextSize(14);
        mHeaderView.setRightTextColor(R.color.white);
        mHeaderView.setRightVisibility(View.GONE);
        //
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
        //
        mAnimeView = findViewById(R.id.mMouthCountAnimeView);
        mAnimeView.setVisibility(View.GONE);
        mAnimeView.startAnimation();
        // Starting with the flag true lets the first click go through.
        mAnimeStart = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //延时重新开始动画
        if (!mAnimeStart) {
            // The half-second delay after returning from a Flutter page is the window in which
            // clicks are refused.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAnimeView.startAnimation();
                    mAnimeStart = true;
                }
            }, 500);
        }

    }

}
