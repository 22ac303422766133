/*
 * Holds one file record's fields, plus a nested Thumbs record for up to three thumbnail addresses.
 * Every field is set and read through plain accessors. The only logic is in the String getters,
 * here and in Thumbs, which return "" instead of null or an empty value, so callers can use the
 * result without a null check.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

/**
 * description: 文件信息
 */
public class BaiDuFileInfoBean {
    private int category;
    private String dlink;
    private int duration;
    private String filename;
    private long fs_id;
    private int isdir;
    private long local_ctime;
    private long local_mtime;
    private String md5;
    private long oper_id;
    private String path;
    private long server_ctime;
    private long server_mtime;
    /**
     * size is a long here, so byte counts above the int range (2147483647) are kept whole.
     */
    private long size;
    /**
     * Stays null until setThumbs is called, and getThumbs returns it unchanged, so a caller must
     * check for null before calling the Thumbs getters.
     */
    private Thumbs thumbs;

    public BaiDuFileInfoBean() {
    }

    public int getCategory() {
        return this.category;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so an unset dlink reads as
     * "" here while the field itself stays null. getFilename, getMd5 and getPath follow the same
     * pattern.
     */
    public String getDlink() {
        return TextUtils.isEmpty(this.dlink) ? "" : this.dlink;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getFilename() {
        return TextUtils.isEmpty(this.filename) ? "" : this.filename;
    }

    public long getFs_id() {
        return this.fs_id;
    }

    public int getIsdir() {
        return this.isdir;
    }

    public long getLocal_ctime() {
        return this.local_ctime;
    }

    public long getLocal_mtime() {
        return this.local_mtime;
    }

    public String getMd5() {
        return TextUtils.isEmpty(this.md5) ? "" : this.md5;
    }

    public long getOper_id() {
        return this.oper_id;
    }

    public String getPath() {
        return TextUtils.isEmpty(this.path) ? "" : this.path;
    }

    public long getServer_ctime() {
        return this.server_ctime;
    }

    public long getServer_mtime() {
        return this.server_mtime;
    }

    public long getSize() {
        return this.size;
    }

    public Thumbs getThumbs() {
        return this.thumbs;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDlink(String dlink) {
        this.dlink = dlink;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFs_id(long fs_id) {
        this.fs_id = fs_id;
    }

    public void setIsdir(int isdir) {
        this.isdir = isdir;
    }

    public void setLocal_ctime(long local_ctime) {
        this.local_ctime = local_ctime;
    }

    public void setLocal_mtime(long local_mtime) {
        this.local_mtime = local_mtime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOper_id(long oper_id) {
        this.oper_id = oper_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setServer_ctime(long server_ctime) {
        this.server_ctime = server_ctime;
    }

    public void setServer_mtime(long server_mtime) {
        this.server_mtime = server_mtime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbs(Thumbs thumbs) {
        this.thumbs = thumbs;
    }

    /**
     * Nested static, so it can be created without an enclosing file record. Each of its three
     * getters maps null or empty to "", the same way as the outer class.
     */
    public static class Thumbs {
        private String url1;
        private String url2;
        private String url3;

        public Thumbs() {
        }

        public String getUrl1() {
            return TextUtils.isEmpty(this.url1) ? "" : this.url1;
        }

        public String getUrl2() {
            return TextUtils.isEmpty(this.url2) ? "" : this.url2;
        }

        public String getUrl3() {
            return TextUtils.isEmpty(this.url3) ? "" : this.url3;
        }

        public void setUrl1(String url1) {
            this.url1 = url1;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public void setUrl3(String url3) {
            this.url3 = url3;
        }
    }
}
