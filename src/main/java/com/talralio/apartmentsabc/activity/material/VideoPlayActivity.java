/*
 * Plays a material video taken from the launching intent and offers actions on the material's
 * still image: favorite, save to the gallery, send to the sticker or brush editor, and print.
 * initView binds the views and creates the API client, and initListener creates the MediaPlayer,
 * the controller and the click handlers. initData then sets the player's data source and asks for
 * the image record, which needs both of those earlier steps. surfaceCreated prepares the player
 * asynchronously and onPrepared starts playback. The player field is shared with the controller
 * callbacks and nulled by resetPlayer, which is why those callbacks check it for null.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.material.video.ResizeSurfaceView;
import com.talralio.apartmentsabc.activity.material.video.VideoControllerView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnResultListener;
import com.talralio.common.listener.material.OnGetMaterialImageListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.ApiUrls;
import unnamed.MaterialImageCache;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.UserManager;
import unnamed.Logger2;

/**
 * The activity is its own listener for the surface, the player, the controller, the favorite
 * request, the image lookup and the photo-copy upload, so every callback reads and writes the same
 * fields below.
 */
public class VideoPlayActivity extends MyActivity implements OnGetMaterialImageListener, SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, VideoControllerView.MediaPlayerControlListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener,
        OnResultListener, IYinJiYunApi {
    /**
     * Its selected state shows whether the image is a favorite; onGetImages and onResult set it
     * from the record.
     */
    private ImageView ivCollect;
    ResizeSurfaceView mVideoSurface;
    /**
     * Created only in initListener and set to null by resetPlayer; after that the controller
     * callbacks return defaults instead of touching the player.
     */
    MediaPlayer mMediaPlayer;
    private LinearLayout ll_bottom;
    private RelativeLayout rl_top;
    private View mContentView;
    VideoControllerView controller;
    /**
     * Favorite state asked for by the last tap on ivCollect; it is copied into info only when
     * onResult reports success.
     */
    private boolean isCollect;
    /**
     * True from onCompletion until start or onPrepared runs again; the controller reads it through
     * isComplete.
     */
    private boolean mIsComplete;
    /**
     * Comes from the intent, then is replaced by the first record that onGetImages delivers.
     */
    private MaterialImage info;
    private TextView mTvInsert;
    private TextView mTvPrint;
    private MaterialApi api;
    /**
     * Saved from the intent record because onGetImages swaps info for a new object and copies this
     * id back onto it.
     */
    private String targetUserId;
    /**
     * Saved preview path for the machine type 4 print path; it stays empty until printFlutter
     * receives a usable bitmap.
     */
    private String mPrintBitmap;
    private TextView mTvDownLoad;

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData() {
        // Uses mMediaPlayer from initListener and api from initView, so both must have run before
        // this method.
        Intent intent = getIntent();
        if (intent != null) {
            info = ((MaterialImage) intent.getSerializableExtra("ar_material_info"));
            // Without a record the method returns before the data source is set, and also skips
            // the machine type 2 check below; prepareAsync in surfaceCreated then throws
            // IllegalStateException, which is caught.
            if (info == null) {
                return;
            }
            targetUserId = info.getTarget_user_id();
            Uri uri = Uri.parse(info.getAr_file_uri());
            // setDataSource moves the player to the state that prepareAsync needs. Every failure
            // here is only logged, so a bad URI shows up as playback that never starts.
            try {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(this, uri);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Asks for the current record of this material; the answer arrives in onGetImages and
            // refreshes the favorite icon.
            api.getMaterialImages(info.getWc_id(), this);
        }
        // For machine type 2 the favorite button is hidden as well; initView has already hidden
        // the insert button for this type.
        if (AppHelper.getMachineType(this) == 2) {
            ivCollect.setVisibility(View.GONE);
            mTvInsert.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Black status bar with light icons, and the toolbar is registered as the title bar so the
        // bar library positions it under the status bar.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        api = new MaterialApi(this);
        ivCollect = findViewById(R.id.iv_img_collect);
        ll_bottom = findViewById(R.id.ll_bottom);
        rl_top = findViewById(R.id.rl_top);
        mTvInsert = findViewById(R.id.tv_insert);
        mTvPrint = findViewById(R.id.tv_print);
        // The view with this id is the download button; initListener binds download to the same
        // id.
        mTvDownLoad = findViewById(R.id.tv_print_light);
        // Hide the actions the current machine type does not offer
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 2) {
            mTvInsert.setVisibility(View.GONE);
        } else if (machineType == 3) {
            boolean isNoHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (!isNoHint) {
                mTvInsert.setVisibility(View.GONE);
            }
        } else if (machineType == 1 || machineType == 6) {
            mTvInsert.setVisibility(View.GONE);
            mTvPrint.setVisibility(View.GONE);
        } else if (machineType == 5
                && PrintManager2.getInstance().isPrinterConnected()) {
            if (PrintManager2.getInstance().isA4Supported()) {
                boolean isNoHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (!isNoHint) {
                    mTvInsert.setVisibility(View.GONE);
                }
            } else if (PrintManager2.getInstance().isL1Mode()) {
                mTvInsert.setVisibility(View.GONE);
                mTvPrint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListener() {
        mVideoSurface = findViewById(R.id.surface);
        mContentView = findViewById(R.id.content_root);
        // Registering the callback makes surfaceCreated and surfaceDestroyed drive preparing and
        // releasing the player.
        SurfaceHolder videoHolder = mVideoSurface.getHolder();
        videoHolder.addCallback(this);
        // The player is created here rather than in initData, so the size listener is attached
        // before any video is loaded.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        // The controller draws inside the surface container and calls back into this activity for
        // start, pause, seeking, full screen and exit.
        controller = new VideoControllerView.Builder(this, this)
                .setVideoView(mVideoSurface)
                .setShowPlayButton(true)
                .setShowFullscreenButton(true)
                .setShowProgress(true)
                .setPlayDrawable(R.drawable.ic_media_play)
                .setPauseDrawable(R.mipmap.ic_media_pause)
                .setFullscreenEnterDrawable(R.mipmap.full_screen_enter)
                .setFullscreenExitDrawable(R.mipmap.full_screen_exit)
                .setEnterFullscreenText(R.mipmap.full_screen_exit)
                .build((FrameLayout) findViewById(R.id.videoSurfaceContainer));
        mVideoSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                controller.toggleVisibility();
                // Returning false leaves the touch unconsumed after toggling the controls.
                return false;
            }
        });
        findViewById(R.id.tv_print_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads the material's still image (image_uri), not the video file.
                download(info.getImage_uri());
            }
        });
        mTvInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insetToSticcker(info.getImage_uri());
            }
        });
        // Three print paths: machine type 2 uploads to the box service, type 4 goes to the Flutter
        // preview, and any other type goes to onBlePrintDeal only if checkPrintReady returns true.
        findViewById(R.id.tv_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int machineType = AppHelper.getMachineType(VideoPlayActivity.this);
                if (machineType == 2) {
                    // The bound box user is read from preferences under "boxUserInfo"; no stored
                    // user leads to the login popup instead of an upload.
                    BindUserEntity entity = PreferenceStore.getObjectAs(VideoPlayActivity.this,
                            "boxUserInfo", BindUserEntity.class);
                    if (entity != null) {
                        // The loading indicator shown here is closed by onPhotoXeroxCallback or
                        // onErrorCallback, depending on how the upload ends.
                        VideoPlayActivity.this.showLoading(false);
                        List<String> list = new ArrayList<>();
                        list.add(info.getImage_uri());
                        PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                        dataBean.setPicUrlList(list);
                        dataBean.setUserId(entity.getEngi_uuid());
                        dataBean.setFileTypeNo(213);
                        dataBean.setSource(1);
                        // The result comes back through onPhotoXeroxCallback or onErrorCallback on
                        // this activity.
                        new YinJiYunApiClient(VideoPlayActivity.this).photoXerox(dataBean, VideoPlayActivity.this);
                    } else {
                        VideoPlayActivity.this.loginPopup();
                    }
                } else if (machineType == 4) {
                    PermissionRequester.getInstance().request(VideoPlayActivity.this, 2,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean granted) {
                                    if (granted) {
                                        // The first tap fetches and saves the image through
                                        // printFlutter, whose saveBitmapForPreview opens the
                                        // preview; later taps reuse the saved mPrintBitmap.
                                        if (!TextUtils.isEmpty(mPrintBitmap)) {
                                            FlutterBoostRouter.openPreviewWithPath(FlutterBoost.instance().currentActivity(),
                                                    1, "", mPrintBitmap);
                                        } else {
                                            printFlutter(info);
                                        }
                                    }
                                }
                            }, PermissionConstants.PERMISSIONS);
                } else if (PrintManager2.getInstance().checkPrintReady(VideoPlayActivity.this)) {
                    onBlePrintDeal(machineType);
                }
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorites need a login token; with an empty token only a toast is shown and no
                // request is sent.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    showToast(getResources().getString(R.string.must_login_txt));
                    return;
                }
                // Works as a toggle: a stored value of 0 asks to add the favorite and any other
                // value asks to remove it. Example: image_favorite 1 gives isCollect false, so the
                // request removes it.
                isCollect = info.getImage_favorite() == 0;
                api.setImageFavorite(info, isCollect, VideoPlayActivity.this);
            }
        });
        controller.setOnCloseListener(new VideoControllerView.OnCloseListener() {
            @Override
            public void onClose() {
                // The controller's close button ends the activity without calling resetPlayer;
                // surfaceDestroyed releases the player when the surface goes away.
                finish();
            }
        });
    }

    private void download(final String url) {
        // An empty URL returns at once, before any permission prompt.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PermissionRequester.getInstance().request(this, 2,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            // Runs only after permission is granted. The image is fetched through
                            // the disk cache from the upload URL built from the stored path.
                            ImageUtil.fetchBitmapWithDiskCache(
                                    VideoPlayActivity.this,
                                    ApiUrls.getUploadUrl(url),
                                    new OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap bitmap) {
                                            // A null or recycled bitmap ends the flow silently,
                                            // with no toast.
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                try {
                                                    // The file is named after the record's file id, so
                                                    // file id 42 gives "42.jpg" in the download folder,
                                                    // and saving the same material again writes the same
                                                    // name.
                                                    File file = FileUtils3.getDownloadFile(String.format("%s.jpg", info.getFile_id()));
                                                    if (ImageUtils.saveBitmapToFile(bitmap, file,
                                                            Bitmap.CompressFormat.JPEG, false)) {
                                                        // The saved JPEG is decoded from disk and inserted
                                                        // into the MediaStore, and the scan broadcast then
                                                        // asks the media scanner to index the file itself;
                                                        // the toast appears only after both.
                                                        MediaStore.Images.Media.insertImage(VideoPlayActivity.this.getContentResolver(),
                                                                BitmapFactory.decodeFile(file.getAbsolutePath()),
                                                                file.getName(), null);
                                                        Intent intent =
                                                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                        intent.setData(Uri.fromFile(file));
                                                        VideoPlayActivity.this.sendBroadcast(intent);
                                                        showToast("保存成功");
                                                    }
                                                } catch (Exception | OutOfMemoryError error) {
                                                    error.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }, PermissionConstants.PERMISSIONS);
    }


    private void insetToSticcker(final String url) {
        // Unlike download, no empty-URL check runs before the permission request.
        PermissionRequester.getInstance().request(this, 2,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            ImageUtil.fetchBitmapWithDiskCache(
                                    VideoPlayActivity.this,
                                    ApiUrls.getUploadUrl(url),
                                    new OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap bitmap) {
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                try {
                                                    File file = FileUtils3.materialFile();
                                                    // The image is saved as a JPEG at the material file
                                                    // location before any editor opens, and the editors
                                                    // get that path rather than the bitmap.
                                                    if (ImageUtils.saveBitmapToFile(bitmap, file,
                                                            Bitmap.CompressFormat.JPEG, false)) {
                                                        int machineType = AppHelper.getMachineType(VideoPlayActivity.this);
                                                        // Machine type 4 opens the Flutter page "mBrushPage"
                                                        // with the request parameters plus type 1 and the
                                                        // saved file path.
                                                        if (machineType == 4) {
                                                            HashMap<String, Object> params = AppHelper.buildWebRequestParams(VideoPlayActivity.this, PrinterHelper.getInstance().getDeviceType(VideoPlayActivity.this));
                                                            params.put("type", 1);
                                                            params.put("content", file.getPath());
                                                            FlutterBoost.instance().open("mBrushPage", params);
                                                        } else {
                                                            // If a StickerActivity is already on the stack, the
                                                            // path is posted as a TAKE_PHOTO event and both the
                                                            // gallery and this screen close, so the user returns
                                                            // to that editor. Otherwise a new StickerActivity is
                                                            // started with the path as an extra.
                                                            if (ActivityStack.getInstance().containsActivity(StickerActivity.class)) {
                                                                EventBus.getDefault().post(
                                                                        new EventBusEntity("TAKE_PHOTO", file.getPath()));
                                                                ActivityStack.getInstance().finishActivity(MaterialGalleryActivity.class);
                                                                finish();
                                                            } else {
                                                                Intent intent = new Intent(VideoPlayActivity.this, StickerActivity.class);
                                                                intent.putExtra("sticker_input_image", file.getPath());
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception | OutOfMemoryError error) {
                                                    error.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }, PermissionConstants.PERMISSIONS);
    }

    /**
     * Both buttons are shown first and then hidden again as each branch needs, so the result
     * depends only on the printer mode and deviceType, not on what initView did.
     */
    private void onBlePrintDeal(int deviceType) {
        mTvInsert.setVisibility(View.VISIBLE);
        mTvPrint.setVisibility(View.VISIBLE);
        // L1 mode hides both buttons and shows the machine-switch popup (code 103) whatever the
        // device type.
        if (PrintManager2.getInstance().isL1Mode()) {
            mTvInsert.setVisibility(View.GONE);
            mTvPrint.setVisibility(View.GONE);
            CustomSwitchMachinePopup pop = new CustomSwitchMachinePopup(this, 103);
            new PopupBuilder.Builder(this).setAutoDismiss(false).asCustom(pop).show();
        } else if (PrintManager2.getInstance().isA4Supported()) {
            if (deviceType == 5) {
                boolean isNoHint = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (isNoHint) {
                    print(info.getImage_uri());
                } else {
                    mTvInsert.setVisibility(View.GONE);
                    printA4Print(info);
                }
            } else if (deviceType == 3) {
                boolean isNoHint = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (isNoHint) {
                    print(info.getImage_uri());
                } else {
                    mTvInsert.setVisibility(View.GONE);
                    printA4Print(info);
                }
            } else {
                CustomSwitchMachinePopup pop = new CustomSwitchMachinePopup(this, 103);
                new PopupBuilder.Builder(this).setAutoDismiss(false).asCustom(pop).show();
            }
        } else {
            // Without A4 support, type 5 and any type other than 3 print directly. Type 3 prints
            // only when the hint preference is true; example: type 3 with the preference unset
            // shows the popup.
            if (deviceType == 5) {
                print(info.getImage_uri());
            } else if (deviceType == 3) {
                boolean isNoHint = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (!isNoHint) {
                    CustomSwitchMachinePopup pop = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this).setAutoDismiss(false).asCustom(pop).show();
                } else {
                    print(info.getImage_uri());
                }
            } else {
                print(info.getImage_uri());
            }
        }
    }

    private void print(String url) {
        // An empty URL returns before the record is cached and before any fetch starts.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The record is cached before the fetch so later screens can read the material being
        // printed.
        MaterialImageCache.getInstance().cache(info);
        ImageUtil.fetchBitmapWithDiskCache(
                this,
                ApiUrls.getUploadUrl(url),
                new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The print slot gets a mutable copy and the preview slot gets the
                            // original, so the two never share one bitmap object.
                            PrintBitmapManager.getInstance().setBitmapForPrint(
                                    bitmap.copy(bitmap.getConfig(), true), false);
                            PrintBitmapManager.getInstance().setBitmapForPreview(bitmap, false);
                            Intent intent = new Intent();
                            intent.setClass(VideoPlayActivity.this, PrintActivity.class);
                            // PrintActivity is opened with editModel 44 and reads its images from
                            // PrintBitmapManager, which is why both are set first.
                            intent.putExtra("editModel", 44);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Needs the permission grant, then saves the image under the same file-id name as download and
     * hands a one-item path list to the A4 certificate preview.
     */
    private void printA4Print(final MaterialImage imgInfo) {
        PermissionRequester.getInstance().request(this, 2,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            ImageUtil.fetchBitmapWithDiskCache(
                                    VideoPlayActivity.this,
                                    ApiUrls.getUploadUrl(imgInfo.getImage_uri()),
                                    new OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap bitmap) {
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                try {
                                                    File file = FileUtils3.getDownloadFile(
                                                            String.format("%s.jpg", imgInfo.getFile_id()));
                                                    if (ImageUtils.saveBitmapToFile(bitmap, file,
                                                            Bitmap.CompressFormat.JPEG, false)) {
                                                        ArrayList<String> files = new ArrayList<>();
                                                        files.add(file.getAbsolutePath());
                                                        // The page is tracked before the preview launches;
                                                        // onPhotoXeroxCallback clears the same page name.
                                                        UserManager.getInstance().trackPage("探索素材");
                                                        A4PrintCertificatePreviewActivity.launch(
                                                                VideoPlayActivity.this, 203, 44,
                                                                3, "图片打印", "img", 0,
                                                                files, "A4_document_scanning_print",
                                                                "A4_文件复印_打印", true);
                                                    }
                                                } catch (Exception | OutOfMemoryError error) {
                                                    error.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }, PermissionConstants.PERMISSIONS);
    }

    /**
     * Fetches the image and stores the path from saveBitmapForPreview, which also opens the
     * preview, in mPrintBitmap.
     */
    private void printFlutter(MaterialImage imageInfo) {
        ImageUtil.fetchBitmapWithDiskCache(
                this,
                ApiUrls.getUploadUrl(imageInfo.getImage_uri()),
                new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // A null or recycled bitmap leaves mPrintBitmap empty, so the next print
                        // tap fetches the image again.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            mPrintBitmap = FlutterBoostRouter.saveBitmapForPreview(bitmap);
                        }
                    }
                });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Attaches the new surface and starts async preparation; onPrepared runs once the player is
     * ready.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.log("AR surfaceCreated");
        mMediaPlayer.setDisplay(holder);
        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {

    }

    /**
     * The player is released here and never created again for this activity, so it cannot play
     * after its surface is destroyed.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        resetPlayer();
    }

    /**
     * Reset then release, and the field set to null, so a second call from exit or
     * surfaceDestroyed does nothing.
     */
    private void resetPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Last video size the player reported; set only by onVideoSizeChanged.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Runs after prepareAsync: it hides the top and bottom bars, shows the surface and starts
     * playback with the controls shown and refreshed.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Logger2.log("AR onPrepared");
        controller.showControls();
        ll_bottom.setVisibility(View.GONE);
        rl_top.setVisibility(View.GONE);
        mVideoSurface.setVisibility(View.VISIBLE);
        mMediaPlayer.start();
        mIsComplete = false;
        controller.updateControls();
    }

    /**
     * The bars come back at the end of the video, and the flag lets the controller show its
     * finished state.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger2.log("AR onCompletion");
        mIsComplete = true;
        ll_bottom.setVisibility(View.VISIBLE);
        rl_top.setVisibility(View.VISIBLE);
        controller.updateControls();
    }

    /**
     * The player reports a width or height of 0 when it has no video or the size is not yet known;
     * those reports are skipped, so the surface is fitted only to a real size, scaled within the
     * content view.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        mVideoHeight = mediaPlayer.getVideoHeight();
        mVideoWidth = mediaPlayer.getVideoWidth();
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            mVideoSurface.fitVideoSize(mContentView.getWidth(), mContentView.getHeight(),
                    mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen finishes the activity, so playback never resumes after it.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.finish();
    }

    /**
     * Called by the controller's play button; resuming also hides the bars and clears the
     * completed flag.
     */
    @Override
    public void start() {
        Logger2.log("AR start");
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mIsComplete = false;
            rl_top.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            controller.updateControls();
        }
    }

    /**
     * Pausing brings the top and bottom bars back so the actions can be used.
     */
    @Override
    public void pause() {
        Logger2.log("AR pause");
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            rl_top.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            controller.updateControls();
        }
    }

    /**
     * 0 once the player is released, so the controller never calls into a released player.
     */
    @Override
    public int getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        Logger2.log("AR getCurrentPosition");
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int i) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(i);
        }
    }

    @Override
    public boolean isPlaying() {
        Logger2.log("AR isPlaying");
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isComplete() {
        return mIsComplete;
    }

    /**
     * Always reports 0 buffered.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Only a current landscape request switches to portrait; any other requested orientation,
     * including unspecified, switches to landscape.
     */
    @Override
    public void toggleFullScreen() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Releases the player before finishing, so it is freed even if no surfaceDestroyed follows.
     */
    @Override
    public void exit() {
        resetPlayer();
        finish();
    }

    /**
     * Answer to setImageFavorite. On success the requested state is stored in info as 1 or 0, the
     * icon updated, and EVENT_REFRESH_COLLECT posted with the record; on failure nothing changes.
     */
    @Override
    public void onResult(boolean success) {
        if (success) {
            info.setImage_favorite(isCollect ? 1 : 0);
            ivCollect.setSelected(isCollect);
            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_COLLECT", info));
        }
    }

    /**
     * A null or empty list keeps the intent's record; otherwise the first item replaces it and
     * gets the saved target user id.
     */
    @Override
    public void onGetImages(List<MaterialImage> list) {
        if (list != null && list.size() > 0) {
            info = list.get(0);
            info.setTarget_user_id(targetUserId);
            ivCollect.setSelected(info.getImage_favorite() == 1);
        }
    }

    /**
     * A null result only dismisses the loading indicator; otherwise the box print settings screen
     * opens with the returned file ids and URL.
     */
    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
        if (entity != null) {
            UserManager.getInstance().clearCurrentPage("探索素材");
            BoxPrintSettingActivity.launch(this, "素材打印",
                    1, 210, 3,
                    entity.getFileIds(), entity.getUrl(), "", "");
        }
        disLoading();
    }

    /**
     * Shows the error text and closes the loading indicator opened by the box print path.
     */
    @Override
    public void onErrorCallback(String error) {
        showToast(error);
        disLoading();
    }
}
