/*
 * Shows one image full screen in a zoomable view, scaled so its width fills a fixed dimension, and
 * closes on a tap on the close icon. newInstance puts the file path into the launch intent, and
 * initData reads it back under the same key. initView binds the views and styles the status bar.
 * initData uses the bound image view, so it depends on initView having run first. onDestroy
 * releases the bindings.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.baidu.ocr.ui.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.barlibrary.ImmersionBar;

public class OriginalImgActivity extends BaseActivity {

    @BindView(R.id.mRootView)
    View mRootView;
    private Unbinder unbinder;
    @BindView(R.id.mImgOriginal)
    SubsamplingScaleImageView mImgOriginal;

    /**
     * The extra key must match the one read in initData, or the activity gets a null path.
     */
    public static void newInstance(Context context, String filePath) {
        Intent intent = new Intent(context, OriginalImgActivity.class);
        intent.putExtra("single_question_original_image_path", filePath);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558726;
    }

    @Override
    public void initData() {
        String filePath = getIntent().getStringExtra("single_question_original_image_path");
        mImgOriginal.setMinimumScaleType(3);
        float maxW = getResources().getDimension(R.dimen._375dp);
        // Loads the bitmap asynchronously and applies it in the callback; a null or recycled
        // bitmap leaves the view empty.
        ImageUtils.loadBitmapAsync(this, filePath, bitmap -> {
            if (bitmap != null && !bitmap.isRecycled()) {
                // For example, if maxW is 1125 px and the bitmap is 2250 px wide, minScale is 0.5.
                // The image opens at that scale, fitting the width, and zoom is limited to 0.5 to
                // 2.5.
                float minScale = maxW / bitmap.getWidth();
                mImgOriginal.setMaxScale(minScale + 2);
                mImgOriginal.setImage(ImageSource.bitmap(bitmap), new ImageViewState(minScale, new PointF(0, 0), 0));
                mImgOriginal.setMinScale(minScale);
            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarColor(2131100229).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.mImgCloseIcon})
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran, so this check avoids calling unbind on
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
