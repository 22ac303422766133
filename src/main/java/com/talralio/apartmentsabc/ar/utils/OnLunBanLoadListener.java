/*
 * Callback for a compression result: a success flag plus either the output file or the original
 * file.
 */
package com.talralio.apartmentsabc.ar.utils;

import java.io.File;

public interface OnLunBanLoadListener {

    void onLunBanLoad(boolean isSuccess, File outFile);
}
