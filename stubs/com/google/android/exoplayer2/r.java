// Stand-in for an R8-renamed ExoPlayer class (com.google.android.exoplayer2.r, the selected Tracks)
// that no served artifact holds under this name; only its empty instance c is used.
package com.google.android.exoplayer2;

public class r {
    public static final r c = new r();
}
