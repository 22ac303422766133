// Stand-in for AMap's obfuscated encoding helper (real package com.amap.api.col.3sl, class l0):
// c(String) decodes Base64.
package com.amap.api.col._3sl;

import android.util.Base64;

public final class l0 {
    private l0() {
    }

    public static byte[] c(String base64) {
        if (base64 == null) {
            return null;
        }
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
