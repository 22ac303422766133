/*
 * Models an exam paper and its questions as JSON beans read with Gson. objectFromData parses a
 * paper, and its ques array becomes QuesBean items. Each item carries nested StudentAnswerBean and
 * CorrectBean/ContentBean data, plus view state such as index, expand and select flags and marking
 * values. QuesBean extends BaseNode so question lists can feed a node-based adapter, and it
 * reports no children, which makes each question a leaf. Option keys are worked out on demand:
 * getOptions re-encodes the linked QuestionBean's option value as JSON, and getOptionsValue
 * collects that object's keys. Several getters replace null text or lists with empty values so
 * views can bind them directly.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

// 试卷中问题
public class PaperQuestionBean implements Serializable {

    /**
     * id : 6
     * title : 二年级巩固练习
     * type : 1
     * category : 2
     * subject_id : 1
     * subject_sign : yu1
     * label_id : 1
     * class_id : 1
     * quota_num : 2
     * is_online : 0
     * is_push : 1
     * status : 0
     * create_time : 1700483559
     * update_time : 0
     * delete_time : 0
     * platform : uplus
     * agency_id : 1
     * campus_id : 0
     * ques : [{"id":28,"paper_id":6,"ques_uuid":"fb7447b083","score":5,"wrong_num":0,"create_time":1700483584,"update_time":0,"delete_time":0},{"id":29,"paper_id":6,"ques_uuid":"275574ab11","score":5,"wrong_num":0,"create_time":1700483584,"update_time":0,"delete_time":0}]
     */

    private int id;
    /**
     * Field names double as JSON keys, because no field here carries a serialized-name annotation
     * and Gson binds by field name. Renaming a field means it is no longer filled after parsing.
     */
    private String title;
    private int type;
    private int category;
    private int subject_id;
    private String subject_sign;
    private int label_id;
    private int class_id;
    private int quota_num;
    private int is_online;
    private int is_push;
    private int status;
    /**
     * Times are read into int, which holds values up to 2147483647; a key missing from the JSON
     * leaves the Java default 0.
     */
    private int create_time;
    private int update_time;
    private int delete_time;
    private String platform;
    private int agency_id;
    private int campus_id;
    /**
     * Filled from the JSON ques array and left null when that key is absent, so callers of getQues
     * must check before iterating.
     */
    private List<QuesBean> ques;
    /**
     * The fields from paper_num through record_second are not in the sample above; when the JSON
     * omits them, Gson leaves 0 for the ints and null for user_id and record_date.
     */
    private int paper_num;
    private int correct;
    private int wrong;
    private String user_id;
    private String record_date;
    private int record_second;

    /**
     * Builds a new Gson on each call and maps the whole string, nested ques included. Malformed
     * JSON makes Gson throw JsonSyntaxException, and a null string returns null.
     */
    public static PaperQuestionBean objectFromData(String str) {
        return new Gson().fromJson(str, PaperQuestionBean.class);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_sign() {
        return subject_sign;
    }

    public int getLabel_id() {
        return label_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getQuota_num() {
        return quota_num;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getIs_push() {
        return is_push;
    }

    public int getStatus() {
        return status;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public String getPlatform() {
        return platform;
    }

    public int getAgency_id() {
        return agency_id;
    }

    public int getCampus_id() {
        return campus_id;
    }

    public List<QuesBean> getQues() {
        return ques;
    }

    public int getPaper_num() {
        return paper_num;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getRecord_second() {
        return record_second;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_sign(String subject_sign) {
        this.subject_sign = subject_sign;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setQuota_num(int quota_num) {
        this.quota_num = quota_num;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setIs_push(int is_push) {
        this.is_push = is_push;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public void setCampus_id(int campus_id) {
        this.campus_id = campus_id;
    }

    public void setQues(List<QuesBean> ques) {
        this.ques = ques;
    }

    public void setPaper_num(int paper_num) {
        this.paper_num = paper_num;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setRecord_second(int record_second) {
        this.record_second = record_second;
    }

    /**
     * Holder for a child question: numbering fields, an untyped option value and three text
     * fields, two of which read back as empty strings when unset.
     */
    public static class QuestionChilds implements Serializable {
        private int num;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a LinkedTreeMap
         * for an object, an ArrayList for an array, a Double for a number. Callers must test the
         * type before casting.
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

        /**
         * TextUtils.isEmpty is true for both null and zero length, so views get "" rather than
         * null. getQuesParse below follows the same rule, while getQuesAnswer returns the raw
         * value.
         */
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

    /**
     * One student's answer record, carrying paper_id and ques_uuid alongside score, category,
     * record_second and content; QuesBean holds a list of these as student_answer.
     */
    public static class StudentAnswerBean implements Serializable {
        /**
         * id : 4
         * paper_id : 16
         * ques_uuid : 5a3cfa5b30
         * score : 0
         * create_time : 1701223264
         * update_time : 0
         * delete_time : 0
         * category : 2
         * record_second : 68
         * content : "那我们开始讲第4课"
         * user_id : 2
         */

        private int id;
        private int paper_id;
        private String ques_uuid;
        private int score;
        private int create_time;
        /**
         * Unlike the other time fields this is a String; Gson's string adapter also accepts a JSON
         * number here and stores its text, so 0 becomes "0".
         */
        private String update_time;
        private int delete_time;
        private int category;
        private int record_second;
        private String content;
        /**
         * An int here, although the paper-level user_id is a String, so comparing the two needs a
         * conversion.
         */
        private int user_id;

        /**
         * Parses a single answer object with the same rules as PaperQuestionBean.objectFromData.
         */
        public static StudentAnswerBean objectFromData(String str) {

            return new Gson().fromJson(str, StudentAnswerBean.class);
        }

        public int getId() {
            return id;
        }

        public int getPaper_id() {
            return paper_id;
        }

        public String getQues_uuid() {
            return ques_uuid;
        }

        public int getScore() {
            return score;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getDelete_time() {
            return delete_time;
        }

        public int getCategory() {
            return category;
        }

        public int getRecord_second() {
            return record_second;
        }

        public String getContent() {
            return content;
        }


        public int getUser_id() {
            return user_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public void setQues_uuid(String ques_uuid) {
            this.ques_uuid = ques_uuid;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setDelete_time(int delete_time) {
            this.delete_time = delete_time;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setRecord_second(int record_second) {
            this.record_second = record_second;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }


    /**
     * One question entry of a paper. Besides the JSON fields it keeps view state (index, isExpend,
     * isSelect) and marking data (markScore, remarkAnswer and the mError fields), which callers
     * set through the setters.
     */
    public static class QuesBean extends BaseNode implements Serializable {
        /**
         * id : 28
         * paper_id : 6
         * ques_uuid : fb7447b083
         * score : 5
         * wrong_num : 0
         * create_time : 1700483584
         * update_time : 0
         * delete_time : 0
         */

        private int id;
        /**
         * Stays null unless the JSON has a student_answer array.
         */
        private List<StudentAnswerBean> student_answer;
        private int paper_id;
        private String ques_uuid;
        private int score;
        private int wrong_num;
        private int create_time;
        private int update_time;
        private int delete_time;
        private List<String> img_uri;
        private List<String> thumb_uri;
        /**
         * correct and student_correct share the CorrectBean shape, a content block plus a score;
         * either one is null if its key is missing.
         */
        private CorrectBean correct;
        private CorrectBean student_correct;
        private String category_name;
        int index; //主要用在页面中，即试题的第几题
        /**
         * Expand and select flags for list display; both start false and are read and written
         * through isExpend/setExpend and isSelect/setSelect.
         */
        boolean isExpend;
        boolean isSelect;
        /**
         * Linked question detail; getOptions dereferences it without a null check, so it must be
         * set before options are read.
         */
        private QuestionBean que;
        private List<Options> optionsList;
        /**
         * Starts at 5. Gson builds QuesBean through its no-arg constructor, so the initializer
         * runs and the 5 stays unless the JSON has a markScore key.
         */
        private int markScore = 5;// 批改分数
        private String remarkAnswer;// 批改答案
        private String mErrorAnswer;
        /**
         * Both counters start at 0 and are changed through setmError and setmErrorHalf; nothing in
         * this class derives them.
         */
        private int mError = 0;
        private int mErrorHalf = 0;
        private String mQuesTyptName; // 用于展示试题类型

        /**
         * Parses one question object on its own; nested que, optionsList and student_answer are
         * filled only if they appear in the string.
         */
        public static QuesBean objectFromData(String str) {

            return new Gson().fromJson(str, QuesBean.class);
        }

        public int getId() {
            return id;
        }

        public List<StudentAnswerBean> getStudent_answer() {
            return student_answer;
        }

        public int getPaper_id() {
            return paper_id;
        }

        public String getQues_uuid() {
            return ques_uuid;
        }

        public int getScore() {
            return score;
        }

        public int getWrong_num() {
            return wrong_num;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getDelete_time() {
            return delete_time;
        }

        public List<String> getImg_uri() {
            return img_uri;
        }

        public List<String> getThumb_uri() {
            return thumb_uri;
        }

        public CorrectBean getCorrect() {
            return correct;
        }

        public CorrectBean getStudent_correct() {
            return student_correct;
        }

        public String getCategory_name() {
            return category_name;
        }

        public QuestionBean getQue() {
            return que;
        }

        public int getIndex() {
            return index;
        }

        public int getMarkScore() {
            return markScore;
        }

        public String getRemarkAnswer() {
            return remarkAnswer;
        }

        public List<Options> getOptionsList() {
            return optionsList;
        }

        public String getmErrorAnswer() {
            return mErrorAnswer;
        }

        public int getmError() {
            return mError;
        }

        public int getmErrorHalf() {
            return mErrorHalf;
        }

        public String getmQuesTyptName() {
            return mQuesTyptName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStudent_answer(List<StudentAnswerBean> student_answer) {
            this.student_answer = student_answer;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public void setQues_uuid(String ques_uuid) {
            this.ques_uuid = ques_uuid;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setWrong_num(int wrong_num) {
            this.wrong_num = wrong_num;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setDelete_time(int delete_time) {
            this.delete_time = delete_time;
        }

        public void setImg_uri(List<String> img_uri) {
            this.img_uri = img_uri;
        }

        public void setThumb_uri(List<String> thumb_uri) {
            this.thumb_uri = thumb_uri;
        }

        public void setCorrect(CorrectBean correct) {
            this.correct = correct;
        }

        public void setStudent_correct(CorrectBean student_correct) {
            this.student_correct = student_correct;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setQue(QuestionBean que) {
            this.que = que;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setMarkScore(int markScore) {
            this.markScore = markScore;
        }

        public void setRemarkAnswer(String remarkAnswer) {
            this.remarkAnswer = remarkAnswer;
        }

        public void setOptionsList(List<Options> optionsList) {
            this.optionsList = optionsList;
        }

        public void setmErrorAnswer(String mErrorAnswer) {
            this.mErrorAnswer = mErrorAnswer;
        }

        public void setmError(int mError) {
            this.mError = mError;
        }

        public void setmErrorHalf(int mErrorHalf) {
            this.mErrorHalf = mErrorHalf;
        }

        public void setmQuesTyptName(String mQuesTyptName) {
            this.mQuesTyptName = mQuesTyptName;
        }

        public boolean isExpend() {
            return isExpend;
        }

        public void setExpend(boolean expend) {
            isExpend = expend;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * A stored option list written by setOptions; getOptions builds its result from que
         * instead. The field shares its name with the Options type, but fields and types live in
         * separate namespaces, so List<Options> above still names the type.
         */
        private List<String> Options;

        public void setOptions(List<String> options) {
            this.Options = options;
        }

        /**
         * Builds a new list on each call. que's option value is serialized back to JSON with Gson
         * and passed to getOptionsValue, so an option of {"A":"1","B":"2"} yields [A, B]. A null
         * que throws NullPointerException. A null option value serializes to the text null, which
         * JSONObject cannot parse, so the result is the single fallback entry.
         */
        public List<String> getOptions() {
            List<String> itemList = new ArrayList<>();
            String str = new Gson().toJson(que.getOption());
            if (!TextUtils.isEmpty(str)){
               return  QuesBean.getOptionsValue(str);
            }
            return itemList;
        }

        /**
         * Turns a JSON object string into the list of its keys and drops the values. Null or empty
         * input, and the exact text [], give an empty list. Any text JSONObject cannot parse, such
         * as ["x"] or [ ] with a space, gives a one-item list holding the fallback label 其他.
         */
        public static List<String> getOptionsValue(String str) {
            List<String> itemList = new ArrayList<>();
            if (!TextUtils.isEmpty(str)) {
                if (str.equals("[]")){
                  return  itemList;
                }
                try {
                    JSONObject objectjson = new JSONObject(str);
                    // Keys come out in the order the JSONObject iterator yields them. The values
                    // are discarded, so callers who need the option texts must look them up by
                    // key.
                    for (Iterator<?> iterator = objectjson.keys(); iterator.hasNext(); ) {
                        itemList.add((String) iterator.next());
                    }
                } catch (JSONException e) {
                    // The stack trace goes to the log and the method still returns, so a parse
                    // failure shows up as the fallback entry rather than as an exception to the
                    // caller.
                    e.printStackTrace();
                    itemList.add("其他");
                }
            }
            return itemList;
        }

        /**
         * Returning null tells the node adapter that this question has no child nodes, so it is
         * treated as a leaf.
         */
        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        /**
         * Marking result for a question: a score plus a ContentBean holding the answer text and
         * image URIs.
         */
        public static class CorrectBean implements Serializable {
            /**
             * content : {"answer":"","img_uri":[]}
             * score : 0
             */

            private ContentBean content;
            private int score;

            /**
             * Parses a single marking object with the same Gson rules as the other objectFromData
             * methods.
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

            public static class ContentBean implements Serializable {
                /**
                 * answer :
                 * img_uri : []
                 */

                private String answer;
                private List<String> img_uri;

                public static ContentBean objectFromData(String str) {

                    return new Gson().fromJson(str, ContentBean.class);
                }

                /**
                 * A null or empty answer reads as ""; the stored field is left unchanged.
                 */
                public String getAnswer() {
                    return TextUtils.isEmpty(answer) ? "" : answer;
                }

                /**
                 * A null list is replaced by a new empty ArrayList on each call and is not stored,
                 * so items added to that returned list are lost; call setImg_uri to keep a list.
                 */
                public List<String> getImg_uri() {
                    return img_uri == null ? new ArrayList<>() : img_uri;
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
}
