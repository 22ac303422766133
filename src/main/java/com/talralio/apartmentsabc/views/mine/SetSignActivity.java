/*
 * Edits the user's signature text and saves it through UserApi. initData fills the field from the
 * cached UserInfo and registers a watcher that shows the delete icon only while the trimmed text
 * is non-empty. The delete icon clears the field, which fires the watcher again and hides the
 * icon. Saving rejects empty text with a toast and skips silently when no user is cached.
 * Otherwise it shows loading until onUpdateResult, which closes the screen only on success.
 */
package com.talralio.apartmentsabc.views.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.user.OnUpdateUserInfoListener;

import unnamed.UserManager;

public class SetSignActivity extends MyActivity implements View.OnClickListener, OnUpdateUserInfoListener {
    private TextView tvTitle, tvSave;
    private EditText etSign;
    private ImageView ivDelete;
    private UserInfo userInfo;
    private UserApi api;

    @Override
    public void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
        tvTitle.setText(R.string.my_sign);
        tvSave.setText(R.string.save);
        tvSave.setVisibility(View.VISIBLE);
        // Hidden first, and the prefill below shows it again by hand because the watcher is
        // attached only afterwards and does not see that setText.
        ivDelete.setVisibility(View.GONE);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getSignature())) {
            etSign.setText(userInfo.getSignature());
            // Puts the cursor after the last character of the prefilled signature.
            etSign.setSelection(userInfo.getSignature().length());
            ivDelete.setVisibility(View.VISIBLE);
        }
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces hides the delete icon; for example "  "
                // gives an empty eStr.
                String eStr = s.toString().trim();
                //显示和隐藏删除按钮
                ivDelete.setVisibility(TextUtils.isEmpty(eStr) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_sign_update;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.title);
        tvSave = findViewById(R.id.tv_save);
        etSign = findViewById(R.id.edt_sign);
        ivDelete = findViewById(R.id.iv_delete);
        api = new UserApi(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                etSign.setText("");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                String sign = etSign.getText().toString();
                // Empty text stops here with a toast before the user check, so the toast appears
                // even when no user is cached.
                if (TextUtils.isEmpty(sign)) {
                    showToast("请输入签名");
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                showLoading(true);
                api.updateSignature(sign, this);
                break;
        }
    }

    @Override
    public void onUpdateResult(boolean b) {
        // Loading is dismissed for either result; a failed update leaves the typed text in place
        // for another save.
        disLoading();
        if (b) {
            finish();
        }
    }
}
