/*
 * Serializable value pairing a user name with a follow flag; the no-argument constructor leaves
 * the flag false and the name null until the setters fill them.
 */
package com.talralio.apartmentsabc.activity.material.model;

import java.io.Serializable;

public class FollowStatus implements Serializable {


    public FollowStatus(boolean isFollow, String user_name) {
        this.isFollow = isFollow;
        this.user_name = user_name;
    }

    public FollowStatus() {

    }

    private boolean isFollow;
    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
