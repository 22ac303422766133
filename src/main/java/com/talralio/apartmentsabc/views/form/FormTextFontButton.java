/*
 * Font choice button showing either an icon image or a text label, plus a selection background and
 * a progress bar for fetching a font file. download starts a fetch through DownloadUtils, guarded
 * by the downloading flag, and maps its progress callbacks onto the bar. On success it hands the
 * font to the given click listener.
 */
package com.talralio.apartmentsabc.views.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.system.OnDownloadTTfListener;
import com.talralio.common.util.DownloadUtils;

import java.io.File;

import unnamed.ImageLoader2;

public class FormTextFontButton extends RelativeLayout {

    public LinearLayout container;
    public ImageView icon;
    public ProgressBar progressBar;
    public TextView label;

    public boolean downloading = false;

    public FormTextFontButton(Context context) {
        super(context);
        initViews(context);
    }

    public FormTextFontButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FormTextFontButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates view_tts_button into this layout and keeps its four child views. Every constructor
     * calls this, so the fields are set before any other method runs.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tts_button, this);
        container = findViewById(R.id.container);
        icon = findViewById(R.id.icon);
        progressBar = findViewById(R.id.progress);
        label = findViewById(R.id.label);
    }

    /**
     * Swaps the icon for the text label. Any exception is printed and ignored.
     */
    public void showTextLabel() {
        try {
            icon.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void download(Ttf ttf, FormTextStyleItemView.OnTextTTFClickListener clickListener) {
        // Ignores taps while a download runs. The flag is cleared when it succeeds or fails.
        if (downloading) {
            return;
        }
        // Progress 0 keeps the bar hidden until the first progress callback arrives.
        setProgress(0);
        downloading = true;
        DownloadUtils.downloadTtf(getContext(), ttf, new OnDownloadTTfListener() {
            @Override
            public void onDownloadTTfProgress(long total, float progress) {
                // When total is -1, the reported progress is ignored and the bar creeps forward
                // through getMProgress instead.
                if (total == -1) {
                    setProgress(getMProgress());
                } else {
                    setProgress((int) progress);
                }
            }

            @Override
            public void onDownloadTTfSuccess(File file) {
                downloading = false;
                // 100 is outside setProgress's visible range, so this hides the bar before the
                // listener applies the font.
                setProgress(100);
                if (clickListener != null) {
                    clickListener.onTextTTFClick(ttf);
                }
            }

            @Override
            public void onDownloadTTfFail() {
                downloading = false;
                setProgress(0);
            }
        });

    }

    /**
     * Next step of the simulated progress: the bar's value plus 2 while that value is under 95.
     * For example, 94 gives 96. A value of 95 or more, or a null bar, gives 0, which hides the
     * bar.
     */
    public int getMProgress() {
        if (progressBar != null) {
            int progress = progressBar.getProgress();
            if (progress < 95) {
                return progress + 2;
            }
        }
        return 0;
    }

    public void setImage(String path) {
        ImageLoader2.loadImage(null, path, icon);
    }

    /**
     * Only values 1 through 99 show and update the bar. 0 and 100 just hide it and leave its
     * stored value as it was.
     */
    public void setProgress(int progress) {
        if (progress > 0 && progress < 100) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the selected or unselected background drawable for the container.
     */
    public void setSelect(boolean select) {
        container.setBackgroundResource(select ? R.drawable.pp_icon_chevron_item : R.drawable.pp_icon_chevron_item_d);
    }
}
