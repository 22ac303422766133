// Stand-in for the Aliyun recorder's OnAudioCallBack (com.qu.preview.callback): recorded PCM data.
package com.qu.preview.callback;

public interface OnAudioCallBack {
    void onAudioDataBack(byte[] data, int size);
}
