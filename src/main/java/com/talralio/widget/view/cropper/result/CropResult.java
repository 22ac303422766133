package com.talralio.widget.view.cropper.result;

public class CropResult {
}
