/*
 * Stores a font entry as a LitePal row, mirroring Ttf's fields and adding ttfId and a local file
 * path. Extending LitePalSupport gives it the library's save, update and delete operations. The
 * string getters turn null or empty into "", but toString reads the fields directly, so it prints
 * null for unset values.
 */
package com.talralio.common.bean.system;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TtfDbEntity extends LitePalSupport implements Serializable {

    /**
     * Kept apart from id, so the font identifier and the row's id can hold different values.
     */
    private int ttfId;
    private int id;
    private String name;
    private String image;
    private String file_ttf;

    /**
     * Local path of the font file, set separately from file_ttf; getLocalFile_ttf returns "" until
     * it is set.
     */
    private String localFile_ttf;//本地路径
    private long create_time;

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

    public String getLocalFile_ttf() {
        return TextUtils.isEmpty(localFile_ttf) ? "" : localFile_ttf;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public int getTtfId() {
        return ttfId;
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

    public void setLocalFile_ttf(String localFile_ttf) {
        this.localFile_ttf = localFile_ttf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTtfId(int ttfId) {
        this.ttfId = ttfId;
    }

    @Override
    public String toString() {
        // The output is labelled "Ttf" rather than with the class name, and it prints raw fields,
        // so an unset string shows as null rather than the "" the getters give.
        return "Ttf{" +
                "ttfId=" + ttfId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", file_ttf='" + file_ttf + '\'' +
                ", localFile_ttf='" + localFile_ttf + '\'' +
                ", create_time=" + create_time +
                ", select=" + select +
                '}';
    }
}
