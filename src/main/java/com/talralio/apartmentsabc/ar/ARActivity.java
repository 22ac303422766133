/*
 * Runs the AR home screen. It shows a cover image from the AR config on a card and loops a preview
 * video cached as preview.mp4 in the AR directory. The video is downloaded when missing, or when
 * the config's video URL differs from the one held at start. Each resume asks for the daily scan
 * count, and that callback in turn requests the AR config, whose callback refreshes the image and
 * the video. Button clicks first need a login token. Scanning and uploading also need the count
 * data; while it is still null, a tap only starts loading it, and the user must tap again. A
 * picked video comes back through onActivityResult under request code 0x7b and is sent to the
 * editor.
 */
package com.talralio.apartmentsabc.ar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.dialog.ARPhotoSelectDialog;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.common.api.ARApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ar.ARConfig;
import com.talralio.common.bean.ar.ARDailyScanCount;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.listener.ar.OnARVideoDownloadListener;
import com.talralio.common.listener.ar.OnGetARConfigListener;
import com.talralio.common.listener.ar.OnGetDailyScanCountListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.listener.OnDialogClickListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;

import unnamed.ArchiveFileScanner;
import unnamed.ClickUtils;
import unnamed.IntentLauncher;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.Popup;
import unnamed.ScanLimitDialog;
import unnamed.UploadLimitDialog;
import unnamed.UriUtils;
import unnamed.UserManager;

