package com.talralio.apartmentsabc.utils.pictureSelector;

public class MimeType {

    public static Object isImage(String p0) {
        return null;
    }

    public static Object isVideo(String p0) {
        return null;
    }
}
