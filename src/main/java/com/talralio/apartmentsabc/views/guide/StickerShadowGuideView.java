/*
 * Shows the sticker shadow guide until it is dismissed. The base class inflates the layout, calls
 * updateVisibility to read the sticker-shadow flag, and routes both click targets to dismiss,
 * which hides the view and stores false.
 */
package com.talralio.apartmentsabc.views.guide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;

public class StickerShadowGuideView extends ShadowGuideView {

    public StickerShadowGuideView(Context context) {
        super(context);
    }

    public StickerShadowGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerShadowGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide_sticker_shadow;
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
        PreferenceStore.putBoolean(getContext(), SPKey.STICKER_SHADOW_GUIDE.getKey(), false);
    }

    @Override
    public void updateVisibility() {
        // With no stored value, the default of true shows the guide, so it appears on first use.
        boolean shouldShow = PreferenceStore.getBoolean(getContext(), SPKey.STICKER_SHADOW_GUIDE.getKey(), true);
        setVisibility(shouldShow ? VISIBLE : GONE);
    }
}
