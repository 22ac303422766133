/*
 * Persists whether the add-device guide overlay is still shown: the base class inflates the layout
 * and calls updateVisibility during construction, and either of its click targets leads to
 * dismiss, which stores false under the add-device key.
 */
package com.talralio.apartmentsabc.views.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.talralio.apartmentsabc.R;
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;

public class AddDevGuideView extends ShadowGuideView {

    public AddDevGuideView(Context context) {
        super(context);
    }

    public AddDevGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddDevGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayout() {
        return R.layout.guide_add_dev;
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
        PreferenceStore.putBoolean(getContext(), SPKey.ADD_DEV_GUIDE.getKey(), false);
    }

    @Override
    public void updateVisibility() {
        // A missing key defaults to true, so the guide shows on first run until it is dismissed.
        boolean shouldShow = PreferenceStore.getBoolean(getContext(), SPKey.ADD_DEV_GUIDE.getKey(), true);
        setVisibility(shouldShow ? VISIBLE : GONE);
    }
}
