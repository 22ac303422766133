/*
 * A Banner subclass that adds no state or behaviour. Its three constructors pass straight to
 * Banner's, including the two-argument one that layout inflation uses.
 */
package com.talralio.apartmentsabc.views.main.fragment.home.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner used for device pages; it behaves as Banner.
 */
public class DeviceBanner extends Banner {

    public DeviceBanner(Context context) {
        super(context);
    }

    public DeviceBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
