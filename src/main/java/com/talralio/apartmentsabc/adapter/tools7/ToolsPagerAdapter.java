/*
 * Feeds a ViewPager2 from a list of MyFragment instances kept alongside a list of titles.
 * addFragment appends to both at the same index, so position n maps to the nth fragment and title;
 * fragments should be added before the pager reads getItemCount.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talralio.apartmentsabc.activity.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class ToolsPagerAdapter extends FragmentStateAdapter {
    private final List<MyFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ToolsPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void addFragment(MyFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance stored for this position rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public MyFragment getCurrentFragment(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    public String getCurrentTitle(int position) {
        return titles != null ? titles.get(position) : "";
    }
}
