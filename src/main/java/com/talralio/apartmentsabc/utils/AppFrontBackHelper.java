/*
 * Registers one set of lifecycle callbacks on the Application. The callbacks count activities
 * started but not yet stopped and report to a single listener when that count leaves or returns to
 * zero.
 */
package com.talralio.apartmentsabc.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (first activity started) and goes to the back (last activity
 * stopped), counted over the activity lifecycle callbacks of the application.
 */
public class AppFrontBackHelper {

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    private OnAppStatusListener mListener;
    /**
     * Going from activity A to B starts B before A stops, so the count goes 1, 2, 1 and neither
     * callback fires. Only 0 to 1 gives onFront and only 1 to 0 gives onBack.
     */
    private int mStartedCount;

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedCount++;
            if (mStartedCount == 1 && mListener != null) {
                mListener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedCount--;
            if (mStartedCount == 0 && mListener != null) {
                mListener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * The count starts at 0, so this must run before any activity starts, or a later stop drives
     * it below zero. The listener given replaces any earlier one.
     */
    public void register(Context context, OnAppStatusListener listener) {
        mListener = listener;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(mCallbacks);
    }
}
