/*
 * Shows a still preview of an AR material, fetches its video on demand into a local file and plays
 * it on a loop in a TextureView, and offers actions on the material image: share, send to the
 * sticker editor, save to the gallery, print and collect. The intent extras read in initData drive
 * everything; a null material info turns off every action except closing. The MediaPlayer exists
 * only while the TextureView surface is alive: it is created when the surface appears, fed a data
 * source after a play tap finishes the download, and released when the surface goes away. The
 * VideoPreviewActivity class lock keeps that release from racing with the background start in
 * play. The sticker, save and print actions each fetch the material image through the disk cache
 * before handing it on.
 */
package com.talralio.apartmentsabc.ar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.view.VideoTrimFrameLayout;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.v2.activity.mine.MyMaterialActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.CateImgInfo;
import com.talralio.common.listener.ar.OnARVideoDownloadListener;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.PrintBitmapManager;
import unnamed.ThreadUtils;

/**
 * 说明:视频预览页面
 */
public class VideoPreviewActivity extends MyActivity implements View.OnClickListener, OnMaterialOperateListener,
        TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {
    private TextureView textureview;
    private VideoTrimFrameLayout frame;
    /**
     * Remote source for the video download, read from the "video_path" extra; when empty, a play
     * tap only shows a toast.
     */
    private String videoUrl;
    /**
     * Material record taken from the "ar_material_info" extra; the play, share, sticker, save,
     * print and collect paths each check it for null before use.
     */
    private CateImgInfo cateInfo;
    private ImageView ivPreview, ivPlay,ivCollect;
    private LinearLayout llTop;
    private RelativeLayout rlBottom;
    private ImageView ivARBack;
    /**
     * Created in onSurfaceTextureAvailable and set back to null in onSurfaceTextureDestroyed, so
     * every use checks for null; the background start in play re-checks it under the class lock.
     */
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private MaterialApi api;
    /**
     * Owner of the material; setCollect sends it with the collect request and skips the request
     * when it equals the signed-in user's id.
     */
    private String targetUserId;

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_preview_layout;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("video_path");
        targetUserId = intent.getStringExtra("target_user_id");
        String img = intent.getStringExtra("img_url");
        cateInfo = (CateImgInfo) intent.getSerializableExtra("ar_material_info");
        if (cateInfo != null) {
            // ivCollect must already be bound by initView here; a favorite flag of 1 shows the
            // collected icon, any other value shows the plain star.
            ivCollect.setImageResource(cateInfo.getImage_favorite() == 1 ? R.drawable.baoquan_icon : R.drawable.star_n);
        }
        if (!TextUtils.isEmpty(img))
            ImageUtil.loadUrlImageForActivity(this, img, ivPreview);
    }

    @Override
    public void initView() {
        llTop = findViewById(R.id.ll_top);
        ivARBack = findViewById(R.id.iv_ar_back);
        rlBottom = findViewById(R.id.rl_bottom);
        ivCollect = findViewById(R.id.iv_collect);
        ivPreview = findViewById(R.id.iv_preview);
        ivPlay = findViewById(R.id.iv_play);
        frame = findViewById(R.id.frame);
        textureview = findViewById(R.id.textureview);
        ivCollect.setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_sticker).setOnClickListener(this);
        findViewById(R.id.iv_down).setOnClickListener(this);
        findViewById(R.id.iv_shareArvideo).setOnClickListener(this);
        findViewById(R.id.iv_print).setOnClickListener(this);
        ivARBack.setOnClickListener(this);
        frame.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPreview.setOnClickListener(this);

        api = new MaterialApi(this);
    }

    @Override
    public void initListener() {
        textureview.setSurfaceTextureListener(this);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_preview:
                finish();
                break;
            case R.id.iv_play:
                // Playback needs both a video URL and the material record, because the local file
                // name comes from the record's file id.
                if (!TextUtils.isEmpty(videoUrl) && cateInfo != null) {
                    showLoading(true);
                    ivPlay.setVisibility(View.GONE);
                    // File id 42, for example, gives "42.mp4" inside arVideoDir; the callback
                    // checks this same File object after the download.
                    String name = String.format("%s.mp4", cateInfo.getFile_id());
                    final File file = new File(FileUtils3.arVideoDir, name);
                    DownloadUtils.downloadArVideo(this, file.getName(), videoUrl, new OnARVideoDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(boolean isSuccess) {
                            disLoading();
                            if (!isSuccess) {
                                // A failed download deletes whatever was written at that path,
                                // then falls through to restore the play button.
                                FileUtils2.deleteFile(file);
                            } else {
                                if (file.exists()) {
                                    try {
                                        // A null player means the surface is not available yet, so
                                        // the file cannot be played and the code falls through to
                                        // show the play button again.
                                        if (mPlayer != null) {
                                            mPlayer.setDataSource(file.getPath());
                                            // Playback begins only after asynchronous preparation,
                                            // so the UI thread is not blocked while the file is
                                            // parsed.
                                            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                @Override
                                                public void onPrepared(MediaPlayer mp) {
                                                    play();
                                                }
                                            });
                                            mPlayer.prepareAsync();
                                            // Returning here keeps the play button hidden, since
                                            // play will hide the preview overlays once preparation
                                            // ends.
                                            return;
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The play button comes back on every path that does not start playback.
                            ivPlay.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    showToast("原视频已删除");
                }
                break;
            case R.id.iv_cancel:
            case R.id.frame:
                // Tapping the video area or cancel closes the page only while the video is
                // playing; otherwise the tap is ignored.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    finish();
                }
                break;
            case R.id.iv_ar_back:
                finish();
                break;
            case R.id.iv_shareArvideo:
                if (cateInfo != null) {
                    Intent in = new Intent(this, ARShareActivity.class);
                    in.putExtra("img_url", cateInfo.getImage_uri());
                    in.putExtra("ar_img_id", cateInfo.getAr_id());
                    // Portrait material (height greater than width) sends 2 and anything else,
                    // square included, sends 1; for example, 720 wide by 1280 high gives 2.
                    in.putExtra("video_display", cateInfo.getHeight() > cateInfo.getWidth() ? 2 : 1);
                    startActivity(in);
                }
                break;
            case R.id.iv_sticker:
                insetToSticcker();
                break;
            case R.id.iv_down:
                download();
                break;
            case R.id.iv_collect:
                // Collecting needs a signed-in user, so the login prompt is shown instead of
                // sending a request.
                if (TextUtils.isEmpty(getUsrId())) {
                    Utils.getInstance().showLoginTip(VideoPreviewActivity.this);
                    return;
                }
                setCollect();
                break;
            case R.id.iv_print:
                // When printing is ready and isPrintAllowed returns true, the machine-switch popup
                // is shown, which cannot be dismissed; otherwise the image goes straight to print.
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                        // Machine type 3 selects popup layout 100; every other type selects 103.
                        int typeLayout =AppHelper.getMachineType(this) == 3 ? 100:103;
                        CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, typeLayout);
                        new PopupBuilder.Builder(this)
                                .setCancelable(Boolean.FALSE)
                                .setCustomView(popupView)
                                .show();
                    } else {
                        print();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10001 continues. It repeats the decision made in
        // onClick, but the direct-print branch first requires checkDeviceAvailable to pass.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            boolean allowed = PrinterHelper.getInstance().isPrintAllowed(this);
            if (allowed) {
                int typeLayout =AppHelper.getMachineType(this) == 3 ? 100:103;
                CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, typeLayout);
                new PopupBuilder.Builder(this)
                        .setCancelable(Boolean.FALSE)
                        .setCustomView(popupView)
                        .show();
            } else {
                boolean b = PrinterHelper.getInstance().checkDeviceAvailable(this);
                if (!b) return;
                print();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only stops playback here; releasing the player and surface happens in
        // onSurfaceTextureDestroyed.
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The guard keeps one player per activity even if the surface is reported available again
        // while a player still exists.
        if (mPlayer == null) {
            mSurface = new Surface(surfaceTexture);
            mPlayer = new MediaPlayer();
            mPlayer.setSurface(mSurface);
            mPlayer.setOnVideoSizeChangedListener(this);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting on completion turns the single clip into an endless loop.
                    play();//单曲循环
                }
            });
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Takes the same class lock as the background runnables in play and stopPlay, so a start
        // or pause cannot hit the player while it is being released.
        synchronized (VideoPreviewActivity.class) {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
                if (mSurface != null) mSurface.release();
                mSurface = null;
            }
        }
        // Returning true tells the TextureView that the SurfaceTexture can be released now that
        // the player no longer draws into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int videoWidth, int videoHeight) {
        int width = frame.getWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textureview.getLayoutParams();
        // Fits the video to the frame width and keeps its aspect ratio. A 1080-wide frame with
        // 1920x1080 video gives a ratio of about 1.778 and a height of 607. A 0x0 size report
        // gives NaN, which casts to a height of 0.
        layoutParams.height = (int) (width / ((float) videoWidth / (float) videoHeight));
        layoutParams.width = width;
        layoutParams.setMargins(0, 0, 0, 0);
        textureview.setLayoutParams(layoutParams);
    }

    /**
     * Hides the preview, top bar and bottom bar and shows the back button on the calling thread,
     * then starts the player on a worker thread using a double-checked null test under the class
     * lock.
     */
    private void play() {
        if (mPlayer == null) return;
        ivPreview.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        llTop.setVisibility(View.GONE);
        ivARBack.setVisibility(View.VISIBLE);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    synchronized (VideoPreviewActivity.class) {
                        if (mPlayer != null) mPlayer.start();
                    }
                }
            }
        });
    }

    private void stopPlay() {
        ivPreview.setVisibility(View.VISIBLE);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    synchronized (VideoPreviewActivity.class) {
                        if (mPlayer != null) mPlayer.pause();
                    }
                }
            }
        });
    }

    /**
     * 打印
     */
    private void print() {
        // Printing uses the material image, not a video frame, so it needs the image URI.
        if (cateInfo == null || cateInfo.getImage_uri() == null) return;
        showLoading(true);
        // The image fetch starts 500 ms after the loading indicator is shown.
        ivPreview.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageUtil.fetchBitmapWithDiskCache(VideoPreviewActivity.this, cateInfo.getImage_uri(), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        try {
                            if (!bitmap.isRecycled()) {
                                int width = bitmap.getWidth();
                                // The target width is the _330dp dimension resolved to pixels for
                                // this screen.
                                float imgTargetWidth = getResources().getDimension(R.dimen._330dp);
                                Bitmap bitmapNew = bitmap;
                                bitmapNew = ImageUtils.addTextWatermark(bitmapNew, "", 34, Color.BLACK, 10.0F, 10.0F);
                                // Narrow images are scaled up to the target width and wider ones
                                // are kept as they are. For example, a 300 px image with a 660 px
                                // target gets a uniform scale of 2.2.
                                if ((float) width < imgTargetWidth) {
                                    float scale = imgTargetWidth / width;
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scale, scale);
                                    bitmapNew = Bitmap.createBitmap(bitmapNew, 0, 0, bitmapNew.getWidth(), bitmapNew.getHeight(), matrix, true);
                                    // PrintBitmapManager receives a separate mutable copy through
                                    // setBitmap and the scaled bitmap itself through
                                    // setPrintBitmap, so the two hold different objects.
                                    PrintBitmapManager.getInstance().setBitmap(bitmapNew.copy(bitmapNew.getConfig(), true), false);
                                    PrintBitmapManager.getInstance().setPrintBitmap(bitmapNew, true);
                                } else {
                                    PrintBitmapManager.getInstance().setBitmap(bitmapNew.copy(bitmapNew.getConfig(), true), false);
                                    PrintBitmapManager.getInstance().setPrintBitmap(bitmapNew, true);
                                }
                                Intent intent = new Intent(VideoPreviewActivity.this, PrintActivity.class);
                                intent.putExtra("threshold_type", 4);
                                intent.putExtra("flyod_type", 1);
                                intent.putExtra("editModel", 10);
                                startActivity(intent);
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        disLoading();
                    }

                    @Override
                    public void onGetBitmapError() {
                        disLoading();
                        showToast("图片有误，请重新选择！");
                    }
                });
            }
        }, 500);
    }

    private void insetToSticcker() {
        if (cateInfo == null || cateInfo.getImage_uri() == null) return;
        showLoading(true);
        ivPreview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fetch is bound to the application context rather than this activity.
                ImageUtil.fetchBitmapWithDiskCache(MyApplication.instance,
                        cateInfo.getImage_uri(),
                        new OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                try {
                                    if (!bitmap.isRecycled()) {
                                        // The watermarked image is written as PNG to the material
                                        // file, and that file's path is what the sticker editor
                                        // receives.
                                        File file = FileUtils3.materialFile();
                                        Bitmap watermark = ImageUtils.addTextWatermark(bitmap,
                                                "",
                                                34, Color.BLACK, 10.0F, 10.0F);
                                        ImageUtils.saveBitmapToFile(watermark, file, Bitmap.CompressFormat.PNG, false);
                                        //如果已经在列表中找到，则不要再添加了
                                        if (ActivityStack.getInstance().isActivityInStack(StickerActivity.class)) {
                                            EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO", file.getPath()));
                                            ActivityStack.getInstance().finishActivity(MyMaterialActivity.class);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(VideoPreviewActivity.this, StickerActivity.class);
                                            intent.putExtra("sticker_input_image", file.getPath());
                                            startActivity(intent);
                                        }
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    e.printStackTrace();
                                }
                                disLoading();
                            }

                            @Override
                            public void onGetBitmapError() {
                                disLoading();
                                showToast("图片有误，请重新选择！");
                            }
                        });
            }
        }, 500);
    }

    /**
     * Saves the material image into the downloads location and registers it with the gallery.
     * Unlike print and sticker, this path shows no loading indicator.
     */
    private void download() {
        if (cateInfo == null || cateInfo.getImage_uri() == null) return;
        ImageUtil.fetchBitmapWithDiskCache(VideoPreviewActivity.this, cateInfo.getImage_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                try {
                    String name = cateInfo.getName();
                    // A name without a dot gets ".jpeg" appended, so "sunset" becomes
                    // "sunset.jpeg", while "a.png" is kept as it is even though the content is
                    // written as JPEG.
                    if (!name.contains(".")) name += ".jpeg";
                    File file = FileUtils3.getDownloadedFile(name);
                    boolean bitmapToFile = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, false);
                    if (bitmapToFile) {
                        // The saved file is decoded again and inserted into the MediaStore as a
                        // gallery entry; the broadcast that follows asks the media scanner to
                        // index the file itself.
                        MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                        // 保存的时候把它存到某个路径下的文件中, 再将路径插入到媒体库中
                        //发送广播，通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                        showToast("已保存");
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onUserFollow(boolean success, boolean follow) {
        // Posts a sticky refresh for the user detail page whatever the follow result, so a page
        // opened later still receives it.
        EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail", null));
    }

    @Override
    public void onUserLike(boolean success, boolean like) {
    }

    @Override
    public void onUserCollect(boolean collect, boolean success) {
        // The stored flag and the icon change only after the server reports success, keeping the
        // icon in step with the record.
        if (success && cateInfo != null) {
            cateInfo.setImage_favorite(collect ? 1 : 0);
            ivCollect.setImageResource(collect?R.drawable.baoquan_icon:R.drawable.star_n);
        }
    }

    /**
     * 用户收藏
     */
    public void setCollect() {
        // Collecting the user's own material is skipped; a null target id becomes the text "null"
        // here, so it never matches a real user id.
        if (getUsrId().equals(String.valueOf(targetUserId))) {
            return;
        }
        if (cateInfo != null) {
            final boolean isCollect = cateInfo.getImage_favorite() == 1;
            // Sends the opposite of the current flag to toggle it, with this activity as the
            // listener, so the outcome comes back through onUserCollect.
            api.setMaterialCollect(cateInfo.getWc_id(), targetUserId, String.valueOf(cateInfo.getId()), !isCollect, this);
        }
    }
}
