/*
 * Shows the user's four activity lists as swipeable pages under a custom tab header and keeps the
 * two in step. initData builds one DynamicsFragment per list type, in the same order as the four
 * tab titles, hands both to the pager adapter and highlights tab 0. Swiping fires onPageSelected,
 * which redraws the header. Tapping a tab calls back onDynamicsTabClick, which moves the pager, so
 * both paths end on the same highlighted index.
 */
package com.talralio.apartmentsabc.v2.activity.friend;

import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.v2.adapter.DynamicsPageAdapter;
import com.talralio.apartmentsabc.v2.fragment.DynamicsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态v2版本
 */
public class DynamicsActivity extends MyActivity implements DynamicsTabView.OnDynamicsTabClickListener {
    /**
     * Pages in display order; page i here matches title i in initData and tab index i in the
     * header.
     */
    private List<MyFragment> fragments = new ArrayList<>();
    private ViewPager mViewPager;
    private DynamicsTabView dynamicsTabView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_dynamics;
    }

    @Override
    public void initView() {
        dynamicsTabView = findViewById(R.id.DynamicsTabView);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initListener() {
        dynamicsTabView.setOnDynamicsTabClickListener(this);
        findViewById(R.id.menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    @Override
    public void initData() {
        Resources resources = getResources();
        String[] titleStr = new String[]{resources.getString(R.string.dynamic_type_my_collect),
                resources.getString(R.string.dynamic_type_my_applaud), resources.getString(R.string.dynamic_type_my_dynamic),
                resources.getString(R.string.dynamic_type_my_follow)};

        // The order of these type keys must match titleStr, since the adapter pairs fragments and
        // titles by position.
        fragments.add(DynamicsFragment.newInstance("favorite"));
        fragments.add(DynamicsFragment.newInstance("likes"));
        fragments.add(DynamicsFragment.newInstance("print"));
        fragments.add(DynamicsFragment.newInstance("attention"));

        mViewPager.setAdapter(new DynamicsPageAdapter(getSupportFragmentManager(), fragments, titleStr));
        // A limit equal to the page count (4) keeps every fragment alive once created, so
        // switching tabs does not rebuild a list.
        mViewPager.setOffscreenPageLimit(titleStr.length);
        dynamicsTabView.setDynamicsTabBg(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                dynamicsTabView.setDynamicsTabBg(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onDynamicsTabClick(int position) {
        // Moving the pager also triggers onPageSelected, which applies the header highlight again
        // for the same index.
        mViewPager.setCurrentItem(position);
    }
}
