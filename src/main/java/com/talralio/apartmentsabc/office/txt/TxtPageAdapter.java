/*
 * Feeds a ViewPager with one TxtPageView per page, taking each page's bitmap from a TxtReaderCore.
 * instantiateItem reuses a detached view from a weakly held pool or builds a new one, puts it in
 * the progress state, and starts two background tasks: one renders the page itself and one fills
 * the core's cache for up to two pages on either side. destroyItem detaches the view, frees its
 * bitmap and returns it to the pool. A single volatile field records which position is being
 * rendered, so a repeated request for that position is skipped.
 */
package com.talralio.apartmentsabc.office.txt;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import unnamed.ThreadUtils;

/**
 * TXT 分页 ViewPager 适配器
 * <p>
 * 职责：
 * 1. 管理 TxtPageView 的创建和缓存
 * 2. 预加载相邻页面
 * 3. 与 TxtReaderCore 交互获取分页数据
 */
public class TxtPageAdapter extends PagerAdapter {

    /**
     * Source of the page count and page bitmaps; when it is null, getCount reports zero and
     * background loads set no bitmap.
     */
    private TxtReaderCore readerCore;
    /**
     * Views handed back by destroyItem, held weakly so idle ones can be garbage collected; entries
     * are taken from the front, oldest first.
     */
    private LinkedList<WeakReference<TxtPageView>> viewCache = new LinkedList<>();

    /** 预加载范围：当前页前后各多少页 */
    private static final int PRELOAD_RANGE = 2;

    /** 正在加载中的页面索引 */
    private volatile int currentlyLoadingPage = -1;

    public TxtPageAdapter(TxtReaderCore readerCore) {
        this.readerCore = readerCore;
    }

    @Override
    public int getCount() {
        // The core's getPageCount never reports less than 1, so the count is zero only when no
        // core was given.
        return readerCore != null ? readerCore.getPageCount() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    public int getOrientation() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A reused view has its previous bitmap released before it is bound to the new position.
        TxtPageView view = getCachedView();
        if (view == null) {
            view = new TxtPageView(container.getContext());
        } else {
            view.recycle();
        }

        view.showProgress();

        // Before the container is laid out its size is zero, so fallback sizes of 1440 by 2000
        // pixels are used for the image area.
        int width = container.getWidth();
        int height = container.getHeight();
        if (width <= 0) width = 1440;
        if (height <= 0) height = 2000;

        view.setImageSize(width, height);
        container.addView(view);

        // 异步加载当前页
        final TxtPageView pageView = view;
        // Rendering happens off the main thread, and the view stays in the progress state until
        // the bitmap is posted back.
        loadPageAsync(pageView, position);

        // 触发预加载相邻页面
        preloadAdjacentPages(position);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Once the view is detached, recycle frees the bitmap it showed, and the view is queued
        // for the next instantiateItem.
        TxtPageView view = (TxtPageView) object;
        container.removeView(view);
        view.recycle();
        viewCache.add(new WeakReference<>(view));
        // Clearing the marker lets a later instantiateItem for this position start a fresh load.
        if (currentlyLoadingPage == position) currentlyLoadingPage = -1;
    }

    /**
     * 异步加载当前页面内容
     */
    private void loadPageAsync(final TxtPageView pageView, final int position) {
        // The tag records which position this view is bound to; the post-back below compares it so
        // a late result is not shown on a view reused for another page.
        pageView.setTag(position);
        // 如果已经在加载同一页，跳过
        if (currentlyLoadingPage == position) return;
        // Only one in-flight position is tracked; a repeat request for that position is dropped
        // until the background run resets it or the page is destroyed.
        currentlyLoadingPage = position;

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (readerCore != null) {
                    // On a cache miss this reads the file and renders in the calling thread; a
                    // null result leaves the view in its progress state.
                    final Bitmap bitmap = readerCore.getPageBitmap(position);
                    if (bitmap != null) {
                        final Bitmap finalBmp = bitmap;
                        pageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the bitmap if the view was removed from the pager or bound
                                // to another position before this post ran.
                                if (pageView.getParent() != null
                                        && Integer.valueOf(position).equals(pageView.getTag())) { // view 仍在显示
                                    pageView.setBitmap(finalBmp);
                                }
                            }
                        });
                    }
                }
                // Runs whether or not a bitmap was produced, so a failed render does not block
                // later requests.
                currentlyLoadingPage = -1;
            }
        });
    }

    /**
     * 预加载当前页前后相邻页面到缓存
     */
    private void preloadAdjacentPages(final int currentPage) {
        if (readerCore == null) return;

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                int pageCount = readerCore.getPageCount();
                // With PRELOAD_RANGE 2 and currentPage 5 this asks for pages 3, 4, 6 and 7;
                // indices outside 0..pageCount-1 are skipped, so page 0 asks only for 1 and 2.
                for (int i = currentPage - PRELOAD_RANGE; i <= currentPage + PRELOAD_RANGE; i++) {
                    if (i >= 0 && i < pageCount && i != currentPage) {
                        // Distance 0 renders just page i into the core's cache, and only if it is
                        // not cached yet.
                        readerCore.preload(i, 0);
                    }
                }
            }
        });
    }

    /**
     * Entries whose view was collected or is still attached are dropped while searching, so the
     * pool shrinks on every call until a usable view turns up.
     */
    private TxtPageView getCachedView() {
        while (!viewCache.isEmpty()) {
            WeakReference<TxtPageView> ref = viewCache.removeFirst();
            TxtPageView v = ref.get();
            if (v != null && v.getParent() == null) {
                return v;
            }
        }
        return null;
    }

    /**
     * 释放所有资源
     */
    public void destroy() {
        // Bitmaps of pooled views are recycled, then the core is closed; after that its page count
        // is -1, so getPageBitmap returns null for every index.
        while (!viewCache.isEmpty()) {
            WeakReference<TxtPageView> ref = viewCache.removeFirst();
            TxtPageView v = ref.get();
            if (v != null) {
                v.recycle();
            }
        }
        viewCache.clear();
        if (readerCore != null) {
            readerCore.close();
        }
    }

    public interface OnPageClickListener {
        void onClick(int position);
    }

    public void setOnClickListener(OnPageClickListener listener) {
    }

    public void setOrientation(int orientation) {
        notifyDataSetChanged();
    }
}
