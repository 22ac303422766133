/*
 * Shows one device as a row with a model logo, a name, a status hint and connecting and connected
 * markers, inflated from a layout into this LinearLayout. Two binders fill it. bindConnectedDevice
 * reads the currently connected device from the PrintManager2 singleton and shows it selected and
 * bold. setDevInfo shows a given device as offline in plain style. setConnecting and
 * setConnectResult then drive the connecting icon and its reusable animation. A click goes to the
 * registered listener if there is one; otherwise it opens DevInfoActivity for the bound device.
 */
package com.talralio.apartmentsabc.activity.device.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;

public class DevItemView extends LinearLayout {

    public ImageView statusIcon;

    public TextView nameView;

    public TextView hintView;

    public RelativeLayout container;

    public ImageView connectingIcon;

    public ImageView connectedIcon;

    /**
     * Null until a binder receives a non-null device. The click handler reads it through
     * getDevInfo.
     */
    public DevInfo devInfo;

    /**
     * Created on the first setConnecting(true) and reused afterwards, which is why every cancel
     * call checks it for null.
     */
    public Animation connectingAnimation;

    /**
     * Optional. When set it receives every click and the default DevInfoActivity launch is
     * skipped.
     */
    public OnDevItemClickListener clickListener;

    public DevItemView(Context context) {
        super(context);
        initViews(context);
    }

