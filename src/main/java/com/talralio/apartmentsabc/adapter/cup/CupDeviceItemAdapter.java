/*
 * Renders one row per cup device the user owns, showing its name, avatar, a check mark for the
 * chosen device and whether it is the stored connected device for the current child. Each bind
 * reads the child's stored device from PreferenceStore, so the rows follow whatever other code
 * last saved there. While selectDevAddress is empty, the stored device decides the check mark;
 * once it is set, only the tapped address does. Taps reach the listener as code 1 for rename and
 * code 2 for select.
 */
package com.talralio.apartmentsabc.adapter.cup;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.CupUserDevicesEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class CupDeviceItemAdapter extends BaseQuickAdapter<CupUserDevicesEntity, BaseViewHolder> {

    private OnCustomItemClickListener<CupUserDevicesEntity> mListener;

    /**
     * MAC address of the row last tapped. It stays null until a frame is tapped while a listener
     * is set, and this adapter never clears it.
     */
    private String selectDevAddress;

    public CupDeviceItemAdapter(@Nullable List<CupUserDevicesEntity> data) {
        super(R.layout.item_cup_device_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final CupUserDevicesEntity item) {
        int pos = getItemPosition(item);
        int headLayoutCount = getHeaderLayoutCount();

        // The name falls back from nickname to getName_two to getName. For example, an empty
        // nickname and an empty getName_two show getName.
        String nickName = item.getNickname();
        if (TextUtils.isEmpty(nickName)) {
            nickName =item.getName_two();
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = item.getName();
        }

        helper.setText(R.id.item_cup_device_name_tv, PrinterHelper.getInstance().ellipsizeByWidth(nickName, 17));

        FrameLayout itemFL = helper.getView(R.id.item_cup_device_fl);
        ImageView itemIV = helper.getView(R.id.item_cup_device_avatar_iv);
        ImageView checkIV = helper.getView(R.id.item_cup_device_check_iv);
        TextView itemStatusTV = helper.getView(R.id.item_cup_device_status_tv);

        // 取到当前孩子对应的设备信息
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
        // The key is the fixed prefix plus the child id, so each child keeps its own device. With
        // child id 7 the key ends in "7"; with no stored id it ends in "-1".
        DevInfo mCurrentDevInfo = (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);

        boolean checkStatus = false;
        // Before any tap, the stored device picks the checked row. After a tap, only the tapped
        // MAC matches, even if the stored device differs.
        if (TextUtils.isEmpty(selectDevAddress)) {
            if (mCurrentDevInfo != null && mCurrentDevInfo.getAddress().equals(item.getMac_address())) {
                checkStatus = true;
            }
        } else {
            checkStatus = selectDevAddress.equals(item.getMac_address());
        }

        // The check mark and the selected frame need at least two devices, so a list with one
        // device never shows a check even when it matches.
        checkIV.setVisibility(getData().size() > 1 && checkStatus ? View.VISIBLE : View.GONE);
        itemFL.setSelected(getData().size() > 1 && checkStatus);

        // A row reads as connected only when a stored device exists, reports a live connection and
        // has this row's MAC.
        itemStatusTV.setSelected(mCurrentDevInfo != null && mCurrentDevInfo.isCurrentConnectStatus() && item.getMac_address().equals(mCurrentDevInfo.getAddress()));
        itemStatusTV.setText(mCurrentDevInfo != null && mCurrentDevInfo.isCurrentConnectStatus() && item.getMac_address().equals(mCurrentDevInfo.getAddress()) ? "蓝牙已连接" : "未连接");

        ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), item.getAvatar_uri(), itemIV, R.mipmap.icon_default_head);

        TextView renameTV = (TextView) helper.getView(R.id.item_cup_device_rename_tv);
        renameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 忽略快速重复点击
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(1, item);
                }
            }
        });

        helper.getView(R.id.item_cup_device_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 忽略快速重复点击
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    // The MAC is stored before the full refresh so every row recomputes its check:
                    // the earlier checked row clears and this one gains the mark.
                    selectDevAddress = item.getMac_address();
                    mListener.onCustomItemClick(2, item);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<CupUserDevicesEntity> mListener) {
        this.mListener = mListener;
    }
}
