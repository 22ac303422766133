package com.talralio.apartmentsabc.utils.luBan;

import java.io.File;

/** Told when a compression starts, ends with the compressed file, or fails. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
