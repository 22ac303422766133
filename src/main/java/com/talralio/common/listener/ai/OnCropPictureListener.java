package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * 裁剪图片回调
 */
public interface OnCropPictureListener extends IListener {
    /***
     * 获取裁剪图片成功
     */
    void onCropPictureSuccess(Object cropColor, String cropPicture);
}
