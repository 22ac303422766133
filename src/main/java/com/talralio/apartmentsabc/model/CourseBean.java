/*
 * Course node parsed from JSON by Gson, with an id, a parent id and a level for placing it in a
 * tree, a title and a selection flag. It also maps a title length to a score of 1, 2 or 3.
 */
package com.talralio.apartmentsabc.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class CourseBean implements Serializable {

    private int id;
    private String title;
    private String seq_uuid;
    private int parent_id;
    private boolean isSelect;
    private int _level;

    /**
     * Creates a new Gson on every call and fills each field whose name matches a JSON key exactly,
     * such as parent_id and _level.
     */
    public static CourseBean objectFromData(String str) {

        return new Gson().fromJson(str, CourseBean.class);
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    /**
     * 根据标题长度获取比分
     */
    public int getPoint() {
        if (title != null) {
            // Writes the trimmed title back into the field, so calling getPoint also changes what
            // getTitle returns.
            title = title.trim();
            // Lengths 0 to 4 give 1, 5 to 12 give 2, and above 12 give 3; for example "  Algebra
            // " trims to 7 characters and scores 2.
            if ((title.length() > 4 && title.length() <= 12)) {
                return 2;
            } else if (title.length() <= 4) {
                return 1;
            } else if (title.length() > 8) {
                return 3;
            }
        }
        return 1;
    }


    /**
     * Uses the same three bands measured against a reference length: with referLength 4, Length 3
     * gives 1, Length 6 gives 2 and Length 9 gives 3. A NaN Length fails every comparison and
     * falls through to 1.
     */
    public int getPoint(float referLength, float Length) {
        if (Length > referLength && Length <= 2 * referLength) {
            return 2;
        } else if (Length <= referLength) {
            return 1;
        } else if (Length > 2 * referLength) {
            return 3;
        }
        return 1;
    }

    public String getSeq_uuid() {
        return seq_uuid;
    }

    public String getTitle() {
        return title;
    }

    public int get_level() {
        return _level;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSeq_uuid(String seq_uuid) {
        this.seq_uuid = seq_uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_level(int _level) {
        this._level = _level;
    }
}
