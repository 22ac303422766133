package com.baidu.netdisk;

import android.content.Context;

/**
 * Holds the application context of the cloud-disk SDK; ApaasBase.init sets it first.
 */
public class BaseApplication {

    public static Context mContext;
}
