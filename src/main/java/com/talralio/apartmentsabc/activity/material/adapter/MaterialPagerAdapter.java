/*
 * Feeds a pager with material fragments and their tab titles, kept in two parallel lists indexed
 * by position. update replaces both lists and notifies the pager. getItemId and getItemPosition
 * let the pager recognise replaced fragments and drop ones that are no longer listed.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talralio.apartmentsabc.activity.material.MaterialFragment;
import com.talralio.common.bean.material.MateialTag;

import java.util.List;

public class MaterialPagerAdapter extends FragmentPagerAdapter {

    private List<MaterialFragment> fragments;

    private List<MateialTag> tags;

    public MaterialPagerAdapter(FragmentManager fm, List<MaterialFragment> fragments, List<MateialTag> tags) {
        super(fm);
        this.fragments = fragments;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The fragment's hash code serves as its id, so a different fragment at the same position
        // is not taken for the cached one.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment missing from the current list reports POSITION_NONE, so the pager removes it
        // after update.
        int index = fragments == null ? -1 : fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects tags to be at least as long as fragments; a null or empty title shows as "".
        return TextUtils.isEmpty(tags.get(position).getTitle()) ? "" : tags.get(position).getTitle();
    }


    public List<MateialTag> getTags() {
        return tags;
    }

    /**
     * Unlike update, this does not notify the pager.
     */
    public void setTags(List<MateialTag> tags) {
        this.tags = tags;
    }

    public void update(List<MaterialFragment> fragments, List<MateialTag> tags){
        this.fragments = fragments;
        this.tags = tags;
        notifyDataSetChanged();
    }
}
