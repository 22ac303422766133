// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget): the state reported while the seek bar moves.
// b and d are the minified field names the app reads: b = progress, d = fromUser (kept equal to those fields).
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    public int thumbPosition;
    public String tickText;
    public int b;
    public boolean d;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
