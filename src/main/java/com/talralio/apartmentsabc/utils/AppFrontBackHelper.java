package com.talralio.apartmentsabc.utils;

import android.content.Context;

public class AppFrontBackHelper {
    public interface OnAppStatusListener {
    }

    public void onFront() {
    }

    public void onBack() {
    }

    public Object register(Context p0, OnAppStatusListener p1) {
        return null;
    }
}
