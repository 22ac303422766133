/*
 * Shows one image full screen in a zoomable view and closes its host activity when tapped.
 * newInstance stores the image URL in the arguments. initView waits for the first layout pass so
 * that the view's width is known, then loads the bitmap, scales it to that width and hands it to
 * the zoomable view. The scaled bitmap is kept in showBitmap, exposed through the getters and
 * static accessors, and recycled in onDestroy.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PreviewFragment extends MyFragment {


    private SubsamplingScaleImageView ivPreview;
    private ProgressBar progress;

    /**
     * 显示的位图
     */
    private Bitmap showBitmap;

    public PreviewFragment() {
        // Required empty public constructor
    }

    public static SubsamplingScaleImageView getPreviewView(PreviewFragment fragment) {
        return fragment.ivPreview;
    }

    public static ProgressBar getProgress(PreviewFragment fragment) {
        return fragment.progress;
    }

    public static Bitmap getBitmap(PreviewFragment fragment) {
        return fragment.showBitmap;
    }

    /**
     * Replacing the bitmap here means onDestroy recycles the new bitmap instead of the scaled
     * copy.
     */
    public static void setShowBitmap(PreviewFragment fragment, Bitmap showBitmap) {
        fragment.showBitmap = showBitmap;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PreviewFragment.
     */
    public static PreviewFragment newInstance(String imgUrl) {
        Bundle bundle = new Bundle();
        PreviewFragment fragment = new PreviewFragment();
        bundle.putString("img_url", imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    public Bitmap getShowBitmap() {
        return showBitmap;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        progress = view.findViewById(R.id.progress);
        ivPreview = view.findViewById(R.id.iv_preview);
        ivPreview.setMinimumScaleType(3);
        // Keeps the view from zooming out below a scale of 1.0.
        ivPreview.setMinScale(1.0f);
        try {
            // Missing arguments throw here and are caught below, which leaves the progress bar
            // showing and no image loaded.
            final String url = getArguments().getString("img_url");
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregisters at once so that the image is loaded only on the first layout
                    // pass.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        ImageUtil.loadBitmap(getActivity(), url, new OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                try {
                                    if (getActivity() != null && !getActivity().isDestroyed()) {
                                        progress.setVisibility(View.GONE);
                                        int bw = bitmap.getWidth();
                                        int bh = bitmap.getHeight();
                                        // Computes the scale that fits the bitmap to the view's
                                        // inner width: a view 1080 wide with no padding and a
                                        // bitmap 540 wide gives 2.0, which produces a bitmap 1080
                                        // wide and twice its original height.
                                        float scale = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) * 1.0f / bw;
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(scale, scale);
                                        // Filtering is on, which smooths the resized pixels.
                                        showBitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
                                        // Starts the view with a saved state of scale 0.5, centre
                                        // at the top-left corner and no rotation.
                                        ivPreview.setImage(ImageSource.bitmap(showBitmap), new ImageViewState(0.5f, new PointF(0, 0), 0));
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    // Out-of-memory errors while scaling are caught as well, so a
                                    // large image leaves the preview blank instead of crashing,
                                    // with the progress bar already hidden.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the bitmap only if it exists and is not already recycled.
        if (showBitmap != null && !showBitmap.isRecycled()) {
            showBitmap.recycle();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.v2_fragment_show;
    }
}
