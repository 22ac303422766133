/*
 * Plain holder for one list entry with a category name, title, author, object id and an int field
 * fanyi, exposed through getters and setters and printed by toString. Unlike the null-safe beans
 * in this package, its getters return fields untouched, so unset strings come back null and fanyi
 * comes back 0.
 */
package com.talralio.common.bean.web;

/**
 * @Description : 传统文化-
 */

public class ChinatsscListItemEntity {

    private String cate_name;
    private String title;
    private String author;
    private String objectId;
    private int fanyi;

    public String getAuthor() {
        return author;
    }

    public String getCate_name() {
        return cate_name;
    }

    public int getFanyi() {
        return fanyi;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setFanyi(int fanyi) {
        this.fanyi = fanyi;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints each string field in quotes and fanyi bare; a null string field appears as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "ChinatsscListItemEntity{" +
                "cate_name='" + cate_name + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", objectId='" + objectId + '\'' +
                ", fanyi=" + fanyi +
                '}';
    }
}
