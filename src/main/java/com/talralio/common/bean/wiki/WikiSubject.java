/*
 * Holds a titled group of child entries, where each child carries an id, a title, an icon string
 * and a sign string with an int sequence number. WikiSubject and its nested WikiSubjectChildren
 * are plain mutable holders with no logic. Both implement Serializable, so any field type added to
 * either class must also be serializable. The children list is stored by reference and stays null
 * until setChildren is called.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class WikiSubject implements Serializable {

    private String title;
    private List<WikiSubjectChildren> children;

    /**
     * Serializable on its own as well, because serializing a WikiSubject also serializes every
     * element of its children list.
     */
    public static class WikiSubjectChildren implements Serializable {

        private int id;
        private String title;
        private String icon;
        private int sign_seq;
        private String sign;

        /**
         * All fields keep their defaults: id and sign_seq are 0, and title, icon and sign are
         * null.
         */
        public WikiSubjectChildren() {

        }

        /**
         * Sets only sign_seq, title and sign, so id stays 0 and icon stays null until their
         * setters run.
         */
        public WikiSubjectChildren(int sign_seq, String title, String sign) {
            this.sign_seq = sign_seq;
            this.title = title;
            this.sign = sign;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getSign() {
            return sign;
        }

        public int getSign_seq() {
            return sign_seq;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSign_seq(int sign_seq) {
            this.sign_seq = sign_seq;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public WikiSubject() {

    }

    /**
     * Children remain null after this constructor, so code that iterates getChildren must set a
     * list first or check for null.
     */
    public WikiSubject(String title) {
        this.title = title;
    }

    public List<WikiSubjectChildren> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public void setChildren(List<WikiSubjectChildren> children) {
        this.children = children;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
