/*
 * Bean holding a single print_code string, null until set.
 */
package com.talralio.common.bean.box;

public class DocPrintEntity {

    private String print_code;

    public String getPrint_code() {
        return print_code;
    }

    public void setPrint_code(String print_code) {
        this.print_code = print_code;
    }

}
