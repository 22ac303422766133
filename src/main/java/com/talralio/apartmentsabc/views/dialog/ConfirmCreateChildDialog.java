/*
 * Bottom sheet with a single OK button that finishes the create-child flow: it asks the server to
 * refresh the user info, posts EVENT_CREATED_NEW_CHILD and closes 150 ms later. Back and outside
 * taps do not close it, so OK is the only way out.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.ServerApi;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;

public class ConfirmCreateChildDialog extends BaseDialog2 {

    public TextView messageText;
    public TextView confirmButton;
    public LinearLayout contentLayout;
    public ServerApi childApi;

    public ConfirmCreateChildDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_create_child;
    }

    @Override
    public void initView() {
        // Created in initView, so onConfirmClick relies on initView having run first.
        childApi = new ServerApi(getContext());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentLayout = findViewById(R.id.ll_content);
        messageText = findViewById(R.id.tv_tips);
        confirmButton = findViewById(R.id.tv_ok);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onConfirmClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_ok) {
            childApi.refreshUserInfo();
            IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD"));
            // Posting on the button delays the dismiss by 150 ms; the refresh call and the event
            // post both happen before it.
            confirmButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 150);
        }
    }

    @Override
    public void show() {
        // Sets full screen width and bottom gravity before the window is shown.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();  //得到Dialog的窗口参数
            lp.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
        }
        super.show();
    }

}
