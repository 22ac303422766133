/*
 * Holds three strings and two ints with plain getters and setters, and a toString that lists all
 * five.
 */
package com.talralio.common.bean.wiki;

/**
 * 搜索的类
 */
public class WikiSearchEntity {

    private String subject;
    private String keyword;

    private String clientid;
    private int per_page;
    private int page;


    @Override
    public String toString() {
        // Strings are quoted, so unset ones print as 'null'. A fresh instance prints
        // subject='null', keyword='null', clientid='null', per_page=0, page=0.
        return "WikiSearchEntity{" +
                "subject='" + subject + '\'' +
                ", keyword='" + keyword + '\'' +
                ", clientid='" + clientid + '\'' +
                ", per_page=" + per_page +
                ", page=" + page +
                '}';
    }

    /**
     * Sets nothing, so the strings stay null and both page numbers stay 0 until the setters run.
     */
    public WikiSearchEntity() {

    }

    public String getClientid() {
        return clientid;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPage() {
        return page;
    }

    public int getPer_page() {
        return per_page;
    }

    public String getSubject() {
        return subject;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
