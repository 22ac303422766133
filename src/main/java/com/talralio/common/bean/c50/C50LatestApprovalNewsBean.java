/*
 * Holds an approval message, a count and a small Pinfo with a head image URI and nick name. Two
 * accessor pairs share the single message field. No getter here substitutes defaults, so unset
 * values come back null or 0.
 */
package com.talralio.common.bean.c50;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the member list and any change to the
 * members alters it.
 */
public class  C50LatestApprovalNewsBean implements Serializable{
    /**
     * These fields have package-private access, so classes in this package can read them directly
     * as well as through the accessors.
     */
    ApproveMessage message;
    int count;
    Pinfo pinfo;


    /**
     * getApproveMessage and getMessage return the same field, and setApproveMessage and setMessage
     * both write it, so the two pairs are interchangeable.
     */
    public ApproveMessage getApproveMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public ApproveMessage getMessage() {
        return message;
    }

    public Pinfo getPinfo() {
        return pinfo;
    }

    public void setApproveMessage(ApproveMessage message) {
        this.message = message;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMessage(ApproveMessage message) {
        this.message = message;
    }

    public void setPinfo(Pinfo pinfo) {
        this.pinfo = pinfo;
    }

    /**
     * Pinfo is non-static, so each instance keeps a hidden reference to its enclosing bean:
     * creating one needs an outer instance, and serializing a Pinfo also serializes that bean.
     */
    public class Pinfo implements Serializable{
        String head_image_uri;
        String nick_name;

        public String getHead_image_uri() {
            return head_image_uri;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setHead_image_uri(String head_image_uri) {
            this.head_image_uri = head_image_uri;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }

}
