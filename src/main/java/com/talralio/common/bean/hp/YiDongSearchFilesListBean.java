/*
 * Holds a search result: an int count and a list of Data entries. Each entry describes one file
 * with text fields, a long size, an int collection flag and two string lists. The count is stored
 * apart from the list and never compared with its size. String and list getters replace null with
 * defaults, while primitive getters return 0 until set.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class YiDongSearchFilesListBean {

    private int count;
    private List<Data> data;

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        // When data is null, each call returns a new unstored empty list, so additions to it are
        // lost. A list that was set is returned itself, so changes to it change this object.
        return data == null ? new ArrayList<>() :data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "YiDongSearchFilesListBean{" +
                "data=" + data +
                ", count=" + count +
                '}';
    }

    /**
     * One search hit. Its String getters default to "", except getType, which defaults to "1".
     */
    public static class Data {

        private String fileId;
        private String category;
        private String idPath;
        private String updatedAt;
        /**
         * size is a primitive long, so an unset size reads as 0 and cannot be told apart from a
         * real zero.
         */
        private long size;
        /**
         * Like size, this primitive reads as 0 until set, with no separate unset state.
         */
        private int collectionFlag;
        private String namePath;
        private String contentHashName;
        private String contentHash;
        private String takenAt;
        private String parentFileId;
        private String name;
        private String extension;
        private String type;
        private String isRootDir;
        private String createdAt;
        private List<String> thumbnailList;
        private List<String> playInfoList;

        /**
         * Starts false and changes only through setSelected. No getter or other field depends on
         * it.
         */
        private boolean isSelected;

        public String getCategory() {
            return TextUtils.isEmpty(category)?"":category;
        }

        public int getCollectionFlag() {
            return collectionFlag;
        }

        public String getContentHash() {
            return TextUtils.isEmpty(contentHash)?"":contentHash;
        }

        public String getContentHashName() {
            return TextUtils.isEmpty(contentHashName)?"":contentHashName;
        }

        public String getCreatedAt() {
            return TextUtils.isEmpty(createdAt)?"":createdAt;
        }

        public String getExtension() {
            return TextUtils.isEmpty(extension)?"":extension;
        }

        public String getFileId() {
            return TextUtils.isEmpty(fileId)?"":fileId;
        }

        public String getIdPath() {
            return TextUtils.isEmpty(idPath)?"":idPath;
        }

        public String getIsRootDir() {
            return TextUtils.isEmpty(isRootDir)?"":isRootDir;
        }

        public String getName() {
            return TextUtils.isEmpty(name)?"":name;
        }

        public String getNamePath() {
            return TextUtils.isEmpty(namePath)?"":namePath;
        }

        public String getParentFileId() {
            return TextUtils.isEmpty(parentFileId)?"":parentFileId;
        }

        public List<String> getPlayInfoList() {
            // A null list gives a new empty ArrayList on each call that is not stored. Use
            // setPlayInfoList to hold entries that must persist.
            return playInfoList == null ? new ArrayList<>() :playInfoList;
        }

        public long getSize() {
            return size;
        }

        public String getTakenAt() {
            return TextUtils.isEmpty(takenAt)?"":takenAt;
        }

        public List<String> getThumbnailList() {
            // The same fallback applies here: a null list gives a fresh empty list on every call,
            // and a list that was set is returned as the same object.
            return thumbnailList == null ? new ArrayList<>() : thumbnailList ;
        }

        public String getType() {
            // An unset type reads as "1", so a missing value is treated exactly like an explicit
            // "1".
            return TextUtils.isEmpty(type)?"1":type;
        }

        public String getUpdatedAt() {
            return TextUtils.isEmpty(updatedAt)?"":updatedAt;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCollectionFlag(int collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public void setContentHash(String contentHash) {
            this.contentHash = contentHash;
        }

        public void setContentHashName(String contentHashName) {
            this.contentHashName = contentHashName;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setIdPath(String idPath) {
            this.idPath = idPath;
        }

        public void setIsRootDir(String isRootDir) {
            this.isRootDir = isRootDir;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNamePath(String namePath) {
            this.namePath = namePath;
        }

        public void setParentFileId(String parentFileId) {
            this.parentFileId = parentFileId;
        }

        public void setPlayInfoList(List<String> playInfoList) {
            this.playInfoList = playInfoList;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setTakenAt(String takenAt) {
            this.takenAt = takenAt;
        }

        public void setThumbnailList(List<String> thumbnailList) {
            this.thumbnailList = thumbnailList;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public String toString() {
            // This prints the raw fields in an order different from their declaration, so unset
            // values show as null, including type, whose getter returns "1".
            return "Data{" +
                    "thumbnailList=" + thumbnailList +
                    ", playInfoList=" + playInfoList +
                    ", fileId='" + fileId + '\'' +
                    ", category='" + category + '\'' +
                    ", idPath='" + idPath + '\'' +
                    ", namePath='" + namePath + '\'' +
                    ", type='" + type + '\'' +
                    ", collectionFlag=" + collectionFlag +
                    ", name='" + name + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    ", updatedAt='" + updatedAt + '\'' +
                    ", extension='" + extension + '\'' +
                    ", size=" + size +
                    ", parentFileId='" + parentFileId + '\'' +
                    ", contentHash='" + contentHash + '\'' +
                    ", contentHashName='" + contentHashName + '\'' +
                    ", takenAt='" + takenAt + '\'' +
                    ", isRootDir='" + isRootDir + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }


}
