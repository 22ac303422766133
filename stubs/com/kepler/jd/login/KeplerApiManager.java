// Stand-in for JD Kepler's KeplerApiManager (com.kepler.jd.login), the JD shop SDK. Not available
// here: asyncInitSdk reports failure on the main thread; nothing is contacted.
package com.kepler.jd.login;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener;

public class KeplerApiManager {
    private KeplerApiManager() {
    }

    public static void asyncInitSdk(Application application, String appKey, String appSecret,
                                    final Listener.AsyncInitListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }
}
