/*
 * Maps Handler messages onto the player: what 1 starts it, what 2 stops it, and other codes are
 * ignored; returning false still lets the Handler handle the message.
 */
package com.aliyun.recorder.player;

import android.os.Handler;
import android.os.Message;

class PlayerHandlerCallback implements Handler.Callback {
    final AudioPlayer player;

    public PlayerHandlerCallback(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            AudioPlayer.start(player);
        } else if (msg.what == 2) {
            AudioPlayer.stop(player);
        }
        return false;
    }
}
