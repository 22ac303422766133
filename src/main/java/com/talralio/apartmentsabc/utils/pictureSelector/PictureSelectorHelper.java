/*
 * Offers one shared object whose methods open the media picker from an Activity or Fragment, each
 * building a configuration chain on PictureResultParser with a scheduler from SchedulerProvider.
 * Methods named open... hand the chosen LocalMedia to a callback through forResult. Methods named
 * start... end with startForResult(188) and get no result back here, so whatever handles that
 * outcome must use the same value. Multi-pick methods set selection mode 2 with a caller-given
 * maximum, and single-pick ones set mode 1.
 */
package com.talralio.apartmentsabc.utils.pictureSelector;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import unnamed.MainThreadScheduler;
import unnamed.PictureResultParser;
import unnamed.SchedulerProvider;

public class PictureSelectorHelper {

    public static PictureSelectorHelper instance;

    /**
     * Synchronized on the class so two threads calling it first at the same moment cannot each
     * create a helper; later calls return the stored one.
     */
    public static synchronized PictureSelectorHelper getInstance() {
        if (instance == null) {
            instance = new PictureSelectorHelper();
        }
        return instance;
    }

    //大图单选
    public void openPicker(Activity context, OnResultCallbackListener<LocalMedia> callback) {
        // Uses openSimple rather than open, sets no selection mode or size limit here, and calls
        // setEnabled(false) before forResult delivers the pick to callback.
        PictureResultParser.fromActivity(context).openSimple(SchedulerProvider.provide())
                .setEnabled(false)
                .forResult(callback);
    }

    //多图选择
    public void startPickerWithPermission(Activity context, int maxCount, int minCount) {
        // The only entry that also sets a permission-denial listener, a minimum count, a start
        // index and null compress, crop and custom camera engines; the listener body is empty, so
        // a denial triggers no action from this class.
        PictureResultParser.fromActivity(context).open(SchedulerProvider.provide())
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCodeByDeniedCallback, OnCallbackListener<Boolean> call) {
                    }
                })
                .setSelectionMode(2)
                .setScheduler(MainThreadScheduler.create())
                .setCompressEngine(null)
                .setCropEngine(null)
                .setStartIndex(0)
                .setMaxSelectNum(maxCount)//最多选的个数
                .minSelectNum(minCount)
                .setShowCamera(false)
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//设置同屏直接显示的数量
                //设置自定义相机
                .setCustomCamera(null)
                .startForResult(188);
    }

    //大图多选
    public void openPickerWithMax(Activity activity, int maxCount, OnResultCallbackListener<LocalMedia> callback) {
        // The size limit passed throughout is 1024 * 1024 * 50 = 52,428,800; the 50L suffix makes
        // the product a long.
        PictureResultParser.fromActivity(activity).open(SchedulerProvider.provide())
                .setSelectionMode(2)
                .setScheduler(MainThreadScheduler.create())
                .setMaxSelectNum(maxCount)//最多选的个数
                .setShowCamera(false)
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//同屏显示个数
                .forResult(callback);
    }

    //大图多选
    public void startPickerWithMax(Activity activity, int maxCount, boolean flag) {
        // Same chain as openPickerWithMax, except that the camera entry follows flag and the
        // outcome is started under 188 rather than given to a callback.
        PictureResultParser.fromActivity(activity).open(SchedulerProvider.provide())
                .setSelectionMode(2)
                .setScheduler(MainThreadScheduler.create())
                .setMaxSelectNum(maxCount)//最多选的个数
                .setShowCamera(flag)
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//同屏显示个数
                .startForResult(188);
    }

    //大图多选
    public void startPickerWithLimit(Activity activity, int maxCount, boolean flagOfMulti, boolean flagOfVideo) {
        // Configured like startPickerWithMax called with flag false: mode 2, caller maximum,
        // camera off, started under 188.
        PictureResultParser.fromActivity(activity).open(SchedulerProvider.provide())
                .setSelectionMode(2)
                .setScheduler(MainThreadScheduler.create())
                .setMaxSelectNum(maxCount)//最多选的个数
                .setShowCamera(false)
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//同屏显示个数
                .startForResult(188);
    }

    //单图
    public void openSingleImage(Activity activity, OnResultCallbackListener<LocalMedia> callback) {
        // Single-image pick with the camera entry hidden; every other setting comes from
        // openSingleMedia.
        openSingleMedia(activity, false, callback);
    }

    //单图
    public void openSingleMedia(Activity activity, boolean hasPhoto, OnResultCallbackListener<LocalMedia> callback) {
        // Mode 1 with no maximum set; hasPhoto alone decides whether the camera entry shows, and
        // the pick reaches callback.
        PictureResultParser.fromActivity(activity).open(SchedulerProvider.provide())
                .setSelectionMode(1)
                .setScheduler(MainThreadScheduler.create())
                .setShowCamera(hasPhoto)//自定义的是是否有拍照
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//同屏显示个数
                .forResult(callback);
    }

    //单图
    public void startSingleMedia(Activity activity, boolean hasPhoto, boolean hasVideo) {
        // Callback-free twin of openSingleMedia: same settings, with the outcome started under
        // 188.
        PictureResultParser.fromActivity(activity).open(SchedulerProvider.provide())
                .setSelectionMode(1)
                .setScheduler(MainThreadScheduler.create())
                .setShowCamera(hasPhoto)//自定义的是是否有拍照
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//同屏显示个数
                .startForResult(188);
    }

    //Fragment
    public void startPickerFromFragment(Fragment fragment, int maxCount, boolean hasPhoto, boolean hasVideo) {
        // Fragment counterpart of startPickerWithLimit, built through fromFragment: mode 2, caller
        // maximum, camera off, started under 188.
        PictureResultParser.fromFragment(fragment).open(SchedulerProvider.provide())
                .setSelectionMode(2)
                .setScheduler(MainThreadScheduler.create())
                .setMaxSelectNum(maxCount)//最多选的个数
                .setShowCamera(false)
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//同屏显示个数
                .startForResult(188);
    }

    //Fragment
    public void openSingleImageFromFragment(Fragment fragment, OnResultCallbackListener<LocalMedia> callback) {
        // Passes false for both flags, so the camera entry is hidden.
        openSingleMediaFromFragment(fragment, false, false, callback);
    }

    //Fragment
    public void openSingleMediaFromFragment(Fragment fragment, boolean hasPhoto, boolean hasVideo, OnResultCallbackListener<LocalMedia> callback) {
        // Fragment version of openSingleMedia; the camera entry follows hasPhoto and the pick
        // reaches callback.
        PictureResultParser.fromFragment(fragment).open(SchedulerProvider.provide())
                .setSelectionMode(1)
                .setScheduler(MainThreadScheduler.create())
                .setShowCamera(hasPhoto)//自定义的是是否有拍照
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//同屏显示个数
                .forResult(callback);
    }

    //单张
    public void startSingleMediaWithoutFilter(Activity activity, boolean hasPhoto, boolean hasVideo) {
        // Sets the camera off regardless of hasPhoto and calls setShowCamera before setScheduler;
        // otherwise it matches startSingleMedia.
        PictureResultParser.fromActivity(activity).open(SchedulerProvider.provide())
                .setSelectionMode(1)
                .setShowCamera(false)//自定义的是是否有拍照
                .setScheduler(MainThreadScheduler.create())
                .setMaxFileSize(1024 * 1024 * 50L)//大小限制
                .setSpanCount(1)//同屏显示个数
                .startForResult(188);
    }

}
