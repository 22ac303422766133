/*
 * Callback that receives a Bitmap from the code performing the load.
 */
package com.talralio.apartmentsabc.glide.listener;

import android.graphics.Bitmap;

/**
 * Description:加载Bitmap监听器
 */

public interface OnLoadBitmapListener {

    void onLoadBitmap(Bitmap bitmap);

}
