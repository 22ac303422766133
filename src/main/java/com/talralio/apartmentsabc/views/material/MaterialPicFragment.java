/*
 * Shows one picture, whose URL comes from the fragment arguments, in a zoomable view. create
 * stores the URL, and onCreateView inflates the layout. Once the root view first lays out, it
 * fetches the bitmap through the disk cache and scales it to the view's inner width. It then hands
 * the bitmap to the zoomable view with an initial scale of 0.5. Without arguments the view stays
 * empty.
 */
package com.talralio.apartmentsabc.views.material;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class MaterialPicFragment extends Fragment {
    /**
     * Bundle key for the picture URL, written by create and read in onCreateView.
     */
    private static final String URL = "URL";

    private SubsamplingScaleImageView ivPic;

    /**
     * Passing the URL through arguments lets it survive the system recreating the fragment.
     */
    public static Fragment create(String url) {
        Fragment fragment = new MaterialPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material_pic, container, false);
        ivPic = view.findViewById(R.id.iv_photo);
        ivPic.setMinimumScaleType(3);
        // A minimum scale of 1 keeps the user from zooming out below the bitmap's own size.
        ivPic.setMinScale(1);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout must have happened so getWidth is not zero, and the listener is
                        // removed so the fetch runs once.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        ImageUtil.fetchBitmapWithDiskCache(getActivity(), bundle.getString(URL), new OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                try {
                                    //获取bitmap的大小
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();

                                    //设置想要的大小
                                    int newWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                                    //计算压缩的比率
                                    float scaleW = ((float) newWidth) / width;
                                    //获取想要缩放的matrix
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scaleW, scaleW);
                                    //获取新的bitmap
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                    // Initial state is scale 0.5, centre at point (0,0), with no
                                    // rotation.
                                    ivPic.setImage(ImageSource.bitmap(bitmap), new ImageViewState(.5f, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                } catch (Exception e) {
                                    // Fetch or scaling errors are only logged, leaving the view
                                    // blank.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }
}
