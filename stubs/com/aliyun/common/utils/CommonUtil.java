// Stand-in for the Aliyun SDK's CommonUtil (com.aliyun.common.utils): free space on external storage.
package com.aliyun.common.utils;

import android.os.Environment;
import android.os.StatFs;

public final class CommonUtil {
    private CommonUtil() {
    }

    /** Free bytes on the external storage (0 if it can't be read). */
    public static long SDFreeSize() {
        try {
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return sf.getAvailableBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
