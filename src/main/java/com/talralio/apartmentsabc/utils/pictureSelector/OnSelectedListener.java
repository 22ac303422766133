/*
 * Callback that receives a selection as two non-null lists: Uris and path strings.
 */
package com.talralio.apartmentsabc.utils.pictureSelector;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
