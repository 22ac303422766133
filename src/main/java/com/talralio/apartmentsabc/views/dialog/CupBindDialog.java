/*
 * A bottom sheet that lets the user pick which child account a cup device binds to, or give up
 * binding. setChildren stores the list, and show() adds a "create new child" row with id -1 when
 * there are fewer than 4 entries, then hands the list to the adapter created in initView. Tapping
 * a row dims the confirm button and shows the hint when that child already has 10 devices. Confirm
 * logs a tracking event and passes the first selected row to the listener. Close clears the stored
 * bind state, drops BLE links, removes the current device and posts EVENT_GIVE_UP_BIND_CUP.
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
import com.talralio.apartmentsabc.adapter.identity.InheritedIdentityCupAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import unnamed.BaseDialog2;
import unnamed.BleConnectManager;
import unnamed.BleManager;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.PreferenceStore;

public class CupBindDialog extends BaseDialog2 {

    /**
     * The confirm button's alpha also serves as its enabled state: handleClick acts on confirm
     * only when alpha is exactly 1.0f.
     */
    public TextView confirmButton, hintView;
    public RecyclerView recyclerView;
    public InheritedIdentityCupAdapter adapter;
    /**
     * Kept by reference from setChildren, and show() appends the placeholder row to this same
     * list.
     */
    public List<DeviceC6ChildrensBean.Children> children;
    public OnCustomItemClickListener<DeviceC6ChildrensBean.Children> itemClickListener;

    public CupBindDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_inherited_identity_cup;
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        recyclerView = findViewById(R.id.inherited_identity_rv);
        confirmButton = findViewById(R.id.confirm_btn);
        hintView = findViewById(R.id.hint_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InheritedIdentityCupAdapter(null);
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
            @Override
            public void onCustomItemClick(DeviceC6ChildrensBean.Children children) {
                try{
                    // Only a count of exactly 10 shows the hint and sets alpha to 0.3f, which
                    // blocks confirm. For example, 9 gives INVISIBLE and 1.0f. Exceptions such as
                    // a null row are only printed.
                    hintView.setVisibility(children.getWdevice_count() ==10?View.VISIBLE:View.INVISIBLE);
                    confirmButton.setAlpha(children.getWdevice_count() ==10? 0.3f:1.0f);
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
                // Giving up clears the need-bind flag and the stored device info for the current
                // child id. A missing id reads as -1, giving the key
                // "KEY_CUP_CURRENT_DEVICE_INFO-1".
                PreferenceStore.putBoolean(getContext(),"KEY_CUP_IS_NEED_BIND",false);
                long childId = PreferenceStore.getLong(getContext(),"KEY_NAME_CHILD_ID_NEW",-1L);
                PreferenceStore.remove(getContext(),"KEY_CUP_CURRENT_DEVICE_INFO"+childId);
                // All BLE links are closed and BleManager is released before the device record is
                // removed.
                BleConnectManager.getInstance().disconnectAll(getContext());
                BleManager.getInstance().release();
                DevInfo currentDevInfo = PrintManager2.getInstance().getDevInfo();
                // With a current DevInfo, that device is removed from DeviceStore. Otherwise, if
                // PrintManager2 reports a supported name, its current device is cleared instead.
                if(null!=currentDevInfo){
                    DeviceStore.removeDevice(getContext(),currentDevInfo);
                }else if(PrintManager2.getInstance().isSupportedName()){
                    PrintManager2.getInstance().setCurrentDevice(null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The event is posted and the dialog dismissed even when the cleanup above throws,
            // because that catch only prints.
            IEventBus.post(new EventBusEntity("EVENT_GIVE_UP_BIND_CUP"));
            dismiss();
        }else if(v.getId()==R.id.confirm_btn&&confirmButton.getAlpha()==1.0f){
            try{
                // Only the first selected row is used. If none is selected, the listener is not
                // called but the dialog still dismisses.
                for(DeviceC6ChildrensBean.Children item:adapter.getData()){
                    if(item.isSelected()){
                        try{
                            HashMap<String,Object> mapData = new HashMap<>();
                            mapData.put("孩子数量",PreferenceStore.getInt(getContext(),"KEY_NAME_CHILD_COUNT",0));
                            mapData.put("设备数量",String.valueOf(DeviceStore.getDevList(getContext())!=null?DeviceStore.getDevList(getContext()).size():0));
                            ToolsHomeCardEntity chidInfo = PreferenceStore.getObjectAs(getContext(),"KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                            // The identity label maps role_id 1 and 2 to their own labels, any
                            // other value to a third, and no stored child info to the
                            // not-logged-in label. The event name then depends on the chosen row's
                            // role_id: 1 takes one name, every other value the other.
                            mapData.put("身份",chidInfo!=null?(chidInfo.getRole_id()==1?"孩子":(chidInfo.getRole_id()==2?"家长":"其他")):"未登录");
                            if(item.getRole_id()!=1){
                                EventTracker.getInstance().onEvent("保温杯_绑定更多_绑自己",mapData);
                            }else{
                                EventTracker.getInstance().onEvent("保温杯_绑定更多_绑孩子",mapData);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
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
     * Full width with bottom gravity. The adapter list is set after super.show(). If children is
     * null, null is passed to setList.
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
                // For example, 3 children become 4 rows, while 4 or more are shown unchanged.
                if(children.size()<4){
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
