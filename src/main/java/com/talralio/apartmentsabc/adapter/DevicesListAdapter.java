/*
 * Renders saved devices in a RecyclerView and marks the one whose address equals the MAC that
 * PrintManager2 reported when the adapter was built. Only that device shows a battery level and
 * triggers a server firmware check, which reveals the update marks when a file is available. Every
 * row also shows name, serial number, version, address and a stored shutdown time, and its
 * tappable areas report to one OnDevItemClickListener.
 */
package com.talralio.apartmentsabc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.listener.system.OnFirmwareUpdateListener;
import com.talralio.common.sp.SPKey;

import java.util.List;

import unnamed.Logger2;
import unnamed.PreferenceStore;

public class DevicesListAdapter extends RecyclerView.Adapter<DevicesListAdapter.ItemHolder> {

    private Context context;
    private List<DevInfo> devices;
    private String connectMac;
    private DevicesListAdapter.OnDevItemClickListener mListener;

    public DevicesListAdapter(Context context, List<DevInfo> devices){
        this.context = context;
        this.devices = devices;
        PrintManager2 printManager = PrintManager2.getInstance();
        connectMac = printManager.getConnectMac();
    }

    @NonNull
    @Override
    public DevicesListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_dev, viewGroup,false);
        return new DevicesListAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DevicesListAdapter.ItemHolder itemHolder, int i) {
        DevInfo deviceInfo = devices.get(i);
        // Both update marks are hidden on every bind because holders are recycled; otherwise a
        // previous row's visible marks would linger until the server replies.
        itemHolder.ivVersion.setVisibility(View.GONE);
        itemHolder.ivUpdate.setVisibility(View.GONE);
        // The tag records which device this holder currently shows. The firmware callback compares
        // it by identity, so a late reply for a row since rebound to another device shows no marks
        // on it.
        itemHolder.itemView.setTag(deviceInfo);
        // Exceptions from the connection-specific part, including the MAC comparison, are caught
        // and printed so the remaining fields below still bind.
        try {
            boolean isMac = connectMac.equals(deviceInfo.getAddress());
            // Connected row: forbid icon hidden, arrow shown, green status; every other row gets
            // the reverse with the gray status.
            itemHolder.ivForbid.setVisibility(isMac ? View.GONE : View.VISIBLE);
            itemHolder.ivArrow.setVisibility(isMac ? View.VISIBLE : View.GONE);
            itemHolder.ivStatus.setImageResource(isMac ? R.drawable.ic_green : R.drawable.ic_gray);
            if (isMac) {
                String version = deviceInfo.getVersion();
                // Battery is read only for a non-empty version without "Error" in it; a version of
                // "" or "Error" shows 0% instead.
                if (!TextUtils.isEmpty(version) && !version.contains("Error")) {
                    int battery = PrintManager2.getInstance().getBattery();
                    itemHolder.tvBattery.setText(battery+"%");
                    Logger2.log("电量："+battery);
                } else {
                    itemHolder.tvBattery.setText("0%");
                }
                // The update check runs on each bind of the connected row and passes the version
                // even when it is empty.
                new ServerApi(context).getFirmwareUpdate(version, MyApplication.getDefaultState(), new OnFirmwareUpdateListener() {
                    @Override
                    public void onFirmwareUpdate(FirmwareData result) {
                        // Marks appear only when a result with a file URI arrives and the holder's
                        // tag is still this same DevInfo.
                        if (result != null && result.getFile_uri() != null && itemHolder.itemView.getTag() == deviceInfo) {
                            // 有可用固件时显示更新标记
                            itemHolder.ivVersion.setVisibility(View.VISIBLE);
                            itemHolder.ivUpdate.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                itemHolder.tvBattery.setText("0%");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A device whose isUpdateSuccess is false gets the update bar and the failure background;
        // otherwise the bar is hidden and background resource 0 clears the card background.
        itemHolder.llUpdate.setVisibility(deviceInfo.isUpdateSuccess() ? View.GONE : View.VISIBLE);
        itemHolder.llCard.setBackgroundResource(deviceInfo.isUpdateSuccess() ? 0 : R.drawable.bg_update_fail);
        itemHolder.tvName.setText(deviceInfo.getNameTwo());
        itemHolder.tvSn.setText(deviceInfo.getSn());
        itemHolder.tvVersion.setText(deviceInfo.getVersion());
        itemHolder.tvMac.setText(deviceInfo.getAddress());
        // Shutdown time is stored per device under the SHUTTIME key followed by the address, and
        // defaults to 20 minutes when nothing is saved.
        int shut = PreferenceStore.getInt(context, SPKey.SHUTTIME.getKey() + deviceInfo.getAddress(), 20);
        itemHolder.tvShut.setText(getMinuteStr(shut));
        itemHolder.llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemNameClick(deviceInfo);
                }
            }
        });
        itemHolder.llVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Version taps reach the listener only while the update mark is visible, that is,
                // after the server reported a firmware file for the connected row.
                if (mListener != null && itemHolder.ivUpdate.getVisibility() == View.VISIBLE){
                    mListener.onItemVerClick(deviceInfo);
                }
            }
        });
        itemHolder.llShut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemShutClick(deviceInfo);
                }
            }
        });
        // Long-pressing the row or the update bar requests deletion; returning true consumes the
        // press so no ordinary click follows it.
        itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null){
                    mListener.onItemDeleteClick(deviceInfo);
                }
                return true;
            }
        });
        itemHolder.llUpdate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null){
                    mListener.onItemDeleteClick(deviceInfo);
                }
                return true;
            }
        });
        itemHolder.llUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemUpdate(deviceInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    /**
     * Returns the label at the same index of R.array.minute_list as the value in the fixed order
     * 20, 30, 60, 180, 360, 0; for example 60 gives the third label. A value not in that order,
     * such as 45, falls back to the first label, the same as 20.
     */
    public String getMinuteStr(int minute) {
        String[] strings = context.getResources().getStringArray(R.array.minute_list);
        int[] minutes = {20,30,60,180,360,0};
        for (int i=0; i<minutes.length; i++) {
            if (minute == minutes[i]) {
                return strings[i];
            }
        }
        return strings[0];
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvBattery;
        private TextView tvVersion;
        private TextView tvMac;
        private TextView tvSn;
        private TextView tvShut;

        private LinearLayout llUpdate;
        private LinearLayout llName;
        private LinearLayout llVersion;
        private LinearLayout llShut;
        private LinearLayout llCard;

        private ImageView ivStatus;
        private ImageView ivForbid;
        private ImageView ivArrow;
        private ImageView ivUpdate;
        private ImageView ivVersion;

        public ItemHolder(View view) {
            super(view);
            llUpdate = view.findViewById(R.id.llUpdate);
            tvName = view.findViewById(R.id.tvDevName);
            ivForbid = view.findViewById(R.id.ivForbid);
            ivArrow = view.findViewById(R.id.ivArrow);
            tvBattery = view.findViewById(R.id.tvBattery);
            ivStatus = view.findViewById(R.id.ivStatus);
            ivVersion = view.findViewById(R.id.ivVersion);
            tvSn = view.findViewById(R.id.tvSn);
            tvVersion = view.findViewById(R.id.tvVersion);
            tvMac = view.findViewById(R.id.tvMac);
            tvShut = view.findViewById(R.id.tvShut);
            llName = view.findViewById(R.id.llName);
            llVersion = view.findViewById(R.id.llVersion);
            llShut = view.findViewById(R.id.llShut);
            ivUpdate = view.findViewById(R.id.ivUpdate);
            llCard = view.findViewById(R.id.llCard);
        }
    }

    /**
     * Replaces the list reference and redraws every row; the connected MAC captured in the
     * constructor is not read again.
     */
    public void update(List<DevInfo> list){
        devices = list;
        notifyDataSetChanged();
    }

    public void setOnDevItemClickListener(OnDevItemClickListener listener){
        mListener = listener;
    }

    /**
     * One callback per row area: name, version (only with an update mark), shutdown time,
     * long-press delete, and a tap on the update bar.
     */
    public interface OnDevItemClickListener{
        void onItemNameClick(DevInfo devInfo);
        void onItemVerClick(DevInfo devInfo);
        void onItemShutClick(DevInfo devInfo);
        void onItemDeleteClick(DevInfo devInfo);
        void onItemUpdate(DevInfo devInfo);
    }

}
