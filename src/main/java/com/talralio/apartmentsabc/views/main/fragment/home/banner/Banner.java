/*
 * The setters only store options and return this for chaining; nothing shows until start rebuilds
 * the pager adapter and the dots from the stored images. The ViewPager fills the frame, and the
 * dot row is overlaid at the bottom centre; a page-change listener keeps the dots in step with the
 * page. Auto-play is one Runnable on the main-thread handler that reposts itself, and
 * onDetachedFromWindow removes it. Callers set the options, call setImages or update, then call
 * start.
 */
package com.talralio.apartmentsabc.views.main.fragment.home.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.views.main.fragment.home.banner.listener.OnBannerListener;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per entry of setImages, drawn by the image loader, with a row of
 * indicator dots and optional auto-play every delayTime milliseconds.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Main-looper handler that carries autoPlayTask; stopAutoPlay clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled by setImages. Each entry is handed to the image loader as it is, so it can be an
     * address or any object the loader accepts.
     */
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    /**
     * The default 1 shows the dots; 0 hides them in buildIndicator.
     */
    private int bannerStyle = 1;
    /**
     * Stored for callers through getBannerType; nothing in this class reads it.
     */
    private int bannerType;
    /**
     * 0 means no drawable, and updateIndicator then paints the dot with a plain colour.
     */
    private int indicatorSelectedResId;
    private int indicatorUnselectedResId;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            // Wraps to the first page after the last: with 3 images the pages go 0, 1, 2, 0. The
            // task reposts itself only while autoPlay is on and there are at least two images, so
            // turning autoPlay off ends the loop at its next run.
            if (autoPlay && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8 dp above the bottom edge, converted to pixels: at density 3 this is 24 px.
        params.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicator, params);
        // Updates the dots both for swipes and for setCurrentItem calls.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Style 0 hides the indicator; other styles show it. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setBannerType(int bannerType) {
        this.bannerType = bannerType;
        return this;
    }

    public int getBannerType() {
        return bannerType;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /**
     * Replaces the list, and null leaves it empty. The pages change only on the next start.
     */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setIndicatorSelectedResId(int resId) {
        this.indicatorSelectedResId = resId;
        return this;
    }

    public Banner setIndicatorUnselectedResId(int resId) {
        this.indicatorUnselectedResId = resId;
        return this;
    }

    /** Titles for the pages, one per image. */
    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        return this;
    }

    /**
     * Adds a listener rather than replacing one, so each call registers another listener next to
     * the one that updates the dots.
     */
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        viewPager.addOnPageChangeListener(onPageChangeListener);
        return this;
    }

    /** Moves one page to the left, if there is one. */
    public void startAddLeftPage() {
        int current = viewPager.getCurrentItem();
        if (current > 0) {
            viewPager.setCurrentItem(current - 1, true);
        }
    }

    /** Moves one page to the right, if there is one. */
    public void startAddRightPage() {
        int current = viewPager.getCurrentItem();
        // Stops at the last image; unlike auto-play, this does not wrap around.
        if (current < images.size() - 1) {
            viewPager.setCurrentItem(current + 1, true);
        }
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Swaps in the new images and rebuilds from the first page, which also restarts auto-play.
     */
    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    public Banner start() {
        return start(true);
    }

    /** Rebuilds the pages from the current images; resetPosition goes back to the first page. */
    public Banner start(boolean resetPosition) {
        int current = viewPager.getCurrentItem();
        viewPager.setAdapter(new BannerPagerAdapter());
        // A fresh adapter drops all old pages. The old page is kept only when resetPosition is
        // false and that page still exists. Example: at page 4 with 3 new images, 4 >= 3, so the
        // position falls back to 0.
        int position = resetPosition || current >= images.size() ? 0 : current;
        viewPager.setCurrentItem(position, false);
        buildIndicator(position);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing the task first leaves at most one pending copy, so repeated start calls do not
        // speed up paging.
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task so the handler does not keep paging a view that is no longer attached.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void buildIndicator(int selected) {
        indicator.removeAllViews();
        // Hidden for style 0, or when there are fewer than two images; the dots are still created
        // either way.
        indicator.setVisibility(bannerStyle != 0 && images.size() > 1 ? VISIBLE : GONE);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < images.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // Each dot is 6 dp square, with a 3 dp margin on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
            params.leftMargin = params.rightMargin = (int) (3 * density);
            indicator.addView(dot, params);
        }
        updateIndicator(selected);
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ImageView dot = (ImageView) indicator.getChildAt(i);
            int resId = i == selected ? indicatorSelectedResId : indicatorUnselectedResId;
            // Without a drawable the dot is a square: opaque white when selected, half-transparent
            // white otherwise.
            if (resId != 0) {
                dot.setImageResource(resId);
            } else {
                dot.setImageDrawable(null);
                dot.setBackgroundColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Falls back to a plain ImageView when no loader is set or the loader returns none.
            // With no loader the page stays blank.
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new ImageView(getContext());
            }
            // Titles are optional; a page past the end of the titles list gets no content
            // description.
            if (position < titles.size()) {
                view.setContentDescription(titles.get(position));
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), view);
            }
            // position is captured for each page, so the listener receives the index of the image
            // that was tapped.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
