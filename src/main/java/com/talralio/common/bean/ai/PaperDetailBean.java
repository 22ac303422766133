/*
 * Carries one paper record: its top-level counts and times, plus a ques list of ItemsBean, each of
 * which holds a QuestionBean and a list of StudentAnswer. Only ItemsBean.getContent does more than
 * return its field, swapping a null or empty content for an empty string through Android's
 * TextUtils. All three types implement Serializable, so any non-null QuestionBean reachable from
 * an item must also be serializable when the object is written.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Getters return fields as stored, so unset ints read 0 and unset Strings and lists read null.
 */
public class PaperDetailBean implements Serializable {

    private int id;
    /**
     * user_id is a String at this level but an int inside ItemsBean, so copying it between them
     * needs a parse or a format.
     */
    private String user_id;
    private int subject_id;
    private String subject_sign;
    private String platform;
    private String record_date;
    private String p1;
    private int wrong;
    private int correct;
    private int record_second;
    /**
     * The time fields here are ints, unlike the String create_time and update_time in
     * OriginalBean.
     */
    private int update_time;
    private int create_time;
    private int delete_time;
    /**
     * One ItemsBean per question entry; null until setQues is called.
     */
    private List<ItemsBean> ques;

    public int getCorrect() {
        return correct;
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

    public String getP1() {
        return p1;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Returns the live list, so edits made through it change this bean.
     */
    public List<ItemsBean> getQues() {
        return ques;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getRecord_second() {
        return record_second;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_sign() {
        return subject_sign;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getWrong() {
        return wrong;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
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

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setQues(List<ItemsBean> ques) {
        this.ques = ques;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setRecord_second(int record_second) {
        this.record_second = record_second;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_sign(String subject_sign) {
        this.subject_sign = subject_sign;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    /**
     * Static nested type, so items can be built or serialized without an enclosing
     * PaperDetailBean.
     */
    public static class ItemsBean implements Serializable{

        private String ques_uuid;
        private int category;
        private String content;
        private int paper_id;
        private int record_second;
        private int create_time;
        /**
         * Declared as Object, so it can hold any type; readers must check its runtime type before
         * casting, and a wrong cast throws ClassCastException.
         */
        private Object update_time;
        private int delete_time;
        /**
         * A single QuestionBean for this entry, null when not set.
         */
        private QuestionBean que;
        /**
         * Holds the answers recorded for this entry, each with its own score, content and
         * record_second, kept apart from the item's own score and record_second.
         */
        private List<StudentAnswer> student_answer;
        private int user_id;
        private int id;
        private int score;

        public int getCategory() {
            return category;
        }

        /**
         * Never returns null: for content null or "" it yields "", and for "abc" it yields "abc"
         * unchanged.
         */
        public String getContent() {
            return TextUtils.isEmpty(content)?"":content;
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

        public int getPaper_id() {
            return paper_id;
        }

        public QuestionBean getQue() {
            return que;
        }

        public String getQues_uuid() {
            return ques_uuid;
        }

        public int getRecord_second() {
            return record_second;
        }

        public int getScore() {
            return score;
        }

        public List<StudentAnswer> getStudent_answer() {
            return student_answer;
        }

        /**
         * Returns the raw Object as stored, which may be null or of any type.
         */
        public Object getUpdate_time() {
            return update_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        /**
         * Stores the value as given, including null; only the getter replaces null or empty
         * content with "".
         */
        public void setContent(String content) {
            this.content = content;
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

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public void setQue(QuestionBean que) {
            this.que = que;
        }

        public void setQues_uuid(String ques_uuid) {
            this.ques_uuid = ques_uuid;
        }

        public void setRecord_second(int record_second) {
            this.record_second = record_second;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStudent_answer(List<StudentAnswer> student_answer) {
            this.student_answer = student_answer;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Nested inside ItemsBean and static, so instances stand alone; it is Serializable like
         * its enclosing types.
         */
        public static class StudentAnswer implements Serializable{

            private int score;
            private String content;
            private int record_second;

            /**
             * Unlike ItemsBean.getContent, this returns content as stored and can be null.
             */
            public String getContent() {
                return content;
            }

            public int getRecord_second() {
                return record_second;
            }

            public int getScore() {
                return score;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setRecord_second(int record_second) {
                this.record_second = record_second;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
