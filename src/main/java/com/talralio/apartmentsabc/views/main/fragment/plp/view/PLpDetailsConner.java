/*
 * Sets up a Banner carousel for BannerInfo entries, starting with two empty placeholder images. It
 * waits for the first layout pass to hand the view's measured size to its BannerLoader, then
 * starts the banner. setBannerImages swaps in one image per entry and restarts the banner; unlike
 * the device carousel, it sets no titles.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.talralio.apartmentsabc.views.main.fragment.home.banner.Banner;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.BannerLoader;
import com.talralio.common.bean.system.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class PLpDetailsConner extends Banner {
    private BannerLoader loader;
    private List<BannerInfo> bannerInfos;

    public PLpDetailsConner(Context context) {
        super(context);
        initUI(context);
    }

    public PLpDetailsConner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public PLpDetailsConner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        loader = new BannerLoader();
        List<String> images = new ArrayList<>();
        images.add("");
        images.add("");
        // Uses banner style 1 here, with auto-play every 5000 and an offscreen limit of 2;
        // setBannerImages later resets the auto-play flag.
        isAutoPlay(true)
                .setImageLoader(loader)
                .setDelayTime(5 * 1000)
                .setBannerStyle(1)
                .setOffscreenPageLimit(2)
                .setImages(images);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once, so later layout passes do
                // not resize the loader or restart the banner.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Measured sizes are known only after layout, which is why they are passed here,
                // before start() runs.
                getLoader(PLpDetailsConner.this).setWidth(getMeasuredWidth());
                getLoader(PLpDetailsConner.this).setHeight(getMeasuredHeight());
                start();
            }
        });
    }

    /**
     * Static accessor for this view's loader; it returns the instance created in initUI, which is
     * never replaced afterwards.
     */
    public static BannerLoader getLoader(PLpDetailsConner view) {
        return view.loader;
    }

    public void setBannerImages(List<BannerInfo> bannerInfos) {
        if (bannerInfos == null) {
            return;
        }
        try {
            // Auto-play runs only when there are at least two entries; an empty list still reaches
            // start().
            isAutoPlay(bannerInfos.size() > 1);
            if (this.bannerInfos == null) this.bannerInfos = new ArrayList();
            this.bannerInfos.clear();
            this.bannerInfos.addAll(bannerInfos);
            List<String> images = new ArrayList<>();
            for (BannerInfo item : bannerInfos) {
                images.add(item.getImage_uri());
            }
            setImages(images);
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
