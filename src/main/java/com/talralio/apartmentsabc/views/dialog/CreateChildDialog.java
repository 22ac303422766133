/*
 * Bottom sheet that asks the user to pick one of three child modes (0, 1 or 2) and then sets it
 * up. Tapping an option goes through selectMode, which records the mode and marks only that option
 * as selected. Confirm acts only while its alpha is 1. Mode 2 opens a Flutter edit page. Modes 0
 * and 1 ask the server to initialise the role and, on status 1, update UserManager, post
 * EVENT_CREATED_NEW_CHILD, refresh the user info and close the dialog.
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
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.listener.OnCommonListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;
import unnamed.UserManager;

public class CreateChildDialog extends BaseDialog2 {

    public LinearLayout mode2Layout;
    public LinearLayout mode1Layout;
    public LinearLayout mode0Layout;
    public TextView confirmButton;
    public TextView versionText;
    /**
     * Preset by the constructor and replaced by selectMode; confirm reads whatever value it holds
     * at that moment.
     */
    public int mode;
    public ServerApi childApi;

    public CreateChildDialog(@NonNull Context context,int mode) {
        super(context);
        this.mode = mode;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_create_child;
    }

    @Override
    public void initView() {
        childApi = new ServerApi(getContext());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        versionText = findViewById(R.id.tv_version);
        mode2Layout = findViewById(R.id.ll_mode_2);
        mode1Layout = findViewById(R.id.ll_mode_1);
        mode0Layout = findViewById(R.id.ll_mode_0);
        confirmButton = findViewById(R.id.tv_confirm);
        // The label is built from a fixed string, for example "V7.1.6", and is not read from the
        // installed package.
        versionText.setText(String.format("V%s", "7.1.6"));
        mode2Layout.setOnClickListener(this::onOptionClick);
        mode1Layout.setOnClickListener(this::onOptionClick);
        mode0Layout.setOnClickListener(this::onOptionClick);
        confirmButton.setOnClickListener(this::onOptionClick);
    }

    public void onOptionClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.ll_mode_2:
            case R.id.ll_mode_1:
            case R.id.ll_mode_0:
                selectMode(id);
                break;
            case R.id.tv_confirm:
                try {
                    // Alpha serves as the enabled flag: selectMode sets it to 1 when an option is
                    // selected and to 0.3 otherwise.
                    if (confirmButton.getAlpha() == 1) {
                        // The edit page opens without closing this dialog, with pageType 0 added
                        // to the shared request parameters.
                        if (mode == 2) {
                            HashMap<String, Object> paramsMap = AppHelper.buildRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                            paramsMap.put("pageType", 0);
                            FlutterUtils.getInstance().openPageWithMap("userChildEditPage", paramsMap);
                        } else {
                            childApi.initRole(mode, new OnCommonListener() {
                                @Override
                                public void onGetStatus(int status) {
                                    // Any status other than 1 leaves the dialog open and changes
                                    // no state.
                                    if (status == 1) {
                                        UserManager.getInstance().setHasChild(1);
                                        UserManager.getInstance().setChildMode(mode);
                                        IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD"));
                                        childApi.refreshUserInfo();
                                        // Closes 150 ms after the event post and refresh call,
                                        // through the button's message queue.
                                        confirmButton.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                            }
                                        }, 150);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * An id outside the three options leaves mode unchanged but clears every selection and dims
     * confirm to 0.3; in this dialog only the three option ids reach it.
     */
    public final void selectMode(int id) {
        //自己选择模式
        if (id == R.id.ll_mode_2) {
            mode = 2;
        } else if (id == R.id.ll_mode_1) {
            mode = 1;
        } else if (id == R.id.ll_mode_0) {
            mode = 0;
        }
        //是否被选择
        mode2Layout.setSelected(id == R.id.ll_mode_2);
        mode1Layout.setSelected(id == R.id.ll_mode_1);
        mode0Layout.setSelected(id == R.id.ll_mode_0);
        //更改选择按钮样式
        confirmButton.setAlpha((mode2Layout.isSelected() || mode1Layout.isSelected() || mode0Layout.isSelected())
                ? 1 : 0.3f);
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();  //得到Dialog的窗口参数
            lp.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
        }
        super.show();
    }

}
