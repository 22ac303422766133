/*
 * Top toolbar of the recording screen. It binds the close, camera-switch, delay, flash and
 * aspect-ratio controls from view_ar_record_head and turns clicks into calls on
 * OnRecordHeadClickListener. The delay cycles off, 3 s, 6 s and is persisted under RECORD_DELAY,
 * which ARCountDownView reads as its start value; DelayTipHandler hides the tip text one second
 * after each change. The delay and size panels are mutually exclusive toggles, and setCountDowning
 * disables most controls while a countdown runs. A listener must be set before any control is
 * tapped, because onClick calls it without a null check.
 */
package com.talralio.apartmentsabc.ar.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.head.MBaseView;

import java.lang.ref.WeakReference;

import unnamed.PreferenceStore;

public class RecordHeadView extends MBaseView implements View.OnClickListener {

    /**
     * Callbacks for toolbar actions. onFlashClick returns the new flash state, which decides the
     * flash icon.
     */
    public interface OnRecordHeadClickListener {

        /**
         * 切换摄像头
         */
        void onSwitchCamera();

        /**
         * 设置延迟时间
         */
        void setDelayTime(int delaySec);

        /**
         * 切换分辨率
         */
        void onScreenSizeChange(int sizeType);

        /**
         * 切换闪光灯
         */
        boolean onFlashClick();

        /**
         * 关闭相机
         */
        void onCloseClick();
    }

    public ImageView closeButton, delayButton, screenSizeButton, switchCameraButton,
            delayIcon, flashButton, ratio16x9Button;
    public TextView delayText, screenSizeText, delayTipText;
    public RelativeLayout delayPanel, screenSizePanel;

    /**
     * Only these three delay values are recognised. A stored value outside them leaves both the
     * icon and the cycle unchanged.
     */
    public final int delayOff = 0;
    public final int delay3s = 3;
    public final int delay6s = 6;
    /**
     * Reloaded from preferences on every attach, so it picks up changes made while the view was
     * detached.
     */
    public int delaySeconds = 0;

    public OnRecordHeadClickListener clickListener;

    public RecordHeadView(Context context) {
        super(context);
    }

    public RecordHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ar_record_head;
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        closeButton = findViewById(R.id.iv_cam_close);
        delayButton = findViewById(R.id.iv_cam_delay);
        delayPanel = findViewById(R.id.rl_camera_delay_panel);
        delayText = findViewById(R.id.camera_delay_text);
        switchCameraButton = findViewById(R.id.iv_cam_cameraChange);
        screenSizeButton = findViewById(R.id.iv_cam_size);
        screenSizePanel = findViewById(R.id.rl_camera_size_panel);
        screenSizeText = findViewById(R.id.camera_size_text);
        delayIcon = findViewById(R.id.iv_delay_icon);
        flashButton = findViewById(R.id.iv_camera_flash);
        ratio16x9Button = findViewById(R.id.camera_size_169);
        delayTipText = findViewById(R.id.tv_delayTip);

        delayButton.setOnClickListener(this);
        screenSizeButton.setOnClickListener(this);

        ratio16x9Button.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        findViewById(R.id.camera_delay_1).setOnClickListener(this);
        findViewById(R.id.camera_delay_2).setOnClickListener(this);
        findViewById(R.id.camera_size_43).setOnClickListener(this);
        findViewById(R.id.camera_size_fullscreen).setOnClickListener(this);
        findViewById(R.id.camera_size_full).setOnClickListener(this);

