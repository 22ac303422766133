/*
 * Bundles subject, class, grade, node and raw ids, device and student data, photo lists, history
 * indexes and several flags into one Serializable object, so they can be passed or stored as a
 * single value. Callers fill it through setters and read it through getters. Nothing here checks
 * or derives values, so unset ints read 0, booleans read false and references read null.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization walks every non-null field, so StudentEntryRecordBean, the
 * TakePhotoPictureBean items, both history beans and the runtime class of rawIdList must all be
 * serializable, or writing throws NotSerializableException.
 */
public class CorrectHomeBean implements Serializable {
    private int type;
    private String knowledge;
    private int category;
    /**
     * Declared as the List interface, so whether it can be serialized depends on the list instance
     * a caller passes in; rawId holds a single id separately, and nothing here keeps the two in
     * step.
     */
    private List<Integer> rawIdList;
    private int nodeId;
    private String subjectName;
    private int rawId;
    private int subjectId;
    private int classId;
    /**
     * child_id and deviceSn are Strings, while the other ids here are ints.
     */
    private String child_id;
    private StudentEntryRecordBean studentEntryRecordBean;
    private String deviceSn;
    private String courses;
    /**
     * teacherEnter, isModify and isIntegralGoto default to false, so a receiver sees false for any
     * flag the sender never set.
     */
    private boolean teacherEnter;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList; whether it can be
     * serialized then depends on its items.
     */
    private ArrayList<TakePhotoPictureBean> takePhotoPictureBeans;
    /**
     * The accessors for this field are getmGradeId and setmGradeId, named from the field as
     * written.
     */
    private int mGradeId;
    private boolean isModify;

    private String optionName;
    private boolean isIntegralGoto;

    /**
     * Either history bean may be null, and the getters return them without a check.
     */
    private HistoryCropIndexBean historyCropIndexBean;
    private HistoryIndexBean historyIndexBean;

    public int getCategory() {
        return category;
    }

    public String getChild_id() {
        return child_id;
    }

    public int getClassId() {
        return classId;
    }

    public String getCourses() {
        return courses;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public HistoryCropIndexBean getHistoryCropIndexBean() {
        return historyCropIndexBean;
    }

    public HistoryIndexBean getHistoryIndexBean() {
        return historyIndexBean;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getOptionName() {
        return optionName;
    }

    public int getRawId() {
        return rawId;
    }

    public List<Integer> getRawIdList() {
        return rawIdList;
    }

    public StudentEntryRecordBean getStudentEntryRecordBean() {
        return studentEntryRecordBean;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public ArrayList<TakePhotoPictureBean> getTakePhotoPictureBeans() {
        return takePhotoPictureBeans;
    }

    public int getType() {
        return type;
    }

    public int getmGradeId() {
        return mGradeId;
    }

    public boolean isIntegralGoto() {
        return isIntegralGoto;
    }

    public boolean isModify() {
        return isModify;
    }

    public boolean isTeacherEnter() {
        return teacherEnter;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setHistoryCropIndexBean(HistoryCropIndexBean historyCropIndexBean) {
        this.historyCropIndexBean = historyCropIndexBean;
    }

    public void setHistoryIndexBean(HistoryIndexBean historyIndexBean) {
        this.historyIndexBean = historyIndexBean;
    }

    public void setIntegralGoto(boolean integralGoto) {
        isIntegralGoto = integralGoto;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }

    public void setRawIdList(List<Integer> rawIdList) {
        this.rawIdList = rawIdList;
    }

    public void setStudentEntryRecordBean(StudentEntryRecordBean studentEntryRecordBean) {
        this.studentEntryRecordBean = studentEntryRecordBean;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTakePhotoPictureBeans(ArrayList<TakePhotoPictureBean> takePhotoPictureBeans) {
        this.takePhotoPictureBeans = takePhotoPictureBeans;
    }

    public void setTeacherEnter(boolean teacherEnter) {
        this.teacherEnter = teacherEnter;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmGradeId(int mGradeId) {
        this.mGradeId = mGradeId;
    }
}
