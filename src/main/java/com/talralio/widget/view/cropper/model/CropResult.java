/*
 * Declares a CropResult with no members; CropImageView uses the CropResult in the result package
 * instead.
 */
package com.talralio.widget.view.cropper.model;

public class CropResult {
}
