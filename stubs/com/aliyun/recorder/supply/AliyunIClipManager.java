// Stand-in for the Aliyun short-video SDK's AliyunIClipManager (com.aliyun.recorder.supply): the
// recorded parts of a video.
package com.aliyun.recorder.supply;

public interface AliyunIClipManager {
    void setMinDuration(int minDurationMs);

    void setMaxDuration(int maxDurationMs);

    int getMinDuration();

    int getMaxDuration();

    int getDuration();

    int getPartCount();

    void deletePart();

    void deleteAllPart();
}
