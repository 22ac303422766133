/*
 * Shows the image file named by the crop_file_path intent extra in a GPU preview and lets the user
 * try filters from a horizontal list before saving. initView finds the views and fills the filter
 * list. initData decodes the bitmap and, after the preview's first layout, sizes the preview to
 * the image's aspect ratio and loads it. initData relies on gpuimageview, so initView must run
 * first. onFilterItemClick swaps in either an OpenCV-processed copy or a GPU filter chain.
 * Confirming writes the filtered preview back over the same file as PNG, posts it on EventBus and
 * closes.
 */
package com.talralio.apartmentsabc.views;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.cut.FilterListAdapter;
import com.talralio.apartmentsabc.activity.cut.GPUImageCutView;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.a4.FilterItem;
import com.baidu.ocr.ui.R;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;
import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.FilterFactory;
import unnamed.FilterGroup;

/**
 * 贴图裁剪过滤
 */
public class StickerFilterActivity extends MyActivity
        implements View.OnClickListener, FilterListAdapter.OnFilterItemClickListener {

    private ImageView ivBack;
    private TextView tvSure;
    private FilterListAdapter filterListAdapter;
    private GPUImageCutView gpuimageview;

    /**
     * Decoded source image. It is replaced by the filtered preview on confirm and recycled in
     * onDestroy.
     */
    private Bitmap mBitmap;
    /**
     * Result of the most recent OpenCV filter (ids 15 and 16). It is recycled before the next one
     * is made, so only one such copy is held.
     */
    private Bitmap mThreadBitmap;
    private File mFile;

    // 过滤器相关属性
    private FilterItem curFilterItem; // 当前过滤效果
    /**
     * Built from curFilterItem only for ids other than 15 and 16.
     */
    private FilterGroup curFilter;     // 当前过滤器
    private float light = 0.0f;      // 亮度
    private float contrast = 1.0f;   // 对比度

    @Override
    public void initData() {

        String path = getIntent().getStringExtra("crop_file_path");
        // With no path there is nothing to show, so the screen closes at once.
        if(TextUtils.isEmpty(path)) {
            finish();
            return;
        }

        mFile = new File(path);

        mBitmap = ImageUtils.decodeBitmapFromPath(path);

        // Hiding and then showing the view requests a new layout, so the listener added next is
        // called.
        gpuimageview.setVisibility(View.GONE);
        gpuimageview.setVisibility(View.VISIBLE);
        gpuimageview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener is removed on its first call, so the image is loaded only once and
                // not on every later layout.
                gpuimageview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(mBitmap!=null && !mBitmap.isRecycled()) {
                    try {
                        int maxWidth = mBitmap.getWidth();
                        int maxHeight = mBitmap.getHeight();
                        float viewWidth = getResources().getDimension(R.dimen._320dp);
                        // Height keeps the bitmap's aspect ratio at the 320dp width and adds the
                        // 24dp margin. For a 1000x1500 bitmap with a width of 320 px, the height
                        // is 320*1500/1000 + 24 = 504 px.
                        float viewHeight = viewWidth * maxHeight/maxWidth+getResources().getDimension(R.dimen._24dp);

                        // The callback reports whether the bitmap could be loaded at this size;
                        // false is treated as an image that is too long to use.
                        BitmapCompressHelper.getInstance().loadBitmapToView(StickerFilterActivity.this, mBitmap,gpuimageview,
                                (int) viewWidth,
                                (int)viewHeight,
                                new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean data) {
                                        if(data) {
                                            // On success the view with this id is hidden and the
                                            // preview is cropped to fill. The preview is resized
                                            // to the same aspect height as above and shows the
                                            // original bitmap through a pass-through filter.
                                            findViewById(2131368412).setVisibility(View.GONE);

                                            gpuimageview.setScaleType(GPUImage.ScaleType.CENTER_CROP);

                                            float viewWidth = getResources().getDimension(R.dimen._320dp);
                                            // Multiplying before dividing gives the earlier
                                            // formula's value up to float rounding.
                                            float viewHeight = mBitmap.getHeight()*viewWidth/mBitmap.getWidth()+getResources().getDimension(R.dimen._24dp);
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gpuimageview.getLayoutParams();
                                            params.height = (int)viewHeight;
                                            gpuimageview.setLayoutParams(params);


                                            if(mBitmap!=null && !mBitmap.isRecycled()) {
                                                gpuimageview.setImage(mBitmap);
                                            }
                                            gpuimageview.setFilter(new GPUImageFilter());
                                        }else {
                                            // mBitmap is dropped, so later filter taps do nothing
                                            // and onDestroy has nothing to recycle.
                                            mBitmap = null;
                                            gpuimageview.getGPUImage().deleteImage();
                                            gpuimageview.setVisibility(View.GONE);
                                            findViewById(2131368412).setVisibility(View.VISIBLE);
                                            showToast("图片过长无法使用");
                                        }
                                    }
                                });
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void initView() {

        RecyclerView rvFilter = findViewById(2131365219);
        gpuimageview = findViewById(2131362781);
        ivBack = findViewById(2131363632);
        tvSure = findViewById(2131368454);

        rvFilter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterListAdapter = new FilterListAdapter(this, FilterFactory.getInstance().getFilterItems());
        filterListAdapter.setOnFilterItemClickListener(this);
        rvFilter.setAdapter(filterListAdapter);
    }

    @Override
    public int setLayoutId() {
        return 2131558822;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131363632:
                finish();
                break;
            case 2131368454:
                // Reads the currently filtered image from the preview, overwrites the source file
                // as PNG, and posts the file to EventBus subscribers under
                // STRICKER_PIC_FILTER_BITMAP before closing.
                mBitmap = gpuimageview.getBitmap();
                ImageUtils.saveBitmapToFile(mBitmap,mFile, Bitmap.CompressFormat.PNG,true);
                EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_FILTER_BITMAP",mFile));
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mBitmap!=null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

    @Override
    public void onFilterItemClick(FilterItem filterItem) {
        // Choosing the item that is already applied does nothing. Ids are compared, so a different
        // object with the same id also counts as already applied.
        if(curFilterItem!=null && curFilterItem.getId() == filterItem.getId()) {
            return;
        }
        curFilterItem = filterItem;
        if(gpuimageview!=null) {
            if(mBitmap!=null && !mBitmap.isRecycled()) {
                if(mThreadBitmap!=null && !mThreadBitmap.isRecycled()) {
                    mThreadBitmap.recycle();
                    mThreadBitmap = null;
                }
                // Ids 15 and 16 are processed on the CPU with OpenCV and shown through a
                // pass-through GPU filter. Every other id runs the original bitmap through the GPU
                // filter chain.
                if(filterItem.getId() == 15) {
                    mThreadBitmap = OpenCVUtils.normalizeBitmap(mBitmap);
                    if(mThreadBitmap!=null && !mThreadBitmap.isRecycled()) {
                        gpuimageview.setImage(mThreadBitmap);
                        gpuimageview.setFilter(new GPUImageFilter());
                    }
                } else if(filterItem.getId() == 16) {
                    mThreadBitmap = OpenCVUtils.adaptiveBinarizeDefault(mBitmap);
                    if(mThreadBitmap!=null && !mThreadBitmap.isRecycled()) {
                        gpuimageview.setImage(mThreadBitmap);
                        gpuimageview.setFilter(new GPUImageFilter());
                    }
                } else {
                    if(mBitmap!=null && !mBitmap.isRecycled()) {
                        gpuimageview.setImage(mBitmap);
                    }
                    if (curFilterItem != null) {
                        // The current contrast value is also passed to the factory when it builds
                        // the effect filter.
                        curFilter = FilterFactory.getInstance().createFilter(curFilterItem.getId(), contrast);
                    }
                    // Chain order: brightness, then contrast, then the effect's filters. With the
                    // defaults light = 0 and contrast = 1, only the effect filters are added.
                    FilterGroup mainFilter = new FilterGroup();
                    if (light != 0.00f) {
                        mainFilter.addFilter(new BrightnessFilter(light));
                    }
                    if (contrast != 1.00f) {
                        mainFilter.addFilter(new ContrastFilter(contrast));
                    }
                    if (null != curFilter) {
                        // 特效滤镜
                        for (GPUImageFilter filter : curFilter.getFilters()) {
                            mainFilter.addFilter(filter);
                        }
                    }
                    // A plain GPUImageFilter is added so the group handed to the view is never
                    // empty.
                    if (mainFilter.getFilters().size() == 0) {
                        mainFilter.addFilter(new GPUImageFilter());
                    }
                    gpuimageview.setFilter(mainFilter);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The GPU view is paused before the activity and resumed after it.
        if(gpuimageview!=null)gpuimageview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(gpuimageview!=null)gpuimageview.onResume();
    }
}
