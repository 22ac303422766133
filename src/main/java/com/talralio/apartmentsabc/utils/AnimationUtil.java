package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.view.View;

public class AnimationUtil {
    private static volatile AnimationUtil instance;

    public static AnimationUtil getInstance() {
        if (instance == null) {
            synchronized (AnimationUtil.class) {
                if (instance == null) {
                    instance = new AnimationUtil();
                }
            }
        }
        return instance;
    }

    public interface OnAddAnimationListener {
        void onAnimationFinish();
    }

    public void startAddAnimation(Context p0, View p1, View p2, OnAddAnimationListener p3) {
    }

    private Object hideAnimation;

    public Object getHideAnimation() {
        return hideAnimation;
    }

    private Object showAnimation;

    public Object getShowAnimation() {
        return showAnimation;
    }
}
