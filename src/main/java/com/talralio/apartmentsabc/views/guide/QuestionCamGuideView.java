/*
 * Shows the question-camera guide with an animated image and hides it on skip. Unlike the sibling
 * guides, it stores nothing in preferences and keeps only a static flag.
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

public class QuestionCamGuideView extends LinearLayout {

    /**
     * Shared by every instance and held in memory only. Skip sets it to false, which is not
     * persisted, so it starts as true again after a process restart.
     */
    public static boolean shouldShow = true;

    public QuestionCamGuideView(Context context) {
        super(context);
        setupView(context);
    }

    public QuestionCamGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public QuestionCamGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    public final void setupView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_guide_question_cam,this);
        ImageUtil.loadResourceGif(context, R.drawable.ic_question_cam, (ImageView) findViewById(2131363723));

        // Only the skip control gets a listener; tapping the image does nothing here.
        findViewById(R.id.skipView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shouldShow = false;
                setVisibility(View.GONE);
            }
        });
    }
}
