/*
 * Bottom control bar for a video player, made up of a play button, current and total time labels,
 * a seek bar, a full-screen toggle, and a thin progress bar. The thin bar takes the control bar's
 * place while the controls are hidden. The player drives the view through InterControlView
 * callbacks once attach has supplied the ControlWrapper. Play-state changes decide whether the
 * view is visible at all, visibility changes swap the control bar for the thin bar, and
 * setProgress updates both bars and the labels unless a drag is in progress. User input goes back
 * through the wrapper: clicks toggle play or full screen, and dragging the seek bar pauses
 * progress updates, then seeks on release.
 */
package com.talralio.apartmentsabc.views.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.baidu.ocr.ui.R;
import com.yc.video.bridge.ControlWrapper;
import com.yc.video.config.VideoPlayerConfig;
import com.yc.video.tool.PlayerUtils;
import com.yc.video.ui.view.CustomBottomView;
import com.yc.video.ui.view.InterControlView;

import unnamed.ClickUtils;

public class MyCustomBottomView extends FrameLayout implements InterControlView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Null until attach runs; most callbacks and click handlers dereference it, so attach must
     * come before them.
     */
    public ControlWrapper controlWrapper;

    public LinearLayout bottomContainer;
    public ImageView playButton;
    public TextView currentTimeView;
    public SeekBar seekBar;
    public TextView totalTimeView;
    public LinearLayout fullScreenContainer;
    public ImageView fullScreenButton;
    public ProgressBar bottomProgressBar;

    /**
     * True between the start and the stop of a touch on the seek bar; while it is set, setProgress
     * returns early so that player updates do not move the thumb under the user's finger.
     */
    public boolean isDragging;
    /**
     * When false, the thin progress bar is never shown and the control bar is hidden whenever play
     * state 3 arrives.
     */
    public boolean showProgressBar = true;
    public CustomBottomView.OnToastListener toastListener;
    public Context context;
    public OnCustomItemClickListener<Boolean> customItemClickListener;


    public MyCustomBottomView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyCustomBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCustomBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor. The view starts hidden and becomes visible only when
     * onPlayStateChanged receives state 3.
     */
    public final void init(Context context) {
        this.context = context;
        setVisibility(GONE);
        findViews(LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true));
        setListeners();
    }

    /**
     * Called from inside the constructor, so an override in a subclass runs before that subclass's
     * own fields are initialised.
     */
    public int getLayoutId() {
        return R.layout.dkplayer_layout_controller_view;
    }

    /**
     * 给{@link ControlWrapper}赋值
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    public final void findViews(View view) {
        bottomContainer = (LinearLayout) view.findViewById(R.id.ll_bottom_container);
        playButton = (ImageView) view.findViewById(R.id.iv_play0);
        currentTimeView = (TextView) view.findViewById(R.id.tv_current_time);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        totalTimeView = (TextView) view.findViewById(R.id.tv_total_time);
        fullScreenContainer = (LinearLayout) view.findViewById(R.id.fullscreen_container);
        fullScreenButton = (ImageView) view.findViewById(R.id.iv_full_screen);
        bottomProgressBar = (ProgressBar) view.findViewById(R.id.bottom_progress);
    }

    public final void setListeners() {
        fullScreenContainer.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    /**
     * 子界面显示和隐藏改变时会调用此方法
     *
     * @param isVisible  true显示， false隐藏
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The listener is told first, with the same flag and animation, before this view changes
        // its own children.
        if (customItemClickListener != null) { // 设置监听事件
            customItemClickListener.onCustomItemClick(isVisible, anim);
        }

        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            // Shown controls replace the thin bar; hidden controls bring the thin bar back with a
            // 300 ms fade-in.
            if (showProgressBar) bottomProgressBar.setVisibility(GONE);
        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (showProgressBar) {
                bottomProgressBar.setVisibility(VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgressBar.startAnimation(animation);
            }
        }
    }

    /**
     * 播放器状态发生改变时会调用此方法
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        // Per the inline comments, 1001 is the small-window mode, which hides the full-screen
        // container, and 1002 is full screen, which shows it and selects the button; other values
        // leave both unchanged.
        switch (playerState) {
            case 1001: // 当前播放器是小屏窗口模式
                fullScreenButton.setSelected(false);
                fullScreenContainer.setVisibility(GONE);
                break;
            case 1002: // 当前播放器是全屏窗口模式
                fullScreenButton.setSelected(true);
                fullScreenContainer.setVisibility(VISIBLE);
                break;
        }
        //对刘海屏的适配.
        Activity activity = PlayerUtils.scanForActivity(context);
        // Cutout padding is applied only when an activity is found and the player reports a
        // cutout. In portrait the bar gets the fixed dimension padding; in landscape the cutout
        // height is added on the left; in reverse landscape it is added on the right. Any other
        // requested orientation leaves the padding as it was.
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            int paddingTop = (int) getResources().getDimension(R.dimen._16dp);
            int paddingLeftAndRight = (int) getResources().getDimension(R.dimen._4dp);
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(paddingLeftAndRight, paddingTop, 0, 0);
                bottomProgressBar.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, paddingTop, 0, 0);
                bottomProgressBar.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, paddingTop, cutoutHeight, 0);
                bottomProgressBar.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    /**
     * 播放状态改变，根据状态更新ui
     */
    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 1, 2, 8 and 9 hide the whole view. States 0 and 5 also hide it and zero both
        // bars. State 4 clears the play button. States 6 and 7 set the button from isPlaying. Any
        // other state changes nothing.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
            case 9:
                setVisibility(GONE);
                break;
            case 3:
                playButton.setSelected(true);
                if (showProgressBar) {
                    // With the thin bar enabled, whichever of the two bars matches the controls'
                    // current showing state is the one left visible.
                    if (controlWrapper.isShowing()) {
                        bottomProgressBar.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                        bottomProgressBar.setVisibility(VISIBLE);
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                // 开始刷新进度
                controlWrapper.startProgress();
                break;
            case 4:
                playButton.setSelected(false);
                break;
            case 6:
            case 7:
                playButton.setSelected(controlWrapper.isPlaying());
                break;
            case 0:
            case 5:
                setVisibility(GONE);
                bottomProgressBar.setProgress(0);
                bottomProgressBar.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
        }
    }

    /**
     * 滑动时调用
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label here; progress set by code, such as from setProgress,
        // is ignored.
        if (!fromUser) {
            return;
        }

        long duration = controlWrapper.getDuration();
        // Scales by the thin bar's max. For example, a duration of 120000 with progress 250 and a
        // max of 1000 gives 30000.
        long newPosition = (duration * progress) / bottomProgressBar.getMax();
        if (currentTimeView != null)
            currentTimeView.setText(PlayerUtils.formatTime(newPosition));
    }

    /**
     * 开始触摸拖动seekbar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isDragging = true;
        // Stops both progress refresh and the controls' fade-out, so the bar stays on screen and
        // its thumb is not reset during the drag.
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    /**
     * 停止拖动，seekbar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Uses the same scaling as onProgressChanged. The seek goes to the released position, and
        // only then are the progress refresh and fade-out restarted.
        long newPosition = (duration * seekBar.getProgress()) / bottomProgressBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        isDragging = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    /**
     * 子界面锁定或解除锁定
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and unlocking shows it, without an animation, and the custom
        // listener is notified either way.
        onVisibilityChanged(!isLocked, null);
    }

    /**
     * 更新进度条和当前位置
     */
    @Override
    public void setProgress(int duration, int position) {
        if (isDragging) {
            return;
        }

        if (seekBar != null) {
            // A duration of 0 or less disables seeking and leaves the progress unchanged. For
            // example, with a max of 1000, position 30000 of duration 120000 gives 250.
            if (duration > 0) {
                seekBar.setEnabled(true);
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgressBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            // A buffered percentage of 95 or more fills both bars to their max. Below that, the
            // value is percent times 10, so 60 gives 600.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgressBar.setSecondaryProgress(bottomProgressBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgressBar.setSecondaryProgress(percent * 10);
            }
        }

        /**
         * 设置播放总时长
         */
        if (totalTimeView != null) totalTimeView.setText(PlayerUtils.formatTime(duration));

        /**
         * 设置当前播放的时长
         */
        if (currentTimeView != null) currentTimeView.setText(PlayerUtils.formatTime(position));


        // 剩余时间到达配置的提示时间时回调，未配置时默认 5 秒
        if (VideoPlayerConfig.newBuilder().build().mIsShowToast) {
            // Reads the toast flag and time from a config built through newBuilder on every call;
            // a time of 0 or less falls back to 5.
            long time = VideoPlayerConfig.newBuilder().build().mShowToastTime;
            time = time > 0 ? time : 5;
            long currentPosition = controlWrapper.getCurrentPosition();
            // Uses the wrapper's current position, not the position argument. With a time of 5,
            // the remaining time must be under 10000 and its whole seconds modulo 60 must equal 5,
            // so only a remaining time of 5000 to 5999 triggers the listener.
            if ((duration - currentPosition) < 2 * time * 1000 && ((duration - currentPosition) / 1000) % 60 == time) {
                if (toastListener != null)
                    toastListener.showToastOrDialog();
            }
        }

    }

    /**
     * 点击事件会调用此方法
     */
    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils treats as a fast repeat are dropped.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        // The container and the button both toggle full screen, so a tap on either one behaves the
        // same way.
        if (v == fullScreenContainer || v == fullScreenButton) {
            toggleFullScreen();
        } else if (v == playButton) {
            controlWrapper.togglePlay();
        }
    }

    public final void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreen(activity);
    }

    public interface OnToastListener {
        void showToastOrDialog();
    }

    /**
     * Takes the library's CustomBottomView.OnToastListener type; this listener is the one
     * setProgress calls.
     */
    public void setListener(CustomBottomView.OnToastListener onToastListener) {
        this.toastListener = onToastListener;
    }
    
    /**
     * The listener set here receives every onVisibilityChanged call, including those that come
     * from lock changes.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<Boolean> customItemClick) {
        customItemClickListener = customItemClick;
    }
}
