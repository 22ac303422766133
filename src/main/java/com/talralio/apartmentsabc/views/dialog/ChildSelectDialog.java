/*
 * Bottom sheet that lists the children for a device and lets one be picked, then either hands the
 * picked child to the listener or opens C50UserInfoActivity for it. The adapter starts empty. show
 * appends a "创建新的孩子" placeholder with id -1 when there are fewer than three children, then loads
 * the list. Each item click restyles the confirm button according to whether that child's cdevice
 * is empty, and the button's label then decides what confirm does.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.c50.C50UserInfoActivity;
import com.talralio.apartmentsabc.adapter.identity.InheritedIdentityC6Adapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;

public class ChildSelectDialog extends BaseDialog2 {

    public RecyclerView childList;
    public TextView confirmButton;
    public TextView hintText;
    /**
     * This is the caller's own list: show appends the placeholder to it, so the caller's list
     * changes too.
     */
    public List<DeviceC6ChildrensBean.Children> children;
    public InheritedIdentityC6Adapter childAdapter;
    public String deviceId;
    /**
     * Set through setOnCustomItemClickListener and may stay null, in which case confirm only
     * closes the dialog.
     */
    public OnCustomItemClickListener<DeviceC6ChildrensBean.Children> itemClickListener;


    public ChildSelectDialog(@NonNull Context context, List<DeviceC6ChildrensBean.Children> children, String deviceId) {
        super(context);
        this.children = children;
        this.deviceId = deviceId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_child_select;
    }

    @Override
    public void initView() {
        // Neither back nor an outside tap closes it; only cancel or a completed confirm does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        childList = findViewById(R.id.rv_children);
        confirmButton = findViewById(R.id.tv_confirm);
        hintText = findViewById(R.id.tv_hint);
        LinearLayoutManager perUserLayoutManager = new LinearLayoutManager(getContext());
        childList.setLayoutManager(perUserLayoutManager);
        // Starts with no data; the rows arrive in show through setList.
        childAdapter = new InheritedIdentityC6Adapter(null);
        childAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
            @Override
            public void onCustomItemClick(DeviceC6ChildrensBean.Children data) {
                try {
                    // A non-empty cdevice shows the hint and switches confirm to the red "去解绑"
                    // style; otherwise confirm gets the blue style. Alpha is set to 1 in both
                    // cases, which enables the plain confirm path.
                    hintText.setVisibility(data.getCdevice().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    if (!data.getCdevice().isEmpty()) {
                        confirmButton.setText("去解绑");
                        confirmButton.setTextColor(getContext().getResources().getColor(R.color.color_E52323));
                        confirmButton.setBackgroundResource(R.drawable.dialog_cancel_btn_red_bg);
                        confirmButton.setAlpha(1);
                    } else {
                        confirmButton.setText("确认");
                        confirmButton.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
                        confirmButton.setBackgroundResource(R.drawable.dialog_confirm_btn_blue_bg);
                        confirmButton.setAlpha(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        childList.setAdapter(childAdapter);

        findViewById(R.id.btn_cancel).setOnClickListener(this::onButtonClick);
        confirmButton.setOnClickListener(this::onButtonClick);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onButtonClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            try {
                // The label set by the last item click selects the path, so this text must match
                // the one set in the item callback exactly.
                if (confirmButton.getText().toString().equals("去解绑")) {
                    // Opens the user page for the first selected child and leaves the dialog open.
                    for (DeviceC6ChildrensBean.Children data : childAdapter.getData()) {
                        if (data.isSelected()) {
                            C50UserInfoActivity.launch(getContext(), data.getCdevice(), this.deviceId);
                            break;
                        }
                    }
                } else {
                    // Confirm acts only at full alpha, which the item click sets.
                    if (confirmButton.getAlpha() == 1) {
                        for (DeviceC6ChildrensBean.Children data : childAdapter.getData()) {
                            // Only the first selected child is reported; with no child selected
                            // the listener is not called, but the dialog still closes.
                            if (data.isSelected()) {
                                OnCustomItemClickListener<DeviceC6ChildrensBean.Children> childrenOnCustomItemClickListener = this.itemClickListener;
                                if (childrenOnCustomItemClickListener != null)
                                    childrenOnCustomItemClickListener.onCustomItemClick(data);
                                break;
                            }
                        }
                        dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<DeviceC6ChildrensBean.Children> itemClickListener) {
        this.itemClickListener = itemClickListener;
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
        // 孩子不足3个时追加“创建新的孩子”一项
        try {
            // hasPlaceholder stops a repeated show from adding a second placeholder. For example,
            // two children become three rows, while three or more children get no placeholder.
            if (null != this.children && this.children.size() < 3 && !hasPlaceholder()) {
                DeviceC6ChildrensBean.Children children = new DeviceC6ChildrensBean.Children();
                children.setScreen_name("创建新的孩子");
                children.setId(-1L);
                children.setSelected(false);
                this.children.add(children);
            }
            childAdapter.setList(this.children);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean hasPlaceholder() {
        for (DeviceC6ChildrensBean.Children child : this.children) {
            // equals compares the values and returns false for a null id.
            if (child != null && Long.valueOf(-1L).equals(child.getId())) {
                return true;
            }
        }
        return false;
    }

}
