/*
 * Lists device types, each with a connection status icon, a badge marking it new, and a highlight
 * when its type equals AppHelper.getMachineType. The status icon for each type is chosen from the
 * live state reported by PrinterHelper and PrintManager2. The badge comes from a NewDeviceInfo
 * object read from preferences, whose per-type flag must be "1". Tapping a card of a different
 * type redraws all rows and passes the item to the listener. The adapter keeps no selection
 * itself, so the highlight follows whatever AppHelper reports on the next bind.
 */
package com.talralio.apartmentsabc.adapter.tools6;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.NewDeviceInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class ToolsDeviceItemAdapter extends BaseQuickAdapter<ToolsDeviceItemEntity, BaseViewHolder> {

    private OnCustomItemClickListener<ToolsDeviceItemEntity> mListener;

    /** Binds this adapter to the list it shows (the list is then this adapter's getRecyclerView()). */
    public void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /**
     * isRelevance picks the white row layout; otherwise the row uses the same default layout as
     * the one-argument constructor.
     */
    public ToolsDeviceItemAdapter(@Nullable List<ToolsDeviceItemEntity> data, boolean isRelevance) {
        super(isRelevance ? R.layout.item_tools_device_list_white : R.layout.item_tools_device_list, data);
    }

    public ToolsDeviceItemAdapter(@Nullable List<ToolsDeviceItemEntity> data) {
        super(R.layout.item_tools_device_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ToolsDeviceItemEntity item) {
        // Index of the item in the data, used for the divider lines: the top line shows only on
        // the first row, the bottom line only on the last.
        int position = getItemPosition(item);
        final int machineType = item.getMachineType();
        helper.setText(R.id.tv_device_name, item.getName());
        helper.setImageResource(R.id.iv_device_icon, item.getItemIcon());
        helper.setGone(R.id.top_line, position != 0);
        helper.setGone(R.id.bottom_line, position != getData().size() - 1);
        helper.setGone(R.id.iv_connect_status, !item.isConnected());

        // Type 3 prefers the Wi-Fi icon when PrinterHelper sees the Wi-Fi device online. It falls
        // back to the Bluetooth icon when PrintManager2 is connected and reports the current model
        // supported, and hides the icon otherwise.
        if (machineType == 3) {
            if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                Logger2.d("刷新icon==》ic_color_wifi_connect");
                helper.getView(R.id.iv_connect_status).setBackgroundResource(R.drawable.ic_color_wifi_connect);
                helper.setGone(R.id.iv_connect_status, false);
            } else {
                if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isCurrentModelSupported()) {
                    helper.getView(R.id.iv_connect_status).setBackgroundResource(R.drawable.status_blt_connect);
                    helper.setGone(R.id.iv_connect_status, false);
                } else {
                    helper.setGone(R.id.iv_connect_status, true);
                }
            }
        } else if (machineType == 15) {
            // Type 15 never shows a status icon.
            helper.setGone(R.id.iv_connect_status, true);
        } else if (machineType == 1) {
            // Types 1 and 16 each need a connection plus their own device check; if either fails,
            // the icon is hidden.
            if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isL1Device()) {
                helper.getView(R.id.iv_connect_status).setBackgroundResource(R.drawable.status_blt_connect);
                helper.setGone(R.id.iv_connect_status, false);
            } else {
                helper.setGone(R.id.iv_connect_status, true);
            }
        } else if (machineType == 16) {
            if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isP23456Device()) {
                helper.getView(R.id.iv_connect_status).setBackgroundResource(R.drawable.status_blt_connect);
                helper.setGone(R.id.iv_connect_status, false);
            } else {
                helper.setGone(R.id.iv_connect_status, true);
            }
        } else if (machineType == 0) {
            // Type 0 depends on isCurrentDeviceSupported2 alone, without a separate isConnected
            // check.
            if (PrintManager2.getInstance().isCurrentDeviceSupported2()) {
                helper.setGone(R.id.iv_connect_status, false);
                helper.getView(R.id.iv_connect_status).setBackgroundResource(R.drawable.status_blt_connect);
            } else {
                helper.setGone(R.id.iv_connect_status, true);
            }
        } else {
            // All other types hide the status icon.
            helper.setGone(R.id.iv_connect_status, true);
        }

        // Read on each bind. When it is null, and for types with no branch below such as 16,
        // iv_item_new is not set here and keeps whatever state the layout or the view's previous
        // binding left.
        NewDeviceInfo deviceInfo = PreferenceStore.getObjectAs(getContext(), "KEY_ALL_DEVICE_INFO", NewDeviceInfo.class);
        Logger2.d("deviceInfo = " + deviceInfo);
        if (deviceInfo != null) {
            if (machineType == 0) {
                // "1".equals is false for a null flag, so a missing flag hides the badge; for type
                // 0 the badge also needs isCurrentDeviceSupported2.
                helper.setGone(R.id.iv_item_new, !PrintManager2.getInstance().isCurrentDeviceSupported2() || !"1".equals(deviceInfo.getNew_a6_icon()));
            }
            if (machineType == 1) {
                helper.setGone(R.id.iv_item_new, !PrintManager2.getInstance().isConnected() || !PrintManager2.getInstance().isL1Device() || !"1".equals(deviceInfo.getNew_l1_icon()));
            }
            if (machineType == 3) {
                // Type 3 shows the badge only when all four hold: Bluetooth connected, model
                // supported, Wi-Fi device online and flag "1". The status icon above needs only
                // the Wi-Fi or the Bluetooth path, so with just Wi-Fi online the icon shows and
                // the badge stays hidden.
                helper.setGone(R.id.iv_item_new, !PrintManager2.getInstance().isConnected() || !PrintManager2.getInstance().isCurrentModelSupported() || !PrinterHelper.getInstance().isWifiDeviceOnline(getContext()) || !"1".equals(deviceInfo.getNew_a4_icon()));
            }
            // Types 2, 4, 5, 6, 7, 8 and 15 show the badge on their flag alone, with no device
            // check.
            if (machineType == 2) {
                helper.setGone(R.id.iv_item_new, !"1".equals(deviceInfo.getNew_cbox_icon()));
            }
            if (machineType == 5) {
                helper.setGone(R.id.iv_item_new, !"1".equals(deviceInfo.getNew_d3_icon()));
            }
            if (machineType == 4) {
                helper.setGone(R.id.iv_item_new, !"1".equals(deviceInfo.getNew_c1_icon()));
            }
            if (machineType == 6) {
                helper.setGone(R.id.iv_item_new, !"1".equals(deviceInfo.getNew_eword_icon()));
            }
            if (machineType == 7) {
                helper.setGone(R.id.iv_item_new, !"1".equals(deviceInfo.getNew_cphone_icon()));
            }
            if (machineType == 8) {
                helper.setGone(R.id.iv_item_new, !"1".equals(deviceInfo.getNew_hp_icon()));
            }
            if (machineType == 15) {
                helper.setGone(R.id.iv_item_new, !"1".equals(deviceInfo.getNew_pc_icon()));
            }
        }

        final CardView cardView = helper.getView(R.id.layout_item_view);
        // Highlighted when its type equals the value AppHelper returns at bind time.
        cardView.setSelected(machineType == AppHelper.getMachineType(getContext()));
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Read again at tap time and compared with the type captured at bind; a tap on the
                // current type does nothing.
                int machineType2 = AppHelper.getMachineType(getContext());
                if (machineType != machineType2) {
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsDeviceItemEntity> listener) {
        this.mListener = listener;
    }

}
