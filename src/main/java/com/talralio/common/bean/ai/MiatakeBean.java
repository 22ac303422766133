/*
 * Holds one wrong-answer question as a Serializable record. It carries category and source codes,
 * the paper and question ids, an image URL, a count, and three Object fields whose shape is left
 * to whoever fills them. Only the default constructor exists, so every value arrives through a
 * setter, and none is checked.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

/**
 * 我的错题对象
 *
 */
public class MiatakeBean implements Serializable {
    /**
     * Fixed so that serialized copies stay loadable after compatible changes. Changing it makes
     * bytes written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 分类：1单选、2多选、3判断、4填空、5主观题、6图片 、 10作文
     */
    private int category;
    /**
     * 试卷作答ID
     */
    private int paper_id;
    /**
     * 试题ID
     */
    private int id;
    /**
     * 智能AI_agent识别字段
     */
    private String ques_uuid;
    /**
     * 学生错题原图url，必填字段
     */
    private String image_uri;
    /**
     * 错误次数，暂时不用传值
     */
    private int wrong_num;
    /**
     * 来源：1教辅、2考试、3试卷、4来自校外、5云盘、6社区 、7修改、11圈子POST，附件ID来自sfs文件管理
     */
    private int source;
    /**
     * 老师批改状态(整页批改)　1自动批改、2需要批改、3需要重新识别、4已经批改、5等待批改(字段7,8结合使用)  6800真实分数
     */
    /**
     * 0='不用批改，或者无需操作', 1='开始批改(一般不用)', 2=需要检查, 3需要重新识别, 4完成批改, 5批改中, 6正在作答, 7重新识别请求已发送, 8重新识别请求发送完成
     */
    private Object image_analyze;
    /**
     * 附件图url
     */
    private Object adjunct_image_uri;
    /**
     * 附件答案
     */
    private Object adjunct_answer;

    public Object getAdjunct_answer() {
        return adjunct_answer;
    }

    public Object getAdjunct_image_uri() {
        return adjunct_image_uri;
    }

    /**
     * Returns the raw code. Nothing here limits it to the listed categories.
     */
    public int getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    /**
     * Returned as a plain Object, so callers must cast to whatever was stored. A wrong cast fails
     * with ClassCastException at the call site.
     */
    public Object getImage_analyze() {
        return image_analyze;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public String getQues_uuid() {
        return ques_uuid;
    }

    public int getSource() {
        return source;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    /**
     * Whatever is stored in the three Object fields must itself be Serializable, or serializing
     * this bean throws NotSerializableException.
     */
    public void setAdjunct_answer(Object adjunct_answer) {
        this.adjunct_answer = adjunct_answer;
    }

    public void setAdjunct_image_uri(Object adjunct_image_uri) {
        this.adjunct_image_uri = adjunct_image_uri;
    }

    public void setCategory(int category) {
        this.category = category;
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

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setQues_uuid(String ques_uuid) {
        this.ques_uuid = ques_uuid;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
    }
}
