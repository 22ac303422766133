// Stand-in for the Aliyun short-video SDK's AliyunICrop (com.aliyun.crop.supply): the video cutter.
package com.aliyun.crop.supply;

import com.aliyun.crop.struct.CropParam;

public interface AliyunICrop {
    /** Duration of the video file in microseconds (0 if unreadable). */
    long getVideoDuration(String path);

    void setCropParam(CropParam param);

    void setCropCallback(CropCallback callback);

    int startCrop();

    void cancel();

    void dispose();
}
