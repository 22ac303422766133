/*
 * Serializable model of one question with body, answer, explanation, options, knowledge, child
 * questions and paper data. Several fields are typed Object because they can hold more than one
 * shape: questionChilds holds either a JSON string or a built list, and getQuestionChilds parses
 * the string form through JsonUtils on each call. Equality and hashCode both rest only on quesId,
 * so set and map lookups match on question id. getOptionsValue is a static helper that turns a
 * JSON object string of options into the list of its values.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class QuestionBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String divId;
    private String divHigth;
    private int paperYear;
    private int id;

    private String quesId;

    private String quesBody;
    private String image_uri;
    private int quesNumber;
    private int diff;
    /**
     * option and knowledge are plain Objects returned as stored, so callers must check their
     * runtime type before use.
     */
    private Object option;
    private Object knowledge;
    private String analysis;
    private String quesParse; // 解析
    private String quesAnswer;
    /**
     * Holds either a JSON string or a List of QuestionChilds; setQuestionChilds only ever stores a
     * list.
     */
    private Object questionChilds;
    private long paperId;
    private MiatakeBean miatake;
    private int quesTypeId;
    private String quesTypeName;
    private String typeName;
    private String diffName;
    private int mistake_id;
    private String category_name;
    private String paperName;
    private int parentQuesId;
    private long originalQuesId; // 原始题目ID
    private int subjectId;


    /**
     * For the input {"A":"x","B":"y"} the result is [x, y], in the order JSONObject.keys gives,
     * and the keys themselves are dropped. Null, "" and "[]" return an empty list without parsing.
     * Any other text that is not a JSON object throws JSONException, which is printed and yields a
     * list holding only the fixed fallback label.
     */
    public static List<String> getOptionsValue(String options) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(options) || options.equals("[]")) return list;
        try {
            JSONObject jsonObject = new JSONObject(options);
            Iterator<String> it = jsonObject.keys(); //获得keys
            while (it.hasNext()) {
                list.add(jsonObject.getString(it.next()).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list.add("其他");
        }
        return list;
    }


    /**
     * Compares only quesId, with TextUtils.equals, so two beans whose quesId is null count as
     * equal, and id, paperId and all other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        //题目ID相同即为相等
        QuestionBean bean = (QuestionBean) obj;
        return TextUtils.equals(this.getQuesId(), bean.getQuesId());
    }

    @Override
    public int hashCode() {
        // Matches equals: a null quesId hashes to 0, just as equals treats two null ids as equal.
        return quesId == null ? 0 : quesId.hashCode();
    }
    public String getAnalysis() {
        return analysis;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getDiff() {
        return diff;
    }

    public String getDiffName() {
        return diffName;
    }

    public String getDivHigth() {
        return divHigth;
    }

    public String getDivId() {
        // Falls back to "div" when divId is null or empty, so this getter never returns null.
        return TextUtils.isEmpty(divId) ? "div" : divId;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public Object getKnowledge() {
        return knowledge;
    }

    public MiatakeBean getMiatake() {
        return miatake;
    }

    public int getMistake_id() {
        return mistake_id;
    }

    public Object getOption() {
        return option;
    }

    public long getOriginalQuesId() {
        return originalQuesId;
    }

    public long getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPaperYear() {
        return paperYear;
    }

    public int getParentQuesId() {
        return parentQuesId;
    }

    public String getQuesAnswer() {
        return quesAnswer;
    }

    public String getQuesBody() {
        return quesBody;
    }

    public String getQuesId() {
        return quesId;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public String getQuesParse() {
        return quesParse;
    }

    public int getQuesTypeId() {
        return quesTypeId;
    }

    public String getQuesTypeName() {
        // Prefers quesTypeName and falls back to typeName when it is null or empty; for example,
        // "" and "Choice" give "Choice". The result is still null if both are unset.
        if (TextUtils.isEmpty(quesTypeName)) {
            return typeName;
        } else {
            return quesTypeName;
        }
    }

    /**
     * The string form is parsed again on every call rather than cached, so edits to the returned
     * list are not kept in the bean; the list form is returned by reference. A null field is not a
     * String, so it takes the cast branch and returns null.
     */
    public List<QuestionChilds> getQuestionChilds() {
        if (questionChilds instanceof String)
            return JsonUtils.fromJson(questionChilds.toString(), QuestionChilds.class);
        else
            return (List<QuestionChilds>) questionChilds;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public void setDiffName(String diffName) {
        this.diffName = diffName;
    }

    public void setDivHigth(String divHigth) {
        this.divHigth = divHigth;
    }

    public void setDivId(String divId) {
        this.divId = divId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setKnowledge(Object knowledge) {
        this.knowledge = knowledge;
    }

    public void setMiatake(MiatakeBean miatake) {
        this.miatake = miatake;
    }

    public void setMistake_id(int mistake_id) {
        this.mistake_id = mistake_id;
    }

    public void setOption(Object option) {
        this.option = option;
    }

    public void setOriginalQuesId(long originalQuesId) {
        this.originalQuesId = originalQuesId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperYear(int paperYear) {
        this.paperYear = paperYear;
    }

    public void setParentQuesId(int parentQuesId) {
        this.parentQuesId = parentQuesId;
    }

    public void setQuesAnswer(String quesAnswer) {
        this.quesAnswer = quesAnswer;
    }

    public void setQuesBody(String quesBody) {
        this.quesBody = quesBody;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }

    public void setQuesParse(String quesParse) {
        this.quesParse = quesParse;
    }

    public void setQuesTypeId(int quesTypeId) {
        this.quesTypeId = quesTypeId;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    /**
     * Because this stores a typed list, getQuestionChilds takes its cast branch afterwards and no
     * longer parses.
     */
    public void setQuestionChilds(List<QuestionChilds> questionChilds) {
        this.questionChilds = questionChilds;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
