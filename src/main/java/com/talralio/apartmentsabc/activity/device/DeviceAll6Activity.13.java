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

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    /**
     * Compared with 3 and 0 alongside isCommonPrint(). In common-print mode it can let an A4
     * printer or a fallback device through even when keyCode differs.
     */
    private int mMachineType;
    /**
     * When false, no scan is refused in onCurrentWrongDeal: every category ends in a connect or
     * confirm call.
     */
    private boolean showIsalertPop;

    /**
     * Decides what a scanned device does: connect it, confirm or switch the machine type, or
     * refuse it with a toast. The device category is tested in a fixed order and the first match
     * wins. A device that passes several PrintManager2 checks is therefore handled as an A4
     * printer before anything else. bol selects the first path of each category, and isWrong is
     * read only for A4 printers.
     */
    private void onCurrentWrongDeal(DevInfo devInfo, int keyCode, boolean isWrong, boolean bol, int curType) {
        if (PrintManager2.getInstance().isA4Printer(devInfo)) {
            if (bol) {
                // With isWrong true this path does nothing at all: no connect, no toast and no
                // rescan.
                if (!isWrong) {
                    // curType 9 confirms with the scanned keyCode. Any other type switches with
                    // the fixed code 100.
                    if (curType == 9) {
                        onScanConfirmChange(keyCode, devInfo);

                    } else {
                        onScanSwitchMachine(100, devInfo);
                    }

                }

            } else {
                if (showIsalertPop) {
                    // Accepted when keyCode is 3, or in common-print mode when mMachineType is 3.
                    // Both cases confirm with 3, not with keyCode.
                    if (keyCode == 3 || (isCommonPrint() && mMachineType == 3)) {
                        onScanConfirmChange(3, devInfo);
                    } else {
                        // Any keyCode not listed in the chain gets the name in the final else.
                        String name = "自律手机";
                        if (keyCode == 6) {
                            name = "背多分";
                        } else if (keyCode == 7) {
                            name = "自律手机";
                        } else if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 1) {
                            name = "标签机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 17) {
                            name = "指纹杯";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        } else {
                            name = "错题机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        // Restarts scanning so the user can scan a matching code after the
                        // refusal.
                        onStartScan();
                    }
                } else {
                    onScanConfirmChange(3, devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isDirectConnectDevice(devInfo)) {
            if (bol) {
                onRealConnectDevice(devInfo);
            } else {
                if (showIsalertPop) {
                    // Only these four keyCodes are refused for a direct-connect device. Every
                    // other value connects.
                    if (keyCode != 15 && keyCode != 3 && keyCode != 16 && keyCode != 0) {
                        onRealConnectDevice(devInfo);
                    } else {
                        String name = "标签机";
                        if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 0) {
                            name = "错题机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isCompanionDevice(devInfo)) {
            if (bol) {
                onRealConnectDevice(devInfo);
            } else {
                if (showIsalertPop) {
                    // Companion devices refuse keyCode 1 instead of 16. For 1 the toast keeps its
                    // initial name.
                    if (keyCode != 1 && keyCode != 3 && keyCode != 15 && keyCode != 0) {
                        onRealConnectDevice(devInfo);
                    } else {
                        String name = "标签机";
                        if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 0) {
                            name = "错题机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 17) {
                            name = "指纹杯";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isAccessoryDevice(devInfo)) {
            if (bol) {
                onRealConnectDevice(devInfo);
            } else {
                if (showIsalertPop) {
                    // Same refused set as companion devices, so keyCode 1 also keeps the initial
                    // name here.
                    if (keyCode != 1 && keyCode != 3 && keyCode != 15 && keyCode != 0) {
                        onRealConnectDevice(devInfo);
                    } else {
                        String name = "标签机";
                        if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 0) {
                            name = "错题机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isLabelPrinter(devInfo)) {
            // In common-print mode a label printer is always refused, whatever bol or keyCode is.
            if (showIsalertPop) {
                if (isCommonPrint()) {
                    showToast("当前功能不支持标签机");
                    onStartScan();
                } else {
                    // showIsalertPop is already true on this path, so a bol scan always ends in
                    // the toast and a rescan.
                    if (bol) {
                        if (showIsalertPop) {
                            String name = "标签机";
                            if (keyCode == 6) {
                                name = "背多分";
                            } else if (keyCode == 7) {
                                name = "自律手机";
                            } else if (keyCode == 3) {
                                name = "A4打印机";
                            } else if (keyCode == 1) {
                                name = "标签机";
                            } else if (keyCode == 16) {
                                name = "AI打印机";
                            } else if (keyCode == 17) {
                                name = "指纹杯";
                            } else if (keyCode == 15) {
                                name = "拍印机";
                            } else {
                                name = "错题机";
                            }
                            showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        } else {
                            onScanSwitchMachine(102, devInfo);
                        }
                    } else {
                        if (showIsalertPop) {
                            // Only keyCode 1 confirms the label printer, and the confirm passes 1
                            // explicitly.
                            if (keyCode == 1) {
                                onScanConfirmChange(1, devInfo);
                            } else {
                                String name = "标签机";
                                if (keyCode == 6) {
                                    name = "背多分";
                                } else if (keyCode == 7) {
                                    name = "自律手机";
                                } else if (keyCode == 3) {
                                    name = "A4打印机";
                                } else if (keyCode == 16) {
                                    name = "AI打印机";
                                } else if (keyCode == 17) {
                                    name = "指纹杯";
                                } else if (keyCode == 15) {
                                    name = "拍印机";
                                } else {
                                    name = "错题机";
                                }
                                showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                                onStartScan();
                            }
                        } else {
                            onScanConfirmChange(1, devInfo);
                        }
                    }
                }
            } else {
                // Without the alert flag, a bol scan switches with the fixed code 102 and the
                // other path confirms with 1.
                if (bol) {
                    if (showIsalertPop) {
                        String name = "标签机";
                        if (keyCode == 6) {
                            name = "背多分";
                        } else if (keyCode == 7) {
                            name = "自律手机";
                        } else if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 1) {
                            name = "标签机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 17) {
                            name = "指纹杯";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        } else {
                            name = "错题机";
                        }
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                        onStartScan();
                    } else {
                        onScanSwitchMachine(102, devInfo);
                    }
                } else {
                    onScanConfirmChange(1, devInfo);
                }
            }

        } else {
            // With curType 9, every fallback device is refused on this path.
            if (bol) {
                if (curType == 9) {
                    showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                    onStartScan();
                } else {
                    onRealConnectDevice(devInfo);
                }
            } else {
                if (showIsalertPop) {
                    // A fallback device connects only with keyCode 0. In common-print mode it also
                    // needs mMachineType 0.
                    if (keyCode == 0 && (!isCommonPrint() || mMachineType == 0)) {
                        onRealConnectDevice(devInfo);
                    } else {
                        String name = "标签机";
                        if (keyCode == 3) {
                            name = "A4打印机";
                        } else if (keyCode == 15) {
                            name = "拍印机";
                        } else if (keyCode == 16) {
                            name = "AI打印机";
                        } else if (keyCode == 17) {
                            name = "指纹杯";
                        } else {
                            name = "标签机";
                        }
                        // Unlike the other refusals, this one does not restart scanning.
                        showToast("当前功能为 " + name + " 专属功能，" + "\n请扫描对应机型的二维码" + "\n或首页切换正确的机型后再扫码");
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        }
    }

}
