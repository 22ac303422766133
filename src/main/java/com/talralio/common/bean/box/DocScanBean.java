/*
 * Holds a scan payload in an outer wrapper with one DataBean. The DataBean carries a user id, a
 * source code and a list of point arrays. Both classes override toString to print the whole nested
 * content.
 */
package com.talralio.common.bean.box;

import java.util.List;

public class DocScanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DocScanBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        private int userId;
        private int source;
        /**
         * Each element is a boxed Float array, so its entries may be null. The code sets no array
         * length, and the list itself has no default.
         */
        private List<Float[]> points;

        public List<Float[]> getPoints() {
            return points;
        }

        public int getSource() {
            return source;
        }

        public int getUserId() {
            return userId;
        }

        public void setPoints(List<Float[]> points) {
            this.points = points;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // List.toString prints each Float array through the array's default toString, which
            // gives a type-and-hash string rather than its numbers.
            return "DataBean{" +
                    "userId=" + userId +
                    ", source=" + source +
                    ", points=" + points +
                    '}';
        }
    }
}
