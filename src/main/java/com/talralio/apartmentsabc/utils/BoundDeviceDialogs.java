/*
 * Shows the "device already bound" tips dialog for two device kinds, using data from a
 * PC20GroupHasEntity. The dialog is created on the first call and refreshed on later calls, as
 * long as the caller passes back the instance it got. On creation each dialog gets a select
 * listener. For position 1 with text "apply add:<id>", it sends applyChild for that id through the
 * given ServerApi or a new one. On success it dismisses the dialog. Any other selection just
 * dismisses it. The PC20 entry point also has four alias methods that forward to it unchanged.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;

import com.talralio.apartmentsabc.views.dialog.EpenDeviceAlreadyBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceAlreadyBoundTipsDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.listener.OnCommonListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.ToastUtils;

/**
 * 公共弹窗抽取：设备已绑定提示等。
 */
public class BoundDeviceDialogs {
    /**
     * Only static methods exist, so instances are never needed.
     */
    private BoundDeviceDialogs() {
    }

    /**
     * 展示 PC20 设备已绑定的弹窗；api 为空时新建 ServerApi。
     */
    public static PC20DeviceAlreadyBoundTipsDialog showPc20BoundDialog(Context context,
                                                                ServerApi api,
                                                                PC20GroupHasEntity raw,
                                                                PC20DeviceAlreadyBoundTipsDialog deviceAlreadyBoundTipsDialog) {
        // With no context or data nothing is shown, and the caller gets back exactly what it
        // passed, which may be null.
        if (context == null || raw == null) {
            return deviceAlreadyBoundTipsDialog;
        }
        if (deviceAlreadyBoundTipsDialog == null) {
            // 供监听器内部引用新建的弹窗
            final PC20DeviceAlreadyBoundTipsDialog[] holder = new PC20DeviceAlreadyBoundTipsDialog[1];
            // The listener is attached only here, when the dialog is created, so a reused dialog
            // keeps the api and context captured by the call that created it. The parameter is
            // reassigned, so it is not effectively final and the anonymous class cannot capture
            // it; the one-slot array gives the listener a reference to the dialog once the
            // constructor returns.
            deviceAlreadyBoundTipsDialog = holder[0] = new PC20DeviceAlreadyBoundTipsDialog(context, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Anything except position 1 with the expected prefix closes the dialog, for
                    // example position 0, or position 1 with null text.
                    if (position != 1 || text == null || !text.startsWith("apply add:")) {
                        holder[0].dismiss();
                        return;
                    }
                    try {
                        // The id is whatever follows the prefix: "apply add:42" gives 42. A
                        // non-numeric or empty tail throws NumberFormatException, which is caught
                        // below, so the dialog stays open and no request is sent.
                        long childId = Long.parseLong(text.substring("apply add:".length()));
                        ServerApi localApi = api;
                        if (localApi == null) {
                            // Without a caller-supplied api, each qualifying tap builds its own
                            // ServerApi.
                            localApi = new ServerApi(context);
                        }
                        localApi.applyChild(childId, new OnCommonListener() {
                            @Override
                            public void onChildrenApplyCallback(boolean result, String errorText) {
                                try {
                                    // Only a successful apply closes the dialog and calls
                                    // PrintManager2's disconnectUserInitiated(true). A failure
                                    // leaves the dialog open and shows errorText only when it is
                                    // non-empty.
                                    if (result) {
                                        ToastUtils.show("申请已发送");
                                        holder[0].dismiss();
                                        PrintManager2.getInstance().disconnectUserInitiated(true);
                                    } else if (errorText != null && !errorText.isEmpty()) {
                                        ToastUtils.show(errorText);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        PC20GroupHasEntity.BindUserInfoEntity bindInfo = raw.getBind_user_info();
        PC20GroupHasEntity.ManageInfoEntity manageInfo = raw.getManage_info();
        // With no bind user info the dialog receives child id 0.
        long applyChildId = bindInfo != null ? bindInfo.getChild_id() : 0L;
        // Bind data is pushed on every call, including reuse, so a dialog that is already visible
        // switches to the latest response without being shown again.
        deviceAlreadyBoundTipsDialog.setBindInfo(
                raw.getHas_real_child(),
                raw.getHas_bind_real_child(),
                applyChildId,
                bindInfo,
                manageInfo);
        if (!deviceAlreadyBoundTipsDialog.isShowing()) {
            deviceAlreadyBoundTipsDialog.show();
        }
        // Callers should keep this instance and pass it into the next call; passing null again
        // builds a second dialog.
        return deviceAlreadyBoundTipsDialog;
    }

    /**
     * 展示 EPEN 设备已绑定的弹窗；api 为空时新建 ServerApi。
     */
    public static EpenDeviceAlreadyBoundTipsDialog showEpenBoundDialog(Context context,
                                                                ServerApi api,
                                                                PC20GroupHasEntity raw,
                                                                EpenDeviceAlreadyBoundTipsDialog epenDeviceAlreadyBoundTipsDialog) {
        if (context == null || raw == null) {
            return epenDeviceAlreadyBoundTipsDialog;
        }
        if (epenDeviceAlreadyBoundTipsDialog == null) {
            // 供监听器内部引用新建的弹窗
            final EpenDeviceAlreadyBoundTipsDialog[] holder = new EpenDeviceAlreadyBoundTipsDialog[1];
            epenDeviceAlreadyBoundTipsDialog = holder[0] = new EpenDeviceAlreadyBoundTipsDialog(context, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    if (position != 1 || text == null || !text.startsWith("apply add:")) {
                        holder[0].dismiss();
                        return;
                    }
                    try {
                        long childId = Long.parseLong(text.substring("apply add:".length()));
                        ServerApi localApi = api;
                        if (localApi == null) {
                            localApi = new ServerApi(context);
                        }
                        localApi.applyChild(childId, new OnCommonListener() {
                            @Override
                            public void onChildrenApplyCallback(boolean result, String errorText) {
                                try {
                                    // Unlike the PC20 listener, success here only toasts and
                                    // dismisses, and PrintManager2 is not touched.
                                    if (result) {
                                        ToastUtils.show("申请已发送");
                                        holder[0].dismiss();
                                    } else if (errorText != null && !errorText.isEmpty()) {
                                        ToastUtils.show(errorText);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        PC20GroupHasEntity.BindUserInfoEntity bindInfo = raw.getBind_user_info();
        PC20GroupHasEntity.ManageInfoEntity manageInfo = raw.getManage_info();
        // Same fallback as the PC20 path: missing bind info yields child id 0.
        long applyChildId = bindInfo != null ? bindInfo.getChild_id() : 0L;
        epenDeviceAlreadyBoundTipsDialog.setBindInfo(
                raw.getHas_real_child(),
                raw.getHas_bind_real_child(),
                applyChildId,
                bindInfo,
                manageInfo);
        if (!epenDeviceAlreadyBoundTipsDialog.isShowing()) {
            epenDeviceAlreadyBoundTipsDialog.show();
        }
        return epenDeviceAlreadyBoundTipsDialog;
    }

    // ---- other names the callers use for showPc20BoundDialog ----

    public static PC20DeviceAlreadyBoundTipsDialog show(Context context, ServerApi api, PC20GroupHasEntity raw,
                                                        PC20DeviceAlreadyBoundTipsDialog dialog) {
        // This alias and the three below pass all four arguments through unchanged, so they share
        // the same null handling and dialog reuse.
        return showPc20BoundDialog(context, api, raw, dialog);
    }

    public static PC20DeviceAlreadyBoundTipsDialog showBindDialog(Context context, ServerApi api, PC20GroupHasEntity raw,
                                                                  PC20DeviceAlreadyBoundTipsDialog dialog) {
        return showPc20BoundDialog(context, api, raw, dialog);
    }

    public static PC20DeviceAlreadyBoundTipsDialog showBoundTips(Context context, ServerApi api, PC20GroupHasEntity raw,
                                                                 PC20DeviceAlreadyBoundTipsDialog dialog) {
        return showPc20BoundDialog(context, api, raw, dialog);
    }

    public static PC20DeviceAlreadyBoundTipsDialog createChildBoundTipsDialog(Context context, ServerApi api, PC20GroupHasEntity raw,
                                                                              PC20DeviceAlreadyBoundTipsDialog dialog) {
        return showPc20BoundDialog(context, api, raw, dialog);
    }
}
