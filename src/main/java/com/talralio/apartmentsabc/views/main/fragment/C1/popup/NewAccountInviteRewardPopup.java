/*
 * Shows a centered reward popup for a new account, filled from an InviteRewardBean and a confirm
 * listener that are both captured at construction. onCreate wires the buttons, copies the bean's
 * two image URLs and two amounts into the layout, and then fires two tracking calls. The complete
 * button notifies the listener and then closes the popup. The know and close buttons only close
 * it.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.listener.OnResultListsner;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.EventTracker;

public class NewAccountInviteRewardPopup extends CenterPopupView {

    /**
     * May be null; the complete click checks for null before calling it.
     */
    private OnConfirmListener onListener;

    /**
     * May be null, in which case the reward images and counts keep whatever the layout gives them.
     */
    private InviteRewardBean inviteRewardBean;
    /**
     * These are all assigned in onCreate and stay null before it runs.
     */
    TextView tvKnow,tvComplete,tvReward1,tvReward1Num,tvReward2,tvReward2Num;
    ImageView ivReward1,ivReward2;

    public NewAccountInviteRewardPopup(@NonNull Context context, InviteRewardBean inviteRewardBean, OnConfirmListener onConfirmListener) {
        super(context);
        this.onListener = onConfirmListener;
        this.inviteRewardBean=inviteRewardBean;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must hold every id looked up in onCreate; a missing id would make
        // setOnClickListener or setText fail on a null view.
        return R.layout.popup_new_account_invite_reward;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        tvKnow=findViewById(R.id.tv_know);
        // Dismisses without telling the listener, unlike the complete button.
        tvKnow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvComplete=findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the popup still showing.
                if (onListener != null) {
                    onListener.onGetReward();
                }
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivReward1=findViewById(R.id.iv_reward1);
        ivReward2=findViewById(R.id.iv_reward2);
        tvReward1=findViewById(R.id.tv_reward1);
        tvReward2=findViewById(R.id.tv_reward2);
        tvReward1Num=findViewById(R.id.tv_reward1_num);
        tvReward2Num=findViewById(R.id.tv_reward2_num);

        // Each amount is concatenated with its unit suffix; for example, a restore value of 3
        // shows "3次" and a title of 5 shows "5元".
        if(inviteRewardBean!=null){
            ImageUtil.loadUrlImageSkipMemory(getContext(), inviteRewardBean.getImage_pic1(), ivReward1);
            ImageUtil.loadUrlImageSkipMemory(getContext(), inviteRewardBean.getImage_pic2(), ivReward2);
            tvReward1Num.setText(inviteRewardBean.getRestore()+"次");
            tvReward2Num.setText(inviteRewardBean.getTitle()+"元");
        }

        // The result passed to the listener is ignored, and the call runs whether or not a bean
        // was supplied.
        UserApi userApi = new UserApi(getContext());
        userApi.logEvent(new OnResultListsner() {
            @Override
            public void onResult(boolean result) {
            }
        });
        EventTracker.getInstance().trackEvent("首页_新用户");
    }

    /**
     * Callback for the complete button only.
     */
    public interface OnConfirmListener {
        void onGetReward();

    }
}
