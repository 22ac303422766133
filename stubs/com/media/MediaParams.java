// Stand-in for the Aliyun/Qupai media parameter keys (com.media.MediaParams): names and values passed
// to the native transcoder.
package com.media;

public class MediaParams {
    public enum ParamKey {
        AudioCodecIdKey("audio_codec_id");

        private final String value;

        ParamKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum AudioCodec {
        SoftwareAAC(0),
        HardwareAAC(1);

        private final int value;

        AudioCodec(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private MediaParams() {
    }
}
