/*
 * Wraps a single nested DataBean that holds a print code string. Both the outer class and the
 * inner class override toString so their content can be printed in full.
 */
package com.talralio.common.bean.box;

public class DocPrintStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Puts the nested DataBean's own toString inside single quotes, so a null data prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "DocPrintStatusBean{" +
                "data='" + data + '\'' +
                '}';
    }

    public static class DataBean {
        private String print_code;

        public String getPrint_code() {
            return print_code;
        }

        public void setPrint_code(String print_code) {
            this.print_code = print_code;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "print_code='" + print_code + '\'' +
                    '}';
        }
    }
}
