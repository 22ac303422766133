/*
 * Binds the device info screen's views into the activity's fields by id and sends clicks on four
 * text views to the activity's onViewClicked; unbind undoes all of it. The one-argument
 * constructor searches the window's decor view, while the two-argument one accepts any root view.
 * Each required lookup throws an exception naming the field if the id is missing or the view has
 * the wrong type. The four clickable views are also kept here so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.talralio.apartmentsabc.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class DevPC20InfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound views; unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private DevPC20InfoActivity target;

    /**
     * Held only so unbind can remove this view's click listener.
     */
    private View viewDisconnectDevice;
    private View viewUnbindDevice;
    private View viewChildInfo;
    private View viewDeviceInfo;

    @UiThread
    public DevPC20InfoActivity_ViewBinding(DevPC20InfoActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevPC20InfoActivity_ViewBinding(final DevPC20InfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", HomeHeaderView.class);
        // Looked up as a plain View first so that one reference can both be cast into the field
        // and receive a listener.
        view = Utils.findRequiredView(source, R.id.tvChildInfo, "field 'tvChildInfo' and method 'onViewClicked'");
        target.tvChildInfo = Utils.castView(view, R.id.tvChildInfo, "field 'tvChildInfo'", TextView.class);
        viewChildInfo = view;
        // The debouncing listener drops a click that comes too soon after the previous one; all
        // four views share one handler, which has to branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeviceInfo, "field 'tvDeviceInfo' and method 'onViewClicked'");
        target.tvDeviceInfo = Utils.castView(view, R.id.tvDeviceInfo, "field 'tvDeviceInfo'", TextView.class);
        viewDeviceInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pager, the title view and the bottom layout are bound without listeners.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.tvDisconnectDevice, "field 'tvDisconnectDevice' and method 'onViewClicked'");
        target.tvDisconnectDevice = Utils.castView(view, R.id.tvDisconnectDevice, "field 'tvDisconnectDevice'", TextView.class);
        viewDisconnectDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUnbindDevice, "field 'tvUnbindDevice' and method 'onViewClicked'");
        target.tvUnbindDevice = Utils.castView(view, R.id.tvUnbindDevice, "field 'tvUnbindDevice'", TextView.class);
        viewUnbindDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lvBottomView = Utils.findRequiredViewAsType(source, R.id.lvBottomView, "field 'lvBottomView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local before the field is cleared, so the rest of the method can still
        // write to the activity.
        DevPC20InfoActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.tvChildInfo = null;
        target.tvDeviceInfo = null;
        target.mViewPager = null;
        target.tvDisconnectDevice = null;
        target.tvUnbindDevice = null;
        target.lvBottomView = null;

        // Removing the listener drops the reference that the view holds, through the anonymous
        // listener, to the activity.
        viewChildInfo.setOnClickListener(null);
        viewChildInfo = null;
        viewDeviceInfo.setOnClickListener(null);
        viewDeviceInfo = null;
        viewDisconnectDevice.setOnClickListener(null);
        viewDisconnectDevice = null;
        viewUnbindDevice.setOnClickListener(null);
        viewUnbindDevice = null;
    }
}
