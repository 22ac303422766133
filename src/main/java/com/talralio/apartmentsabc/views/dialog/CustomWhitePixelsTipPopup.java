/*
 * Shows a centered popup that previews an image file, rotated by -90 degrees, in a crop view. It
 * sets the crop rectangle to the box that encloses every edge contour OpenCV finds in that image,
 * then reports the user's choice through a listener. onCreate binds the views, loads the bitmap
 * and registers a load-complete callback before setting the image. That callback runs
 * onProcessImageBySimpleOpenCv and calculateUnionRect on the same rotated bitmap the view shows.
 * Each of the three buttons logs an analytics event, passes an integer code to the listener and
 * dismisses; onDismiss clears the image and releases the bindings made in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.view.cropper.CropImageView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import org.opencv.core.MatOfPoint;
import unnamed.EventTracker;
import unnamed.Logger2;
import org.opencv.core.Scalar;

/**
 * The bound view fields are filled by ButterKnife.bind in onCreate and set back to null by unbind
 * in onDismiss, so they are only usable between those two calls.
 */
public class CustomWhitePixelsTipPopup extends CenterPopupView {

    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.lv_vertical_tip)
    FrameLayout mLvVerticalTip;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;
    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;
    @BindView(R.id.imgOriginalBitmap)
    ImageView mImgOriginalBitmap;
    @BindView(R.id.fl_cropped_bitmap)
    FrameLayout mFlCroppedBitmap;

    /**
     * An empty or null path skips loading, so the crop view stays without an image.
     */
    private String mImagePath;
    /**
     * Receives 1, 2 or 3 from onClick; when null, clicks only log the event and dismiss.
     */
    private OnCustomItemClickListener<Integer> mListener;
    /**
     * Handle returned by ButterKnife.bind, kept so onDismiss can undo the bindings.
     */
    private Unbinder unbinder;

    public CustomWhitePixelsTipPopup(@NonNull Context context, String imagePath, OnCustomItemClickListener<Integer> listener) {
        super(context);
        mImagePath = imagePath;
        mListener = listener;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup width at the app width reported by XPopupUtils.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_white_pixels_tip;
    }

    /**
     * The three buttons share this handler; each branch records the same event name with a
     * different result value, notifies the listener and then dismisses.
     */
    @OnClick({R.id.tv_crop_manual, R.id.tv_auto_crop, R.id.tv_ignore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_auto_crop:
                {
                    Map<String, Object> eventObject = new HashMap<>();
                    eventObject.put("jieguo", "自动裁剪");
                    eventObject.put("banben", "多步骤版");
                    EventTracker.getInstance().trackEvent("错题机_错题打印_空白区过多", eventObject);

                    if (mListener != null) {
                        // The automatic crop button sends 3, manual adjustment sends 2 and ignore
                        // sends 1, so callers must switch on exactly these values.
                        mListener.onCustomItemClick(3);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_crop_manual:
                {
                    Map<String, Object> eventObject = new HashMap<>();
                    eventObject.put("jieguo", "手动调整");
                    eventObject.put("banben", "多步骤版");
                    EventTracker.getInstance().trackEvent("错题机_错题打印_空白区过多", eventObject);

                    if (mListener != null) {
                        mListener.onCustomItemClick(2);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_ignore:
                {
                    Map<String, Object> eventObject = new HashMap<>();
                    eventObject.put("jieguo", "忽略");
                    eventObject.put("banben", "多步骤版");
                    EventTracker.getInstance().trackEvent("错题机_错题打印_空白区过多", eventObject);

                    if (mListener != null) {
                        mListener.onCustomItemClick(1);
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        // Binding must come first, because every line below dereferences a bound view field that
        // is null until this call.
        unbinder = ButterKnife.bind(this);
        // setFlags replaces all paint flags with the underline flag, which is why anti-aliasing is
        // switched on again on the next line.
        mTvIgnore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvIgnore.getPaint().setAntiAlias(true);
        // Width and height both take the same element of the screen-size array, so the root view
        // is square.
        mRootView.getLayoutParams().width = ScreenUtils.getScreenSize(getContext(), true)[1];
        mRootView.getLayoutParams().height = ScreenUtils.getScreenSize(getContext(), true)[1];

        // With the overlay disabled and its middle circle hidden, the crop rectangle is set only
        // from code, in the load callback below.
        mCropImageView.getCropOverlayView().setEnabled(false);
        mCropImageView.getCropOverlayView().setShowMiddleCircle(false);

        if (!TextUtils.isEmpty(mImagePath)) {
            // The decoded bitmap is used without a null check, so the path must point to an image
            // that decodes.
            Bitmap bitmap = ImageUtils.decodeBitmapFromFile(new File(mImagePath));
            // The rotation is about the bitmap centre, and this same rotated bitmap is both
            // displayed and analysed, so detected coordinates are in the displayed image's pixels.
            Bitmap rotatedBitmap = ImageUtils.rotateBitmapAt(bitmap, -90, bitmap.getWidth()/2, bitmap.getHeight()/2);
            // The listener is registered before setImageBitmap below, so it is already in place
            // when loading finishes.
            mCropImageView.setOnImageLoadCompleteListener(new CropImageView.OnImageLoadCompleteListener() {
                @Override
                public void onImageLoadComplete() {
                    // When getCropRect returns null, detection is skipped and only a debug line is
                    // logged.
                    Rect orgRect = mCropImageView.getCropRect();
                    if (orgRect != null) {
                        Logger2.info(
                                "orgRect：top = " + orgRect.top +
                                "，left = " + orgRect.left +
                                "，right = " + orgRect.right +
                                "，bottom = " + orgRect.bottom);
                        org.opencv.core.Rect boundingRect = onProcessImageBySimpleOpenCv(rotatedBitmap);
                        Logger2.info(
                                "boundingRect.x = " + boundingRect.x + "\n" +
                                "boundingRect.y = " + boundingRect.y + "\n" +
                                "boundingRect.width = " + boundingRect.width + "\n" +
                                "boundingRect.height = " + boundingRect.height);
                        // OpenCV's rect stores x, y, width and height, while the Android Rect
                        // stores edges, so right and bottom are rebuilt: x=40, y=60, width=300,
                        // height=500 gives left 40, top 60, right 340, bottom 560.
                        orgRect.left = boundingRect.x;
                        orgRect.top = boundingRect.y;
                        orgRect.right = orgRect.left + boundingRect.width;
                        orgRect.bottom = orgRect.top + boundingRect.height;
                        mCropImageView.setCropRect(orgRect);
                    } else {
                        Logger2.debug("orgRect is null");
                    }
                }
            });
            mCropImageView.setImageBitmap(rotatedBitmap);
        }

        // Waits for the first layout so the tip has its real width and height before the pivot is
        // chosen.
        mLvVerticalTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call applies the rotation once instead of on
                // every later layout pass.
                mLvVerticalTip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A centre pivot makes the 90-degree turn happen in place: a 200x80 view pivots at
                // (100, 40).
                mLvVerticalTip.setPivotX(mLvVerticalTip.getWidth() / 2);
                mLvVerticalTip.setPivotY(mLvVerticalTip.getHeight() / 2);
                mLvVerticalTip.setRotation(90);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // clearImage is wrapped so that an exception there does not stop the unbind below.
        try {
            if (mCropImageView != null) {
                mCropImageView.clearImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The unbinder is null if onCreate never ran; unbinding also nulls the bound fields, so
        // they must not be used after dismissal.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Builds the smallest rectangle around all edges in the bitmap: converts it to a Mat, converts
     * that for Canny, finds contours in the edge image and merges their bounding boxes. If no
     * contour has positive size, the result is the empty 0,0,0,0 rect. On an exception, it returns
     * whatever rect was built so far, or null if none was created yet. The finally block releases
     * every native Mat it allocated.
     */
    private org.opencv.core.Rect onProcessImageBySimpleOpenCv(Bitmap bitmap) {
        Logger2.debug("onProcessImageBySimpleOpenCv：------------------------");
        Mat originalMat = null;
        Mat grayMat = null;
        Mat cannyEdges = null;
        Mat hierarchy = null;
        Mat image = null;
        org.opencv.core.Rect boundingRect = null;
        try {
            originalMat = new Mat();
            Utils.bitmapToMat(bitmap, originalMat);
            Core.copyMakeBorder(originalMat, originalMat, 0, 0, 0, 0, 0, Scalar.all(255.0));
            grayMat = new Mat();
            Imgproc.cvtColor(originalMat, grayMat, 6);

            cannyEdges = new Mat();
            // Gradients above 150 start edges and those above 50 extend them; lowering the values
            // picks up fainter marks and widens the resulting box.
            Imgproc.Canny(grayMat, cannyEdges, 50.0, 150.0);

            // Starts all-zero so the loop can tell whether any contour has been merged yet.
            boundingRect = new org.opencv.core.Rect();

            List<MatOfPoint> contours = new ArrayList<>();
            hierarchy = new Mat();

            Imgproc.findContours(cannyEdges, contours, hierarchy, 0, 2);

            // 合并所有非空轮廓的外接矩形
            for (MatOfPoint c : contours) {
                org.opencv.core.Rect contourRect = Imgproc.boundingRect(c);
                // Each contour's native memory is released as soon as its box is read, because the
                // finally block does not cover the list.
                c.release();
                if (contourRect.width > 0 && contourRect.height > 0) {
                    // The first usable box is taken as it is; merging it with the initial 0,0,0,0
                    // rect would pull the union out to the origin.
                    if (boundingRect.width == 0 && boundingRect.height == 0) {
                        boundingRect = contourRect;
                    } else {
                        boundingRect = calculateUnionRect(boundingRect, contourRect);
                    }
                }
            }
            image = new Mat(originalMat, boundingRect);
            return boundingRect;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (originalMat != null) {
                originalMat.release();
            }
            if (grayMat != null) {
                grayMat.release();
            }
            if (cannyEdges != null) {
                cannyEdges.release();
            }
            if (hierarchy != null) {
                hierarchy.release();
            }
            if (image != null) {
                image.release();
            }
        }

        return boundingRect;
    }

    /**
     * Returns the smallest rectangle covering both inputs: (10,20,30,40) and (25,5,50,20) give
     * x=10, y=5, width=max(40,75)-10=65, height=max(60,25)-5=55.
     */
    private org.opencv.core.Rect calculateUnionRect(org.opencv.core.Rect rect1, org.opencv.core.Rect rect2) {
        // 取两个矩形的最小x和y，作为联合矩形的左上角坐标
        int x = Math.min(rect1.x, rect2.x);
        int y = Math.min(rect1.y, rect2.y);
        // 计算联合矩形的宽度和高度
        int width = Math.max(rect1.x + rect1.width, rect2.x + rect2.width) - x;
        int height = Math.max(rect1.y + rect1.height, rect2.y + rect2.height) - y;
        // 返回联合矩形的坐标和尺寸信息
        return new org.opencv.core.Rect(x, y, width, height);
    }

}
