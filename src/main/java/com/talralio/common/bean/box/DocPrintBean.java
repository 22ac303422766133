/*
 * Serializable wrapper whose data field holds one print job's settings: print type, recording
 * type, page range, copies, duplex and color flags, source, page size, user, imei and a list of
 * file ids. The same settings apply to every id in fileIds, unlike DocPrintNewBean, which carries
 * settings for each file. Getters return fields as stored with no checks or defaults, so ints read
 * 0 and booleans false until set.
 */
package com.talralio.common.bean.box;

import java.io.Serializable;
import java.util.List;

public class DocPrintBean implements Serializable {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DocPrintBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Also Serializable, because serializing the outer bean writes this object through its data
     * field, and Java serialization fails at runtime for a non-serializable value there.
     */
    public static class DataBean implements Serializable {

        private int printType;
        private int printRecordingType;
        /**
         * startPage and endPage are stored as given with no check here, so any ordering between
         * them, or limit set by docPageSize, is up to the caller.
         */
        private int startPage;
        private int endPage;
        private int copies;
        private boolean duplex;
        private boolean colorPrint;
        private int source;
        private int docPageSize;
        private int userId;
        private String imei;
        /**
         * Can be null, since getFileIds returns the field itself; it is written during
         * serialization, so the runtime list must be serializable.
         */
        private List<Integer> fileIds;

        public int getPrintType() {
            return printType;
        }

        public void setPrintType(int printType) {
            this.printType = printType;
        }

        public int getPrintRecordingType() {
            return printRecordingType;
        }

        public void setPrintRecordingType(int printRecordingType) {
            this.printRecordingType = printRecordingType;
        }

        public int getStartPage() {
            return startPage;
        }

        public void setStartPage(int startPage) {
            this.startPage = startPage;
        }

        public int getEndPage() {
            return endPage;
        }

        public void setEndPage(int endPage) {
            this.endPage = endPage;
        }

        public int getCopies() {
            return copies;
        }

        public void setCopies(int copies) {
            this.copies = copies;
        }

        public boolean isDuplex() {
            return duplex;
        }

        public void setDuplex(boolean duplex) {
            this.duplex = duplex;
        }

        public boolean isColorPrint() {
            return colorPrint;
        }

        public void setColorPrint(boolean colorPrint) {
            this.colorPrint = colorPrint;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getDocPageSize() {
            return docPageSize;
        }

        public void setDocPageSize(int docPageSize) {
            this.docPageSize = docPageSize;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public List<Integer> getFileIds() {
            return fileIds;
        }

        public void setFileIds(List<Integer> fileIds) {
            this.fileIds = fileIds;
        }

        @Override
        public String toString() {
            // Prints fileIds second, out of declaration order, and shows a null list as "null".
            return "DataBean{" +
                    "printType=" + printType +
                    ", fileIds=" + fileIds +
                    ", printRecordingType=" + printRecordingType +
                    ", startPage=" + startPage +
                    ", endPage=" + endPage +
                    ", copies=" + copies +
                    ", duplex=" + duplex +
                    ", colorPrint=" + colorPrint +
                    ", source=" + source +
                    ", docPageSize=" + docPageSize +
                    ", userId=" + userId +
                    ", imei='" + imei + '\'' +
                    '}';
        }
    }
}
