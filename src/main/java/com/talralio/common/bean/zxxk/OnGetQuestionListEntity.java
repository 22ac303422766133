/*
 * Models a question list response: a status code, two message strings and a list of DataBean
 * items, each in the legacy shape or the new shape. After parsing, a call to setApi_version on the
 * response writes the process-wide static version and stamps every item already in data. From then
 * on, each item's getQuesBody, getQuesId, getDiff and getQuesTypeName pick their source through
 * useNewApi. That call must come after data is filled: an item never stamped keeps following the
 * static value, which the next response's call can change. The nested CourseBean, TypeBean,
 * KpointsBean and CatalogsBean are also used by OnGetQuestionInfoEntity.
 */
package com.talralio.common.bean.zxxk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 学科网试题列表bean
 */

public class OnGetQuestionListEntity {

    /**
     * Static, so one value is shared by every instance and every DataBean in the process. The last
     * setApi_version call on any list response decides which fields are read by DataBean items
     * that carry no version of their own. Java serialization skips static fields, so a deserialized
     * DataBean follows whatever the current value is.
     */
    private static int api_version;
    /**
     * code : 0
     * msg : null
     * data : [{"option":null,"originalQuesId":209051430663403,"paperName":"学科网试题库6","parentQuesId":0,"quesID":"209051857480189","quesAnswer":"A","quesBody":"下列说法正确的是<br>","quesNumber":1,"quesParse":"略<br>","quesTypeId":17,"quesTypeName":"填空题","subjectId":2,"questionChilds":[]}]
     * message : null
     */

    private int code;
    /**
     * msg and message are separate fields, each read with a "" default. Nothing here merges them,
     * so callers choose which one to show.
     */
    private String msg;
    private String message;
    /**
     * setApi_version walks this list, so data must be assigned before that call for the items to
     * be stamped.
     */
    private List<DataBean> data;

    /**
     * Returns the static value shared by every response, 0 until any setApi_version call.
     */
    public static int getApi_version() {
        return api_version;
    }

