package com.talralio.common.constant;

import unnamed.AppStoragePaths;

public class Constant {

    /** Folder of the photos taken with the camera. */
    public static final String CAMERA_DIR = AppStoragePaths.defaultDir + "/camera/";

    /** Text size of the label editors; the editors set it when they open. */
    public static int editorTextSize;

    /** Largest text size of the vertical label text; the editor sets it when it opens. */
    public static int imageQuality;
}
