/*
 * A read-only activity entry holding a creation time as a long, an image uri, a title, content, an
 * int type and a uri.
 */
package com.talralio.common.bean.system;

public class ActivityInfo {

    private long create_time;
    private String image_uri;
    private String title;
    private String content;
    /**
     * An int code, 0 when unset; its meanings are defined by callers, not here.
     */
    private int type;
    private String uri;

    public long getCreate_time() {
        return create_time;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }
}
