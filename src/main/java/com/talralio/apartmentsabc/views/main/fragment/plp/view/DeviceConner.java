/*
 * Configures a DeviceBanner carousel for machine entries. Every constructor runs the same setup,
 * which starts the banner with two empty placeholder images. setBannerImages later swaps in one
 * image and one title per MachineBean, picks the selected-indicator value from the device type and
 * restarts the banner.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.BannerLoader;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.DeviceBanner;
import com.talralio.common.bean.MachineBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceConner extends DeviceBanner {
    private BannerLoader loader;
    private List<MachineBean> bannerInfos;

    public DeviceConner(Context context) {
        super(context);
        initUI(context);
    }

    public DeviceConner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public DeviceConner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        loader = new BannerLoader();
        List<String> images = new ArrayList<>();
        // The two placeholders give the banner content to show before real entries arrive through
        // setBannerImages.
        images.add("");
        images.add("");
        // Sets auto-play with a delay of 5 * 1000 = 5000, banner style 6 and an offscreen limit of
        // 2; setBannerImages later overrides the auto-play flag.
        isAutoPlay(true)
                .setImageLoader(loader)
                .setDelayTime(5 * 1000)
                .setBannerStyle(6)
                .setOffscreenPageLimit(2)
                .setImages(images);
    }

    public void setBannerImages(List<MachineBean> bannerInfos) {
        if (bannerInfos == null) {
            return;
        }
        try {
            // Auto-play runs only with two or more entries, so an empty or single-item list leaves
            // the banner still.
            isAutoPlay(bannerInfos.size() > 1);
            if (this.bannerInfos == null) this.bannerInfos = new ArrayList();
            this.bannerInfos.clear();
            this.bannerInfos.addAll(bannerInfos);
            List<String> images = new ArrayList<>();
            // Images and titles are built in two passes over the same list, so index i in each
            // list refers to the same machine.
            for (MachineBean item : bannerInfos) {
                images.add(item.getImage_uri());
            }
            List<String> bannerTitles = new ArrayList<>();
            for (MachineBean item : bannerInfos) {
                bannerTitles.add(item.getName());
            }
            setImages(images);
            setBannerTitles(bannerTitles);
            //根据设备类型切换指示器图标
            int mType = AppHelper.getMachineType(getContext());
            // Types 1, 2 and 3 each get their own value; any other type, including unknown ones,
            // falls back to the last value.
            setIndicatorSelectedResId(
                    (mType == 1 ? 2131231952 :
                            (mType == 2 ? 2131231627 :
                                    (mType == 3 ? 2131231552 : 2131231761))));
            start(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
