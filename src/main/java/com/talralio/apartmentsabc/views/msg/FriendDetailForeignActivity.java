/*
 * Shows a profile looked up by the "pp_id" intent extra and offers one action on it. initData
 * shows a loading view and calls UserApi.findFriend. onFindFriend fills in the portrait, name,
 * gender icon, note number and signature, stores the result in friend, and sets up the button. The
 * button opens LetterActivity when is_via is 1 and sends a friend request otherwise. It is hidden
 * when the profile belongs to the signed-in user.
 */
package com.talralio.apartmentsabc.views.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.CheckFriendData;
import com.talralio.common.listener.user.OnAddFriendListener;
import com.talralio.common.listener.user.OnFindFriendListener;

/**
 * 好友详情
 */
public class FriendDetailForeignActivity extends MyActivity implements OnFindFriendListener, View.OnClickListener {

    private UserApi api;
    /**
     * Stays null until findFriend answers with data; taps on the button before then do nothing.
     */
    private CheckFriendData friend;

    @Override
    public int setLayoutId() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        return R.layout.activity_friend_detail;
    }

    @Override
    public void initView() {
        api = new UserApi(this);

        ImmersionBar.setTitleBar(this, (LinearLayout) findViewById(R.id.base_linear));
    }

    @Override
    public void initData() {
        String p_id = getIntent().getStringExtra("pp_id");
        showLoading(true);
        api.findFriend(p_id, this);

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
    }

    @Override
    public void onFindFriend(CheckFriendData friendData) {
        if (friendData != null) {

            friend = friendData;

            ImageView iv_portrait = findViewById(R.id.iv_portrait);
            ImageUtil.loadImage(this, friendData.getProfile_image_url(), iv_portrait);

            TextView tvName = findViewById(R.id.tv_name);
            tvName.setText(friendData.getScreen_name());

            ImageView ivSex = findViewById(R.id.iv_sex);
            // Only gender 1 picks the male icon; any other value, unknown ones included, shows the
            // female icon.
            ivSex.setImageResource(friendData.getGender() == 1 ? R.drawable.male : R.drawable.female);

            TextView tvHicm = findViewById(R.id.tv_hicm);
            tvHicm.setText(String.format("%s：%s", getResources().getString(R.string.hicm_id), friendData.getNote_num()));

            // With no signature, the remark view keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(friendData.getSignature())) {
                TextView tvLabel = findViewById(R.id.tv_remark);
                tvLabel.setText(String.format("%s：%s", getResources().getString(R.string.notification_server_label), friendData.getSignature()));
            }

            Button button = findViewById(R.id.button);
            // The numeric id is turned into a string to compare with getUsrId, so users never see
            // an add or message button on their own profile.
            if (!String.valueOf(friendData.getId()).equals(getUsrId())) {
                button.setVisibility(View.VISIBLE);
                button.setText(friendData.getIs_via() == 1 ? R.string.start_letter : R.string.add_friend);
            } else {
                button.setVisibility(View.GONE);
            }
        }

        // Runs for null results too, so a failed lookup still dismisses the loading started in
        // initData and leaves the layout unfilled.
        disLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackClick();

                break;

            case R.id.button:
                if (friend != null) {

                    // Follows the label rule in onFindFriend: exactly 1 opens the letter screen,
                    // and every other value sends a request.
                    int isFriend = friend.getIs_via() == 1 ? 1 : 0;
                    if (isFriend != 0) {
                        Intent intent = new Intent(this, LetterActivity.class);
                        intent.putExtra("activity_title", friend.getScreen_name());
                        intent.putExtra("friend_id", friend.getId());
                        startActivity(intent);
                    } else {
                        // The result only produces a toast. The button label stays add_friend, so
                        // a repeat tap sends another request.
                        api.addFriend(friend.getId(), new OnAddFriendListener() {
                            @Override
                            public void onAddFriend(boolean isSuccess, String message) {
                                if (isSuccess) {
                                    showToast(getResources().getString(R.string.add_success));
                                } else {
                                    showToast(message);
                                }
                            }
                        });
                    }
                }

                break;
        }
    }

}
