/*
 * Asks the user to confirm adding a found user as a contact, showing that user's round portrait
 * and screen name. Confirm reports back through the listener before closing, and cancel closes
 * without any callback. Views are bound in onCreate, filled in onShow and unbound on dismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.user.UserInfo;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 添加联系人确认弹框
 */
public class CustomA4WIfiAddUserConfirmPopup extends CenterPopupView {
    @BindView(R.id.imgae_portrait)
    ImageView imgPortrait;
    @BindView(R.id.user_name)
    TextView tvUserName;

    /**
     * Called only on confirm. It may be null, in which case confirm just closes.
     */
    private OnSelectListener mListener;
    private UserInfo mUserInfo;
    private Unbinder unbinder;

    public CustomA4WIfiAddUserConfirmPopup(@NonNull Context context, UserInfo userInfo, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        this.mUserInfo = userInfo;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_dialog_wifi_add_user_confirm;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        // Switches on the tapped id because both buttons share this one handler.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mListener != null) {
                    // Passes position 1 and the text "Confirm", which the caller can use to tell
                    // confirmation apart.
                    mListener.onSelect(1, "Confirm");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // After this the bound fields are null, and the null check covers a dismiss that happens
        // before onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // With no user, the portrait and name keep whatever the layout shows.
            if (null != mUserInfo) {
                String paintPortrait = mUserInfo.getProfile_image_url();
                // Draws a circular image from the profile URL, with the default portrait resource
                // as placeholder.
                ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), paintPortrait, imgPortrait, R.mipmap.img_paint_book_default_portrait);
                String userName = mUserInfo.getScreen_name();
                tvUserName.setText(userName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
