package com.talralio.apartmentsabc.utils.pictureSelector;

public class MimeType {

    /** Whether a mime type such as "image/jpeg" names an image. */
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    /** Whether a mime type such as "video/mp4" names a video. */
    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
