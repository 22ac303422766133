/*
 * Single required callback delivering a File; a lambda can implement it.
 */
package com.talralio.common.listener;

import java.io.File;

public interface OnDownloadImgListener {
    void onDownloadImg(File file);
}
