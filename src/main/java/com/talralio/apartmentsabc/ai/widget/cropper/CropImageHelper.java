package com.talralio.apartmentsabc.ai.widget.cropper;

/** Another name some screens use for the crop view's result. */
public class CropImageHelper {

    public static class Result extends CropImage.CropResult {
    }
}
