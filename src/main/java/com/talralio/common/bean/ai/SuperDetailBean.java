/*
 * Holds the detail of one record: image URIs, analysis and status values, knowledge lists and a
 * nested HasExtendsBean, shaped to match snake_case JSON keys. Its fields largely mirror
 * SuperBean.ListBean, but create_time is a String here rather than a long and there is no nested
 * question object, so the two classes are not interchangeable. A few getters substitute empty
 * values for missing data; the rest return fields as stored.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import com.talralio.common.bean.question.QuestionLabel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuperDetailBean implements Serializable{

    private int id;
    private int source;
    private int student_id;
    private int subject_id;
    private String image_analyze;
    /**
     * May stay null after parsing; getKnowledges hides that from callers.
     */
    private List<String> knowledges;
    private String threshold_image_uri;
    private String image_uri;
    private String create_time;
    private int analyze_status;
    private int category;
    private int status;
    private String record_date;
    private int wrong_num;
    private String adjunct_remark;
    private int image_type;
    private int class_id;
    private boolean select;
    private HasExtendsBean has_extends;
    private int is_online;

    private String paper_id;
    /**
     * Returned as stored, so it may be null when absent, unlike knowledges.
     */
    private List<PaperKnowledges> paper_knowledges;
    private String adjunct_image_uri;
    private String adjunct_answer;
    private String ques_uuid;
    private int grade_id;

    public String getAdjunct_answer() {
        return adjunct_answer;
    }

    public void setAdjunct_answer(String adjunct_answer) {
        this.adjunct_answer = adjunct_answer;
    }

    public List<PaperKnowledges> getPaper_knowledges() {
        return paper_knowledges;
    }

    public void setPaper_knowledges(List<PaperKnowledges> paper_knowledges) {
        this.paper_knowledges = paper_knowledges;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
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

    public String getImage_analyze() {
        return image_analyze;
    }

    public void setImage_analyze(String image_analyze) {
        this.image_analyze = image_analyze;
    }

    public String getThreshold_image_uri() {
        return threshold_image_uri;
    }

    public void setThreshold_image_uri(String threshold_image_uri) {
        this.threshold_image_uri = threshold_image_uri;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getAnalyze_status() {
        return analyze_status;
    }

    public void setAnalyze_status(int analyze_status) {
        this.analyze_status = analyze_status;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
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

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public String getQues_uuid() {
        return ques_uuid;
    }

    public void setQues_uuid(String ques_uuid) {
        this.ques_uuid = ques_uuid;
    }

    /**
     * Returns a new empty list when knowledges is null, without storing it. In that case, adding
     * to the returned list changes nothing on this object, so call setKnowledges to keep entries.
     */
    public List<String> getKnowledges() {
        if(knowledges==null){
           return new ArrayList<>();
        }
        return knowledges;
    }

    public void setKnowledges(List<String> knowledges) {
        this.knowledges = knowledges;
    }

    /**
     * Extension data nested under has_extends. It has more fields than
     * SuperBean.ListBean.HasExtendsBean: knowledge entries, an option name, a title, course data
     * and scores, alongside crop_id, que and reason.
     */
    public static class HasExtendsBean implements Serializable{

        private ArrayList<RequestKnowledgeBaseBean> knowledges;
        private int crop_id;
        private String que;
        private String option_name;
        private String title;

        private ArrayList<QuestionLabel.LabelChild> reason;
        private CourseCallbackBean courses;
        /**
         * score and total_score are plain ints with no relation enforced between them. Both
         * default to 0 when the JSON omits them.
         */
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTotal_score() {
            return total_score;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        private int total_score;

        public CourseCallbackBean getCourses() {
            return courses;
        }

        public void setCourses(CourseCallbackBean courses) {
            this.courses = courses;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns an empty string for a null or empty option_name, so callers can display it
         * directly.
         */
        public String getOption_name() {
            if(TextUtils.isEmpty(option_name)){
                return "";
            }
            return option_name;
        }

        public void setOption_name(String option_name) {
            this.option_name = option_name;
        }

        public ArrayList<RequestKnowledgeBaseBean> getKnowledges() {
            return knowledges;
        }

        public void setKnowledges(ArrayList<RequestKnowledgeBaseBean> knowledges) {
            this.knowledges = knowledges;
        }

        public ArrayList<QuestionLabel.LabelChild> getReason() {
            return reason;
        }

        public void setReason(ArrayList<QuestionLabel.LabelChild> reason) {
            this.reason = reason;
        }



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


    }

    /**
     * One knowledge entry for a paper, identified by id together with node, course and book ids.
     * All the ints default to 0 when the JSON omits them.
     */
    public static class PaperKnowledges implements Serializable{
        private String name;
        private int id;
        private int node_id;
        private int course_id;
        private int book_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNode_id() {
            return node_id;
        }

        public void setNode_id(int node_id) {
            this.node_id = node_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }
    }
}