    public DevItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DevItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from each constructor. Inflating with this as root attaches the layout's views under
     * this LinearLayout, so the findViewById lookups below must run after the inflate.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_dev_device_view, this);

        statusIcon = findViewById(R.id.status_icon);

        connectedIcon = findViewById(R.id.connected_icon);

        nameView = findViewById(R.id.label_device_name);

        hintView = findViewById(R.id.label_hit);

        connectingIcon = findViewById(R.id.connecting_icon);

        container = findViewById(R.id.dev_device_item);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener takes precedence over the default navigation. With neither a listener
                // nor a bound device, the click does nothing.
                if (clickListener != null) {
                    clickListener.onDevItemClick(DevItemView.this);
                } else if (getDevInfo(DevItemView.this) != null) {
                    DevInfoActivity.start(context, getDevInfo(DevItemView.this));
                }
            }
        });
    }

    /**
     * If no device is connected, nothing changes and the row keeps whatever an earlier bind
     * showed.
     */
    public void bindConnectedDevice() {
        DevInfo devInfo = PrintManager2.getInstance().getConnectedDevInfo();
        if (devInfo != null) {
            this.devInfo = devInfo;
            connectedIcon.setVisibility(View.VISIBLE);
            connectingIcon.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(getResources().getString(R.string.dev_connected));
            nameView.setText(devInfo.getNameTwo());
            // The checks run in order and the first match picks the logo, so a device that
            // satisfies several predicates gets the earliest one's image. setDevInfo repeats the
            // same chain, which keeps a device's logo the same whether it is shown connected or
            // offline.
            if (PrintManager2.getInstance().isA3Device(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_a7);
            } else if (PrintManager2.getInstance().isA3XDevice(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_a7x);
            } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_w7s);
            } else if (PrintManager2.getInstance().isA8Device(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_a8);
            } else if (PrintManager2.getInstance().isQ10sInfo(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_middle_logo_p10);
            } else if (PrintManager2.getInstance().isA9Device(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_middle_logo_p10);
            } else if (PrintManager2.getInstance().isL1Name2(devInfo.getName())) {
                statusIcon.setImageResource(PrintManager2.getInstance().isP10OrP11Name(devInfo.getName()) ? R.mipmap.img_middle_logo_w1 : R.mipmap.img_middle_logo_f1);
            } else if (PrintManager2.getInstance().isA2Name(devInfo.getName())) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_w2);
            } else if (PrintManager2.getInstance().isA2FamilyName(devInfo.getName())) {
                if (PrintManager2.getInstance().isP22Name(devInfo.getName())) {
                    statusIcon.setImageResource(R.mipmap.img_big_logo_p11);
                } else {
                    statusIcon.setImageResource(R.mipmap.img_big_logo_p12);
                }
            } else {
                statusIcon.setImageResource(R.mipmap.img_big_logo);
            }
            // The selected state and bold name mark the connected device; setDevInfo reverts both.
            statusIcon.setSelected(true);

            nameView.setSelected(true);
            nameView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * On success the connecting icon stays visible with a finished image chosen by machine type
     * (1, 3, or any other value) and the hint is hidden. On failure the icon is hidden and the
     * hint returns with whatever text it already had.
     */
    public void setConnectResult(boolean success) {
        connectingIcon.setVisibility(success ? VISIBLE : GONE);
        hintView.setVisibility(success ? GONE : VISIBLE);
        if (success) {
            if (connectingAnimation != null) {
                // cancel stops the shared Animation, and clearAnimation detaches it from the icon,
                // so the static image set next is not left moving.
                connectingAnimation.cancel();
            }
            connectingIcon.clearAnimation();
            int machineType = AppHelper.getMachineType(getContext());
            connectingIcon.setImageResource(machineType == 1 ? R.mipmap.ios_connect_bg_sr_new : machineType == 3 ? R.mipmap.ios_connect_bg_fax : R.mipmap.ios_connect_bg);
        } else {
            if (connectingAnimation != null) {
                connectingAnimation.cancel();
            }
            connectingIcon.clearAnimation();
        }
    }

    /**
     * true shows the connecting image with its animation and hides the hint. false hides the icon
     * and shows the hint again.
     */
    public void setConnecting(boolean isConnecting) {
        connectingIcon.setVisibility(isConnecting ? VISIBLE : GONE);
        hintView.setVisibility(isConnecting ? GONE : VISIBLE);
        if (isConnecting) {
            connectingIcon.setImageResource(R.mipmap.print_connecting);
            // Loaded once and reused. The linear interpolator replaces any easing so the animation
            // advances at a constant rate over each cycle.
            if (connectingAnimation == null) {
                connectingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_printting);
                LinearInterpolator interpolator = new LinearInterpolator();
                connectingAnimation.setInterpolator(interpolator);
            }
            connectingIcon.startAnimation(connectingAnimation);
        } else {
            // Only the animation is cancelled here; the icon is already hidden by the visibility
            // change above.
            if (connectingAnimation != null) {
                connectingAnimation.cancel();
            }
        }
    }

    /**
     * A null argument is ignored. Otherwise the device is shown as offline: both status icons
     * hidden, the offline hint, plain name text, and an unselected state.
     */
    public void setDevInfo(DevInfo devInfo) {
        if (devInfo != null) {
            this.devInfo = devInfo;
            connectedIcon.setVisibility(GONE);
            connectingIcon.setVisibility(GONE);
            hintView.setVisibility(VISIBLE);
            hintView.setText(getResources().getString(R.string.dev_device_off));
            // The name comes from getName here, whereas bindConnectedDevice shows getNameTwo.
            nameView.setText(String.format("%s%s", devInfo.getName(), ""));
            if (PrintManager2.getInstance().isA3Device(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_a7);
            } else if (PrintManager2.getInstance().isA3XDevice(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_a7x);
            } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_w7s);
            } else if (PrintManager2.getInstance().isA8Device(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_a8);
            } else if (PrintManager2.getInstance().isQ10sInfo(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_middle_logo_p10);
            } else if (PrintManager2.getInstance().isA9Device(devInfo)) {
                statusIcon.setImageResource(R.mipmap.img_middle_logo_p10);
            } else if (PrintManager2.getInstance().isL1Name2(devInfo.getName())) {
                statusIcon.setImageResource(PrintManager2.getInstance().isP10OrP11Name(devInfo.getName()) ? R.mipmap.img_middle_logo_w1 : R.mipmap.img_middle_logo_f1);
            } else if (PrintManager2.getInstance().isA2Name(devInfo.getName())) {
                statusIcon.setImageResource(R.mipmap.img_big_logo_w2);
            } else if (PrintManager2.getInstance().isA2FamilyName(devInfo.getName())) {
                if (PrintManager2.getInstance().isP22Name(devInfo.getName())) {
                    statusIcon.setImageResource(R.mipmap.img_big_logo_p11);
                } else {
                    statusIcon.setImageResource(R.mipmap.img_big_logo_p12);
                }
            } else {
                statusIcon.setImageResource(R.mipmap.img_big_logo);
            }
            statusIcon.setSelected(false);

            nameView.setSelected(false);
            nameView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Static accessor used by the click handler. It returns null until a device has been bound.
     */
    public static DevInfo getDevInfo(DevItemView devItemView) {
        return devItemView.devInfo;
    }

    public void setOnDevItemClickListener(OnDevItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback that replaces the default DevInfoActivity launch for a clicked row.
     */
    public interface OnDevItemClickListener {
        void onDevItemClick(DevItemView devItemView);
    }
}
