/*
 * Carries an edit to one cropped question image. It holds device and student identifiers, the
 * category and number before the edit, the crop id, the image URL, and the outline as a list of
 * MyPoint. It also holds course, knowledge and reason selections. Most fields are package-private,
 * so code in this package can set them directly. student_id is private and reachable only through
 * its accessors.
 */
package com.talralio.common.bean.ai;

import com.talralio.common.bean.question.QuestionLabel;

import java.util.ArrayList;
import java.util.List;

//        device_sn
//        category                           修改前的类型
//        num                                 修改前的题号
//        crop_id                              原裁截图ID
//        image_uri
//        position                               坐标 如[[18,41],[187,0],[194,22],[25,63]]
//        courses                                 科目，如[{"2":"数学"}]
//        knowledges                           知识点，如[{"2664":"数值线应用"},{"2677":"比较大小"}]
//        reason                               原因标签，如[{"1":"粗心大意"},{"2":"概念未掌握"},{"0":"空白"}];
public class ModifyCropEntity {
    int category;
    String child_id;
    CourseCallbackBean courses;
    int crop_id;
    String device_sn;
    String image_uri;
    ArrayList<RequestKnowledgeBaseBean> knowledges;
    int num;
    /**
     * Each MyPoint holds only int x and y, so sub-pixel coordinates cannot be stored. List order
     * is kept as set.
     */
    List<MyPoint> position;
    /**
     * Uses QuestionLabel.LabelChild from the question package, so changes to that type alter what
     * this entity carries.
     */
    ArrayList<QuestionLabel.LabelChild> reason;
    /**
     * The only private field. All the others can be read or set directly by classes in this
     * package, bypassing the accessors.
     */
    private String student_id;

    public int getCategory() {
        return category;
    }

    public String getChild_id() {
        return child_id;
    }

    public CourseCallbackBean getCourses() {
        return courses;
    }

    public int getCrop_id() {
        return crop_id;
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

    public void setCrop_id(int crop_id) {
        this.crop_id = crop_id;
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

    /**
     * Stores the caller's list reference, so later edits to that list show up here too.
     */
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
