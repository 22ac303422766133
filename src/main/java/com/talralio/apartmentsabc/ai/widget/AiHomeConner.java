/*
 * A plain View that keeps whatever BannerBean list it is given through setBannerImages, with no
 * drawing or layout of its own beyond View's.
 */
package com.talralio.apartmentsabc.ai.widget;

import com.talralio.common.bean.ai.BannerBean;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AiHomeConner extends View {
    public AiHomeConner(Context context) {
        super(context);
    }

    public AiHomeConner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List<BannerBean> bannerImages;

    /**
     * Stores the caller's list reference as is, so later changes to that list are seen through
     * this field.
     */
    public void setBannerImages(List<BannerBean> bannerImages) {
        this.bannerImages = bannerImages;
    }
}
