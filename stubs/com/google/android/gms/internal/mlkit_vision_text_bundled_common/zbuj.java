// Stand-in for the R8-renamed protobuf-lite enum verifier bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj = Internal.EnumVerifier).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface zbuj {
    boolean zba(int number);
}
