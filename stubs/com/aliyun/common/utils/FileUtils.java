// Stand-in for the Aliyun SDK's FileUtils (com.aliyun.common.utils): the temp directory.
package com.aliyun.common.utils;

public final class FileUtils {
    private FileUtils() {
    }

    public static String getTempDirectoryPath() {
        return System.getProperty("java.io.tmpdir");
    }
}
