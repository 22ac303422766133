/*
 * Hosts two tabbed pages, a material list and an AR photo list, in a ViewPager linked to a
 * TabLayout, and closes when the back button is tapped. initView finds the pager and tab views.
 * initData fills the adapter and selects the tab named by the "fragment_tab" extra. initListener
 * wires up the back button.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.v2.adapter.MyMaterialPageAdapter;
import com.talralio.apartmentsabc.v2.fragment.MyARFragment;
import com.talralio.apartmentsabc.v2.fragment.MyMaterialFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialActivity extends MyActivity implements View.OnClickListener {


    private ViewPager mViewPager;
    private TabLayout tabLayout;

    /**
     * Filled in initData. Its order lines up with the titles array passed beside it.
     */
    private List<MyFragment> fragments = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_material;
    }

    @Override
    public void initData() {
        // A missing extra selects tab 0. Only 0 and 1 match the two pages added below.
        int index = getIntent().getIntExtra("fragment_tab", 0);

        String[] titles = new String[]{"我的素材", "AR照片"};

        fragments.add(MyMaterialFragment.newInstance());
        fragments.add(MyARFragment.newInstance());
        mViewPager.setAdapter(new MyMaterialPageAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager builds the tabs from the adapter already set, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(index);

    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void initView() {

        mViewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tablayout);
    }

    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener, so any other id does nothing.
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }

    }
}
