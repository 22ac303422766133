/*
 * Lets the user rename a box device. The launcher passes the device IMEI and current name as
 * extras, and the screen pre-fills an input with that name. Saving sends the trimmed name and the
 * IMEI through YinJiYunApiClient.modifyDevice. The result comes back through the IYinJiYunApi
 * callbacks, which close the loading indicator. On success the new name is also posted as a sticky
 * event and the screen closes.
 */
package com.talralio.apartmentsabc.activity.box;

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
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.ModifyDeviceBean;
import com.talralio.common.listener.IYinJiYunApi;

public class BoxEditEquipmentActivity extends MyActivity implements View.OnClickListener, IYinJiYunApi {
    private EditText        edit;
    private ImageView       ivClear;
    private YinJiYunApiClient mBoxApi;
    private String            mImei;
    private String            mNickName;
    private TextView          tv_save;

    /**
     * initData reads both extras back under these same keys, so the keys here and there must stay
     * in step.
     */
    public static void start(Context context, String boxDeviceImei, String boxDeviceInfo) {
        Intent intent = new Intent(context, BoxEditEquipmentActivity.class);
        intent.putExtra("boxDeviceImei", boxDeviceImei);
        intent.putExtra("boxDeviceInfo", boxDeviceInfo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Uses edit and ivClear, so initView must already have run. The API client is created here
        // but is only needed once save is tapped.
        mImei = this.getIntent().getStringExtra("boxDeviceImei");
        mNickName = this.getIntent().getStringExtra("boxDeviceInfo");
        edit.setText(mNickName);
        // Puts the cursor after the last character so typing appends to the existing name.
        edit.setSelection(edit.getText().length());
        ivClear.setVisibility(TextUtils.isEmpty(mNickName) ? View.GONE : View.VISIBLE);
        mBoxApi = new YinJiYunApiClient(BoxEditEquipmentActivity.this);
    }

    @Override
    public void initListener() {
        tv_save.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // Keeps the clear icon in step with the text on every edit, including the setText("") done
        // by the clear button.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                ivClear.setVisibility(TextUtils.isEmpty(temp) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        edit = findViewById(R.id.edit);
        ivClear = findViewById(R.id.iv_clear);
        tv_save = findViewById(R.id.tv_save);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_box;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                edit.setText("");
                break;
            case R.id.tv_save:
                // The name is trimmed before the checks, so "  ab  " counts as 2 characters.
                // Length counts UTF-16 units, so a 2-character Chinese name passes.
                String name = edit.getText().toString().trim();
                // An empty name closes the screen without calling the server, so the old name
                // stays as it was.
                if (TextUtils.isEmpty(name)) {
                    finish();
                    return;
                }
                // Names shorter than 2 or longer than 20 characters keep the screen open with a
                // hint. For example, 21 characters is rejected and 20 is accepted.
                if (name.length() < 2) {
                    showToast("请输入2-20个字符。");
                    return;
                }
                if (name.length() > 20) {
                    showToast("请输入2-20个字符。");
                    return;
                }

                // The loading indicator stays up until onErrorCallback or onModifyDeviceCallback
                // closes it.
                showLoading(false);
                ModifyDeviceBean entity = new ModifyDeviceBean();
                entity.setImei(mImei);
                entity.setDevice_name(name);
                mBoxApi.modifyDevice(entity, this);
                break;
        }
    }


    @Override
    public void onErrorCallback(String message) {
        // On failure the screen stays open with the typed name, so the user can try again.
        showToast(message);
        disLoading();
    }

    @Override
    public void onModifyDeviceCallback(String message) {
        showToast(message);
        // Re-reads and trims the field rather than keeping the sent value, so it matches what was
        // sent only if the text did not change while the request ran. The name is posted as a
        // sticky event under code 10080.
        IEventBus.postSticky(10080, edit.getText().toString().trim());
        disLoading();
        finish();
    }
}
