/*
 * Lets the user edit their nickname. initData fills the field from the cached user and keeps a
 * clear button visible only while the text holds non-blank content. Saving sends the name through
 * UserApi, and the screen closes only when the update reports success.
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

/**
 * 设置昵称
 */

public class SetNameActivity extends MyActivity implements View.OnClickListener, OnUpdateUserInfoListener {

    private UserApi api;

    private TextView tvTitle;
    private TextView tvSave;

    private ImageView ivDelete;
    /**
     * Read once in initData; save sends a request only when a cached user exists.
     */
    private UserInfo userInfo;
    private EditText etName;


    @Override
    public int setLayoutId() {
        return R.layout.activity_set_nick;
    }

    @Override
    public void initView() {
        etName = findViewById(R.id.et_name);
        tvTitle = findViewById(R.id.tv_title);
        tvSave = findViewById(R.id.tv_save);
        ivDelete = findViewById(R.id.iv_delete);

        api = new UserApi(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_delete).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
        ivDelete.setVisibility(View.GONE);
        tvTitle.setText(R.string.alt_nick_name);
        tvSave.setText(R.string.save);
        tvSave.setVisibility(View.VISIBLE);

        if (userInfo != null) {
            // If the cached name is null, name.length() throws. The exception is caught and
            // printed, the cursor is not placed, and the clear button stays hidden.
            try {
                String name = userInfo.getScreen_name();
                etName.setText(name);
                // Puts the cursor at the end of the loaded name.
                etName.setSelection(name.length());
                ivDelete.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the check, so text made only of spaces hides the
                // clear button.
                String name = s.toString().trim();
                ivDelete.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                String name = etName.getText().toString();
                // An empty field shows a toast and sends nothing. With no cached user, nothing
                // happens and no loading is shown.
                if (TextUtils.isEmpty(name)) {
                    showToast(getResources().getString(R.string.nick_not_null));
                    return;
                }
                if (userInfo != null) {
                    showLoading(true);
                    // Loading stays on until onUpdateResult clears it; on failure the screen stays
                    // open so the user can retry.
                    api.updateScreenName(name, this);
                }
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides this button.
                etName.setText("");
                break;
        }
    }

    @Override
    public void onUpdateResult(boolean bool) {
        disLoading();
        if (bool) {
            finish();
        }
    }
}
