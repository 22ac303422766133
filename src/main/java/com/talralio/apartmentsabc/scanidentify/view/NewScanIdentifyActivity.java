/*
 * Hosts a Flutter page and does the image processing for scan adjustments on the native side. It
 * handles an EventBus event with id EVENT_ACTION_SCAN_IMAGE_ADJUST in scanImageAdjustAction. That
 * method decodes the image file and, depending on the filter type, may preprocess it with OpenCV.
 * It then builds a GPUImage filter chain from the filter type and the sharpen, brightness and
 * contrast values. The result is rendered to a cache file whose path is sent back to Flutter as
 * scanImageAdjustResult. Filter settings and bitmaps stay in fields between events, and onCreate
 * must register the activity before events can arrive.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.RenderMode;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.FilterGroup;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.SharpenFilter;

public class NewScanIdentifyActivity extends FlutterBoostActivity {

    /**
     * Created in onCreate; holds the current input image and filter chain and renders them in
     * getBitmapWithFilterApplied.
     */
    GPUImage gpuImage;
    /**
     * Defaults 0, 0 and 1 are the neutral values for which setBitmapEffects adds no sharpen,
     * brightness or contrast filter.
     */
    private float sharpen = 0f;
    private float light = 0f;
    private float contrast = 1f;
    /**
     * Filter type sent by Flutter; 15 and 16 select OpenCV preprocessing in setBitmapEffects, and
     * the adjustment handlers leave out the factory filters for those two.
     */
    private int mFilterId = 16;
    private Bitmap mBinaryBitmap;
    private Bitmap mOriginalBitmap;
    private FilterGroup curFilter;
    private Bitmap thumbnail;
    private String eventId;

    @NonNull
    @Override
    public FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        // Up to API 26 the Flutter view gets a transparent background, which getRenderMode turns
        // into texture rendering.
        if (Build.VERSION.SDK_INT <= 26) {
            return FlutterActivityLaunchConfigs.BackgroundMode.transparent;
        }
        return super.getBackgroundMode();
    }

    @Override
    public RenderMode getRenderMode() {
        FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = getBackgroundMode();
        // Surface rendering is used only with an opaque background; a transparent one needs
        // texture rendering.
        return backgroundMode == FlutterActivityLaunchConfigs.BackgroundMode.opaque ? RenderMode.surface : RenderMode.texture;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked only above API 26; on API 26 the platform rejects fixed
        // orientation requests from translucent activities, and the background is transparent on
        // those versions.
        if (Build.VERSION.SDK_INT > 26) {
            //  禁止掉横竖屏切换
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registration must happen before any adjust event is posted; onDestroy undoes both
        // registrations.
        IEventBus.register(this);
        //管理原生页面
        ActivityStack.getInstance().addActivity(this);
        gpuImage = new GPUImage(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        IEventBus.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the full chain in the order sharpen, brightness, contrast, then the factory filters
     * for mFilterId (created with strength 1), and sets the input image. When no filter is added,
     * a plain GPUImageFilter is added, so setFilter never receives an empty group here or in the
     * three handlers below. If the bitmap needed is null or recycled, gpuImage keeps its previous
     * image.
     */
    private void setBitmapEffects() {
        curFilter = FilterFactory.getInstance().createFilter(mFilterId, 1);
        FilterGroup filterGroup = new FilterGroup();
        if (sharpen != 0.0F) {
            filterGroup.addFilter(new SharpenFilter(sharpen));
        }

        if (light != 0.0F) {
            filterGroup.addFilter(new BrightnessFilter(light));
        }

        if (contrast != 1.0F) {
            filterGroup.addFilter(new ContrastFilter(contrast));
        }

        if (curFilter != null) {
            Iterator iterator = curFilter.getFilters().iterator();

            while (iterator.hasNext()) {
                GPUImageFilter filter = (GPUImageFilter) iterator.next();
                filterGroup.addFilter(filter);
            }
        }

        if (filterGroup.getFilters().size() == 0) {
            filterGroup.addFilter(new GPUImageFilter());
        }

        // Types 15 and 16 feed an OpenCV-processed copy of the original into GPUImage; every other
        // type uses the original bitmap.
        if (mFilterId == 15) {
            mBinaryBitmap = OpenCVUtils.normalizeBitmap(mOriginalBitmap);
            if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
                gpuImage.setImage(mBinaryBitmap);
            }
        } else if (mFilterId == 16) {
            mBinaryBitmap = OpenCVUtils.adaptiveBinarizeDefault(mOriginalBitmap);
            if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
                gpuImage.setImage(mBinaryBitmap);
            }
        } else if (mOriginalBitmap != null && !mOriginalBitmap.isRecycled()) {
            gpuImage.setImage(mOriginalBitmap);
        }
        gpuImage.setFilter(filterGroup);
    }

    /**
     * Replaces the whole chain with the sharpen filter plus the factory filters for types other
     * than 15 and 16, so brightness and contrast filters set earlier are dropped. A sharpen of 0
     * still adds a SharpenFilter here, and the factory receives the current contrast.
     */
    public void onSharpenStopTrackingTouch() {
        FilterGroup filterGroup = new FilterGroup();
        filterGroup.addFilter(new SharpenFilter(sharpen));
        curFilter = FilterFactory.getInstance().createFilter(mFilterId, contrast);
        if (curFilter != null && mFilterId != 15 && mFilterId != 16) {
            Iterator iterator = curFilter.getFilters().iterator();

            while (iterator.hasNext()) {
                GPUImageFilter filter = (GPUImageFilter) iterator.next();
                filterGroup.addFilter(filter);
            }
        }

        if (filterGroup.getFilters().size() == 0) {
            filterGroup.addFilter(new GPUImageFilter());
        }

        gpuImage.setFilter(filterGroup);
    }

    /**
     * Same shape as onSharpenStopTrackingTouch, with the brightness filter first; a brightness of
     * 0 still adds a BrightnessFilter.
     */
    public void onLightStopTrackingTouch() {
        FilterGroup filterGroup = new FilterGroup();
        filterGroup.addFilter(new BrightnessFilter(light));

        curFilter = FilterFactory.getInstance().createFilter(mFilterId, contrast);
        if (curFilter != null && mFilterId != 15 && mFilterId != 16) {
            Iterator iterator = curFilter.getFilters().iterator();

            while (iterator.hasNext()) {
                GPUImageFilter filter = (GPUImageFilter) iterator.next();
                filterGroup.addFilter(filter);
            }
        }

        if (filterGroup.getFilters().size() == 0) {
            filterGroup.addFilter(new GPUImageFilter());
        }

        gpuImage.setFilter(filterGroup);
    }

    /**
     * Maps negative slider values (-4..0, 0.4 per progress step) to the contrast factor
     * 1 + value / 4, which is progress / 10: -0.4 gives 0.9 and -4.0 gives 0. A value of 0
     * becomes 1 (neutral), and positive values get 1 added.
     */
    public void onContrastTrackingTouch() {
        // Converts the field in place, so a fresh raw value must be stored before each call;
        // calling it twice compounds the result, as 0.5 becomes 1.5 and then 2.5.
        if (this.contrast == 0.0F) {
            this.contrast = 1.0F;
        } else if (this.contrast > 0.0F) {
            this.contrast = 1 + this.contrast;
        } else if (this.contrast < 0.0F) {
            this.contrast = 1 + this.contrast / 4;
        }

        FilterGroup filterGroup = new FilterGroup();
        // Sharpen and brightness go in too, since this group replaces the ones set before it.
        if (sharpen != 0.0F) {
            filterGroup.addFilter(new SharpenFilter(sharpen));
        }
        if (light != 0.0F) {
            filterGroup.addFilter(new BrightnessFilter(light));
        }
        filterGroup.addFilter(new ContrastFilter(this.contrast));
        // The factory receives the converted contrast, for example 1.5 for a raw 0.5.
        curFilter = FilterFactory.getInstance().createFilter(mFilterId, contrast);
        if (curFilter != null && mFilterId != 15 && mFilterId != 16) {
            Iterator iterator = curFilter.getFilters().iterator();

            while (iterator.hasNext()) {
                GPUImageFilter filter = (GPUImageFilter) iterator.next();
                filterGroup.addFilter(filter);
            }
        }
        if (filterGroup.getFilters().size() == 0) {
            filterGroup.addFilter(new GPUImageFilter());
        }
        gpuImage.setFilter(filterGroup);
    }

    /**
     * 处理EventBus事件
     *
     * @param messageEvent EventBus事件实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        // The id is kept in a field; an event without an id is ignored.
        eventId = messageEvent.getId();
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Logger2.d("event id = " + eventId);
        switch (eventId) {
            case "EVENT_ACTION_SCAN_IMAGE_ADJUST":
                // The cast checks only for Map at run time; any other payload type throws
                // ClassCastException here.
                @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) messageEvent.getData();
                if (data != null) {
                    scanImageAdjustAction(FlutterBoost.instance().currentActivity(), data);
                }
                break;
            default:
                break;
        }
    }

    public void scanImageAdjustAction(Activity mContext, Map<String, Object> params) {
        if (params != null) {
            // Unboxing a missing isFilterChange or filterType key throws NullPointerException, and
            // the values must be a Boolean, a String and an Integer.
            boolean isFilterChange = (boolean) params.get("isFilterChange");
            String imagePath = (String) params.get("imagePath");
            mOriginalBitmap = ImageUtils.decodeBitmapFromPath(imagePath);
            mFilterId = (int) params.get("filterType");
            // Each handler below calls setFilter with its own new group. The group from
            // onContrastTrackingTouch, which also carries sharpen and brightness, is therefore the
            // one in effect when the bitmap is saved.
            setBitmapEffects();
            // When only the filter type changed, the handlers are skipped and the chain from
            // setBitmapEffects is rendered.
            if (!isFilterChange) {
                // The slider values must arrive as Double; the key for sharpen is sharpe, and each
                // value is narrowed to float.
                sharpen = Double.valueOf(((double) params.get("sharpe"))).floatValue();
                light = Double.valueOf(((double) params.get("brightness"))).floatValue();
                contrast = Double.valueOf(((double) params.get("contrast"))).floatValue();
                onSharpenStopTrackingTouch();
                onLightStopTrackingTouch();
                onContrastTrackingTouch();
            }
            // Each event writes a new cache file; if saving fails, no event is sent and Flutter
            // gets no reply.
            File saveToFile = TempFileUtils.createGCacheFile();
            if (ImageUtils.saveBitmap(gpuImage.getBitmapWithFilterApplied(), saveToFile, Bitmap.CompressFormat.JPEG)) {
                HashMap<String, Object> resultMap = new HashMap<>();
                resultMap.put("imagePath", saveToFile.getPath());
                FlutterBoost.instance().sendEventToFlutter("scanImageAdjustResult", resultMap);
            }
        }
    }


}
