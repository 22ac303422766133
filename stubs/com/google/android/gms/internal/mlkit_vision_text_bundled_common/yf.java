// Stand-in for an R8-renamed holder base bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.yf): keeps the default message it
// was built from.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public abstract class yf {
    protected final ag defaultInstance;

    protected yf(ag defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
