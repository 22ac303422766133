/*
 * Both methods pass the same arguments to AppHelper.buildRequestParams, so buildWebRequestParams
 * and buildRequestParams give the same map for the same input.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;

import java.util.HashMap;

/** Another name for AppHelper's request parameters. */
public class ParamsHelper {

    public static HashMap<String, Object> buildWebRequestParams(Context context, Object device) {
        return AppHelper.buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildRequestParams(Context context, Object device) {
        return AppHelper.buildRequestParams(context, device);
    }
}
