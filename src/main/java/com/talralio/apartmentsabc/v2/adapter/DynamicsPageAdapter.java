/*
 * Pages a fixed list of fragments in list order. The optional String array gives the tab titles.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view reaches the resumed state.
 */
package com.talralio.apartmentsabc.v2.adapter;

import com.talralio.apartmentsabc.activity.MyFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.List;

public class DynamicsPageAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public DynamicsPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for a position.
        return mFragments == null ? 0 : mFragments.size();
    }

    private String[] mTitles;

    public DynamicsPageAdapter(FragmentManager fm, List<MyFragment> fragments, String[] titles) {
        this(fm, fragments);
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the titles array, or a missing array, give a null title.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
