/*
 * Pages a list of fragments with titles taken from a parallel list of tags. clear removes, in one
 * transaction committed at once, every fragment stored under the tag name FragmentPagerAdapter
 * gives each page. FragmentPagerAdapter reattaches a fragment found under that name instead of
 * calling getItem, so fragments passed to update can take over those names only after clear has
 * removed the old ones.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class UserDetailPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> tags;
    /**
     * Kept so clear can find and remove fragments outside the base class's own transactions.
     */
    private FragmentManager mFragmentManager;
    /**
     * Non-null only while clear runs.
     */
    private FragmentTransaction mCurTransaction;

    public UserDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tags) {
        super(fm);
        this.mFragmentManager = fm;
        this.fragments = fragments;
        this.tags = tags;
    }
    /**
     * For container id 100 and item id 2 this gives "android:switcher:100:2".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public void clear(@NonNull ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < fragments.size(); i++) {
            // The base getItemId returns the position, so the names match those given to pages 0
            // through size minus 1.
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null)
                mCurTransaction.remove(fragment);
        }
        // Runs the removals immediately and does not throw if the state was already saved.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }
    // data change
    public void update(List<Fragment> fragments, List<String> tags) {
        // Both lists are replaced; callers keep them the same length.
        this.fragments = fragments;
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when no fragment with the page's tag exists yet.
        return fragments.get(position);
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty tag gives an empty title; tags needs an entry for every fragment
        // position.
        return TextUtils.isEmpty(tags.get(position)) ? "" : tags.get(position);
    }
}
