/*
 * Accumulates request parameters into one query string of name=value pairs joined by '&', in call
 * order. Values go through Uri.encode in add or stay raw in addWithNoEncode. Names are never
 * encoded, and repeated names are appended, not replaced.
 */
package com.baidu.netdisk.network.request;

import android.net.Uri;

import androidx.annotation.Keep;

/**
 * Http请求参数封装类，用于封装Http访问的请求参数
 */
@Keep
public class HttpParams implements Cloneable {
    private static final String TAG = "HttpParams";
    /**
     * Null until the first add, so toString returns null for an empty set.
     */
    private String mParams;

    /**
     * 添加一组参数对儿，如a=1
     * 
     * @param name
     *            参数的名称，如a
     * @param value
     *            参数的值，如1
     */
    public void add(String name, String value) {
        // Only the value is encoded: add("q", "a b") stores q=a%20b.
        String param = Uri.encode(value);

        if (mParams == null) {
            mParams = new StringBuilder().append(name).append("=").append(param)
                    .toString();
        } else {
            // Each call builds a new String. For example, x=1 followed by y=2 gives x=1&y=2.
            mParams = new StringBuilder().append(mParams).append("&")
                    .append(name).append("=").append(param)
                    .toString();
        }
    }


    /**
     * 添加一组参数对儿，如a=1，参数值不做编码
     *
     * @param name
     *            参数的名称，如a
     * @param value
     *            参数的值，如1
     **/
    public void addWithNoEncode(String name, String value) {
        String param = value;

        if (mParams == null) {
            mParams = new StringBuilder().append(name).append("=").append(param)
                    .toString();
        } else {
            mParams = new StringBuilder().append(mParams).append("&")
                    .append(name).append("=").append(param)
                    .toString();
        }
    }

    @Override
    public HttpParams clone() {
        try {
            // A shallow copy is enough because the field is an immutable String that each add
            // replaces instead of changing. Later adds on either copy therefore do not show in the
            // other.
            return (HttpParams) super.clone();
        } catch (CloneNotSupportedException e) {
            HttpParams ret = new HttpParams();
            ret.mParams = mParams;
            return ret;
        }
    }

    /**
     * 判断是否包含指定名称的参数
     * 
     * @param name
     *            参数名称
     * @return 是否包含参数名称的参数
     */
    public boolean containsName(String name) {
        // Matches "name=" only at the start or right after "&", so asking for "b" does not match "ab=1".
        return mParams != null
                && (mParams.startsWith(name + "=") || mParams.contains("&" + name + "="));
    }

    @Override
    public String toString() {
        return mParams;
    }
}
