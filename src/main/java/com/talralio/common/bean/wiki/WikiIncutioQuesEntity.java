/*
 * Holds twenty fields (eight strings, six booleans and six ints) with plain getters and setters,
 * and builds a text form of all of them in toString. Unlike most classes in this package, it does
 * not implement Serializable. Unset fields keep Java defaults: null, false and 0.
 */
package com.talralio.common.bean.wiki;

public class WikiIncutioQuesEntity {

    private String subject;
    private int tp;
    private String p1;
    private String p2;
    private String p3;
    /**
     * dg is an int here, while WikiCollect keeps dg as a double, so a value such as 0.5 cannot be
     * carried in this field.
     */
    private int dg;
    private String ct;
    /**
     * The six booleans are read through getX methods such as getSc and getGc, not isX methods.
     */
    private boolean sc;
    private boolean gc;
    private boolean rc;
    private boolean yc;
    private boolean ec;
    private boolean er;
    private String rg;
    private String so;
    private int po;
    private int pd;
    /**
     * page and per_page are stored as given; nothing here rejects 0 or negative values.
     */
    private int per_page;
    private int page;
    private String clientid;

    public String getClientid() {
        return clientid;
    }

    public String getCt() {
        return ct;
    }

    public int getDg() {
        return dg;
    }

    public boolean getEc() {
        return ec;
    }

    public boolean getEr() {
        return er;
    }

    public boolean getGc() {
        return gc;
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    public int getPage() {
        return page;
    }

    public int getPd() {
        return pd;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getPo() {
        return po;
    }

    public boolean getRc() {
        return rc;
    }

    public String getRg() {
        return rg;
    }

    public boolean getSc() {
        return sc;
    }

    public String getSo() {
        return so;
    }

    public String getSubject() {
        return subject;
    }

    public int getTp() {
        return tp;
    }

    public boolean getYc() {
        return yc;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setDg(int dg) {
        this.dg = dg;
    }

    public void setEc(boolean ec) {
        this.ec = ec;
    }

    public void setEr(boolean er) {
        this.er = er;
    }

    public void setGc(boolean gc) {
        this.gc = gc;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPd(int pd) {
        this.pd = pd;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setPo(int po) {
        this.po = po;
    }

    public void setRc(boolean rc) {
        this.rc = rc;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    public void setYc(boolean yc) {
        this.yc = yc;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. Strings are wrapped in single quotes, so a null
        // string prints as subject='null', while ints and booleans print bare, as in tp=0 and
        // sc=false.
        return "WikiIncutioQuesEntity{" +
                "subject='" + subject + '\'' +
                ", tp=" + tp +
                ", p1='" + p1 + '\'' +
                ", p2='" + p2 + '\'' +
                ", p3='" + p3 + '\'' +
                ", dg=" + dg +
                ", ct='" + ct + '\'' +
                ", sc=" + sc +
                ", gc=" + gc +
                ", rc=" + rc +
                ", yc=" + yc +
                ", ec=" + ec +
                ", er=" + er +
                ", rg='" + rg + '\'' +
                ", so='" + so + '\'' +
                ", po=" + po +
                ", pd=" + pd +
                ", per_page=" + per_page +
                ", page=" + page +
                ", clientid='" + clientid + '\'' +
                '}';
    }
}
