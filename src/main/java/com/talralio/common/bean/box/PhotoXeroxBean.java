/*
 * Wraps one nested DataBean under a data field; that DataBean carries a user id, a file type
 * number, a source number and a list of picture URL strings. The outer toString delegates to the
 * DataBean's toString, so printing the wrapper shows every nested value, or data=null when no
 * DataBean has been set.
 */
package com.talralio.common.bean.box;

import java.util.List;

public class PhotoXeroxBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PhotoXeroxBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be built on its own and then handed to setData without an outer
     * instance; its ints start at 0.
     */
    public static class DataBean {

        private int userId;
        private int fileTypeNo;
        private int source;
        /**
         * Null until setPicUrlList runs; the setter keeps the caller's list object itself, so
         * later changes to that list show through getPicUrlList.
         */
        private List<String> picUrlList;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getFileTypeNo() {
            return fileTypeNo;
        }

        public void setFileTypeNo(int fileTypeNo) {
            this.fileTypeNo = fileTypeNo;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public List<String> getPicUrlList() {
            return picUrlList;
        }

        public void setPicUrlList(List<String> picUrlList) {
            this.picUrlList = picUrlList;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId=" + userId +
                    ", picUrlList=" + picUrlList +
                    ", fileTypeNo=" + fileTypeNo +
                    ", source=" + source +
                    '}';
        }
    }
}
