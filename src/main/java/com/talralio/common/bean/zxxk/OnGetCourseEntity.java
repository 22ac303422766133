/*
 * Plain serializable holder for one course entry: id, title, stage, alias, icon name, icon URI and
 * courseId, each with a getter and setter, with no defaults or checks.
 */
package com.talralio.common.bean.zxxk;

import java.io.Serializable;

public class OnGetCourseEntity implements Serializable {

    /**
     * id : 1
     * title : 初中数学
     * stage : 4
     * alias : null
     * icon_name : subject_1.png
     * icon_uri : 树形结构曝光图片
     */

    private int id;
    private String title;
    private int stage;
    private String alias;
    private String icon_name;
    private String icon_uri;
    private int courseId;//配套教材用到

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    /**
     * Getters here return the stored values unchanged. Title, alias and the icon fields may be
     * null, and the int fields read 0 when they were never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public String getIcon_uri() {
        return icon_uri;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
