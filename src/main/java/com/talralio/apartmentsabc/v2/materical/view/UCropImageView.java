/*
 * Image display built on the crop view, with the crop frame and grid turned off so only the
 * picture shows. Each constructor inflates the layout and sets up the overlay. setImagePath then
 * loads a material's image by URI through a disk-cached fetch and puts the returned bitmap into
 * the crop image view.
 */
package com.talralio.apartmentsabc.v2.materical.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.MaterialImage;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.ucrop.view.UCropView;

public class UCropImageView extends LinearLayout {

    private UCropView cropView;

    public UCropImageView(Context context) {
        super(context);
        initView(context);
    }

    public UCropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UCropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_ucrop_view, this);
        cropView = findViewById(R.id.crop_view);
        cropView.getOverlayView().setShowCropFrame(false);
        cropView.getOverlayView().setShowCropGrid(false);
    }

    /**
     * A null material is ignored. Otherwise the bitmap is set only when the fetch listener is
     * called, so the previous image stays until then.
     */
    public void setImagePath(MaterialImage material) {
        if (material == null) {
            return;
        }
        String url = material.getImage_uri();
        ImageUtil.fetchBitmapWithDiskCache(getContext(), url, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                cropView.getCropImageView().setImageBitmap(bitmap);
            }
        });
    }

}
