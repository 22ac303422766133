/*
 * A learning-centre screen with one tab per school level. It builds three fragments for grade ids
 * 2, 3 and 4 and shows them in a ViewPager linked to a TabLayout. The opening tab comes from the
 * grade in the saved user info. A locally cached grade overrides it, and that cache is rewritten
 * whenever a signed-in user changes tab. An "EVENT_REFRESH_INDEX" bus event recomputes the tab and
 * refreshes the fragment on it. initData uses the views that ButterKnife binds in initView.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.study6.StuduyLearnPagerAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.study6.StuduyLearnFragment;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.integral.GradeDetailBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.sp.SPKey;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/**
 *    desc   : 学习中心
 */
public class LearningActivity extends MyActivity {

    @BindView(R.id.mTitleView)
    HomeHeaderView mTitleView;
    @BindView(R.id.mTabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager viewPager;

    private List<Fragment> fragments;

    /**
     * This is an index into fragments, from 0 to 2. Tab index i stands for grade id i + 2.
     */
    private int curPos = 0;

    public static void launch(Context from) {
        Intent intent = new Intent(from, LearningActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_learning_center;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        List<GradeDetailBean> grades = new ArrayList<>();
        GradeDetailBean gradeDetailBean1 = new GradeDetailBean("小学",1,2,"小学");
        GradeDetailBean gradeDetailBean2 = new GradeDetailBean("初中",1,3,"初中");
        GradeDetailBean gradeDetailBean3 = new GradeDetailBean("高中",1,4,"高中");
        grades.add(gradeDetailBean1);
        grades.add(gradeDetailBean2);
        grades.add(gradeDetailBean3);
        // Each fragment gets the id of the grade at the same index, so the list order fixes the
        // tab order.
        for (int n = 0 ; n < grades.size(); n++){
            fragments.add(StuduyLearnFragment.newInstance(grades.get(n).getId()));
        }
        StuduyLearnPagerAdapter adapter = new StuduyLearnPagerAdapter(
                getSupportFragmentManager(), fragments, grades);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three fragments alive instead of recreating
        // them on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        // 获取当前年级
        doRefreshCurPos();

        tabLayout.setupWithViewPager(viewPager);
        // The listener is added after doRefreshCurPos has already set the page, so the initial
        // selection is not written to the cache.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                curPos = position;
                // The grade is cached only when a user id is present. For example, choosing tab 1
                // stores 3.
                if(!TextUtils.isEmpty(getUsrId())){
                    PreferenceStore.putInt(LearningActivity.this, "cache_gradeid", curPos+2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Picks the opening tab from the stored user info and then the cache. For example, user grade
     * 4 gives tab 2, and a cached 3 then changes it to tab 1. The cache default of -100000 fails
     * the >= 0 test, so the user's grade is kept. A cached value of 0 or more other than 2, 3 or 4
     * gives tab 0. Without user info, the cache is ignored and the tab stays 0.
     */
    public void doRefreshCurPos(){
        curPos = 0;
        String user_info = PreferenceStore.getStringWithDefault(this,SPKey.USER_INFO.getKey(),"");
        if(!TextUtils.isEmpty(user_info)){
            UserInfo userInfo = JsonUtils.fromJson(user_info,UserInfo.class);
            if(userInfo != null){
                if(userInfo.getGrade_id() == 2){
                    curPos = 0;
                }else if(userInfo.getGrade_id() == 3){
                    curPos = 1;
                }else if(userInfo.getGrade_id() == 4){
                    curPos = 2;
                }
                // 优先取本地缓存的年级
                int localGrade = PreferenceStore.getInt(this,"cache_gradeid",-100000);
                // The cache is read only when user info has parsed, so a signed-out state always
                // opens the first tab.
                if(localGrade>=0){
                    if(localGrade == 2){
                        curPos = 0;
                    }else if(localGrade == 3){
                        curPos = 1;
                    }else if(localGrade == 4){
                        curPos = 2;
                    }else{
                        curPos = 0;
                    }
                }
            }
        }
        // This runs on every call, so a refresh with no user info moves back to the first tab.
        viewPager.setCurrentItem(curPos);
    }

    @Override
    public void initListener() {
        // This is paired with the unRegister in onDestroy, so onEvent stops receiving events once
        // the screen is gone.
        IEventBus.register(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusData) {
        // curPos always ends up between 0 and 2, so the lookup into the three-element list stays
        // in range.
        if ("EVENT_REFRESH_INDEX".equals(eventBusData.getId())) {
            doRefreshCurPos();
            StuduyLearnFragment studuyLearnFragment = (StuduyLearnFragment)fragments.get(curPos);
            studuyLearnFragment.refreshDate();
        }
    }
}
