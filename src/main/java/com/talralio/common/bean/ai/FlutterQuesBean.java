/*
 * Holds one question entry: its ids, image location, category name, a MiatakeBean, a QuestionBean
 * and several status values typed as Object. The class only stores and returns what is set. It has
 * no parsing method and does not implement Serializable. Unset ints read 0 and unset references
 * read null.
 */
package com.talralio.common.bean.ai;

/**
 *从flutter 获取的解析
 */
public class FlutterQuesBean {
    /**
     * answerType, checkIndex, correct, image_analyze, isComplete, isCorrect and isRight are all
     * Object. A caller gets back whatever was stored, whether boolean, number, String or null, and
     * must test the runtime type before casting; a wrong cast throws ClassCastException.
     */
    private Object answerType;
    private String category_name;
    private Object checkIndex;
    private Object correct;
    private int id;
    private Object image_analyze;
    private String image_uri;
    private Object isComplete;
    private Object isCorrect;
    private Object isRight;
    /**
     * The getter and setter pass the reference through unchanged; it is null until set.
     */
    private MiatakeBean miatake;
    /**
     * mistake_id, paper_id, student_id and wrong_num are ints, so 0 means both never set and a
     * real zero, and callers cannot tell the two apart.
     */
    private int mistake_id;
    private int paper_id;
    private QuestionBean ques;
    /**
     * ques_uuid is stored separately from ques; nothing here keeps the two in step.
     */
    private String ques_uuid;
    private int student_id;
    private int wrong_num;

    public Object getAnswerType() {
        return answerType;
    }

    public String getCategory_name() {
        return category_name;
    }

    public Object getCheckIndex() {
        return checkIndex;
    }

    public Object getCorrect() {
        return correct;
    }

    public int getId() {
        return id;
    }

    public Object getImage_analyze() {
        return image_analyze;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public Object getIsComplete() {
        return isComplete;
    }

    public Object getIsCorrect() {
        return isCorrect;
    }

    public Object getIsRight() {
        return isRight;
    }

    public MiatakeBean getMiatake() {
        return miatake;
    }

    public int getMistake_id() {
        return mistake_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public QuestionBean getQues() {
        return ques;
    }

    public String getQues_uuid() {
        return ques_uuid;
    }

    public int getStudent_id() {
        return student_id;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    public void setAnswerType(Object answerType) {
        this.answerType = answerType;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCheckIndex(Object checkIndex) {
        this.checkIndex = checkIndex;
    }

    public void setCorrect(Object correct) {
        this.correct = correct;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_analyze(Object image_analyze) {
        this.image_analyze = image_analyze;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setIsComplete(Object isComplete) {
        this.isComplete = isComplete;
    }

    public void setIsCorrect(Object isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setIsRight(Object isRight) {
        this.isRight = isRight;
    }

    public void setMiatake(MiatakeBean miatake) {
        this.miatake = miatake;
    }

    public void setMistake_id(int mistake_id) {
        this.mistake_id = mistake_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setQues(QuestionBean ques) {
        this.ques = ques;
    }

    public void setQues_uuid(String ques_uuid) {
        this.ques_uuid = ques_uuid;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
    }
}
