/*
 * Plain record for one label detail: ids for the label, its paper and its owner, a category and a
 * status code, text content, image and thumbnail URIs, and two times in different forms.
 */
package com.talralio.apartmentsabc.model;

public class LaBelDetailBean {
    /**
     * Category, status, id and paper_id all start at 0 until their setters run.
     */
    private int category;
    /**
     * An int, unlike the long create_time in CateImageInfo and FirmwareData, so it cannot hold
     * values above 2147483647.
     */
    private int create_time;
    private String content;
    private int id;
    private String image_uri;
    private int paper_id;
    /**
     * Kept as a String while create_time is numeric, and the two are not converted into each other
     * here.
     */
    private String record_time;
    private int status;
    private String thumb_uri;
    private String user_id;

    public int getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public String getRecord_time() {
        return record_time;
    }

    public int getStatus() {
        return status;
    }

    public String getThumb_uri() {
        return thumb_uri;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
