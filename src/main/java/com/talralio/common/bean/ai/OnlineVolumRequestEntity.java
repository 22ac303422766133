/*
 * Collects the inputs for one request: title, degree and ques_num as Strings, device_id, electron
 * and mode as ints, and a list of RequestKnowledgeBean points. Values are kept exactly as set with
 * no defaults or checks, so an unset String or list stays null and an unset int reads 0.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class OnlineVolumRequestEntity {

    String degree;
    int device_id;
    int electron;
    int mode;
    List<RequestKnowledgeBean> points;
    /**
     * ques_num is typed String, unlike the int fields beside it, so a numeric value must be turned
     * into text before setQues_num.
     */
    String ques_num;
    String title;

    public String getDegree() {
        return degree;
    }

    public int getDevice_id() {
        return device_id;
    }

    public int getElectron() {
        return electron;
    }

    public int getMode() {
        return mode;
    }

    public List<RequestKnowledgeBean> getPoints() {
        return points;
    }

    public String getQues_num() {
        return ques_num;
    }

    public String getTitle() {
        return title;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public void setElectron(int electron) {
        this.electron = electron;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPoints(List<RequestKnowledgeBean> points) {
        this.points = points;
    }

    public void setQues_num(String ques_num) {
        this.ques_num = ques_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
