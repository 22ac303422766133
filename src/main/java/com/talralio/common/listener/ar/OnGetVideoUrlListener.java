/*
 * Callback that delivers the ARVideoInfo for a video together with a download path string.
 */
package com.talralio.common.listener.ar;

import com.talralio.common.bean.ar.ARVideoInfo;

public interface OnGetVideoUrlListener {
    void onGetVideo(ARVideoInfo videoInfo, String downloadPath);
}
