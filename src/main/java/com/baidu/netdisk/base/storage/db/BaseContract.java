/*
 * Shared constants for a content provider: an authority built from the app package name, query
 * parameter keys, a conflict marker and string flag values.
 */
package com.baidu.netdisk.base.storage.db;

import androidx.annotation.Keep;

import com.baidu.netdisk.kernel.architecture.AppCommon;

@Keep
public class BaseContract {
    public static String contentAuthority = AppCommon.PACKAGE_NAME + ".netdisk";
    public static final String CONFLICT = "CONFLICT";
    public static final String QUERY_BDUSS = "bduss";
    public static final String YES = "1";
    public static final String NO = "0";
    public static final String QUERY_PARAMETER_IS_NOTIFY = "is_notify";

}
