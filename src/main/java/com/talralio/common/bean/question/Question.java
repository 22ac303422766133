/*
 * Serializable record for one question entry. It holds an id, an owner user_id, three category
 * id/name pairs (cate, parent_cate and second_cate), an image_uri, a note, an int create_time, a
 * string time, a list of nested Label id/title pairs and a select flag. Every getter returns its
 * field unchanged except getLabels. Java serialization matches fields by name, so renaming a field
 * stops earlier serialized copies from reading back into it.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条题目数据
 */

public class Question implements Serializable {
    private int id;
    private String user_id;
    private int cate_id;
    private String cate_name;
    private int parent_cate_id;
    private String parent_cate_name;
    private int second_cate_id;
    private String second_cate_name;
    private String image_uri;
    private String note;
    /**
     * create_time is an int and time is a separate String. Each is set on its own, and the class
     * never derives one from the other.
     */
    private int create_time;
    private String time;
    private List<Label> labels;
    /**
     * No constructor sets this flag, so it starts false. Within this class, only setSelect changes
     * it.
     */
    private boolean select = false;

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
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

    public List<Label> getLabels() {
        // When labels is null, this returns a fresh empty list without storing it. Callers can
        // iterate over it safely, but anything they add to it is lost.
        if (labels == null) return new ArrayList<>();
        return labels;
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

    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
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

    public void setLabels(List<Label> labels) {
        this.labels = labels;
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

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * A static nested id/title pair. Because it is static, it holds no reference to an enclosing
     * Question and can be created on its own.
     */
    public static class Label {
        private int id ;
        private String title ;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
