/*
 * Overlay drawn over a video player that shows a thumbnail, a play button, a loading bar and a
 * retry layout, chosen by playback state. Each constructor inflates the layout into this view and
 * binds the children. The player later hands over a ControlWrapper through attach. The click
 * handlers and state callbacks all read that wrapper, so attach must run before any of them fire.
 * State callbacks set each child's visibility by state code, and locking the controller hides the
 * whole overlay.
 */
package com.talralio.apartmentsabc.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.yc.video.bridge.ControlWrapper;
import com.yc.video.player.VideoViewManager;
import com.yc.video.ui.view.InterControlView;

import unnamed.Logger2;
import unnamed.ClickUtils;

public class MyCustomPrepareView extends FrameLayout implements InterControlView {

    public Context context;

    /**
     * Set only in attach and null until then, so the listeners and callbacks below depend on
     * attach having been called first.
     */
    public ControlWrapper controlWrapper;

    public ImageView thumb;
    public ImageView playButton;
    public ProgressBar loadingBar;
    public FrameLayout retryLayout;
    public TextView titleText;
    public TextView mobileConfirmView;

    public MyCustomPrepareView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MyCustomPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyCustomPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    /***
     * 初始化视图
     */
    public final void initView(Context context) {
        this.context = context;

        // With attachToRoot true the inflated children are added to this FrameLayout, and the
        // returned view is this view itself. Every child field stays null until bindViews runs.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_prepare_view, this, true);
        bindViews(view);
        // Must follow bindViews, because it sets a listener on mobileConfirmView.
        bindMobileConfirm();
    }

    /***
     * 绑定控件
     */
    public final void bindViews(View view) {
        thumb = view.findViewById(R.id.thumb);
        playButton = view.findViewById(R.id.playButton);
        loadingBar = view.findViewById(R.id.loadingBar);
        retryLayout = view.findViewById(R.id.retryLayout);
        titleText = view.findViewById(R.id.title);
        mobileConfirmView = view.findViewById(R.id.mobileConfirmText);
    }


    /**
     * 绑定流量播放确认按钮
     */
    public final void bindMobileConfirm() {
        mobileConfirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils reports as too quick are ignored, so start is not issued
                // twice.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                retryLayout.setVisibility(GONE);
                // The flag goes on the shared VideoViewManager instance, so permission to play on
                // mobile data outlasts this view. It is set before start is requested.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });
    }

    /**
     * 绑定播放按钮
     */
    public void bindPlayClick() {
        // initView does not call this, so the play button has no listener until a caller invokes
        // this method.
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                controlWrapper.start();
            }
        });
    }

    /**
     * 获取thumb子View
     *
     * @return thumb子View
     */
    public ImageView getThumb() {
        return thumb;
    }

    /***
     * 获取控件
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Any exception is printed and swallowed, including the one a null controlWrapper before
        // attach would cause, so a visibility change does not propagate an error to the caller.
        try {
            Logger2.d("MyCustomPrepareView：onVisibilityChanged：isVisible = " + isVisible);
            // The selected state of the play button mirrors whether the player is playing.
            playButton.setSelected(controlWrapper.isPlaying());
            // Shown only when visibility is requested and the controller is unlocked. For example,
            // isVisible true with a locked controller still gives GONE.
            setVisibility(!controlWrapper.isLocked() && isVisible ? VISIBLE : GONE);
            loadingBar.setVisibility(GONE);
            retryLayout.setVisibility(GONE);
            // Toggles the play button. If it is hidden or invisible it becomes VISIBLE; otherwise
            // it was VISIBLE and goes to GONE. Any given animation plays in both directions.
            if (playButton.getVisibility() != View.VISIBLE) {
                playButton.setVisibility(View.VISIBLE);
                if (anim != null) {
                    playButton.startAnimation(anim);
                }
            } else if (playButton.getVisibility() != View.GONE) {
                playButton.setVisibility(GONE);
                if (anim != null) {
                    playButton.startAnimation(anim);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Logs a readable label for each known state code. Codes without a label are logged as the
        // bare number.
        Logger2.d("MyCustomPrepareView：onPlayStateChanged：playState：" + (playState == 0 ? "播放未开始" :
                playState == 5 ? "正在缓冲" :
                        playState == 6 ? "暂停缓冲" :
                                playState == 3 ? "正在播放" :
                                        playState == 4 ? "暂停播放" :
                                                playState == 1 ? "播放准备中" :
                                                        playState == 2 ? "播放准备就绪" :
                                                                playState == -1 ? "播放错误" :
                                                                        playState == 7 ? "播放完成" :
                                                                                playState == 8 ? "开始播放中止" :
                                                                                        playState == 9 ? "直播" : playState));
        playButton.setSelected(controlWrapper.isPlaying());
        // Codes 2 and 7 have no case, so the overlay keeps whatever visibility it already had.
        switch (playState) {
            case 0:
                setVisibility(VISIBLE);
                // Raises the overlay above its siblings in the parent, so the thumbnail and play
                // button are drawn on top.
                bringToFront();
                loadingBar.setVisibility(GONE);
                retryLayout.setVisibility(GONE);
                playButton.setVisibility(View.VISIBLE);
                thumb.setVisibility(VISIBLE);
                break;
            case 1:
                bringToFront();
                setVisibility(VISIBLE);
                playButton.setVisibility(View.GONE);
                retryLayout.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            case 3:
                setVisibility(GONE);
                break;
            case 4:
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                retryLayout.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
            case 5:
            case 6:
                setVisibility(GONE);
                break;
            case -1:
                setVisibility(GONE);
                break;
            case 8://开始播放中止
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                playButton.setVisibility(GONE);
                // Only the retry layout is shown, and bringToFront draws it above the other
                // children of this overlay.
                retryLayout.setVisibility(VISIBLE);
                retryLayout.bringToFront();
                break;
            case 9:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * 设置播放进度
     */
    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        Logger2.d("MyCustomPrepareView：onLockStateChanged：isLocked = " + isLocked);
        // Unlocking does nothing here. The overlay comes back only through a later visibility or
        // play state callback.
        if (isLocked) {
            setVisibility(GONE);
        }
    }
}
