/*
 * Serializable detail record for one question. It shares Question's id, user_id, three category
 * id/name pairs, image_uri, note and create_time, but has no time or select field and adds a list
 * of extra images. Two static nested types fill the lists: OtherImage holds an id, a note and an
 * image_uri, and Label holds an id and a title. getLabels and getExtend never return null, while
 * every other getter returns its field as stored.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionInfo implements Serializable {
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
     * create_time is an int, and setCreate_time stores the value without any conversion.
     */
    private int create_time;
    private List<Label> labels;
    /**
     * extend holds OtherImage entries and stays null until setExtend is called.
     */
    private List<OtherImage> extend;

    /**
     * Each extra image has its own note alongside its image_uri, kept separate from the outer note
     * field.
     */
    public static class OtherImage {
        private int id ;
        private String note ;
        private String image_uri;

        public int getId() {
            return id;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public String getNote() {
            return note;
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
    }

    /**
     * This has the same shape as Question.Label but is a distinct type. A list of one cannot be
     * assigned to a field expecting the other without copying each element.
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

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public List<OtherImage> getExtend() {
        // When extend is null, this returns a new empty list that is not stored. Adding to that
        // list leaves this object unchanged, so attach images with setExtend.
        if (extend == null) return new ArrayList<>();
        return extend;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public List<Label> getLabels() {
        // Same null handling as getExtend: a new empty list is returned on null and is not kept.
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

    public String getUser_id() {
        return user_id;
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

    public void setExtend(List<OtherImage> extend) {
        this.extend = extend;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
