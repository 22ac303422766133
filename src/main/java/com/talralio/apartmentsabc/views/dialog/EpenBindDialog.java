/*
 * A bottom sheet for choosing which child account an Epen device binds to, using the same layout
 * as Pc20BindDialog. initView fills the title, content and hint texts with the device label and
 * wires the adapter and both buttons. show() builds the rows from the list given to setChildren.
 * Close reports null to the listener, and confirm reports the first selected row. A child already
 * holding 10 Edevice entries disables confirm by dimming it.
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
import com.talralio.apartmentsabc.adapter.identity.InheritedIdentityEpenAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;

public class EpenBindDialog extends BaseDialog2 {

    /**
     * The confirm button's alpha also serves as its enabled state: confirm is handled only at
     * exactly 1.0f.
     */
    public TextView confirmButton, hintView;
    public TextView titleView,contentView;
    public RecyclerView recyclerView;
    public InheritedIdentityEpenAdapter adapter;
    public List<DeviceC6ChildrensBean.Children> children;
    public OnCustomItemClickListener<DeviceC6ChildrensBean.Children> itemClickListener;

    public EpenBindDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_inherited_identity_v2;
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        recyclerView = findViewById(R.id.inherited_identity_rv);
        confirmButton = findViewById(R.id.confirm_btn);
        hintView = findViewById(R.id.hint_tv);
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.content_tv);
        // The same device label is formatted into all three texts. The hint states the 10-device
        // limit that the item-click check below enforces.
        titleView.setText(String.format("请选择要%s绑定的账户", "全科辅导笔"));
        contentView.setText(String.format("绑定后，%s产生的数据将与孩子关联", "全科辅导笔"));
        hintView.setText(String.format("1个孩子最多能绑定10台%s，请解绑旧设备后再绑定", "全科辅导笔"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InheritedIdentityEpenAdapter(null);
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
            @Override
            public void onCustomItemClick(DeviceC6ChildrensBean.Children children) {
                try{
                    // Only exactly 10 shows the hint and dims confirm to 0.3f. For example, 7
                    // gives INVISIBLE and 1.0f.
                    hintView.setVisibility(children.getEdevice_count() ==10?View.VISIBLE:View.INVISIBLE);
                    confirmButton.setAlpha(children.getEdevice_count() ==10? 0.3f:1.0f);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.close_iv).setOnClickListener(this::handleClick);
        confirmButton.setOnClickListener(this::handleClick);
    }

    public void handleClick(View v){
        if(ClickUtils.isFastClick(v)){
            return;
        }
        // Close does no cleanup here. It reports cancellation by passing null, so the listener
        // must accept a null child.
        if(v.getId()==R.id.close_iv){
            if(null!=itemClickListener){
                itemClickListener.onCustomItemClick(null);
            }
            dismiss();
        }else if(v.getId()==R.id.confirm_btn&&confirmButton.getAlpha()==1.0f){
            try{
                // Only the first selected row is reported. With none selected, the listener is
                // skipped but the dialog still dismisses.
                for(DeviceC6ChildrensBean.Children item:adapter.getData()){
                    if(item.isSelected()){
                        if(null!=itemClickListener){
                            itemClickListener.onCustomItemClick(item);
                        }
                        break;
                    }
                }
                dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<DeviceC6ChildrensBean.Children> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void dismiss() {
        super.dismiss();
    }

    public void setChildren(List<DeviceC6ChildrensBean.Children> children) {
        this.children = children;
    }

    /**
     * Because rows never alias children, repeated show() calls don't grow the list passed to
     * setChildren. A null list reaches the adapter as null.
     */
    public void show(){
        if(null!=getWindow()){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
        super.show();
        try{
            List<DeviceC6ChildrensBean.Children> rows = children;
            if(null!=children){
                rows = new ArrayList<>(children);
                // With fewer than 4 children, a placeholder with id -1 is appended to a copy of
                // the caller's list. For example, 2 children become 3 rows.
                if(children.size()<4){
                    DeviceC6ChildrensBean.Children defaultChild = new DeviceC6ChildrensBean.Children();
                    defaultChild.setScreen_name("创建新的孩子");
                    defaultChild.setId(-1L);
                    defaultChild.setSelected(false);
                    rows.add(defaultChild);
                }
            }
            adapter.setList(rows);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
