package com.baidu.netdisk.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

/**
 * A ResultReceiver that holds its target weakly: result code 1 goes to onHandlerSuccessResult,
 * any other code to onHandlerFailedResult, and nothing happens once the target is gone.
 */
public class WeakRefResultReceiver extends ResultReceiver {

    private final WeakReference<Object> reference;

    public WeakRefResultReceiver(Object reference, Handler handler) {
        super(handler);
        this.reference = new WeakReference<>(reference);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Object target = reference.get();
        if (target == null) {
            return;
        }
        if (resultCode == 1) {
            onHandlerSuccessResult(target, resultData);
        } else {
            onHandlerFailedResult(target, resultData);
        }
    }

    public void onHandlerSuccessResult(Object reference, Bundle resultData) {
    }

    public void onHandlerFailedResult(Object reference, Bundle resultData) {
    }
}
