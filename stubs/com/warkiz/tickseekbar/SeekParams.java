// Stand-in for TickSeekBar's SeekParams (com.warkiz.tickseekbar): the state reported while the seek bar moves.
package com.warkiz.tickseekbar;

public class SeekParams {
    public TickSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    public int thumbPosition;
    public String tickText;

    public SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
