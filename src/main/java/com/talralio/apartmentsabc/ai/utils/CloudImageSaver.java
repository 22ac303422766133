/*
 * Lazily created through double-checked locking on a volatile field. saveBitmap passes every
 * argument unchanged to CmbImageSaver's singleton, so the saving and the listener's callback both
 * follow that class.
 */
package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.HpApi;

/** Second name of {@link CmbImageSaver}: saves a printed image to the user's China Mobile cloud. */
public class CloudImageSaver {
    private static volatile CloudImageSaver instance;

    public static CloudImageSaver getInstance() {
        if (instance == null) {
            synchronized (CloudImageSaver.class) {
                if (instance == null) {
                    instance = new CloudImageSaver();
                }
            }
        }
        return instance;
    }

    public void saveBitmap(Context context, HpApi hpApi, String startName, Bitmap bitmap, OnCustomItemClickListener<Boolean> customItemClickListener) {
        CmbImageSaver.getInstance().saveBitmap(context, hpApi, startName, bitmap, customItemClickListener);
    }
}
