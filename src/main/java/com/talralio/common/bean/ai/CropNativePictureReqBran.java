/*
 * Carries an image location together with the raw_id and original_id ints it relates to; all three
 * are set and read through plain accessors with no checks, and the ints read 0 until set.
 */
package com.talralio.common.bean.ai;

public class CropNativePictureReqBran {
//    raw_id	int			作业原图id
//    original_id	int		作业对应的一张原图id

    String image_uri;
    int raw_id;
    int original_id;

    public String getImage_uri() {
        return image_uri;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public int getRaw_id() {
        return raw_id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }
}
