/*
 * Wraps a list of firmware records under data. Each record carries a version string, a file name
 * and URI, text content, a remark, an integer type, an id and a creation time. Only plain getters
 * and setters are present, and the public fields can also be used directly.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;
import java.util.List;

public class FirmwareBean extends MData {
    /**
     * Null until set, so callers must check it before iterating.
     */
    public List<FirmwareData> data;

    public List<FirmwareData> getData() {
        return data;
    }

    public void setData(List<FirmwareData> data) {
        this.data = data;
    }

    /**
     * A static nested class, so records can be created without an enclosing FirmwareBean.
     */
    public static class FirmwareData implements Serializable {
        public String content;
        /**
         * Held as a long, as in CateImageInfo.
         */
        public long create_time;
        public String file_name;
        public String file_uri;
        public int id;
        public String remark;
        public int type;
        /**
         * Kept as a string, so any ordering or comparison of versions has to be done by the
         * caller, not by this class.
         */
        public String version;

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getFile_uri() {
            return file_uri;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_uri(String file_uri) {
            this.file_uri = file_uri;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
