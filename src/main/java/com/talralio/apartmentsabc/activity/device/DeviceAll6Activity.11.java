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
 * Receives devices both from the QR scanner and from the Bluetooth, A4 and HP list adapters, so a
 * device can reach the routing from either source.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<ToolsDeviceItemEntity>,
        ScanListener,
        IYinJiYunApi,
        OnBindEpenListener,
        View.OnClickListener,
        NewBluetoothListAdapter.OnBluetoothItemClickListener,
        IVocabularyCardApi,
        NewA4BluetoothListAdapter.OnBluetoothItemClickListener,
        IA4WifiApi,
        NewHpListAdapter.OnBluetoothItemClickListener,
        OnC50CommonListener,
        OnPc20CommonListener {
    /**
     * Read only together with isCommonPrint(), as the machine type the common print page is
     * working with.
     */
    private int mMachineType;
    /**
     * Defaults to false. While it stays false, no mismatch toast is shown and every device goes
     * straight to a switch or connect.
     */
    private boolean showIsalertPop = false; // 当前页面要不要弹提示

    /**
     * Routes a scanned or listed device by its kind of hardware, checked in a fixed order: label
     * machine, photo printer, AI printer, fingerprint cup, A4, then everything else. A device
     * matching more than one check takes the first branch, so reordering the checks changes where
     * it goes. isScanI and subType are read only in the confirmed A4 branch.
     */
    private void onCurrentA4Deal(DevInfo devInfo, int kind, boolean isScanI, boolean isConfirm, int subType) {
        boolean isBiaoQianJi = PrintManager2.getInstance().isLabelMachine(devInfo);
        if (isBiaoQianJi) { // 标签机
            // On the common print page with prompts on, a label machine is refused before
            // isConfirm is read, so even a confirmed switch is turned down here.
            if (showIsalertPop && isCommonPrint()) { // 通用蓝牙页面不支持标签机
                showToast("当前功能不支持标签机");
                onStartScan();
            } else if (isConfirm) { // 已确认切换至标签机
                onScanSwitchMachine(102, devInfo);
            } else {
                // Kind 1 connects whether or not prompts are on; other kinds only prompt when
                // showIsalertPop is true.
                if (kind == 1) { // 是标签机大类型 则直接连接
                    onScanConfirmChange(1, devInfo);
                } else {
                    if (showIsalertPop) {
                        String ss = "";
                        if (kind == 6) {
                            ss = "背多分";
                        } else if (kind == 7) {
                            ss = "自律手机";
                        } else if (kind == 3) {
                            ss = "A4打印机";
                        } else if (kind == 16) {
                            ss = "AI打印机";
                        } else if (kind == 17) {
                            ss = "指纹杯";
                        } else if (kind == 15) {
                            ss = "拍印机";
                        } else {
                            // Any kind not listed, including 0 and unknown values, is named as 错题机
                            // in the toast.
                            ss = "错题机";
                        }
                        showToast("当前功能为 " + ss + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                        // Every refusal shows its toast and then restarts scanning, so the user
                        // can scan again without leaving the page.
                        onStartScan();
                    } else {
                        // With prompts off, a label machine is switched to via
                        // onScanConfirmChange(1), while the photo, AI and cup branches below
                        // connect without switching.
                        onScanConfirmChange(1, devInfo);
                    }
                }
            }
        } else { // 不是标签机 可能是其他机型
            boolean isPc20 = PrintManager2.getInstance().isPhotoPrinter(devInfo);
            if (isPc20) { // 拍印机
                if (isConfirm) { // 确定 并且切换至 15
                    onScanConfirmChange(15, devInfo);
                } else {
                    // Unlike the AI printer and fingerprint cup checks, this one also accepts the
                    // common print page when the current machine type is already 15.
                    if (kind == 15 || (isCommonPrint() && mMachineType == 15)) { // 是拍印机
                        onScanConfirmChange(15, devInfo);
                    } else { // 弹窗
                        if (showIsalertPop) {
                            String ss = "";
                            if (kind == 6) {
                                ss = "背多分";
                            } else if (kind == 7) {
                                ss = "自律手机";
                            } else if (kind == 3) {
                                ss = "A4打印机";
                            } else if (kind == 1) {
                                ss = "标签机";
                            } else if (kind == 16) {
                                ss = "AI打印机";
                            } else if (kind == 17) {
                                ss = "指纹杯";
                            } else {
                                ss = "错题机";
                            }
                            showToast("当前功能为 " + ss + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                            onStartScan();
                        } else {
                            onRealConnectDevice(devInfo);
                        }

                    }
                }
            } else {
                boolean isAiPrinter = PrintManager2.getInstance().isAiPrinter(devInfo);
                if (isAiPrinter) { // 新机型 AI打印机
                    if (isConfirm) { // 确定 并且切换至 16
                        onScanConfirmChange(16, devInfo);
                    } else {
                        if (kind == 16) {
                            onScanConfirmChange(16, devInfo);
                        } else { // 弹窗
                            if (showIsalertPop) {
                                String ss = "";
                                if (kind == 6) {
                                    ss = "背多分";
                                } else if (kind == 7) {
                                    ss = "自律手机";
                                } else if (kind == 3) {
                                    ss = "A4打印机";
                                } else if (kind == 1) {
                                    ss = "标签机";
                                } else if (kind == 17) {
                                    ss = "指纹杯";
                                } else if (kind == 15) {
                                    ss = "拍印机";
                                } else {
                                    ss = "错题机";
                                }
                                showToast("当前功能为 " + ss + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                onStartScan();
                            } else {
                                onRealConnectDevice(devInfo);
                            }

                        }
                    }
                } else {
                    boolean isFingerprintCup = PrintManager2.getInstance().isFingerprintCup(devInfo);
                    if (isFingerprintCup) { // 新机型 指纹杯
                        if (isConfirm) { // 确定 并且切换至 17
                            onScanConfirmChange(17, devInfo);
                        } else {
                            if (kind == 17) {
                                onScanConfirmChange(17, devInfo);
                            } else { // 弹窗
                                if (showIsalertPop) {
                                    String ss = "";
                                    if (kind == 6) {
                                        ss = "背多分";
                                    } else if (kind == 7) {
                                        ss = "自律手机";
                                    } else if (kind == 3) {
                                        ss = "A4打印机";
                                    } else if (kind == 1) {
                                        ss = "标签机";
                                    } else if (kind == 16) {
                                        ss = "AI打印机";
                                    } else if (kind == 15) {
                                        ss = "拍印机";
                                    } else {
                                        ss = "错题机";
                                    }
                                    showToast("当前功能为 " + ss + " 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                    onStartScan();
                                } else {
                                    onRealConnectDevice(devInfo);
                                }

                            }
                        }
                    } else {
                        boolean isPrint = PrintManager2.getInstance().isA4Printer(devInfo);
                        if (isPrint) { // a4机型
                            if (isConfirm) { // 用户已确认切换机型
                                if (kind == 3) { // 首页a4
                                    if (isScanI) { // 扫码的逻辑
                                        // For the home A4 kind, subType 9 is read the opposite way
                                        // for scan and search. A scan with subType 9 switches with
                                        // code 101, while a search with subType 9 connects
                                        // directly. A search with any other subType switches with
                                        // code 100.
                                        if (subType == 9) {
                                            onScanSwitchMachine(101, devInfo);
                                        } else {
                                            onRealConnectDevice(devInfo);
                                        }
                                    } else { // 搜索蓝牙的逻辑
                                        if (subType == 9) {
                                            onRealConnectDevice(devInfo);
                                        } else {
                                            onScanSwitchMachine(100, devInfo);
                                        }
                                    }
                                } else {
                                    // When the home kind is not A4, subType 9 switches with code
                                    // 103 and any other subType connects directly.
                                    if (subType == 9) {
                                        onScanSwitchMachine(103, devInfo);
                                    } else {
                                        onRealConnectDevice(devInfo);
                                    }
                                }
                            } else { // 否则直接连蓝牙
                                if (showIsalertPop) {
                                    // The first match wins. On the common page, mMachineType 0
                                    // triggers the 错题机 toast even when kind is 1.
                                    if (kind == 0 || (isCommonPrint() && mMachineType == 0)) { // 错题机
                                        showToast("当前功能为 错题机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 1 || (isCommonPrint() && mMachineType == 1)) { // 标签
                                        showToast(isCommonPrint() ? "当前功能不支持标签机" : "当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 16 || (isCommonPrint() && mMachineType == 16)) { // 新机型ai
                                        showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 17 || (isCommonPrint() && mMachineType == 17)) { // 指纹杯
                                        showToast("当前功能为 指纹杯 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 15 || (isCommonPrint() && mMachineType == 15)) { // 拍印机
                                        showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else { // 剩下的都是a4了
                                        onRealConnectDevice(devInfo);
                                    }
                                } else {
                                    onRealConnectDevice(devInfo);
                                }

                            }
                        } else { // 其他机型
                            // Anything not matched above is treated as type 0, so a device the
                            // checks do not recognise is still switched to rather than dropped.
                            if (isConfirm) {
                                onScanConfirmChange(0, devInfo);
                            } else {
                                if (showIsalertPop) {
                                    if (kind == 3 || (isCommonPrint() && mMachineType == 3)) { // a4
                                        showToast("当前功能为 A4打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 1 || (isCommonPrint() && mMachineType == 1)) { // 标签
                                        showToast(isCommonPrint() ? "当前功能不支持标签机" : "当前功能为 标签机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 16) { // AI打印机
                                        showToast("当前功能为 AI打印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 17) { // 指纹杯
                                        showToast("当前功能为 指纹杯 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else if (kind == 15 || (isCommonPrint() && mMachineType == 15)) { // 拍印机
                                        showToast("当前功能为 拍印机 专属功能，\n请扫描对应机型的二维码\n或首页切换正确的机型后再扫码");
                                        onStartScan();
                                    } else {
                                        // Kind 0 and unlisted kinds end here and switch to type 0.
                                        onScanConfirmChange(0, devInfo);
                                    }
                                } else {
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
