/*
 * Holds seven int and String values with a plain getter and setter for each; none of the accessors
 * check or convert.
 */
package com.talralio.common.bean.user;

public class SourceNaterialInfo {

    /**
     * num, ser and via are private and reachable only through their accessors. The four fields
     * below are public and can also be read directly.
     */
    private int num;
    private int ser;
    private int via;
    public String chat_label;
    /**
     * The int fields default to 0 and chat_label to null until a setter runs.
     */
    public int answer_feedback;
    public int is_chat;
    public int review_chat;

    public int getAnswer_feedback() {
        return answer_feedback;
    }

    public String getChat_label() {
        return chat_label;
    }

    public int getIs_chat() {
        return is_chat;
    }

    public int getNum() {
        return num;
    }

    public int getReview_chat() {
        return review_chat;
    }

    public int getSer() {
        return ser;
    }

    public int getVia() {
        return via;
    }

    public void setAnswer_feedback(int answer_feedback) {
        this.answer_feedback = answer_feedback;
    }

    public void setChat_label(String chat_label) {
        this.chat_label = chat_label;
    }

    public void setIs_chat(int is_chat) {
        this.is_chat = is_chat;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setReview_chat(int review_chat) {
        this.review_chat = review_chat;
    }

    public void setSer(int ser) {
        this.ser = ser;
    }

    public void setVia(int via) {
        this.via = via;
    }
}
