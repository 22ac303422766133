/*
 * A bottom sheet for choosing the child account a Pc20 device binds to, using the same layout as
 * EpenBindDialog; initView doesn't set its title, content or hint text. Each child may hold at
 * most 4 such devices. The "create new child" row with id -1 is added when fewer than 3 children
 * exist. Close clears the Pc20 bind flag and stored device info, disconnects the current device
 * and removes it from DeviceStore without calling the listener. Confirm passes the first selected
 * row on.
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
import com.talralio.apartmentsabc.adapter.identity.InheritedIdentityPc20Adapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.PreferenceStore;

public class Pc20BindDialog extends BaseDialog2 {

    public TextView confirmButton, hintView;
    /**
     * These views are looked up in initView but never written in this class.
     */
    public TextView titleView,contentView;
    public RecyclerView recyclerView;
    public InheritedIdentityPc20Adapter adapter;
    public List<DeviceC6ChildrensBean.Children> children;
    public OnCustomItemClickListener<DeviceC6ChildrensBean.Children> itemClickListener;

    public Pc20BindDialog(@NonNull Context context) {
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InheritedIdentityPc20Adapter(null);
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
            @Override
            public void onCustomItemClick(DeviceC6ChildrensBean.Children children) {
                try{
                    // Here the limit is 4: exactly 4 Pdevice entries shows the hint and dims
                    // confirm to 0.3f, while 3 gives INVISIBLE and 1.0f.
                    hintView.setVisibility(children.getPdevice_count() ==4?View.VISIBLE:View.INVISIBLE);
                    confirmButton.setAlpha(children.getPdevice_count() ==4? 0.3f:1.0f);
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
        if(v.getId()==R.id.close_iv){
            try{
                // The bind flag and the stored info for the current child are cleared. With no
                // saved id, the key becomes "KEY_PC20_CURRENT_DEVICE_INFO-1".
                PreferenceStore.putBoolean(getContext(),"KEY_PC20_IS_NEED_BIND",false);
                long childId = PreferenceStore.getLong(getContext(),"KEY_NAME_CHILD_ID_NEW",-1L);
                PreferenceStore.remove(getContext(),"KEY_PC20_CURRENT_DEVICE_INFO"+childId);
                // The DevInfo is captured before the disconnect call, and that captured value is
                // what gets removed from DeviceStore afterwards.
                DevInfo temp = PrintManager2.getInstance().getDevInfo();
                PrintManager2.getInstance().disconnectUserInitiated(false);
                DeviceStore.removeDevice(getContext(),temp);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The dialog is dismissed even when the cleanup throws. The listener is not told about
            // the close.
            dismiss();
        }else if(v.getId()==R.id.confirm_btn&&confirmButton.getAlpha()==1.0f){
            try{
                // The first selected row goes to the listener. With none selected, the dialog just
                // dismisses.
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
     * Full width with bottom gravity. Rows are set on the adapter after super.show(), and a null
     * list passes through as null.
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
            if(null!=children){
                // For example, 2 children become 3 rows, while 3 or more are shown unchanged. The
                // row is appended to the same list passed to setChildren.
                if(children.size()<3){
                    DeviceC6ChildrensBean.Children defaultChild = new DeviceC6ChildrensBean.Children();
                    defaultChild.setScreen_name("创建新的孩子");
                    defaultChild.setId(-1L);
                    defaultChild.setSelected(false);
                    children.add(defaultChild);
                }
            }
            adapter.setList(children);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
