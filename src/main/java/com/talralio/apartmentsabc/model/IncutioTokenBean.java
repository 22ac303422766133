/*
 * Wraps a single token string under data, so reading it takes getData().getIncutio_token(), and
 * getData() returns null until set.
 */
package com.talralio.apartmentsabc.model;

public class IncutioTokenBean extends MData {
    public IncutioToken data;

    public IncutioToken getData() {
        return data;
    }

    public void setData(IncutioToken data) {
        this.data = data;
    }

    public static class IncutioToken {
        public String incutio_token;

        public String getIncutio_token() {
            return incutio_token;
        }

        public void setIncutio_token(String incutio_token) {
            this.incutio_token = incutio_token;
        }
    }
}
