/*
 * Renames a saved device. The name is sent to the vocabulary card service for machine type 6, to
 * the device itself over Wi-Fi when that device is the online one, or saved only locally
 * otherwise. The device comes in as a serializable extra, is shown in the edit box, and is written
 * back through DeviceStore and a sticky EventBus event. The two remote paths end in one of the two
 * callbacks below, which clear loading and finish the screen on success.
 */
package com.talralio.apartmentsabc.views.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceStore;
import unnamed.PreferenceStore;

/**
 * 修改设备列表名称
 */
public class EditEquipmentActivity extends MyActivity implements View.OnClickListener, IVocabularyCardApi, IA4WifiApi {


    private ImageView ivClear;
    private TextView tv_save;
    private EditText edit;
    /**
     * The device passed in by start. It may be null, and then saving does nothing.
     */
    private DevInfo devInfo;

    /**
     * 启动页面
     */
    public static void start(Context context, DevInfo devInfo) {

        Intent intent = new Intent(context, EditEquipmentActivity.class);

        intent.putExtra("dev_info", devInfo);

        context.startActivity(intent);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_equipment;
    }

    @Override
    public void initData() {

        int iLeadtekMachine = PreferenceStore.getInt(this, "iLeadtekMachine", 0);
        // A stored flag of 1 gives the save button the orange background. Any other value,
        // including a missing key that defaults to 0, gives the yellow one.
        tv_save.setBackgroundResource(iLeadtekMachine == 1 ? R.drawable.share_rounded_bg_orange : R.drawable.share_rounded_bg_yellow);
        devInfo = (DevInfo) getIntent().getSerializableExtra("dev_info");
        if (devInfo != null) {
            edit.setText(devInfo.getNameTwo());
            ivClear.setVisibility(TextUtils.isEmpty(devInfo.getNameTwo()) ? View.GONE : View.VISIBLE);
            // The cursor goes after the trimmed length. For a name "ab " that is position 2,
            // before the trailing space. This stays inside the text because trimming never makes
            // it longer.
            edit.setSelection(edit.getText().toString().trim().length());

        }

    }

    @Override
    public void initListener() {


    }

    @Override
    public void initView() {
        edit = findViewById(R.id.edit);
        ivClear = findViewById(R.id.iv_clear);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The clear icon is shown only while the box has text, matching the check made
                // when the data loads.
                ivClear.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                edit.setText("");
                break;
            case R.id.tv_save:
                String content = edit.getText().toString().trim();
                // Saving an empty or blank name closes the screen without changing anything.
                if (TextUtils.isEmpty(content)) {
                    finish();
                    return;
                }
                // Only the lower bound is checked here. For example "a" gives the 2-20 character
                // toast and the screen stays open.
                if (content.length() < 2) {
                    showToast("请输入2-20个字符。");
                    return;
                }
                if (devInfo != null) {
                    // Machine type 6 renames through the vocabulary card API. An offline Wi-Fi
                    // device, or any other device, only saves locally. The online one renames on
                    // the device.
                    if (AppHelper.getMachineType(this) == 6) {
                        showLoading(false);
                        VocabularyCardApi api = new VocabularyCardApi(this);
                        // The reply comes back in onModifyDeviceNameCallback, which also clears
                        // the loading indicator.
                        api.modifyDeviceName(devInfo.getSn(), content, this);
                    } else if (!PrinterHelper.getInstance().isWifiDeviceOnline(this)
                            || !TextUtils.equals(devInfo.getAddress(), PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getAddress())) {
                        //为有线连接 或 云机
                        devInfo.setNameTwo(edit.getText().toString().trim());
                        DeviceStore.saveDevice(EditEquipmentActivity.this, devInfo);
                        EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DEVICE_EDIT_NAME", devInfo));
                        finish();
                    } else {
                        //无线连接
                        DevInfo devInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        showLoading(false);
                        A4WifiClient api = new A4WifiClient(this);
                        // The reply comes back in onModifyDeviceCallback.
                        api.modifyDeviceName(devInfo.getSn(), content, this);
                    }
                }
                break;
        }
    }


    @Override
    public void onModifyDeviceNameCallback(int state, String msg) {
        try {
            disLoading();
            // A non-empty server message is shown as it is. Otherwise state 1 shows the success
            // text and any other state shows the failure text. For example state 0 with message ""
            // shows "修改失败".
            showToast(TextUtils.isEmpty(msg) ? state == 1 ? "修改成功" : "修改失败" : msg);
            if (state == 1) {
                devInfo.setNameTwo(edit.getText().toString().trim());
                // Success here updates the field's name and posts a sticky event, so a screen that
                // registers later still gets it. This path does not write the device to
                // DeviceStore.
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_ACTION_VOCABULARY_CARD_CHG_NAME", devInfo));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onModifyDeviceCallback(int i, String s) {
        try {
            // Success here means code 200, not the 1 used by the vocabulary card callback. A
            // non-empty message still takes priority over the built-in texts.
            showToast(TextUtils.isEmpty(s) ? i == 200 ? "修改成功" : "修改失败" : s);
            if (i == 200) {
                //保存新的名称 返回设备列表页
                DevInfo devInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                devInfo.setNameTwo(edit.getText().toString().trim());
                // The stored Wi-Fi device and both device-list entries get the new name, so the
                // Wi-Fi preference and the list stay in step.
                PreferenceStore.putObject(this, "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                //更新名称到设备列表
                DeviceStore.saveDevice(EditEquipmentActivity.this, devInfo);
                this.devInfo.setNameTwo(edit.getText().toString().trim());
                DeviceStore.saveDevice(EditEquipmentActivity.this, this.devInfo);
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DEVICE_EDIT_NAME", this.devInfo));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the loading indicator is cleared even if the save above throws.
            disLoading();
        }
    }
}
