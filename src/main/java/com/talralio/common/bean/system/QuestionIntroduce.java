/*
 * Carries two uri strings, one for an image and one for a video introduction; setters store them
 * and getters return them unchanged, so null passes through.
 */
package com.talralio.common.bean.system;

import java.io.Serializable;

public class QuestionIntroduce implements Serializable {

    private String ocr_img_uri;// 图片url
    // 视频介绍url
    private String ocr_video_uri;

    public String getOcr_img_uri() {
        return ocr_img_uri;
    }

    public String getOcr_video_uri() {
        return ocr_video_uri;
    }

    public void setOcr_img_uri(String ocr_img_uri) {
        this.ocr_img_uri = ocr_img_uri;
    }

    public void setOcr_video_uri(String ocr_video_uri) {
        this.ocr_video_uri = ocr_video_uri;
    }
}
