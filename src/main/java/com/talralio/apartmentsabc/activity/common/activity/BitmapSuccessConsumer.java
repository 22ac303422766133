/*
 * Receives the captured print Bitmap on the main thread and routes it by an int read from
 * preferences under KEY_LAST_CONNECTED_DEVICE_INFO. Values 8 and 2 each save the bitmap as a
 * temporary JPEG and open a Flutter preview page, passing a JSON array that holds that one file
 * path. Any other value hands the bitmap to PrintBitmapManager and launches DailyPrintActivity. A
 * null bitmap or a failed save shows the close button again, stops loading and shows a toast.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.mvp.daily.print.DailyPrintActivity;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.DevInfo;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONArray;

import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;

public class BitmapSuccessConsumer implements Consumer<Bitmap> {
    final GlobalLayoutRenderer renderer;

    public BitmapSuccessConsumer(GlobalLayoutRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        if (bitmap != null) {
            // When the key is missing this yields 3, which matches neither branch below, so the
            // bitmap goes to PrintBitmapManager.
            int type = PreferenceStore.getInt(renderer.listener.activity, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
            if (type == 8) {
                File tempImageFile = FileUtils3.newTempImageFile();
                // saveBitmap reports failure by returning false rather than throwing, so the else
                // branch restores the screen the same way as a null bitmap.
                if (ImageUtils.saveBitmap(bitmap, tempImageFile, Bitmap.CompressFormat.JPEG)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(tempImageFile.getPath());
                    // With one saved file this is a one-element JSON array holding the path
                    // string.
                    String url = jsonArray.toString();
                    // The stored device info may be absent; then an empty address is passed
                    // instead of dereferencing null.
                    DevInfo devInfo = PreferenceStore.getObjectAs(renderer.listener.activity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openImagePreview(renderer.listener.activity, url, 1, devInfo != null ? devInfo.getAddress() : "", "多题编辑");
                } else {
                    renderer.listener.activity.mImgClose.setVisibility(View.VISIBLE);
                    renderer.listener.activity.disLoading();
                    renderer.listener.activity.showToast("生成打印图失败");
                }
            } else if (type == 2) {
                File tempImageFile = FileUtils3.newTempImageFile();
                if (ImageUtils.saveBitmap(bitmap, tempImageFile, Bitmap.CompressFormat.JPEG)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(tempImageFile.getPath());
                    String url = jsonArray.toString();

                    // This branch needs no device info; it passes only the path array and fixed
                    // labels.
                    FlutterBoostRouter.openPhotoPrintPreview(
                            renderer.listener.activity,
                            url,
                            "-1",
                            "DTBJ",
                            "多题编辑"
                    );
                } else {
                    renderer.listener.activity.mImgClose.setVisibility(View.VISIBLE);
                    renderer.listener.activity.disLoading();
                    renderer.listener.activity.showToast("生成打印图失败");
                }
            } else {
                // The preview gets a new mutable copy, so the print bitmap keeps the original
                // instance and the two can be changed independently.
                PrintBitmapManager.getInstance().setPreviewBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                // hadBg is forwarded so the next screen knows which of the two print layouts was
                // captured.
                DailyPrintActivity.launch(renderer.listener.activity, renderer.listener.hadBg);
            }

        } else {
            renderer.listener.activity.mImgClose.setVisibility(View.VISIBLE);
            renderer.listener.activity.disLoading();
            renderer.listener.activity.showToast("生成打印图失败");
        }
    }
}
