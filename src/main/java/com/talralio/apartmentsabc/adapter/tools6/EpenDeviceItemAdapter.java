/*
 * Lists pen devices, each row with a select label and a details label, and marks one row as
 * current. The current row comes from the pen IMEI saved in preferences when that value is
 * non-empty, and from mCurrentPosition otherwise. Tapping the select label on a row that is not
 * current saves that row's IMEI, records its position, redraws all rows and reports code 0 to the
 * listener. The details label always reports code 1.
 */
package com.talralio.apartmentsabc.adapter.tools6;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class EpenDeviceItemAdapter extends BaseQuickAdapter<EpenDevicesBean, BaseViewHolder> {

    /**
     * Row index that counts as current only while no IMEI is stored; it starts at 0, so the first
     * row is current until something else is set.
     */
    private int mCurrentPosition;
    private OnCustomItemClickListener<EpenDevicesBean> mListener;

    public EpenDeviceItemAdapter(@Nullable List<EpenDevicesBean> data) {
        super(R.layout.item_tools_epen_device_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final EpenDevicesBean item) {
        // Index of the item in the data minus the header count; it decides selection only while no
        // IMEI is stored.
        final int position = getItemPosition(item) - getHeaderLayoutCount();

        helper.setText(R.id.tv_device_name, item.getDevice_name());
        TextView tvSelected = helper.getView(R.id.tv_select);
        TextView tvCheckDetail = helper.getView(R.id.tv_check_detail);
        String imei = PreferenceStore.getStringWithDefault(getContext(), SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
        boolean isSelected;
        if (TextUtils.isEmpty(imei)) {
            //当imei缓存未空时，判断当前点击的item
            isSelected = position == mCurrentPosition;
        } else {
            // Case-insensitive match against the stored IMEI; an item whose IMEI is null never
            // matches.
            isSelected = imei.equalsIgnoreCase(item.getImei());
        }

        tvSelected.setSelected(isSelected);
        // The label reads 当前 on the selected row and 切换 on every other row.
        tvSelected.setText(isSelected ? "当前" : "切换");

        tvSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                SPKey imeiKey = SPKey.KEY_NAME_EPEN_IMEI;
                // The stored IMEI is read again at tap time, so a value saved after this row was
                // bound is taken into account.
                String imei = PreferenceStore.getStringWithDefault(getContext(), imeiKey.getKey(), "");
                boolean isSelected = TextUtils.isEmpty(imei) ? position == mCurrentPosition : imei.equalsIgnoreCase(item.getImei());
                if (!isSelected) {
                    // Saving the IMEI first means the rebind triggered below selects rows by this
                    // IMEI, and mCurrentPosition no longer matters while the IMEI stays non-empty.
                    PreferenceStore.putString2(getContext(), imeiKey.getKey(), item.getImei());

                    mCurrentPosition = position;
                    notifyDataSetChanged();
                    if (mListener != null) {
                        // Code 0 comes from the select label and code 1 from the details label, so
                        // one listener can tell the two apart.
                        mListener.onCustomItemClick(0, item);
                    }
                }
            }
        });
        tvCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(1, item);
                }
            }
        });
    }

    /**
     * Despite the parameter name, the value is stored as the current row index, which decides
     * selection only while no IMEI is stored.
     */
    public void setCurrentMachineType(int mCurrentMachineType) {
        this.mCurrentPosition = mCurrentMachineType;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<EpenDevicesBean> listener) {
        this.mListener = listener;
    }

}
