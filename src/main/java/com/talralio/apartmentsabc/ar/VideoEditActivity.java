/*
 * Trims a recorded video, lets the user choose a cover (a frame from the video or a cropped album
 * image), encodes the trimmed clip and uploads the cover and then the video. initData reads the
 * source path, builds a thumbnail strip on a background task and seeds the selection. The
 * edit-tools view then reports start, end and frame choices through the listener callbacks, which
 * update mSelectedBeginMs, mSelectedEndMs and frameTime. saveVideo writes the cover to frameFile
 * and starts the crop; when the crop completes, the upload buttons appear. videoUpload compresses
 * and uploads the cover, and onUploadFile then uploads the video under the returned id and opens
 * the publish or share screen. One MediaMetadataRetriever is used on the UI thread, by the
 * thumbnail task and by onDestroy; the last two synchronize on it.
 */
package com.talralio.apartmentsabc.ar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.ar.view.ARProgressBar;
import com.talralio.apartmentsabc.ar.view.VideoEditToolsView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.common.api.ARApi;
import com.talralio.common.bean.ar.ARPhotoFileInfo;
import com.talralio.common.listener.ar.OnUploadARPhotoListener;
import com.talralio.common.listener.ar.OnUploadARVideoListener;
import com.talralio.widget.ucrop.UCropUtils;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;

/**
 * Acts as the edit-tools listener, the click handler for every title-bar and upload control, and
 * the listener for the cover photo upload.
 */
