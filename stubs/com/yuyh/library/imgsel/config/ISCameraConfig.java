// Stand-in for ImageSelector's ISCameraConfig (com.yuyh.imgsel): camera options (no crop by default, 1:1, 500x500).
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISCameraConfig implements Serializable {
    public boolean needCrop;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 500;
    public int outputY = 500;

    private ISCameraConfig(Builder builder) {
        this.needCrop = builder.needCrop;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
    }

    /**
     * No setters in this stub, so every config is uncropped, 1:1 and 500x500, unlike the library's
     * Builder.
     */
    public static class Builder {
        private boolean needCrop = false;
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX = 500;
        private int outputY = 500;

        public ISCameraConfig build() {
            return new ISCameraConfig(this);
        }
    }
}
