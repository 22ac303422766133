// Stand-in for the R8-renamed protobuf-lite parse exception bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuq =
// InvalidProtocolBufferException).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.io.IOException;

public class zbuq extends IOException {
    public zbuq(String message) {
        super(message);
    }
}
