/*
 * A file entry whose path, date, name, size and duration are each set through setters; only path
 * and date can be read back.
 */
package com.talralio.common.bean.vocabularyCard;

public class VocabularyCardFilesBean {

    private String path;
    /**
     * A boxed Long, so getDate can return null, and unboxing that into a long throws a
     * NullPointerException.
     */
    private Long date;
    private String name;
    private long size;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
