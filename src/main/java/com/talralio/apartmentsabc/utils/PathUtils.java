package com.talralio.apartmentsabc.utils;

import java.io.File;

public class PathUtils {

    public Object moreDir;

    public static File printStickerFile() {
        return null;
    }
}
