/*
 * Shows a non-cancelable, centered dialog with a device message and a dial button that opens the
 * phone dialer with a number taken from that message. initView reads a stored device-connect entry
 * keyed by the current device's serial, or uses a fixed message if there is none. It then fills
 * phoneNumber by trying two PrinterHelper extractors and a local regex in turn. The dial button
 * first asks PermissionRequester for CALL_PHONE and calls dialPhone only on success; dialPhone
 * needs both phoneNumber and activity to be set.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

public class CallPhoneDialog extends BaseDialog2 {

    /**
     * Set only in initView. It stays null when neither extractor nor the regex finds a number, and
     * then dialPhone does nothing.
     */
    public String phoneNumber;
    /**
     * Non-null only when the dialog was built with an Activity context. Both the permission
     * request and the dialer launch use it.
     */
    public Activity activity;


    public CallPhoneDialog(@NonNull Context context) {
        super(context);
        if(context instanceof Activity){
            this.activity = (Activity) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_phone;
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tipsTextView = findViewById(R.id.tips_tv);
        // 获取设备连接信息
        DeviceConnectEntity deviceConnectEntity = (DeviceConnectEntity) PreferenceStore.getGenericObject(getContext(),"deviceConnect" + PrintManager2.getInstance().getDevInfo2().getSn());
        String deviceMsg;
        // An entry with an empty message counts as missing, so the tips text always gets a
        // non-empty string.
        if (deviceConnectEntity != null && !TextUtils.isEmpty(deviceConnectEntity.getDeviceMsg())) {
            deviceMsg = deviceConnectEntity.getDeviceMsg();
        } else {
            deviceMsg = "该设备可能未激活，已限制连接。\n请联系卖家咨询处理\n（或致电+86 13000000000）";
        }
        tipsTextView.setText(deviceMsg);

        // 使用PrinterHelper中的提取电话号码方法
        String extractedContactNumber = PrinterHelper.getInstance().extractContactNumber(deviceMsg);
        if (!TextUtils.isEmpty(extractedContactNumber)) {
            phoneNumber = extractedContactNumber;
        } else {
            // 如果没有找到联系电话，尝试提取普通电话号码
            String normalPhoneNumber = PrinterHelper.getInstance().extractPhoneNumber(deviceMsg);
            if (!TextUtils.isEmpty(normalPhoneNumber)) {
                phoneNumber = normalPhoneNumber;
            } else {
                // 如果仍然没有找到电话号码，使用正则表达式作为备用
                String phoneNumberRegex = "(\\+?86\\s?)?1[3-9]\\d{9}|400-\\d{3,4}-\\d{3,4}|\\d{3,4}-\\d{7,8}"; // 处理带有+86的手机号
                Pattern pattern = Pattern.compile(phoneNumberRegex);
                Matcher matcher = pattern.matcher(deviceMsg);
                if (matcher.find()) {
                    phoneNumber = matcher.group().replaceAll("\\s", ""); // 移除空格
                }
            }
        }

        Logger2.d("mPhoneNumber = " + phoneNumber);
        findViewById(R.id.dial_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastClick(v)){
                    return;
                }
                // Dialing happens only inside the callback when it reports success, so a denied
                // request leaves the dialog open with nothing dialed.
                PermissionRequester.getInstance().request(activity, 3, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isSuccess) {
                        if(isSuccess){
                            dialPhone();
                        }
                    }
                }, PermissionConstants.CALL_PHONE);
            }
        });
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastClick(v)){
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The
     * whole step is skipped when no number was found or no Activity is held.
     */
    public final void dialPhone(){
        if (!TextUtils.isEmpty(phoneNumber)) {
            // 创建一个新的Intent来启动拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            if(null!=activity){
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Window params are set to full screen width and centered before super.show(), so they apply
     * when the dialog first appears.
     */
    public void show(){
        if(null!=getWindow()){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        super.show();
    }

}
