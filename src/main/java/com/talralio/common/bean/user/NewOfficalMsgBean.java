/*
 * A message with int id, long create_time, text content and a list of image uris.
 */
package com.talralio.common.bean.user;

import java.util.List;

public class NewOfficalMsgBean {

    private int id;
    private long create_time;
    private String content;
    /**
     * May be null rather than empty when no list was set.
     */
    private List<String> image_uri;

    public int getId() {
        return id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImage_uri() {
        return image_uri;
    }
}
