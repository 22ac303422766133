/*
 * Wraps a DataBean holding a list of imei strings under one data field; toString embeds the
 * DataBean's toString.
 */
package com.talralio.common.bean.box;

import java.util.ArrayList;
import java.util.List;

public class BoxbulkQueryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BoxbulkQueryBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        private List<String> imeis;

        public List<String> getImeis() {
            // A null list comes back as a new empty list that is not stored; toString reads the
            // field and prints "imeis=null" in that case.
            return imeis==null?new ArrayList<>():imeis;
        }

        public void setImeis(List<String> imeis) {
            this.imeis = imeis;
        }

        @Override
        public String toString() {
            return "BoxbulkQueryBean.DataBean{" +
                    "imeis=" + imeis +
                    '}';
        }
    }
}
