// Stand-in for the R8-renamed protobuf-lite marker interface bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn = MessageLiteOrBuilder).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface zbvn {
}
