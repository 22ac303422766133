/*
 * Wraps one nested DataBean carrying a user id, a file type number, a source number, landscape and
 * rotate flags and a password string. It shares the userId, landscape, rotate and password fields
 * with PrintPreviewBean but no code, so the two types are filled and read separately.
 */
package com.talralio.common.bean.box;

public class UploadDocBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadDocBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested and built on its own; its ints start at 0, its booleans at false and password
     * at null, so a DataBean whose setters were never called still reports landscape=false and
     * rotate=false instead of failing.
     */
    public static class DataBean {

        private int userId;
        private int fileTypeNo;
        private int source;
        private boolean landscape;
        private boolean rotate;
        private String password;

        public int getFileTypeNo() {
            return fileTypeNo;
        }

        public String getPassword() {
            return password;
        }

        public int getSource() {
            return source;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isLandscape() {
            return landscape;
        }

        public boolean isRotate() {
            return rotate;
        }

        public void setFileTypeNo(int fileTypeNo) {
            this.fileTypeNo = fileTypeNo;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRotate(boolean rotate) {
            this.rotate = rotate;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Fields print in declaration order, and only password is quoted.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "userId=" + userId +
                    ", fileTypeNo=" + fileTypeNo +
                    ", source=" + source +
                    ", landscape=" + landscape +
                    ", rotate=" + rotate +
                    ", password='" + password + '\'' +
                    '}';
        }
    }
}
