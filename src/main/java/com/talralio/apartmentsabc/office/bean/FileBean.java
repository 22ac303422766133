/*
 * Holds one file's metadata (name, size, uri, mime type, timestamps) plus list state (check, icon,
 * last and search flags) as a serializable leaf node of the quick-adapter tree. Two static helpers
 * turn a byte count into short size text and a seconds timestamp into a date string; the list
 * adapter uses both when binding a row.
 */
package com.talralio.apartmentsabc.office.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FileBean extends BaseNode implements Serializable {
    /**
     * A fixed UID keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -6270085037396793297L;

    private int id;
    private String name;
    private long size;
    private String data;
    //该媒体项的内容URI
    private Uri uri;
    //特定媒体项的mime类型，如image/jpeg以及video/mp4
    private String mimeType;
    //媒体项的标题
    private String title;
    //（UTC）自1970年1月1日以来的秒数，表示媒体创建时间
    private long dateAdded;
    //（UTC）自1970年1月1日以来的秒数，表示上次修改媒体的时间
    private long dateModified;
    //该媒体项媒体的媒体类型
    private String mediaType;
    private boolean check;
    /**
     * Drawable resource shown as the row icon; -1 makes the list adapter clear the icon instead.
     */
    private int iconId;
    private boolean isLast;
    private boolean isSearch;

    public FileBean() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getMimeType() {
        // Never returns null: an unset or empty mime type reads as an empty string.
        return TextUtils.isEmpty(mimeType) ? "" : mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public String getMediaType() {
        // Falls back to a fixed default label when no media type was set.
        return TextUtils.isEmpty(mediaType) ? "本地文档" : mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    @Override
    public String toString() {
        return "FileBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", data='" + data + '\'' +
                ", uri=" + uri +
                ", mimeType='" + mimeType + '\'' +
                ", title='" + title + '\'' +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", mediaType='" + mediaType + '\'' +
                ", check=" + check +
                ", iconId=" + iconId +
                ", isLast=" + isLast +
                ", isSearch=" + isSearch +
                '}';
    }

    /**
     * Divides by 1024 per step using integer math, truncating rather than rounding: 1023 gives
     * 1023B, 1536 gives 1KB, and 1572864 gives 1.50MB.
     */
    public static String formatSize(long size) {
        long kb = 1024;
        if (size < kb) {
            return String.valueOf(size) + "B";
        }

        size = size / kb;
        if (size < kb) {
            //保留到整数
            return String.valueOf(size) + "KB";
        }

        long sizeInKb = size;
        size = size / kb;
        if (size < kb) {
            //保留两位小数
            size = sizeInKb * 100 / kb;
            return String.valueOf((size / 100)) + "."
                    + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "MB";
        }

        //否则按GB显示，保留两位小数
        size = size * 100 / kb;
        return String.valueOf((size / 100)) + "."
                + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "GB";
    }

    public static String seconds2Date(long time, String format) {
        String formatString = (format == null || format.isEmpty()) ? "yyyy-MM-dd HH:mm:ss" : format;
        // Appending 000 to the decimal text multiplies seconds by 1000 to get milliseconds, e.g. 5
        // becomes 5000; formatting uses the default locale and time zone.
        return new SimpleDateFormat(formatString).format(new Date(Long.valueOf(time + "000")));
    }

    /**
     * Returning null marks the file as a leaf with no children.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
