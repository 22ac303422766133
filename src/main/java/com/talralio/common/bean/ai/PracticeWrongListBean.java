/*
 * Request filter for the practice list, by subject, knowledge node, search day, mode and paging,
 * with a toString for logging.
 */
package com.talralio.common.bean.ai;

/**
 *
 *  subject_id 2 学科 数学
 *  node_id 1 知识点 知识树 一级
 *  search_time 时间 例如：2024-07-08
 *  mode 1 : 纠正错题 2: 巩固题
 * */

public class PracticeWrongListBean {
    private int subject_id;
    private int node_id;
    private String search_time;
    private int mode ; // 请求类型类型  1 : 纠正错题 2: 巩固题
    /**
     * per_page starts at 0 and page at 20 unless set, so a request built without calling those
     * setters sends these two values.
     */
    private int per_page;
    private int page =20;

    public int getMode() {
        return mode;
    }

    public int getNode_id() {
        return node_id;
    }

    public int getPage() {
        return page;
    }

    public int getPer_page() {
        return per_page;
    }

    public String getSearch_time() {
        return search_time;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with search_time in single quotes. A null
        // search_time prints as 'null', e.g. subject_id=2, node_id=1, search_time='null', mode=1.
        return "PracticeWrongListBean{" +
                "subject_id=" + subject_id +
                ", node_id=" + node_id +
                ", search_time='" + search_time + '\'' +
                ", mode=" + mode +
                ", per_page=" + per_page +
                ", page=" + page +
                '}';
    }
}
