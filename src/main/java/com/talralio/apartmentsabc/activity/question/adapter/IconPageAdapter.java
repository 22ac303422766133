/*
 * Pages a list of prebuilt icon grid views in a ViewPager. Each view is its own page key, so
 * instantiateItem attaches the view and destroyItem detaches it.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talralio.apartmentsabc.activity.question.view.QuestionIconGridView;

import java.util.List;

public class IconPageAdapter extends PagerAdapter {
    private List<QuestionIconGridView> views;

    public IconPageAdapter(List<QuestionIconGridView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list reports no pages instead of failing.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setData(List<QuestionIconGridView> views) {
        this.views = views;
        // PagerAdapter's default getItemPosition reports pages as unchanged, so this refresh
        // changes the page count but does not rebuild pages already attached.
        notifyDataSetChanged();
    }
}
