/*
 * Wraps an ID card scan payload in an outer class that holds one DataBean. The DataBean carries a
 * user id, front and back photo strings, a point list for each side, and type and source codes.
 * Both classes override toString to print all their fields.
 */
package com.talralio.common.bean.box;

import java.util.List;

public class IdcardScanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IdcardScanBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        private int userId;
        private String frontPhoto;
        private String backPhoto;
        /**
         * Front and back points are separate lists of boxed Float arrays. Setting one leaves the
         * other untouched, and neither has a default, so either may be null.
         */
        private List<Float[]> frontPoints;
        private List<Float[]> backPoints;
        private int type;
        private int source;

        /**
         * No getter here has a default, so an unset photo returns null.
         */
        public String getBackPhoto() {
            return backPhoto;
        }

        public List<Float[]> getBackPoints() {
            return backPoints;
        }

        public String getFrontPhoto() {
            return frontPhoto;
        }

        public List<Float[]> getFrontPoints() {
            return frontPoints;
        }

        public int getSource() {
            return source;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setBackPhoto(String backPhoto) {
            this.backPhoto = backPhoto;
        }

        public void setBackPoints(List<Float[]> backPoints) {
            this.backPoints = backPoints;
        }

        public void setFrontPhoto(String frontPhoto) {
            this.frontPhoto = frontPhoto;
        }

        public void setFrontPoints(List<Float[]> frontPoints) {
            this.frontPoints = frontPoints;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // The photos are quoted, while the point lists print via List.toString, where each
            // Float array shows a type-and-hash string rather than its values.
            return "DataBean{" +
                    "userId=" + userId +
                    ", frontPhoto='" + frontPhoto + '\'' +
                    ", backPhoto='" + backPhoto + '\'' +
                    ", frontPoints=" + frontPoints +
                    ", backPoints=" + backPoints +
                    ", type=" + type +
                    ", source=" + source +
                    '}';
        }
    }
}
