/*
 * Holds one per-person record summary: subject and class ids and names, the user id, the record
 * date and duration, counts of quota, collected, paper, wrong and correct items, status and time
 * fields, a score string, a class title and three nullable text parts. Getters and setters pass
 * values through unchanged, with no defaults and no null replacement.
 */
package com.talralio.common.bean.ai;

public class PersonRecordsBean {


    /**
     * id : 28
     * title : 程序轨迹打印
     * subject_id : 20
     * subject_sign : yu31
     * subject_name : 20课
     * class_id : 31
     * user_id : 11
     * record_date : 20240823
     * record_second : 5
     * quota_num : 1
     * collect_num : 0
     * paper_num : 0
     * wrong : 1
     * correct : 0
     * status : 0
     * update_time : 0
     * delete_time : 0
     * code : kq
     * platform : uplus
     * create_time : 1724413255
     * score : 0%
     * student_correct_count : 0
     * class_title : 逻辑观察力
     * p1 : 逻辑观察力
     * p2 : null
     * p3 : null
     */

    private int id;
    /**
     * Field names repeat the keys in the sample above, so renaming a field separates it from that
     * key for any mapper that binds by name.
     */
    private String title;
    private int subject_id;
    private String subject_sign;
    private String subject_name;
    private int class_id;
    /**
     * user_id and record_date are Strings although the sample shows digits, so numeric comparison
     * or date math needs parsing first. PaperQuestionBean declares the same two fields as Strings
     * too.
     */
    private String user_id;
    private String record_date;
    private int record_second;
    private int quota_num;
    private int collect_num;
    private int paper_num;
    /**
     * wrong and correct are separate counts; nothing here computes a rate from them, and score
     * arrives already formatted.
     */
    private int wrong;
    private int correct;
    private int status;
    /**
     * Time fields are ints, limited to 2147483647, and stay 0 unless set.
     */
    private int update_time;
    private int delete_time;
    private String code;
    private String platform;
    private int create_time;
    /**
     * score is text with a percent sign, like 0% in the sample, so reading it as a number means
     * stripping the sign first; getScore returns it unchanged.
     */
    private String score;
    private int student_correct_count;
    private String class_title;
    /**
     * p2 and p3 are null in the sample and their getters return null as is, so callers must check
     * before showing them.
     */
    private String p1;
    private String p2;
    private String p3;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_sign() {
        return subject_sign;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getClass_id() {
        return class_id;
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

    public int getQuota_num() {
        return quota_num;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public int getPaper_num() {
        return paper_num;
    }

    public int getWrong() {
        return wrong;
    }

    public int getCorrect() {
        return correct;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public String getCode() {
        return code;
    }

    public String getPlatform() {
        return platform;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getScore() {
        return score;
    }

    public int getStudent_correct_count() {
        return student_correct_count;
    }

    public String getClass_title() {
        return class_title;
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_sign(String subject_sign) {
        this.subject_sign = subject_sign;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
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

    public void setQuota_num(int quota_num) {
        this.quota_num = quota_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public void setPaper_num(int paper_num) {
        this.paper_num = paper_num;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStudent_correct_count(int student_correct_count) {
        this.student_correct_count = student_correct_count;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }
}
