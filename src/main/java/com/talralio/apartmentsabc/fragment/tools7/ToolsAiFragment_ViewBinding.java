/*
 * Binds ToolsAiFragment's fields to views in its layout and wires five views to its
 * onViewAntiShakeClick handler through debouncing click listeners. The constructor looks up each
 * view by id, and a missing view or one of the wrong type throws. unbind clears the fragment's
 * view fields, detaches each listener and forgets the clickable views; it works once, and a second
 * call throws.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;

import www.linwg.org.lib.LCardView;

public class ToolsAiFragment_ViewBinding implements Unbinder {

    private ToolsAiFragment target;

    /**
     * Views that received click listeners, kept only so unbind can detach those listeners.
     */
    private View tvDeviceName7View;
    private View clickView2;
    private View clickView3;
    private View clickView4;
    private View clickView5;

    @UiThread
    public ToolsAiFragment_ViewBinding(ToolsAiFragment target, View view) {
        this.target = target;

        target.mTvDeviceName = Utils.findRequiredViewAsType(view, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(view, R.id.mCardView, "field 'mCardView'", LCardView.class);
        target.banner = Utils.findRequiredViewAsType(view,
                R.id.banner, "field 'banner'", HomeConner.class);
        target.lvNewYear = Utils.findRequiredViewAsType(view,
                R.id.lvNewYear, "field 'lvNewYear'", LinearLayout.class);
        target.lvNewYear2 = Utils.findRequiredViewAsType(view,
                R.id.lvNewYear2, "field 'lvNewYear2'", LinearLayout.class);
        target.mLlTopFunction7 = Utils.findRequiredViewAsType(view,
                R.id.ll_top_function7, "field 'mLlTopFunction7'", LinearLayout.class);
        // tv_device_name7 is both a field and a click target, so it is found once and then cast
        // for the field.
        View view1 = Utils.findRequiredView(view, R.id.tv_device_name7, "field 'mTvDeviceName7' and method 'onViewAntiShakeClick'");
        target.mTvDeviceName7 = Utils.castView(view1, R.id.tv_device_name7, "field 'mTvDeviceName7'", TextView.class);
        tvDeviceName7View = view1;
        // The debouncing listener drops rapid repeat clicks before they reach the fragment's
        // handler.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        target.mYcCardView = Utils.findRequiredViewAsType(view,
                R.id.yc_card_view, "field 'mYcCardView'", YcCardView.class);
        target.mImgEdgeLine = Utils.findRequiredViewAsType(view,
                R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
        target.mLlWrongFunction7 = Utils.findRequiredViewAsType(view,
                R.id.ll_wrong_function7, "field 'mLlWrongFunction7'", LinearLayout.class);
        target.mRvWrongFunctionBig = Utils.findRequiredViewAsType(view,
                R.id.rv_wrong_function_big, "field 'mRvWrongFunctionBig'", RecyclerView.class);
        target.mRvWrongFunctionSmall = Utils.findRequiredViewAsType(view,
                R.id.rv_wrong_function_small, "field 'mRvWrongFunctionSmall'", RecyclerView.class);
        target.mLlContent = Utils.findRequiredViewAsType(view,
                R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mLlFunction = Utils.findRequiredViewAsType(view,
                R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view,
                R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlBanner = Utils.findRequiredViewAsType(view,
                R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);

        // The remaining views are click targets only. All of them share one handler, which
        // receives the tapped view.
        view1 = Utils.findRequiredView(view, R.id.iv_device_status, "method 'onViewAntiShakeClick'");
        clickView2 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.img_question, "method 'onViewAntiShakeClick'");
        clickView3 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_ocr, "method 'onViewAntiShakeClick'");
        clickView4 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tvQuestion, "method 'onViewAntiShakeClick'");
        clickView5 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolsAiFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment stops referencing the old view hierarchy.
        target.mTvDeviceName = null;
        target.mCardView = null;
        target.banner = null;
        target.lvNewYear = null;
        target.lvNewYear2 = null;
        target.mLlTopFunction7 = null;
        target.mTvDeviceName7 = null;
        target.mYcCardView = null;
        target.mImgEdgeLine = null;
        target.mLlWrongFunction7 = null;
        target.mRvWrongFunctionBig = null;
        target.mRvWrongFunctionSmall = null;
        target.mLlContent = null;
        target.mLlFunction = null;
        target.mRecyclerView = null;
        target.mLlBanner = null;

        // Listeners are removed because each one captures the fragment as target.
        tvDeviceName7View.setOnClickListener(null);
        tvDeviceName7View = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
        clickView4.setOnClickListener(null);
        clickView4 = null;
        clickView5.setOnClickListener(null);
        clickView5 = null;
    }
}
