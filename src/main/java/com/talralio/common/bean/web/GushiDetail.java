/*
 * Serializable record with title, century, author, contson, annotation and translation strings.
 * Each getter maps null and empty to "", so a partly filled record reads back with empty strings
 * and can be concatenated or compared without null checks; setters store values unchanged, null
 * included.
 */
package com.talralio.common.bean.web;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @Description : 古诗详情
 */

public class GushiDetail implements Serializable {

    private String title;
    private String century;
    private String author;
    private String contson;
    private String annotation;
    private String translation;

    /**
     * Because both null and "" read back as "", a caller cannot tell an annotation that was never
     * set from one set to an empty string; the same holds for every getter here.
     */
    public String getAnnotation() {
        return TextUtils.isEmpty(annotation) ? "" : annotation;
    }

    public String getAuthor() {
        return TextUtils.isEmpty(author) ? "" : author;
    }

    public String getCentury() {
        return TextUtils.isEmpty(century) ? "" : century;
    }

    public String getContson() {
        return TextUtils.isEmpty(contson) ? "" : contson;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getTranslation() {
        return TextUtils.isEmpty(translation) ? "" : translation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCentury(String century) {
        this.century = century;
    }

    public void setContson(String contson) {
        this.contson = contson;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
