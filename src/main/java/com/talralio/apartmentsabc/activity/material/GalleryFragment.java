/*
 * Shows one uploaded image in a zoomable subsampling view, after Glide downloads it to a file from
 * the path passed in the arguments. The download callback decodes a bitmap to read its size. When
 * A4 rotation is requested and the image is wider than tall, it builds a 90-degree rotated copy,
 * which the fragment holds in rotatedBitmapRef until the next rotated load or onDestroyView
 * recycles it; otherwise the view reads the file directly by URI. Both paths set the minimum scale
 * so the image width fills a fixed dimension. updateRotation lets the host toggle rotation later,
 * but it acts only after initImage has found a wide image.
 */
package com.talralio.apartmentsabc.activity.material;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import unnamed.ApiUrls;
import unnamed.ResourceTarget;

public class GalleryFragment extends MyFragment {

    private SubsamplingScaleImageView ivGallery;

    private String url;
    /**
     * Target display width in pixels, read from a dimension resource; each load divides it by the
     * shown image width to get the fit scale.
     */
    private float maxW;
    /**
     * Angle handed to Matrix.postRotate when a rotated copy is built; 90 while the rotated copy is
     * shown.
     */
    private float rotationAngle = 0f;
    private boolean isWidthOver; // 是否宽大于高，如果是则允许横向旋转
    private boolean shouldRotateForA4 = false; // 是否应该旋转成A4横版
    private Bitmap rotatedBitmapRef; // Bitmap引用，用于管理Bitmap生命周期

