package com.talralio.apartmentsabc.views.main.fragment.home.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner used for device pages; it behaves as Banner.
 */
public class DeviceBanner extends Banner {

    public DeviceBanner(Context p0) {
        super(p0);
    }

    public DeviceBanner(Context p0, AttributeSet p1) {
        super(p0, p1);
    }

    public DeviceBanner(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
    }
}
