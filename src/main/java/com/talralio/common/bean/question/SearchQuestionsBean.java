/*
 * Holds a result code, two message strings and a list of DataBean question items, each carrying
 * stem, answer, explanation, options, knowledge points and related lists. A static api_version,
 * shared by every instance, picks between two field layouts: when it is 2, DataBean getters such
 * as getContent, getAnalysis, getQuestionId, getDiffName and getRelationKnowledgePoints read the
 * newer fields, and otherwise they read the older ones. The version must therefore be set before
 * those getters run. Because the field is static, the last value written applies to all beans at
 * once.
 */
package com.talralio.common.bean.question;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchQuestionsBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of this bean matching across builds, as
     * long as field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private String msg;
    private List<DataBean> data;

    //Api version,兼容过去的版本
    private static int api_version;

    /**
     * Static fields are not written by Java serialization, so a bean read back from a stream does
     * not restore this value; it keeps whatever was last set in the running process, or 0 if
     * nothing set it.
     */
    public static int getApi_version() {
        return api_version;
    }

    /**
     * True only for exactly 2; 0 (never set), 1 or 3 all select the older field layout.
     */
    public static boolean isNewApi(){
        return getApi_version()==2;
    }

    public int getCode() {
        return code;
    }

    /**
     * A null list is replaced by a new empty list on each call, so in that case adding to the
     * result stores nothing in the bean.
     */
    public List<DataBean> getData() {
        return data==null?new ArrayList<>():data;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Though called on an instance, this writes the static field, so setting 2 on one bean
     * switches every bean and every DataBean getter to the newer layout.
     */
    public void setApi_version(int api_version) {
        SearchQuestionsBean.api_version = api_version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One question item. Its text getters turn null or empty strings into "", and its list getters
     * turn null into a fresh empty list, so only getCatalog_ids, getCatalogs, getCss, getJs,
     * getPaper_type_ids, getYears, getCourse, getType and getOriginalQuesId can return null,
     * because they pass the field through unchanged.
     */
    public static class DataBean implements Serializable{

        private static final long serialVersionUID = 1L;

        private String id;
        private String type_id;
        private int difficulty_level;
        private int course_id;
        private String create_date;
        private StructuredQuestionsBean.DataBean.TypeBean type;
        private String content;
        private String stem;
        private String answer;
        private String analysis;
        private String comment;
        private String explanation;
        private String solution;
        private String title;
        private List<Integer> kpoint_ids;
        private List<Integer> catalog_ids;
        private List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> relationKnowledgePoints;
        private List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> kpoints;
        private List<Integer> years;
        private List<StructuredQuestionsBean.DataBean.CatalogsBean> catalogs;
        private StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean course;
        private List<Integer> paper_type_ids;
        private List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions;
        /**
         * difficulty is a double kept apart from the int difficulty_level; getDiffName reads only
         * the level.
         */
        private double difficulty;
        /**
         * Per-item version, set through either setApi_version overload; unlike the static value it
         * is an instance field, so serialization keeps it and getContent can still fall back to
         * it.
         */
        private int api_versions;
        private String questionId;
        private String originalQuesId;
        private List<String> css;
        private List<String> js;
        private String diffName;
        private String quesTypeName;
        private int answer_scoreable;
        private List<StructuredQuestionsBean.DataBean.OptionBean> option;

        /**
         * Writes only this item's api_versions, not the static field of the outer class.
         */
        public void setApi_version(int api_versions) {
            this.api_versions = api_versions;
        }

        /**
         * Copies the current static version into this item, capturing it at call time; a later
         * change to the static value does not update items already stamped.
         */
        public void setApi_version() {
            this.api_versions = SearchQuestionsBean.getApi_version();
        }

        /**
         * With the static version at 2 this returns explanation and ignores analysis; otherwise it
         * returns analysis, or "" when that is null or empty.
         */
        public String getAnalysis() {
            return isNewApi()?getExplanation():TextUtils.isEmpty(analysis)?"":analysis;
        }

        public String getAnswer() {
            return TextUtils.isEmpty(answer)?"":answer;
        }

        public int getAnswer_scoreable() {
            return answer_scoreable;
        }

        public int getApi_versions() {
            return api_versions;
        }

        public List<Integer> getCatalog_ids() {
            return catalog_ids;
        }

        public List<StructuredQuestionsBean.DataBean.CatalogsBean> getCatalogs() {
            return catalogs;
        }

        public String getComment() {
            return TextUtils.isEmpty(comment)?"":comment;
        }

        /**
         * Checks run in this order: the static version first, then the older content field, then
         * this item's own version. Example: static 0, content empty and api_versions 2 gives the
         * stem, while the same item with api_versions 1 gives "".
         */
        public String getContent() {
            if (isNewApi()){
                return getStem();
            }

            if (!TextUtils.isEmpty(content)){
                return content;
            }

            // Reached only when the static check failed and content is empty, so an item stamped
            // with version 2 still shows its stem even after the static value changes.
            if (api_versions==2){
                return getStem();
            }

            return "";
        }



        public StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean getCourse() {
            return course;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCreate_date() {
            return TextUtils.isEmpty(create_date)?"":create_date;
        }

        public List<String> getCss() {
            return css;
        }

        /**
         * Under the newer layout the name is the level number as text, so difficulty_level 3 gives
         * "3" and an unset level gives "0".
         */
        public String getDiffName() {
            return isNewApi()?String.valueOf(getDifficulty_level()):TextUtils.isEmpty(diffName)?"":diffName;
        }

        public double getDifficulty() {
            return difficulty;
        }

        public int getDifficulty_level() {
            return difficulty_level;
        }

        public String getExplanation() {
            return TextUtils.isEmpty(explanation)?"":explanation;
        }

        public String getId() {
            return TextUtils.isEmpty(id)?"":id;
        }

        public List<String> getJs() {
            return js;
        }

        public List<Integer> getKpoint_ids() {
            return kpoint_ids==null?new ArrayList<>():kpoint_ids;
        }

        public List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> getKpoints() {
            return kpoints==null?new ArrayList<>():kpoints;
        }

        public List<StructuredQuestionsBean.DataBean.OptionBean> getOption() {
            return option==null?new ArrayList<>():option;
        }

        public String getOriginalQuesId() {
            return originalQuesId;
        }

        public List<Integer> getPaper_type_ids() {
            return paper_type_ids;
        }

        public String getQuesTypeName() {
            return TextUtils.isEmpty(quesTypeName)?"":quesTypeName;
        }

        /**
         * Under the newer layout the id field serves as the question id and questionId is ignored;
         * getId already maps null to "".
         */
        public String getQuestionId() {
            return isNewApi()?getId():TextUtils.isEmpty(questionId)?"":questionId;
        }

        /**
         * The newer layout keeps knowledge points in kpoints and the older one in
         * relationKnowledgePoints; both paths return an empty list rather than null.
         */
        public List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> getRelationKnowledgePoints() {
            if (isNewApi()){
                return getKpoints();
            }else {
                return relationKnowledgePoints==null?new ArrayList<>():relationKnowledgePoints;
            }
        }

        public String getSolution() {
            return TextUtils.isEmpty(solution)?"":solution;
        }

        /**
         * getStem feeds getContent under the newer layout and as its last fallback, so a null stem
         * shows up there as "".
         */
        public String getStem() {
            return TextUtils.isEmpty(stem)?"":stem;
        }

        public List<StructuredQuestionsBean.DataBean.SubQuestionsBean> getSubQuestions() {
            return subQuestions==null?new ArrayList<>():subQuestions;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title)?"":title;
        }

        public StructuredQuestionsBean.DataBean.TypeBean getType() {
            return type;
        }

        public String getType_id() {
            return TextUtils.isEmpty(type_id)?"":type_id;
        }

        public List<Integer> getYears() {
            return years;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswer_scoreable(int answer_scoreable) {
            this.answer_scoreable = answer_scoreable;
        }

        public void setCatalog_ids(List<Integer> catalog_ids) {
            this.catalog_ids = catalog_ids;
        }

        public void setCatalogs(List<StructuredQuestionsBean.DataBean.CatalogsBean> catalogs) {
            this.catalogs = catalogs;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourse(StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean course) {
            this.course = course;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setCss(List<String> css) {
            this.css = css;
        }

        public void setDiffName(String diffName) {
            this.diffName = diffName;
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

        public void setJs(List<String> js) {
            this.js = js;
        }

        public void setKpoint_ids(List<Integer> kpoint_ids) {
            this.kpoint_ids = kpoint_ids;
        }

        public void setKpoints(List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> kpoints) {
            this.kpoints = kpoints;
        }

        public void setOption(List<StructuredQuestionsBean.DataBean.OptionBean> option) {
            this.option = option;
        }

        public void setOriginalQuesId(String originalQuesId) {
            this.originalQuesId = originalQuesId;
        }

        public void setPaper_type_ids(List<Integer> paper_type_ids) {
            this.paper_type_ids = paper_type_ids;
        }

        public void setQuesTypeName(String quesTypeName) {
            this.quesTypeName = quesTypeName;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setRelationKnowledgePoints(List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> relationKnowledgePoints) {
            this.relationKnowledgePoints = relationKnowledgePoints;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public void setSubQuestions(List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions) {
            this.subQuestions = subQuestions;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(StructuredQuestionsBean.DataBean.TypeBean type) {
            this.type = type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setYears(List<Integer> years) {
            this.years = years;
        }

        /**
         * Knowledge point with an int id and a name; the setters assign the capitalized fields
         * directly, and a fresh instance has id 0 and a null name.
         */
        public static class RelationKnowledgePointsBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private int KnowledgeId;
            private String KnowledgeName;

            public int getKnowledgeId() {
                return KnowledgeId;
            }

            public String getKnowledgeName() {
                return KnowledgeName;
            }

            public void setKnowledgeId(int knowledgeId) {
                KnowledgeId = knowledgeId;
            }

            public void setKnowledgeName(String knowledgeName) {
                KnowledgeName = knowledgeName;
            }
        }

        /**
         * Option holding a number, a name and a value; the accessors pass values through with no
         * defaults, so unset strings stay null.
         */
        public static class OptionBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private int number;
            private String optionName;
            private String optionValue;

            public int getNumber() {
                return number;
            }

            public String getOptionName() {
                return optionName;
            }

            public String getOptionValue() {
                return optionValue;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public void setOptionValue(String optionValue) {
                this.optionValue = optionValue;
            }
        }

    }
}
