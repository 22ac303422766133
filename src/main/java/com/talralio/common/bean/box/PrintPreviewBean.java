/*
 * Holds flat settings for one file: a user id, a long file id, landscape and rotate flags, a
 * numeric fitMode and a password string. Primitive fields start at 0 or false and password at null
 * until their setters run.
 */
package com.talralio.common.bean.box;

public class PrintPreviewBean {

    private int userId;
    private long fileId;
    private boolean landscape;
    /**
     * fitMode is a plain int with no named constants here, so any value is accepted and it reads 0
     * when never set.
     */
    private int fitMode;
    private boolean rotate;
    private String password;

    public long getFileId() {
        return fileId;
    }

    public int getFitMode() {
        return fitMode;
    }

    public String getPassword() {
        return password;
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

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Only password is wrapped in quotes, so a null password prints as 'null' and an empty one as
     * ''.
     */
    @Override
    public String toString() {
        return "PrintPreviewBean{" +
                "userId=" + userId +
                ", fileId=" + fileId +
                ", landscape=" + landscape +
                ", fitMode=" + fitMode +
                ", rotate=" + rotate +
                ", password='" + password + '\'' +
                '}';
    }
}
