/*
 * A tag with id, title and is_default, all read-only once built. The no-arg constructor leaves all
 * three at their defaults, and the two-arg one sets id and title, leaving is_default at 0.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;

public class MateialTag implements Serializable {

    private String title;
    private int id;
    private int is_default;

    public MateialTag() {
    }

    public MateialTag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }
}
