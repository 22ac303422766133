/*
 * A carousel of device entries built on the same Banner base as the home carousel, except that the
 * DevInfo list itself is handed to the banner as its page data. Setup reads an optional banner
 * type from XML attributes, sets two placeholder pages with auto-play off, and waits for the first
 * layout to give the image loader its size before starting. setBannerImages then swaps in real
 * entries, enabling auto-play only when there is more than one, and the click handler filters taps
 * with the shared fast-click check.
 */
package com.talralio.apartmentsabc.views.main.fragment.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.Banner;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.BannerLoader;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.listener.OnBannerListener;
import com.talralio.common.bean.DevInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;

public class PC20DeviceConner extends Banner {

    private BannerLoader loader;
    private List<DevInfo> bannerInfos;
    /**
     * Read once from the first CustomBanner styleable attribute. It stays 0 when the view is
     * created from code or the attribute is absent.
     */
    private int bannerType;
    long mRefreshTime;

    public PC20DeviceConner(Context context) {
        super(context);
        initUI(context, null);
    }

    /**
     * Rotates only when more than one device is given. A null list reaches the overload, which
     * ignores it.
     */
    public void setBannerImages(List<DevInfo> bannerInfos) {
        setBannerImages(bannerInfos,bannerInfos != null && bannerInfos.size()>1);
    }
    /**
     * Unlike the home carousel, the copied DevInfo objects themselves are passed to setImages, so
     * the loader receives the entries and not URI strings. Exceptions are printed and swallowed.
     */
    public void setBannerImages(List<DevInfo> bannerInfos, boolean isAutoPlay) {
        if (bannerInfos == null)return;
        try {
            isAutoPlay(isAutoPlay);
            if (this.bannerInfos == null) {
                this.bannerInfos = new ArrayList<>();
            }
            this.bannerInfos.clear();
            this.bannerInfos.addAll(bannerInfos);
            setImages(this.bannerInfos);
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PC20DeviceConner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context, attrs);
    }

    public PC20DeviceConner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context, attrs);
    }

    /**
     * attrs is null for the one-argument constructor, so the styled-attribute read is skipped and
     * bannerType keeps its default. The TypedArray is recycled right after the single read.
     */
    private void initUI(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomBanner);
            bannerType = array.getInteger(0, bannerType);
            array.recycle();
        }
        loader = new BannerLoader();
        // Two empty placeholders give the carousel pages before real devices arrive. Auto-play
        // starts off here, whereas the home carousel starts with it on.
        List imageUris = new ArrayList<String>();
        imageUris.add("");
        imageUris.add("");
        isAutoPlay(false).setBannerType(bannerType).setImageLoader(loader)
                .setDelayTime(5000)
                .setBannerStyle(6)
                .setOffscreenPageLimit(2)
                .setImages(imageUris);
        // The listener runs once, at the first layout, to pass the measured size to the loader
        // before playback starts. It removes itself so later layout passes do not restart the
        // carousel.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loader.setWidth(getMeasuredWidth());
                        loader.setHeight(getMeasuredHeight());
                        start();
                    }
                });
        this.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (ClickUtils.isFastClick(position)) return;
            }
        });
    }
}
