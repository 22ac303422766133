package com.talralio.apartmentsabc.ai.widget.cropperirregular;

import android.graphics.Bitmap;

import com.talralio.common.bean.ai.MyPoint;

/**
 * 裁剪监听接口
 */
public interface CropListener {

    /**
     * 裁剪完成
     * @param cropBitmap 裁剪得到的图片
     * @param success 裁剪是否成功
     */
    void onFinish(Bitmap cropBitmap, boolean success, MyPoint corner1,MyPoint corner2,MyPoint corner3,MyPoint corner4);
}
