/*
 * Resets the stored diff state in personal config by setting the result to false and the cursor to
 * the string "null", then commits asynchronously.
 */
package com.baidu.netdisk.cloudfile.storage.diff;

import com.baidu.netdisk.config.PersonalConfig;

public class DiffState {
    public static void clearDiffState() {
        PersonalConfig.getInstance().putBoolean("diff_result", false);
        PersonalConfig.getInstance().putString("diff_cursor", "null");
        PersonalConfig.getInstance().asyncCommit();
    }
}
