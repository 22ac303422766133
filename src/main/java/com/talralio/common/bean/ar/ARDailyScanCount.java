/*
 * Read-only pair of ints, status and user_upload_image, each 0 when unset.
 */
package com.talralio.common.bean.ar;

public class ARDailyScanCount {

    private int status;
    private int user_upload_image;

    public int getStatus() {
        return status;
    }

    public int getUser_upload_image() {
        return user_upload_image;
    }
}
