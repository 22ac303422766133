/*
 * Hosts a background image and a WrongCropImageView overlay, both inflated from one layout, and
 * forwards bitmaps, crop-point lists, listeners, and reset or delete requests to the overlay.
 * Callers load a picture through startPoints or startPaperPoints. Each shows the bitmap, then
 * passes it with the points to the overlay unless the bitmap is null or recycled. Touch
 * interception keeps horizontal drags inside this view and lets vertical drags go back to the
 * parent.
 */
package com.talralio.apartmentsabc.ai.widget.WrongCrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.CropPointBean;

import java.util.List;

import unnamed.Logger2;

public class WrongCropView extends FrameLayout {

    public ImageView imageView;

    public WrongCropImageView cropImageView;
    public float downX;
    public float downY;

    /**
     * Inflates nothing, so imageView and cropImageView stay null; only the two-argument
     * constructor wires up the children.
     */
    public WrongCropView(@NonNull Context context) {
        super(context);
    }

    public WrongCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the returned root is this view and both children are found
        // beneath it.
        View root = LayoutInflater.from(context).inflate(R.layout.wrongview_ai_layout, this, true);
        imageView = root.findViewById(R.id.ai_iv);
        cropImageView = root.findViewById(R.id.all_iv);
    }

    /**
     * 清空
     */
    public void clearCrop() {
        if (cropImageView != null) {
            cropImageView.refreshCrop();
        }
    }

    /**
     * 重置当前的截取
     */
    public void resetPoint(int currP) {
        if (cropImageView != null) {
            cropImageView.setResetPoint(currP);
        }
    }

    public void addCropListener(WrongCropListener listener) {
        if (listener == null) {
            return;
        }
        cropImageView.setListener(listener);
    }

    /**
     * 删除当前的截取
     */
    public void deleteCrop(int currData) {
        cropImageView.renumberAfterDelete(currData);
    }

    public void removeCropListener(WrongCropListener listener) {
        if (listener == null) {
            return;
        }
        // The listener goes to cropWrongImages on the overlay; a null listener is ignored.
        cropImageView.cropWrongImages(listener);
    }

    public void startPoints(Bitmap bitmap, List<CropPointBean> list, int ignoreTop, int ignoreBottom) {
        // The bitmap is set before the check, so passing null clears the background image and
        // leaves the overlay untouched.
        imageView.setImageBitmap(bitmap);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Logger2.d("WrongCropView", "startPoints, bitmap=" + bitmap);
        cropImageView.setPointBeanData(bitmap, list, ignoreTop, ignoreBottom);
    }

    public void startPaperPoints(Bitmap bitmap, List<CropPointBean> list, int ignoreTop, int ignoreBottom) {
        imageView.setImageBitmap(bitmap);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Logger2.d("WrongCropView", "startPoints, bitmap=" + bitmap);
        // Follows the same flow as startPoints, but the overlay receives the data through
        // setPaperData.
        cropImageView.setPaperData(bitmap, list, ignoreTop, ignoreBottom);
    }

    public int getCropPoints() {
        if (cropImageView != null) {
            // Reports the larger of the two counts the overlay exposes, or zero when there is no
            // overlay.
            return Math.max(cropImageView.getPointList(), cropImageView.getCropPointBean());
        } else {
            return 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is the reference for judging the drag direction on later move
                // events.
                downX = ev.getX();
                downY = ev.getY();
                // 若按下则请求不拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = ev.getX();
                float offsetY = ev.getY();
                // Horizontal drags keep the parent from intercepting. For example, a move of 30 px
                // across and 10 px down stays here, while 10 px across and 30 px down lets the
                // parent take the gesture.
                if (Math.abs(offsetX - downX) > Math.abs(offsetY - downY)) {
                    // 若横向滑动
                    // 则请求不拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);

                } else {
                    // 若竖向滑动
                    // 则请求拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                // 若抬起则请求拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Interception itself is left to FrameLayout; this method only changes whether the parent
        // may intercept.
        return super.onInterceptTouchEvent(ev);
    }
}
