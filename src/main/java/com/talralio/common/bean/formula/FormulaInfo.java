/*
 * Holds one formula entry as a Serializable record: numeric id, subject id, collect and print
 * counts, an is_collect value held as an int, and strings for title, subject name, model, creation
 * date and content image. Every member is a plain accessor with no conversion, so strings read
 * null and ints read 0 until set. The serialization version is JVM-derived.
 */
package com.talralio.common.bean.formula;

import java.io.Serializable;

/**
 * 功能描述：公式首级数据
 */
public class FormulaInfo implements Serializable {

    private int collect_num; //收藏数量
    private String content_image; //公式内容
    private String create_date; //创建日期
    private int id;
    /**
     * An int rather than a boolean, so any value can be stored; no method here maps it to true or
     * false.
     */
    private int is_collect;
    private String model;
    private int print_num; //打印张数
    private int subject_id; //学科id
    private String subject_name; //学科中文名称
    private String title; //中文标题
    /**
     * The only field with an explicit initializer and the only boolean. Its getter uses the
     * isSelect form, so JavaBean-style lookups find isSelect rather than a getSelect.
     */
    private boolean select = false;

    public int getCollect_num() {
        return collect_num;
    }

    public String getContent_image() {
        return content_image;
    }

    public String getCreate_date() {
        return create_date;
    }

    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getModel() {
        return model;
    }

    public int getPrint_num() {
        return print_num;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public void setContent_image(String content_image) {
        this.content_image = content_image;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPrint_num(int print_num) {
        this.print_num = print_num;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
