/*
 * Hands a fixed list of fragments to a ViewPager2: createFragment returns the list's fragment at
 * the requested position, and getItemCount reports the list size, or zero when no list was given.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import java.util.List;

public class Home7PagerAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> mFragments;

    public Home7PagerAdapter(FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
