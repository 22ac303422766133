/*
 * A mutable bean for one menu entry: an int resource, a display name, an int operation code and an
 * enabled flag, each with a getter and setter.
 */
package com.talralio.apartmentsabc.mvp.entity;

public class FreePieceMenuEntity {
    private int res;
    private String name;
    private int opera;

    /**
     * Defaults to false, so a new entry is disabled until setEnable(true) is called.
     */
    private boolean enable;

    public String getName() {
        return name;
    }

    public int getOpera() {
        return opera;
    }

    public int getRes() {
        return res;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpera(int opera) {
        this.opera = opera;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * Renders all four fields on one line, with the name in single quotes, for logging.
     */
    @Override
    public String toString() {
        return "BusinessLabelMenuEntity{" +
                "res=" + res +
                ", name='" + name + '\'' +
                ", opera=" + opera +
                ", enable=" + enable +
                '}';
    }
}
