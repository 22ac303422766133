/*
 * Holds the values that describe one crop taken from a homework image: owner and device strings,
 * the image location, course data, category, num and original_id codes, a list of MyPoint
 * positions, knowledge items and reason labels. Each getter returns the stored field as it is and
 * each setter overwrites it without checks. Lists are therefore shared with the caller, unset
 * references stay null and unset ints read as 0.
 */
package com.talralio.common.bean.ai;

import com.talralio.common.bean.question.QuestionLabel;

import java.util.ArrayList;
import java.util.List;

public class CreatedCropEntity {
    String child_id;
    String device_sn;
    String student_id;
    String image_uri;
    CourseCallbackBean courses;
    int category;
    int num;
    /**
     * Links the crop to its source image record; CreatedOriginalBean pairs the same original_id
     * with a raw_id.
     */
    int original_id;

    /**
     * This field is declared as List, while the two lists below are ArrayList, so their setters
     * accept only ArrayList instances.
     */
    List<MyPoint> position;
    ArrayList<RequestKnowledgeBaseBean> knowledges;
    ArrayList<QuestionLabel.LabelChild> reason;

    public int getCategory() {
        return category;
    }

    public String getChild_id() {
        return child_id;
    }

    public CourseCallbackBean getCourses() {
        return courses;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public ArrayList<RequestKnowledgeBaseBean> getKnowledges() {
        return knowledges;
    }

    public int getNum() {
        return num;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public List<MyPoint> getPosition() {
        return position;
    }

    public ArrayList<QuestionLabel.LabelChild> getReason() {
        return reason;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setCourses(CourseCallbackBean courses) {
        this.courses = courses;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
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

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
