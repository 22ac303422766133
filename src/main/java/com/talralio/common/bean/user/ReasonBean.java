/*
 * Pairs a reason text with a selected flag, which start as null and false.
 */
package com.talralio.common.bean.user;

import java.io.Serializable;

public class ReasonBean implements Serializable {
    /**
     * Package-private, so same-package code can bypass the accessors.
     */
    String reason;
    boolean select;

    public String getReason() {
        return reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
