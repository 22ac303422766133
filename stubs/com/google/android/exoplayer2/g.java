// Stand-in for an R8-renamed ExoPlayer class (com.google.android.exoplayer2.g, the media Format) that
// no served artifact holds under this name; only its sample rate field J is read.
package com.google.android.exoplayer2;

public class g {
    public final int J;

    public g(int sampleRate) {
        this.J = sampleRate;
    }
}
