/*
 * Serializable wrapper for a print request in which each file has its own settings. The data field
 * holds shared values (recording type, source, user, imei) plus a list of ParamsBean, one per
 * file, each with print type, file id, copies, page range, duplex and color flags and page size.
 * Compared with DocPrintBean, the per-file fields move from the shared level into ParamsBean.
 */
package com.talralio.common.bean.box;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocPrintNewBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Quotes data, and because DataBean does not override toString, this prints Object's
        // default class name and hash rather than its fields.
        return "DocPrintNewBean{" +
                "data='" + data + '\'' +
                '}';
    }

    public static class DataBean implements Serializable {

        private int printRecordingType;
        private int source;
        private int userId;
        private String imei;
        private List<ParamsBean> params;

        public int getPrintRecordingType() {
            return printRecordingType;
        }

        public void setPrintRecordingType(int printRecordingType) {
            this.printRecordingType = printRecordingType;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getImei() {
            // A null or empty imei comes back as "".
            return TextUtils.isEmpty(imei)?"":imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public List<ParamsBean> getParams() {
            // A null params field comes back as a new empty list that is not stored, so items
            // added to it are lost; call setParams with a list to keep them.
            return params==null?new ArrayList<>():params;
        }

        public void setParams(List<ParamsBean> params) {
            this.params = params;
        }

        /**
         * Also Serializable, because each instance is written as an element of the params list
         * when the outer bean is serialized.
         */
        public static class ParamsBean implements Serializable {

            private int printType;
            private int fileId;
            private int copies;
            /**
             * startPage and endPage are plain ints stored unchecked; each ParamsBean carries its
             * own range, so files in one request can print different pages.
             */
            private int startPage;
            private int endPage;
            private boolean duplex;
            private boolean colorPrint;
            private int docPageSize;

            public int getPrintType() {
                return printType;
            }

            public void setPrintType(int printType) {
                this.printType = printType;
            }

            public int getFileId() {
                return fileId;
            }

            public void setFileId(int fileId) {
                this.fileId = fileId;
            }

            public int getCopies() {
                return copies;
            }

            public void setCopies(int copies) {
                this.copies = copies;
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

            public int getDocPageSize() {
                return docPageSize;
            }

            public void setDocPageSize(int docPageSize) {
                this.docPageSize = docPageSize;
            }
        }
    }
}
