/*
 * Describes one font entry with an id, name, preview image, font file address, creation time and a
 * selection flag. The three string getters replace null or empty with "", so callers need no null
 * check. Setters store whatever they receive.
 */
package com.talralio.common.bean.system;

import android.text.TextUtils;

import java.io.Serializable;

public class Ttf implements Serializable {

    /**
     * A fixed serial version keeps instances serialized earlier readable after compatible field
     * changes; changing it makes stored objects fail to deserialize.
     */
    private static final long serialVersionUID = -4328291484180717384L;
    private int id;
    private String name;
    private String image;
    private String file_ttf;
    private long create_time;
    /**
     * The selection flag lives beside the entry data and changes only through setSelect.
     */
    private boolean select;

    public long getCreate_time() {
        return create_time;
    }

    public String getFile_ttf() {
        return TextUtils.isEmpty(file_ttf) ? "" : file_ttf;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setFile_ttf(String file_ttf) {
        this.file_ttf = file_ttf;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
