// Stand-in for the Aliyun recorder's OnTextureIdCallBack (com.qu.preview.callback): GL texture hooks of
// the preview (never called by the recorder stand-in).
package com.qu.preview.callback;

public interface OnTextureIdCallBack {
    int onTextureIdBack(int textureId, int width, int height, float[] matrix);

    int onScaledIdBack(int scaledId, int width, int height, float[] matrix);

    void onTextureDestroyed();
}
