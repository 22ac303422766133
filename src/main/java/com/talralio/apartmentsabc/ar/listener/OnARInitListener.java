/*
 * Callback that tells a listener whether AR playback is running.
 */
package com.talralio.apartmentsabc.ar.listener;

public interface OnARInitListener {

    void onPlaying(boolean playing);
}
