/*
 * Connects BoxPg3ConfigActivity's fields to views in its layout and sends taps on five views to
 * its onViewClick. Twelve views are plain field lookups, three are both fields and click targets,
 * and two (tv_retry and tv_search_again) are click targets with no field. Each click target is
 * stored in a private view field so unbind can detach it. unbind clears the target first, then all
 * fifteen fields, then the five listeners.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.EditText;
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
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxPg3ConfigActivity_ViewBinding implements Unbinder {
    private BoxPg3ConfigActivity target;

    /**
     * Held only so unbind can clear their listeners; viewDisplayNetwork holds tv_retry and
     * viewReload holds tv_search_again.
     */
    private View viewMoreWifi;
    private View viewShowPsd;
    private View viewConfig;
    private View viewDisplayNetwork;
    private View viewReload;

    /**
     * Searches from the window's decor view, covering all the content the activity set.
     */
    @UiThread
    public BoxPg3ConfigActivity_ViewBinding(BoxPg3ConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxPg3ConfigActivity_ViewBinding(final BoxPg3ConfigActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an error naming the field if the id is missing or has
        // another view type, so a layout that drops one of these ids fails at bind time.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
        target.mLlFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mLlFooter'", LinearLayout.class);
        target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'mImgSearch'", ImageView.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        target.mDeviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'mDeviceLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mImgRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'mImgRefresh'", ImageView.class);
        target.mLlConfigView = Utils.findRequiredViewAsType(source, R.id.ll_config_view, "field 'mLlConfigView'", LinearLayout.class);
        target.mLlWifiName = Utils.findRequiredViewAsType(source, R.id.ll_wifi_name, "field 'mLlWifiName'", LinearLayout.class);
        target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'mTvWifiName'", TextView.class);
        // Lookup and cast are split for click targets because the same view must both fill the
        // field and receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_config, "field 'mTvConfig' and method 'onViewClick'");
        target.mTvConfig = Utils.castView(view, R.id.tv_config, "field 'mTvConfig'", TextView.class);
        viewConfig = view;
        // All five listeners forward to the same onViewClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more_wifi, "field 'mImgMoreWifi' and method 'onViewClick'");
        target.mImgMoreWifi = Utils.castView(view, R.id.img_more_wifi, "field 'mImgMoreWifi'", ImageView.class);
        viewMoreWifi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_show_psd, "field 'mImgShowPsd' and method 'onViewClick'");
        target.mImgShowPsd = Utils.castView(view, R.id.img_show_psd, "field 'mImgShowPsd'", ImageView.class);
        viewShowPsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mEtWifiPsd = Utils.findRequiredViewAsType(source, R.id.et_wifi_psd, "field 'mEtWifiPsd'", EditText.class);
        // tv_retry gets a listener but no field, so the activity reacts to its taps without
        // holding the view.
        view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onViewClick'");
        viewDisplayNetwork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // Same pattern for tv_search_again: listener only, no field.
        view = Utils.findRequiredView(source, R.id.tv_search_again, "method 'onViewClick'");
        viewReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxPg3ConfigActivity target = this.target;
        // Guards against a second unbind; target is nulled before the fields, so any repeat call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to all fifteen bound views.
        target.mTitleView = null;
        target.mLlFooter = null;
        target.mImgSearch = null;
        target.mSearchLayout = null;
        target.mEmptyLayout = null;
        target.mDeviceLayout = null;
        target.mRecyclerView = null;
        target.mImgRefresh = null;
        target.mLlConfigView = null;
        target.mLlWifiName = null;
        target.mTvWifiName = null;
        target.mTvConfig = null;
        target.mImgMoreWifi = null;
        target.mImgShowPsd = null;
        target.mEtWifiPsd = null;

        // Removes each of the five listeners, whose anonymous classes hold target, and then
        // forgets the view.
        viewConfig.setOnClickListener(null);
        viewConfig = null;
        viewMoreWifi.setOnClickListener(null);
        viewMoreWifi = null;
        viewShowPsd.setOnClickListener(null);
        viewShowPsd = null;
        viewDisplayNetwork.setOnClickListener(null);
        viewDisplayNetwork = null;
        viewReload.setOnClickListener(null);
        viewReload = null;
    }
}
