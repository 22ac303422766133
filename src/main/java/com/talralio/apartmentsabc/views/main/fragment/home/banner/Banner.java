package com.talralio.apartmentsabc.views.main.fragment.home.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context p0, AttributeSet p1, int p2) {
        super(p0, p1);
    }
}
