/*
 * A learning item with user label, url, type, cloud id, id and name, every field readable and
 * writable. It is Serializable, and all of its fields are Strings or ints, so a whole instance can
 * be passed wherever Java serialization is used.
 */
package com.talralio.common.bean.box;

import java.io.Serializable;

public class BoxLearnWebEntity implements Serializable {

    private String user_label;
    private String url;
    private String type;
    /**
     * cloud_id and id are separate ints, and each defaults to 0 when never set.
     */
    private int cloud_id;
    private int id;
    private String name;

    public String getUser_label() {
        return user_label;
    }

    public void setUser_label(String user_label) {
        this.user_label = user_label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCloud_id() {
        return cloud_id;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
