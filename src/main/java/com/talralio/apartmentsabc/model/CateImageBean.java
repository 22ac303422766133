/*
 * Wraps a list of image records under data. Each record carries an image URI, a category id and
 * name at three levels (cate, parent and second), a creation time, an owner id and a note. Only
 * getters and setters are present, and the public fields can also be read and written directly.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;
import java.util.List;

public class CateImageBean extends MData {
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    public List<CateImageInfo> data;

    public List<CateImageInfo> getData() {
        return data;
    }

    public void setData(List<CateImageInfo> data) {
        this.data = data;
    }

    /**
     * An inner, non-static class: an instance can only be created with an enclosing CateImageBean.
     */
    public class CateImageInfo implements Serializable {
        public int cate_id;
        public String cate_name;
        /**
         * Held as a long, unlike the int ids around it.
         */
        public long create_time;
        public int id;
        public String image_uri;
        /**
         * Starts as an empty string rather than null, though setNote can still store null.
         */
        public String note = "";
        public int parent_cate_id;
        public String parent_cate_name;
        public int second_cate_id;
        public String second_cate_name;
        public String user_id;

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public String getNote() {
            return note;
        }

        public int getParent_cate_id() {
            return parent_cate_id;
        }

        public String getParent_cate_name() {
            return parent_cate_name;
        }

        public int getSecond_cate_id() {
            return second_cate_id;
        }

        public String getSecond_cate_name() {
            return second_cate_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setParent_cate_id(int parent_cate_id) {
            this.parent_cate_id = parent_cate_id;
        }

        public void setParent_cate_name(String parent_cate_name) {
            this.parent_cate_name = parent_cate_name;
        }

        public void setSecond_cate_id(int second_cate_id) {
            this.second_cate_id = second_cate_id;
        }

        public void setSecond_cate_name(String second_cate_name) {
            this.second_cate_name = second_cate_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
