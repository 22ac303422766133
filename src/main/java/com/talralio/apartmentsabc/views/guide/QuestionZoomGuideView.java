/*
 * Shows the question-zoom guide with an animated image until the user dismisses it. The dismissal
 * is remembered in preferences, so later instances start hidden.
 */
package com.talralio.apartmentsabc.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;

public class QuestionZoomGuideView extends LinearLayout {

    public QuestionZoomGuideView(Context context) {
        super(context);
        setupView(context);
    }

    public QuestionZoomGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public QuestionZoomGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    public final void setupView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_guide_question_zoom,this);
        // A missing key defaults to true, so the guide appears until either click target stores
        // false.
        boolean shouldShow = PreferenceStore.getBoolean(getContext(), SPKey.QUESTION_ZOOM_GUIDE.getKey(), true);

        setVisibility(shouldShow ? VISIBLE : GONE);
        // When hidden, the method returns before loading the animation or attaching listeners, so
        // a hidden instance never loads its image and has no click handling.
        if (!shouldShow) {
            return;
        }
        ImageUtil.loadResourceGif(context, R.drawable.ic_question_zoom, (ImageView) findViewById(2131363723));

        // Skip and image clicks do the same thing: hide this view and persist false under the zoom
        // key, so the next construction takes the early return.
        findViewById(R.id.skipView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                PreferenceStore.putBoolean(getContext(), SPKey.QUESTION_ZOOM_GUIDE.getKey(), false);
            }
        });
        findViewById(R.id.imageView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                PreferenceStore.putBoolean(getContext(), SPKey.QUESTION_ZOOM_GUIDE.getKey(), false);
            }
        });
    }
}
