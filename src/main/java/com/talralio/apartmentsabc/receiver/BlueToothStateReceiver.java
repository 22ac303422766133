/*
 * Turns Bluetooth adapter state broadcasts into calls on a single registered listener, with one
 * method per state. Intents with any other action, and states other than these four, are dropped.
 */
package com.talralio.apartmentsabc.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives BluetoothAdapter.ACTION_STATE_CHANGED and tells the listener which state the adapter entered.
 */
public class BlueToothStateReceiver extends BroadcastReceiver {
    public interface OnBlueToothStateListener {
        void onStateTurningOff();
        void onStateTurningOn();
        void onStateOn();
        void onStateOff();
    }

    private OnBlueToothStateListener onBlueToothStateListener;

    /**
     * Replaces any earlier listener; passing null makes onReceive ignore every broadcast.
     */
    public void setOnBlueToothStateListener(OnBlueToothStateListener onBlueToothStateListener) {
        this.onBlueToothStateListener = onBlueToothStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returning early with no listener means the receiver can be registered before a listener
        // is set without failing. It also ignores any other action it happens to receive.
        if (onBlueToothStateListener == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing state extra reads as BluetoothAdapter.ERROR. That value, like any unknown
        // state, falls through to default and calls nothing.
        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            case BluetoothAdapter.STATE_TURNING_OFF:
                onBlueToothStateListener.onStateTurningOff();
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                onBlueToothStateListener.onStateTurningOn();
                break;
            case BluetoothAdapter.STATE_ON:
                onBlueToothStateListener.onStateOn();
                break;
            case BluetoothAdapter.STATE_OFF:
                onBlueToothStateListener.onStateOff();
                break;
            default:
                break;
        }
    }
}
