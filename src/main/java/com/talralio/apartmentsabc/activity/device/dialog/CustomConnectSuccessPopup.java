/*
 * Shows a centered popup after a device connects, whose tip line names the current printer mode as
 * read from PrintManager2 when the popup shows. Between onCreate and onDismiss it is registered on
 * the event bus, so a Wi-Fi status event can update the online label while it is open. On dismiss
 * it may post EVENT_TIP_MILEAGE, then unregisters. Callers set setHintContentStatus before
 * showing, since onShow reads that flag.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;

/***
 * @Description 弹窗
 */

public class CustomConnectSuccessPopup extends CenterPopupView {

    private TextView tvMessage;
    private TextView tvPlpTip;
    private TextView tvAiNetStatus;
    /**
     * Defaults to false, so the tip line stays hidden unless setHintContentStatus(true) is called
     * before onShow.
     */
    private boolean isShowTip;

    public CustomConnectSuccessPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_connect_success;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration here pairs with unRegister in onDismiss, so events reach onEvenCallback
        // only while the popup is alive.
        IEventBus.register(CustomConnectSuccessPopup.this);
        tvMessage = findViewById(R.id.tv_message);
        tvPlpTip = findViewById(R.id.tvPlpTip);
        tvAiNetStatus = findViewById(R.id.tvAiNetStatus);
        PrintManager2.getInstance().isAiPrinter();
    }

    @Override
    public void onDismiss() {
        Logger2.info("CustomConnectSuccessPopup onDismiss");
        // The mileage event is posted before this popup unregisters and before super.onDismiss()
        // runs.
        if (PrintManager2.getInstance().isNeedTipMileage()) {
            EventBus.getDefault().post(new EventBusEntity("EVENT_TIP_MILEAGE"));
        }
        IEventBus.unRegister(CustomConnectSuccessPopup.this);
        super.onDismiss();
    }

    //事件回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            //获取wifi配网状态
            case "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS":
                // Assumes the event's object is a Boolean; a null object would throw when unboxed.
                boolean isSucc = (Boolean) eventBusEntity.getObject();
                Logger2.debug("获取wifi配网状态：" + isSucc);
                tvAiNetStatus.setText(isSucc ? "设备在线" : "设备离线");
                // When the status is false the view is GONE, so the offline text is set but not
                // seen.
                tvAiNetStatus.setVisibility(isSucc ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Any exception from the PrintManager2 lookups is printed and swallowed, so the popup
        // still shows, with the tip text left unset.
        try {
            tvPlpTip.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
            // The checks run in order A4, label, plp, AI; the first true one names the mode, and
            // if none is true the text falls back to 错题机.
            tvPlpTip.setText(String.format("已为您连接并切换到%s模式",
                    PrintManager2.getInstance().isA4Printer() ? "A4打印机" :
                            PrintManager2.getInstance().isLabelPrinter() ? "标签机" :
                                    PrintManager2.getInstance().isPlpPrinter() ? "拍印机" :
                                            PrintManager2.getInstance().isAiPrinter() ? "AI打印机" : "错题机"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes effect only if called before the popup's onShow, which is where the flag is read.
     */
    public void setHintContentStatus(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }
}
