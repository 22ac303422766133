/*
 * Binds a ToolsEpenDefaultFragment to its inflated layout. The constructor looks up each view by
 * id, casts it into the fragment's fields, and puts debounced click listeners on two of them that
 * forward to the fragment's onClick. Those two views are also kept here so that unbind can detach
 * their listeners after it clears the fragment's fields.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ToolsEpenDefaultFragment_ViewBinding implements Unbinder {
    private ToolsEpenDefaultFragment target;

    /**
     * Kept only so unbind can remove the click listener; the fragment's mImgAdv field holds the
     * same view.
     */
    private View imgAdvView;
    private View scanView;

    @UiThread
    public ToolsEpenDefaultFragment_ViewBinding(final ToolsEpenDefaultFragment target,
                                                View source) {
        this.target = target;


        target.mLlBannerView = Utils.findRequiredViewAsType(source, R.id.ll_banner_view, "field 'mLlBannerView'", LinearLayout.class);

        // The description names both the field and the method because this one view feeds mImgAdv
        // and the click handler; it is the text used if the lookup fails.
        View imgAdvView = Utils.findRequiredView(source, R.id.img_adv, "field 'mImgAdv' and method 'onClick'");
        target.mImgAdv = Utils.castView(imgAdvView, R.id.img_adv, "field 'mImgAdv'", ImageView.class);
        this.imgAdvView = imgAdvView;
        // Both clickable views send the tapped view to the same target.onClick, and the debouncing
        // listener drops rapid repeat taps.
        imgAdvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mLlEpenFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_epen_function_7, "field 'mLlEpenFunction7'",
                LinearLayout.class);
        target.mTvLearnDetails = Utils.findRequiredViewAsType(source, R.id.tv_learn_details, "field 'mTvLearnDetails'", TextView.class);

        View scanView = Utils.findRequiredView(source, R.id.ll_scan_4_add_epen, "field 'mLlScan4AddEpen' and method 'onClick'");
        target.mLlScan4AddEpen = Utils.castView(scanView, R.id.ll_scan_4_add_epen, "field 'mLlScan4AddEpen'", LinearLayout.class);
        this.scanView = scanView;
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mTvAndScan = Utils.findRequiredViewAsType(source, R.id.tv_and_scan, "field 'mTvAndScan'", TextView.class);
        target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolsEpenDefaultFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so any later unbind call hits the exception
            // above.
            this.target = null;


            target.mLlBannerView = null;
            target.mImgAdv = null;

            target.mLlEpenFunction7 = null;
            target.mTvLearnDetails = null;
            target.mLlScan4AddEpen = null;
            target.mTvAndScan = null;
            target.mIvScan = null;

            // The listeners are removed because each anonymous listener captures target; leaving
            // them attached would keep the fragment reachable from its views.
            this.imgAdvView.setOnClickListener(null);
            this.imgAdvView = null;


            this.scanView.setOnClickListener(null);
            this.scanView = null;

        }
    }
}
