/*
 * Holds one entry of a file listing: numeric ids, times, flags and sizes, plus three String fields
 * whose getters turn null or "" into "". Beyond those fields it keeps a local isSelected flag that
 * starts false and that the other accessors never read or change. toString lists every field with
 * its raw value, so an unset path shows as null there even though getPath returns "".
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

/**
 * description: 文件详情
 */
public class BaiDuFilesListBean {
    private int category;
    private int dir_empty;
    private int empty;
    private int extent_tinyint7;
    private int from_type;
    private long fs_id;
    /**
     * The boolean defaults to false. Its accessors are isSelected() and setSelected(boolean), not
     * getIsSelected, so by JavaBeans naming the property is seen as selected.
     */
    private boolean isSelected;
    private int isdir;
    private long local_ctime;
    private long local_mtime;
    private long oper_id;
    private long owner_id;
    private int owner_type;
    private String path;
    private int pl;
    private String real_category;
    /**
     * server_atime is an int while server_ctime and server_mtime are long, so a value set through
     * setServer_atime must fit the int range.
     */
    private int server_atime;
    private long server_ctime;
    private String server_filename;
    private long server_mtime;
    private int share;
    /**
     * size is an int here, unlike the long size in BaiDuFileInfoBean, so it cannot hold values
     * above 2147483647.
     */
    private int size;
    private int tkbind_id;
    private int unlist;
    private int wpfile;

    public BaiDuFilesListBean() {
    }

    public int getCategory() {
        return this.category;
    }

    public int getDir_empty() {
        return this.dir_empty;
    }

    public int getEmpty() {
        return this.empty;
    }

    public int getExtent_tinyint7() {
        return this.extent_tinyint7;
    }

    public int getFrom_type() {
        return this.from_type;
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

    public long getOper_id() {
        return this.oper_id;
    }

    public long getOwner_id() {
        return this.owner_id;
    }

    public int getOwner_type() {
        return this.owner_type;
    }

    /**
     * Returns "" when path is null or zero-length, so callers can compare or concatenate without a
     * null check. getReal_category and getServer_filename follow the same rule.
     */
    public String getPath() {
        return TextUtils.isEmpty(this.path) ? "" : this.path;
    }

    public int getPl() {
        return this.pl;
    }

    public String getReal_category() {
        return TextUtils.isEmpty(this.real_category) ? "" : this.real_category;
    }

    public int getServer_atime() {
        return this.server_atime;
    }

    public long getServer_ctime() {
        return this.server_ctime;
    }

    public String getServer_filename() {
        return TextUtils.isEmpty(this.server_filename) ? "" : this.server_filename;
    }

    public long getServer_mtime() {
        return this.server_mtime;
    }

    public int getShare() {
        return this.share;
    }

    public int getSize() {
        return this.size;
    }

    public int getTkbind_id() {
        return this.tkbind_id;
    }

    public int getUnlist() {
        return this.unlist;
    }

    public int getWpfile() {
        return this.wpfile;
    }

    /**
     * Reads the selection flag that setSelected writes; nothing else in this class changes it.
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDir_empty(int dir_empty) {
        this.dir_empty = dir_empty;
    }

    public void setEmpty(int empty) {
        this.empty = empty;
    }

    public void setExtent_tinyint7(int extent_tinyint7) {
        this.extent_tinyint7 = extent_tinyint7;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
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

    public void setOper_id(long oper_id) {
        this.oper_id = oper_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public void setOwner_type(int owner_type) {
        this.owner_type = owner_type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPl(int pl) {
        this.pl = pl;
    }

    public void setReal_category(String real_category) {
        this.real_category = real_category;
    }

    /**
     * The parameter name drops the is prefix, but it writes the isSelected field, the same one
     * that toString prints.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setServer_atime(int server_atime) {
        this.server_atime = server_atime;
    }

    public void setServer_ctime(long server_ctime) {
        this.server_ctime = server_ctime;
    }

    public void setServer_filename(String server_filename) {
        this.server_filename = server_filename;
    }

    public void setServer_mtime(long server_mtime) {
        this.server_mtime = server_mtime;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTkbind_id(int tkbind_id) {
        this.tkbind_id = tkbind_id;
    }

    public void setUnlist(int unlist) {
        this.unlist = unlist;
    }

    public void setWpfile(int wpfile) {
        this.wpfile = wpfile;
    }

    @Override
    public String toString() {
        // Concatenates raw fields rather than the getters, so strings are quoted and null ones
        // appear as 'null', while size, isdir and the other ints print as plain numbers.
        return "BaiDuFilesListBean{tkbind_id=" + this.tkbind_id + ", server_mtime=" + this.server_mtime + ", category=" + this.category + ", real_category='" + this.real_category + '\'' + ", fs_id=" + this.fs_id + ", dir_empty=" + this.dir_empty + ", oper_id=" + this.oper_id + ", server_ctime=" + this.server_ctime + ", extent_tinyint7=" + this.extent_tinyint7 + ", wpfile=" + this.wpfile + ", owner_type=" + this.owner_type + ", local_mtime=" + this.local_mtime + ", size=" + this.size + ", isdir=" + this.isdir + ", share=" + this.share + ", pl=" + this.pl + ", from_type=" + this.from_type + ", local_ctime=" + this.local_ctime + ", path='" + this.path + '\'' + ", empty=" + this.empty + ", server_atime=" + this.server_atime + ", server_filename='" + this.server_filename + '\'' + ", owner_id=" + this.owner_id + ", unlist=" + this.unlist + ", isSelected=" + this.isSelected + '}';
    }
}
