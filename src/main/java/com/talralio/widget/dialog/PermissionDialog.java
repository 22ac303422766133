/*
 * Permission prompt dialog with a title, a message, and cancel and settings buttons; the texts are
 * chosen by an int type code. setTitle and setMessageByType map each code to strings, mostly
 * resources, and codes with no branch leave the current text. A click is ignored when ClickUtils
 * reports it as fast. Otherwise it clears the stored permission type, reports to the optional
 * listener and dismisses. show sets the window width and centering before display.
 */
package com.talralio.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.widget.R;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.BaseDialog;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {
    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView settingView;

    public OnPermissionClickListener clickListener;


    /**
     * Unlike the other BaseDialog subclasses here, this constructor does not call create(); the
     * setters dereference views from initViews, so they need those views bound first.
     */
    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMsg);
        cancelView = findViewById(R.id.tvCancel);
        settingView = findViewById(R.id.tvSetting);
        cancelView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    public void setMessageText(String text) {
        messageView.setText(text);

    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * 动态设置message
     *
     * @param type 权限类型
     */
    public void setMessageByType(int type) {
        // Codes 3 and 4 share one message, as do 5 and 6; 7 and 8 use literal text; 1001 has its
        // own resource; any other code leaves the message unchanged.
        if (type == 1) {
            messageView.setText(R.string.blue_permission_tip);
        } else if (type == 2) {
            messageView.setText(R.string.camera_permission_tip);
        } else if (type == 3) {
            messageView.setText(R.string.stroe_permission_tip);
        } else if (type == 4) {
            messageView.setText(R.string.stroe_permission_tip);
        } else if (type == 5) {
            messageView.setText(R.string.stroe_permission_tip2);
        } else if (type == 6) {
            messageView.setText(R.string.stroe_permission_tip2);
        } else if (type == 1001) {
            messageView.setText(R.string.camera_strong_save);
        } else if (type == 7) {
            messageView.setText("该权限将用于获取位置信息");
        } else if (type == 8) {
            messageView.setText("该权限将用于拨号功能，以便更好的联系我们");
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        final int id = view.getId();
        // Runs for every click that passes the fast-click check, before the button is matched, so
        // the stored type becomes an empty string on either button.
        PreferenceStore.putString2(getContext(), "KEY_NAME_PERMISSION_TYPE", "");
        if (id == R.id.tvCancel) {
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
            dismiss();
        } else if (id == R.id.tvSetting) {
            if (clickListener != null) {
                clickListener.onSettingClick();
            }
            dismiss();
        }
    }

    /**
     * 设置点击监听
     *
     * @param listener listener
     */
    public void setOnPermissionClickListener(OnPermissionClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setTitle(int type) {
        if (type == 1) {
            titleView.setText(R.string.blue_permission_title);
        } else if (type == 2) {
            titleView.setText(R.string.camera_permission_title);
        } else if (type == 3) {
            titleView.setText(R.string.stroe_permission_title);
        } else if (type == 4) {
            titleView.setText(R.string.stroe_and_camera_permission_title);
        } else if (type == 5) {
            titleView.setText(R.string.stroe_permission_title2);
        } else if (type == 1001) {
            titleView.setText(R.string.stroe_and_camera_permission_title);
        } else if (type == 7) {
            titleView.setText(R.string.blue_permission_title);
        } else if (type == 8) {
            titleView.setText(R.string.call_phone_permission_title);
        }
    }

    @Override
    public void show() {
        // Before super.show, sets the width to the first value of getScreenSize and the gravity to
        // center; with no window, it shows with default attributes.
        if (getWindow() != null) {
            WindowManager.LayoutParams lps = getWindow().getAttributes();
            lps.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            lps.gravity = Gravity.CENTER;
            getWindow().setAttributes(lps);
        }
        super.show();
    }

    public interface OnPermissionClickListener {
        void onCancelClick();//取消

        void onSettingClick();//打开设置
    }
}
