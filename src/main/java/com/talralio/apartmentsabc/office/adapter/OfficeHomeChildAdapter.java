/*
 * Feeds a nested view pager its fragment pages and tab titles from two lists. update replaces both
 * lists and then rebuilds every page.
 */
package com.talralio.apartmentsabc.office.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments with their tab titles; update replaces both. */
public class OfficeHomeChildAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> mFragments;
    private List<String> mTitles;

    public OfficeHomeChildAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // Only the current page reaches the resumed state; the pages off screen stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null fragment list is replaced by an empty one, so getCount and getItem never see
        // null.
        mFragments = fragments != null ? fragments : new ArrayList<Fragment>();
        mTitles = titles;
    }

    public void update(List<? extends Fragment> fragments, List<String> titles) {
        mFragments = fragments != null ? fragments : new ArrayList<Fragment>();
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports POSITION_NONE, so after update the pager discards the old fragments
        // instead of keeping stale pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null when there is no title list or the position lies past its end.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
