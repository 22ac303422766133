/*
 * Provides a simpler adjustment row: a seek bar with 21 positions, 0 to 20, centred at 10. The bar
 * shows its offset from the centre and reports raw progress to a listener when a drag ends.
 * setType and setAdjustValue both move the bar without calling the listener, so only a finished
 * drag produces a report.
 */
package com.talralio.apartmentsabc.views.stricker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.CustomSeekBar;

import unnamed.ViewUtils;

public class PicHandleItemViews extends LinearLayout {
    public CustomSeekBar seekBar;
    public TextView label;
    public final int lightType = 0;
    public final int contrastType = 1;
    public int type = 0;
    public OnPicHandleListener listener;

    public PicHandleItemViews(Context context) {
        super(context);
        initView(context);
    }

    public PicHandleItemViews(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PicHandleItemViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_pic_handle_items, this);
        label = findViewById(R.id.label);
        seekBar = findViewById(R.id.seek_bar);
        // Max 20 with progress 10 puts the thumb at the centre, where the shown value is 0.
        seekBar.setMax(20);
        seekBar.setProgress(10);
        seekBar.setValue(String.valueOf(0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Both types use the same mapping: progress 0 shows -10, 10 shows 0 and 20 shows
                // 10.
                if (type == lightType) {
                    PicHandleItemViews.this.seekBar.setValue(String.valueOf(i - 10));
                } else if (type == contrastType) {
                    PicHandleItemViews.this.seekBar.setValue(String.valueOf(i - 10));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Raw progress is reported with no offset, so the centre position reaches the
                // listener as 10 and the ends as 0 and 20.
                if (listener != null) {
                    int progress = seekBar.getProgress();
                    if (type == lightType) {
                        listener.onSetLight(progress);
                    } else if (type == contrastType) {
                        listener.onSetContrast(progress);
                    }
                }
            }
        });
    }

    /**
     * A value of -1 resets the bar to the centre. Other values use the fixed offsets 77 and 127:
     * for example, 80 sets progress 3 and label -47.
     */
    public void setAdjustValue(int adjustValue) {
        if (adjustValue == -1) {
            seekBar.setProgress(10);
            seekBar.setValue(String.valueOf(0));
        } else {
            seekBar.setProgress(adjustValue - 77);
            seekBar.setValue(String.valueOf(adjustValue - 127));
        }
    }

    public void setOnPicHandleListener(OnPicHandleListener listener) {
        this.listener = listener;
    }

    public interface OnPicHandleListener {
        void onSetLight(int p);

        void onSetContrast(int p);
    }

    public void setType(int type) {
        this.type = type;
        // Changing the type always resets the bar to the centre without calling the listener. The
        // label gets the same drawable and text for either type.
        seekBar.setMax(20);
        seekBar.setProgress(10);
        seekBar.setValue(String.valueOf(0));
        ViewUtils.setTextDrawable(getContext(), (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._4dp), R.mipmap.icon_contrast_title, label);
        label.setText("对比度");
    }
}
