/*
 * Holds the data of one test paper: a PaperBean with header values, a StudentBean for the student
 * and a list of QuesBean questions. Each static objectFromData builds a new Gson and maps JSON
 * keys onto fields of the same name, so keys such as paper_num or Key must match exactly; missing
 * keys leave ints at 0 and references at null. QuesBean also acts as a leaf node for a node-based
 * list and carries extra per-question fields (expansion, index, selection, error counts) that
 * callers set through setters. Several String and list getters in the nested content classes turn
 * null into an empty value.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CheckPersonalTestPaperDesBean {

    /**
     * paper, student and ques stay null when their keys are missing; none of these three getters
     * substitutes a default, unlike the getters in ContentBean.
     */
    private PaperBean paper;
    private StudentBean student;
    private List<QuesBean> ques;

    /**
     * Builds a new Gson per call; a null or empty string gives null, malformed JSON throws
     * JsonSyntaxException, and nested objects are filled into PaperBean, StudentBean and QuesBean
     * by field name.
     */
    public static CheckPersonalTestPaperDesBean objectFromData(String str) {

        return new Gson().fromJson(str, CheckPersonalTestPaperDesBean.class);
    }

    public PaperBean getPaper() {
        return paper;
    }

    public List<QuesBean> getQues() {
        return ques;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setPaper(PaperBean paper) {
        this.paper = paper;
    }

    public void setQues(List<QuesBean> ques) {
        this.ques = ques;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    /**
     * Header values of the paper; every int field reads 0 and every String null when its key is
     * absent.
     */
    public static class PaperBean {

        private String title;
        private int paper_num;
        private int label_id;
        private int status;
        private int subject_id;
        private int type;
        private String create_time;
        private int category;
        private String record_date;
        /**
         * Declared as a String, so the JSON value must be a string; an array at this key makes
         * Gson fail the whole parse.
         */
        private String class_ids;
        private int id;
        private int collect_num;
        private String subject_sign;

        private int quota_num;

        public int getQuota_num() {
            return quota_num;
        }

        public void setQuota_num(int quota_num) {
            this.quota_num = quota_num;
        }

        /**
         * Parses a standalone paper object with the same key rules as the outer objectFromData.
         */
        public static PaperBean objectFromData(String str) {

            return new Gson().fromJson(str, PaperBean.class);
        }

        public int getCategory() {
            return category;
        }

        public String getClass_ids() {
            return class_ids;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getLabel_id() {
            return label_id;
        }

        public int getPaper_num() {
            return paper_num;
        }

        public String getRecord_date() {
            return record_date;
        }

        public int getStatus() {
            return status;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_sign() {
            return subject_sign;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setClass_ids(String class_ids) {
            this.class_ids = class_ids;
        }

        public void setCollect_num(int collect_num) {
            this.collect_num = collect_num;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabel_id(int label_id) {
            this.label_id = label_id;
        }

        public void setPaper_num(int paper_num) {
            this.paper_num = paper_num;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public void setSubject_sign(String subject_sign) {
            this.subject_sign = subject_sign;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Student details; the fields typed Object accept any JSON value.
     */
    public static class StudentBean {

        /**
         * Gson fills Object fields with a String, Double, map or list depending on the JSON value,
         * so callers must check the runtime type before casting; for example, a number 12 arrives
         * as 12.0.
         */
        private Object address;
        private Object curator_head_img;
        private Object create_time;
        private Object curator_name;
        private Object school_name;
        private String head_img;
        private int id;
        private int class_id;
        private String name;
        private int sex;
        private Object curator_phone;

        public Object getAddress() {
            return address;
        }

        public int getClass_id() {
            return class_id;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public Object getCurator_head_img() {
            return curator_head_img;
        }

        public Object getCurator_name() {
            return curator_name;
        }

        public Object getCurator_phone() {
            return curator_phone;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Object getSchool_name() {
            return school_name;
        }

        public int getSex() {
            return sex;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public void setCurator_head_img(Object curator_head_img) {
            this.curator_head_img = curator_head_img;
        }

        public void setCurator_name(Object curator_name) {
            this.curator_name = curator_name;
        }

        public void setCurator_phone(Object curator_phone) {
            this.curator_phone = curator_phone;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchool_name(Object school_name) {
            this.school_name = school_name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

    /**
     * Sub-question entry held in ContentBean.questionChilds; getQuesBody and getQuesParse return
     * "" for null or empty text, while getQuesAnswer returns the raw value.
     */
    public static class QuestionChilds implements Serializable {

        private int num;
        /**
         * Being an Object, option may hold a list, map or string after parsing; Java serialization
         * of this Serializable class then needs that held value to be Serializable too.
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
            return quesAnswer;
        }

        public String getQuesBody() {
            if (TextUtils.isEmpty(quesBody)) {
                return "";
            }
            return quesBody;
        }

        public int getQuesId() {
            return quesId;
        }

        public int getQuesNumber() {
            return quesNumber;
        }

        public String getQuesParse() {
            if (TextUtils.isEmpty(quesParse)) {
                return "";
            }
            return quesParse;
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

    /**
     * One question; as a BaseNode subclass it can sit in a node-based list, and equality rests on
     * id alone.
     */
    public static class QuesBean extends BaseNode {
        /**
         * Read through getmErrorAnswer; like the other fields it is also filled by Gson when the
         * JSON has a key named exactly mErrorAnswer.
         */
        private String mErrorAnswer;
        private String subject_sign;
        private String degree;
        private int markScore;
        private ContentBean content;
        private int id;
        private String record_date;
        private String ques_uuid;
        private String method;
        private String ques;
        private int cate_id;
        private String cate_name;
        private int real_count;
        private int paper_count;
        /**
         * Inside QuesBean the name CorrectBean resolves to the nested QuesBean.CorrectBean, not
         * the top-level CorrectBean further down this file.
         */
        private CorrectBean correct;
        /**
         * A JSON array of strings; unlike options and img_uri this is an array, so its length is
         * fixed once parsed.
         */
        private String[] answers;
        private String analyse;
        /**
         * Both lists stay null when absent; getImg_uri and getThumb_uri return them unchanged,
         * unlike the defaulting getter in CorrectBean.ContentBean.
         */
        private List<String> img_uri;
        private List<String> thumb_uri;
        private List<String> options;
        private String remarkAnswer;

        /**
         * Kept apart from options; setOptionsList and setOptions write separate fields and neither
         * updates the other.
         */
        private List<Options> optionsList;

        /**
         * These three fields have package access, so classes in this package may read and write
         * them directly, skipping the accessors.
         */
        boolean isExpend;
        int index;
        boolean isSelect;
        /**
         * Each entry is a PointsBean with Key and Value strings; null when the JSON has no points
         * key.
         */
        private List<PointsBean> points;

        /**
         * Selection state of this question only; it is separate from content.select and neither
         * updates the other.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        private String label;
        //错误次数
        private int mError=0;
        //半对次数
        private int mErrorHalf=0;

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getOptions() {
            return options;
        }

        public List<Options> getOptionsList() {
            return optionsList;
        }

        public String getRemarkAnswer() {
            return remarkAnswer;
        }

        public int getmError() {
            return mError;
        }

        public int getmErrorHalf() {
            return mErrorHalf;
        }


        public void setmError(int mError) {
            this.mError = mError;
        }

        public void setmErrorHalf(int mErrorHalf) {
            this.mErrorHalf = mErrorHalf;
        }

        public boolean isExpend() {
            return isExpend;
        }

        /**
         * index is a plain int, 0 unless set; equals and hashCode ignore it, as they ignore every
         * field except id.
         */
        public int getIndex() {
            return index;
        }

        public void setExpend(boolean expend) {
            isExpend = expend;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getmErrorAnswer() {
            return mErrorAnswer;
        }

        public void setmErrorAnswer(String mErrorAnswer) {
            this.mErrorAnswer = mErrorAnswer;
        }

        /**
         * Parses a single question; a JSON without id yields id 0, which then equals any other
         * question with id 0.
         */
        public static QuesBean objectFromData(String str) {

            return new Gson().fromJson(str, QuesBean.class);
        }

        public String getAnalyse() {
            return analyse;
        }

        public String[] getAnswers() {
            return answers;
        }

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }


        public ContentBean getContent() {
            return content;
        }

        public CorrectBean getCorrect() {
            return correct;
        }

        public String getDegree() {
            return degree;
        }

        public String getDiscuss() {
            return discuss;
        }

        /**
         * Equal only when the other object is a QuesBean with the same id; null fails the
         * instanceof test and returns false. For example, two questions with id 42 but different
         * ques text are equal, so a HashSet keeps just one.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof QuesBean))
                return false;
            if (this == obj)
                return true;

            //比较    只跟重点类型的属性（id）有关
            QuesBean st = (QuesBean) obj;
            return (this.getId() == st.getId());
        }

        /**
         * Returns id as the hash, matching equals; changing id through setId while the object is a
         * HashSet element or HashMap key leaves it in the wrong bucket, so set id before
         * inserting.
         */
        @Override
        public int hashCode() {
            return getId();
        }

        public int getId() {
            return id;
        }

        public List<String> getImg_uri() {
            return img_uri;
        }

        public String getLabel() {
            return label;
        }

        public int getMarkScore() {
            return markScore;
        }

        public String getMethod() {
            return method;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public String getQues() {
            return ques;
        }

        public String getQues_uuid() {
            return ques_uuid;
        }

        public int getReal_count() {
            return real_count;
        }

        public int getPaper_count() {
            return paper_count;
        }

        public String getRecord_date() {
            return record_date;
        }

        public String getSubject_sign() {
            return subject_sign;
        }

        public List<String> getThumb_uri() {
            return thumb_uri;
        }

        public void setAnalyse(String analyse) {
            this.analyse = analyse;
        }

        /**
         * Stores the array reference as given; null is allowed, and getAnswers then returns null.
         */
        public void setAnswers(String[] answers) {
            this.answers = answers;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setCorrect(CorrectBean correct) {
            this.correct = correct;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public void setImg_uri(List<String> img_uri) {
            this.img_uri = img_uri;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMarkScore(int markScore) {
            this.markScore = markScore;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setOptionsList(List<Options> optionsList) {
            this.optionsList = optionsList;
        }

        public void setPaper_count(int paper_count) {
            this.paper_count = paper_count;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public void setQues(String ques) {
            this.ques = ques;
        }

        public void setQues_uuid(String ques_uuid) {
            this.ques_uuid = ques_uuid;
        }

        public void setReal_count(int real_count) {
            this.real_count = real_count;
        }
        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setRemarkAnswer(String remarkAnswer) {
            this.remarkAnswer = remarkAnswer;
        }

        public void setSubject_sign(String subject_sign) {
            this.subject_sign = subject_sign;
        }

        public void setThumb_uri(List<String> thumb_uri) {
            this.thumb_uri = thumb_uri;
        }

        /**
         * Read and written by getDiscuss and setDiscuss above; field order does not matter in
         * Java.
         */
        private String discuss;

        /**
         * Returns null, giving the node no child nodes, so each question stays a leaf in the node
         * tree.
         */
        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        /**
         * Question body data; its String getters turn null or empty into "" and getQuestionChilds
         * turns null into an empty list, so callers can use the text without null checks.
         */
        public static class ContentBean {
            private String typeName;
            private boolean select;

            private String paperName;
            private int diff;
            private String quesBody;
            /**
             * The only long id here; quesId and parentQuesId are int.
             */
            private long originalQuesId;
            /**
             * Typed Object, so Gson stores whatever shape the JSON has, such as a list or map.
             */
            private Object knowledge;
            private int qtypeId;
            private String quesAnswer;
            private String quesParse;
            private int parentQuesId;
            private Object option;
            private int quesNumber;
            private int quesId;
            private List<QuestionChilds> questionChilds;

            /**
             * Parses only the inner content object; each questionChilds entry is built as a
             * QuestionChilds under the same key rules.
             */
            public static ContentBean objectFromData(String str) {

                return new Gson().fromJson(str, ContentBean.class);
            }

            public int getDiff() {
                return diff;
            }

            public Object getKnowledge() {
                return knowledge;
            }

            public Object getOption() {
                return option;
            }

            public long getOriginalQuesId() {
                return originalQuesId;
            }

            /**
             * A null or "" paperName both give ""; any non-empty value is returned unchanged.
             */
            public String getPaperName() {
                if (TextUtils.isEmpty(paperName)) {
                    return "";
                }
                return paperName;
            }

            public int getParentQuesId() {
                return parentQuesId;
            }

            public int getQtypeId() {
                return qtypeId;
            }

            public String getQuesAnswer() {
                if (TextUtils.isEmpty(quesAnswer)) {
                    return "";
                }
                return quesAnswer;
            }

            public String getQuesBody() {
                if (TextUtils.isEmpty(quesBody)) {
                    return "";
                }
                return quesBody;
            }

            public int getQuesId() {
                return quesId;
            }

            public int getQuesNumber() {
                return quesNumber;
            }

            public String getQuesParse() {
                if (TextUtils.isEmpty(quesParse)) {
                    return "";
                }
                return quesParse;
            }

            /**
             * When questionChilds is null, a new empty ArrayList is returned on each call and
             * never stored, so items added to it are lost; call setQuestionChilds to keep a list.
             */
            public List<QuestionChilds> getQuestionChilds() {
                if (questionChilds == null) {
                    return new ArrayList<>();
                }
                return questionChilds;
            }

            public String getTypeName() {
                if (TextUtils.isEmpty(typeName)) {
                    return "";
                }
                return typeName;
            }

            public boolean isSelect() {
                return select;
            }

            public void setDiff(int diff) {
                this.diff = diff;
            }

            public void setKnowledge(Object knowledge) {
                this.knowledge = knowledge;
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

            /**
             * Stores the caller's list reference, so later changes to that list show through
             * getQuestionChilds.
             */
            public void setQuestionChilds(List<QuestionChilds> questionChilds) {
                this.questionChilds = questionChilds;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        /**
         * Holds an int score and a ContentBean with answer text and images.
         */
        public static class CorrectBean {

            private int score;
            /**
             * Here ContentBean resolves to CorrectBean.ContentBean, the nested type with answer
             * and img_uri, not QuesBean.ContentBean.
             */
            private ContentBean content;

            /**
             * Parses score plus a nested content object; a missing score reads as 0.
             */
            public static CorrectBean objectFromData(String str) {

                return new Gson().fromJson(str, CorrectBean.class);
            }

            public ContentBean getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * Answer text and image list; getAnswer maps null or empty to "" and getImg_uri maps
             * null to a new empty list.
             */
            public static class ContentBean {

                private String answer;
                private List<String> img_uri;

                public static ContentBean objectFromData(String str) {

                    return new Gson().fromJson(str, ContentBean.class);
                }

                public String getAnswer() {
                    if (TextUtils.isEmpty(answer)) {
                        return "";
                    }
                    return answer;
                }

                /**
                 * The empty list is created per call and never stored, so adding to it has no
                 * effect on this object.
                 */
                public List<String> getImg_uri() {
                    if (img_uri == null) {
                        return new ArrayList<>();
                    }
                    return img_uri;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public void setImg_uri(List<String> img_uri) {
                    this.img_uri = img_uri;
                }
            }
        }
    }

    /**
     * The fields are named Key and Value with capitals, so Gson reads only JSON keys spelled
     * exactly Key and Value; lowercase key and value are ignored.
     */
    public static class PointsBean {

        private String Key;
        private String Value;

        /**
         * Parses one Key/Value pair; a missing key leaves its getter returning null.
         */
        public static PointsBean objectFromData(String str) {

            return new Gson().fromJson(str, PointsBean.class);
        }

        public String getKey() {
            return Key;
        }

        public String getValue() {
            return Value;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    /**
     * Its content field is typed QuesBean.CorrectBean.ContentBean, so getContent gives an object
     * whose getters apply the empty-string and empty-list defaults of that class.
     */
    public static class CorrectBean {

        private int score;
        private QuesBean.CorrectBean.ContentBean content;

        /**
         * Returns a QuesBean.CorrectBean rather than an instance of this class, reading the same
         * score and content keys.
         */
        public static QuesBean.CorrectBean objectFromData(String str) {

            return new Gson().fromJson(str, QuesBean.CorrectBean.class);
        }

        public QuesBean.CorrectBean.ContentBean getContent() {
            return content;
        }

        public int getScore() {
            return score;
        }

        public void setContent(QuesBean.CorrectBean.ContentBean content) {
            this.content = content;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Unlike QuesBean.CorrectBean.ContentBean, these getters return the raw values, so null
         * comes back as null; objectFromData here also yields the QuesBean variant.
         */
        public static class ContentBean {

            private String answer;
            private List<String> img_uri;

            public static QuesBean.CorrectBean.ContentBean objectFromData(String str) {

                return new Gson().fromJson(str, QuesBean.CorrectBean.ContentBean.class);
            }

            public String getAnswer() {
                return answer;
            }

            public List<String> getImg_uri() {
                return img_uri;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setImg_uri(List<String> img_uri) {
                this.img_uri = img_uri;
            }
        }
    }
}
