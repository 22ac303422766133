/*
 * Provides one adjustment row that pairs an action icon with a seek bar centred at progress 50 and
 * with plus and minus step buttons. Dragging the bar or tapping or holding a button changes
 * progress. The row then reports progress plus 77 to a listener, and the type field picks the
 * light callback or the contrast callback. Holding a button starts a background thread that posts
 * step messages to a Handler on the view's thread for as long as the volatile repeating flag stays
 * set. setAdjustValue maps an outside value back onto the bar with the same offsets.
 */
package com.talralio.apartmentsabc.views.stricker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.CustomSeekBar;

public class PicHandleItemView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    public ImageView typeIcon;
    public ImageView actionIcon;
    public ImageView decreaseButton;
    public ImageView increaseButton;
    public CustomSeekBar seekBar;
    /**
     * Type 0 sends action-icon taps to onCuting and reported values to onSetLight; type 1 sends
     * them to onRotate and onSetContrast.
     */
    public final int cutType = 0;
    public final int rotateType = 1;
    /**
     * Any value other than 0 or 1 leaves the action icon and all value reports without a listener
     * call.
     */
    public int type = 0;
    public OnPicHandleListener listener;

    public PicHandleItemView(Context context) {
        super(context);
        initView(context);
    }

    public PicHandleItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PicHandleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_pic_handle_item, this);
        typeIcon = findViewById(R.id.type_icon);
        actionIcon = findViewById(R.id.action_icon);
        decreaseButton = findViewById(R.id.decrease_button);
        decreaseButton.setOnClickListener(this);
        decreaseButton.setOnTouchListener(this);
        increaseButton = findViewById(R.id.increase_button);
        increaseButton.setOnClickListener(this);
        increaseButton.setOnTouchListener(this);
        seekBar = findViewById(R.id.seek_bar);
        actionIcon.setOnClickListener(this);

        // 设置默认值为0
        seekBar.setValue(String.valueOf(0));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The label shows progress relative to the midpoint: progress 50 shows 0, 0 shows
                // -50 and 100 shows 50. The fromUser flag is ignored, so changes made in code are
                // labelled the same way.
                PicHandleItemView.this.seekBar.setValue(String.valueOf(i - 50));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag reports only when it ends, not at each step in between. Progress 50 is
                // reported as 127, so progress 0 to 100 maps to 77 to 177.
                if (listener != null) {
                    int progress = seekBar.getProgress();
                    if (type == cutType) {
                        listener.onSetLight(progress + 77);
                    } else if (type == rotateType) {
                        listener.onSetContrast(progress + 77);
                    }
                }
            }
        });
    }

    /**
     * 上一次按下时间
     */
    public long pressStartTime;
    /**
     * 长按线程最近一次记录的时间
     */
    public long lastTime;
    /**
     * The UI thread writes this flag in handleTouch and the repeat thread polls it; volatile lets
     * that thread see the release.
     */
    public volatile boolean repeating;

    /**
     * 处理用户连续长按加号、减号按钮的事件
     */
    public final void handleTouch(View view, final boolean isAdd, final MotionEvent motionEvent) {
        // Touches on any view other than the two step buttons are ignored.
        if (view.getId() == R.id.increase_button || view.getId() == R.id.decrease_button) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                pressStartTime = System.currentTimeMillis();
                repeating = true;
                //处理用户长按事件，当用户长按时发消息
                new Thread() {
                    @Override
                    public void run() {
                        while (repeating) {
                            lastTime = System.currentTimeMillis();
                            if ((lastTime - pressStartTime) >= 500) {
                                Message msg = handler.obtainMessage();
                                // A what of 1 means increment and 2 means decrement, matching the
                                // handler's switch.
                                msg.what = isAdd ? 1 : 2;
                                handler.sendMessage(msg);
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }.start();
                //消费松开后的更新事件
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                repeating = false;
                // A release before the 500 ms mark counts as a tap and posts exactly one step;
                // during a hold, the repeats have already made the change. Example: press at 1000
                // and last loop at 1300 gives 300, which is under 500, so one step is sent.
                if ((lastTime - pressStartTime) < 500) {
                    Message msg = handler.obtainMessage();
                    msg.what = isAdd ? 1 : 2;
                    handler.sendMessage(msg);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture stops the repeats but does not post the single tap step.
                repeating = false;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int incjp = seekBar.getProgress();
                    // Steps are clamped to 0..100. At either bound the progress stays put, but the
                    // listener is still called with the unchanged value.
                    incjp = incjp < 100 ? incjp + 1 : incjp;
                    seekBar.setProgress(incjp);
                    break;
                case 2:
                    int decrp = seekBar.getProgress();
                    decrp = decrp > 0 ? decrp - 1 : decrp;
                    seekBar.setProgress(decrp);
                    break;
            }
            // Unlike a drag, every button step, including each 100 ms repeat, reports to the
            // listener at once with the same offset of 77.
            if (listener != null) {
                int progress = seekBar.getProgress();
                if (type == cutType) {
                    listener.onSetLight(progress + 77);
                } else if (type == rotateType) {
                    listener.onSetContrast(progress + 77);
                }
            }
        }
    };

    /**
     * This undoes the reporting offset. A value of -1 resets the bar to midpoint 50 with label 0.
     * Otherwise 127 gives progress 50 and label 0, and 150 gives progress 73 and label 23.
     */
    public void setAdjustValue(int adjustValue) {
        if (adjustValue == -1) {
            seekBar.setProgress(50);
            seekBar.setValue(String.valueOf(0));
        } else {
            seekBar.setProgress(adjustValue - 77);
            seekBar.setValue(String.valueOf(adjustValue - 127));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_icon) {
            if (listener != null) {
                if (type == cutType) {
                    listener.onCuting();
                } else if (type == rotateType) {
                    listener.onRotate();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        if (id == R.id.increase_button) {
            handleTouch(increaseButton, true, motionEvent);
        } else if (id == R.id.decrease_button) {
            handleTouch(decreaseButton, false, motionEvent);
        }
        // Returning true consumes every touch on the buttons, so Android never turns those touches
        // into clicks; all stepping goes through handleTouch.
        return true;
    }

    public void setOnPicHandleListener(OnPicHandleListener listener) {
        this.listener = listener;
    }

    public interface OnPicHandleListener {
        void onCuting();

        void onRotate();

        void onSetLight(int p);

        void onSetContrast(int p);
    }

    public void setType(int type) {
        this.type = type;
        // Only type 0 gets the sun and light icons; every other type, 1 included, gets the
        // contrast and adjust icons.
        typeIcon.setImageResource(type == cutType ? R.mipmap.icon_sun : R.mipmap.icon_contrast);
        actionIcon.setImageResource(type == cutType ? R.mipmap.icon_light : R.mipmap.icon_adjust);
    }
}
