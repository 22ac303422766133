/*
 * Declares crop callbacks that all have empty default bodies, so an implementer overrides only the
 * events it needs; WrongCropView passes such a listener on to its crop image view.
 */
package com.talralio.apartmentsabc.ai.widget.WrongCrop;

import android.graphics.Bitmap;

import com.talralio.common.bean.ai.CropPointBean;
import com.talralio.common.bean.ai.MyPoint;

import java.util.List;

public interface WrongCropListener {
    default void onCropWrong(Bitmap bitmap, MyPoint leftLow, MyPoint rightUp, MyPoint rightLow, MyPoint leftUp) {

    }

    default void onCropWrongFinish() {

    }

    default void onCropWrongPic(List<Bitmap> bitmaps) {

    }

    default void onCropPaperWrong(List<CropPointBean> points) {

    }

    default void onCropDelete(int position) {

    }
}
