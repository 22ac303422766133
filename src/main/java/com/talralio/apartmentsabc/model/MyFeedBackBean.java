/*
 * Holds one feedback entry: the submitted question, its time, type and device, up to four image
 * strings, a user head image and the reply with its time. The private type field is what
 * getItemType reports, so a BRVAH multi-item adapter can pick a layout for each entry. The four
 * question fields are public, so code can read them directly or through their getters. Because it
 * is Serializable, an entry can be passed whole in an Intent or Bundle.
 */
package com.talralio.apartmentsabc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

 public  class MyFeedBackBean implements MultiItemEntity, Serializable {
    /**
     * Layout selector read by getItemType; it stays 0 until setType is called, so every entry
     * shares one view type unless callers set it.
     */
    private int type ;

    public String userFeedbackTime ;// *问题提交时间
    public String userFeedbackContent;// *问题内容
    public int userFeedbackType;//问题类型
    public String userFeedbackDev;//故障设备名称
    private String img ; //图片1
    private String img1 ; //图片2
    private String img2 ; //图片3
    private String img3 ; //图片4
    private String  imgUserHead;
    private String answerContent ; //回复的内容

    private String answerTime ;//回复时间

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImgUserHead() {
        return imgUserHead;
    }

    public void setImgUserHead(String imgUserHead) {
        this.imgUserHead = imgUserHead;
    }

    public String getUserFeedbackTime() {
        return userFeedbackTime;
    }

    public void setUserFeedbackTime(String userFeedbackTime) {
        this.userFeedbackTime = userFeedbackTime;
    }

    public String getUserFeedbackContent() {
        return userFeedbackContent;
    }

    public void setUserFeedbackContent(String userFeedbackContent) {
        this.userFeedbackContent = userFeedbackContent;
    }

    public int getUserFeedbackType() {
        return userFeedbackType;
    }

    public void setUserFeedbackType(int userFeedbackType) {
        this.userFeedbackType = userFeedbackType;
    }

    public String getUserFeedbackDev() {
        return userFeedbackDev;
    }

    public void setUserFeedbackDev(String userFeedbackDev) {
        this.userFeedbackDev = userFeedbackDev;
    }

    /**
     * Call this before the entry reaches a multi-item adapter, since the adapter asks for the item
     * type when it binds or creates views.
     */
    public void setType(int type){
        this.type = type ;
    }

    public int getType() {
        return type;
    }

    /**
     * The multi-item adapter calls this to choose which registered layout the entry uses.
     */
    @Override
    public int getItemType() {
        // Integer.valueOf boxes the int and the return unboxes it again, so the result is just
        // type, for example 2 for an entry after setType(2).
        return Integer.valueOf(type);
    }
}