public class ARActivity extends MyActivity implements View.OnClickListener, OnGetARConfigListener
        , OnGetDailyScanCountListener {


    private VideoView videoView;
    private CardView cardView;
    private ImageView ivPlay;
    private final int MICRO_CODE = 0x097;
    private ARApi api;
    /**
     * Null until the first non-null count callback; it gates the scan and upload actions.
     */
    private ARDailyScanCount countInfo;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ar;
    }

    public void hasMicroPermissions() {
        // Requests microphone permission when the listeners are set up; the result callback does
        // nothing.
        PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean positon) {

            }
        }, PermissionConstants.MICROPHONE);
    }

    @Override
    public void initData() {
        // Taken from UserManager only here; onGetARConfig later compares against its video URL.
        arConfig = UserManager.getInstance().getArConfig();
        if (arConfig == null) {
            // INVISIBLE keeps the card's layout space; the card only becomes visible once a cover
            // bitmap arrives.
            cardView.setVisibility(View.INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(arConfig.getAr_image_uri())) {
                ImageUtil.fetchBitmapWithDiskCache(ARActivity.this, arConfig.getAr_image_uri(), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        cardView.setVisibility(View.VISIBLE);
                        ivPlay.setBackground(new BitmapDrawable(getResources(), bitmap));
                    }
                });
            }
        }
        File src = new File(FileUtils3.arDir, "preview.mp4");
        // Only plays a copy that is already cached; downloading waits for the config callback or a
        // play tap.
        if (src.exists()) {
            videoView.setVideoPath(src.getPath());
            play();
        }
        new ServerApi(this).recordModule("ar");
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_album).setOnClickListener(this);
        findViewById(R.id.ivScan).setOnClickListener(this);
        findViewById(R.id.ivUpload).setOnClickListener(this);
        findViewById(R.id.ivHelp).setOnClickListener(this);
        findViewById(R.id.iv_play_ar).setOnClickListener(this);

        TextView tvCharter = findViewById(R.id.ar_charter);
        tvCharter.setOnClickListener(this);
        tvCharter.getPaint().setUnderlineText(true); // 下划线
        tvCharter.getPaint().setUnderlineText(true); // 下划线
        tvCharter.postInvalidate();

        api = new ARApi(this);
        hasMicroPermissions();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes the preview loop.
                play();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger2.info("video:onError");
                // On error, the play button is shown again and the cached file is deleted, so the
                // next play tap downloads a fresh copy. Returning true marks the error as handled,
                // so VideoView shows no error dialog of its own.
                if (videoView != null) {
                    ivPlay.setVisibility(View.VISIBLE);
                    videoView.pause();
                }

                //delete
                ArchiveFileScanner.deleteFile(new File(FileUtils3.arDir, "preview.mp4"));
                return true;
            }
        });
    }

    @Override
    public void initView() {
        videoView = findViewById(R.id.videoView);
        cardView = findViewById(R.id.cardView);
        ivPlay = findViewById(R.id.iv_play_ar);
        float screenWidth = ScreenUtils.getScreenSize(this, true)[0];
        // The card keeps a 750:370 aspect ratio against the screen width; for example, a width of
        // 1080 gives 1080 / 750 * 370 = 532.8, truncated to 532.
        int height = (int) (screenWidth / 750 * 370);
        Logger2.debug("height = " + height);
        cardView.getLayoutParams().height = height;
    }



    private ARConfig arConfig;

    private void downLoadVideo() {
        // Reads the URL from UserManager's stored config, not from the arConfig field or a config
        // just received, and does nothing when that config or its URL is missing.
        ARConfig videoData = UserManager.getInstance().getArConfig();
        if (null == videoData || TextUtils.isEmpty(videoData.getAr_video_uri())) {
            return;
        }
        // While downloading, the play button is shown and the current video is paused.
        ivPlay.setVisibility(View.VISIBLE);
        videoView.pause();

        File src = new File(FileUtils3.arDir, "preview.mp4");
        DownloadUtils.downloadArVideo(this, src.getName(), videoData.getAr_video_uri(), new OnARVideoDownloadListener() {
            @Override
            public void onDownLoadCallBack(boolean isSuccess) {
                if (!isSuccess) {
                    // A failed download deletes the target file, so a later check for the file's
                    // existence will start another download.
                    ArchiveFileScanner.deleteFile(src);
                } else {
                    videoView.setVideoPath(src.getPath());
                    play();
                }
            }
        });
    }

    private void play() {
        if (videoView != null) {
            ivPlay.setVisibility(View.GONE);
            // Each start seeks to 5 ms before playing, including each loop restart from the
            // completion listener.
            videoView.seekTo(5);
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly in a row are ignored for every button.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        String token = UserManager.getInstance().getToken();
        // Every button needs a login token, including help and play.
        if (TextUtils.isEmpty(token)) {
            loginPopup();
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_album) {
            if (!TextUtils.isEmpty(getUsrId())) {
                jump(ARAlbumActivty.class, false);
            } else {
                loginPopup();
            }
        } else if (id == R.id.ar_charter) {
            // The loading indicator is cleared in the callback. Nothing opens when the fetched
            // document or its content is null.
            showLoading(true);
            new UserApi(this).getWechat(new OnGetOfficeHelpDocListener() {
                @Override
                public void onGetOfficeHelpDoc(OfficeHelpDoc item) {
                    disLoading();
                    if (item == null || item.getContent() == null)
                        return;
                    Intent intent = new Intent(ARActivity.this, BaseWebActivity.class);
                    intent.putExtra("activity_title", "素材规范和违规的处理方法");
                    intent.putExtra("web_content", item.getContent());
                    startActivity(intent);
                }
            });
        } else if (id == R.id.ivScan) {
            // Without count data, the tap only starts the fetch; onGetDailyScanCount stores the
            // result, and a later tap acts on it. A status of 0 means the daily scan limit is
            // reached.
            if (countInfo == null) {
                showLoading(false);
                api.getDailyScanCount(null, this);
                return;
            } else {
                int status = countInfo.getStatus();
                if (status == 0) {
                    scanLimit();
                    return;
                }
            }
            if (videoView != null) {
                // Pauses the preview before the scanner opens.
                videoView.pause();
            }
            Intent intent = null;
            intent = new Intent(ARActivity.this, ARScanActivity.class);
            startActivity(intent);
        } else if (id == R.id.ivUpload) {
            new Popup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false)
                    .asCustom(new ARPhotoSelectDialog(this, new ARPhotoSelectDialog.OnGetPhotoListener() {
                        @Override
                        public void getPhotoType(String type) {
                            // Both the "local" and "take" choices need a user id, loaded count
                            // data and at least one remaining upload. "local" picks a video under
                            // request code 0x7b; "take" opens the recorder.
                            if (type.equals("local")) {
                                try {
                                    if (TextUtils.isEmpty(getUsrId())) {
                                        loginPopup();
                                    } else {
                                        if (countInfo == null) {
                                            showLoading(false);
                                            api.getDailyScanCount(null, ARActivity.this);
                                            return;
                                        }
                                        if (countInfo.getUser_upload_image() <= 0) {
                                            uploadLimit();
                                            return;
                                        }
                                        IntentLauncher.pickVideo(ARActivity.this, 0x7b);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (type.equals("take")) {
                                if (TextUtils.isEmpty(getUsrId())) {
                                    loginPopup();
                                } else {
                                    if (countInfo == null) {
                                        showLoading(false);
                                        api.getDailyScanCount(null, ARActivity.this);
                                        return;
                                    }
                                    if (countInfo.getUser_upload_image() <= 0) {
                                        uploadLimit();
                                        return;
                                    }
                                    Intent intent = null;
                                    intent = new Intent(ARActivity.this, VideoRecordActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    })).show();

        } else if (id == R.id.ivHelp) {
            Intent intent = new Intent(ARActivity.this, ARHelpActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_play_ar) {
            File src = new File(FileUtils3.arDir, "preview.mp4");
            if (src.exists()) {
                videoView.setVideoPath(src.getPath());
                play();
            } else {
                downLoadVideo();
            }
        }
    }

    private ScanLimitDialog scanLimitDialog;
    private UploadLimitDialog uploadLimitDialog;

    private void scanLimit() {
        // Created lazily and reused; the isShowing check prevents showing it twice.
        if (scanLimitDialog == null)
            scanLimitDialog = new ScanLimitDialog(this);
        if (!scanLimitDialog.isShowing())
            scanLimitDialog.show();
    }

    private void uploadLimit() {
        if (uploadLimitDialog == null)
            uploadLimitDialog = new UploadLimitDialog(this);
        // The listener is set again on each call; confirming opens the album screen.
        uploadLimitDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public boolean onCancelClick() {
                return true;
            }

            @Override
            public boolean onSureClick() {
                Intent intent = new Intent(ARActivity.this, ARAlbumActivty.class);
                startActivity(intent);
                return true;
            }
        });
        if (!uploadLimitDialog.isShowing())
            uploadLimitDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under 0x7b is handled. The picked URI is resolved to a file path,
        // and an empty path opens nothing.
        if (resultCode == RESULT_OK && requestCode == 0x7b) {
            Uri uri = data.getData();
            String path = UriUtils.getPath(this, uri);
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent(this, VideoEditActivity.class);
                intent.putExtra("video_path", path);
                intent.putExtra("video_size_type", 0);
                startActivity(intent);
            }
        }
    }

    /**
     * 加载AR配置成功的回调
     */
    @Override
    public void onGetARConfig(final ARConfig data) {
        // A null config or an empty image URL returns early, which also skips the video check
        // below.
        if (null == data) {
            return;
        }
        if (TextUtils.isEmpty(data.getAr_image_uri())) {
            return;
        }
        // Checked both here and in the bitmap callback, because the image fetch may finish after
        // the activity has closed.
        if (isDestroyed() || isFinishing())
            return;
        ImageUtil.fetchBitmapWithDiskCache(ARActivity.this, data.getAr_image_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                try {
                    if (isDestroyed() || isFinishing())
                        return;
                    cardView.setVisibility(View.VISIBLE);
                    ivPlay.setBackground(new BitmapDrawable(getResources(), bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        String oldUrl = null;
        if (arConfig != null) {
            oldUrl = arConfig.getAr_video_uri();
        }
        File src = new File(FileUtils3.arDir, "preview.mp4");
        // The cached file is reused only when the old URL matches the new one (ignoring case) and
        // the file exists. In any other case downLoadVideo runs, using UserManager's config rather
        // than data.
        if (oldUrl != null && oldUrl.equalsIgnoreCase(data.getAr_video_uri()) && src.exists()) {
            videoView.setVideoPath(src.getPath());
            play();
        } else {
            downLoadVideo();
        }
    }

    @Override
    public void onGetDailyScanCount(ARDailyScanCount item) {
        // A null result keeps the earlier count. The config is requested either way, and this is
        // the path that refreshes the config.
        if (item != null) {
            countInfo = item;
        }
        api.getARConfig(this);
        disLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Showing the play button on pause lets the user restart playback on return.
            ivPlay.setVisibility(View.VISIBLE);
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // api is created in initListener; each resume refreshes the count, and through it the
        // config.
        if (api != null) {
            api.getDailyScanCount(null, this);
        }
    }
}
