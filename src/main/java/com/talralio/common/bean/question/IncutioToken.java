/*
 * Serializable holder for one incutio_token string, which can be reached through the public field
 * or through its accessors.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;

public class IncutioToken implements Serializable {
    public String getIncutio_token() {
        return incutio_token;
    }

    public void setIncutio_token(String incutio_token) {
        this.incutio_token = incutio_token;
    }

    public String incutio_token;

}
