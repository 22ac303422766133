package com.baidu.netdisk.network.response;

import androidx.annotation.Keep;

/**
 * What the host app's HTTP client got back: status code and body text.
 */
@Keep
public class HttpResponse {

    private final int code;
    private final String content;

    public HttpResponse(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
