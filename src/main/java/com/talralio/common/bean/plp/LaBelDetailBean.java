/*
 * Holds one label record: integer category, id, paper id, status and create time, text content,
 * and strings for an image link, record time, thumbnail link and user id. Only getContent guards
 * against null, returning "" for null or empty. Every other String getter returns the raw field,
 * so image_uri, record_time, thumb_uri and user_id can come back null.
 */
package com.talralio.common.bean.plp;

import android.text.TextUtils;

public class LaBelDetailBean {

    /**
     * category : 1
     * content : 三三三三哈哈哈
     * create_time : 1566007743
     * id : 993
     * image_uri :
     * paper_id : 3
     * record_time : 2019-07-02T04:01:28.000Z
     * status : 0
     * thumb_uri :
     * user_id :
     */

    private int category;
    private String content;
    /**
     * Kept as an int; the sample 1566007743 fits, but nothing larger than 2147483647 can be held
     * in this field.
     */
    private int create_time;
    private int id;
    private String image_uri;
    private int paper_id;
    private String record_time;
    private int status;
    private String thumb_uri;
    private String user_id;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Turns both null and "" into "", so callers cannot tell an absent value from an empty one.
     */
    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content ;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumb_uri() {
        return thumb_uri;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
