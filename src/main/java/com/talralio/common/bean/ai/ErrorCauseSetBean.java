/*
 * Mutable pair of a title and a count. times is a boxed Integer, so it can be null, and unboxing a
 * null value into an int throws NullPointerException.
 */
package com.talralio.common.bean.ai;

public class ErrorCauseSetBean {

    private String title;
    private Integer times;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }
}
