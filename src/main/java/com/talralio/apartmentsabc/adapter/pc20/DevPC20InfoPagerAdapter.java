/*
 * Supplies a ViewPager2 with a caller-held list of fragments, one page per entry, and lets the
 * caller replace the whole list through update. Page ids come from each fragment instance's
 * identity hash, so after a replacement the pager keeps pages whose instances are still in the
 * list and drops the rest.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talralio.apartmentsabc.activity.MyFragment;

import java.util.List;

public class DevPC20InfoPagerAdapter extends FragmentStateAdapter {
    private List<MyFragment> fragments;
    private List<String> titles;

    public DevPC20InfoPagerAdapter(@NonNull FragmentActivity fragmentActivity,List<MyFragment> fragments,List<String> titles) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment instance, not the index, so moving a fragment to another
        // index keeps its page state.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the current list; the pager calls this to decide whether a fragment it
        // created earlier can be kept.
        for (MyFragment fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }

    public void update(List<MyFragment> fragments,List<String> titles){
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

}
