// Stand-in for the Aliyun short-video SDK's CameraType (com.aliyun.svideo.sdk.external.struct.recorder).
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum CameraType {
    BACK(0), FRONT(1);

    private final int type;

    CameraType(int type) {
        this.type = type;
    }

    /** The camera id the recorder uses: 0 for the back camera, 1 for the front one. */
    public int getType() {
        return type;
    }
}