public class VideoEditActivity extends MyActivity
        implements VideoEditToolsView.OnVideoEditListener, View.OnClickListener, OnUploadARPhotoListener {

    private ImageView ivPreview;
    private VideoEditToolsView editView;
    private TextView tvTitle;
    private ImageView ivBack, ivClose;
    private TextView tvUpload, tvUploadAndPublish;
    private ImageView ivNext;
    private LinearLayout llUpload;
    private ImageView ivReturn;
    private VideoView videoView;
    private ARProgressBar progressBarView;

    /**
     * Path of the recorded video, taken from the intent extra. onUploadFile uploads this file when
     * nothing exists at videoSavePath.
     */
    private String srcVideoPath;
    private String videoSavePath;
    private AliyunICrop cropCreator;

    /**
     * Selection bounds and full length, all in milliseconds. saveVideo multiplies the bounds by
     * 1000 to give the crop its microsecond start and end.
     */
    private long mSelectedBeginMs;
    private long mDurationMs;
    private long mSelectedEndMs;
    /**
     * Created in the constructor, so the object used as a lock exists before any thread can
     * synchronize on it. Its data source is set in initData only when the video file exists.
     */
    private MediaMetadataRetriever mRetriever;

    /**
     * Cover image handed to the upload. It is either a JPEG grabbed from the video in saveVideo or
     * the cropped album image. videoUpload refuses to proceed unless it exists.
     */
    private File frameFile;
    /**
     * Number of one-second thumbnails. It stays 8 for clips up to 8 seconds; longer clips get one
     * per whole second, capped at 15.
     */
    private int frameCount = 8;

    private ARApi api;

    /**
     * Path of the cropped album image. saveVideo uses it as the cover when the video view is
     * hidden.
     */
    private String albumPath;

    /**
     * Cover position in milliseconds. It is used both to seek the preview and, truncated to whole
     * seconds, to grab the cover frame.
     */
    private int frameTime;

    /**
     * Set by upload so that the later video-upload callback knows whether to open the publish
     * screen or the share screen.
     */
    private boolean isPublish;
    private int display = 2; // 根据视频宽高判断裁剪后的视频横屏还是竖屏录制的, 1：横屏， 2：竖屏

    /**
     * Width-to-height ratio of the first decoded thumbnail. The value -1 marks it unset, so the
     * video view is resized only once.
     */
    private float screenRatio = -1.0F;
    /**
     * True while the album image is the cover. restoreCover reads it to decide which preview to
     * show after a cancelled or failed pick.
     */
    private boolean isSetByAlbum;

    public VideoEditActivity() {
        mRetriever = new MediaMetadataRetriever();
    }

    @Override
    public int setLayoutId() {
        return R.layout.ar_activity_video_edit;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        cropCreator = AliyunCropCreator.createCropInstance(this);
        View viewById = findViewById(R.id.title_bar);
        ImmersionBar.with(this).titleBar(viewById).statusBarColor(R.color.black).statusBarDarkFont(false)
                .fitsSystemWindows(true).init();
        api = new ARApi(this);

        ivPreview = findViewById(R.id.iv_preview);
        videoView = findViewById(R.id.view_video);
        editView = findViewById(R.id.edit_view);
        tvTitle = findViewById(R.id.tv_title);
        ivReturn = findViewById(R.id.iv_return);
        ivBack = findViewById(R.id.iv_back);
        ivClose = findViewById(R.id.iv_close);
        ivNext = findViewById(R.id.iv_next);
        llUpload = findViewById(R.id.ll_upload);
        tvUpload = findViewById(R.id.tv_upload);
        tvUploadAndPublish = findViewById(R.id.tv_upload_and_publish);
        progressBarView = findViewById(R.id.progress_bar_view);
    }

    @Override
    public void initListener() {
        editView.setOnVideoEditListener(this);
        ivBack.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvUpload.setOnClickListener(this);
        tvUploadAndPublish.setOnClickListener(this);

    }

    @Override
    public void initData() {
        srcVideoPath = getIntent().getStringExtra("video_path");
        File video = new File(srcVideoPath);
        // Returning here leaves the retriever source, the duration, the thumbnails and
        // videoSavePath all unset.
        if (TextUtils.isEmpty(srcVideoPath) || !video.exists()) return;

        mRetriever.setDataSource(srcVideoPath);

        videoView.setVideoPath(srcVideoPath);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends, seeks to 10 ms instead of leaving the view on its last
                // frame.
                videoView.seekTo(10);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true reports the error as handled, so VideoView shows no error dialog
                // of its own.
                return true;
            }
        });

        // The crop SDK's duration divided by 1000 is used as milliseconds. For example, 12,500,000
        // becomes 12,500 ms.
        mDurationMs = cropCreator.getVideoDuration(srcVideoPath) / 1000;
        Logger2.debug("mDurationMs time = " + mDurationMs);
        mSelectedEndMs = mDurationMs;
        // A 20 s clip selects 0 to 15 s and gets 15 thumbnails. A 12.5 s clip keeps its full
        // length and gets 12. A 6 s clip keeps the default of 8.
        if (mDurationMs > 15000L) {
            mSelectedEndMs = 15000L;
            frameCount = (int) (mSelectedEndMs / 1000);
        } else if (mDurationMs > 8000) {
            frameCount = (int) (mDurationMs / 1000);
        }

        editView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View llFrameList = editView.getLlFrameList();
                llFrameList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                editView.setVideoDurationMs(mSelectedEndMs);

                // Runs after layout, so the strip's width is known. Each thumbnail gets one eighth
                // of that width; for example, a 720 px strip yields 90 px slices.
                int widthPixels = llFrameList.getWidth();
                final int sliceEdge = widthPixels / 8;

                if (videoView != null) {
                    // The preview opens paused at the middle of the initial selection, for example
                    // 7,500 ms for a 15 s selection. This is also the default cover time used by
                    // saveVideo.
                    frameTime = (int) (mSelectedEndMs / 2);
                    videoView.seekTo(frameTime);
                    videoView.pause();
                }

                new AsyncTask<Void, Bitmap, Void>() {
                    @Override
                    public Void doInBackground(Void... voids) {
                        for (int i = 0; i < frameCount; i++) {
                            // Thumbnail i is taken at i seconds, converted to the microseconds
                            // getFrameAtTime expects. For example, i = 3 gives 3,000,000.
                            long micro = TimeUnit.NANOSECONDS.toMicros(TimeUnit.SECONDS.toNanos(i));
                            Logger2.debug("micro = " + micro);
                            Bitmap bitmap;
                            // onDestroy releases the retriever under the same lock.
                            synchronized (mRetriever) {
                                // The destroyed check sits inside the lock, so it is made in the
                                // same critical section as the frame grab and cannot be separated
                                // from it by onDestroy's release.
                                if (isDestroyed()) return null;
                                bitmap = mRetriever.getFrameAtTime(micro);
                            }
                            // Each bitmap, which may be null, is delivered to onProgressUpdate on
                            // the UI thread, where views may be created and attached.
                            publishProgress(bitmap);
                        }
                        return null;
                    }

                    @Override
                    public void onProgressUpdate(Bitmap... values) {
                        super.onProgressUpdate(values);
                        Bitmap bitmap = values[0];
                        // Null frames add no view, so the strip can end up holding fewer than
                        // frameCount thumbnails.
                        if (bitmap != null) {
                            View frameItem = LayoutInflater.from(VideoEditActivity.this)
                                    .inflate(R.layout.ar_item_frame, null);
                            ImageView ivFrame = frameItem.findViewById(R.id.iv_frame);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivFrame.getLayoutParams();
                            params.width = sliceEdge;
                            ivFrame.setLayoutParams(params);
                            ivFrame.setImageBitmap(bitmap);
                            editView.addFrameView(frameItem);
                        }

                        // Only the first non-null frame sets screenRatio and resizes the video
                        // view. A 1920x1080 frame gives 1.78, so the view fills the width and
                        // wraps its height; a portrait or square frame fills the height instead.
                        if (bitmap != null && screenRatio == -1.0F) {
                            screenRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                            RelativeLayout.LayoutParams videoViewParams =
                                    (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                            if (screenRatio > 1) {
                                // 横
                                videoViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                videoViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            } else {
                                videoViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                videoViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                            videoView.setLayoutParams(videoViewParams);
                        }
                    }
                }.execute();
            }
        });

        // Output path for the trimmed video. saveVideo reuses this same path every time Next is
        // pressed.
        videoSavePath = FileUtils3.newVideoPath();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_next) {
            saveVideo();
        } else if (id == R.id.iv_return) {
            // Undoes the post-encode state and shows the editing controls again, so the user can
            // change the range or cover and press Next to encode again.
            ivReturn.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.VISIBLE);
            progressBarView.setVisibility(View.INVISIBLE);

            editView.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
            llUpload.setVisibility(View.GONE);
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_upload) {
            videoUpload(false);
        } else if (id == R.id.tv_upload_and_publish) {
            videoUpload(true);
        }
    }


    private void saveVideo() {
        // Hides every editing and navigation control while encoding. The crop callbacks below
        // decide which state the screen returns to.
        progressBarView.setVisibility(View.VISIBLE);
        editView.setVisibility(View.INVISIBLE);
        ivReturn.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        ivNext.setVisibility(View.GONE);
        llUpload.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        progressBarView.setTipMsg(R.string.ar_encoding);

        // A visible video view means the cover is a video frame. Otherwise the album crop, which
        // hid the video view, supplies the cover. frameTime is truncated to whole seconds, so
        // 3,700 ms grabs the frame at 3,000,000 µs.
        if (videoView.getVisibility() == View.VISIBLE) {
            int second = frameTime / 1000;
            long micro = TimeUnit.NANOSECONDS.toMicros(TimeUnit.SECONDS.toNanos(second));
            Logger2.info("micro:" + micro + ", frameTime = " + frameTime);
            Bitmap bitmap = mRetriever.getFrameAtTime(micro);
            // If no frame decodes, frameFile keeps its earlier value, which is null on first use.
            // videoUpload then goes straight back to the upload choices.
            if (bitmap != null) {
                frameFile = FileUtils3.videoFrameFile();
                ImageUtils.saveBitmapToFile(bitmap, frameFile, Bitmap.CompressFormat.JPEG, true);
            }
        } else {
            frameFile = new File(albumPath);
        }

        // Bytes divided by 1,000,000 give megabytes. Above 2 MB, the output size is half the
        // on-screen video view; for example, a 1080x1920 view and a 5 MB source give 540x960.
        long fileSize = FileUtils2.getFileSizeAt(srcVideoPath);
        float fileSizeMB = fileSize / 1000000f;
        Logger2.info("文件大小：" + fileSize);

        CropParam cropParam = new CropParam();
        cropParam.setInputPath(srcVideoPath);
        cropParam.setOutputPath(videoSavePath);
        // 开始时间, 单位：微秒
        cropParam.setStartTime(mSelectedBeginMs * 1000);
        // 结束时间, 单位：微秒
        cropParam.setEndTime(mSelectedEndMs * 1000);

        if (fileSizeMB > 2) {
            cropParam.setOutputWidth(videoView.getWidth() / 2);
            cropParam.setOutputHeight(videoView.getHeight() / 2);
        } else {
            cropParam.setOutputWidth(videoView.getWidth());
            cropParam.setOutputHeight(videoView.getHeight());
        }
        cropParam.setQuality(VideoQuality.HD);
        cropParam.setVideoCodec(VideoCodecs.H264_SOFT_FFMPEG);

        // Orientation is taken from the view's shape. Width not greater than height (portrait or
        // square) gives 2; wider gives 1. The value is passed to the share screen.
        if (videoView.getWidth() <= videoView.getHeight()) {
            display = 2;
        } else {
            display = 1;
        }

        cropCreator.setCropParam(cropParam);
        cropCreator.startCrop();

        // Each callback applies its view changes through runOnUiThread, so they happen on the UI
        // thread whatever thread the crop SDK reports from.
        cropCreator.setCropCallback(new CropCallback() {

            @Override
            public void onCancelComplete() {
                // Cancel and error both return to the editing state shown before Next was pressed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarView.setVisibility(View.INVISIBLE);
                        editView.setVisibility(View.VISIBLE);
                        ivReturn.setVisibility(View.GONE);
                        ivBack.setVisibility(View.VISIBLE);
                        tvTitle.setVisibility(View.VISIBLE);
                        ivNext.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.GONE);
                        llUpload.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(final int errorCode) {
                Logger2.info("onError:" + errorCode);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarView.setVisibility(View.INVISIBLE);
                        editView.setVisibility(View.VISIBLE);
                        ivReturn.setVisibility(View.GONE);
                        ivBack.setVisibility(View.VISIBLE);
                        tvTitle.setVisibility(View.VISIBLE);
                        ivNext.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.GONE);
                        llUpload.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info("progress:" + progress);
                        // The crop progress value is passed to the bar unchanged.
                        progressBarView.setSaveProgress(progress);
                    }
                });
            }

            @Override
            public void onComplete(long duration) {
                Logger2.info("onComplete:" + duration);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the bar gives way to the return and close icons and the two
                        // upload buttons.
                        progressBarView.setVisibility(View.INVISIBLE);
                        ivReturn.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                        llUpload.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

    }

    /**
     * Shared entry for both upload buttons. The bar is reset to 0 before the cover is checked. If
     * the cover file is missing, the screen returns to the choices without any network call.
     */
    public void videoUpload(boolean isPublish) {
        ivReturn.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        llUpload.setVisibility(View.GONE);
        progressBarView.setSaveProgress(0);
        progressBarView.setVisibility(View.VISIBLE);
        progressBarView.setTipMsg(R.string.ar_progress_tip);
        if (frameFile == null || !frameFile.exists()) {
            showUploadChoices();
            return;
        }
        showLoading(false);
        compress(frameFile, isPublish);
    }

    private void compress(final File file, boolean isPublish) {
        // Compresses the cover through LuBanCompressor.compressTo2048 and passes the resulting
        // file to upload, carrying isPublish through the callback closure.
        LuBanCompressor.compressTo2048(this, file.getPath(), new OnLunBanLoadListener() {
            @Override
            public void onLunBanLoad(boolean isSuccess, File compressedFile) {
                upload(compressedFile, isPublish);
            }
        });
    }

    private void upload(File file, boolean isPublish) {
        showLoading(false);
        // Stored in the field because the photo upload answers through this activity's
        // onUploadFile, which receives no publish flag.
        this.isPublish = isPublish;
        api.uploadARPhoto(file, this);
    }

    @Override
    public void onFrameSelect(int time) {
        // Called by the edit view with a time in milliseconds. Picking a frame replaces an album
        // cover: the image preview is hidden, the video is shown and isSetByAlbum is cleared, so
        // saveVideo takes the cover from the video again.
        frameTime = time;
        Logger2.debug("frameTime time = " + frameTime);
        if (ivPreview.getVisibility() == View.VISIBLE) {
            ivPreview.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.seekTo(time);
            isSetByAlbum = false;
            Logger2.info("onFrameSelect:" + time);
        }
    }

    @Override
    public void onAlbumClick() {
        // Chains two permission requests, codes 1 and then 2. The single-media picker opens only
        // if both succeed; a refusal leaves the screen unchanged.
        PermissionRequester.getInstance().request(this, 1,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isReadWriteSuccess) {
                        if (isReadWriteSuccess) {
                            PermissionRequester.getInstance().request(VideoEditActivity.this,
                                    2, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean isCameraSuccess) {
                                            if (isCameraSuccess) {
                                                PictureSelectorHelper.getInstance()
                                                        .startSingleMedia(VideoEditActivity.this, false, false);
                                            }
                                        }
                                    });
                        }
                    }
                }, PermissionConstants.PERMISSIONS);

    }

    @Override
    public void onSelectStartMs(int time) {
        // Selection bounds from the edit view, in milliseconds, which saveVideo reads when
        // building the crop parameters.
        mSelectedBeginMs = time;
    }

    @Override
    public void onSelectEndMs(int time) {
        mSelectedEndMs = time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 is handled as the picker result and request 69 as the crop result, which is
        // read through UCropUtils.getOutput.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> resultList = PictureResultParser.getResultList(data);
                // An empty result list falls through without calling restoreCover.
                if (resultList.size() > 0) {
                    // The real path is preferred, and the plain path is used when the real path is
                    // empty.
                    String path1 = resultList.get(0).getRealPath();
                    if (TextUtils.isEmpty(path1)) {
                        path1 = resultList.get(0).getPath();
                    }

                    try {
                        Uri source = Uri.fromFile(new File(path1));
                        Uri destination = Uri.fromFile(FileUtils3.videoFrameFile());
                        // Chooses the crop aspect closest to the video view's shape. The first
                        // four thresholds are midpoints between neighbouring ratios; for example,
                        // 0.656 lies between 9:16 (0.5625) and 3:4 (0.75). A 1080x1920 view gives
                        // 0.5625 and a 9:16 crop; a 1920x1080 view gives 1.78, which is at most 2,
                        // and a 16:9 crop.
                        float ratio = videoView.getWidth() / (float) videoView.getHeight();
                        if (ratio < 0.656F) {
                            UCropUtils.of(source, destination)
                                    .withAspectRatio(9, 16)
                                    .start(this);
                        } else if (ratio <= 0.875F) {
                            UCropUtils.of(source, destination)
                                    .withAspectRatio(3, 4)
                                    .start(this);
                        } else if (ratio <= 1.1667F) {
                            UCropUtils.of(source, destination)
                                    .withAspectRatio(1, 1)
                                    .start(this);
                        } else if (ratio <= 1.5556F) {
                            UCropUtils.of(source, destination)
                                    .withAspectRatio(4, 3)
                                    .start(this);
                        } else if (ratio <= 2) {
                            UCropUtils.of(source, destination)
                                    .withAspectRatio(16, 9)
                                    .start(this);
                        } else {
                            UCropUtils.of(source, destination)
                                    .withAspectRatio(18, 9)
                                    .start(this);
                        }

                    } catch (Exception e) {
                        // Any failure while starting the crop falls back to whichever cover was
                        // active before the pick.
                        e.printStackTrace();
                        restoreCover();
                    }
                }
            } else {
                restoreCover();
            }
        } else if (requestCode == 69) {
            if (resultCode == RESULT_OK && data != null) {
                Uri resultUri = UCropUtils.getOutput(data);
                if (resultUri != null) {
                    // The cropped image becomes the cover. Hiding the video view is what makes
                    // saveVideo use albumPath instead of grabbing a frame.
                    albumPath = resultUri.getPath();
                    ivPreview.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    ImageUtil.loadUrlImageForActivity(this, albumPath, ivPreview);
                    isSetByAlbum = true;
                }
            } else {
                // 取消裁剪
                if (resultCode == 96) Logger2.info("图片裁剪失败");
                // Every non-OK crop outcome restores the previous cover, whether the crop was
                // cancelled or failed; only result code 96 is logged.
                restoreCover();
            }
        }
    }


    private void restoreCover() {
        // Re-shows the cover that was active before the pick: the album image if one was set,
        // otherwise the video, resumed and re-seeked to frameTime through onFrameSelect.
        if (isSetByAlbum) {
            ivPreview.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        } else {
            ivPreview.setVisibility(View.GONE);
            videoView.resume();
            onFrameSelect(frameTime);
            videoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses playback and then releases the retriever. The try keeps a failed release from
        // propagating out of onDestroy.
        if (videoView != null) videoView.pause();
        try {
            synchronized (mRetriever) {
                mRetriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap view2Bitmap(VideoView view) {
        // Renders the view into an ARGB_8888 bitmap of its current size. The view must already be
        // laid out, because createBitmap rejects a zero width or height.
        if (view == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onUploadFile(boolean success, String msg, ARPhotoFileInfo fileInfo) {
        // On a successful photo upload, the video upload follows under the returned ar id. It uses
        // the trimmed file when it exists and falls back to the source video otherwise.
        if (success && fileInfo != null) {
            File file = new File(videoSavePath);
            if (!file.exists()) {
                file = new File(srcVideoPath);
            }

            if (file.exists()) {
                final int arId = fileInfo.getAr_id();
                api.uploadARVideo(file, arId, new OnUploadARVideoListener() {
                    @Override
                    public void onUploadFile(boolean success, String msg) {
                        if (success) {
                            progressBarView.setTipMsg(R.string.ar_success);
                            if (isPublish) {
                                Intent intent = new Intent(VideoEditActivity.this, ARPublishActivity.class);
                                // The publish screen receives the photo's file id under ar_img_id.
                                // The share screen below receives the ar id under the same key,
                                // plus the display orientation.
                                intent.putExtra("img_url", fileInfo.getUri());
                                intent.putExtra("ar_img_id", fileInfo.getFile_id());
                                startActivity(intent);
                                // 销毁录像界面
                                ActivityStack.getInstance().finishActivity(VideoRecordActivity.class);
                                // 销毁当前界面
                                finish();
                            } else {
                                Intent intent = new Intent(VideoEditActivity.this, ARShareActivity.class);
                                intent.putExtra("img_url", fileInfo.getUri());
                                intent.putExtra("ar_img_id", arId);
                                intent.putExtra("video_display", display);
                                startActivity(intent);
                                // 销毁录像界面
                                ActivityStack.getInstance().finishActivity(VideoRecordActivity.class);
                                // 销毁当前界面
                                finish();
                            }
                        } else if (!TextUtils.isEmpty(msg)) {
                            // A server message is shown when present; otherwise a generic
                            // network-error toast is shown.
                            showToast(msg);
                        } else {
                            showToast("网络出现了异常");
                        }
                        // Loading is dismissed in every outcome, and only failures bring back the
                        // upload buttons so the user can retry.
                        disLoading();
                        if (!success) showUploadChoices();
                    }

                    @Override
                    public void onUploadProgress(float progress, long currentSize, long totalSize) {
                        // progress is treated as a fraction, so 0.42 shows as 42 on the bar.
                        int p = (int) (progress * 100);
                        Logger2.info("上传视频:" + p);
                        progressBarView.setSaveProgress(p);
                    }
                });
            }

        } else {
            disLoading();
            showUploadChoices();
        }
    }

    private void showUploadChoices() {
        // Returns to the post-encode state, with the return and close icons and both upload
        // buttons visible and the bar reset and hidden.
        ivReturn.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        llUpload.setVisibility(View.VISIBLE);
        progressBarView.setSaveProgress(0);
        progressBarView.setVisibility(View.GONE);
    }

    @Override
    public void onUploadProgress(float progress, long currentSize, long totalSize) {

    }
}
