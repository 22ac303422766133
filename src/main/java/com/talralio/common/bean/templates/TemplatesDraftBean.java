/*
 * Represents a saved template draft whose content has a caller-chosen type T, with ids for the
 * template and its category, a thumbnail address, a creation time and a check flag. The
 * four-argument constructor fills the ids, content and thumbnail and clears check. id and
 * create_time stay at zero until set. getThumb_uri strips "&quot;" entities on every read without
 * altering the stored value.
 */
package com.talralio.common.bean.templates;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 类描述：草稿模板数据
 */

public class TemplatesDraftBean<T> implements Serializable {

    private static final long serialVersionUID = 4444415880967158483L;
    private int id;
    private int template_id;
    private int category_id;
    /**
     * Generic payload: Java serialization of the draft succeeds only if a non-null content is
     * itself serializable.
     */
    private T content;
    private long create_time;
    private String thumb_uri;
    private boolean check;

    /**
     * Leaves every field at its default, for code that fills the draft through setters.
     */
    public TemplatesDraftBean(){}

    public TemplatesDraftBean(int category_id, int template_id, T content, String thumb_uri) {
        this.category_id = category_id;
        this.template_id = template_id;
        this.content = content;
        this.thumb_uri = thumb_uri;
        // A new draft starts unchecked; setCheck is the only way to mark it.
        this.check = false;
    }

    public int getCategory_id() {
        return category_id;
    }

    public T getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public String getThumb_uri() {
        // Removes every "&quot;" entity, e.g. "&quot;a.png&quot;" becomes "a.png". Null or empty
        // is returned as is.
        if (!TextUtils.isEmpty(thumb_uri)) {
            return thumb_uri.replace("&quot;", "");
        }
        return thumb_uri;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setThumb_uri(String thumb_uri) {
        // Stored as given; the entity stripping happens only in the getter, so the raw value keeps
        // any "&quot;".
        this.thumb_uri = thumb_uri;
    }

}
