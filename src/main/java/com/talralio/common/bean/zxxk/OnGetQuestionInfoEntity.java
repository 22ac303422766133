/*
 * Carries one question's detail in either the legacy shape (quesBody, quesAnswer, quesParse) or
 * the new shape (stem, answer, explanation, course, type). The version is held in this instance's
 * own api_version field, and no process-wide flag is consulted. Only a value of 2 selects the new
 * shape, so a fresh instance, whose int defaults to 0, reads legacy fields. The combined getters
 * getQuesBody, getQuesAnswer and getQuesParse pick a shape and return "" instead of null, while
 * the plain field getters return what was stored. Course, type, knowledge-point and catalog
 * entries reuse the nested beans of OnGetQuestionListEntity.DataBean, so both responses share
 * those shapes.
 */
package com.talralio.common.bean.zxxk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnGetQuestionInfoEntity implements Serializable {

    /**
     * knowledge and option are typed Object and returned as stored, so callers must check the
     * runtime type themselves.
     */
    private Object knowledge;
    private int diff;
    private Object option;
    /**
     * long, because question ids like 209051430663403 exceed the int range.
     */
    private long originalQuesId;
    private String paperName;
    private int parentQuesId;
    private String quesAnswer;
    private String quesBody;
    /**
     * int here, while the list item's quesId is a long.
     */
    private int quesId;
    private int quesNumber;
    private String quesParse;
    private boolean select;

    /**
     * Set through setApi_version and read only by isNewApi; 0 until set.
     */
    private int api_version;
    /**
     * id : 170622141721222
     * course_id : 5
     * type_id : 18
     * kpoint_ids : [210201,410302,310201,110103,110101]
     * catalog_ids : [110101]          //questionInfo中此参数已不使用
     * years : [2017]
     * difficulty : 0.6133488
     * difficulty_level : 3
     * stem : 在平行四边形$ABCD$中，对角线$AC$和$BD$交于点$O$，点$E$是$AC$的中点。若线段$OE = 3cm$，则$BD = $（    ）<br>
     * answer : {"format":"choice","value":"B"}
     * explanation : D <br>
     * create_date : 2017-06-22 14:17:21
     * paper_type_ids : []             //questionInfo中此参数已不使用
     * course : {"id":5,"name":"初中英语"}
     * type : {"id":18,"name":"单项选择题"}
     */

    private String id;
    private int course_id;
    private String type_id;
    private double difficulty;
    private int difficulty_level;
    private String stem;
    private String answer;
    private String explanation;
    private String create_date;
    /**
     * Nested types from the list entity are used so that detail and list responses share one
     * course and type shape.
     */
    private OnGetQuestionListEntity.DataBean.CourseBean course;
    private OnGetQuestionListEntity.DataBean.TypeBean type;
    private List<Integer> kpoint_ids;//知识点id列表
    private List<Integer> catalog_ids;//目录id列表
    private List<Integer> years;

    private List<Integer> paper_type_ids;
    private List<OnGetQuestionListEntity.DataBean.KpointsBean> kpoints;
    private List<OnGetQuestionListEntity.DataBean.CatalogsBean> catalogs;
    private int answer_scoreable; //TODO 待确定参数含义
    //小题列表
    private List<QuestionChilds> questionChilds;

    /**
     * Returns "" for null or empty. In new mode getQuesAnswer returns this with no fallback to
     * quesAnswer.
     */
    public String getAnswer() {
        return TextUtils.isEmpty(answer) ? "" : answer;
    }

    public int getAnswer_scoreable() {
        return answer_scoreable;
    }

    public int getApi_version() {
        return api_version;
    }

    public List<Integer> getCatalog_ids() {
        return catalog_ids;
    }

    public List<OnGetQuestionListEntity.DataBean.CatalogsBean> getCatalogs() {
        return catalogs;
    }

    public OnGetQuestionListEntity.DataBean.CourseBean getCourse() {
        return course;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCreate_date() {
        return TextUtils.isEmpty(create_date) ? "" : create_date;
    }

    public int getDiff() {
        return diff;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public int getDifficulty_level() {
        return difficulty_level;
    }

    public String getExplanation() {
        // Returns explanation if it is non-empty, else quesParse, else "". So in new mode
        // getQuesParse still shows the legacy parse when explanation is missing.
        return TextUtils.isEmpty(explanation) ? TextUtils.isEmpty(quesParse) ? "" : quesParse : explanation;
    }

    public String getId() {
        // Returns "0" for a null or empty id, so callers that parse it get 0 instead of a failure.
        return TextUtils.isEmpty(id) ? "0" : id;
    }

    public Object getKnowledge() {
        return knowledge;
    }

    public List<Integer> getKpoint_ids() {
        // Returns the raw list, which can be null, unlike getQuestionChilds.
        return kpoint_ids;
    }

    public List<OnGetQuestionListEntity.DataBean.KpointsBean> getKpoints() {
        return kpoints;
    }

    public Object getOption() {
        return option;
    }

    public long getOriginalQuesId() {
        return originalQuesId;
    }

    public String getPaperName() {
        return TextUtils.isEmpty(paperName) ? "" : paperName;
    }

    public List<Integer> getPaper_type_ids() {
        return paper_type_ids;
    }

    public int getParentQuesId() {
        return parentQuesId;
    }

    public int getQtypeId() {
        return qtypeId;
    }

    public String getQuesAnswer() {
        // New mode gives answer or "", never quesAnswer. Legacy mode gives quesAnswer or "".
        return isNewApi() ? getAnswer() : TextUtils.isEmpty(quesAnswer) ? "" : quesAnswer;
    }

    public String getQuesBody() {
        // In new mode stem wins and quesBody is only the fallback; legacy ignores stem. Example:
        // version 2 with stem "" and quesBody "b" gives "b"; version 2 with stem "s" gives "s";
        // version 1 always gives quesBody or "".
        return isNewApi() ? (!TextUtils.isEmpty(getStem()) ? getStem() : TextUtils.isEmpty(quesBody) ? "" : quesBody) : TextUtils.isEmpty(quesBody) ? "" : quesBody;
    }

    public int getQuesId() {
        return quesId;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public String getQuesParse() {
        // New mode goes through getExplanation (explanation, then quesParse, then ""). Legacy
        // returns only quesParse or "".
        return isNewApi() ? getExplanation() : TextUtils.isEmpty(quesParse) ? "" : quesParse;
    }

    public List<QuestionChilds> getQuestionChilds() {
        // A fresh empty list each time the field is null, so items added to it are not kept; use
        // setQuestionChilds to store a list.
        return questionChilds == null ? new ArrayList<>() : questionChilds;
    }

    public String getStem() {
        return TextUtils.isEmpty(stem) ? "" : stem;
    }

    public OnGetQuestionListEntity.DataBean.TypeBean getType() {
        return type;
    }

    public String getTypeName() {
        // Returns "" for null or empty. No getter chooses by version for typeName or qtypeId.
        return TextUtils.isEmpty(typeName) ? "" : typeName;
    }

    public String getType_id() {
        return TextUtils.isEmpty(type_id) ? "" : type_id;
    }

    public List<Integer> getYears() {
        return years;
    }

    public boolean isNewApi() {
        // Compares with 2 only, so 0 (unset) and any other value mean legacy.
        return getApi_version() == 2;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswer_scoreable(int answer_scoreable) {
        this.answer_scoreable = answer_scoreable;
    }

    public void setApi_version(int api_version) {
        this.api_version = api_version;
    }

    public void setCatalog_ids(List<Integer> catalog_ids) {
        this.catalog_ids = catalog_ids;
    }

    public void setCatalogs(List<OnGetQuestionListEntity.DataBean.CatalogsBean> catalogs) {
        this.catalogs = catalogs;
    }

    public void setCourse(OnGetQuestionListEntity.DataBean.CourseBean course) {
        this.course = course;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public void setDifficulty_level(int difficulty_level) {
        this.difficulty_level = difficulty_level;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKnowledge(Object knowledge) {
        this.knowledge = knowledge;
    }

    public void setKpoint_ids(List<Integer> kpoint_ids) {
        this.kpoint_ids = kpoint_ids;
    }

    public void setKpoints(List<OnGetQuestionListEntity.DataBean.KpointsBean> kpoints) {
        this.kpoints = kpoints;
    }

    public void setOption(Object option) {
        this.option = option;
    }

    public void setOriginalQuesId(long originalQuesId) {
        this.originalQuesId = originalQuesId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaper_type_ids(List<Integer> paper_type_ids) {
        this.paper_type_ids = paper_type_ids;
    }

    public void setParentQuesId(int parentQuesId) {
        this.parentQuesId = parentQuesId;
    }

    public void setQtypeId(int qtypeId) {
        this.qtypeId = qtypeId;
    }

    public void setQuesAnswer(String quesAnswer) {
        this.quesAnswer = quesAnswer;
    }

    public void setQuesBody(String quesBody) {
        this.quesBody = quesBody;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }

    public void setQuesParse(String quesParse) {
        this.quesParse = quesParse;
    }

    public void setQuestionChilds(List<QuestionChilds> questionChilds) {
        this.questionChilds = questionChilds;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public void setType(OnGetQuestionListEntity.DataBean.TypeBean type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setYears(List<Integer> years) {
        this.years = years;
    }

    /**
     * name : 填空题
     * id : 17
     * parentId : 0
     */

    private int qtypeId;
    /**
     * Declared after the methods, which Java allows. It is read only through getTypeName and
     * written through setTypeName.
     */
    private String typeName;
}
