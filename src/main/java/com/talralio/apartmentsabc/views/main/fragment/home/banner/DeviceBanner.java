package com.talralio.apartmentsabc.views.main.fragment.home.banner;

import android.content.Context;
import android.util.AttributeSet;

public class DeviceBanner {

    public DeviceBanner(Context p0) {
    }

    public DeviceBanner(Context p0, AttributeSet p1) {
    }

    public DeviceBanner(Context p0, AttributeSet p1, int p2) {
    }
}
