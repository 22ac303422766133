/*
 * Pages a list of category fragments and takes each page title from the category bean at the same
 * index. The two lists must therefore line up, and tags must be at least as long as fragments.
 * update swaps both lists and tells the pager to refresh. clear removes from the FragmentManager
 * the fragments placed in a given container.
 */
package com.talralio.apartmentsabc.adapter.tools6;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.talralio.apartmentsabc.fragment.tools6.ToolsMbrushCategoryFragment;
import com.talralio.common.bean.c1.C1ModelCategoryBean;

import java.util.List;

public class MbrushCategoryPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private List<ToolsMbrushCategoryFragment> fragments;
    // Titles of the individual pages (displayed in tabs)
    private List<C1ModelCategoryBean> tags;

    public MbrushCategoryPagerAdapter(FragmentManager fm, List<ToolsMbrushCategoryFragment> fragments, List<C1ModelCategoryBean> tags) {
        super(fm);
        this.mFragmentManager = fm;
        this.fragments = fragments;
        this.tags = tags;
    }

    /**
     * Builds the same tag FragmentPagerAdapter gives the fragments it adds, so findFragmentByTag
     * can locate them.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * The container must be the pager whose id was used when the fragments were added, or no tags
     * will match.
     */
    public void clear(ViewGroup container) {
        if (this.mCurTransaction == null) {
            this.mCurTransaction = this.mFragmentManager.beginTransaction();
        }

        for (int i = 0; i < this.fragments.size(); i++) {
            // FragmentPagerAdapter's default item id is the position, unless getItemId is
            // overridden.
            long itemId = this.getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = this.mFragmentManager.findFragmentByTag(name);
            // Pages never instantiated have no fragment under their tag and are skipped.
            if (fragment != null) {
                this.mCurTransaction.remove(fragment);
            }
        }
        // Commits synchronously even after state has been saved, then drops the transaction so the
        // next call starts a fresh one.
        this.mCurTransaction.commitNowAllowingStateLoss();
        this.mCurTransaction = null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty tag name becomes an empty title.
        return TextUtils.isEmpty(tags.get(position).getTag_name()) ? "" : tags.get(position).getTag_name();
    }

    public List<C1ModelCategoryBean> getTags() {
        return tags;
    }

    public void setTags(List<C1ModelCategoryBean> tags) {
        this.tags = tags;
    }

    /**
     * FragmentPagerAdapter reattaches a fragment already held under a page's tag instead of
     * calling getItem. Pages therefore come from the new list only once clear has removed the old
     * fragments.
     */
    public void update(List<ToolsMbrushCategoryFragment> dataFragments, List<C1ModelCategoryBean> tags2) {
        fragments = dataFragments;
        tags = tags2;
        this.notifyDataSetChanged();
    }
}
