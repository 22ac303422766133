/*
 * Carries the result of compressing one image: the original local path and the compressed File. It
 * is filled through setters once the crop is confirmed and read back by the caller.
 */
package com.talralio.common.bean.a4;

import java.io.File;

/**
 * 确认裁边 完成 后 带回此数据
 * 图片压缩后 返回的数据
 */

public class CompressEntity {

    /**
     * {
     * 	"localMediaPath": "/storage/emulated/0/tencent/QQ_Images/image.jpg",
     * 	"file": "/storage/emulated/0/tencent/QQ_Images/file.jpg",
     *    }
     */
    //图片本地地址
    private String localMediaPath;
    //压缩后的图片
    private File   file;

    /**
     * Returns the stored File reference. It is null until setFile is called.
     */
    public File getFile() {
        return file;
    }

    public String getLocalMediaPath() {
        return localMediaPath;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setLocalMediaPath(String localMediaPath) {
        this.localMediaPath = localMediaPath;
    }

    /**
     * The File is printed through File.toString, which shows its path.
     */
    @Override public String toString() {
        return "CompressEntity{" +
            "localMediaPath='" + localMediaPath + '\'' +
            ", file=" + file +
            '}';
    }
}
