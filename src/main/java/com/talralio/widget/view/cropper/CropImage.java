/*
 * Declares CropImage, a public class with no members.
 */
package com.talralio.widget.view.cropper;

public class CropImage {
}
