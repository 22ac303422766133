/*
 * Holds one topic record: text fields for content, analysis, discussion, method and labels, a
 * category and subject, a float Degree, answers, loosely typed options and files, key-value points
 * and a list of child entries. Fields are public, so code can read or write them directly, but
 * only the getters apply the null guards. Most String getters return "" for null or empty values,
 * and getQuesChilds returns a new empty list when QuesChilds is null. getAnswers, getOptions,
 * getPoints and getQuesFiles return whatever is stored, including null.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import com.talralio.common.bean.wiki.KeyValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicData implements Serializable {
    /**
     * Public fields let callers bypass the getters, and in that case an unset String reads as
     * null, not "".
     */
    public String Analyse;
    public String[] Answers;
    public int Cate;
    public String CateName;
    /**
     * Content and ParentContent start as "", so even a direct field read gives "" until something
     * assigns null.
     */
    public String Content = "";
    /**
     * Degree is a float, so comparisons with other values should allow for rounding.
     */
    public float Degree;
    public String Discuss;
    public String ID;
    public String Label;
    public String LabelReportID;
    public String Method;
    /**
     * Options and QuesFiles are typed as Object, so callers must check the runtime type before
     * casting.
     */
    public Object Options;
    public List<QuestionChilds> QuesChilds;
    public Object QuesFiles;
    /**
     * getPoints returns this list as stored, which can be null.
     */
    public List<KeyValue> Points;
    public String ParentID;
    public String ParentContent = "";
    public int Subject;


    public String getAnalyse() {
        return TextUtils.isEmpty(Analyse) ? "" : Analyse;
    }

    /**
     * Returns the array itself, so changing an element changes this object. A null array is passed
     * through as null.
     */
    public String[] getAnswers() {
        return Answers;
    }

    public int getCate() {
        return Cate;
    }

    public String getCateName() {
        return TextUtils.isEmpty(CateName) ? "" : CateName;
    }

    public String getContent() {
        return TextUtils.isEmpty(Content) ? "" : Content;
    }

    public float getDegree() {
        return Degree;
    }

    public String getDiscuss() {
        return TextUtils.isEmpty(Discuss) ? "" : Discuss;
    }

    public String getID() {
        return TextUtils.isEmpty(ID) ? "" : ID;
    }

    public String getLabel() {
        return TextUtils.isEmpty(Label) ? "" : Label;
    }

    public String getLabelReportID() {
        return TextUtils.isEmpty(LabelReportID) ? "" : LabelReportID;
    }

    public String getMethod() {
        return TextUtils.isEmpty(Method) ? "" : Method;
    }

    public Object getOptions() {
        return Options;
    }

    public String getParentContent() {
        return TextUtils.isEmpty(ParentContent) ? "" : ParentContent;
    }

    public String getParentID() {
        return TextUtils.isEmpty(ParentID) ? "" : ParentID;
    }

    public List<KeyValue> getPoints() {
        return Points;
    }

    public List<QuestionChilds> getQuesChilds() {
        // When QuesChilds is null, a new empty list is returned on each call and items added to it
        // are not stored. Use setQuesChilds to keep them.
        return QuesChilds == null ? new ArrayList<>() : QuesChilds;
    }

    public Object getQuesFiles() {
        return QuesFiles;
    }

    public int getSubject() {
        return Subject;
    }

    /**
     * Setters assign to the capitalized public field. An explicit this is needed only in setID,
     * where the parameter has the same name as the field.
     */
    public void setAnalyse(String analyse) {
        Analyse = analyse;
    }

    public void setAnswers(String[] answers) {
        Answers = answers;
    }

    public void setCate(int cate) {
        Cate = cate;
    }

    public void setCateName(String cateName) {
        CateName = cateName;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDegree(float degree) {
        Degree = degree;
    }

    public void setDiscuss(String discuss) {
        Discuss = discuss;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setLabelReportID(String labelReportID) {
        LabelReportID = labelReportID;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public void setOptions(Object options) {
        Options = options;
    }

    public void setParentContent(String parentContent) {
        ParentContent = parentContent;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setPoints(List<KeyValue> points) {
        Points = points;
    }

    public void setQuesChilds(List<QuestionChilds> quesChilds) {
        QuesChilds = quesChilds;
    }

    public void setQuesFiles(Object quesFiles) {
        QuesFiles = quesFiles;
    }

    public void setSubject(int subject) {
        Subject = subject;
    }

    /**
     * Static nested and Serializable, so a child can exist without a TopicData and is written out
     * along with its parent's QuesChilds list.
     */
    public static class QuestionChilds implements Serializable {
        private int num;
        /**
         * option is an Object like the parent's Options, so its runtime type must be checked
         * before use.
         */
        private Object option;
        private String quesAnswer;
        private String quesBody;
        private int quesId;
        private int quesNumber;
        private String quesParse;

        public int getNum() {
            return num;
        }

        public Object getOption() {
            return option;
        }

        public String getQuesAnswer() {
            // Unlike getQuesBody and getQuesParse, this getter has no empty-string guard and can
            // return null.
            return quesAnswer;
        }

        public String getQuesBody() {
            return TextUtils.isEmpty(quesBody) ? "" : quesBody;
        }

        public int getQuesId() {
            return quesId;
        }

        public int getQuesNumber() {
            return quesNumber;
        }

        public String getQuesParse() {
            return TextUtils.isEmpty(quesParse) ? "" : quesParse;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOption(Object option) {
            this.option = option;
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
    }
}
