/*
 * Holds a paged list of question records: a total count plus ListBean entries, each of which may
 * carry a QuesBean with the question's text, answer, parse and options. The classes are
 * Serializable data holders whose field names match snake_case JSON keys, so a JSON mapper such as
 * Gson can fill them directly. Besides plain accessors, ListBean keeps client-side selection
 * flags. QuesBean turns its loosely typed option field into a list of strings by serializing it
 * with Gson and reading the result back with org.json.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import com.talralio.common.bean.question.QuestionLabel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level holder. count is stored as given and is not checked against the size of list. list
 * stays null when the source has no list.
 */
public class SuperBean implements Serializable{

    private int count;
    private ArrayList<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One record in the list. Most fields map one-to-one to JSON keys: que nests the question
     * content and has_extends nests crop and reason data. The select flag and the four isSel flags
     * are plain booleans that default to false.
     */
    public static class ListBean implements Serializable{

        private int id;
        private String ques_uuid;
        private int student_id;
        private int subject_id;
        private String image_uri;
        private String image_analyze;
        private String threshold_image_uri;
        private long create_time;
        private int analyze_status;
        private int category;
        private int status;
        private QuesBean que;
        private String record_date;
        private int wrong_num;
        private int is_online;
        private HasExtendsBean has_extends;
        private int class_id;
        private int source;

        private String adjunct_image_uri;
        private String adjunct_remark;
        private int image_type;

        private boolean select;

        private String paper_id;

        public ArrayList<String> getmOptions() {
            return mOptions;
        }

        public void setmOptions(ArrayList<String> mOptions) {
            this.mOptions = mOptions;
        }

        /**
         * Kept on the record itself and independent of QuesBean.getmOptions. Nothing in this class
         * fills it from que.
         */
        private ArrayList<String> mOptions;


        public List<String> getKnowledges() {
            return knowledges;
        }

        public void setKnowledges(List<String> knowledges) {
            this.knowledges = knowledges;
        }

        /**
         * A separate list from mKnowledge below, so setting one does not change the other.
         */
        private List<String> knowledges;

        public int getOrientationDegree() {
            return orientationDegree;
        }

        public void setOrientationDegree(int orientationDegree) {
            this.orientationDegree = orientationDegree;
        }

        private int orientationDegree;

        public int getAnalyze_status() {
            return analyze_status;
        }

        public void setAnalyze_status(int analyze_status) {
            this.analyze_status = analyze_status;
        }

        public Object getImage_analyze() {
            return image_analyze;
        }

        public void setImage_analyze(String image_analyze) {
            this.image_analyze = image_analyze;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }
        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        private List<String> mKnowledge;

        public List<String> getmKnowledge() {
            return mKnowledge;
        }

        public void setmKnowledge(List<String> mKnowledge) {
            this.mKnowledge = mKnowledge;
        }

        /**
         * Starts at 1. Gson keeps that value when the JSON has no answerNum key, because the class
         * has a no-argument constructor that runs this initializer.
         */
        private int answerNum=1;

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        private String local_image_uri;

        public String getLocal_image_uri() {
            return local_image_uri;
        }

        public void setLocal_image_uri(String local_image_uri) {
            this.local_image_uri = local_image_uri;
        }

        public HasExtendsBean getHas_extends() {
            return has_extends;
        }

        public void setHas_extends(HasExtendsBean has_extends) {
            this.has_extends = has_extends;
        }

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public int getWrong_num() {
            return wrong_num;
        }

        public void setWrong_num(int wrong_num) {
            this.wrong_num = wrong_num;
        }

