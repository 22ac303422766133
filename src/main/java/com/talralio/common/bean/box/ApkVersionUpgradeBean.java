/*
 * Wraps a DataBean holding an imei, an apk id and a user id under one data field. toString embeds
 * the DataBean's toString, so printing the wrapper shows all three values.
 */
package com.talralio.common.bean.box;

public class ApkVersionUpgradeBean {

    /**
     * Null until setData is called; toString then shows "data=null".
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
        return "ApkVersionUpgradeBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * All three fields are plain: imei is null and the ints are 0 until set, and the getters
         * apply no defaults or normalizing.
         */
        private String imei;
        private int apkId;
        private int userId;

        public int getApkId() {
            return apkId;
        }

        public String getImei() {
            return imei;
        }

        public int getUserId() {
            return userId;
        }

        public void setApkId(int apkId) {
            this.apkId = apkId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "imei='" + imei + '\'' +
                    ", apkId=" + apkId +
                    ", userId=" + userId +
                    '}';
        }
    }
}