    /**
     * Builds a new fragment carrying only the URL; without the should_rotate key, initView falls
     * back to false and the image is not rotated.
     */
    public GalleryFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        GalleryFragment fragment = new GalleryFragment();
        bundle.putString("image_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keys "image_url" and "should_rotate" must match the ones initView and updateRotation
     * read back.
     */
    public static GalleryFragment newInstance(String url, boolean shouldRotateForA4) {
        Bundle bundle = new Bundle();
        GalleryFragment fragment = new GalleryFragment();
        bundle.putString("image_url", url);
        bundle.putBoolean("should_rotate", shouldRotateForA4);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public void initView(View v) {

        ivGallery = v.findViewById(R.id.ssiv_fragment_gallery_image);
        ivGallery.setMinimumScaleType(3);

        // Tapping anywhere on the image closes the host activity.
        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Without arguments nothing is loaded and url stays null.
        Bundle arguments = getArguments();
        if (null != arguments) {
            url = arguments.getString("image_url");
            shouldRotateForA4 = arguments.getBoolean("should_rotate", false);
            // Pixel size of the 375dp dimension; it is kept in maxW so later loads fit to the same
            // width.
            maxW = getResources().getDimension(com.baidu.ocr.ui.R.dimen._375dp);
            initImage(url, maxW);
        }

    }


    private void initImage(String url, float maxW) {

        // Downloads to a File rather than a bitmap so the unrotated branch can hand the view a
        // file URI and let it tile the image itself.
        Glide.with(getContext())
                .download(ApiUrls.getUploadUrl(url))
                .into(new ResourceTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // If decoding fails, nothing is shown and isWidthOver keeps its previous
                        // value, so updateRotation stays blocked on a first failure.
                        Bitmap bitmap = ImageUtil.decodeBitmapFile(resource.getPath());
                        if (bitmap != null) {
                            // Recorded before the rotation decision because updateRotation uses it
                            // as its gate; a square image counts as not wide.
                            isWidthOver = bitmap.getWidth() > bitmap.getHeight();

                            // 只有当应该旋转成A4横版且图片是横向时才旋转
                            boolean shouldRotate = shouldRotateForA4 && (bitmap.getWidth() > bitmap.getHeight());
                            if (shouldRotate) {
                                rotationAngle = 90f;
                                Matrix matrix = new Matrix();
                                // Rotating by 90 swaps the dimensions: a 2000x1000 image becomes a
                                // 1000x2000 copy, and the filter flag smooths the resampling.
                                matrix.postRotate(rotationAngle);
                                // 清理旧的旋转 Bitmap
                                recycleRotatedBitmap();
                                // 旋转 Bitmap
                                rotatedBitmapRef = Bitmap.createBitmap(bitmap, 0, 0,
                                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                                // Fit scale from the rotated width, e.g. maxW 1080 px over 1000 px
                                // gives 1.08, so max zoom is 3.08; the minimum is set to the same
                                // value so the image cannot shrink below full width, and the view
                                // starts at the top-left corner.
                                float scale = maxW / rotatedBitmapRef.getWidth();
                                ivGallery.setMaxScale(2 + scale);
                                // The view draws from this bitmap, so it is kept in the field and
                                // only recycled by recycleRotatedBitmap, never together with the
                                // decoded original.
                                ivGallery.setImage(ImageSource.bitmap(rotatedBitmapRef),
                                        new ImageViewState(scale, new PointF(0, 0), Surface.ROTATION_0));
                                ivGallery.setMinScale(scale);
                            } else {
                                // 不旋转，直接使用原图
                                // 清理可能存在的旧 Bitmap
                                recycleRotatedBitmap();
                                // Here the decoded bitmap is used only for its width; the view
                                // loads pixels from the downloaded file.
                                float scale = maxW / bitmap.getWidth();
                                ivGallery.setMaxScale(2 + scale);
                                ivGallery.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                        new ImageViewState(scale, new PointF(0, 0), Surface.ROTATION_0));
                                ivGallery.setMinScale(scale);
                            }

                            // 回收原始 Bitmap
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 更新旋转状态
     */
    public void updateRotation(boolean shouldRotate) {
        // 如果不是宽图片，不允许旋转
        if (!isWidthOver) {
            return;
        }

        // A repeat of the current state does nothing; a change reloads using the URL read again
        // from the arguments.
        if (shouldRotateForA4 != shouldRotate) {
            shouldRotateForA4 = shouldRotate;
            Bundle arguments = getArguments();
            if (null != arguments) {
                String url = arguments.getString("image_url");
                loadImageWithRotation(url, shouldRotate);
            }
        }
    }

    /**
     * 加载图片并根据参数决定是否旋转
     */
    private void loadImageWithRotation(String url, boolean shouldRotate) {
        // Recomputed the same way as in initView, so both load paths fit to the same width.
        float maxW = getResources().getDimension(com.baidu.ocr.ui.R.dimen._375dp);

        Glide.with(getContext())
                .download(ApiUrls.getUploadUrl(url))
                .into(new ResourceTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        Bitmap bitmap = ImageUtil.decodeBitmapFile(resource.getPath());
                        if (bitmap != null) {
                            // 根据参数决定是否应用旋转
                            boolean needRotation = shouldRotate && (bitmap.getWidth() > bitmap.getHeight());
                            if (needRotation) {
                                // 旋转图片成横屏
                                rotationAngle = 90f;
                                Matrix matrix = new Matrix();
                                matrix.postRotate(rotationAngle);
                                // 清理旧的旋转 Bitmap
                                recycleRotatedBitmap();
                                // 旋转 Bitmap
                                rotatedBitmapRef = Bitmap.createBitmap(bitmap, 0, 0,
                                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                                float scale = maxW / rotatedBitmapRef.getWidth();
                                ivGallery.setMaxScale(2 + scale);
                                ivGallery.setImage(ImageSource.bitmap(rotatedBitmapRef),
                                        new ImageViewState(scale, new PointF(0, 0), Surface.ROTATION_0));
                                ivGallery.setMinScale(scale);
                            } else {
                                // 不旋转，显示原图
                                // 清理旧的旋转 Bitmap
                                recycleRotatedBitmap();
                                // Resetting the angle keeps rotationAngle in line with the
                                // unrotated image now shown.
                                rotationAngle = 0f;
                                float scale = maxW / bitmap.getWidth();
                                ivGallery.setMaxScale(2 + scale);
                                ivGallery.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                        new ImageViewState(scale, new PointF(0, 0), Surface.ROTATION_0));
                                ivGallery.setMinScale(scale);
                            }

                            // 回收原始 Bitmap
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 回收旋转后的 Bitmap
     */
    private void recycleRotatedBitmap() {
        // Safe to call repeatedly: it checks for null and for an already recycled bitmap, then
        // clears the field so a stale reference is never reused.
        if (rotatedBitmapRef != null && !rotatedBitmapRef.isRecycled()) {
            rotatedBitmapRef.recycle();
        }
        rotatedBitmapRef = null;
    }

    /**
     * 清理资源
     */
    @Override
    public void onDestroyView() {
        // Releases the rotated copy when the view is torn down, since the view holding it no
        // longer exists.
        recycleRotatedBitmap();
        super.onDestroyView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

}