        public String getRecord_date() {
            return record_date;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public Object getAdjunct_answer() {
            return adjunct_answer;
        }

        public void setAdjunct_answer(String adjunct_answer) {
            this.adjunct_answer = adjunct_answer;
        }

        private String adjunct_answer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQues_uuid() {
            return ques_uuid;
        }

        public void setQues_uuid(String ques_uuid) {
            this.ques_uuid = ques_uuid;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public String getThreshold_image_uri() {
            return threshold_image_uri;
        }

        public void setThreshold_image_uri(String threshold_image_uri) {
            this.threshold_image_uri = threshold_image_uri;
        }

        public  long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public QuesBean getQue() {
            return que;
        }

        public void setQue(QuesBean que) {
            this.que = que;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getAdjunct_image_uri() {
            return adjunct_image_uri;
        }

        public void setAdjunct_image_uri(String adjunct_image_uri) {
            this.adjunct_image_uri = adjunct_image_uri;
        }

        public String getAdjunct_remark() {
            return adjunct_remark;
        }

        public void setAdjunct_remark(String adjunct_remark) {
            this.adjunct_remark = adjunct_remark;
        }

        public int getImage_type() {
            return image_type;
        }

        public void setImage_type(int image_type) {
            this.image_type = image_type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        /**
         * Extension data nested under has_extends: crop_id, a que string and a list of reason
         * labels typed by QuestionLabel.LabelChild. It is a different type from
         * SuperDetailBean.HasExtendsBean, which has more fields, so the two are not
         * interchangeable.
         */
        public static class HasExtendsBean implements Serializable{
            private int crop_id;
            private String que;
            private ArrayList<QuestionLabel.LabelChild> reason;

            public int getCrop_id() {
                return crop_id;
            }

            public void setCrop_id(int crop_id) {
                this.crop_id = crop_id;
            }

            public String getQue() {
                return que;
            }

            public void setQue(String que) {
                this.que = que;
            }

            public ArrayList<QuestionLabel.LabelChild> getReason() {
                return reason;
            }

            public void setReason(ArrayList<QuestionLabel.LabelChild> reason) {
                this.reason = reason;
            }

        }
        /**
         * Four independent flags, all false by default. They are package-private, so code in this
         * package can set them directly. Gson still reads and writes them because it does not
         * depend on field visibility.
         */
        boolean isSelKnowledge=false;
        boolean isSelParse=false;
        boolean isSelAnswer=false;
        boolean isSelComment=false;

        public boolean isSelKnowledge() {
            return isSelKnowledge;
        }

        public void setSelKnowledge(boolean selKnowledge) {
            isSelKnowledge = selKnowledge;
        }

        public boolean isSelParse() {
            return isSelParse;
        }

        public void setSelParse(boolean selParse) {
            isSelParse = selParse;
        }

        public boolean isSelAnswer() {
            return isSelAnswer;
        }

        public void setSelAnswer(boolean selAnswer) {
            isSelAnswer = selAnswer;
        }

        public boolean isSelComment() {
            return isSelComment;
        }

        public void setSelComment(boolean selComment) {
            isSelComment = selComment;
        }
    }

    /**
     * Question content. option and knowledge are declared as Object, so after Gson parsing they
     * hold whatever shape the JSON had, such as a map for an object, a list for an array or a
     * Double for a number. getmOptions is the only method here that interprets option.
     */
    public static class QuesBean implements Serializable{

        private String quesId;
        private int quesNumber;
        private String quesAnswer;
        private String quesBody;
        private int parentQuesId;
        private String paperName;
        private String quesParse;
        private String typeName;
        private int qtypeId;
        private int diff;
        private long originalQuesId;
        private Object option;
        private Object knowledge;
        private String quesTypeName;


        public List<QuestionChilds> getQuestionChilds() {
            return questionChilds;
        }

        public void setQuestionChilds(List<QuestionChilds> questionChilds) {
            this.questionChilds = questionChilds;
        }

        private List<QuestionChilds> questionChilds;

        /**
         * Builds a fresh list on every call instead of caching one: option is serialized back to
         * JSON text and passed to getOptionsValue. For example, option parsed from
         * {"A":"1","B":"2"} becomes ["1","2"]. A null option becomes the text null, which fails to
         * parse as an object and yields the one-element fallback list.
         */
        public ArrayList<String> getmOptions() {

            String s=new Gson().toJson(getOption());
            if(!TextUtils.isEmpty(s)){
                List<String> strings=getOptionsValue(s);
                // getOptionsValue always builds an ArrayList, so the conversion returns that same
                // instance without copying.
                return convertListToArrayList(strings);
            }
            return null;
        }

        // options are always derived from the option field
        public void setmOptions(ArrayList<String> mOptions) {

        }



        /**
         * Returns null for null input. When the input is already an ArrayList it returns the same
         * object without copying, so later changes to either one show in both. Otherwise it
         * returns a new ArrayList holding the same elements in iteration order.
         */
        public static <T> ArrayList<T> convertListToArrayList(List<T> list) {
            if (list == null) {
                return null;
            }
            if (list instanceof ArrayList) {
                return (ArrayList<T>) list;
            } else {
                ArrayList<T> ret = new ArrayList<T>(list.size());
                for (T element : list) {
                    ret.add(element);
                }
                return ret;
            }
        }
        /**
         * Parses json as a JSON object and collects each key's value as a string, in the order the
         * object's keys iterate; the keys themselves are dropped. Null or empty input and the
         * exact text [] return an empty list. Input that is not a JSON object, such as a non-empty
         * array, lands in the catch, which adds one fixed fallback entry after whatever values
         * were collected before the error.
         */
        public static List<String> getOptionsValue(String json) {
            List<String> strings = new ArrayList<>();
            // The [] check is an exact string match. Text such as [ ] with a space is not caught
            // here and goes down the parse-failure path.
            if (TextUtils.isEmpty(json) || json.equals("[]")) {
                return strings;
            }
            try {
                JSONObject jsonObj = new JSONObject(json);
                Iterator<String> iterator = jsonObj.keys();
                String key = null;
                String value = null;

                while (iterator.hasNext()) {
                    key = iterator.next();
                    // getString converts non-string values to their text form, so {"A":1} yields
                    // "1".
                    value = jsonObj.getString(key);
                    strings.add(value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // The fallback entry gives callers a one-element list instead of an empty one when
                // parsing fails.
                strings.add("\u5176\u4ed6");
            }
            return strings;
        }

        /**
         * Sub-question entry. Its three text getters return an empty string instead of null, so
         * callers can use the results without null checks. option is kept as a raw Object and is
         * not converted to strings here.
         */
        public static class QuestionChilds implements Serializable{
            private int quesNumber;
            private String quesId;
            private String quesParse;
            private String quesAnswer;
            private String quesBody;
            private Object option;
            private int num;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public Object getOption() {
                return option;
            }

            public void setOption(Object option) {
                this.option = option;
            }

            public String getQuesId() {
                return quesId;
            }

            public void setQuesId(String quesId) {
                this.quesId = quesId;
            }
            public int getQuesNumber() {
                return quesNumber;
            }

            public void setQuesNumber(int quesNumber) {
                this.quesNumber = quesNumber;
            }

            public String getQuesParse() {
                return TextUtils.isEmpty(quesParse)?"":quesParse;
            }

            public void setQuesParse(String quesParse) {
                this.quesParse = quesParse;
            }


            public String getQuesAnswer() {
                return TextUtils.isEmpty(quesAnswer)?"":quesAnswer;
            }

            public void setQuesAnswer(String quesAnswer) {
                this.quesAnswer = quesAnswer;
            }

            public String getQuesBody() {
                return TextUtils.isEmpty(quesBody)?"":quesBody;
            }

            public void setQuesBody(String quesBody) {
                this.quesBody = quesBody;
            }
        }

        /**
         * Prefers typeName and falls back to quesTypeName, and never returns null. For example,
         * typeName null and quesTypeName "X" gives "X"; if both are empty the result is "".
         */
        public String getTypeName() {
            if(TextUtils.isEmpty(typeName)&&!TextUtils.isEmpty(quesTypeName)){
                return quesTypeName;
            }
            return TextUtils.isEmpty(typeName)?"":typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getQuesId() {
            return quesId;
        }

        public void setQuesId(String quesId) {
            this.quesId = quesId;
        }

        public int getQuesNumber() {
            return quesNumber;
        }

        public void setQuesNumber(int quesNumber) {
            this.quesNumber = quesNumber;
        }

        /**
         * Unlike the QuestionChilds getters, this getter and the other plain getters in this class
         * return the stored value as is, including null.
         */
        public String getQuesAnswer() {
            return quesAnswer;
        }

        public void setQuesAnswer(String quesAnswer) {
            this.quesAnswer = quesAnswer;
        }

        public String getQuesBody() {
            return quesBody;
        }

        public void setQuesBody(String quesBody) {
            this.quesBody = quesBody;
        }

        public int getParentQuesId() {
            return parentQuesId;
        }

        public void setParentQuesId(int parentQuesId) {
            this.parentQuesId = parentQuesId;
        }

        public String getPaperName() {
            return paperName;
        }


        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getQuesParse() {
            return quesParse;
        }

        public void setQuesParse(String quesParse) {
            this.quesParse = quesParse;
        }

        /**
         * Uses the same fallback as getTypeName with the opposite priority: quesTypeName first,
         * then typeName. With typeName "A" and quesTypeName "B", getTypeName returns "A" while
         * this returns "B". If both are empty the result is "".
         */
        public String getQuesTypeName() {
            String typeNames="";
            if(!TextUtils.isEmpty(quesTypeName)){
                typeNames=quesTypeName;
            }else if(!TextUtils.isEmpty(typeName)){
                typeNames=typeName;
            }
            return typeNames;
        }

        public void setQuesTypeName(String quesTypeName) {
            this.quesTypeName = quesTypeName;
        }

        public int getQtypeId() {
            return qtypeId;
        }

        public void setQtypeId(int qtypeId) {
            this.qtypeId = qtypeId;
        }

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public long getOriginalQuesId() {
            return originalQuesId;
        }

        public void setOriginalQuesId(long originalQuesId) {
            this.originalQuesId = originalQuesId;
        }

        public Object getOption() {
            return option;
        }

        public void setOption(Object option) {
            this.option = option;
        }

        public Object getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(Object knowledge) {
            this.knowledge = knowledge;
        }

        /**
         * Gson reads and writes this field under the JSON key select, so the Java name selectX
         * never appears in the JSON.
         */
        @SerializedName("select")
        private boolean selectX;

        public boolean isSelectX() {
            return selectX;
        }

        public void setSelectX(boolean selectX) {
            this.selectX = selectX;
        }
    }
}
