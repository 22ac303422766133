/*
 * Holds a question-list response: a status code, two message strings and a list of DataBean
 * question records. Each record carries text, answer, options, knowledge points, catalogs and
 * sub-questions through nested bean types. Getters turn null or empty strings into "" and null
 * lists into fresh empty lists, so callers can read without null checks, and a few getters choose
 * between alternative fields. The static api_version is set through any instance's setApi_version
 * and shared by every instance. isNewApi reads it, and DataBean's getDiffName and getQuestionId
 * switch their source on it, so it must be set before those are read.
 */
package com.talralio.common.bean.question;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The nested beans implement Serializable as well, because serializing an instance writes every
 * non-null object it references.
 */
public class StructuredQuestionsBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes such as added fields; a mismatch would make deserialization fail with
     * InvalidClassException.
     */
    private static final    long             serialVersionUID = 1L;
    /**
     * Static, so every instance shares it and it is not written when an instance is serialized; it
     * starts at 0, which keeps isNewApi false until a caller stores 2.
     */
    private static          int              api_version;

    private                 int              code;
    private                 String           message;
    /**
     * Kept apart from message: getMsg and getMessage each read only their own field, and neither
     * falls back to the other.
     */
    private                 String           msg;
    private                 List<DataBean>   data;

    public static           int              getApi_version() {return api_version;}
    /**
     * True only for the exact value 2; 0, 1 or 3 all count as the older form.
     */
    public static           boolean          isNewApi() {return getApi_version() == 2;}
    public                  int              getCode() {return code;}
    /**
     * A null list yields a new empty ArrayList on each call, so items added to that returned list
     * are not kept; setData must be called to store a list.
     */
    public                  List<DataBean>   getData() {return data == null ? new ArrayList<>() : data;}
    public                  String           getMessage() {return TextUtils.isEmpty(message) ? "" : message;}
    public                  String           getMsg() {return TextUtils.isEmpty(msg) ? "" : msg;}

    /**
     * An instance method that writes the static field, so calling it on one response changes
     * isNewApi for every instance and for every DataBean read afterwards.
     */
    public void setApi_version(int api_version) {StructuredQuestionsBean.api_version = api_version;}
    public void setCode(int code) {this.code = code;}
    public void setData(List<DataBean> data) {this.data = data;}
    public void setMessage(String message) {this.message = message;}
    public void setMsg(String msg) {this.msg = msg;}

    /**
     * One question record. Several fields carry the same information under different names, and
     * getters such as getAnalysis, getContent and getRelationKnowledgePoints return the first
     * non-empty source.
     */
    public static class DataBean implements Serializable {

        private static final    long                              serialVersionUID = 1L;

        /**
         * A double kept separately from the integer difficulty_level; only difficulty_level feeds
         * getDiffName.
         */
        private                 double                            difficulty;
        private                 int                               course_id;
        /**
         * Filled only by the setApi_version overloads; getDiffName and getQuestionId do not read
         * it and use the shared static value through isNewApi instead.
         */
        private                 int                               api_versions;
        private                 int                               difficulty_level;
        private                 int                               answer_scoreable;
        private                 CourseBean                        course;
        private                 TypeBean                          type;
        private                 List<Integer>                     kpoint_ids;
        private                 List<Integer>                     catalog_ids;
        private                 List<Integer>                     paper_type_ids;
        private                 List<Integer>                     years;
        private                 String                            explanation;
        private                 String                            solution;
        private                 String                            content;
        private                 String                            stem;
        private                 String                            answer;
        private                 String                            analysis;
        private                 String                            diffName;
        private                 String                            quesTypeName;
        private                 String                            create_date;
        private                 String                            id;
        private                 String                            type_id;
        private                 String                            courseName;
        private                 String                            originalQuesId;
        private                 String                            video;
        private                 List<String>                      js;
        private                 List<String>                      css;
        /**
         * The element type is DataBean.OptionBean; sub-questions use their own nested OptionBean
         * type, so the two option lists are not interchangeable.
         */
        private                 List<OptionBean>                  option;
        private                 List<CatalogsBean>                catalogs;
        private                 List<RelationKnowledgePointsBean> kpoints;
        /**
         * Second source for getRelationKnowledgePoints, used only when kpoints is null or empty.
         */
        private                 List<RelationKnowledgePointsBean> relationKnowledgePoints;
        private                 List<SubQuestionsBean>            subQuestions;
        private                 String                            questionId;

        public void            setApi_version(int api_versions) {this.api_versions = api_versions;}
        /**
         * Copies the current static api_version into this record, so a later change to the static
         * value does not alter what getApi_versions returns.
         */
        public void            setApi_version() {api_versions = StructuredQuestionsBean.getApi_version();}
        /**
         * Priority is explanation, then solution, then analysis, each tested for null or empty.
         * For example, explanation null, solution "S" and analysis "A" gives "S"; a value set
         * through setAnalysis shows only when both of the others are empty.
         */
        public                  String                            getAnalysis() {return !TextUtils.isEmpty(getExplanation()) ? getExplanation() : !TextUtils.isEmpty(getSolution()) ? getSolution() : TextUtils.isEmpty(analysis) ? "" : analysis;}
        public                  String                            getAnswer() {return TextUtils.isEmpty(answer) ? "" : answer;}
        public                  int                               getAnswer_scoreable() {return answer_scoreable;}
        public                  int                               getApi_versions() {return api_versions;}
        public                  List<Integer>                     getCatalog_ids() {return catalog_ids == null ? new ArrayList<>() : catalog_ids;}
        public                  List<CatalogsBean>                getCatalogs() {return catalogs == null ? new ArrayList<>() : catalogs;}
        /**
         * stem wins over content: with stem "x" and content "y" the result is "x", so setContent
         * has an effect only while stem is null or empty.
         */
        public                  String                            getContent() {return !TextUtils.isEmpty(getStem()) ? getStem() : TextUtils.isEmpty(content) ? "" : content;}
        /**
         * Returns the stored object, which may be null, and no empty CourseBean is substituted;
         * getType behaves the same way.
         */
        public                  CourseBean                        getCourse() {return course;}
        public                  String                            getCourseName() {return TextUtils.isEmpty(courseName) ? "" : courseName;}
        public                  int                               getCourse_id() {return course_id;}
        public                  String                            getCreate_date() {return TextUtils.isEmpty(create_date) ? "" : create_date;}
        /**
         * Unlike the other list getters, getCss and getJs return the field as stored, so they may
         * return null.
         */
        public                  List<String>                      getCss() {return css;}
        /**
         * With isNewApi true the integer is rendered as text, so difficulty_level 3 gives "3" and
         * diffName is ignored; otherwise the result is diffName, or "" if it is unset.
         */
        public                  String                            getDiffName() {return isNewApi() ? String.valueOf(getDifficulty_level()) : TextUtils.isEmpty(diffName) ? "" : diffName;}
        public                  double                            getDifficulty() {return difficulty;}
        public                  int                               getDifficulty_level() {return difficulty_level;}
        public                  String                            getExplanation() {return TextUtils.isEmpty(explanation) ? "" : explanation;}
        public                  String                            getId() {return TextUtils.isEmpty(id) ? "" : id;}
        public                  List<String>                      getJs() {return js;}
        public                  List<Integer>                     getKpoint_ids() {return kpoint_ids == null ? new ArrayList<>() : kpoint_ids;}
        public                  List<RelationKnowledgePointsBean> getKpoints() {return kpoints == null ? new ArrayList<>() : kpoints;}
        public                  List<OptionBean>                  getOption() {return option == null ? new ArrayList<>() : option;}
        public                  String                            getOriginalQuesId() {return TextUtils.isEmpty(originalQuesId) ? "" : originalQuesId;}
        public                  List<Integer>                     getPaper_type_ids() {return paper_type_ids == null ? new ArrayList<>() : paper_type_ids;}
        public                  String                            getQuesTypeName() {return TextUtils.isEmpty(quesTypeName) ? "" : quesTypeName;}
        /**
         * In the new form getId supplies the value and questionId is ignored; otherwise the result
         * is questionId. Both branches return "" instead of null.
         */
        public                  String                            getQuestionId() {return isNewApi() ? getId() : TextUtils.isEmpty(questionId) ? "" : questionId;}
        /**
         * kpoints takes precedence when it has any element. An empty or null kpoints falls through
         * to relationKnowledgePoints, which is returned even when it is empty, and a fresh list is
         * returned only when both are missing. For example, empty kpoints with two stored
         * relationKnowledgePoints returns those two.
         */
        public                  List<RelationKnowledgePointsBean> getRelationKnowledgePoints() {
            List<RelationKnowledgePointsBean>            relation_knowledge_points;

            if      (getKpoints().size() != 0) {relation_knowledge_points = getKpoints();}
            else if (relationKnowledgePoints       != null            ) {relation_knowledge_points = relationKnowledgePoints;}
            else                                                        {relation_knowledge_points = new ArrayList<>();    }

            return relation_knowledge_points;
        }
        public                  String                            getSolution() {return TextUtils.isEmpty(solution) ? "" : solution;}
        public                  String                            getStem() {return TextUtils.isEmpty(stem) ? "" : stem;}
        /**
         * A stored list is returned itself, so changes to it affect this record; a null field
         * gives a throwaway empty list.
         */
        public                  List<SubQuestionsBean>            getSubQuestions() {return subQuestions == null ? new ArrayList<>() : subQuestions;}
        public                  TypeBean                          getType() {return type;}
        public                  String                            getType_id() {return TextUtils.isEmpty(type_id) ? "" : type_id;}
        public                  String                            getVideo() {return TextUtils.isEmpty(video) ? "" : video;}
        public                  List<Integer>                     getYears() {return years == null ? new ArrayList<>() : years;}

        public void            setAnalysis(String analysis) {this.analysis = analysis;}
        public void            setAnswer(String answer) {this.answer = answer;}
        public void            setAnswer_scoreable(int answer_scoreable) {this.answer_scoreable = answer_scoreable;}
        public void            setCatalog_ids(List<Integer> catalog_ids) {this.catalog_ids = catalog_ids;}
        public void            setCatalogs(List<CatalogsBean> catalogs) {this.catalogs = catalogs;}
        public void            setContent(String content) {this.content = content;}
        public void            setCourse(CourseBean course) {this.course = course;}
        public void            setCourseName(String courseName) {this.courseName = courseName;}
        public void            setCourse_id(int course_id) {this.course_id = course_id;}
        public void            setCreate_date(String create_date) {this.create_date = create_date;}
        public void            setCss(List<String> css) {this.css = css;}
        public void            setDiffName(String diffName) {this.diffName = diffName;}
        public void            setDifficulty(double difficulty) {this.difficulty = difficulty;}
        public void            setDifficulty_level(int difficulty_level) {this.difficulty_level = difficulty_level;}
        public void            setExplanation(String explanation) {this.explanation = explanation;}
        public void            setId(String id) {this.id = id;}
        public void            setJs(List<String> js) {this.js = js;}
        public void            setKpoint_ids(List<Integer> kpoint_ids) {this.kpoint_ids = kpoint_ids;}
        public void            setKpoints(List<RelationKnowledgePointsBean> kpoints) {this.kpoints = kpoints;}
        public void            setOption(List<OptionBean> option) {this.option = option;}
        public void            setOriginalQuesId(String originalQuesId) {this.originalQuesId = originalQuesId;}
        public void            setPaper_type_ids(List<Integer> paper_type_ids) {this.paper_type_ids = paper_type_ids;}
        public void            setQuesTypeName(String quesTypeName) {this.quesTypeName = quesTypeName;}
        public void            setQuestionId(String questionId) {this.questionId = questionId;}
        public void            setRelationKnowledgePoints(List<RelationKnowledgePointsBean> relationKnowledgePoints) {this.relationKnowledgePoints = relationKnowledgePoints;}
        public void            setSolution(String solution) {this.solution = solution;}
        public void            setStem(String stem) {this.stem = stem;}
        public void            setSubQuestions(List<SubQuestionsBean> subQuestions) {this.subQuestions = subQuestions;}
        public void            setType(TypeBean type) {this.type = type;}
        public void            setType_id(String type_id) {this.type_id = type_id;}
        public void            setVideo(String video) {this.video = video;}
        public void            setYears(List<Integer> years) {this.years = years;}

        /**
         * Catalog entry with an int id and a name; getName maps null to "", and id reads 0 when
         * never set.
         */
        public static class CatalogsBean implements Serializable {

            private static final    long         serialVersionUID = 1L;

            private                 int          id;
            private                 String       name;

            public                                int          getId() {return id;}
            public                                String       getName() {return TextUtils.isEmpty(name) ? "" : name;}

            public          void                 setId(int id) {this.id = id;}
            public          void                 setName(String name) {this.name = name;}

        }

        /**
         * Same shape as CatalogsBean. It is held singly in course, and the record's separate
         * course_id and courseName fields are not derived from it.
         */
        public static class CourseBean implements Serializable {

            private static final    long         serialVersionUID = 1L;

            private                 int          id;
            private                 String       name;

            public                                int          getId() {return id;}
            public                                String       getName() {return TextUtils.isEmpty(name) ? "" : name;}

            public          void                  setId(int id) {this.id = id;}
            public          void                  setName(String name) {this.name = name;}

        }

        /**
         * Same id and name shape as CatalogsBean; the record's kpoints list is typed with
         * RelationKnowledgePointsBean, not with this class.
         */
        public static class KpointsBean implements Serializable {

            private static final    long         serialVersionUID = 1L;

            private                 int          id;
            private                 String       name;

            public                                int          getId() {return id;}
            public                                String       getName() {return TextUtils.isEmpty(name) ? "" : name;}

            public          void                  setId(int id) {this.id = id;}
            public          void                  setName(String name) {this.name = name;}

        }

        /**
         * Entry for the record's option list: an int number and two strings, both of which read as
         * "" when unset.
         */
        public static class OptionBean implements Serializable {

            private static final    long         serialVersionUID = 1L;

            private                 int          number;
            private                 String       optionValue;
            private                 String       optionName;

            public                                int          getNumber() {return number;}
            public                                String       getOptionName() {return TextUtils.isEmpty(optionName) ? "" : optionName;}
            public                                String       getOptionValue() {return TextUtils.isEmpty(optionValue) ? "" : optionValue;}

            public          void                  setNumber(int number) {this.number = number;}
            public          void                  setOptionName(String optionName) {this.optionName = optionName;}
            public          void                  setOptionValue(String optionValue) {this.optionValue = optionValue;}

        }

        /**
         * Accepts either the id/name pair or the KnowledgeId/KnowledgeName pair. getKnowledgeId
         * and getKnowledgeName prefer the first pair, so callers get one value whichever pair was
         * filled.
         */
        public static class RelationKnowledgePointsBean implements Serializable {

            private static final    long         serialVersionUID = 1L;

            private                 int          id;
            private                 int          KnowledgeId;
            private                 String       name;
            private                 String       KnowledgeName;

            public                                int          getId() {return id;}
            /**
             * 0 is treated as unset: id 0 with KnowledgeId 12 returns 12, and id 5 returns 5
             * whatever KnowledgeId holds.
             */
            public                                int          getKnowledgeId() {return getId() != 0 ? getId() : KnowledgeId;}
            /**
             * A non-empty name wins; otherwise KnowledgeName is returned, or "" if that is also
             * null or empty.
             */
            public                                String       getKnowledgeName() {return !TextUtils.isEmpty(getName()) ? getName() : TextUtils.isEmpty(KnowledgeName) ? "" : KnowledgeName;}
            public                                String       getName() {return TextUtils.isEmpty(name) ? "" : name;}

            public          void                  setId(int id) {this.id = id;}
            public          void                  setKnowledgeId(int knowledgeId) {KnowledgeId = knowledgeId;}
            public          void                  setKnowledgeName(String knowledgeName) {KnowledgeName = knowledgeName;}
            public          void                  setName(String name) {this.name = name;}

        }

        /**
         * A child question of a record with its own content, answer, analysis and options; unlike
         * DataBean it has no fallback getters, and each field is read on its own.
         */
        public static class SubQuestionsBean implements Serializable {

            private static final    long          serialVersionUID = 1L;

            private                 int           number;
            private                 String        content;
            private                 String        answer;
            private                 String        analysis;
            private                 String        quesTypeName;
            /**
             * The simple name OptionBean here resolves to SubQuestionsBean.OptionBean declared
             * below, because that member class shadows DataBean.OptionBean inside this body.
             */
            private                 List<OptionBean> option;

            public                                int           getNumber() {return number;}
            public                                List<OptionBean> getOption() {return option == null ? new ArrayList<>() : option;}
            public                                String        getAnalysis() {return TextUtils.isEmpty(analysis) ? "" : analysis;}
            public                                String        getAnswer() {return TextUtils.isEmpty(answer) ? "" : answer;}
            public                                String        getContent() {return TextUtils.isEmpty(content) ? "" : content;}
            public                                String        getQuesTypeName() {return TextUtils.isEmpty(quesTypeName) ? "" : quesTypeName;}

            public          void                  setNumber(int number) {this.number = number;}
            public          void                  setOption(List<OptionBean> option) {this.option = option;}
            public          void                  setAnalysis(String analysis) {this.analysis = analysis;}
            public          void                  setAnswer(String answer) {this.answer = answer;}
            public          void                  setContent(String content) {this.content = content;}
            public          void                  setQuesTypeName(String quesTypeName) {this.quesTypeName = quesTypeName;}

            /**
             * Declares the same three fields as DataBean.OptionBean but is a separate type, so
             * instances cannot be moved between the two option lists without copying.
             */
            public static class OptionBean implements Serializable {

                private static final    long          serialVersionUID = 1L;

                private                 int           number;
                private                 String        optionName;
                private                 String        optionValue;

                public                                int           getNumber() {return number;}
                public                                String        getOptionName() {return TextUtils.isEmpty(optionName) ? "" : optionName;}
                public                                String        getOptionValue() {return TextUtils.isEmpty(optionValue) ? "" : optionValue;}

                public          void                  setNumber(int number) {this.number = number;}
                public          void                  setOptionName(String optionName) {this.optionName = optionName;}
                public          void                  setOptionValue(String optionValue) {this.optionValue = optionValue;}

            }

        }

        /**
         * Unlike the other beans here, the id is a String and getId returns it unchanged, possibly
         * null, while getName maps null to "".
         */
        public static class TypeBean implements Serializable {

            private static final    long         serialVersionUID = 1L;

            private                 String       id;
            private                 String       name;

            public                                String       getId() {return id;}
            public                                String       getName() {return TextUtils.isEmpty(name) ? "" : name;}

            public          void                 setId(String id) {this.id = id;}
            public          void                 setName(String name) {this.name = name;}

        }

    }
}
