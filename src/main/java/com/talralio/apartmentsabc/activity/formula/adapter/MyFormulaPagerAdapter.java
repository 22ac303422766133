/*
 * Supplies the pages of a ViewPager from a list of MyFormulaFragment and a parallel list of
 * titles. Page ids are baseId plus the position. update moves baseId past the old ids before
 * swapping both lists, and getItemPosition always reports POSITION_NONE. Together these make the
 * pager drop its old pages and create the new fragments after an update.
 */
package com.talralio.apartmentsabc.activity.formula.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talralio.apartmentsabc.activity.formula.MyFormulaFragment;

import java.util.List;

public class MyFormulaPagerAdapter extends FragmentPagerAdapter {
    private List<MyFormulaFragment> fragments;
    private List<String> titles;
    /**
     * Offsets page ids so ids from before an update are never reused. For example, after updating
     * from 3 pages, the new position 0 gets id 3.
     */
    private long baseId = 0;

    public MyFormulaPagerAdapter(FragmentManager fm, List<MyFormulaFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public MyFormulaFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
        // keeping the current ones.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages. The titles list must be at least as long as
        // the fragment list, because getPageTitle indexes it by the same position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    public List<MyFormulaFragment> getTags() {
        return fragments;
    }

    /**
     * Only replaces the fragment list; it neither changes baseId nor notifies the pager.
     */
    public void setTags(List<MyFormulaFragment> dataList) {
        this.fragments = dataList;
    }

    public void update(List<MyFormulaFragment> fragmentList, List<String> titleList) {
        // baseId is raised by the old count before the lists change, so getCount still reflects
        // the old fragment list at this point.
        baseId += getCount();
        this.fragments = fragmentList;
        this.titles = titleList;
        notifyDataSetChanged();
    }
}
