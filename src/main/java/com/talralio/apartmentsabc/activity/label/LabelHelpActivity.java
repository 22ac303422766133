/*
 * Shows label help pages in a ViewPager with a tab strip above it, and keeps the two in step in
 * both directions. A tab click moves the pager through onLabelHelpTabClick. A page swipe repaints
 * the tabs through setTabClick, which does not call the listener back. After an OK result for
 * request 10001 it either opens a machine-switch popup, when printing is allowed, or asks
 * PrinterHelper to check the device.
 */
package com.talralio.apartmentsabc.activity.label;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;

public class LabelHelpActivity extends MyActivity implements LabelHelpTabView.OnLabelHelpTabClickListener {

    private LabelHelpTabView tabView;
    private ViewPager mViewPager;

    /**
     * Static accessor that the anonymous page-change listener uses to reach the tab strip.
     */
    public static LabelHelpTabView getTabView(LabelHelpActivity activity) {
        return activity.tabView;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_help_label;
    }

    @Override
    public void initView() {
        tabView = findViewById(R.id.layout_tab);
        mViewPager = findViewById(R.id.mViewPager);
    }

    @Override
    public void initListener() {
        tabView.setOnLabelHelpTabClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // setTabClick only restyles the tabs and never fires the click listener, so a
                // swipe does not feed back into setCurrentItem.
                getTabView(LabelHelpActivity.this).setTabClick(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void initData() {
        List<MyFragment> mList = new ArrayList<>();

        // The int becomes the fragment's "fragment_tab" argument and picks which help document it
        // loads: 0 and 1 give two different pages.
        mList.add(LabelHelpFragment.newInstance(0));
        mList.add(LabelHelpFragment.newInstance(1));

        mViewPager.setAdapter(new MPagerAdapter(getSupportFragmentManager(), mList));
        // The limit equals the page count (2), so both fragments stay created and their web views
        // keep their loaded content when switching.
        mViewPager.setOffscreenPageLimit(mList.size());
    }

    @Override
    public void onLabelHelpTabClick(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10001 is handled here; everything else only reaches
        // super.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)){
                int machine;
                // Machine type 3 maps to 100 and any other type maps to 103; the value is passed
                // straight to the popup.
                if (AppHelper.getMachineType(this) == 3){
                    machine = 100;
                }else{
                    machine = 103;
                }
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, machine);
                new PopupBuilder.Builder(this).setCancelable(false).setContent(popup).show();
            }else {
                // The return value is ignored here, whereas the fragment's version goes on to
                // calibrate only when this returns true.
                PrinterHelper.getInstance().checkDeviceAvailable(this);
            }
        }
    }

    /**
     * Serves the prebuilt fragment list as given, so getItem returns the same instances rather
     * than creating new ones.
     */
    public class MPagerAdapter extends FragmentPagerAdapter {
        public List<MyFragment> mFragments;

        public MPagerAdapter(FragmentManager fm, List<MyFragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }

}
