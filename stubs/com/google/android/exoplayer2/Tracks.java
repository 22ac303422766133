// Stand-in for ExoPlayer's Tracks (com.google.android.exoplayer2, ExoPlayer 2.18 and later), which the served
// ExoPlayer 2.14 artifact lacks; only its empty instance EMPTY is used.
package com.google.android.exoplayer2;

public class Tracks {
    public static final Tracks EMPTY = new Tracks();
}
