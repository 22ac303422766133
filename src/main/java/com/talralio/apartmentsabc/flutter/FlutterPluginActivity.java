/*
 * Returns image paths to a Flutter caller, either a photo from the system camera or pictures
 * chosen in the picture picker. initData chooses by the type extra. A type ending in "Camera"
 * sends the camera to a cache file kept in photoFile, which onActivityResult then checks; any
 * other type opens the picker. Both routes end in deliver, which sends the paths to Flutter and
 * also sets them as the activity result before finishing. A cancel just finishes.
 */
package com.talralio.apartmentsabc.flutter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes or picks pictures for a Flutter page. The router starts it with "type" (its method name:
 * openCamera / courseOpenCamera take a photo, openGallery / C1OpenGallery / selectAlbumPicture pick
 * up to "maxNum" images). The paths go back as the result ("images") and to Flutter as the event
 * "&lt;type&gt;Result".
 */
public class FlutterPluginActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 1001;
    private File photoFile;

    @Override
    public int setLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        setContentView(new FrameLayout(this));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        String type = getType();
        // A null type goes to the picker, as does any type that does not end in "Camera", such as
        // openGallery.
        if (type != null && type.endsWith("Camera")) {
            photoFile = new File(getCacheDir(), "flutter_photo_" + System.currentTimeMillis() + ".jpg");
            // The authority must match a FileProvider declared for this package whose paths cover
            // the cache directory, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full picture into photoFile, so the result
            // is read from that file and not from the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
            return;
        }
        // A maxNum below 1, or no maxNum at all, becomes 1; maxNum 9 allows up to 9 pictures.
        PictureSelectorHelper.getInstance().openPickerWithMax(this, Math.max(1, getIntent().getIntExtra("maxNum", 1)), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                ArrayList<String> paths = new ArrayList<>();
                for (LocalMedia media : result) {
                    paths.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
                }
                deliver(paths);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    public String getType() {
        return getIntent().getStringExtra("type");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        // A missing or empty file has length 0, so a shot that wrote nothing counts as a cancel
        // and the activity finishes without a result.
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photoFile.getAbsolutePath());
            deliver(paths);
        } else {
            finish();
        }
    }

    private void deliver(ArrayList<String> paths) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("images", paths);
        // For type "openCamera" the event is "openCameraResult"; a subclass changes the name by
        // overriding getType.
        FlutterBoost.instance().sendEventToFlutter(getType() + "Result", data);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", paths));
        finish();
    }
}
