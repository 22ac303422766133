/*
 * Shows a two-tab pager holding a follow list and a fans list, and opens on the tab index given in
 * the "fragment_tab" extra, or 0 if that extra is absent. initView looks up the pager and the tab
 * strip, initData builds the fragments and the adapter, and the back button finishes the activity.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.v2.adapter.MyMaterialPageAdapter;
import com.talralio.apartmentsabc.v2.fragment.MyFansFragment;
import com.talralio.apartmentsabc.v2.fragment.MyFollowFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends MyActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private List<MyFragment> fragments = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    public void initData() {
        // The value indexes the fragments list below, so 0 opens the follow tab and 1 the fans
        // tab.
        int current_item = getIntent().getIntExtra("fragment_tab", 0);
        // Titles are matched to fragments by position, so this order must follow the two add calls
        // below.
        String[] mTitles = {"关注", "粉丝"};
        fragments.add(MyFollowFragment.newInstance());
        fragments.add(MyFansFragment.newInstance());
        // Relies on initView having already assigned mViewPager and tabLayout.
        mViewPager.setAdapter(new MyMaterialPageAdapter(getSupportFragmentManager(), fragments, mTitles));
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(current_item);
    }

    @Override
    public void initListener() {
        findViewById(R.id.im_person_back).setOnClickListener(this);
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_comn);
        tabLayout = (TabLayout) findViewById(R.id.tl_comn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_person_back:
                finish();
                break;
        }
    }
}
