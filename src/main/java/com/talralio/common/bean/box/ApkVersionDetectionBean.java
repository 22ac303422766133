/*
 * Wraps a DataBean holding an imei, a vendor number and a user id under one data field. toString
 * embeds the DataBean's own toString, so printing the wrapper shows all three values.
 */
package com.talralio.common.bean.box;

public class ApkVersionDetectionBean {

    /**
     * Null until setData is called; toString then prints "data=null".
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ApkVersionDetectionBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        private String imei;
        /**
         * vendor starts at 11 rather than 0, so an object built without setVendor still carries
         * 11.
         */
        private int vendor = 11;
        private int userId;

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

        public int getVendor() {
            return vendor;
        }

        public void setVendor(int vendor) {
            this.vendor = vendor;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "imei='" + imei + '\'' +
                    ", vendor=" + vendor +
                    ", userId=" + userId +
                    '}';
        }
    }
}
