/*
 * Base for guide overlays that hide on a tap and remember it. Each constructor inflates the
 * subclass's layout, asks the subclass to set visibility, then binds the skip and image views to
 * hide the overlay and call dismiss.
 */
package com.talralio.apartmentsabc.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

public abstract class ShadowGuideView extends LinearLayout {

    public ShadowGuideView(Context context) {
        super(context);
        setupView(context);
    }

    public ShadowGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public ShadowGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    /**
     * getLayout and updateVisibility run inside the superclass constructor, before a subclass's
     * own field initializers, so overrides must not depend on instance fields. The layout must
     * contain skipView and imageView, or the listener setup throws a NullPointerException.
     */
    public final void setupView(Context context) {
        LayoutInflater.from(context).inflate(getLayout(), this);
        updateVisibility();
        findViewById(R.id.skipView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                dismiss();
            }
        });
        findViewById(R.id.imageView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                dismiss();
            }
        });
    }

    public abstract int getLayout();
    public abstract void dismiss();
    public abstract void updateVisibility();
}
