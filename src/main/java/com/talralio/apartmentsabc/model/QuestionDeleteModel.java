/*
 * Holds the cate_id and incutio_id strings for one entry of the list kept by QuestionDelete. Both
 * start as null, and the getters return them exactly as they were set.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class QuestionDeleteModel implements Serializable {
    private String  cate_id;
    private String incutio_id;

    public String getCate_id() {
        return cate_id;
    }

    public String getIncutio_id() {
        return incutio_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setIncutio_id(String incutio_id) {
        this.incutio_id = incutio_id;
    }

}
