package com.talralio.apartmentsabc.adapter.tools7;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talralio.apartmentsabc.activity.MyFragment;

import java.util.List;

public class AiStudyCommon2PagerAdapter extends FragmentStateAdapter {
    private final FragmentActivity mFragmentActivity;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;

    private List<MyFragment> fragments;
    private List<String> titles;

    public AiStudyCommon2PagerAdapter(FragmentActivity fragmentActivity, List<MyFragment> fragments, List<String> titles) {
        super(fragmentActivity);
        this.mFragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Builds the tag FragmentStateAdapter gives the fragment of an item id, e.g. id 2 gives "f2";
     * the container id is not part of it.
     */
    private String makeFragmentName(int viewId, long id) {
        return "f" + id;
    }

    /**
     * Removes every fragment found under the tag of each item id.
     * Positions with no fragment under that tag are skipped.
     */
    public void clear(ViewGroup container) {
        // The manager and transaction are fetched only when no transaction is pending.
        if (mCurTransaction == null) {
            mFragmentManager = mFragmentActivity.getSupportFragmentManager();
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        for (int i = 0; i < fragments.size(); i++) {
            final long itemId = getItemId(i);
            // 根据Item的ID生成Fragment的Name(Tag)
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Runs the removals synchronously, so they are done when this returns. It also works after
        // state has been saved.
        mCurTransaction.commitNowAllowingStateLoss();
        // a committed transaction cannot be reused
        mCurTransaction = null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance held in the list, so position must be below fragments.size().
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Replaces both lists, then rebinds every page.
     */
    public void update(List<MyFragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;

        notifyDataSetChanged();
    }
}
