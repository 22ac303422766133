/*
 * Font choice tile showing a preview image or a name, a progress bar and a selectable background.
 * downloadFont starts a download through DownloadUtils and drives the progress bar from its
 * callbacks. On success the font path is saved through TtfDbManager and the caller's listener
 * receives the font.
 */
package com.talralio.apartmentsabc.views.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import unnamed.TtfDbManager;

public class TextFontButton extends RelativeLayout {
    public ImageView image;
    public ProgressBar progressBar;
    public TextView nameText;
    public boolean downloading = false;
    public LinearLayout backgroundLayout;

    public TextFontButton(Context context) {
        super(context);

        initViews(context);

    }

    public TextFontButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TextFontButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(2131560593, this);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        image = findViewById(R.id.image);
        progressBar = findViewById(R.id.progressBar);
        nameText = findViewById(R.id.nameText);
    }

    /**
     * Swaps the preview image for the name text; any exception is caught and only printed.
     */
    public void showNameText() {
        try {
            image.setVisibility(GONE);
            nameText.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The downloading flag blocks repeat calls. The success and failure callbacks reset it.
     */
    public void downloadFont(final Ttf ttf, final TextStyleItemView.OnTextTTFClickListener mListener) {
        if (downloading) return;

        // Progress 0 keeps the bar hidden until the first progress callback.
        setProgress(0);
        downloading = true;
        DownloadUtils.downloadTtf(getContext(), ttf, new OnDownloadTTfListener() {
            @Override
            public void onDownloadTTfSuccess(File file) {
                // The path is stored before the listener is told; progress 100 hides the bar.
                TtfDbManager.getInstance().saveTtf(ttf, file.getPath());
                downloading = false;
                setProgress(100);
                if (mListener != null)
                    mListener.onTextTTFClick(ttf);
            }

            @Override
            public void onDownloadTTfProgress(long total, float progress) {
                // A total of -1 makes the reported progress be ignored; getMProgress then steps
                // the bar instead, giving a looping indicator.
                if (total == -1)
                    setProgress(getMProgress());
                else
                    setProgress((int) progress);
            }

            @Override
            public void onDownloadTTfFail() {
                downloading = false;
                setProgress(0);
            }
        });

    }

    /**
     * Steps the bar by 2 and wraps after 95: 94 becomes 96, and 96 becomes 0, which setProgress
     * turns into a hidden bar. Returns 0 when there is no bar.
     */
    public int getMProgress() {
        if (progressBar != null) {
            int progress = progressBar.getProgress();
            if (progress < 95)
                progress += 2;
            else
                progress = 0;
            return progress;
        }
        return 0;
    }

    public void setImage(String src) {
        ImageLoader2.loadImage(null, src, image);
    }

    /**
     * Only values strictly between 0 and 100 show the bar; 0, 100 and anything outside that range
     * hide it.
     */
    public void setProgress(int progress) {
        if (progress > 0 && progress < 100) {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(progress);
        } else
            progressBar.setVisibility(GONE);
    }

    /**
     * Chooses between two background drawables according to the selection.
     */
    public void setSelect(boolean isSelect) {
        backgroundLayout.setBackgroundResource(isSelect ? 2131233555 : 2131233556);
    }


}
