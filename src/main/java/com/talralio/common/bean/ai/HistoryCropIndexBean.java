/*
 * Holds one history entry with its score, subject and image fields plus a list of nested crop
 * records. The list uses this file's own static HasCropBean, not the top-level HasCropBean of the
 * same package. That nested class types knowledges, position and reason as Strings and adds
 * courses and crop_id. There is no parsing method, so values arrive only through the setters. Both
 * classes are Serializable, so serializing an entry also writes its crop records.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;
import java.util.List;

public class HistoryCropIndexBean implements Serializable {
    private int category;
    private int class_id;
    private int create_time;
    /**
     * Stored on its own; nothing here keeps it equal to hasCrop.size(), so changing the list
     * leaves this count unchanged.
     */
    private int crop_count;
    private int id;
    private String image_uri;
    private String record_date;
    private String remark;
    private int score;
    private int status;
    private int subject_id;
    private String title;
    private int total_score;
    /**
     * A plain flag that starts false and changes only through setSelect; isSelect is its getter.
     */
    private boolean select;
    /**
     * Resolves to the nested HistoryCropIndexBean.HasCropBean below, because a member class
     * shadows a same-named top-level class in the package. Qualifying the other one would change
     * which fields the elements have.
     */
    private List<HasCropBean> hasCrop;

    public int getCategory() {
        return category;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getCrop_count() {
        return crop_count;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<HasCropBean> getHasCrop() {
        return hasCrop;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_score() {
        return total_score;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setCrop_count(int crop_count) {
        this.crop_count = crop_count;
    }

    public void setHasCrop(List<HasCropBean> hasCrop) {
        this.hasCrop = hasCrop;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    /**
     * Must stay Serializable, because serializing the outer bean also writes each list element,
     * and an element that isn't serializable throws NotSerializableException.
     */
    public static class HasCropBean implements Serializable{

        /**
         * A String here, whereas EntryRecordCorpEntity holds courses as a CourseCallbackBean.
         */
        private String courses;
        private int create_time;
        /**
         * crop_id and id are separate ints; nothing here checks one against the other.
         */
        private int crop_id;
        private int delete_time;
        private int id;
        private String image_uri;
        private String knowledges;
        private String position;
        private String reason;
        private String record_date;
        private int student_id;
        private int update_time;

        public String getCourses() {
            return courses;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getCrop_id() {
            return crop_id;
        }

        public int getDelete_time() {
            return delete_time;
        }

        public int getId() {
            return id;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public String getKnowledges() {
            return knowledges;
        }

        public String getPosition() {
            return position;
        }

        public String getReason() {
            return reason;
        }

        public String getRecord_date() {
            return record_date;
        }

        public int getStudent_id() {
            return student_id;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setCourses(String courses) {
            this.courses = courses;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setCrop_id(int crop_id) {
            this.crop_id = crop_id;
        }

        public void setDelete_time(int delete_time) {
            this.delete_time = delete_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setKnowledges(String knowledges) {
            this.knowledges = knowledges;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }
}
