/*
 * Abstract base for server replies; Gson fills the public fields from the JSON keys errno, errmsg
 * and show_msg.
 */
package com.baidu.netdisk.network.response;

import com.google.gson.annotations.SerializedName;

public abstract class Response {

    @SerializedName("errno")
    public int errno;

    @SerializedName("errmsg")
    public String errmsg;

    @SerializedName("show_msg")
    public String alertmsg;

    @Override
    public String toString() {
        return "Response [errno=" + errno + "]";
    }
}
