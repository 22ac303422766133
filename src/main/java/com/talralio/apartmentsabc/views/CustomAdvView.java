/*
 * Shows one full-screen ad as a static image (Picasso), an animated GIF (Glide) or a video
 * (ExoPlayer drawn on a SurfaceView), and reports its progress to an OnAdvFinishListener. setData
 * stores the bean and listener and starts loading. Once content is ready a CountDownTimer runs for
 * show_time seconds, and a separate RxJava timer acts as a fallback timeout. Load errors, the
 * countdown ending, player errors and taps all go through finishAdv, which runs only once per
 * load. The host must forward onPause, onResume and onRelease so that video playback and teardown
 * follow its lifecycle.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.CustomAdvBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.DiskCachePolicy;
import unnamed.Logger2;

/**
 * Click handlers, Picasso and Glide callbacks, the CountDownTimer and the Rx timer (observed on
 * AndroidSchedulers.mainThread()) all touch the fields below from the main thread, so the fields
 * need no synchronisation.
 */
@OptIn(markerClass = UnstableApi.class)
public class CustomAdvView extends FrameLayout {

    private static final String TAG = "CustomAdvView";

    private ImageView mAdvImage;
    private SurfaceView mSurfaceView;
    private View mVideoMask;
    private TextView mCountDownText;
    private TextView mClickSkip;
    private ImageView mVolumeBtn;

    private CustomAdvBean mCustomAdvBean;
    private OnAdvFinishListener mListener;
    /**
     * Holds the subscription of the current timeout watcher. It is disposed when the watcher
     * restarts, on some success and finish paths, and in onRelease.
     */
    private Disposable mDisposables;
    private CountDownTimer mCountDownTimer;

    private ExoPlayer mExoPlayer;
    /**
     * Starts muted and is set back to true on every video load, so a user's unmute lasts only for
     * the current video.
     */
    private boolean mMuted = true;
    private boolean mIsVideo;
    /**
     * One-shot guard for finishAdv. Only loadVideoAdv resets it, so a video can be reloaded and
     * finish again.
     */
    private boolean mFinished;
    /**
     * Set only by the host's onResume/onPause. On STATE_READY, playback starts only while this is
     * true, so a video that becomes ready in the background waits for onResume.
     */
    private boolean mResumed;
    /**
     * Set when the video reaches STATE_ENDED, so onResume does not restart a finished video.
     */
    private boolean mPlaybackEnded;

    @Nullable
    private String mPlayingVideoUrl;

    public CustomAdvView(Context context) {
        this(context, null);
    }

    /**
     * Debounce timestamps. The volume button has its own value so a volume tap does not block a
     * skip tap. The countdown text and the skip button share mLastSkipClickTime.
     */
    private long mLastVolumeClickTime;
    private long mLastSkipClickTime;

    public CustomAdvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the inflated layout to this FrameLayout. The icon is then set to match the
        // initial muted state.
        LayoutInflater.from(context).inflate(R.layout.view_adv, this, true);
        mAdvImage = findViewById(R.id.adv_image);
        mSurfaceView = findViewById(R.id.adv_surface_view);
        mVideoMask = findViewById(R.id.video_mask);
        mCountDownText = findViewById(R.id.countdown_text);
        mClickSkip = findViewById(R.id.click_skip);
        mVolumeBtn = findViewById(R.id.adv_volume_btn);

        updateVolumeIcon();

        mVolumeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVolumeFastClick()) return;
                toggleMute();
            }
        });

        // Tapping the countdown text ends the ad with fromIntent false, so the listener receives
        // onAdvFinish.
        mCountDownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                finishAdv(false);
            }
        });

        // The intent button finishes with fromIntent true, which suppresses onAdvFinish. The
        // listener is then told onIntentUrl instead.
        mClickSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                finishAdv(true);
                if (mListener != null) {
                    mListener.onIntentUrl();
                }
            }
        });
    }

    @OptIn(markerClass = UnstableApi.class)
    public void setData(CustomAdvBean bean, OnAdvFinishListener listener) {
        this.mCustomAdvBean = bean;
        this.mListener = listener;
        Logger2.debug("广告---收到广告数据，id = "
                + (bean == null ? "null" : String.valueOf(bean.getId()))
                + "，media_type = "
                + (bean == null ? -1 : bean.getMedia_type()));
        loadAdvImage();
    }

    public void setOnAdvFinishListener(OnAdvFinishListener listener) {
        this.mListener = listener;
    }

    /**
     * Chooses the image or video path from the stored bean. It is public, so the host can call it
     * again to reload the same bean.
     */
    public void loadAdvImage() {
        if (mCustomAdvBean == null) {
            Logger2.debug("广告---广告数据为空，不加载");
            return;
        }
        boolean isVideo = isVideoAdv(mCustomAdvBean);
        Logger2.debug("广告---类型判定：" + (isVideo ? "视频广告" : "图片广告"));
        if (isVideo) {
            loadVideoAdv();
        } else {
            loadImageAdv();
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    private void loadImageAdv() {
        mIsVideo = false;
        Logger2.debug("广告---开始加载图片广告");
        if (mVolumeBtn != null) {
            mVolumeBtn.setVisibility(GONE);
        }
        try {
            String url = mCustomAdvBean.getImage_uri();
            boolean isGif = !TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif");
            Logger2.debug("广告---图片地址 = " + url + "，是否 GIF = " + isGif);
            if (isGif) {
                // onIsGif is sent before the request starts, so the host learns the ad type before
                // any frame appears.
                if (mListener != null) {
                    mListener.onIsGif();
                }
                Logger2.debug("广告---开始加载 GIF 广告");
                Glide.with(getContext()).load(url).diskCacheStrategy(DiskCachePolicy.ADV_GIF).skipMemoryCache(true).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        Logger2.debug("广告---GIF 广告加载失败，结束广告");
                        finishAdv(false);
                        // Returning false lets Glide carry on with its normal handling after this
                        // listener runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Logger2.debug("广告---GIF 广告加载成功，开始倒计时");
                        if (mListener != null) {
                            mClickSkip.setVisibility(mCustomAdvBean.isShowIntent() ? VISIBLE : GONE);
                            mListener.onLoadFinish();
                        }
                        startCountDown();
                        // Returning false lets Glide still put the loaded GIF into mAdvImage.
                        return false;
                    }
                }).into(mAdvImage);
            } else {
                // For static images the intent button's visibility is set before loading, not on
                // success as in the GIF branch.
                mClickSkip.setVisibility(mCustomAdvBean.isShowIntent() ? VISIBLE : GONE);
                Logger2.debug("广告---开始加载静态图片");
                Picasso.with(getContext())
                        .load(url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(mAdvImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                Logger2.debug("广告---图片加载成功，开始倒计时");
                                if (mListener != null) {
                                    mListener.onLoadFinish();
                                    // The timeout watcher is started in the finally block below,
                                    // after the request is queued, so a later success finds and
                                    // disposes that watcher.
                                    if (mDisposables != null && !mDisposables.isDisposed()) {
                                        mDisposables.dispose();
                                    }
                                }
                                startCountDown();
                            }

                            @Override
                            public void onError() {
                                Logger2.debug("广告---图片加载失败，结束广告");
                                finishAdv(false);
                            }
                        });
            }
        } catch (Exception e) {
            // Setup exceptions are only printed. The finally block still starts the watcher, so a
            // listener that is still set gets onTimeOut later.
            e.printStackTrace();
        } finally {
            startTimeoutWatcher();
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    private void loadVideoAdv() {
        mIsVideo = true;
        Logger2.debug("广告---开始加载视频广告");
        mAdvImage.setVisibility(GONE);

        // 广告文件名中包含 default-video 时，改播本地 assets/default-video.mp4。
        String name = mCustomAdvBean.getFile_name();
        String end = "default-video.mp4";
        Logger2.debug("广告视频名称" + name);
        boolean overrideLocal = !TextUtils.isEmpty(name) && name.contains("default-video");
        String url;
        if (overrideLocal) {
            Logger2.debug("广告---视频链接以 " + end + " 结尾，改播本地 assets/" + end);
            url = "asset:///"+end;
        } else {
            url = mCustomAdvBean.getFile_url();
            Logger2.debug("广告视频链接为" + url);
            if (TextUtils.isEmpty(url)) {
                Logger2.debug("视频广告 url 为空，直接结束");
                // This return is outside the try block, so no timeout watcher starts for an empty
                // URL.
                finishAdv(false);
                return;
            }
        }

        // Dropping the old URL before releasePlayer(false) means a previous player is torn down
        // without reporting its URL as ended. The two flags are reset so this load can finish and
        // be resumed.
        mPlayingVideoUrl = null;
        releasePlayer(false);
        mFinished = false;
        mPlaybackEnded = false;

        // Stays false for the local asset, which skips all cache checks.
        boolean completeCache = false;
        if (!overrideLocal) {
            boolean isPreload = mCustomAdvBean.getIs_preload() == 1;
            long cachedBytes = VideoCacheHelper.getCachedBytes2(getContext(), url);
            boolean hasCache = cachedBytes > 0;
            completeCache = VideoCacheHelper.isFullyCached(getContext(), url);
            Logger2.debug("广告---视频数据源判定：is_preload = " + isPreload
                    + "，本地有缓存 = " + hasCache
                    + "，已缓存字节 = " + cachedBytes
                    + "，缓存是否完整 = " + completeCache
                    + "，本次将走 " + (hasCache ? "本地缓存播放" : "网络加载播放")
                    + "，url = " + url);

            // For example, is_preload 1 with an incomplete cache hides the view and reports
            // onPreloadSkip. It returns before any player, countdown or timeout watcher is
            // created, so that callback is the only signal the host gets for this load.
            if (isPreload && !completeCache) {
                // 预加载广告缓存未完整：触发后台缓存，本次不展示。
                Logger2.debug("广告---预加载广告缓存未完整（已缓存字节 = " + cachedBytes + "），本次不展示，触发后台缓存: " + url);
                VideoCacheHelper.preload(getContext(), url);
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.onPreloadSkip();
                }
                return;
            }

            if (hasCache) {
                Logger2.debug("广告---本地已有缓存，直接本地播放" + (completeCache ? "（缓存完整）" : "（缓存不完整，边播边补齐）") + ": " + url);
            } else {
                Logger2.debug("广告---本次在线播放（无任何缓存），播放结束后将补全缓存供下次直接读取: " + url);
            }
            // Only URLs that are not fully cached are marked as started and remembered, so fully
            // cached videos never reach markPlaybackEnded.
            if (!completeCache) {
                VideoCacheHelper.markPlaybackStarted(getContext(), url);
                mPlayingVideoUrl = url;
            }
        } else {
            Logger2.debug("广告---使用本地资源播放，跳过网络缓存/预加载流程");
        }

        setVisibility(VISIBLE);
        mSurfaceView.setVisibility(VISIBLE);
        // 初始全屏；拿到视频真实宽高后再等比缩放。
        FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        if (surfaceParams.width != LayoutParams.MATCH_PARENT
                || surfaceParams.height != LayoutParams.MATCH_PARENT
                || surfaceParams.gravity != Gravity.NO_GRAVITY) {
            surfaceParams.width = LayoutParams.MATCH_PARENT;
            surfaceParams.height = LayoutParams.MATCH_PARENT;
            surfaceParams.gravity = Gravity.NO_GRAVITY;
            mSurfaceView.setLayoutParams(surfaceParams);
        }
        // The mask stays over the surface until the first frame is rendered.
        mVideoMask.setVisibility(View.VISIBLE);
        mClickSkip.setVisibility(mCustomAdvBean.isShowIntent() ? VISIBLE : GONE);
        mMuted = true;
        mVolumeBtn.setVisibility(VISIBLE);
        updateVolumeIcon();

        // Network videos read through the cache-backed factory and the asset uses a plain
        // DefaultDataSource. playWhenReady starts false, so playback begins in the STATE_READY
        // handler only if mResumed is set. prepare() returns at once, and the result arrives
        // through the listeners. An exception here ends the ad, and the finally block still starts
        // the watcher.
        try {
            // 本地 asset 视频不走缓存；网络视频走缓存数据源。
            androidx.media3.datasource.DataSource.Factory dataSourceFactory =
                    overrideLocal
                            ? new DefaultDataSource.Factory(getContext())
                            : VideoCacheHelper.createCacheDataSourceFactory(getContext(), "TalralioAdv");
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(getContext());
            mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
            MediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(url));

            mExoPlayer = new ExoPlayer.Builder(getContext())
                    .setMediaSourceFactory(mediaSourceFactory)
                    .build();
            mExoPlayer.setVolume(mMuted ? 0f : 1f);
            mExoPlayer.setVideoSurfaceView(mSurfaceView);
            mExoPlayer.setPlayWhenReady(false);
            mExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            mExoPlayer.addListener(mPlayerListener);
            mExoPlayer.addAnalyticsListener(mAnalyticsListener);
            mExoPlayer.setMediaSource(mediaSource);
            mExoPlayer.prepare();
        } catch (Exception e) {
            Logger2.debug("视频广告初始化异常: " + e.getMessage());
            finishAdv(false);
        } finally {
            startTimeoutWatcher();
        }
    }

    private boolean isVideoAdv(CustomAdvBean bean) {
        // 服务端有明确媒体类型字段
        if (bean.getMedia_type() == 2) {
            return true;
        }
        if (bean.getMedia_type() == 1) {
            return false;
        }
        // 根据地址后缀判断是否视频
        String url = bean.getImage_uri();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.endsWith(".mp4")
                || lower.endsWith(".m4v")
                || lower.endsWith(".webm")
                || lower.endsWith(".mkv")
                || lower.endsWith(".3gp")
                || lower.endsWith(".mov")
                || lower.endsWith(".m3u8");
    }

    /**
     * Listens to the player created in loadVideoAdv and is removed again in releasePlayer.
     */
    private final Player.Listener mPlayerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_READY) {
                Logger2.debug("广告---视频准备完成，开始播放并倒计时");
                // Stops a ready event that arrives after the ad has ended from starting a new
                // countdown.
                if (mFinished) return;
                if (mResumed) {
                    mExoPlayer.setPlayWhenReady(true);
                }
                // 倒计时由独立 CountDownTimer 驱动，与播放时长无关。
                startCountDown();
            } else if (playbackState == Player.STATE_ENDED) {
                Logger2.debug("广告---视频播放结束");
                onVideoPlaybackEnded();
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            Logger2.debug("视频广告播放错误: " + error.getMessage());
            // Any playback error ends the ad the same way a load failure does.
            finishAdv(false);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            applyVideoCropScale(videoSize);
        }
    };

    /**
     * 记录视频加载日志，便于排查"广告没缓存 / 是否本地缓存播放"：
     * onLoadStarted 时即可知道 uri 与本地是否已有缓存字节。
     */
    private final AnalyticsListener mAnalyticsListener = new AnalyticsListener() {
        // Logging only. It looks up cached bytes per requested URI and changes no state.
        @Override
        public void onLoadStarted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo,
                                  @NonNull MediaLoadData mediaLoadData) {
            String uri = loadEventInfo.uri.toString();
            long cached = VideoCacheHelper.getCachedBytes2(getContext(), uri);
            Logger2.debug("广告---开始读取视频数据：uri = " + uri
                    + "，本地已缓存字节 = " + cached
                    + "，数据来源 = " + (cached > 0 ? "本地缓存" : "网络"));
        }

        @Override
        public void onLoadCompleted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo,
                                    @NonNull MediaLoadData mediaLoadData) {
            Logger2.debug("广告---视频数据读取完成："
                    + "uri = " + loadEventInfo.uri
                    + "，本次读取字节 = " + loadEventInfo.bytesLoaded
                    + "，耗时ms = " + loadEventInfo.loadDurationMs);
        }

        @Override
        public void onLoadError(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo,
                                @NonNull MediaLoadData mediaLoadData,
                                @NonNull IOException error, boolean wasCanceled) {
            Logger2.debug("广告---视频数据读取失败：uri = " + loadEventInfo.uri
                    + "，取消 = " + wasCanceled
                    + "，原因 = " + error.getMessage());
        }

        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
            // 视频广告素材加载完成：隐藏遮罩并展示视频。
            Logger2.debug("广告---视频广告首帧渲染完成，隐藏遮罩并展示");
            // For video, onLoadFinish is sent here, at the first rendered frame, rather than when
            // the player becomes ready.
            mVideoMask.setVisibility(GONE);
            mSurfaceView.setVisibility(VISIBLE);
            if (mListener != null) {
                mListener.onLoadFinish();
            }
        }
    };

    private void onVideoPlaybackEnded() {
        // Pausing rather than releasing leaves the last frame on screen. mPlaybackEnded stops
        // onResume from restarting it.
        mPlaybackEnded = true;
        // 暂停播放，停留在最后一帧
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(false);
        }
        // 倒计时未结束则等待倒计时结束；否则直接结束广告。
        if (mCountDownTimer != null) {
            Logger2.debug("广告---视频已播完，倒计时未结束，停留在最后一帧等待倒计时结束");
        } else {
            Logger2.debug("广告---视频播放结束，倒计时已结束，直接进入主页");
            finishAdv(false);
        }
    }

    private void startCountDown() {
        // A show_time of zero or less falls back to 5 seconds. For example, show_time 3 gives 3000
        // ms with ticks every 1000 ms. The displayed number uses integer division, so 2999 ms
        // remaining shows "2".
        cancelCountDown();
        long showTime = mCustomAdvBean.getShow_time() <= 0 ? 5 : mCustomAdvBean.getShow_time();
        Logger2.debug("广告---倒计时开始，时长 = " + showTime + "s");
        mCountDownTimer = new CountDownTimer(showTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Any existing timer is cancelled first, so only one countdown runs at a time.
                String skipText = String.valueOf(millisUntilFinished / 1000);
                mCountDownText.setText(String.format(Locale.getDefault(), "跳过 %s", skipText));
            }

            @Override
            public void onFinish() {
                // 倒计时结束即结束广告（视频未播完也立即结束，等同跳过）。
                finishAdv(false);
            }
        }.start();
    }

    private boolean isFastClick() {
        // Treats a tap within 500 ms of the last accepted tap as a duplicate. The first tap always
        // passes because the stored time starts at 0.
        long time = System.currentTimeMillis();
        if ((time - mLastSkipClickTime) < 500) {
            return true;
        }
        mLastSkipClickTime = time;
        return false;
    }

    private boolean isVolumeFastClick() {
        long time = System.currentTimeMillis();
        if ((time - mLastVolumeClickTime) < 500) {
            return true;
        }
        mLastVolumeClickTime = time;
        return false;
    }

    private void toggleMute() {
        // Applies to the current player if there is one. The next video load resets the flag to
        // muted.
        mMuted = !mMuted;
        applyVolume();
        updateVolumeIcon();
        Logger2.logWithTag(TAG, "视频广告声音开关：" + (mMuted ? "静音" : "有声"));
    }

    private void applyVolume() {
        if (mExoPlayer != null) {
            mExoPlayer.setVolume(mMuted ? 0f : 1f);
        }
    }

    /**
     * 视频尺寸变化时，按视频实际显示比例等比放大 SurfaceView 铺满容器并居中，超出部分裁切。
     */
    private void applyVideoCropScale(VideoSize videoSize) {
        // Center-crop. For a 1920x1080 video with pixel ratio 1 in a 1080x1920 view, videoRatio is
        // about 1.778, which is above viewRatio 0.5625. The surface becomes round(1920*1.778)=3413
        // by 1920, centred, and the sides are clipped. With 90° unapplied rotation the sizes swap
        // to 1080x1920, the ratios match, and the surface becomes exactly 1080x1920.
        try {
            // A zero width or height would divide by zero, so such sizes are ignored.
            if (mSurfaceView == null || videoSize.width == 0 || videoSize.height == 0) return;
            int videoWidth = videoSize.width;
            int videoHeight = videoSize.height;
            // 应用旋转角度和像素比例，得到实际显示比例
            if (videoSize.unappliedRotationDegrees == 90 || videoSize.unappliedRotationDegrees == 270) {
                int tmp = videoWidth;
                videoWidth = videoHeight;
                videoHeight = tmp;
            }
            float videoRatio = videoWidth * videoSize.pixelWidthHeightRatio / videoHeight;
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            // Before this view is laid out, getWidth/getHeight are 0, so the screen size is used
            // instead.
            if (viewWidth <= 0 || viewHeight <= 0) {
                viewWidth = getResources().getDisplayMetrics().widthPixels;
                viewHeight = getResources().getDisplayMetrics().heightPixels;
            }
            float viewRatio = (float) viewWidth / (float) viewHeight;
            int width, height;
            if (videoRatio > viewRatio) {
                width = Math.round(viewHeight * videoRatio);
                height = viewHeight;
            } else {
                width = viewWidth;
                height = Math.round(viewWidth / videoRatio);
            }
            if (width <= 0 || height <= 0) return;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            // Returns early when nothing would change, so repeated size events do not trigger
            // layout passes.
            if (params.width == width && params.height == height && params.gravity == Gravity.CENTER) {
                // 已是目标宽高，无需重复 layout
                return;
            }
            params.width = width;
            params.height = height;
            params.gravity = Gravity.CENTER;
            mSurfaceView.setLayoutParams(params);
        } catch (Exception e) {
            Logger2.debug("广告---视频等比缩放计算异常: " + e.getMessage());
        }
    }

    private void updateVolumeIcon() {
        // Null-checked because it also runs from initView.
        if (mVolumeBtn != null) {
            mVolumeBtn.setImageResource(mMuted ? R.drawable.ic_sound_mute : R.drawable.ic_sound);
        }
    }

    private void finishAdv(boolean fromIntent) {
        // Idempotent until loadVideoAdv resets mFinished. It always stops the countdown and
        // releases the player, reporting any tracked URL as ended. Only fromIntent false notifies
        // onAdvFinish and disposes the timeout watcher, leaving the intent path to its caller.
        if (mFinished) {
            return;
        }
        Logger2.debug("广告---结束广告，fromIntent = " + fromIntent);
        mFinished = true;
        cancelCountDown();
        releasePlayer();
        if (!fromIntent && mListener != null) {
            mListener.onAdvFinish();
            if (mDisposables != null && !mDisposables.isDisposed()) {
                mDisposables.dispose();
            }
        }
    }

    private void cancelCountDown() {
        // Nulling the field matters because onVideoPlaybackEnded reads null as "countdown already
        // over".
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void startTimeoutWatcher() {
        // Each call replaces the previous watcher. The delay is show_time (or 5) plus 5 seconds;
        // for example, show_time 3 fires after 8 seconds.
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
        long delay = mCustomAdvBean.getShow_time() <= 0 ? 5 : mCustomAdvBean.getShow_time();
        // The timer emits on the main thread, where the countdown and the listener are used.
        Observable.timer(delay + 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs during subscribe(), so the field holds the new
                        // disposable before this method returns.
                        mDisposables = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (mListener != null) {
                            Logger2.debug("广告 onTimeOut");
                            mListener.onTimeOut();
                            cancelCountDown();
                            mListener = null;
                        }
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountDown();
        releasePlayer();
    }

    public void onPause() {
        // Records the paused state so a later STATE_READY does not start playback.
        mResumed = false;
        if (mExoPlayer != null) {
            Logger2.debug("广告---onPause 暂停视频广告播放");
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    public void onResume() {
        // The flag is set even without a player, so a video that becomes ready later starts
        // playing at once.
        mResumed = true;
        // 已播完/已结束则不再续播
        if (mExoPlayer != null && !mFinished && !mPlaybackEnded) {
            Logger2.debug("广告---onResume 恢复视频广告播放");
            mExoPlayer.setPlayWhenReady(true);
        }
    }

    public void onRelease() {
        // Full teardown. Clearing the listener stops pending image callbacks and finishAdv from
        // reaching the host.
        Logger2.debug("广告---onRelease 释放广告资源");
        cancelCountDown();
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }
        releasePlayer();
        mListener = null;
    }

    /**
     * 释放播放器，并标记当前 url 播放结束。
     */
    private void releasePlayer() {
        releasePlayer(true);
    }

    /**
     * 释放播放器。
     *
     * @param markEnded true 同时标记当前 url 播放结束；false 仅释放，供加载新播放前清理。
     */
    private void releasePlayer(boolean markEnded) {
        // Listeners are removed first so no player callbacks run during teardown. A failed release
        // is logged, and the player is still dropped so a fresh one can be built.
        if (mExoPlayer != null) {
            try {
                mExoPlayer.removeListener(mPlayerListener);
                mExoPlayer.removeAnalyticsListener(mAnalyticsListener);
                mExoPlayer.setPlayWhenReady(false);
                mExoPlayer.setVideoSurfaceView(null);
                mExoPlayer.release();
            } catch (Exception e) {
                Logger2.logWithTag("release player error", e);
            }
            mExoPlayer = null;
        }
        if (markEnded && !TextUtils.isEmpty(mPlayingVideoUrl)) {
            VideoCacheHelper.markPlaybackEnded(getContext(), mPlayingVideoUrl);
            mPlayingVideoUrl = null;
        }
    }

    /**
     * Implemented by the host. onIsGif comes before a GIF load; onLoadFinish comes when content is
     * shown; onIntentUrl follows the intent button; onTimeOut comes from the watcher; onAdvFinish
     * marks an ordinary finish; onPreloadSkip means a video was skipped to finish caching.
     */
    public interface OnAdvFinishListener {

        void onLoadFinish();

        void onIsGif();

        void onIntentUrl();

        void onTimeOut();

        void onAdvFinish();

        void onPreloadSkip();
    }
}
