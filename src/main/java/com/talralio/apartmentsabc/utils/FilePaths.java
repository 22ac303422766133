/*
 * Three string constants, "album_dir", "crop_dir" and "compress_dir", that callers can use as
 * folder keys.
 */
package com.talralio.apartmentsabc.utils;

public class FilePaths {
    public static final String ALBUM_DIR = "album_dir";

    public static final String CROP_DIR = "crop_dir";

    public static final String COMPRESS_DIR = "compress_dir";
}
