/*
 * Plain Serializable bean holding a course id, an id, a node id and a parent name, with getters
 * and setters that store and return values unchanged.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

public class Pc20Knowledge implements Serializable {

    /**
     * course_id : 1
     * id : 6
     * node_id : 2
     * parent_name : 第一单元
     */

    int course_id;
    /**
     * Fields have package access, so code in this package can read or write them without going
     * through the accessors.
     */
    int id;
    int node_id;
    String parent_name;

    public int getCourse_id() {
        return course_id;
    }

    public int getId() {
        return id;
    }

    public int getNode_id() {
        return node_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }
}
