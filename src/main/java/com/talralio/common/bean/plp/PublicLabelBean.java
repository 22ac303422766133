/*
 * Holds label content with an image URI, a thumbnail URI and an int paper_id, all through plain
 * accessors with no fallbacks. Unlike most beans in this package, it is neither Serializable nor a
 * LitePal model, so it cannot go through Java serialization or be saved through LitePal.
 */
package com.talralio.common.bean.plp;

public class PublicLabelBean {
    private String content;
    private String image_uri;
    private int paper_id;
    private String thumb_uri;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getThumb_uri() {
        return thumb_uri;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }
}
