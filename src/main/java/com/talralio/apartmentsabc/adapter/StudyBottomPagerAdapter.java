/*
 * Serves a fixed list of fragments to a ViewPager by position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page is resumed.
 */
package com.talralio.apartmentsabc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.List;

public class StudyBottomPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public StudyBottomPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is only called when the list is non-null.
        return mFragments == null ? 0 : mFragments.size();
    }
}