    /**
     * Only 2 counts as the new API. DataBean getters fall back to this only while the item
     * carries no version of its own.
     */
    public static boolean isNewApi() {
        return getApi_version() == 2;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns a new empty list when data is null, so items added to it are not stored; use setData
     * instead.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    /**
     * Returns "" for a null or empty msg, so callers need no null check.
     */
    public String getMsg() {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    /**
     * Instance method that writes the static field and stamps this response's items with the
     * same version, so items already loaded keep their own mode.
     */
    public void setApi_version(int api_version) {
        // Written first, so items without a stamp follow the new value even when data is null.
        OnGetQuestionListEntity.api_version = api_version;
        // With data still null, only the static value changes, and items assigned later by setData
        // stay unstamped.
        if (data != null) {
            for (DataBean item : data) {
                // Each item's flag becomes true here, so later changes to the static value no
                // longer affect that item.
                item.setApi_version(api_version);
            }
        }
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
     * One question item in either the legacy shape (ques*, diff) or the new shape (stem, answer,
     * explanation, type). Getters choose the field set through the item's own version once set,
     * otherwise through the outer static flag.
     */
    public static class DataBean implements Serializable {
        /**
         * The item's own version. The field-choosing getters follow it once a setApi_version call
         * has stored it.
         */
        private int api_versions;

        /**
         * Kept separate from api_versions so that a stored 0 still counts as set: useNewApi then
         * reports legacy even while the static value is 2. Being transient, it is false again
         * after Java deserialization, so the serialized api_versions is then ignored.
         */
        private transient boolean api_versions_set;

        /**
         * Legacy difficulty, returned by getDiff only in legacy mode.
         */
        private int diff;
        private String diffName;
        private String knowledge;
        private Object option;
        private long originalQuesId;
        private long paperId;
        private String paperName;
        private int paperYear;
        private int parentQuesId;
        /**
         * quesAnswer and quesParse are returned by their getters in both modes. No getter in this
         * class switches them to answer or explanation.
         */
        private String quesAnswer;
        private String quesBody;
        /**
         * Returned by getQuesId only in legacy mode. It is a long, as ids like 209051430663403
         * exceed the int range.
         */
        private long quesId;//将赋值于id
        private int quesNumber;
        private String quesParse;
        /**
         * Returned by getQuesTypeId in both modes; only the type name switches by version.
         */
        private int quesTypeId;
        private String quesTypeName;
        private int subjectId;

        /**
         * childQuesId : 209051859300196
         * childQuesNumber : 11
         */
        private List<QuestionChilds> questionChilds;
        /**
         * id : 209051404252033
         * course_id : 2
         * type_id : 17
         * kpoint_ids : [1900014]
         * catalog_ids : [190153]
         * years : [2018]
         * difficulty : 0.349611
         * difficulty_level : 5
         * stem : 你能否以<img  imgWidth="29"  imgHeight="25"  title="1525855737382025218.png"  alt="图片6.png" width="18" height="7" style="max-width:343pt;"/>开头完成以下句子。：<table rowSpacing="0" cellSpacing="0" cellPadding="0" borders="0"  ><tr><td align="left"  style="vertical-align:middle;padding:2px;height:auto;" charoff="0" valign="middle">It's (1)<u xml:space="preserve"> warmer </u>(warm) in spring, but they feel colder.</td></tr><tr><td align="left"  style="vertical-align:middle;padding:2px;height:auto;" charoff="0" valign="middle">(2)<u xml:space="preserve"> Every </u>(every) four years, there is a Leap Year Day.</td></tr><tr><td align="left"  style="vertical-align:middle;padding:2px;height:auto;" charoff="0" valign="middle">（3）<u xml:space="preserve"> A </u>(a) good way to comfort a friend when they are sad is to ask them to hug you.</td></tr><tr><td align="left"  style="vertical-align:middle;padding:2px;height:auto;" charoff="0" valign="middle">(4)<u xml:space="preserve"> The </u>(the) USA and China are both good developing countries.</td></tr></table>
         * answer : null
         * explanation : When我们的月经第一次到来The time我们的月经第一次到来isThe time我们的月经第一次到来anThe time我们的月经第一次到来importantThe time我们的月经第一次到来part我们的月经第一次到来inThe time我们的月经第一次到来就我们的月经第一次到来ourThe time我们的月经第一次到来life.<br>
         * create_date : 2018-05-09 14:04:30
         * paper_type_ids : [19]
         * years : [2018]
         * course : {"id":3,"name":"初中英语"}
         * catalogs : [{"id":160125,"name":"Module 20 Heroes","category":2}]
         * type : {"id":17,"name":"填空题"}
         * kpoints : [{"id":600117,"name":"祈使句"},{"id":1040124,"name":"动　词"},{"id":1080105,"name":"比　较"}]
         */

        private String id;
        /**
         * A string; getQuesId parses it into a long in new mode, treating null or empty as "0".
         */
        private int course_id;
        private String type_id;
        private List<Integer> kpoint_ids;
        private List<Integer> catalog_ids;
        private List<Integer> years;
        private double difficulty;
        /**
         * Source of getDiff in new mode.
         */
        private int difficulty_level;
        /**
         * Source of getQuesBody in new mode.
         */
        private String stem;
        private String answer;
        private String explanation;
        private String create_date;
        private CourseBean course;
        /**
         * Its name is returned by getQuesTypeName in new mode; a null type gives "".
         */
        private TypeBean type;
        private List<Integer> paper_type_ids;
        private List<KpointsBean> kpoints;
        private List<CatalogsBean> catalogs;

        /**
         * Stores into this item only; the getters of this item then read fields by this version.
         */
        public void setApi_version(int api_versions) {
            this.api_versions = api_versions;
            // Marks the stored version as the one useNewApi follows, even when that value is 0.
            this.api_versions_set = true;
        }

        /**
         * Chooses the field set on every call: the item's own version once stamped, otherwise the
         * outer static isNewApi.
         */
        private boolean useNewApi() {
            // Example: an unstamped item with static 2 gives true. After setApi_version(1) it
            // gives false, whatever the static value later becomes.
            return api_versions_set ? api_versions == 2 : isNewApi();
        }

        /**
         * Copies the current static version into this item, fixing its mode against later changes
         * to the static. getApi_version here resolves to the outer static method, as this class
         * only declares getApi_versions.
         */
        public void setApi_version() {
            setApi_version(getApi_version());
        }

        /**
         * The new-shape answer. getQuesAnswer does not fall back to it.
         */
        public String getAnswer() {
            return TextUtils.isEmpty(answer) ? "" : answer;
        }

        public int getAnswer_scoreable() {
            return answer_scoreable;
        }

        /**
         * The raw stored value, 0 when never stamped. useNewApi uses the flag, not this value, to
         * tell unset from 0.
         */
        public int getApi_versions() {
            return api_versions;
        }

        public List<Integer> getCatalog_ids() {
            // Each list getter in this class returns a new empty list for null, so additions to
            // that list are lost.
            return catalog_ids == null ? new ArrayList<>() : catalog_ids;
        }

        public List<CatalogsBean> getCatalogs() {
            return catalogs == null ? new ArrayList<>() : catalogs;
        }

        public CourseBean getCourse() {
            return course;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCreate_date() {
            return TextUtils.isEmpty(create_date) ? "" : create_date;
        }

        public int getDiff() {
            // New mode subtracts 16 from difficulty_level, so a level of 20 gives 4. Legacy mode
            // returns diff unchanged.
            return useNewApi() ? getDifficulty_level() - 16 : diff;
        }

        public String getDiffName() {
            return TextUtils.isEmpty(diffName) ? "" : diffName;
        }

        public double getDifficulty() {
            return difficulty;
        }

        public int getDifficulty_level() {
            return difficulty_level;
        }

        public String getExplanation() {
            return TextUtils.isEmpty(explanation) ? "" : explanation;
        }

        public String getId() {
            // Returns "0" for null or empty, which lets getQuesId parse it without a null check.
            return TextUtils.isEmpty(id) ? "0" : id;
        }

        public String getKnowledge() {
            return TextUtils.isEmpty(knowledge) ? "" : knowledge;
        }

        public List<Integer> getKpoint_ids() {
            return kpoint_ids == null ? new ArrayList<>() : kpoint_ids;
        }

        public List<KpointsBean> getKpoints() {
            return kpoints == null ? new ArrayList<>() : kpoints;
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
            return TextUtils.isEmpty(paperName) ? "" : paperName;
        }

        public int getPaperYear() {
            return paperYear;
        }

        public List<Integer> getPaper_type_ids() {
            return paper_type_ids == null ? new ArrayList<>() : paper_type_ids;
        }

        public int getParentQuesId() {
            return parentQuesId;
        }

        public String getQuesAnswer() {
            return TextUtils.isEmpty(quesAnswer) ? "" : quesAnswer;
        }

        public String getQuesBody() {
            // New mode returns stem or "" and never falls back to quesBody. Legacy mode returns
            // quesBody or "".
            return useNewApi() ? getStem() : TextUtils.isEmpty(quesBody) ? "" : quesBody;
        }

        public long getQuesId() {
            // New mode parses the string id, so "209051404252033" gives 209051404252033L and a
            // null or empty id gives 0. A non-numeric or out-of-range id throws
            // NumberFormatException.
            return useNewApi() ? Long.parseLong(getId()) : quesId;
        }

        public int getQuesNumber() {
            return quesNumber;
        }

        public String getQuesParse() {
            return TextUtils.isEmpty(quesParse) ? "" : quesParse;
        }

        public int getQuesTypeId() {
            return quesTypeId;
        }

        /**
         * @return 题型名称：新接口取type中的name，老接口用quesTypeName
         */
        public String getQuesTypeName() {
            // TypeBean.getName already turns a null name into "", so only a missing type needs the
            // explicit check.
            return useNewApi() ? (getType() == null ? "" : getType().getName()) : TextUtils.isEmpty(quesTypeName) ? "" : quesTypeName;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public TypeBean getType() {
            return type;
        }

        public String getType_id() {
            return TextUtils.isEmpty(type_id) ? "" : type_id;
        }

        public List<Integer> getYears() {
            return years == null ? new ArrayList<>() : years;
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

        public void setCatalogs(List<CatalogsBean> catalogs) {
            this.catalogs = catalogs;
        }

        public void setCourse(CourseBean course) {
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

        public void setKnowledge(String knowledge) {
            this.knowledge = knowledge;
        }

        public void setKpoint_ids(List<Integer> kpoint_ids) {
            this.kpoint_ids = kpoint_ids;
        }

        public void setKpoints(List<KpointsBean> kpoints) {
            this.kpoints = kpoints;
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

        public void setPaper_type_ids(List<Integer> paper_type_ids) {
            this.paper_type_ids = paper_type_ids;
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

        public void setQuesId(long quesId) {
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

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setYears(List<Integer> years) {
            this.years = years;
        }

        public List<QuestionChilds> getQuestionChilds() {
            // Returns a new empty list for null, so additions are not kept; use setQuestionChilds.
            return questionChilds == null ? new ArrayList<>() : questionChilds;
        }

        public void setQuestionChilds(List<QuestionChilds> questionChilds) {
            this.questionChilds = questionChilds;
        }

        public String getStem() {
            return TextUtils.isEmpty(stem) ? "" : stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        @Override
        public String toString() {
            // Prints the raw fields rather than getter results, so nulls appear as null and the
            // two version fields are left out.
            return "DataBean{" +
                    "diff=" + diff +
                    ", diffName='" + diffName + '\'' +
                    ", knowledge='" + knowledge + '\'' +
                    ", option='" + option + '\'' +
                    ", originalQuesId=" + originalQuesId +
                    ", paperId=" + paperId +
                    ", paperName='" + paperName + '\'' +
                    ", paperYear=" + paperYear +
                    ", parentQuesId=" + parentQuesId +
                    ", quesAnswer='" + quesAnswer + '\'' +
                    ", quesBody='" + quesBody + '\'' +
                    ", quesId=" + quesId +
                    ", quesNumber=" + quesNumber +
                    ", quesParse='" + quesParse + '\'' +
                    ", quesTypeId=" + quesTypeId +
                    ", quesTypeName='" + quesTypeName + '\'' +
                    ", subjectId=" + subjectId +
                    ", questionChilds=" + questionChilds +
                    ", id='" + id + '\'' +
                    ", course_id=" + course_id +
                    ", type_id='" + type_id + '\'' +
                    ", kpoint_ids=" + kpoint_ids +
                    ", catalog_ids=" + catalog_ids +
                    ", years=" + years +
                    ", difficulty=" + difficulty +
                    ", difficulty_level=" + difficulty_level +
                    ", stem='" + stem + '\'' +
                    ", answer='" + answer + '\'' +
                    ", explanation='" + explanation + '\'' +
                    ", create_date='" + create_date + '\'' +
                    ", paper_type_ids=" + paper_type_ids +
                    ", course=" + course +
                    ", catalogs=" + catalogs +
                    ", type=" + type +
                    ", kpoints=" + kpoints +
                    ", answer_scoreable=" + answer_scoreable +
                    '}';
        }

        /**
         * Declared after the methods, which Java allows. It is serialized with the item and
         * printed by toString.
         */
        private int answer_scoreable; //TODO 待确定参数含义

        /**
         * Course id and name, used by both question entities; getName gives "" for null or empty.
         */
        public static class CourseBean implements Serializable {
            /**
             * id : 3
             * name : 初中英语
             */

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "CourseBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * Question type id and name. In new mode getQuesTypeName returns this name.
         */
        public static class TypeBean implements Serializable {
            /**
             * id : 17
             * name : 填空题
             */

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "TypeBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * Knowledge point id and name, held in the item's kpoints list.
         */
        public static class KpointsBean implements Serializable {
            /**
             * id : 600117
             * name : 祈使句
             */

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "KpointsBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * Catalog id and name; the category key in the JSON sample above has no field here.
         */
        public static class CatalogsBean implements Serializable {
            /**
             * id : 160125
             * name : Module 20 Heroes
             * category : 2
             */

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "CatalogsBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }
}
