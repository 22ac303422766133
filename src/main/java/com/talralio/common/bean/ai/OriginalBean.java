/*
 * Carries one record with its scalar fields, a list of nested HasCropBean entries and a list of
 * RequestKnowledgeBaseBean entries, through plain getters and setters with no logic between them.
 * Unset int fields read 0, String and list fields read null, and select reads false. Both
 * OriginalBean and HasCropBean implement Serializable, so when an instance is written with Java
 * serialization, every non-null object it references must also be serializable or the write fails
 * with NotSerializableException.
 */
package com.talralio.common.bean.ai;

import com.talralio.common.bean.question.QuestionLabel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Getters return field values exactly as stored and setters overwrite them, so no field is
 * validated, defaulted or derived here, and callers must handle null Strings and lists themselves.
 */
public class OriginalBean implements Serializable {

    private int category;
    private int class_id;
    private int count;
    /**
     * create_time, update_time and record_date are Strings here while delete_time is an int, so
     * code that compares or copies these timestamps must convert between the two forms.
     */
    private String create_time;
    private int delete_time;
    private int id;
    private String image_uri;
    private int next_original_id;
    private int option_id;
    private int orientation;
    private int original_id;
    private int raw_id;
    private String reason;
    private String record_date;
    private String remark;
    private int score;
    private int status;
    private int student_id;
    private String student_name;
    private int subject_id;
    private String update_time;
    private int user_id;
    /**
     * Holds HasCropBean items, each with its own ids, dates, knowledges, position and reason. The
     * list is null until setHasCrop is called.
     */
    private List<HasCropBean> hasCrop;
    /**
     * Unlike the other fields, select has only a boolean accessor pair, isSelect and setSelect,
     * and starts as false on a new instance.
     */
    private boolean select;
    /**
     * Typed as ArrayList rather than List, so setKnowledges accepts only an ArrayList and cannot
     * take the result of List.of or Arrays.asList.
     */
    private ArrayList<RequestKnowledgeBaseBean> knowledges;

    public int getCategory() {
        return category;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getCount() {
        return count;
    }

    public String getCreate_time() {
        return create_time;
    }


    public int getDelete_time() {
        return delete_time;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean; it may be null.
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

    /**
     * Returns the stored ArrayList reference, so changes made by the caller show up in this bean;
     * it is null unless set.
     */
    public ArrayList<RequestKnowledgeBaseBean> getKnowledges() {
        return knowledges;
    }

    public int getNext_original_id() {
        return next_original_id;
    }

    public int getOption_id() {
        return option_id;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public int getRaw_id() {
        return raw_id;
    }

    public String getReason() {
        return reason;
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

    public int getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Follows the JavaBeans naming for boolean properties, using "is" in place of "get".
     */
    public boolean isSelect() {
        return select;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list by the caller
     * are visible through getHasCrop.
     */
    public void setHasCrop(List<HasCropBean> hasCrop) {
        this.hasCrop = hasCrop;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    /**
     * Stores the given reference as is; passing null clears the knowledges.
     */
    public void setKnowledges(ArrayList<RequestKnowledgeBaseBean> knowledges) {
        this.knowledges = knowledges;
    }

    public void setNext_original_id(int next_original_id) {
        this.next_original_id = next_original_id;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Static nested type, so each instance exists apart from any OriginalBean and can be built or
     * serialized alone; it mirrors several outer fields but keeps its own values.
     */
    public static class HasCropBean implements Serializable {

        private int user_id;
        private int original_id;
        /**
         * Package-private rather than private, so code in com.talralio.common.bean.ai can read or
         * write num directly without getNum or setNum.
         */
        int num;
        /**
         * A single CourseCallbackBean rather than a list; it is null until setCourses is called.
         */
        private CourseCallbackBean courses;
        private int subject_id;
        private String record_date;
        private String create_time;
        private int id;
        private String update_time;
        private int delete_time;
        private ArrayList<RequestKnowledgeBaseBean> knowledges;
        /**
         * Ordered list of MyPoint values, kept as given; nothing here checks its size or contents.
         */
        private List<MyPoint> position;
        /**
         * Unlike the outer String reason, this reason is a list of QuestionLabel.LabelChild, so
         * moving data between the two levels needs an explicit conversion.
         */
        private ArrayList<QuestionLabel.LabelChild> reason;
        private String image_uri;

        public CourseCallbackBean getCourses() {
            return courses;
        }

        public String getCreate_time() {
            return create_time;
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

        public ArrayList<RequestKnowledgeBaseBean> getKnowledges() {
            return knowledges;
        }

        /**
         * Returns the package-private num field, which is 0 on a new instance.
         */
        public int getNum() {
            return num;
        }

        public int getOriginal_id() {
            return original_id;
        }

        /**
         * Returns the stored position list itself, or null if it was never set.
         */
        public List<MyPoint> getPosition() {
            return position;
        }

        /**
         * Returns the live LabelChild list, so callers that change it change this entry.
         */
        public ArrayList<QuestionLabel.LabelChild> getReason() {
            return reason;
        }

        public String getRecord_date() {
            return record_date;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setCourses(CourseCallbackBean courses) {
            this.courses = courses;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public void setKnowledges(ArrayList<RequestKnowledgeBaseBean> knowledges) {
            this.knowledges = knowledges;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOriginal_id(int original_id) {
            this.original_id = original_id;
        }

        public void setPosition(List<MyPoint> position) {
            this.position = position;
        }

        public void setReason(ArrayList<QuestionLabel.LabelChild> reason) {
            this.reason = reason;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
