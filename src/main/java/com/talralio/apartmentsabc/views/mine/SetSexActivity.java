/*
 * Lets the user pick a gender of 1 or 2 and saves it through UserApi. initView binds the views and
 * creates the api, and initData reads the cached UserInfo to preselect a checkmark. Clicks on the
 * two rows only move the checkmark and change the gender field. Only the save click sends the
 * value, and onUpdateResult closes the screen on success and keeps it open on failure so the user
 * can retry.
 */
package com.talralio.apartmentsabc.views.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.user.OnUpdateUserInfoListener;

import unnamed.UserManager;

public class SetSexActivity extends MyActivity implements View.OnClickListener, OnUpdateUserInfoListener {

    /**
     * Takes no extras, because the screen reads its starting state from UserManager itself.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SetSexActivity.class);
        context.startActivity(intent);
    }

    private ImageView ivMale, ivFemale;
    private TextView tvTitle, tvSave;
    private UserInfo userInfo;
    /**
     * Overwritten from UserInfo in initData and by each row click; save sends whatever value it
     * holds at that moment.
     */
    private int gender = 1;    //默认为1 男
    private UserApi api;

    @Override
    public void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
        tvTitle.setText(R.string.my_sex);
        tvSave.setText(R.string.save);
        tvSave.setVisibility(View.VISIBLE);
        if (userInfo != null) {
            // Any stored value other than 1 shows the female checkmark. For example, a stored 0
            // leaves ivMale gone and ivFemale visible, while gender stays 0 until a row is
            // clicked.
            gender = userInfo.getGender();
            ivMale.setVisibility(gender == 1 ? View.VISIBLE : View.GONE);
            ivFemale.setVisibility(gender == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.lay_male).setOnClickListener(this);
        findViewById(R.id.lay_female).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_sex_update;
    }

    @Override
    public void initView() {
        ivMale = findViewById(R.id.iv_male);
        ivFemale = findViewById(R.id.iv_female);
        tvTitle = findViewById(R.id.title);
        tvSave = findViewById(R.id.tv_save);
        api = new UserApi(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_male:
                ivMale.setVisibility(View.VISIBLE);
                ivFemale.setVisibility(View.GONE);
                gender = 1;
                break;
            case R.id.lay_female:
                ivMale.setVisibility(View.GONE);
                ivFemale.setVisibility(View.VISIBLE);
                gender = 2;
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                // With no cached user, save does nothing and shows no loading, so no request is
                // sent.
                if (userInfo == null) {
                    return;
                }
                showLoading(true);
                api.updateGender(gender, this);
                break;
        }
    }

    @Override
    public void onUpdateResult(boolean b) {
        // Dismisses the loading shown at save for either result; only a true result closes the
        // screen.
        disLoading();
        if (b) {
            finish();
        }
    }
}
