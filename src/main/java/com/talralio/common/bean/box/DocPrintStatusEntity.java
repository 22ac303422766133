/*
 * Plain holder for three print status values: two int fields and a description string, stored
 * without checks or defaults.
 */
package com.talralio.common.bean.box;

public class DocPrintStatusEntity  {
    private int is_stop;
    /**
     * Nothing substitutes for null here, so getPrint_desc returns null when the value was never
     * set.
     */
    private String print_desc;
    private int print_status;

    public int getIs_stop() {
        return is_stop;
    }

    public String getPrint_desc() {
        return print_desc;
    }

    public int getPrint_status() {
        return print_status;
    }

    public void setIs_stop(int is_stop) {
        this.is_stop = is_stop;
    }

    public void setPrint_desc(String print_desc) {
        this.print_desc = print_desc;
    }

    public void setPrint_status(int print_status) {
        this.print_status = print_status;
    }
}
