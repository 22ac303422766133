/*
 * Holds one wrongly answered question record as plain data: numeric ids and times, a few strings,
 * and a nested QuesBean with the question's content. Each field is private and is reached only
 * through its getter and setter, which store and return it unchanged, so unset ints read as 0 and
 * unset Strings and ques read as null. QuesBean behaves differently: its String getters turn null
 * or empty text into "", so callers can read question text without a null check, while its
 * numbers, flag and list come back raw. No state is shared, and the accessors need no call order.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.util.List;

public class PracticeWrongListEntity {

    private String book_uuid;
    private int category;
    private int class_id;
    /**
     * create_time, delete_time and update_time are ints, so no value above 2147483647 can be held
     * here.
     */
    private int create_time;
    private int delete_time;
    private int id;
    private String image_uri;
    private int paper_id;
    /**
     * Stays null until setQues is called, and getQues returns it as is, so callers must check for
     * null before reading any question field.
     */
    private QuesBean ques;
    private String ques_uuid;
    private String record_date;
    private int student_id;
    private int subject_id;
    private int update_time;
    private int user_id;
    /**
     * setWrong_num takes any int, including zero and negatives, and nothing here counts or bounds
     * it.
     */
    private int wrong_num;

    public String getBook_uuid() {
        return book_uuid;
    }

    public int getCategory() {
        return category;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public QuesBean getQues() {
        return ques;
    }

    public String getQues_uuid() {
        return ques_uuid;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getStudent_id() {
        return student_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    public void setBook_uuid(String book_uuid) {
        this.book_uuid = book_uuid;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setQues(QuesBean ques) {
        this.ques = ques;
    }

    public void setQues_uuid(String ques_uuid) {
        this.ques_uuid = ques_uuid;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
    }

    /**
     * Question content for the outer record. Only the String getters normalise: a quesBody of null
     * and one of "" both read back as "", so a caller cannot tell those two cases apart.
     */
    public static class QuesBean {

        private int diff;
        private String knowledge;
        private String option;
        /**
         * A long, unlike quesId and parentQuesId, which are int.
         */
        private long originalQuesId;
        private String paperName;
        private int parentQuesId;
        private int qtypeId;
        private String quesAnswer;
        private String quesBody;
        private int quesId;
        private int quesNumber;
        private String quesParse;
        /**
         * A wildcard list with no element type; getQuestionChilds returns this same reference,
         * null included, with no "" style default like the String getters.
         */
        private List<?> questionChilds;
        private String typeName;
        /**
         * No constructor sets it, so it starts false and changes only through setSelect.
         */
        private boolean select;

        public int getDiff() {
            return diff;
        }

        public String getKnowledge() {
            // For example, knowledge null gives "", knowledge "" gives "", and knowledge "abc"
            // gives "abc"; the other String getters in this class follow the same pattern.
            return TextUtils.isEmpty(knowledge) ? "" : knowledge;
        }

        public String getOption() {
            return TextUtils.isEmpty(option) ? "" : option;
        }

        public long getOriginalQuesId() {
            return originalQuesId;
        }

        public String getPaperName() {
            return TextUtils.isEmpty(paperName) ? "" : paperName;
        }

        public int getParentQuesId() {
            return parentQuesId;
        }

        public int getQtypeId() {
            return qtypeId;
        }

        public String getQuesAnswer() {
            return TextUtils.isEmpty(quesAnswer) ? "" : quesAnswer;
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

        public List<?> getQuestionChilds() {
            return questionChilds;
        }

        public String getTypeName() {
            return TextUtils.isEmpty(typeName) ? "" : typeName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public void setKnowledge(String knowledge) {
            this.knowledge = knowledge;
        }

        public void setOption(String option) {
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

        public void setQuestionChilds(List<?> questionChilds) {
            this.questionChilds = questionChilds;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
