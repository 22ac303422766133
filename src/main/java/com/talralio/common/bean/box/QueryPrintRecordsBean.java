/*
 * Wraps one nested DataBean holding four ints: a user id, a page size, a page number and a
 * printRecordingType. Filling it takes two steps, building a DataBean and then passing it to
 * setData; until then getData returns null and toString prints data=null.
 */
package com.talralio.common.bean.box;

public class QueryPrintRecordsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QueryPrintRecordsBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        private int userId;
        /**
         * No range is enforced: pageSize and pageNum accept zero or negative values and read 0
         * until set, so any bounds check has to happen in the caller.
         */
        private int pageSize;
        private int pageNum;
        private int printRecordingType;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPrintRecordingType() {
            return printRecordingType;
        }

        public int getUserId() {
            return userId;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPrintRecordingType(int printRecordingType) {
            this.printRecordingType = printRecordingType;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId=" + userId +
                    ", pageSize=" + pageSize +
                    ", pageNum=" + pageNum +
                    ", printRecordingType=" + printRecordingType +
                    '}';
        }
    }
}
