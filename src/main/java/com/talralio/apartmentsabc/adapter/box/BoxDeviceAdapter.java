/*
 * Binds each device entry to a row, deriving one status value from the nested devices bean, or 0
 * when that bean is absent. That status drives the image selection, the status icon, the name and
 * status colours, the status text and which row views are visible. Clicks on two row views are
 * forwarded to an OnDeviceItemClickListener set through setOnDeviceItemClickListener, and with no
 * listener set those clicks do nothing.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.box.GetDeviceListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BoxDeviceAdapter extends BaseQuickAdapter<GetDeviceListEntity, BaseViewHolder> {
    public BoxDeviceAdapter(@Nullable List<GetDeviceListEntity> data) {
        super(2131559549, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final GetDeviceListEntity item) {
        int headerLayoutCount = getHeaderLayoutCount();
        // Header rows come before the data in adapter positions, so subtracting their count gives
        // the index into getData() that the last-row check below relies on.
        final int position = helper.getAdapterPosition() - headerLayoutCount;
        GetDeviceListEntity.DevicesBean devices = item.getDevices();
        // A missing devices bean counts as status 0, so such a row renders as offline with an
        // empty printer name and nickname fallback.
        int status = devices != null ? devices.getStatus() : 0;// 2在线 1打印机未连接 0离线
        ImageView ivImage = helper.getView(2131363067);
        String nickName = item.getDevice_name();
        if (TextUtils.isEmpty(nickName))
            nickName = devices != null ? devices.getName() : "";
        // The device image depends on whether the IMEI contains "PG2", and the image is marked
        // selected only for status 2.
        ivImage.setImageResource(item.getImei().contains("PG2") ? 2131232587 : 2131232586);
        ivImage.setSelected(status == 2);
        helper.setImageResource(2131363166,
                status == 2 ? 2131231628
                        : status == 1 ? 2131231633 : 2131231632);
        if (TextUtils.isEmpty(nickName))
            nickName = devices != null ? devices.getName() : "";
        helper.setText(2131366757, nickName);
        helper.setTextColor(2131366757,
                getContext().getResources().getColor(status == 2 ? 2131099855 : 2131099958));
        String printerName = devices != null ? devices.getPrinterName() : "";
        String deviceStatus = "离线";
        if (status == 2) {
            deviceStatus = "在线";
        } else {
            if (status == 1) {
                deviceStatus = "打印机未连接";
            } else {
                deviceStatus = "离线";
            }
        }
        helper.setText(2131367366, printerName);
        helper.setText(2131367635, deviceStatus);
        // Status 1 gets its own text colour here, while the name colour above only separates
        // status 2 from the rest; status 0 uses the same colour resource for both name and status
        // text.
        int color = getContext().getResources().getColor(status == 2 ? 2131099819 : status == 1 ? 2131100155 : 2131099958);
        helper.setTextColor(2131367635, color);
        // Status 2 shows the printer name and the other statuses hide it; the view wired to
        // onItemDeviceConfigureClick is shown only for status 0, and the default marker only when
        // is_default equals 1.
        helper.setGone(2131367366, status != 2);
        helper.setGone(2131366629, status != 0);
        helper.setGone(2131366725, item.getIs_default() != 1);
        // This view shows only on the last row, as in GoSchoolPracticeReportAdapter. With 3 items it
        // is hidden at 0 and 1 and shows at 2.
        helper.setGone(2131361986, position != getData().size() - 1);
        helper.getView(2131366629).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemDeviceConfigureClick(item);
            }
        });
        helper.getView(2131366754).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemDeviceManageClick(item);
            }
        });
    }

    private OnDeviceItemClickListener mListener;

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnDeviceItemClickListener {
        void onItemDeviceConfigureClick(GetDeviceListEntity item);

        void onItemDeviceManageClick(GetDeviceListEntity item);
    }
}