        // Hides the 16:9 option when the display is exactly 16:9 in portrait: 1080x1920 and
        // 720x1280 both give 0.5625. Landscape or any other ratio keeps the option. The cast
        // requires an Activity context.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float whRatio = ((float) width) / height;
        if (whRatio == 0.5625f) {
            ratio16x9Button.setVisibility(View.GONE);
        }
    }

    /**
     * 显示按钮
     */
    public void showIdleControls() {
        closeButton.setVisibility(View.VISIBLE);
        delayButton.setVisibility(View.VISIBLE);
        switchCameraButton.setVisibility(View.VISIBLE);
        screenSizeButton.setVisibility(View.VISIBLE);

        delayText.setVisibility(View.GONE);
        delayPanel.setVisibility(View.GONE);
        screenSizeText.setVisibility(View.GONE);
        screenSizePanel.setVisibility(View.GONE);

        // Re-enables the toolbar buttons and panels after a countdown.
        setCountDowning(false);
    }

    /**
     * 隐藏延迟和尺寸设置面板
     */
    public void hideDelayAndScreenPanels() {
        delayText.setVisibility(View.GONE);
        delayPanel.setVisibility(View.GONE);
        screenSizeText.setVisibility(View.GONE);
        screenSizePanel.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有按钮
     */
    public void hideAllControls() {
        closeButton.setVisibility(View.GONE);
        delayText.setVisibility(View.GONE);
        delayPanel.setVisibility(View.GONE);
        screenSizeText.setVisibility(View.GONE);
        screenSizePanel.setVisibility(View.GONE);
        delayButton.setVisibility(View.GONE);
        screenSizeButton.setVisibility(View.GONE);
        switchCameraButton.setVisibility(View.GONE);
    }

    /**
     * 显示关闭和切换摄像头按钮
     */
    public void showCameraControls() {
        // Restores clickability explicitly, since a countdown can leave the switch button
        // disabled.
        closeButton.setVisibility(View.VISIBLE);
        switchCameraButton.setVisibility(View.VISIBLE);
        switchCameraButton.setClickable(true);
    }

    /**
     * Static with a weak reference, so pending delayed messages do not keep the view alive.
     * Message 1 makes the tip invisible rather than gone, so the tip keeps its space in the
     * layout.
     */
    public static class DelayTipHandler extends Handler {

        public final WeakReference<RecordHeadView> viewRef;

        private DelayTipHandler(RecordHeadView view) {
            super();
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordHeadView view = viewRef.get();
            if (view != null) {
                if (msg.what == 1) {
                    getDelayTipText(view).setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Created with the view, so its messages run on the looper of the thread that constructs the
     * view.
     */
    public DelayTipHandler delayTipHandler = new DelayTipHandler(this);

    public static TextView getDelayTipText(RecordHeadView view) {
        return view.delayTipText;
    }

    private void setDelayBg(int time) {
        // Values other than 0, 3 and 6 leave the icon as it is.
        if (time == delay6s) {
            delayIcon.setImageResource(R.drawable.video_6s_delay);
        } else if (time == delay3s) {
            delayIcon.setImageResource(R.drawable.video_3s_delay);
        } else if (time == delayOff) {
            delayIcon.setImageResource(R.drawable.video_delay_off);
        }
    }


    private void setScreenSize(int which) {
        // which must be 1 to 4, because it indexes size[which - 1]: 1 full, 2 4:3, 3 16:9, 4
        // fullscreen. Codes 2 and 3 match the 4:3 and 16:9 branches of
        // ARCountDownView.setScreenType. The listener is notified before the panel closes and the
        // icon changes.
        clickListener.onScreenSizeChange(which);
        screenSizeText.setVisibility(View.GONE);
        screenSizePanel.setVisibility(View.GONE);

        int[] size = new int[]{
                R.drawable.camera_ic_sizefull,
                R.drawable.camera_ic_size43,
                R.drawable.camera_ic_size169,
                R.drawable.camera_ic_sizefullscreen
        };
        screenSizeButton.setImageResource(size[which - 1]);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the same key and default as ARCountDownView, so the icon and the countdown start
        // value agree.
        delaySeconds = PreferenceStore.getInt(getContext(), SPKey.RECORD_DELAY.getKey(), 0);
        setDelayBg(delaySeconds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cam_close) {
            clickListener.onCloseClick();
        } else if (id == R.id.iv_cam_cameraChange) {
            clickListener.onSwitchCamera();
        } else if (id == R.id.iv_cam_delay) {
            // Opening one panel closes the other, and tapping the same button again closes both.
            if (delayPanel.getVisibility() == View.VISIBLE) {
                delayText.setVisibility(View.GONE);
                delayPanel.setVisibility(View.GONE);
                screenSizeText.setVisibility(View.GONE);
                screenSizePanel.setVisibility(View.GONE);
            } else {
                delayText.setVisibility(View.VISIBLE);
                delayPanel.setVisibility(View.VISIBLE);
                screenSizeText.setVisibility(View.GONE);
                screenSizePanel.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_cam_size) {
            if (screenSizePanel.getVisibility() == View.VISIBLE) {
                delayText.setVisibility(View.GONE);
                delayPanel.setVisibility(View.GONE);
                screenSizeText.setVisibility(View.GONE);
                screenSizePanel.setVisibility(View.GONE);
            } else {
                delayText.setVisibility(View.GONE);
                delayPanel.setVisibility(View.GONE);
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizePanel.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.camera_delay_1) {
            delayTipText.setVisibility(View.VISIBLE);

            String tip = "";
            // The cycle runs off -> 3 -> 6 -> off; from 3 the next tap gives 6, and the tip shows
            // the matching text.
            if (delaySeconds == delay6s) {
                delaySeconds = delayOff;
                tip = "延迟关闭";
            } else if (delaySeconds == delay3s) {
                delaySeconds = delay6s;
                tip = "延迟6秒";
            } else if (delaySeconds == delayOff) {
                delaySeconds = delay3s;
                tip = "延迟3秒";
            }

            setDelayBg(delaySeconds);
            // The value is persisted before the listener hears the change, so a countdown view
            // created later starts from the new value.
            PreferenceStore.putInt(getContext(), SPKey.RECORD_DELAY.getKey(), delaySeconds);

            delayTipText.setText(tip);
            // The tip stays visible for one second, then DelayTipHandler hides it.
            delayTipHandler.sendEmptyMessageDelayed(1, 1000);
            clickListener.setDelayTime(delaySeconds);
        } else if (id == R.id.camera_delay_2) { // 闪光灯切换
            // The icon follows whatever state the listener reports, not a local toggle.
            boolean open = clickListener.onFlashClick();
            flashButton.setImageResource(open
                    ? R.drawable.ic_camera_flash_on : R.drawable.ic_camera_flash_off);
        } else if (id == R.id.camera_size_43) {
            setScreenSize(2);
        } else if (id == R.id.camera_size_169) {
            setScreenSize(3);
        } else if (id == R.id.camera_size_fullscreen) {
            setScreenSize(4);
        } else if (id == R.id.camera_size_full) {
            setScreenSize(1);
        }
    }

    /**
     * 开始倒计时时调用
     *
     * @param isCountingDown true开始倒计时，false结束倒计时
     */
    public void setCountDowning(boolean isCountingDown) {
        // 进行倒计时时，设置面板要隐藏
        if (isCountingDown) {
            hideDelayAndScreenPanels();
        }

        // The close button is left out, so the camera can still be closed during a countdown. The
        // panels are hidden first, so none stays open while disabled.
        final boolean clickable = !isCountingDown;
        delayButton.setClickable(clickable);
        switchCameraButton.setClickable(clickable);
        screenSizeButton.setClickable(clickable);
        delayPanel.setClickable(clickable);
        screenSizePanel.setClickable(clickable);
    }

    /**
     * Must be called before the user can tap any control.
     */
    public void setOnRecordHeadClickListener(@NonNull OnRecordHeadClickListener listener) {
        clickListener = listener;
    }
}
