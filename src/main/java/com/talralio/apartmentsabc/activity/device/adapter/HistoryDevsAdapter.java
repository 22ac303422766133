/*
 * Lists saved devices, each with an icon chosen by device family. A row counts as current when its
 * address matches the print manager's device and the printer is ready. The current row is shown in
 * bold and selected, with a status and loading view. Other rows show edit and delete controls.
 * Edit and loading taps open DevInfoActivity. Delete asks through one reused dialog; on yes it
 * disconnects the device if the manager holds it, removes it from DeviceStore and posts
 * EVENT_DELETE_DEVICE.
 */
package com.talralio.apartmentsabc.activity.device.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.dialog.OnConfirmListener;
import com.talralio.apartmentsabc.views.dialog.TitledDoubleButtonDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceStore;

public class HistoryDevsAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {

    /**
     * Used to start DevInfoActivity and to build the delete dialog; when null, showDelDialog does
     * nothing.
     */
    private Context context;

    public HistoryDevsAdapter(Context context, @Nullable List<DevInfo> data) {
        super(R.layout.devlist_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final DevInfo item) {

        helper.setImageResource(R.id.icon, getDevIcon(item));
        // Computed once per bind and reused for the icon, title, status and button visibility
        // below.
        boolean isCurrent = isCurConnecting(item);
        helper.getView(R.id.icon).setSelected(isCurrent);
        helper.setGone(R.id.connection_status, !isCurrent);
        helper.setText(R.id.tv_title, item.getNameTwo());
        helper.getView(R.id.tv_title).setSelected(isCurrent);
        TextView tvDevName = helper.getView(R.id.tv_title);
        tvDevName.setTypeface(isCurrent ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // Edit and delete appear only on rows that are not current, so the current device cannot
        // be deleted from its row.
        helper.setGone(R.id.tvDevEdit, isCurrent);
        helper.setGone(R.id.itemviewLoading, !isCurrent);
        helper.setGone(R.id.btnDelDev, isCurrent);

        // The edit text and the loading view both open the info screen for this row's device.
        helper.getView(R.id.tvDevEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevInfoActivity.start(context, item);
            }
        });
        helper.getView(R.id.itemviewLoading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevInfoActivity.start(context, item);
            }
        });
        helper.getView(R.id.btnDelDev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDialog(item);
            }
        });


    }

    /**
     * The checks run in order and the first match wins, so a device passing several checks gets
     * the earlier icon. A3 and A3X share one icon. The L1 and A2 checks use only the name. A
     * device that matches nothing gets the unknown icon.
     */
    private int getDevIcon(DevInfo info) {
        if (PrintManager2.getInstance().isA3Device(info)) {
            return R.drawable.ic_device_a3;
        } else if (PrintManager2.getInstance().isA3XDevice(info)) {
            return R.drawable.ic_device_a3;
        } else if (PrintManager2.getInstance().isSupportedDevice(info)) {
            return R.drawable.ic_device_a4;
        } else if (PrintManager2.getInstance().isA8Device(info)) {
            return R.drawable.ic_device_a8;
        } else if (PrintManager2.getInstance().isA9Device(info)) {
            return R.drawable.ic_device_a9;
        } else if (PrintManager2.getInstance().isL1Name2(info.getName())) {
            return R.drawable.ic_device_l1;
        } else if (PrintManager2.getInstance().isA2FamilyName(info.getName())) {
            return R.drawable.ic_device_a2;
        } else {
            return R.drawable.ic_device_unkown;
        }
    }

    /**
     * Returns true only when the manager has a device with the same address and reports the
     * printer ready. A matching device that is not ready counts as not current.
     */
    private boolean isCurConnecting(DevInfo info) {
        boolean is_curr_connect = false;
        DevInfo dev = PrintManager2.getInstance().getDevInfo2();
        if (dev != null) {
            if (dev.getAddress().equals(info.getAddress())) {
                is_curr_connect = PrintManager2.getInstance().isPrinterReady();
            }
        }
        return is_curr_connect;
    }


    /**
     * Created on first use and kept; later deletes reuse the same dialog.
     */
    private TitledDoubleButtonDialog delDialog;

    private void showDelDialog(DevInfo item) {
        if (this.context == null) {
            return;
        }
        // The title and button texts are set only once, when the dialog is built.
        if (delDialog == null) {
            delDialog = new TitledDoubleButtonDialog(context);
            delDialog.setTitle("是否删除所选设备？");
            delDialog.setButtonTexts("否", "是");
        }
        // The listener is replaced on every call, so confirming acts on the item whose delete was
        // last tapped, not the one the dialog was first built for.
        delDialog.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public boolean onConfirm(boolean isRightBtn) {
                // The right button is "是". Disconnecting comes before removal, so the manager no
                // longer holds a device that has been deleted.
                if (isRightBtn) {
                    DevInfo dev = PrintManager2.getInstance().getDevInfo();

                    if (dev != null && dev.getAddress().equals(item.getAddress())) {
                        PrintManager2.getInstance().disconnect();
                    }
                    DeviceStore.removeDevice(context, item);
                    // Posted after the removal, so a list that reloads on it no longer holds the device.
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DELETE_DEVICE", item));

                }
                return true;
            }
        });
        // Skipped while the dialog is already showing, so a repeated tap only swaps in the newer
        // item.
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

}
