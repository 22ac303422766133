/*
 * Keeps one shared manager that registers a broadcast receiver for Bluetooth adapter on/off
 * changes on an Activity and later removes it. register creates the receiver and attaches a
 * listener whose four callbacks only write debug log lines, and unregister must come after
 * register on the same activity.
 */
package com.talralio.apartmentsabc.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;

import com.talralio.apartmentsabc.receiver.BlueToothStateReceiver;

import unnamed.Logger2;

/**
 * 蓝牙总开关状态管理类
 */
public class BlueToothStateManager {
    public BlueToothStateReceiver receiver;
    public static BlueToothStateManager instance;

    /**
     * The method is synchronized, so threads racing on the first call still get one instance.
     */
    public static synchronized BlueToothStateManager getInstance() {
        if (instance == null) {
            instance = new BlueToothStateManager();
        }
        return instance;
    }

    /**
     * 注册蓝牙状态广播
     *
     * @param activity
     */
    public void register(Activity activity) {
        // Each call makes a new receiver and overwrites the field, so unregister can only remove
        // the receiver from the latest register.
        receiver = new BlueToothStateReceiver();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        activity.registerReceiver(receiver, filter);
        receiver.setOnBlueToothStateListener(new BlueToothStateReceiver.OnBlueToothStateListener() {
            @Override
            public void onStateTurningOff() {
                Logger2.debug("onStateTurningOff");
            }

            @Override
            public void onStateTurningOn() {
                Logger2.debug("onStateTurningOn");
            }

            @Override
            public void onStateOn() {
                Logger2.debug("onStateOn");
            }

            @Override
            public void onStateOff() {
                Logger2.debug("onStateOff");
            }
        });
    }

    /**
     * 注销蓝牙状态广播
     *
     * @param activity
     */
    public void unregister(Activity activity) {
        // Android throws IllegalArgumentException if this receiver is not registered with the
        // activity.
        activity.unregisterReceiver(receiver);
    }

}
