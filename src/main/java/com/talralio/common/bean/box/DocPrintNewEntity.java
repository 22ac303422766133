/*
 * Bean with a print code, an int front_people, a supportFragment flag and a list of document id
 * strings. The print code getter and the id list getter turn null into "" and a new empty list,
 * but toString reads the fields directly and can print "null".
 */
package com.talralio.common.bean.box;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DocPrintNewEntity {

    private String print_code;
    private int front_people;
    private boolean supportFragment;
    private List<String> printDocIds;

    public int getFront_people() {
        return front_people;
    }

    public List<String> getPrintDocIds() {
        // The empty list made for a null field is new on each call and is not stored, so adding to
        // it does not change this object.
        return printDocIds==null?new ArrayList<>():printDocIds;
    }

    public String getPrint_code() {
        return TextUtils.isEmpty(print_code)?"":print_code;
    }

    public boolean isSupportFragment() {
        return supportFragment;
    }

    public void setFront_people(int front_people) {
        this.front_people = front_people;
    }

    public void setPrintDocIds(List<String> printDocIds) {
        this.printDocIds = printDocIds;
    }

    public void setPrint_code(String print_code) {
        this.print_code = print_code;
    }

    public void setSupportFragment(boolean supportFragment) {
        this.supportFragment = supportFragment;
    }

    @Override
    public String toString() {
        return "DocPrintNewEntity{" +
                "print_code='" + print_code + '\'' +
                ", front_people=" + front_people +
                ", supportFragment=" + supportFragment +
                ", printDocIds=" + printDocIds +
                '}';
    }
}
