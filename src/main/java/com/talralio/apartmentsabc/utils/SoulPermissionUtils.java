/*
 * Runs a runtime permission request through PermissionRequester and handles the answer in one
 * listener. On a grant it calls the caller's callback, clears the stored CANCELSTORAGEPERMISSIONS
 * flag for the exact storage set, and posts a storage refresh event when any storage permission is
 * included. On a denial it calls the cancel hook, picks a dialog type from the first permission,
 * and uses a preference keyed by the permission set's label. The first denial of a recognised set
 * is only recorded; later denials open PermissionDialog, whose buttons open this app's system
 * settings page or close the current activity.
 */
package com.talralio.apartmentsabc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.widget.dialog.PermissionDialog;

import java.util.Arrays;

import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

public class SoulPermissionUtils  {
    /**
     * Created eagerly when the class loads, so getInstance only builds a new one if this public
     * field has been set to null.
     */
    public static SoulPermissionUtils instance = new SoulPermissionUtils();
    public static SoulPermissionUtils getInstance(){
        if(instance==null){
            synchronized (SoulPermissionUtils.class){
                if(instance==null)
                    instance = new SoulPermissionUtils();
            }
        }
        return instance;
    }

    /**
     * type is passed to the requester and, when above 3, also chooses the dialog; isFinish decides
     * whether cancelling the dialog closes the current activity; permissions is matched against
     * the PermissionConstants arrays by exact content and order.
     */
    public void requestPermission(Context context,int type, boolean isFinish, OnPermissionsCallback callback, String... permissions){
        PermissionRequester.getInstance().request(context, type, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean status) {
                if (status) {
                    if(callback!=null)callback.onPermissionsCallback();
                    // Arrays.equals needs the same length and order, so a reordered or partial
                    // storage set does not reset the flag, although the loop below can still post
                    // the refresh event.
                    if(Arrays.equals(permissions, PermissionConstants.STORAGE_PERMISSIONS)){
                        PreferenceStore.putBoolean(context,"CANCELSTORAGEPERMISSIONS",false);
                    }
                    // The return stops the listener once the first storage permission is found, so
                    // at most one refresh event is posted per grant.
                    for(int i=0;i<permissions.length;i++){
                        if(PermissionConstants.STORAGE_PERMISSIONS[0].equals(permissions[i])
                                ||PermissionConstants.STORAGE_PERMISSIONS[1].equals(permissions[i])){
                            IEventBus.post(new EventBusEntity("EVENT_REFRESH_STORAGE_PERMISSIONS"));
                            return;
                        }
                    }
                } else {
                    if(callback!=null)callback.onPermissionsCancel();
                    // Default dialog type 3 changes only from permissions[0]: the first
                    // STORAGE_AND_CAMERA entry gives 2, the first two BLUETOOTH entries or WIFI
                    // entry 2 give 1; e.g. a Bluetooth-first request gets 1 even if camera is also
                    // asked for.
                    int itemType = 3;
                    // An exception while indexing the constant arrays is only printed and leaves
                    // itemType at the value it last had.
                    try {
                        if(permissions.length>0){
                            if(!PermissionConstants.STORAGE_PERMISSIONS[0].equals(permissions[0])){
                                PermissionConstants.STORAGE_PERMISSIONS[1].equals(permissions[0]);
                            }
                            itemType  =  PermissionConstants.STORAGE_AND_CAMERA_PERMISSIONS[0].equals(permissions[0])?2:3;
                            if(PermissionConstants.BLUETOOTH_PERMISSIONS[0].equals(permissions[0])
                                    ||PermissionConstants.BLUETOOTH_PERMISSIONS[1].equals(permissions[0])){
                                itemType = 1;
                            }
                            if(PermissionConstants.WIFI_PERMISSIONS[2].equals(permissions[0])){
                                itemType = 1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The label is both the preference key and the permission-set name; each check
                    // is exact, so a later match overwrites an earlier one only if two constants
                    // hold equal arrays.
                    String Dtype="";
                    if(Arrays.equals(permissions, PermissionConstants.STORAGE_PERMISSIONS)){
                        Dtype ="STORAGE_PERMISSIONS";
                    }
                    if(Arrays.equals(permissions, PermissionConstants.STORAGE_AND_CAMERA_PERMISSIONS)){
                        Dtype = "STORAGE_AND_CAMERA";
                    }
                    if(Arrays.equals(permissions, PermissionConstants.CAMERA_PERMISSIONS)){
                        Dtype = "CAMERA_PERMISSIONS";
                    }
                    if(Arrays.equals(permissions, PermissionConstants.BLUETOOTH_PERMISSIONS)){
                        Dtype ="BLUE_PERMISSIONS";
                    }
                    if(Arrays.equals(permissions, PermissionConstants.WIFI_PERMISSIONS)){
                        Dtype ="WIFI_PERMISSIONS";
                    }
                    if(Arrays.equals(permissions, PermissionConstants.MICROPHONE_PERMISSIONS)){
                        Dtype ="MICRO_PERMISSIONS";
                    }
                    // First denial: the flag is false, so it is stored as true and no dialog
                    // appears. Any later denial finds it true and shows the dialog, with type =
                    // caller type if above 3 (e.g. 5 stays 5), else itemType.
                    if(!PreferenceStore.getBoolean(context,Dtype,false)){
                        // 第一次申请权限被拒绝，记录拒绝状态
                        Logger2.debug("设置存储权限为拒绝");
                        PreferenceStore.putBoolean(context,Dtype,true);
                    }else{
                        // 提示用户开启权限
                        SoulPermissionUtils.this.showPermissionDialog(context,type>3?type:itemType,isFinish);
                    }
                }
            }
        }, permissions);
    }

    /**
     * Builds a new dialog on every call; its title and message both come from type, and the two
     * click handlers capture context and isFinish.
     */
    public final void showPermissionDialog(Context context,int type,boolean isFinish) {
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.setOnPermissionClickListener(new PermissionDialog.OnPermissionClickListener() {
            @Override
            public void onSettingClick() {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity;
                // resolveActivity prevents a crash on devices with no settings screen for this
                // intent.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    Activity activity = ActivityStack.getInstance().currentActivity();
                    // After opening settings, the top activity is finished unless its class name
                    // contains "Main", so the main screen stays underneath.
                    if (activity!=null&&!activity.getComponentName().getClassName().contains("Main")) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onCancelClick() {
                Activity activity = ActivityStack.getInstance().currentActivity();
                if (activity!=null) {
                    if(isFinish){
                        activity.finish();
                    }
                }

            }
        });
        dialog.setTitle(type);
        dialog.setMessageByType(type);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }




    /**
     * onPermissionsCallback runs on a grant; onPermissionsCancel has an empty default so callers
     * only need to handle the grant.
     */
    public interface OnPermissionsCallback {

        void onPermissionsCallback();

        default void onPermissionsCancel() {
        }
    }

}
