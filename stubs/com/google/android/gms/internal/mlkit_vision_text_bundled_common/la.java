// Stand-in for an R8-renamed class bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.la) that the project only names
// as a parameter or field type.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class la {
}
