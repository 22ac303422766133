/*
 * Pages a preview of drafts by creating one DraftView per StickerDraft up front and keeping them
 * in a list. instantiateItem adds the stored view for a position and destroyItem removes it again,
 * so revisiting a page reuses the same DraftView. update throws the old views away and builds new
 * ones from the given drafts.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talralio.apartmentsabc.activity.draft.DraftView;
import com.talralio.apartmentsabc.model.StickerDraft;

import java.util.ArrayList;
import java.util.List;

/*
    预览状态 Viewpager Adapter
 */
public class PreviewPagerAdapter extends PagerAdapter {

    private Context context;
    // 保存每个预览页的 Pager View(画板)
    private List<DraftView> views = new ArrayList<>();

    /**
     * One DraftView is built per draft, in list order; a null list throws NullPointerException in
     * the loop.
     */
    public PreviewPagerAdapter(Context context, List<StickerDraft> drafts) {
        this.context = context;

        for (StickerDraft draft : drafts) {
            DraftView widget = new DraftView(context);
            widget.setDraft(draft);
            views.add(widget);
        }
    }

    // 更新预览状态的 ViewPager
    public void update(List<StickerDraft> drafts) {
        // Old views are discarded, so any state held in them is lost.
        views.clear();
        for (StickerDraft draft : drafts) {
            DraftView widget = new DraftView(context);
            widget.setDraft(draft);
            views.add(widget);
        }
        notifyDataSetChanged();
    }

    // 销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list for the next instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so a plain identity check
        // matches it.
        return (view == object);
    }

    // 初始化
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
}
