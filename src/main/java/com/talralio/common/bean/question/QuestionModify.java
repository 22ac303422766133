/*
 * Serializable pair of an incutio_id and a category_id. It is built either empty, then filled by
 * setters, or with both values at once.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;

public class QuestionModify implements Serializable {
    private int incutio_id;
    private int category_id;

    public QuestionModify(){}

    /**
     * Arguments follow field order, incutio_id then category_id. Both are ints, so swapping them
     * still compiles.
     */
    public QuestionModify(int incutio_id , int category_id ){
        this.incutio_id = incutio_id;
        this.category_id = category_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getIncutio_id() {
        return incutio_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setIncutio_id(int incutio_id) {
        this.incutio_id = incutio_id;
    }
}
