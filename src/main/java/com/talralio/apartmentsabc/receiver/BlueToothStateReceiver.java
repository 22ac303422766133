package com.talralio.apartmentsabc.receiver;

public class BlueToothStateReceiver {
    public interface OnBlueToothStateListener {
        void onStateTurningOff();
        void onStateTurningOn();
        void onStateOn();
        void onStateOff();
    }

    private OnBlueToothStateListener onBlueToothStateListener;

    public void setOnBlueToothStateListener(OnBlueToothStateListener p0) {
        this.onBlueToothStateListener = p0;
    }
}
