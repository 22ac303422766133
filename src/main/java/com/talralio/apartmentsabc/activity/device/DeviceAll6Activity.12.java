package com.talralio.apartmentsabc.activity.device;

import android.view.View;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import me.devilsen.czxing.view.ScanListener;

/**
 * Receives header, list-item, scan, Bluetooth-adapter and per-device listener callbacks. The
 * routing below decides which mode a scanned device is opened in.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    /**
     * When true, scanning a device that does not match the current function is rejected with a
     * toast and a fresh scan. When false, the app switches to the scanned device's mode instead.
     */
    private boolean showIsalertPop;

    /**
     * Routes a scanned or manually entered device to a direct connect, a switch-machine code or a
     * confirm-change mode. currentPlp is the current function code. Each family confirms its own
     * mode: J36 1, PC20 15, J1 16, C50 17, I200 3, everything else 0. scanPlp and productType only
     * affect the manual I200 and fallback paths.
     */
    private void onCurrentPlpDeal(DevInfo devInfo, int currentPlp, boolean scanPlp, boolean manual, int productType) {

        // Family checks run in the order J36, PC20, J1, C50, I200. A device that matches an
        // earlier check never reaches a later one, so reordering them changes the routing.
        boolean isJ36 = PrintManager2.getInstance().isJ36(devInfo);
        if (isJ36) {
            if (manual) {
                //手动扫码检测J36
                onScanSwitchMachine(102, devInfo);
            } else {
                // Only a J36 on function 1 connects immediately. Every other family goes through
                // onScanConfirmChange even when it matches the current function.
                if (currentPlp == 1) {
                    //标签机功能直接连接
                    onRealConnectDevice(devInfo);
                } else {
                    //扫码换机 是否允许弹框提示
                    if (showIsalertPop) {
                        // The title names the function the user is currently in, not the scanned
                        // device. Any code not listed, such as 0, is shown as 错题机, and every
                        // branch overwrites the empty default.
                        String curTitle = "";
                        if (currentPlp == 6) {
                            curTitle = "背多分";
                        } else if (currentPlp == 7) {
                            curTitle = "自律手机";
                        } else if (currentPlp == 3) {
                            curTitle = "A4打印机";
                        } else if (currentPlp == 1) {
                            curTitle = "标签机";
                        } else if (currentPlp == 16) {
                            curTitle = "AI打印机";
                        } else if (currentPlp == 17) {
                            curTitle = "指纹杯";
                        } else if (currentPlp == 15) {
                            curTitle = "拍印机";
                        } else {
                            curTitle = "错题机";
                        }
                        // The scanner is restarted after the toast so the user can scan the right
                        // device without leaving the screen.
                        showToast("当前功能为 " + curTitle + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    } else {
                        // With prompts off, a mismatch is not rejected and the app changes to mode
                        // 1 for the J36.
                        onScanConfirmChange(1, devInfo);
                    }
                }
            }
        } else {
            boolean isPC20 = PrintManager2.getInstance().isPC20(devInfo);
            if (isPC20) {
                if (manual) {
                    // Manual entry always confirms mode 15, whatever the current function.
                    onScanConfirmChange(15, devInfo);
                } else {
                    if (currentPlp == 15) {
                        onScanConfirmChange(15, devInfo);
                    } else {
                        //扫码换机 是否允许弹框提示
                        if (showIsalertPop) {
                            String curTitle = "";
                            if (currentPlp == 6) {
                                curTitle = "背多分";
                            } else if (currentPlp == 7) {
                                curTitle = "自律手机";
                            } else if (currentPlp == 3) {
                                curTitle = "A4打印机";
                            } else if (currentPlp == 1) {
                                curTitle = "标签机";
                            } else if (currentPlp == 16) {
                                curTitle = "AI打印机";
                            } else if (currentPlp == 17) {
                                curTitle = "指纹杯";
                            } else if (currentPlp == 15) {
                                curTitle = "拍印机";
                            } else {
                                curTitle = "错题机";
                            }
                            showToast("当前功能为 " + curTitle + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        } else {
                            onScanConfirmChange(15, devInfo);
                        }
                    }
                }
            } else {
                //AI打印机逻辑
                boolean isJ1 = PrintManager2.getInstance().isJ1(devInfo);
                if (isJ1) {
                    if (manual) {
                        // Manual entry always confirms mode 16, whatever the current function.
                        onScanConfirmChange(16, devInfo);
                    } else {
                        if (currentPlp == 16) {
                            onScanConfirmChange(16, devInfo);
                        } else {
                            //扫码换机 是否允许弹框提示
                            if (showIsalertPop) {
                                String curTitle = "";
                                if (currentPlp == 6) {
                                    curTitle = "背多分";
                                } else if (currentPlp == 7) {
                                    curTitle = "自律手机";
                                } else if (currentPlp == 3) {
                                    curTitle = "A4打印机";
                                } else if (currentPlp == 1) {
                                    curTitle = "标签机";
                                } else if (currentPlp == 16) {
                                    curTitle = "AI打印机";
                                } else if (currentPlp == 17) {
                                    curTitle = "指纹杯";
                                } else if (currentPlp == 15) {
                                    curTitle = "拍印机";
                                } else {
                                    curTitle = "错题机";
                                }
                                showToast("当前功能为 " + curTitle + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                onStartScan();
                            } else {
                                onScanConfirmChange(16, devInfo);
                            }
                        }
                    }
                } else {
                    boolean isC50 = PrintManager2.getInstance().isC50(devInfo);
                    if (isC50) {
                        if (manual) {
                            // Manual entry always confirms mode 17, whatever the current function.
                            onScanConfirmChange(17, devInfo);
                        } else {
                            if (currentPlp == 17) {
                                onScanConfirmChange(17, devInfo);
                            } else {
                                //扫码换机 是否允许弹框提示
                                if (showIsalertPop) {
                                    String curTitle = "";
                                    if (currentPlp == 6) {
                                        curTitle = "背多分";
                                    } else if (currentPlp == 7) {
                                        curTitle = "自律手机";
                                    } else if (currentPlp == 3) {
                                        curTitle = "A4打印机";
                                    } else if (currentPlp == 1) {
                                        curTitle = "标签机";
                                    } else if (currentPlp == 16) {
                                        curTitle = "AI打印机";
                                    } else if (currentPlp == 17) {
                                        curTitle = "指纹杯";
                                    } else if (currentPlp == 15) {
                                        curTitle = "拍印机";
                                    } else {
                                        curTitle = "错题机";
                                    }
                                    showToast("当前功能为 " + curTitle + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                    onStartScan();
                                } else {
                                    onScanConfirmChange(17, devInfo);
                                }
                            }
                        }
                    } else {
                        boolean isI200 = PrintManager2.getInstance().isI200(devInfo);
                        if (isI200) {
                            if (manual) {
                                //手动扫码I200
                                if (currentPlp == 3) {
                                    // With scanPlp set, productType 9 goes through switch code 101
                                    // and any other type confirms mode 3.
                                    if (scanPlp) {
                                        if (productType == 9) {
                                            onScanSwitchMachine(101, devInfo);
                                        } else {
                                            onScanConfirmChange(3, devInfo);
                                        }
                                    } else {
                                        // Without scanPlp, product types 1, 9 and 4 confirm mode 3
                                        // directly, and any other type takes switch code 100.
                                        if (productType == 1 || productType == 9 || productType == 4) {
                                            onScanConfirmChange(3, devInfo);
                                        } else {
                                            onScanSwitchMachine(100, devInfo);
                                        }
                                    }
                                } else {
                                    // From any function other than 3, productType 9 goes through
                                    // switch code 103 and other types confirm mode 3.
                                    if (productType == 9) {
                                        onScanSwitchMachine(103, devInfo);
                                    } else {
                                        onScanConfirmChange(3, devInfo);
                                    }
                                }
                            } else {
                                //扫码换机
                                if (showIsalertPop) {
                                    // Unlike the families above, I200 rejects only functions 0, 1,
                                    // 15, 16 and 17. Function 3 and codes such as 6 or 7 fall
                                    // through and confirm mode 3.
                                    if (currentPlp == 0) {
                                        showToast("当前功能为 错题机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 1) {
                                        showToast("当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 16) {
                                        showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 17) {
                                        showToast("当前功能为 指纹杯 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 15) {
                                        showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else {
                                        onScanConfirmChange(3, devInfo);
                                    }
                                } else {
                                    onScanConfirmChange(3, devInfo);
                                }
                            }
                        } else {
                            if (manual) {
                                if (currentPlp == 3) {
                                    // From function 3, scanPlp confirms mode 0 even for
                                    // productType 9. Only without scanPlp does type 9 take switch
                                    // code 103.
                                    if (scanPlp) {
                                        onScanConfirmChange(0, devInfo);
                                    } else if (productType == 9) {
                                        onScanSwitchMachine(103, devInfo);
                                    } else {
                                        onScanConfirmChange(0, devInfo);
                                    }
                                } else if (currentPlp == 15) {
                                    // Manual entry from function 15, 16 or 17 keeps that mode
                                    // instead of switching to 0.
                                    onScanConfirmChange(15, devInfo);
                                } else if (currentPlp == 16) {
                                    onScanConfirmChange(16, devInfo);
                                } else if (currentPlp == 17) {
                                    onScanConfirmChange(17, devInfo);
                                } else {
                                    onScanConfirmChange(0, devInfo);
                                }
                            } else {
                                //扫码换机
                                if (showIsalertPop) {
                                    // In the fallback, function 3 is rejected, while 0, 6, 7 and
                                    // any other unlisted code fall through to mode 0.
                                    if (currentPlp == 3) {
                                        showToast("当前功能为 A4打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 1) {
                                        showToast("当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 16) {
                                        showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 17) {
                                        showToast("当前功能为 指纹杯 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (currentPlp == 15) {
                                        showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else {
                                        onScanConfirmChange(0, devInfo);
                                    }
                                } else {
                                    // With prompts off, every non-manual fallback scan confirms
                                    // mode 0, whatever the current function.
                                    onScanConfirmChange(0, devInfo);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

}
