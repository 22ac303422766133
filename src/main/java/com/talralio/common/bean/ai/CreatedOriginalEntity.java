/*
 * Holds the values that describe one original homework image: owner and device strings, the image
 * location, a list of Pc20Knowledge items, and int codes for category, grade, subject, class,
 * node, scene and orientation. Getters and setters pass references and primitives straight through
 * with no validation, so any field left unset is null or 0.
 */
package com.talralio.common.bean.ai;

import com.talralio.common.bean.pc20.Pc20Knowledge;

import java.util.List;

public class CreatedOriginalEntity {
    String child_id;
    String device_sn;
    String student_id;
    String image_uri;
    /**
     * Knowledge items are typed Pc20Knowledge here, unlike the RequestKnowledgeBaseBean list in
     * CreatedCropEntity, so one list cannot be handed to the other type's setter.
     */
    List<Pc20Knowledge> knowledges;
    int category;
    int grade_id;
    int subject_id;
    int class_id;
    int node_id;
    /**
     * score and total_score are Strings in this type, whereas DetailCropBean and RawInfoBean hold
     * them as int, so moving a value between them needs a parse or a conversion to text.
     */
    String score;
    String title;
    String total_score;
    int scene;
    int orientation;
    /**
     * raw_id is the id that CreatedOriginalBean, CropNativePictureReqBran and DetailOriginalEntity
     * also carry under the same field name.
     */
    int raw_id;

    public int getCategory() {
        return category;
    }

    public String getChild_id() {
        return child_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public List<Pc20Knowledge> getKnowledges() {
        return knowledges;
    }

    public int getNode_id() {
        return node_id;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getRaw_id() {
        return raw_id;
    }

    public int getScene() {
        return scene;
    }

    public String getScore() {
        return score;
    }

    public String getStudent_id() {
        return student_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setKnowledges(List<Pc20Knowledge> knowledges) {
        this.knowledges = knowledges;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
