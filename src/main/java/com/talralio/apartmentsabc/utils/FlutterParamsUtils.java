/*
 * Passes the context and device object unchanged to AppHelper.buildRequestParams and returns the
 * map that method builds.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;

import java.util.HashMap;

/** Another name for AppHelper's page parameters. */
public class FlutterParamsUtils {

    public static HashMap<String, Object> buildParams(Context context, Object device) {
        return AppHelper.buildRequestParams(context, device);
    }
}
