/*
 * Drives a Bluetooth printer as a request and reply link. Each query or print method stores an
 * OperteType in operateType, then sends through the inherited BluetoothPrinter calls, and
 * onReceive uses that same field to decide how to read the next reply. Info queries chain
 * themselves, each reply handler scheduling the next query 200 ms later. Print methods fill
 * copyCount or labelBitmaps and register a repeat listener; a completion reply, or the end of
 * countDownTimer for some firmware, decrements or pops them and starts the next copy on a new
 * thread. Because operateType is a single field, only one command can await a reply, and a newer
 * command overwrites the wait.
 */
package com.talralio.apartmentsabc.views.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.bean.DevInfo;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.listener.OnGetDevOffTimeListener;
import com.talralio.apartmentsabc.views.print.listener.OnLabelRepeatPrintListener;
import com.talralio.apartmentsabc.views.print.listener.OnPrintSdkListener;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.listener.OnRepeatPrintListener;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.OperteType;
import com.talralio.common.sp.SPKey;
import com.example.sdk.OnGetHeightListener;
import com.google.gson.Gson;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.BluetoothPrinter;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class PrintCallback extends BluetoothPrinter {
    /**
     * Random value from 1 to 255 sent with the user-key request and handed back beside the key in
     * onGetUserKey, so the listener can pair the key with the seed it answers.
     */
    public int userKeySeed;
    /**
     * Counts OK replies while positioning for a label height, and two-byte replies while reading
     * the height; both stages act on their second reply, and getLabelHeight and the end of
     * positioning reset it to 0.
     */
    public int labelHeightRetryCount;
    public OnGetDevOffTimeListener devOffTimeListener;
    public OnGetHeightListener heightListener;
    public OnLabelRepeatPrintListener labelRepeatPrintListener;
    public OnRepeatPrintListener repeatPrintListener;
    public OnSetThicknessListener thicknessListener;
    /**
     * Per-job timer created on the main thread by startCountdown; for some firmware its onFinish
     * stands in for the printer's completion reply, and finishCountdown and cancelCountdown run
     * onFinish early before dropping it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Replaced with a fresh main-looper Handler on every startCountdown or finishCountdown call,
     * so countDownTimer is created, finished and cancelled only on the main thread.
     */
    public Handler mainHandler;
    /**
     * Queue of labels still to print: index 0 is the label in progress, each completion removes
     * it, and the remaining size is what the label paths report as progress.
     */
    public List<Bitmap> labelBitmaps;
    /**
     * Chooses the branch after the version reply: false continues to SN, battery and user key;
     * true continues to the Bluetooth MAC or Bluetooth version and then the model.
     */
    public boolean queryBtInfo;
    public boolean btMacRequested;
    /**
     * Firmware number from the version reply or setFirmwareVersion; 114 to 129 selects printers
     * whose completion comes from the countdown rather than a reply, 127 skips backoff, and 0x90
     * (144) enables one more countdown label path.
     */
    public int version;
    public String wifiName;
    public String wifiPwd;
    /**
     * Accumulates the multi-part printer-info reply; only queryPrinterInfo allocates it, so that
     * call must come before any OPETATE_PRINTERINFO reply is appended.
     */
    public StringBuilder printerInfo;
    /**
     * Set by getBattery; it receives index 4 and the battery text on this and every later battery
     * reply, because the battery case never clears it.
     */
    public OnSelectListener batteryListener;
    public OnPrintStatusListener printStatusListener;
    /**
     * Number of configWifi attempts since the last reset; a non-OK reply when it equals 4 ends
     * configuration, and both that ending and the 160-second limit set it back to 0.
     */
    public int wifiConfigCount;
    /**
     * Records whether paper backoff was last switched on (backoffPaper, backoffPaperLinedots,
     * printLinedots) or off (enableBackoffPaper(false), printLabels).
     */
    public boolean backoffEnabled = false;
    /**
     * Copies still to print in the current job; completion handling decrements it, starts another
     * copy while it stays above 0, and reports it as progress.
     */
    public int copyCount = 0;
    /**
     * The one operation that onReceive and the message-7 timeout use to interpret what arrives;
     * OPETATE_NONE means nothing is awaited, and replies then fall to the default case.
     */
    public OperteType operateType = OperteType.OPETATE_PRINT;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this object; message 3, 4 and 6 carry thickness results, 5 the status timeout and 7
     * the command timeout.
     */
    public TimeoutHandler timeoutHandler = new TimeoutHandler(this);
    public String printerName = "";
    /**
     * Last kind given to setPaperType, -1 until then; the mismatch handler passes 1 for label
     * paper and 0 for continuous paper.
     */
    public int paperType = -1;
    /**
     * Bytes kept between calibration reply fragments until four are on hand for one ADC reading;
     * emptied before each calibration command (sendCommand with 21) and on success.
     */
    public byte[] calibrationBuffer = new byte[0];
    public OnPrintSdkListener sdkListener;
    public Context context;
    /**
     * Built in the constructor on the creating thread's looper; its message 3 polls Wi-Fi status
     * every 4 seconds and message 4 ends polling after 160 seconds.
     */
    public WifiConfigHandler wifiConfigHandler;

    /**
     * Must run on a thread that has a Looper, because both handlers use the no-argument Handler
     * constructor, which binds to the current thread's looper and throws without one.
     */
    public PrintCallback(Context context, OnPrintSdkListener sdkListener) {
        super(context, sdkListener);
        this.sdkListener = sdkListener;
        this.context = context;
        this.wifiConfigHandler = new WifiConfigHandler(this);
    }

    /**
     * Lowercase hex, two digits per byte; adding 0x100 forces a three-digit result whose leading 1
     * is dropped. Example: byte -1 gives 255 + 256 = 511, "1ff", then "ff"; byte 10 gives "10a",
     * then "0a". Null input returns null and an empty array an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        if (null == bytes) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xFF;
            sb.append(Integer.toString(value + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    @Override
    public void onDisconnected() {
        Logger2.d("ondisConnected");
        if (null != sdkListener) {
            sdkListener.ondisConnected();// 本地监听返回连接断开
        }
    }

    /**
     * Stops Wi-Fi status polling (message 3), its 160-second limit (message 4) and any pending
     * command timeout (message 7); thickness and printer-status timeouts are left running.
     */
    public void cancelTimeouts() {
        try {
            wifiConfigHandler.removeMessages(3);
            wifiConfigHandler.removeMessages(4);
            timeoutHandler.removeMessages(7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        Logger2.d("onConnected");
        if (null != sdkListener) {
            sdkListener.onConnected();// 本地监听返回连接成功
        }
    }

    /**
     * Every reply is routed by the current operateType. Most cases reset it to OPETATE_NONE, so a
     * later unsolicited reply lands in the default case, but some keep waiting: A4 prints, status
     * replies that are only OK, unfinished calibration data and multi-part printer info. Nothing
     * at all is handled while sdkListener is null.
     */
    @Override
    public void onReceive(byte[] mByte) {
        if (mByte == null || mByte.length == 0 || sdkListener == null) return;
        new StringBuilder().append("，bytes = ")
                .append((mByte.length <= 20) ? Arrays.toString(mByte) : "数据太长啦，肯定是没用数据")
                .append("，bytes string = ").append(new Gson().toJson(mByte));
        Logger2.d("onReceive: mOperateType = " + operateType + "，bytes = " + ((mByte.length <= 20) ? Arrays.toString(mByte) : "数据太长啦，肯定是没用数据") + "，bytes string = " + new Gson().toJson(mByte));
        // Paper kind read from a mismatch reply, 1 for label paper and 0 for continuous; it is
        // passed to setPaperType and posted with EVENT_PAPER_ERROR.
        int blackKind = 0;
        // Both branches only log the operation's name; a reply starting with 0x4F 0x4B ("OK") is
        // logged from the first list, anything else from the second.
        if ((mByte[0] == 79) && (mByte[1] == 75)) {
            Logger2.d("onReceive：" + (
                    (operateType == OperteType.OPETATE_TINCKNESS) ? "设置浓度" :
                    (operateType == OperteType.OPETATE_PAPER_TYPE) ? "设置纸质类型" :
                    (operateType == OperteType.OPETATE_PRINT) ? "打印" :
                    (operateType == OperteType.OPETATE_WIFI_CONFIG) ? "wifi配置" :
                    (operateType == OperteType.OPETATE_A4_LABEL_PRINT) ? "黑标折叠纸打印" :
                    (operateType == OperteType.OPETATE_PRINT_LABEL) ? "标签打印" :
                    (operateType == OperteType.OPETATE_QUERY_MILEAGE) ? "查询里程" :
                    (operateType == OperteType.OPETATE_RECHARGE_MILEAGE) ? "充值里程" :
                    (operateType == OperteType.OPETATE_FEED) ? "走纸" :
                    (operateType == OperteType.OPETATE_BACK) ? "回退" :
                    (operateType == OperteType.OPETATE_QUERY_VOICE_MODE) ? "查询语音模式" :
                    (operateType == OperteType.OPETATE_SET_VOICE_MODE1) ? "设置语音模式1" :
                    (operateType == OperteType.OPETATE_SET_VOICE_MODE2) ? "设置语音模式2" :
                    (operateType == OperteType.OPETATE_SET_CONTINUOUS_PAPER) ? "设置连续纸" :
                    (operateType == OperteType.OPETATE_SET_SEPARATOR_PAPER) ? "设置间隙纸" :
                    (operateType == OperteType.OPETATE_SET_BLACK_PAPER) ? "设置黑标纸" :
                    (operateType == OperteType.OPETATE_SET_PAPER_LENGTH) ? "设置纸长" :
                    (operateType == OperteType.OPETATE_GET_LABEL_HEIGHT_4_POSITION) ? "获取标签高度——定位" :
                    (operateType == OperteType.OPETATE_GET_LABEL_HEIGHT) ? "获取标签高度" :
                    (operateType == OperteType.OPETATE_LEARN_LABEL_GAP) ? "标签学习" :
                    (operateType == OperteType.OPETATE_PRINTER_STATUS) ? "查询打印机状态" :
                    (operateType == OperteType.OPETATE_ENABLE_4G) ? "4G功能开启" :
                    (operateType == OperteType.OPETATE_ENABLE_WIFI) ? "WiFi网络开启" :
                    (operateType == OperteType.OPETATE_GET_WIFI_STATUS) ? "获取WiFi开关状态" :
                    (operateType == OperteType.OPETATE_GET_WIFI_NAME) ? "获取wifi名称" :
                    (operateType == OperteType.OPETATE_AI_MACHINE_GET_WIFI_STATUS) ? "获取AI 打印机wifi状态" :
                    (operateType == OperteType.OPETATE_ACTIVATE_DEVICE) ? "设置激活" :
                    (operateType == OperteType.OPETATE_SET_CALIBRATION) ? "设置校准" :
                    (operateType == OperteType.OPETATE_SAVE_CALIBRATION) ? "保存校准" : "纸质定位") + "完成");

        } else {
            Logger2.d("onReceive：" + (
                    (operateType == OperteType.OPETATE_QUERY_MILEAGE) ? "查询里程" :
                    (operateType == OperteType.OPETATE_RECHARGE_MILEAGE) ? "充值里程" :
                    (operateType == OperteType.OPETATE_FEED) ? "走纸" :
                    (operateType == OperteType.OPETATE_BACK) ? "回退" :
                    (operateType == OperteType.OPETATE_QUERY_VOICE_MODE) ? "查询语音模式" :
                    (operateType == OperteType.OPETATE_SET_VOICE_MODE1) ? "设置语音模式1" :
                    (operateType == OperteType.OPETATE_SET_VOICE_MODE2) ? "设置语音模式2" :
                    (operateType == OperteType.OPETATE_SET_SEPARATOR_PAPER) ? "设置间隙纸" :
                    (operateType == OperteType.OPETATE_SET_BLACK_PAPER) ? "设置黑标纸" :
                    (operateType == OperteType.OPETATE_SET_PAPER_LENGTH) ? "设置纸长" :
                    (operateType == OperteType.OPETATE_SET_CONTINUOUS_PAPER) ? "设置连续纸" :
                    (operateType == OperteType.OPETATE_PRINT) ? "打印完成" :
                    (operateType == OperteType.OPETATE_PRINT_LABEL) ? "打印完成" :
                    (operateType == OperteType.OPETATE_GET_LABEL_HEIGHT_4_POSITION) ? "获取标签高度——定位" :
                    (operateType == OperteType.OPETATE_GET_LABEL_HEIGHT) ? "获取标签高度" :
                    (operateType == OperteType.OPETATE_LEARN_LABEL_GAP) ? "标签学习" :
                    (operateType == OperteType.OPETATE_PRINTER_STATUS) ? "查询打印机状态" :
                    (operateType == OperteType.OPETATE_ENABLE_4G) ? "4G功能开启" :
                    (operateType == OperteType.OPETATE_ENABLE_WIFI) ? "WiFi网络开启" :
                    (operateType == OperteType.OPETATE_GET_WIFI_STATUS) ? "获取WiFi开关状态" :
                    (operateType == OperteType.OPETATE_GET_WIFI_NAME) ? "获取wifi名称" :
                    (operateType == OperteType.OPETATE_AI_MACHINE_GET_WIFI_STATUS) ? "获取AI 打印机wifi状态" :
                    (operateType == OperteType.OPETATE_ACTIVATE_DEVICE) ? "设置激活" :
                    (operateType == OperteType.OPETATE_SET_CALIBRATION) ? "设置校准" :
                    (operateType == OperteType.OPETATE_SAVE_CALIBRATION) ? "保存校准" : "获取上报信息") + "完成");
        }

        switch (operateType) {
            case OPETATE_TINCKNESS://设置浓度
                // The wait is cleared at once and the result is delivered through timeoutHandler
                // 300 ms later, message 4 for success and 3 for failure; whichever message reaches
                // the listener first clears it, so the 5-second message 6 from setThickness then
                // does nothing.
                operateType = OperteType.OPETATE_NONE;
                if (((mByte[0] == 79) && (mByte[1] == 75)) || (mByte[0] == (byte) 0xAA)) {
                    Logger2.d("浓度设置： 0x4F 0x4B");
                    timeoutHandler.sendEmptyMessageDelayed(4, 300);
                } else {
                    timeoutHandler.sendEmptyMessageDelayed(3, 300);
                }
                break;
            case OPETATE_PAPER_TYPE: {// 设置纸类型
                // The decoded reply is only logged; EVENT_SEND_PAPER_TYPE_CMD is posted whatever
                // the printer answered.
                String result = bytesToGb2312String(mByte);
                Logger2.d("onReceive 设置纸类型回调： result = " + result);
                EventBus.getDefault().post(new EventBusEntity("EVENT_SEND_PAPER_TYPE_CMD"));
                operateType = OperteType.OPETATE_NONE;
                break;
            }
            case OPETATE_WIFI_CONFIG: // wifi配置回传
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("配网返回" + Arrays.toString(mByte));
                // An OK re-arms status polling so the join result is read by later queries; a
                // non-OK reply also re-arms it until the fourth attempt. Example: four configWifi
                // calls each answered non-OK restart polling three times, and the fourth stops
                // polling and posts the timeout text with false.
                if ((mByte[0] == 79) && (mByte[1] == 75)) {
                    Logger2.d("wiif配置： 0x4F 0x4B");
                    restartWifiStatusPolling();
                } else {
                    Logger2.d("wiif配置： bytes" + Arrays.toString(mByte));
                    if (wifiConfigCount == 4) {
                        wifiConfigCount = 0;
                        wifiConfigHandler.removeMessages(3);
                        IEventBus.post(new EventBusEntity(
                                PrintManager2.getInstance().isPc20Printer() ? "EVENT_PC20_WIFI_CONFIG" : PrintManager2.getInstance().isAiPrinter() ? "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS" : "EVENT_A4_WIFI_CONFIG", "当前WiFi环境连接超时，请稍后！", false));
                    } else {
                        restartWifiStatusPolling();
                    }
                }
                break;
            case OPETATE_LEARN_LABEL_GAP://  固定长度纸学习
                // Replies other than OK return without touching the wait, so only an OK ends
                // learning and posts EVENT_OPETATE_LEARN_LABEL_GAP.
                if (mByte.length < 2 || ((mByte[0] != 79 || mByte[1] != 75))) {
                    return;
                }
                operateType = OperteType.OPETATE_NONE;
                IEventBus.post(new EventBusEntity("EVENT_OPETATE_LEARN_LABEL_GAP"));
                break;
            case OPETATE_PRINT: //打印完成
                // Printers matching this firmware window and name test report completion through
                // the countdown's onFinish, which uses the same test, so their reply only clears
                // the wait here and copyCount is not decremented twice.
                if (version >= 114 && version < 130 && (!TextUtils.isEmpty(printerName)) && !PrintManager2.getInstance().isA4Printer(printerName)
                        && !printerName.startsWith("WelveVio_A8_") && !printerName.startsWith("WelveVio_A8+") && !printerName.startsWith("WelveVio_A8Plus") && !printerName.startsWith("WelveVio_A9+")
                        && !printerName.equals("WelveVio_Q7") && !printerName.equals("WelveVio_Q7Pro") && !printerName.equals("WelveVio_A9Pro+")
                        && !printerName.equals("WelveVio_Q9Pro+") && !printerName.equals("WelveVio_A9sMAX") && !printerName.equals("WelveVio_A9sMax")
                        && !printerName.equals("WelveVio_A9MAX") && !printerName.equals("WelveVio_A9Max") && !printerName.equals("SQAI_PP_G10") && !printerName.startsWith("PPG_P41") && !printerName.equals("WelveVio_Q10s")
                        && !printerName.equals("WelveVio_A9s") && !printerName.equals("WelveVio_Q9s") && !printerName.equals("WelveVio_A9")
                        && !printerName.startsWith("PPG_A9")
                        && !printerName.equals("WelveVio_A2") && !printerName.startsWith("PPG_A2+") && !printerName.startsWith("PPG_P22") && !printerName.startsWith("PPG_A2") && !printerName.startsWith("PPG_A2Neo")
                        && !PrintManager2.getInstance().isShortBackoffPrinter(printerName) && !PrintManager2.getInstance().isSelfReportingPrinter(printerName)
                        && !printerName.startsWith("PPG_P21") && !printerName.startsWith("PPG_P20") && !printerName.startsWith("PPG_P10") && !printerName.startsWith("PPG_P11")
                        && !PrintManager2.getInstance().isStandardBackoffPrinter(printerName) && !PrintManager2.getInstance().isSmartBackoffPrinter(printerName)) {
                    operateType = OperteType.OPETATE_NONE;
                    break;
                }
                // A4 printers stay in OPETATE_PRINT until a completion byte arrives, so other
                // replies during a long A4 job do not end the wait; every other printer stops
                // waiting on its first reply.
                if (!PrintManager2.getInstance().isA4Printer(printerName)) {
                    operateType = OperteType.OPETATE_NONE;
                }
                // 0xAA as first or last byte marks one finished copy. Example with copyCount 3:
                // the first two such replies bring it to 2 and 1, each starting the next copy on a
                // fresh thread rather than the one delivering this reply; the third brings it to 0
                // and drops repeatPrintListener.
                if ((mByte[0] == (byte) 0xAA) || (mByte[mByte.length - 1] == (byte) 0xAA)) {
                    if (PrintManager2.getInstance().isA4Printer(printerName)) {
                        operateType = OperteType.OPETATE_NONE;
                    }
                    Logger2.d("onReceive 打印完成 0xAA，time = " + System.currentTimeMillis());// 打印结束回调。
                    copyCount--;
                    // A4 printers keep their countdown running here; the others stop it now that
                    // the copy is done.
                    if (!PrintManager2.getInstance().isA4Printer(printerName)) finishCountdown();
                    if (null != repeatPrintListener) {
                        if (copyCount > 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != repeatPrintListener) {
                                        repeatPrintListener.onRepeatPrint();// 循环继续发打印指令。
                                    }
                                }
                            }).start();
                        }
                    }
                    if (copyCount == 0) {
                        repeatPrintListener = null;
                    }
                    if (sdkListener != null) {
                        sdkListener.onPrintComplete();// 本地监听返回打印完成
                        sdkListener.onPrintProgress(copyCount, (float) 100);
                    }
                } else if (PrintManager2.getInstance().isP10Printer() && (mByte.length == 2) && (mByte[0] == 79) && (mByte[mByte.length - 1] == 75)) {
                    // For isP10Printer(), a bare two-byte OK also reports completion but leaves
                    // copyCount unchanged, since its copies are sent in one loop inside
                    // printCopies rather than through the repeat listener.
                    finishCountdown();
                    if (sdkListener != null) {
                        sdkListener.onPrintComplete();// 本地监听返回打印完成
                        sdkListener.onPrintProgress(copyCount, (float) 100);
                    }
                } else if (PrintManager2.getInstance().isA4OpenPrinter() && PrintManager2.getInstance().getConnectedPrinter().isA9576() == 1 && (mByte.length == 2) && (mByte[0] == 79) && (mByte[mByte.length - 1] == 75)) {
                    // For isA4OpenPrinter() with the connected printer's isA9576() returning 1, an
                    // OK counts as a finished copy like 0xAA, but it starts no repeat and keeps
                    // the countdown.
                    if (PrintManager2.getInstance().isA4Printer(printerName)) {
                        operateType = OperteType.OPETATE_NONE;
                    }
                    copyCount--;
                    if (sdkListener != null) {
                        sdkListener.onPrintComplete();// 本地监听返回打印完成
                        sdkListener.onPrintProgress(copyCount, (float) 100);
                    }
                } else if (PrintManager2.getInstance().isP10Printer() && (mByte.length == 2) && (mByte[0] == 82 && mByte[1] == 69)) {//标签纸打印太长返回RE
                    // The cancel flag set here is read by the copy loop in printCopies, which
                    // stops before the next copy and resets the flag.
                    Logger2.d("标签纸打印太长那个返回RE 结束打印");
                    PrintManager2.getInstance().setPrintCancelled(true);
                    finishCountdown();
                    if (sdkListener != null) {
                        sdkListener.onPrintComplete();// 本地监听返回打印完成
                        sdkListener.onPrintProgress(copyCount, (float) 100);
                    }
                } else if (PrintManager2.getInstance().isP10Printer() && ((mByte.length == 3 && mByte[0] == 89 && mByte[1] == -1 && mByte[mByte.length - 1] == 17) || mByte[mByte.length - 1] == 18)) {
                    // The bytes 89, -1, 17, or any reply ending in 18, signal a paper-type
                    // mismatch: a trailing 17 gives kind 1 and a trailing 18 leaves kind 0.
                    // setPaperType then moves the wait to the kind reported, and EVENT_PAPER_ERROR
                    // carries that kind to subscribers.
                    PrintManager2.getInstance().setPaperTypeMatched(false);
                    if (mByte[mByte.length - 1] == 17) blackKind = 1;
                    else if (mByte[mByte.length - 1] == 19) blackKind = 2;
                    Logger2.d("mOperateType = OPETATE_NONE--->p10 值类型错误,正确的是" + (blackKind == 1 ? "标签纸" : blackKind == 2 ? "黑标纸" : "连续纸"));
                    if (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().isP10Printer()) {
                        setPaperType(blackKind);
                        EventBus.getDefault().post(new EventBusEntity("EVENT_PAPER_ERROR", blackKind));
                    }
                }
                break;
            case OPETATE_PRINT_LABEL://标签打印完成
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("bytes:" + bytesToHex(mByte));
                // Replies starting with O, R, E or 0xAA count as a label result; the wait was
                // cleared just above, so any other reply is only checked for the paper mismatch
                // below.
                if ((mByte[0] == 79) || (mByte[0] == 82) || (mByte[0] == 69) || (mByte[0] == (byte) 0xAA)) {
                    // Same firmware window and name test as in onFinish; for these printers the
                    // label queue advances from the countdown, so the reply is ignored here.
                    if (version >= 114 && version < 130 && (!TextUtils.isEmpty(printerName)) && !PrintManager2.getInstance().isA4Printer(printerName)
                            && !printerName.startsWith("WelveVio_A8_") && !printerName.startsWith("WelveVio_A8+") && !printerName.startsWith("WelveVio_A8Plus") && !printerName.startsWith("WelveVio_A9+")
                            && !printerName.equals("WelveVio_Q7") && !printerName.equals("WelveVio_Q7Pro") && !printerName.equals("WelveVio_A9Pro+")
                            && !printerName.equals("WelveVio_Q9Pro+") && !printerName.equals("WelveVio_A9sMAX") && !printerName.equals("WelveVio_A9sMax")
                            && !printerName.equals("WelveVio_A9MAX") && !printerName.equals("WelveVio_A9Max") && !printerName.equals("SQAI_PP_G10") && !printerName.startsWith("PPG_P41") && !printerName.equals("WelveVio_Q10s")
                            && !printerName.equals("WelveVio_A9s") && !printerName.equals("WelveVio_Q9s") && !printerName.equals("WelveVio_A9") && !printerName.startsWith("PPG_A9")
                            && !printerName.equals("WelveVio_A2") && !printerName.startsWith("PPG_A2+") && !printerName.startsWith("PPG_P22") && !printerName.startsWith("PPG_A2") && !printerName.startsWith("PPG_A2Neo")
                            && !PrintManager2.getInstance().isShortBackoffPrinter(printerName) && !PrintManager2.getInstance().isSelfReportingPrinter(printerName) && !printerName.startsWith("PPG_P21") && !printerName.startsWith("PPG_P20")
                            && !printerName.startsWith("PPG_P10") && !printerName.startsWith("PPG_P11") && !PrintManager2.getInstance().isStandardBackoffPrinter(printerName) && !PrintManager2.getInstance().isSmartBackoffPrinter(printerName)) {
                        break;
                    }
                    // Removes the finished label so index 0 is the next one. Example with three
                    // labels: after the first result two remain, the next prints on a new thread
                    // and progress reports 2; after the third the list is empty,
                    // EVENT_PRINT_COMPLEDTE is posted and the repeat listener is dropped.
                    List<Bitmap> mlist = labelBitmaps;
                    if ((mlist != null) && (mlist.size() > 0)) {
                        labelBitmaps.remove(0);
                    }
                    finishCountdown();
                    if (null != labelRepeatPrintListener) {
                        List<Bitmap> mlistTemp = labelBitmaps;
                        if ((mlistTemp != null) && (mlistTemp.size() > 0)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    labelRepeatPrintListener.onRepeatPrint(labelBitmaps.get(0));// 继续重复打印
                                }
                            }).start();
                        }
                    }
                    List<Bitmap> mlistTemp = labelBitmaps;
                    if ((mlistTemp == null) || mlistTemp.size() == 0) {
                        IEventBus.post(new EventBusEntity("EVENT_PRINT_COMPLEDTE"));
                        labelRepeatPrintListener = null;
                    }
                    // isP10Printer() reports copyCount as progress, every other printer the number
                    // of labels still queued.
                    if (PrintManager2.getInstance().isP10Printer()) {
                        if ((mByte[0] == 82 && mByte[1] == 69)) {//太长了
                            Logger2.d("标签纸打印太长那个返回RE 结束打印");
                            PrintManager2.getInstance().setPrintCancelled(true);
                            finishCountdown();
                        }
                        if (sdkListener != null) {
                            sdkListener.onPrintComplete();// 本地监听返回打印完成
                            sdkListener.onPrintProgress(copyCount, (float) 100);
                        }
                    } else {
                        if (sdkListener != null) {
                            sdkListener.onPrintComplete();// 本地监听返回打印完成
                            sdkListener.onPrintProgress(((labelBitmaps == null) ? 0 : labelBitmaps.size()), (float) 100);
                        }
                    }
                } else if (PrintManager2.getInstance().isP10Printer() && ((mByte.length == 3 && mByte[0] == 89 && mByte[1] == -1 && mByte[mByte.length - 1] == 17) || mByte[mByte.length - 1] == 18)) {
                    PrintManager2.getInstance().setPaperTypeMatched(false);
                    if (mByte[mByte.length - 1] == 17) blackKind = 1;
                    else if (mByte[mByte.length - 1] == 19) blackKind = 2;
                    Logger2.d("mOperateType = OPETATE_NONE--->p10 值类型错误,正确的是" + (blackKind == 1 ? "标签纸" : blackKind == 2 ? "黑标纸" : "连续纸"));
                    if (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().isP10Printer()) {
                        setPaperType(blackKind);
                        EventBus.getDefault().post(new EventBusEntity("EVENT_PAPER_ERROR", blackKind));
                    }
                }
                break;
            case OPETATE_A4_LABEL_PRINT: //黑标折叠纸 打印完成
                // Only an OK ends an A4 label copy: it decrements copyCount, stops the countdown
                // and clears the repeat listener at 0, but starts no repeat here; any other reply
                // keeps the wait open.
                if ((mByte[0] == 79) && (mByte[1] == 75)) {
                    operateType = OperteType.OPETATE_NONE;
                    try {
                        copyCount--;
                        finishCountdown();
                        if (copyCount == 0) {
                            repeatPrintListener = null;
                        }
                        if (sdkListener != null) {
                            sdkListener.onPrintComplete();// 本地监听返回打印完成
                            sdkListener.onPrintProgress(copyCount, (float) 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case OPETATE_PRINTER_STATUS: // 查询打印机状态
                if (mByte.length > 0) {
                    // A bare OK is a late answer to an earlier command; returning keeps the status
                    // wait open for the real status byte.
                    if (mByte.length == 2 && mByte[0] == 79 && mByte[1] == 75) {
                        Logger2.d("已拦截，串指令了：" + Arrays.toString(mByte));
                        return;
                    }
                    // 去掉混入的 OK 和 0xAA 字节
                    List<Byte> statusList = new ArrayList<>();
                    // Example: {79, 75, 0x05} leaves {0x05}, and only the first remaining byte is
                    // decoded below; a reply made only of these bytes returns further down with
                    // the wait still open.
                    for (byte value : mByte) {
                        if (value != 79 && value != 75 && value != -86) {
                            statusList.add(value);
                        }
                    }
                    int size = statusList.size();
                    byte[] statusBytes = new byte[size];
                    for (int index = 0; index < statusList.size(); index++) {
                        statusBytes[index] = statusList.get(index);
                    }
                    if (size == 0) {
                        Logger2.d("已拦截，没有串指令了");
                        return;
                    }
                    Logger2.d("指令没串：" + Arrays.toString(statusBytes));
                    operateType = OperteType.OPETATE_NONE;
                    Logger2.d("打印机状态(十六进制): " + AppHelper.bytesToHexString(statusBytes));
                    // 状态字节按位解析
                    int status = statusBytes[0] & 0xff;
                    // Bit 0 printing, bit 1 cover open, bit 2 out of paper, bit 3 low battery
                    // (only where supportsLowBatteryStatus()), bit 4 overheated. Example: 0x05
                    // sets printing and out of paper, so the text lists those two items, the last
                    // separator is cut off and the wait-and-retry ending is added.
                    boolean printing = (status & 1) != 0;
                    boolean coverOpen = (status & 2) != 0;
                    boolean paperOut = (status & 4) != 0;
                    boolean lowBattery;
                    if (PrintManager2.getInstance().supportsLowBatteryStatus()) {
                        lowBattery = (status & 8) != 0;
                    } else {
                        // Without low-battery support the byte is zeroed after the first three
                        // flags are read, so overheating reads false and the message takes the
                        // normal branch, while printing, coverOpen and paperOut keep their values
                        // for the boolean callback.
                        status = 0;
                        lowBattery = false;
                    }
                    boolean overheated = (status & 0x10) != 0;
                    String statusText = "当前打印机状态：";
                    String message;
                    if (status == 0) {
                        message = "当前打印机状态：" + "正常";
                    } else {
                        if (printing) {
                            statusText = "当前打印机状态：" + "正在打印、";
                        }
                        if (coverOpen) {
                            // For one printer family the cover bit is reported as no paper, and
                            // the paper bit then adds nothing if the cover bit is also set, so the
                            // item is not listed twice.
                            statusText = statusText + (PrintManager2.getInstance().isGainschaPrinter() ? "缺纸、" : "纸舱盖开、");
                        }
                        if (paperOut) {
                            statusText = statusText + (!PrintManager2.getInstance().isGainschaPrinter() || !coverOpen ? "缺纸、" : "");
                        }
                        if (PrintManager2.getInstance().supportsLowBatteryStatus() && lowBattery) {
                            statusText = statusText + "低电量、";
                        }
                        if (overheated) {
                            statusText = statusText + "过热、";
                        }
                        message = statusText.substring(0, statusText.length() - 1) + "，请稍候再打印~";
                    }
                    // A non-zero status whose bits match none of the named conditions is treated
                    // as ready. Example: 0x20 builds only the prefix, none of the keywords appear,
                    // status is reset to 0 and the detailed listener gets true.
                    if (!message.contains("正在打印") && !message.contains("缺纸")
                            && !message.contains("纸舱盖开") && !message.contains("低电量")
                            && !message.contains("过热")) {
                        status = 0;
                    }
                    Logger2.d(message);
                    // Each listener overload suits one printer family; the listener gets exactly
                    // one answer and is cleared, so the 5-second message 5 from getPrinterStatus
                    // then does nothing.
                    if (printStatusListener != null) {
                        if (PrintManager2.getInstance().isP10Printer()) {
                            printStatusListener.onPrintStatus(AppHelper.bytesToHexString(statusBytes));
                        } else if (PrintManager2.getInstance().supportsDetailedStatus()) {
                            printStatusListener.onPrintStatus(status == 0, message);
                        } else {
                            printStatusListener.onPrintStatus(printing);
                        }
                        printStatusListener = null;
                    }
                }
                break;
            case OPETATE_GET_LABEL_HEIGHT: // 获取标签纸高度----直接
                // A reply not two bytes long is a failure. A two-byte reply raises the counter:
                // the first only asks again, the second is decoded. Since positioning resets the
                // counter to 0, the height reported is the second reading.
                if (mByte.length != 2) {
                    heightListener.ongetLabelFail();
                } else {
                    labelHeightRetryCount++;
                    if (labelHeightRetryCount < 2) {
                        requestLabelHeight(1, new OnGetHeightListener() {
                            @Override
                            public void ongetLabelFail() {
                                heightListener.ongetLabelFail();
                            }

                            @Override
                            public void ongetLabelSuccess(int height) {
                                Logger2.d("i = " + height);
                                heightListener.ongetLabelSuccess(height);
                            }
                        });
                    } else {
                        operateType = OperteType.OPETATE_NONE;
                        // Big-endian two-byte height, bytes read as unsigned. Example: {1, 44} gives 1 * 256 + 44 = 300.
                        // Zero is reported as failure.
                        int height = (mByte[0] & 0xFF) * 256 + (mByte[1] & 0xFF);
                        if (height != 0) {
                            Logger2.d("标签高度 = " + height);
                            heightListener.ongetLabelSuccess(height);
                        } else {
                            heightListener.ongetLabelFail();
                        }
                    }
                }
                // The listener is cleared after a failed or final OPETATE_GET_LABEL_HEIGHT reply,
                // but kept after the one that only triggers the retry.
                if (mByte.length != 2 || labelHeightRetryCount >= 2) {
                    heightListener = null;
                }
                break;
            case OPETATE_GET_LABEL_HEIGHT_4_POSITION://获取标签纸高度---定位走一张----再获取
                // Positioning runs twice: the first OK repeats enable, position and stop 500 ms
                // later with the wait unchanged; the second resets the counter, clears the wait
                // and asks for the height, wrapping the caller's listener so the result reaches
                // it.
                if ((mByte[0] == 79) && (mByte[1] == 75)) //定位完成
                {
                    labelHeightRetryCount++;
                    if (labelHeightRetryCount < 2) {
                        operateType = OperteType.OPETATE_GET_LABEL_HEIGHT_4_POSITION;

                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger2.d("使能");
                                enablePrinter();
                                Logger2.d("定位");
                                positionPaper();
                                Logger2.d("停止");
                                stopPrintJob();
                            }
                        }, 500);
                    } else {
                        operateType = OperteType.OPETATE_NONE;
                        labelHeightRetryCount = 0;
                        Logger2.d("获取高度");
                        requestLabelHeight(1, new OnGetHeightListener() {
                            @Override
                            public void ongetLabelFail() {
                                Logger2.d("ongetLabelFail");
                                heightListener.ongetLabelFail();
                            }

                            @Override
                            public void ongetLabelSuccess(int height) {
                                Logger2.d("i = " + height);
                                heightListener.ongetLabelSuccess(height);
                            }
                        });
                    }
                }
                break;
            case OPETATE_BTNAME: {//获取打印机蓝牙名
                operateType = OperteType.OPETATE_NONE;
                // A non-empty name becomes printerName, which the print paths test by prefix, and
                // starts the version query 200 ms later; an empty or undecodable reply ends the
                // chain here.
                String bluetooth = bytesToGb2312String(mByte);

                if (!TextUtils.isEmpty(bluetooth)) {
                    Logger2.d("蓝牙：" + bluetooth);
                    printerName = bluetooth;
                    if (sdkListener != null) {
                        sdkListener.onGetBLEName(bluetooth);
                    }
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryVersion();
                        }
                    }, 200);
                }
                break;
            }
            case OPETATE_PRINTERVER: {  //打印机版本
                operateType = OperteType.OPETATE_NONE;
                String result = bytesToGb2312String(mByte);
                if (!TextUtils.isEmpty(result)) {
                    Logger2.d("版本号：" + result);
                    if (null != sdkListener) {
                        sdkListener.onGetPrinterVer(result);// 本地监听获取打印机版本号
                    }

                    try {
                        String digits = result.replace(".", "").replace("V", "").replace("_", "");

                        if (digits.length() >= 4) {
                            version = Integer.valueOf(digits.substring(0, 3));
                        } else {
                            version = Integer.valueOf(digits);
                        }
                        Logger2.d("版本：" + version);
                    } catch (Exception e) {
                        e.printStackTrace();
                        version = 131;
                    }

                    // queryVersion leaves queryBtInfo false, so the chain goes on to SN;
                    // queryVersionWithFlag(true) goes straight to the Bluetooth version when the
                    // version is 153, and to the MAC first otherwise.
                    if (!queryBtInfo) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                querySn();
                            }
                        }, 200);
                    } else if (version == 153) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryBtVersion();
                            }
                        }, 200);
                    } else {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryBtMac();
                            }
                        }, 200);
                    }
                }
                break;
            }
            case OPETATE_BTMAC: { //获取打印机mac
                operateType = OperteType.OPETATE_NONE;
                // The MAC is the reply's bytes as uppercase hex with no separators; the chain
                // moves on to the Bluetooth version even when it is empty.
                String btMac = AppHelper.bytesToHexString(mByte);
                if (!TextUtils.isEmpty(btMac)) {
                    Logger2.d("macAddress：" + btMac);
                    sdkListener.onGetBleAddress(btMac);// 本地监听获取打印机硬件地址
                }
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryBtVersion();
                    }
                }, 200);
                break;
            }
            case OPETATE_BTVER: { //获取打印机蓝牙版本号
                operateType = OperteType.OPETATE_NONE;
                // OK or ok inside the text is removed before reporting; the chain continues to the
                // model query whatever the reply held.
                String btVer = bytesToGb2312String(mByte);
                if (!TextUtils.isEmpty(btVer)) {
                    btVer = btVer.replace("OK", "").replace("ok", "");
                    Logger2.d("btVersion：" + btVer);
                    sdkListener.onGetBtVersion(btVer);// 本地监听获取打印机蓝牙版本号
                }
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryPrinterModel();
                    }
                }, 200);
                break;
            }
            case OPETATE_PRINTERMODEL: { //获取打印机型号
                operateType = OperteType.OPETATE_NONE;
                String model_printer = bytesToGb2312String(mByte);
                Logger2.d("model_printer：" + model_printer);
                sdkListener.onGetPrinterModel(model_printer);
                // Only printers where isChainQueryPrinter() holds and isP10Printer() does not go
                // on to SN; for the rest the chain ends with the model.
                if (PrintManager2.getInstance().isChainQueryPrinter() && !PrintManager2.getInstance().isP10Printer()) {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            querySn();
                        }
                    }, 200);
                }
                break;
            }
            case OPETATE_PRINTERSN: { //获取打印机sn
                operateType = OperteType.OPETATE_NONE;
                // A non-empty SN continues to the battery query; an empty or undecodable one ends
                // the chain.
                String sn = bytesToGb2312String(mByte);
                if (!TextUtils.isEmpty(sn)) {
                    Logger2.d("sn：" + sn);
                    if (sdkListener != null) {
                        sdkListener.onGetSN(sn);// 本地监听获取打印机sn
                    }
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryBattery();
                        }
                    }, 200);
                }
                break;
            }
            case OPETATE_BATVOL: { //  获取打印机电量。
                operateType = OperteType.OPETATE_NONE;
                String result = "0";
                int battery = 0;
                try {
                    // Battery is the second byte read as a signed value: {0x00, 0x55} gives "85"
                    // and 85. A one-byte reply throws inside the try, leaving 0 and "0" for the
                    // listeners. PRINTER_BATTERY stores battery, SN, machine type and version
                    // joined with dashes, and the check time is stored beside it.
                    result = String.valueOf(mByte[1]);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            battery = Integer.valueOf(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Logger2.d("电量：" + battery);
                    PreferenceStore.putString2(context, "PRINTER_BATTERY", battery + "-" +
                            PrintManager2.getInstance().getConnectedPrinter().getSn() + "-" + PrinterHelper.getInstance().getMachineTypeOrNone(context) + "-" + PrintManager2.getInstance().getConnectedPrinter().getVersion());
                    PreferenceStore.putLong(context, "LAST_BATTERY_CHECK_TIME", System.currentTimeMillis());
                } catch (Exception e) {
                }
                if (sdkListener != null) {
                    sdkListener.onGetBattery(battery);// 本地监听获取电量
                }
                if (batteryListener != null) {
                    batteryListener.onSelect(4, result);//蓝牙列表返回电量
                }
                // A PC20 goes on to its user key once per connect; the key's seed is what the server check needs.
                DevInfo keyInfo = PrintManager2.getInstance().getDevInfo();
                if (PrintManager2.getInstance().isPc20Device() && keyInfo != null && keyInfo.getRandomNumber() == 0) {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryUserKey();
                        }
                    }, 200);
                }
                break;
            }
            case OPETATE_GET_USERKEY: //用户key
                try {
                    operateType = OperteType.OPETATE_NONE;
                    // Line breaks are stripped from the key; the seed sent by queryUserKey is
                    // returned with it, then printer info is requested 200 ms later.
                    String userKey = bytesToGb2312String(mByte).replace("\r\n", "").replace("\r", "").replace("\n", "");
                    Logger2.d("userKey：" + userKey);
                    if (null != sdkListener) {
                        sdkListener.onGetUserKey(userKeySeed, userKey);// 本地监听获取用户key
                    }
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPrinterInfo();
                        }
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case OPETATE_PRINTERINFO: { // 打印机所有信息，分多段返回
                String result = bytesToGb2312String(mByte);
                Logger2.d("info = " + result);
                printerInfo.append(result);
                // Parts are appended until a '|' sits at index 4 or later in the whole text.
                // Example: parts "ab" then "cd|ef" give "abcd|ef", whose last '|' is at 4, so the
                // full text is reported and the wait ends.
                if (printerInfo.toString().lastIndexOf("|") >= 4) {
                    operateType = OperteType.OPETATE_NONE;
                    try {
                        if (null != sdkListener) {
                            sdkListener.onGetPrinterInfo(printerInfo.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case OPETATE_SHUT_TIME://关机时间
                try {
                    // The reply bytes are read as one big-endian hex number: {0x01, 0x2C} becomes
                    // "012C" and 300. At least two bytes are needed, the listener gets one answer
                    // and is cleared, and a shorter reply only clears the wait.
                    Logger2.d("onReceive: mOperateType = " + operateType + "，bytes string = " + new Gson().toJson(mByte) + " getValue = " + bytesToHexString(mByte));
                    operateType = OperteType.OPETATE_NONE;
                    if (devOffTimeListener != null && mByte.length >= 2) {
                        long time = Long.parseLong(bytesToHexString(mByte), 16);
                        devOffTimeListener.onDevOffTime((int) time);
                        devOffTimeListener = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case OPETATE_QUERY_MILEAGE://查询里程
                operateType = OperteType.OPETATE_NONE;
                try {
                    // mileage, parsed as hex from bytesToMacString's text with colons removed, is
                    // what is stored and posted; mile, the first four bytes as a big-endian int
                    // ({0, 0, 3, 232} gives 1000), is only logged. Fewer than four bytes throw
                    // before the post and are swallowed.
                    String mileageStr = PrinterHelper.getInstance().bytesToMacString(mByte);
                    long mileage = Long.parseLong(mileageStr.replaceAll(":", ""), 16);
                    int mile = ((mByte[0] & 0xff) << 24) |
                            ((mByte[1] & 0xff) << 16) |
                            ((mByte[2] & 0xff) << 8) |
                            (mByte[3] & 0xff);
                    Logger2.d("剩余【里程】：mile = " + mile + " mm");
                    Logger2.d("查询【里程】：mileageStr = " + mileageStr + "，mileage = " + mileage + " mm");
                    PrintManager2.getInstance().setPaperRemaining(mileage + "mm");
                    EventBus.getDefault().post(new EventBusEntity("EVENT_QUERY_MILEAGE", "查询【里程】", mileage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case OPETATE_RECHARGE_MILEAGE://充值里程
                operateType = OperteType.OPETATE_NONE;
                if (mByte[0] == 79 && mByte[1] == 75) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_RECHARGE_SUCCESS", "【充值里程】", "成功"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_RECHARGE_FAIL", "【充值里程】", "失败"));
                }
                break;
            case OPETATE_FEED://走纸
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_FEED--->走纸");
                break;
            case OPETATE_BACK://回退
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_BACK--->回退");
                break;
            case OPETATE_QUERY_VOICE_MODE://查询语音模式
                try {
                    Logger2.d("mOperateType = OPETATE_QUERY_VOICE_MODE :" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                    // Only a one-byte reply ends the wait: 1 and 2 post those modes and any other
                    // byte posts the default mode 0; longer replies leave it waiting.
                    if (mByte.length == 1) {
                        operateType = OperteType.OPETATE_NONE;
                        if (mByte[0] == 0x01)//模式一
                        {
                            EventBus.getDefault().post(new EventBusEntity("EVENT_QUERY_VOICE_MODE", "模式一", 1));
                        } else if (mByte[0] == 0x02)//模式二
                        {
                            EventBus.getDefault().post(new EventBusEntity("EVENT_QUERY_VOICE_MODE", "模式二", 2));
                        } else {
                            EventBus.getDefault().post(new EventBusEntity("EVENT_QUERY_VOICE_MODE", "默认模式", 0));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.d("mOperateType = OPETATE_QUERY_VOICE_MODE Return Error");
                }

                break;

            case OPETATE_SET_VOICE_MODE1://设置语音模式1
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SET_VOICE_MODE1--->设置语音模式1");
                break;
            case OPETATE_SET_VOICE_MODE2://设置语音模式2
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SET_VOICE_MODE2--->设置语音模式2");
                break;
            case OPETATE_SET_SEPARATOR_PAPER://设置间隙纸
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SET_SEPARATOR_PAPER--->设置间隙纸");
                break;
            case OPETATE_SET_BLACK_PAPER://设置黑标纸
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SET_BLACK_PAPER--->设置黑标纸");
                break;
            case OPETATE_SET_PAPER_LENGTH://设置纸长
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SET_PAPER_LENGTH--->设置纸长");
                break;
            case OPETATE_SET_CONTINUOUS_PAPER://设置连续纸
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SET_CONTINUOUS_PAPER--->设置连续纸");
                break;
            case OPETATE_ENABLE_4G://4G功能开启
                operateType = OperteType.OPETATE_NONE;
                // Each network, activation and status reply removes message 7 first, so the
                // timeout cannot also report failure for a command already answered.
                timeoutHandler.removeMessages(7);
                Logger2.d("mOperateType = OPETATE_ENABLE_4G--->4G功能开启状态:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                if (mByte[0] == 79 && mByte[1] == 75) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_4G_SUCCESS", "【4G功能】", "成功"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_4G_FAIL", "【4G功能】", "失败"));
                }
                break;
            case OPETATE_ENABLE_WIFI://WiFi网络开启
                operateType = OperteType.OPETATE_NONE;
                timeoutHandler.removeMessages(7);
                Logger2.d("mOperateType = OPETATE_ENABLE_WIFI--->WiFi网络开启状态:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                if (mByte[0] == 79 && mByte[1] == 75) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_WIFI_SUCCESS", "【WiFi网络】", "成功"));
                } else {
                    Logger2.d("设置失败");
                    EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_WIFI_FAIL", "【WiFi网络】", "失败"));
                }

                break;
            case OPETATE_ACTIVATE_DEVICE://激活设备
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_ACTIVATE_DEVICE--->激活设备:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                timeoutHandler.removeMessages(7);
                if (mByte[0] == 79 && mByte[1] == 75) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_ACTIVATE_DEVICE_STATUS", "【激活设备】", "成功"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_ACTIVATE_DEVICE_STATUS", "【激活设备】", "失败"));
                }
                break;
            case OPETATE_GET_WIFI_STATUS://获取WiFi开关状态
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_GET_WIFI_STATUS--->获取WiFi开关状态:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                timeoutHandler.removeMessages(7);
                // Wi-Fi status replies start with 0xA1 followed by 0 or 1, posted as 0 or 1; the
                // 4G reply below uses 0xA2 the same way, and anything else is reported as failure.
                if (mByte[0] == (byte) 0xA1 && (mByte[1] == 0x00 || mByte[1] == 0x01)) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_GET_WIFI_STATUS_SUCCESS", "【WiFi开关状态】", mByte[1] == 0x01 ? 1 : 0));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_GET_WIFI_STATUS_FAIL", "【WiFi开关状态】", "失败"));
                }
                break;
            case OPETATE_GET_4G_STATUS://获取4G开关状态
                operateType = OperteType.OPETATE_NONE;
                timeoutHandler.removeMessages(7);
                Logger2.d("mOperateType = OPETATE_GET_4G_STATUS--->获取4G开关状态:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                if (mByte[0] == (byte) 0xA2 && (mByte[1] == 0x00 || mByte[1] == 0x01)) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_GET_4G_STATUS_SUCCESS", "【4G开关状态】", mByte[1] == 0x01 ? 1 : 0));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_GET_4G_STATUS_FAIL", "【4G开关状态】", "失败"));
                }

                break;
            case OPETATE_SET_ESIM_MODE://切换到esim卡模式
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SET_ESIM_MODE--->切换到esim卡模式:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                timeoutHandler.removeMessages(7);
                if (mByte[0] == 79 && mByte[1] == 75) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SET_ESIM_MODE_SUCCESS", "【切换到esim卡模式】", "成功"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SET_ESIM_MODE_FAIL", "【切换到esim卡模式】", "失败"));
                }
                break;
            case OPETATE_SET_SIM_MODE://切换到sim卡模式
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SET_SIM_MODE--->切换到sim卡模式:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                timeoutHandler.removeMessages(7);
                if (mByte[0] == 79 && mByte[1] == 75) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SET_SIM_MODE_SUCCESS", "【切换到sim卡模式】", "成功"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SET_SIM_MODE_FAIL", "【切换到sim卡模式】", "失败"));
                }
                break;

            case OPETATE_GET_WIFI_NAME://获取WiFi名称
                operateType = OperteType.OPETATE_NONE;
                timeoutHandler.removeMessages(7);
                Logger2.d("mOperateType = OPETATE_GET_WIFI_NAME--->获取WiFi name:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                try {
                    // The name is decoded and posted as UTF-8; the GB2312 decoding is only logged.
                    String result2 = new String(mByte, StandardCharsets.UTF_8);
                    Logger2.d("onReceive WIFI_NAME： resultUTF-8= " + result2);
                    Logger2.d("onReceive WIFI_NAME： resultGBK = " + new String(mByte, "GB2312"));
                    EventBus.getDefault().post(new EventBusEntity("EVENT_GET_WIFI_NAME_SUCCESS", "【获取WiFi name】", result2));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

            case OPETATE_AI_MACHINE_GET_WIFI_STATUS://AI打印机获取wifi状态
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_AI_MACHINE_GET_WIFI_STATUS--->获取WiFi状态:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                timeoutHandler.removeMessages(7);
                // 1 and 2 are both posted as true and 0 as false; any other reply posts the
                // failure event.
                if (mByte[0] == (byte) 0xFC && (mByte[1] == 0x00 || mByte[1] == 0x01 || mByte[1] == 0x02)) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS", "【WiFi配网状态】", (mByte[1] == 0x01 || mByte[1] == 0x02) ? true : false));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_GET_AI_MACHINE_WIFI_STATUS_FAIL", "【WiFi配网状态】", "获取WiFi配网失败"));
                }
                break;

            case OPETATE_SET_CALIBRATION: { // P85传感器校准 —— 发送设置光强后，接收校准回复
                // 拼接新数据到缓存
                Logger2.d("mOperateType = OPETATE_SET_CALIBRATION--->P85传感器校准(接收片段):" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                // Example: a 3-byte fragment that is not OK is buffered; a following 2-byte
                // fragment makes 5 bytes, the first 4 become the ADC reading and the fifth stays
                // buffered for the next reading.
                byte[] combined = new byte[calibrationBuffer.length + mByte.length];
                System.arraycopy(calibrationBuffer, 0, combined, 0, calibrationBuffer.length);
                System.arraycopy(mByte, 0, combined, calibrationBuffer.length, mByte.length);
                // 优先判断 "OK"（回复格式: 0x4F 0x4B），长度满 2 字节即可判断，不需要满 4 字节
                if (combined.length >= 2 && combined[0] == 0x4F && combined[1] == 0x4B
                        && PrintManager2.getInstance().isCalibrationPassFirst()) {
                    // Reached only while passFirst is set, which the in-range branch below does
                    // after sending the save command; before that, an OK is treated as ADC data.
                    operateType = OperteType.OPETATE_NONE;
                    timeoutHandler.removeMessages(7);
                    calibrationBuffer = new byte[0];
                    Logger2.d("P85校准：收到OK，passFirst=true，校准成功");
                    PrintManager2.getInstance().setCalibrationPassFirst(false);
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SET_CALIBRATION_SUCCESS", "【P85校准】", "成功"));
                    break;
                }
                // 未满 4 字节，继续缓存等待
                if (combined.length < 4) {
                    calibrationBuffer = combined;
                    Logger2.d("P85校准：数据不足4字节，缓存等待，当前长度=" + combined.length);
                    break;
                }
                // 满 4 字节，提取并保留剩余字节
                byte[] adcBytes = new byte[4];
                System.arraycopy(combined, 0, adcBytes, 0, 4);
                if (combined.length > 4) {
                    calibrationBuffer = new byte[combined.length - 4];
                    System.arraycopy(combined, 4, calibrationBuffer, 0, calibrationBuffer.length);
                } else {
                    calibrationBuffer = new byte[0];
                }
                // Above adcMax, light drops by one step, or four steps when the reading exceeds
                // adcMax by more than 50. Example with adcMax 600, step 10, light 200: a reading
                // of 700 gives 160 and a reading of 630 gives 190. Below adcMin the mirror rule
                // raises it.
                long adcValue = PrintManager2.getInstance().parseAdcValue(adcBytes);
                Logger2.d("P85校准：ADC值 = " + adcValue + "，原始字节 = " + Arrays.toString(adcBytes));
                // 判断ADC是否在正常范围内
                if (adcValue > PrintManager2.getInstance().getAdcMax()) {
                    // 比最大还大，减小光强并重发
                    double newLight = PrintManager2.getInstance().getLightIntensity() - (adcValue > PrintManager2.getInstance().getAdcMax() + 50 ?
                            PrintManager2.getInstance().getLightStep() * 4 : PrintManager2.getInstance().getLightStep());
                    // 光强值超出范围，校准失败
                    if (newLight > PrintManager2.getInstance().getLightMax() || newLight < PrintManager2.getInstance().getLightMin()) {
                        // Leaving the allowed light range ends calibration as a failure, clearing
                        // both the wait and the pending timeout.
                        operateType = OperteType.OPETATE_NONE;
                        timeoutHandler.removeMessages(7);
                        Logger2.d("P85校准：光强超出范围，校准失败");
                        EventBus.getDefault().post(new EventBusEntity("EVENT_SET_CALIBRATION_FAIL", "【P85校准】", "校准失败，请确认机器装入纸张"));
                    } else {
                        // The new light is stored, the wait stays on calibration, and the command
                        // is resent with a fresh 5-second timeout, so each reply starts another
                        // round.
                        PrintManager2.getInstance().setLightIntensity(newLight);
                        timeoutHandler.removeMessages(7);
                        operateType = OperteType.OPETATE_SET_CALIBRATION;
                        sendBytes(PrintManager2.getInstance().buildSetLightCommand(PrintManager2.getInstance().lightToBytes((long) newLight)));
                        timeoutHandler.sendEmptyMessageDelayed(7, 5000);
                    }
                } else if (adcValue < PrintManager2.getInstance().getAdcMin()) {
                    // 比最小还小，增加光强并重发
                    double newLight = PrintManager2.getInstance().getLightIntensity() + (adcValue < PrintManager2.getInstance().getAdcMin() - 50 ?
                            PrintManager2.getInstance().getLightStep() * 4 : PrintManager2.getInstance().getLightStep());
                    // 光强值超出范围，校准失败
                    if (newLight > PrintManager2.getInstance().getLightMax() || newLight < PrintManager2.getInstance().getLightMin()) {
                        operateType = OperteType.OPETATE_NONE;
                        timeoutHandler.removeMessages(7);
                        Logger2.d("P85校准：光强超出范围，校准失败");
                        EventBus.getDefault().post(new EventBusEntity("EVENT_SET_CALIBRATION_FAIL", "【P85校准】", "校准失败，请确认机器装入纸张"));
                    } else {
                        PrintManager2.getInstance().setLightIntensity(newLight);
                        timeoutHandler.removeMessages(7);
                        operateType = OperteType.OPETATE_SET_CALIBRATION;
                        sendBytes(PrintManager2.getInstance().buildSetLightCommand(PrintManager2.getInstance().lightToBytes((long) newLight)));
                        timeoutHandler.sendEmptyMessageDelayed(7, 5000);
                    }
                } else {
                    // ADC在范围内，发送保存校准光强指令
                    Logger2.d("P85校准：ADC在范围内，发送保存光强指令");
                    // Sets passFirst and sends the save command while staying in
                    // OPETATE_SET_CALIBRATION, so the printer's OK is caught by the first check
                    // above and posts success; OPETATE_SAVE_CALIBRATION is reached only through
                    // sendCommand with 22.
                    PrintManager2.getInstance().setCalibrationPassFirst(true);
                    timeoutHandler.removeMessages(7);
                    operateType = OperteType.OPETATE_SET_CALIBRATION;
                    sendBytes(PrintManager2.getInstance().buildSaveLightCommand(PrintManager2.getInstance().lightToBytes((long) PrintManager2.getInstance().getLightIntensity())));
                    timeoutHandler.sendEmptyMessageDelayed(7, 5000);
                }
                break;
            }

            case OPETATE_SAVE_CALIBRATION: { // P85传感器校准 —— 发送保存校准光强后，接收结果
                operateType = OperteType.OPETATE_NONE;
                Logger2.d("mOperateType = OPETATE_SAVE_CALIBRATION--->P85保存校准光强:" + Arrays.toString(mByte) + ",bytes size" + mByte.length);
                timeoutHandler.removeMessages(7);
                if (mByte[0] == 79 && mByte[1] == 75) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SET_CALIBRATION_SUCCESS", "【P85校准】", "成功"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SET_CALIBRATION_FAIL", "【P85校准】", "保存校准光强失败"));
                }
                break;
            }

            default:
                // Since && binds tighter than ||, this holds only when isP10Printer() is true and
                // the reply is 89, -1, 17 or ends in 18, the same mismatch test as in the print
                // cases, so a mismatch report is handled even with nothing awaited.
                if (!(!PrintManager2.getInstance().isP10Printer() || !((mByte.length == 3 && mByte[0] == 89 && mByte[1] == -1 && mByte[mByte.length - 1] == 17)) && !(mByte[mByte.length - 1] == 18))) {

                    PrintManager2.getInstance().setPaperTypeMatched(false);
                    if (mByte[mByte.length - 1] == 17) blackKind = 1;
                    else if (mByte[mByte.length - 1] == 19) blackKind = 2;
                    Logger2.d("mOperateType = OPETATE_NONE--->p10 值类型错误,正确的是" + (blackKind == 1 ? "标签纸" : blackKind == 2 ? "黑标纸" : "连续纸"));
                    if (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().isP10Printer()) {
                        setPaperType(blackKind);
                        EventBus.getDefault().post(new EventBusEntity("EVENT_PAPER_ERROR", blackKind));
                    }

                }
                break;
        }
    }

    /**
     * Starts the SN branch of the info chain; queryVersionWithFlag lets the caller pick the
     * Bluetooth branch instead.
     */
    public void queryVersion() {  //获取打印机版本号
        queryBtInfo = false;
        Logger2.d("获取版本号");
        operateType = OperteType.OPETATE_PRINTERVER;
        requestPrinterVersion();
    }

    public void queryVersionWithFlag(boolean queryBtInfo) {
        Logger2.d("获取版本号");
        this.queryBtInfo = queryBtInfo;
        operateType = OperteType.OPETATE_PRINTERVER;
        requestPrinterVersion();
    }

    public void queryBtMac() { //获取蓝牙mac地址
        btMacRequested = true;
        Logger2.d("获取蓝牙Mac");
        operateType = OperteType.OPETATE_BTMAC;
        requestBtMac();
    }

    public void queryBtVersion() { //获取蓝牙版本号
        Logger2.d("获取蓝牙固件版本");
        operateType = OperteType.OPETATE_BTVER;
        requestBtVersion();
    }

    public void queryPrinterModel() { //获取打印机型号
        Logger2.d("获取打印机型号");
        operateType = OperteType.OPETATE_PRINTERMODEL;
        requestPrinterModel();
    }

    public void querySn() { //sn
        Logger2.d("获取SN");
        operateType = OperteType.OPETATE_PRINTERSN;
        requestSn();
    }

    public void queryBattery() { // 电量
        Logger2.d("获取电量");
        operateType = OperteType.OPETATE_BATVOL;
        requestBattery();
    }

    /**
     * A fresh printerInfo is allocated before sending, so parts of an earlier reply are not mixed
     * into this one.
     */
    public void queryPrinterInfo() {
        Logger2.d("获取设备所有信息");
        operateType = OperteType.OPETATE_PRINTERINFO;
        printerInfo = new StringBuilder();
        requestPrinterInfo();
    }

    /**
     * nextInt(0xff) yields 0 to 254, so the seed is 1 to 255; it is sent as a byte, where 200 goes
     * out as -56, while the int form is kept for onGetUserKey.
     */
    public void queryUserKey() {//用户key
        Logger2.d("获取打印机UserKey");
        operateType = OperteType.OPETATE_GET_USERKEY;
        Random random = new Random();
        userKeySeed = random.nextInt(0xff) + 1;
        requestUserKey((byte) userKeySeed);
    }

    public void sendPaperType(int type) {
        Logger2.d("发送纸张类型指令");
        operateType = OperteType.OPETATE_PAPER_TYPE;
        writePaperType(type);
    }

    /**
     * Each call counts as one attempt toward the four-attempt limit checked when a non-OK reply
     * arrives; the credentials are kept in wifiName and wifiPwd.
     */
    public void configWifi(String wifiName, String wifiPwd) {
        Logger2.d("WiFi配置：wifiName = " + wifiName);
        wifiConfigCount++;
        this.wifiName = wifiName;
        this.wifiPwd = wifiPwd;
        operateType = OperteType.OPETATE_WIFI_CONFIG;
        sendWifiConfig(wifiName, wifiPwd, 0);
    }

    /**
     * Null becomes an empty string, so printerName can be used with startsWith and equals without
     * a null check.
     */
    public void setPrinterName(String name) {
        printerName = TextUtils.isEmpty(name) ? "" : name;
    }

    public void rechargeMileage(int mileage) {
        operateType = OperteType.OPETATE_RECHARGE_MILEAGE;
        sendRechargeMileage(mileage);
    }

    /**
     * Lets a caller that sends its own command choose which reply onReceive should expect.
     */
    public void setOperateType(OperteType type) {
        operateType = type;
    }

    /** Re-arms Wi-Fi status polling (message 3) and its overall 160-second limit (message 4). */
    private void restartWifiStatusPolling() {
        wifiConfigHandler.removeMessages(3);
        wifiConfigHandler.removeMessages(4);
        // AI printers are first polled after 5 seconds, others after 500 ms; each poll then
        // reschedules itself every 4 seconds until message 4 or cancelTimeouts removes it.
        wifiConfigHandler.sendEmptyMessageDelayed(3, PrintManager2.getInstance().isAiPrinter() ? 5000 : 500);
        wifiConfigHandler.sendEmptyMessageDelayed(4, 160000);
    }

    /**
     * Any earlier status timeout is removed before the new one is armed; if no status reply comes
     * within 5 seconds, message 5 answers each listener overload with a default.
     */
    public void getPrinterStatus(OnPrintStatusListener listener) {//获取打印机状态
        timeoutHandler.removeMessages(5);
        if (PrintManager2.getInstance().isP10Printer()) {
            Logger2.d("查询打印机状态");
            printStatusListener = listener;
            operateType = OperteType.OPETATE_PRINTER_STATUS;
            PrintManager2.getInstance().sendCommandByType(11);
            timeoutHandler.sendEmptyMessageDelayed(5, 5000);
        } else {
            Logger2.d("查询打印机状态");
            printStatusListener = listener;
            operateType = OperteType.OPETATE_PRINTER_STATUS;
            requestPrinterStatus();
            timeoutHandler.sendEmptyMessageDelayed(5, 5000);
        }
    }

    /**
     * The listener is called once with the decoded time and then cleared by the shut-time case in
     * onReceive.
     */
    public void getDevShutTime(OnGetDevOffTimeListener devOffTimeListener) { // 关机时间
        Logger2.d("关机时间");
        this.devOffTimeListener = devOffTimeListener;
        operateType = OperteType.OPETATE_SHUT_TIME;
        requestShutTime();
    }

    /**
     * Same request as queryBattery, but the listener stays set and hears every later battery reply
     * as well.
     */
    public void getBattery(OnSelectListener listener) {
        batteryListener = listener;
        Logger2.d("获取电量");
        operateType = OperteType.OPETATE_BATVOL;
        requestBattery();
    }

    /**
     * Uppercase hex, two digits per byte, no separators: {0x01, 0x2C} gives "012C". %x on a
     * negative Byte prints its unsigned value, so -1 gives "FF".
     */
    public final String bytesToHexString(byte[] bytes) { // 字节数组转十六进制字符串
        StringBuilder stringBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            stringBuilder.append(byteToHex(aByte));
        }
        return stringBuilder.toString();
    }

    public final String byteToHex(Byte b) { // 获取参数的 十六进制的
        return String.format("%02x", b).toUpperCase();
    }

    /**
     * Returns null only when the charset lookup throws; callers check the result with
     * TextUtils.isEmpty, which treats null as empty.
     */
    public String bytesToUtf8String(byte[] bytes) { // 解析参数
        String s = null;
        try {
            s = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Decodes replies as GB2312, returning null only if that charset is unsupported; every text
     * reply in onReceive except the Wi-Fi name goes through here.
     */
    public String bytesToGb2312String(byte[] bytes) {
        String s = null;
        try {
            s = new String(bytes, "GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Takes no name, unlike the name-based checks in backoffPaper; the print paths use it to call
     * setBtType and to send images with printImageWithMode instead of printImage.
     */
    public boolean isBackoffPrinter() { //  是否回退纸打印机
        return PrintManager2.getInstance().isDotBackoffPrinter() || PrintManager2.getInstance().isLabelBackoffPrinter() ||
                PrintManager2.getInstance().isA4OpenPrinter() || PrintManager2.getInstance().isHorizontalPrinter()
                || PrintManager2.getInstance().isWideBackoffPrinter() || PrintManager2.getInstance().isMiniBackoffPrinter()
                || PrintManager2.getInstance().isPlainImagePrinter() || PrintManager2.getInstance().isPocketBackoffPrinter()
                || PrintManager2.getInstance().isGainschaPrinter() || PrintManager2.getInstance().isBookPrinter()
                || PrintManager2.getInstance().isLinePrinter() || PrintManager2.getInstance().isFoldPrinter() || PrintManager2.getInstance().isDocumentPrinter()
                || PrintManager2.getInstance().isRotatedPrinter();
    }

    public boolean isBtMacRequested() {
        return btMacRequested;
    }

    public void setBtMacRequested(boolean btMacRequested) {
        this.btMacRequested = btMacRequested;
    }

    /**
     * Applies only to backoff-capable names: backoff is switched on (except on isA4OpenPrinter())
     * and two distance values are set: 120 and 300 or 80 and 200 on A4 printers by
     * usesLongBackoff, 84 and 300 or 24 and 200 on short-backoff printers by legacy firmware.
     * Returns true when applied, false otherwise or if a check throws.
     */
    public final boolean backoffPaper() {
        try {
            if (PrintManager2.getInstance().isRollBackoffPrinter(printerName) || PrintManager2.getInstance().isStandardBackoffPrinter(printerName) || PrintManager2.getInstance().isMiniRollPrinter(printerName)
                    || PrintManager2.getInstance().isA4Printer(printerName) || PrintManager2.getInstance().isShortBackoffPrinter(printerName) || PrintManager2.getInstance().isSmartBackoffPrinter(printerName) || PrintManager2.getInstance().isLabelRollPrinter(printerName)) {
                backoffEnabled = true;
                if (!PrintManager2.getInstance().isA4OpenPrinter()) enableBackoff();//打开回退功能
                if (isBackoffPrinter() && PrintManager2.getInstance().isA4Printer(printerName)) {
                    int num = PrintManager2.getInstance().usesLongBackoff(printerName) ? 120 : 80;
                    int dis = PrintManager2.getInstance().usesLongBackoff(printerName) ? 300 : 200;
                    setBackoffDistance(num, dis);
                } else if (PrintManager2.getInstance().isShortBackoffPrinter(printerName)) {
                    int num = PrintManager2.getInstance().isLegacyBackoffFirmware() ? 84 : 24;
                    int dis = PrintManager2.getInstance().isLegacyBackoffFirmware() ? 300 : 200;
                    setBackoffDistance(num, dis);
                }
                Logger2.d("setOffBack");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Disabling is limited to the same name group that backoffPaper enables, so other printers are
     * not sent the disable command.
     */
    public void enableBackoffPaper(boolean enable) {
        if (enable) {
            backoffPaper();
            Logger2.d("enableBackoffPaperFunction");
        } else {
            if (PrintManager2.getInstance().isRollBackoffPrinter(printerName) || PrintManager2.getInstance().isStandardBackoffPrinter(printerName) || PrintManager2.getInstance().isMiniRollPrinter(printerName)
                    || PrintManager2.getInstance().isA4Printer(printerName) || PrintManager2.getInstance().isShortBackoffPrinter(printerName) || PrintManager2.getInstance().isSmartBackoffPrinter(printerName) || PrintManager2.getInstance().isLabelRollPrinter(printerName)) {
                disableBackoff();
                backoffEnabled = false;
                Logger2.d("disableBackoffPaperFunction");
            }
        }
    }

    /**
     * Only a WelveVio_A9 on version 127 waits, blocking the caller for one second after backoff is
     * set.
     */
    public void backoffPaperWait(boolean is_P22_Print) {
        backoffPaper();
        if (is_P22_Print) {
            try {
                if ("WelveVio_A9".equals(printerName) && version == 127) Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both groups get the line backoff, but only the first group sets backoffEnabled.
     */
    public void backoffPaperLinedots(int lines) {
        if (PrintManager2.getInstance().isRollBackoffPrinter(printerName) || PrintManager2.getInstance().isStandardBackoffPrinter(printerName) || PrintManager2.getInstance().isMiniRollPrinter(printerName) ||
                PrintManager2.getInstance().isA4Printer(printerName)
                || PrintManager2.getInstance().isShortBackoffPrinter(printerName) || PrintManager2.getInstance().isSmartBackoffPrinter(printerName)
                || PrintManager2.getInstance().supportsHeadBackoff(printerName)) {
            backoffEnabled = true;
            sendBackoffLines(lines);// 纸头回退
            Logger2.d("backoffPaperLinedots:" + lines);
        } else if (PrintManager2.getInstance().supportsLineBackoff(printerName)) {
            sendBackoffLines(lines);// 纸头回退
        }
        Logger2.d("纸头：" + lines);

    }

    /**
     * Starts the two-pass positioning handled in onReceive; the caller's listener gets the height
     * or a failure only after both passes and two height reads.
     */
    public void getLabelHeight(OnGetHeightListener listener) { //获取标签高度
        operateType = OperteType.OPETATE_GET_LABEL_HEIGHT_4_POSITION;
        heightListener = listener;
        labelHeightRetryCount = 0;
        Logger2.d("使能");
        enablePrinter();//使能
        Logger2.d("定位");
        positionPaper();
        Logger2.d("停止");
        stopPrintJob();// 停止打印任务。
    }

    /**
     * Maps how to the reply onReceive should expect: 0 mileage query, 1 recharge, 2 feed, 3 back,
     * 4 to 6 voice modes, 8 to 10 paper settings, 11 status, 12 to 20 network and activation, 21
     * and 22 calibration, any other value continuous paper. Code 0 ignores bytes and calls
     * requestMileage; the others send bytes unchanged.
     */
    public void sendCommand(int how, byte[] bytes) {
        // For activation any pending command timeout is removed first, so only the new 10-second
        // timer can fire for it.
        if (how == 14) {
            try {
                timeoutHandler.removeMessages(7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (how == 21) {//设置校准光强前，清空残留缓冲区
            calibrationBuffer = new byte[0];
        }

        operateType = (how == 0) ? OperteType.OPETATE_QUERY_MILEAGE :
                (how == 1) ? OperteType.OPETATE_RECHARGE_MILEAGE :
                (how == 2) ? OperteType.OPETATE_FEED :
                (how == 3) ? OperteType.OPETATE_BACK :
                (how == 4) ? OperteType.OPETATE_QUERY_VOICE_MODE :
                (how == 5) ? OperteType.OPETATE_SET_VOICE_MODE1 :
                (how == 6) ? OperteType.OPETATE_SET_VOICE_MODE2 :
                (how == 8) ? OperteType.OPETATE_SET_SEPARATOR_PAPER :
                (how == 9) ? OperteType.OPETATE_SET_BLACK_PAPER :
                (how == 10) ? OperteType.OPETATE_SET_PAPER_LENGTH :
                (how == 11) ? OperteType.OPETATE_PRINTER_STATUS :
                (how == 12) ? OperteType.OPETATE_ENABLE_4G :
                (how == 13) ? OperteType.OPETATE_ENABLE_WIFI :
                (how == 14) ? OperteType.OPETATE_ACTIVATE_DEVICE :
                (how == 15) ? OperteType.OPETATE_GET_WIFI_STATUS :
                (how == 16) ? OperteType.OPETATE_GET_4G_STATUS :
                (how == 17) ? OperteType.OPETATE_SET_ESIM_MODE :
                (how == 18) ? OperteType.OPETATE_SET_SIM_MODE :
                (how == 19) ? OperteType.OPETATE_GET_WIFI_NAME :
                (how == 20) ? OperteType.OPETATE_AI_MACHINE_GET_WIFI_STATUS :
                (how == 21) ? OperteType.OPETATE_SET_CALIBRATION :
                (how == 22) ? OperteType.OPETATE_SAVE_CALIBRATION :
                OperteType.OPETATE_SET_CONTINUOUS_PAPER;
        if (how == 0) {
            requestMileage();
        } else {
            sendBytes(bytes);
            // Network, activation, status and calibration commands arm message 7: 10 seconds for
            // activation, 5 for the rest; each reply handler removes it again.
            if (how == 12 || how == 13 || how == 14 || how == 15 || how == 16 || how == 17 || how == 18 || how == 20 || how == 19 || how == 21 || how == 22)//联网、激活设备、获取状态、校准需要超时处理
            {
                timeoutHandler.sendEmptyMessageDelayed(7, (how == 14) ? 10000 : 5000);
            }
        }
    }

    /**
     * Earlier thickness messages 3 and 4 and the 5-second message 6 are removed so an old result
     * cannot reach the new listener; A4 printers outside the listed families get the level wrapped
     * in enable and stop.
     */
    public void setThickness(int level, @NonNull OnSetThicknessListener thicknessListener) { //设置浓度
        Logger2.d("设置浓度:" + level);
        timeoutHandler.removeMessages(3);
        timeoutHandler.removeMessages(4);
        timeoutHandler.removeMessages(6);
        operateType = OperteType.OPETATE_TINCKNESS;
        this.thicknessListener = thicknessListener;
        wakeUpPrinter();
        if (PrintManager2.getInstance().isA4Printer(printerName) && !PrintManager2.getInstance().isGainschaPrinter() && !PrintManager2.getInstance().isBookPrinter() && !PrintManager2.getInstance().isLinePrinter() && !PrintManager2.getInstance().isFoldPrinter()) {
            enablePrinter();
            sendThickness(level);
            stopPrintJob();
        } else {
            sendThickness(level);
        }
        timeoutHandler.sendEmptyMessageDelayed(6, 5000);//5 秒后不返回则报错回调
    }

    /**
     * Kind 0 waits for a plain print reply; other kinds wait for the A4 label reply, except kind 1
     * on isA4OpenPrinter(). Example: kind 1 from the mismatch handler on a printer that is not
     * open switches the wait to OPETATE_A4_LABEL_PRINT.
     */
    public void setPaperType(int type) {//设置纸类型
        paperType = type;
        if (type == 0)
            operateType = OperteType.OPETATE_PRINT;
        else {
            if (PrintManager2.getInstance().isA4OpenPrinter() && type == 1)
                operateType = OperteType.OPETATE_PRINT;
            else
                operateType = OperteType.OPETATE_A4_LABEL_PRINT;
        }
    }

    /**
     * Overrides the parsed version, which selects the countdown completion path and the backoff
     * skip.
     */
    public void setFirmwareVersion(int version) {//设置版本号
        this.version = version;
    }

    /**
     * Always registers a repeat listener, even for one copy; each completion lowers copyCount and
     * reruns the five-argument version with the same data until it reaches 0.
     */
    public synchronized void printLinedots(int count, int nullH, int time, int width, int height, byte[] bytes) {//折叠纸/无界 打印
        operateType = OperteType.OPETATE_PRINT;
        copyCount = count;
        setOnRepeatPrintListener(new OnRepeatPrintListener() {
            @Override
            public void onRepeatPrint() {
                printLinedots(nullH, time, width, height, bytes);
            }
        });
        printLinedots(nullH, time, width, height, bytes);
    }

    public final void printLinedots(int nullH, int time, int width, int height, byte[] bytes) {//折叠纸/无界 打印
        PreferenceStore.putBoolean(ActivityStack.getInstance().currentActivity(), SPKey.A4PAPERERROR.getKey(), false);
        operateType = OperteType.OPETATE_PRINT;
        // The countdown runs 2 seconds longer than the time given. With null bytes only the wait
        // and countdown are set, and nothing is sent to the printer.
        startCountdown(time + 2000);// 开启计时，多加2秒
        if (bytes != null) {
            backoffEnabled = true;
            disablePrintCallback();
            enableBackoff();
            enablePrinter();
            wakeUpPrinter();
            printImageBytes(bytes, width, height);
            Logger2.d("printLinedots");
            feedPaper(nullH);
            stopPrintJob();
        }

    }

    /**
     * A repeat listener is set only for counts other than 1, since one copy needs no repeat.
     */
    public synchronized void printBitmap(int count, int width, int height, int nullH, int time, @NonNull Bitmap printBitmap) {//标准打印
        operateType = OperteType.OPETATE_PRINT;//标准打印
        copyCount = count;
        if (copyCount != 1)

            setOnRepeatPrintListener(new OnRepeatPrintListener() {//为重复打印做准备
                @Override
                public void onRepeatPrint() {//循环打印
                    Logger2.d("==============================================");
                    printBitmapLinedots(width, height, nullH, time, printBitmap);
                }
            });

        printBitmapLinedots(width, height, nullH, time, printBitmap);
    }

    public final void printBitmapLinedots(int width, int height, int nullH, int time, @NonNull Bitmap bitmap) {
        PreferenceStore.putBoolean(ActivityStack.getInstance().currentActivity(), SPKey.A4PAPERERROR.getKey(), false);
        AppHelper.getMachineType(context);
        // Paper type comes from the CHROMA key suffixed 47, read with two printer-family flags; on
        // A4 printers types 1, 3 and 4 are positioned after printing and the rest fed 16.
        int paperType = PreferenceStore.getIntWithFlags(context, SPKey.CHROMA.getKey() + "47", 0,
                PrintManager2.getInstance().isLinePrinter(), (PrintManager2.getInstance().isHorizontalPrinter() || PrintManager2.getInstance().isGainschaPrinter()));
        Logger2.d(printerName + "开始打印:------------------count = " + copyCount + "，paperType = " + paperType);
        operateType = OperteType.OPETATE_PRINT; // 重置打印命令
        startCountdown(time);// 开启计数器
        enablePrinter();
        // Backoff printers, and a connected printer whose name has the prefix tested below, get
        // setBtType before the image is sent.
        boolean is_equipment = isBackoffPrinter();
        boolean A4_2_Printer = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false); // A4兼容
        if (is_equipment || (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().getConnectedPrinter().getName().startsWith("PPG_P21+"))) {
            setBtType();
        }
        // Skips backoff when the name is exactly "WelveVio_A9" or the version is 127 (0x7F).
        // Either condition alone is enough to skip it.
        if (!"WelveVio_A9".equals(printerName) && version != 0x7F) {
            backoffPaper();
        }
        wakeUpPrinter();
        if (is_equipment) {
            // Backoff printers with isRotatedPrinter() get the bitmap turned 180 degrees; the last
            // argument is false for plain, raw or direct image printers and true otherwise.
            printImageWithMode(PrintManager2.getInstance().isRotatedPrinter() ? ImageUtils.rotateBitmap(bitmap, 180, true) : bitmap, 0, PrintManager2.getInstance().isPlainImagePrinter() || PrintManager2.getInstance().isRawImagePrinter() || PrintManager2.getInstance().isDirectImagePrinter() ? false : true);
        } else if (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().isRotatedPrinter()) {
            printImageWithMode(bitmap, 0, true);
        } else {
            printImage(bitmap, 0);
        }
        // A4 printers not flagged as A4-compatible in preferences are positioned or fed 16; every
        // other printer is fed nullH unless skipsTrailingFeed() holds.
        if ((PrintManager2.getInstance().isA4Printer(printerName) && !A4_2_Printer)) {  // 除A4兼容机外需要定位或走纸
            if ((paperType == 1 || paperType == 3 || paperType == 4)) { //黑标折叠纸、分页纸、纹身纸打印完成后定位
                positionPaper();
            } else {
                feedPaper(16);
            }
        } else if (!PrintManager2.getInstance().skipsTrailingFeed()) feedPaper(nullH);
        Logger2.d(printerName + "开始stopPrintJob");
        stopPrintJob();
        Logger2.d(printerName + "结束stopPrintJob");
    }

    public synchronized void printBitmapWithFlags(int count, Bitmap bitmap, int nullH, int time, boolean isFirst, boolean isLast) {//标准纸与卷筒纸通用
        int paperType = PreferenceStore.getIntWithFlags(context, SPKey.CHROMA.getKey() + "47", 0,
                PrintManager2.getInstance().isLinePrinter(), (PrintManager2.getInstance().isHorizontalPrinter() || PrintManager2.getInstance().isGainschaPrinter()));

        // Picks the wait the same way as setPaperType: machine type 0, continuous paper, or kind 1
        // on isA4OpenPrinter() wait for OPETATE_PRINT; other paper waits for
        // OPETATE_A4_LABEL_PRINT, whose OK reply decrements copyCount.
        if (AppHelper.getMachineType(context) == 0) {
            operateType = OperteType.OPETATE_PRINT;
        } else if (paperType == 0) {
            operateType = OperteType.OPETATE_PRINT;
        } else if (PrintManager2.getInstance().isA4OpenPrinter() && paperType == 1) {
            operateType = OperteType.OPETATE_PRINT;
        } else {
            operateType = OperteType.OPETATE_A4_LABEL_PRINT;
        }

        copyCount = count;

        if (copyCount != 1) {
            setOnRepeatPrintListener(new OnRepeatPrintListener() {//为重复打印做准备
                @Override
                public void onRepeatPrint() {//循环打印
                    Logger2.d("==============================================");
                    printBitmapFlags(bitmap, nullH, time, isFirst, isLast);
                }
            });
        }
        printBitmapFlags(bitmap, nullH, time, isFirst, isLast);

    }

    /**
     * Repeats the wait choice for each copy; the countdown starts only when machine type and paper
     * type are both non-zero, so continuous-paper jobs run without it. isFirst and isLast are only
     * logged.
     */
    public final void printBitmapFlags(Bitmap bitmap, int nullH, int time, boolean isFirst, boolean isLast) {
        PreferenceStore.putBoolean(ActivityStack.getInstance().currentActivity(), SPKey.A4PAPERERROR.getKey(), false);
        int machineType = AppHelper.getMachineType(context);
        int paperType = PreferenceStore.getIntWithFlags(context, SPKey.CHROMA.getKey() + "47", 0,
                PrintManager2.getInstance().isLinePrinter(), (PrintManager2.getInstance().isHorizontalPrinter() || PrintManager2.getInstance().isGainschaPrinter()));
        Logger2.d(printerName + "，开始打印:------------------count = " + copyCount + "，paperType = " + ((paperType == 4) ? "纹身纸" : (paperType == 3) ? "分页纸" : (paperType == 2) ? "不干胶缝隙纸" : (paperType == 1) ? "黑标折叠纸" : "连续卷筒纸"));

        if (machineType == 0) {
            operateType = OperteType.OPETATE_PRINT;
        } else if (paperType == 0) {
            operateType = OperteType.OPETATE_PRINT;
        } else {
            if (PrintManager2.getInstance().isA4OpenPrinter() && paperType == 1) {
                operateType = OperteType.OPETATE_PRINT;
            } else {
                operateType = OperteType.OPETATE_A4_LABEL_PRINT;
            }
            startCountdown(time);// 开启计数器
        }

        Logger2.d("machineType = " + machineType + "，isFirst = " + isFirst + "，isLast = " + isLast);

        Logger2.d(printerName + "：使能");
        enablePrinter();

        boolean isBackoffPrinter = isBackoffPrinter();
        if (isBackoffPrinter || (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().getConnectedPrinter().getName().startsWith("PPG_P21+"))) {
            setBtType();
            Logger2.d(printerName + "：setBTType");
        }
        if (!"WelveVio_A9".equals(printerName) && version != 0x7F) {
            Logger2.d(printerName + "：回退");
            backoffPaper();
        }
        Logger2.d(printerName + "：唤醒");
        wakeUpPrinter();
        if (isBackoffPrinter) {
            Logger2.d(printerName + "：发送数据");
            // Backoff printers also save the bitmap as a JPEG named by the current time in the
            // image directory before it is sent.
            ImageUtils.saveBitmapToPath(bitmap, FileUtils2.getImageDir() + "/" + System.currentTimeMillis() + "_text.jpg", Bitmap.CompressFormat.JPEG);
            printImageWithMode(bitmap, 0, PrintManager2.getInstance().isPlainImagePrinter() || PrintManager2.getInstance().isRawImagePrinter() || PrintManager2.getInstance().isDirectImagePrinter() ? false : true);
        } else if (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().getConnectedPrinter().getName().startsWith("PPG_P21+")) {
            printImageWithMode(bitmap, 0, true);
        } else {
            printImage(bitmap, 0);
        }
        boolean A4_2_Printer = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false); // A4兼容
        if ((PrintManager2.getInstance().isA4Printer(printerName) && !A4_2_Printer)) {  // 除A4兼容机外需要定位或走纸
            if ((paperType == 1 || paperType == 3 || paperType == 4)) { //黑标折叠纸、分页纸、纹身纸打印完成后定位
                Logger2.d(printerName + "分页纸/黑标折叠纸进行定位");
                positionPaper();
                // isP85Printer() on paper type 4 gets an extra feed of 136 after positioning; A4
                // continuous paper is fed 32 on isA4OpenPrinter() and 16 otherwise.
                if (PrintManager2.getInstance().isP85Printer() && paperType == 4) {
                    feedPaper(136);
                }
            } else {
                Logger2.d(printerName + "卷纸空白走纸");
                if (PrintManager2.getInstance().isA4OpenPrinter()) feedPaper(32);
                else feedPaper(16);
            }
        } else feedPaper(nullH);
        Logger2.d(printerName + "开始stopPrintJob");
        stopPrintJob();
        Logger2.d(printerName + "结束stopPrintJob");
    }

    /**
     * Zeroes copyCount before running onFinish, so the countdown's completion logic finds no
     * copies left and starts no repeat; unlike finishCountdown it runs on the caller's thread.
     */
    public void cancelCountdown() {
        copyCount = 0;
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The copyCount parameter hides the field, so the field is set only by callers such as
     * printCopiesWithBitmap. Paper type comes from the CHROMA key suffixed 52: 0 is continuous,
     * any other value label paper.
     */
    public final void printCopies(final int copyCount, final int conutTime, int nullH, @NonNull Bitmap bm, @NonNull Bitmap bm2, int bm2count) {
        Logger2.d(printerName + "开始打印:------------------" + copyCount);
        int paperType = PreferenceStore.getInt(context, SPKey.CHROMA.getKey() + "52", 0);// 记录的纸类型 标签/间隙
        Logger2.d("开始打印，当前纸类型:------------------" + paperType);
        if (PrintManager2.getInstance().isP10Printer()) {
            if (paperType != 0) {
                operateType = OperteType.OPETATE_PRINT_LABEL;
            } else {
                operateType = OperteType.OPETATE_PRINT;
            }
        } else {
            operateType = OperteType.OPETATE_PRINT;
        }

        startCountdown(conutTime);// 开启普通打印的计数器
        PrintManager2.getInstance().getCurrentPrinter().getName().contains("Plus");
        enablePrinter();
        wakeUpPrinter();
        if (PrintManager2.getInstance().isP10Printer()) {
            if (!PreferenceStore.getBoolean(context, "KEY_NAME_PLP_CUT_PRINT", false)) {
                // Example with 3 copies, bm2count 1, continuous paper: copy 0 prints bm then bm2
                // with no feed, copy 1 prints bm and feeds 16, copy 2 prints bm with no feed as
                // the last. Label paper positions after every copy instead. A cancel flag set by
                // an RE reply stops the loop and is reset.
                for (int i = 0; i < copyCount; i++) {
                    if (PrintManager2.getInstance().isPrintCancelled()) { //打印中发现取消了，就不继续打印了
                        Logger2.d("打印第" + i + "份了，监听到取消了");
                        PrintManager2.getInstance().setPrintCancelled(false);
                        break;
                    }
                    Logger2.d("打印第" + i + "份");
                    printImageWithMode(bm, 0, false);

                    if (paperType != 0) {
                        Logger2.d("标签纸定位");
                        positionPaper();
                    } else if (bm2count == 0 && i < copyCount - 1) {
                        feedPaper(16);
                    }
                    if (bm2count > 0 && paperType == 0 && bm2 != null && !bm2.isRecycled()) {
                        printImageWithMode(bm2, 0, false);
                        bm2count--;
                    }
                }
            } else {

                // With the cut-print preference on, one image is sent whatever copyCount is, then
                // positioned on label paper or fed 16 on continuous paper.
                printImage(bm, 0);

                if (paperType != 0) {
                    Logger2.d("标签纸定位");
                    positionPaper();
                } else {
                    Logger2.d("连续纸空白");
                    feedPaper(16);
                }
            }
        } else {
            // Other printers print bm copyCount times, each copy followed by bm2 while bm2count is
            // positive.
            for (int i = 0; i < copyCount; i++) {
                Logger2.d("打印第" + i + "份");
                printImage(bm, 0);
                if (bm2count > 0 && (bm2 != null && !bm2.isRecycled())) {
                    printImageWithMode(bm2, 0, false);

                    bm2count--;
                }
            }
        }
        if (PrintManager2.getInstance().needsTrailingFeed()) {
            Logger2.d("print nullH:" + nullH);
            feedPaper(nullH);
        }
        Logger2.d("结束打印：stopPrintJob");
        stopPrintJob();
    }

    /**
     * Sets the same wait as printCopies and stores copyCount in the field, which printCopies' own
     * parameter cannot do, so completion handling starts from the right count.
     */
    public synchronized void printCopiesWithBitmap(final int copyCount, final int conutTime, int mNullH, @NonNull Bitmap b2, @NonNull Bitmap b5, int bm2count) {
        int paperType = PreferenceStore.getInt(context, SPKey.CHROMA.getKey() + "52", 0);// 记录的纸类型 标签/间隙
        if (PrintManager2.getInstance().isP10Printer()) {
            if (paperType != 0) {
                operateType = OperteType.OPETATE_PRINT_LABEL;
            } else {
                operateType = OperteType.OPETATE_PRINT;
            }
        } else {
            operateType = OperteType.OPETATE_PRINT;
        }
        this.copyCount = copyCount;
        printCopies(copyCount, conutTime, mNullH, b2, b5, bm2count);
    }

    /**
     * Posts to the main thread so the timer is finished where it was created; running onFinish
     * first completes countdown-driven printers at once, while for the rest onFinish only logs.
     */
    public final synchronized void finishCountdown() {
        if (Looper.getMainLooper() != null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (mainHandler == null) {
            return;
        }
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                if (null != countDownTimer) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        mainHandler.post(r);
    }

    /**
     * Any running timer is cancelled without onFinish before the new one starts, so restarting the
     * countdown never counts as a completion.
     */
    public final synchronized void startCountdown(final int time) {// 按打印时长计时
        if (Looper.getMainLooper() != null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (mainHandler == null) {
            return;
        }
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(time, 1000) {//打印时间从传入的参数开始算

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: time 10000 ms with 4000 ms left gives 100 × (1 − 0.4) = 60
                        // percent. Only A4 label-print jobs on printers not flagged A4-compatible
                        // use it, posting EVENT_SHOW_CLOSE at 99 or more.
                        float percent = (float) 100 * (1 - (float) millisUntilFinished / (float) time);// 打印百分比
                        if (null != sdkListener) {
                            boolean A4_2_Printer = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false); // A4兼容
                            if (PrintManager2.getInstance().isA4Printer(printerName) && (!A4_2_Printer) && (operateType == OperteType.OPETATE_A4_LABEL_PRINT)) {
                                if (percent >= 99) IEventBus.post(new EventBusEntity("EVENT_SHOW_CLOSE"));
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        Logger2.d("onFinish：version = " + version);
                        // Same firmware window and name test as in onReceive's print cases: for
                        // these printers the end of the timer counts as the printer's completion,
                        // popping the label queue or decrementing copyCount just as a reply would
                        // elsewhere.
                        if (((version >= 114) && (version < 130)) && (!TextUtils.isEmpty(printerName)) && !PrintManager2.getInstance().isA4Printer(printerName)
                                && !printerName.startsWith("WelveVio_A8_") && !printerName.startsWith("WelveVio_A8+") && !printerName.startsWith("WelveVio_A8Plus")
                                && !printerName.equals("WelveVio_Q7") && !printerName.equals("WelveVio_Q7Pro") && !printerName.startsWith("WelveVio_A9+")
                                && !printerName.equals("WelveVio_A9Pro+") && !printerName.equals("WelveVio_Q9Pro+") && !printerName.equals("WelveVio_A9sMAX") && !printerName.equals("WelveVio_A9sMax")
                                && !printerName.equals("WelveVio_A9MAX") && !printerName.equals("WelveVio_A9Max") && !printerName.equals("SQAI_PP_G10") && !printerName.startsWith("PPG_P41") && !printerName.equals("WelveVio_A9s") && !printerName.equals("WelveVio_Q9s")
                                && !printerName.equals("WelveVio_A9") && !printerName.startsWith("PPG_A9") && !printerName.equals("WelveVio_Q10s")
                                && !printerName.equals("WelveVio_A2") && !printerName.startsWith("PPG_A2+") && !printerName.startsWith("PPG_P22") && !printerName.startsWith("PPG_A2") && !printerName.startsWith("PPG_A2Neo")
                                && !PrintManager2.getInstance().isShortBackoffPrinter(printerName) && !PrintManager2.getInstance().isSelfReportingPrinter(printerName) && !printerName.startsWith("PPG_P21") && !printerName.startsWith("PPG_P20")
                                && !printerName.startsWith("PPG_P10") && !printerName.startsWith("PPG_P11") && !PrintManager2.getInstance().isStandardBackoffPrinter(printerName) && !PrintManager2.getInstance().isSmartBackoffPrinter(printerName)) {
                            Logger2.d("countDown 打印完成 0xAA" + System.currentTimeMillis());

                            if (operateType == OperteType.OPETATE_PRINT_LABEL) {
                                List<Bitmap> mlist = labelBitmaps;
                                if ((mlist != null) && !mlist.isEmpty()) {
                                    labelBitmaps.remove(0);
                                }
                                if ((null != labelRepeatPrintListener)) {
                                    List<Bitmap> mlistTemp = labelBitmaps;
                                    if ((mlistTemp != null) && !mlistTemp.isEmpty()) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                labelRepeatPrintListener.onRepeatPrint(labelBitmaps.get(0));// 继续重复打印
                                            }
                                        }).start();
                                    }
                                }
                                List<Bitmap> mlistTemp = labelBitmaps;
                                if ((mlistTemp == null) || mlistTemp.size() == 0) {
                                    IEventBus.post(new EventBusEntity("EVENT_PRINT_COMPLEDTE"));
                                    labelRepeatPrintListener = null;
                                }
                                if (null != sdkListener) {
                                    sdkListener.onPrintComplete();// 本地监听返回打印完成
                                    sdkListener.onPrintProgress(((labelBitmaps != null) ? labelBitmaps.size() : 0), (float) 100);
                                }
                            } else {
                                copyCount--;
                                if (null != repeatPrintListener) {
                                    if (copyCount > 0) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (null != repeatPrintListener) {
                                                    repeatPrintListener.onRepeatPrint();// 循环继续发打印指令。
                                                }
                                            }
                                        }).start();
                                    }
                                }
                                if (copyCount == 0) {
                                    repeatPrintListener = null;
                                }
                                if (null != sdkListener) {
                                    sdkListener.onPrintComplete();// 本地监听返回打印完成
                                    sdkListener.onPrintProgress(copyCount, (float) 100);
                                }
                            }
                        } else if ((version == 0x90) && (operateType == OperteType.OPETATE_PRINT_LABEL) && !PrintManager2.getInstance().isStatusReportPrinter() && !PrintManager2.getInstance().isChainQueryPrinter() && !PrintManager2.getInstance().isRotatedPrinter() && !PrintManager2.getInstance().isAiPrinter() && PrintManager2.getInstance().getCurrentPrinter() != null
                                && (!TextUtils.isEmpty(PrintManager2.getInstance().getCurrentPrinter().getSn())) && PrintManager2.getInstance().getCurrentPrinter().getSn().startsWith("A6")) {

                            // Label jobs on firmware 0x90 (144), on printers outside the listed
                            // families whose current SN starts with A6, also advance the label
                            // queue when the timer ends.
                            List<Bitmap> mlist = labelBitmaps;
                            if ((mlist != null) && !mlist.isEmpty()) {
                                labelBitmaps.remove(0);
                            }
                            if ((null != labelRepeatPrintListener)) {
                                List<Bitmap> mlistTemp = labelBitmaps;
                                if ((mlistTemp != null) && !mlistTemp.isEmpty()) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            labelRepeatPrintListener.onRepeatPrint(labelBitmaps.get(0));// 继续重复打印
                                        }
                                    }).start();
                                }
                            }
                            List<Bitmap> mlistTemp = labelBitmaps;
                            if ((mlistTemp == null) || mlistTemp.isEmpty()) {
                                IEventBus.post(new EventBusEntity("EVENT_PRINT_COMPLEDTE"));
                                labelRepeatPrintListener = null;
                            }
                            if (null != sdkListener) {
                                sdkListener.onPrintComplete();// 本地监听返回打印完成
                                sdkListener.onPrintProgress(((labelBitmaps != null) ? labelBitmaps.size() : 0), (float) 100);
                            }
                        }
                    }
                };
                countDownTimer.start();
            }
        };
        mainHandler.post(r);
    }

    public void setOnLabelRepeatPrintListener(@NonNull OnLabelRepeatPrintListener listener) {
        labelRepeatPrintListener = listener;
    }

    public void setOnRepeatPrintListener(@NonNull OnRepeatPrintListener p) {
        repeatPrintListener = p;
    }

    /**
     * Drops the repeat listener before emptying the queue, so a completion arriving afterwards
     * starts no further label.
     */
    public void clearLabels() {
        labelRepeatPrintListener = null;
        if (null != labelBitmaps) {
            if (labelBitmaps.size() > 0) {
                labelBitmaps.clear();
            }
        }
    }

    /**
     * bitmaps must hold at least one label, since the first is printed at once with get(0).
     * Backoff-capable names have backoff disabled and then block the caller for one second before
     * that first label. Each later label comes from the repeat listener, after a 300 ms pause
     * where needsLabelDelay() holds.
     */
    public synchronized void printLabels(final int copyCount, final int conutTime, @NonNull List<Bitmap> bitmaps) {
        operateType = OperteType.OPETATE_PRINT_LABEL;
        this.copyCount = copyCount;
        if (null == labelBitmaps) {
            labelBitmaps = new ArrayList<>();
        } else {
            labelBitmaps.clear();
        }
        labelBitmaps.addAll(bitmaps);
        setOnLabelRepeatPrintListener(new OnLabelRepeatPrintListener() {
            @Override
            public void onRepeatPrint(Bitmap bitmap) {
                if (PrintManager2.getInstance().needsLabelDelay()) {
                    try {
                        Thread.sleep(300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                printLabel(bitmap, conutTime);
            }
        });

        if (PrintManager2.getInstance().isRollBackoffPrinter(printerName) || PrintManager2.getInstance().isStandardBackoffPrinter(printerName) || PrintManager2.getInstance().isMiniRollPrinter(printerName) || PrintManager2.getInstance().isA4Printer(printerName) || PrintManager2.getInstance().isShortBackoffPrinter(printerName) || PrintManager2.getInstance().isSmartBackoffPrinter(printerName) || PrintManager2.getInstance().isLabelRollPrinter(printerName)) {
            disableBackoff();// 禁止标签打印回退
            backoffEnabled = false;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger2.d("disableBackoffPaperFunction");
        }

        printLabel(labelBitmaps.get(0), conutTime);//标签第一张
    }

    /**
     * Progress is reset to 0 with the queue size, which still counts this label. A lead-in feed is
     * chosen by printer name before the image: 24 or 5, 3, 2, 8 or 10 by resolution, 15, 6, none,
     * or 20 for names outside the backoff and A4 groups, which get none.
     */
    public synchronized void printLabel(final Bitmap bitmap, final int j3) {
        PreferenceStore.putBoolean(ActivityStack.getInstance().currentActivity(), SPKey.A4PAPERERROR.getKey(), false);
        operateType = OperteType.OPETATE_PRINT_LABEL;
        if (null != sdkListener) {// 本地监听 打印重置进度
            sdkListener.onPrintProgress(labelBitmaps.size(), (float) 0);
        }
        startCountdown(j3);// 开启标签打印计数器
        Logger2.d("startLabelPrint：" + printerName);
        enablePrinter();
        boolean is_equipment = isBackoffPrinter();
        if (is_equipment || (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().getConnectedPrinter().getName().startsWith("PPG_P21+"))) {
            setBtType();
        }
        wakeUpPrinter();
        if (!TextUtils.isEmpty(printerName) && (printerName.startsWith("PPG_A2+") || printerName.startsWith("PPG_P22") || printerName.startsWith("PPG_A2") || printerName.startsWith("PPG_A2Neo"))) {
            Logger2.d("printLinedots:10");
            if (printerName.startsWith("PPG_P22+"))
                feedPaper(24);
            else
                feedPaper(5);

        } else if (!TextUtils.isEmpty(printerName) && printerName.startsWith("PPG_P21") && !PrintManager2.getInstance().isP1xPrinter(printerName)) {
            feedPaper(3);
        } else if (PrintManager2.getInstance().isShortBackoffPrinter(printerName)) {
            feedPaper(2);
        } else if (!TextUtils.isEmpty(printerName) && printerName.startsWith("CMB589172")) {
            if ("SD".equals(PrintManager2.getInstance().getResolution(PrintManager2.getInstance().getConnectedPrinter().getName(), PrintManager2.getInstance().getConnectedPrinter().getVersion()))) {
                Logger2.d("printLinedots:8");
                feedPaper(8);
            } else {
                Logger2.d("printLinedots:10");
                feedPaper(10);
            }
        } else if (!TextUtils.isEmpty(printerName) && "WelveVio_H2".equalsIgnoreCase(printerName)) {
            Logger2.d("printLinedots:15");
            feedPaper(15);
        } else if ((!TextUtils.isEmpty(printerName) && (printerName.startsWith("PPG_A9s_UHD") || printerName.startsWith("PPG_A9s_UD") || printerName.startsWith("PPG_A9s_HD")))) {
            Logger2.d("printLinedots:6");
            feedPaper(6);
        } else if (PrintManager2.getInstance().isP1xPrinter(printerName)) {
            Logger2.d("printLinedots:0");
        } else if (!PrintManager2.getInstance().isRollBackoffPrinter(printerName) && !PrintManager2.getInstance().isStandardBackoffPrinter(printerName) && !PrintManager2.getInstance().isMiniRollPrinter(printerName) &&
                !PrintManager2.getInstance().isA4Printer(printerName)) {
            Logger2.d("printLinedots:20");
            feedPaper(20);// 标签纸走纸等待定位
        }

        // A null or recycled bitmap still stops the job, but the countdown started above keeps
        // running.
        if ((null == bitmap) || (bitmap.isRecycled())) { // 如果传入的是空
            stopPrintJob();// 停止打印任务。
            Logger2.d("stopPrintJob");
            return;
        }
        if (is_equipment) {
            printImageWithMode(bitmap, 0, PrintManager2.getInstance().isPlainImagePrinter() || PrintManager2.getInstance().isRawImagePrinter() || PrintManager2.getInstance().isDirectImagePrinter() ? false : true);
        } else if (PrintManager2.getInstance().getConnectedPrinter() != null && (PrintManager2.getInstance().getConnectedPrinter().getName().startsWith("PPG_P21+") || PrintManager2.getInstance().isCompressedImagePrinter())) {
            printImageWithMode(bitmap, 0, true);
        } else {
            printImage(bitmap, 0);
        }
        positionPaper();
        Logger2.d("printerPosition");
        stopPrintJob();// 停止打印任务。
        Logger2.d("stopPrintJob");
    }

    /**
     * Static with a weak reference, so queued delayed messages do not hold the PrintCallback, and
     * a message arriving after it is collected is ignored. Each message delivers a result only if
     * its listener is still set, then clears it, so a second message for the same request does
     * nothing.
     */
    public static class TimeoutHandler extends Handler {
        public final WeakReference<PrintCallback> reference;

        public TimeoutHandler(PrintCallback callback) {
            reference = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message message) {
            PrintCallback callback = reference.get();
            if (callback != null) {
                int what = message.what;
                if (what == 3) {// 浓度设置失败
                    if (callback.thicknessListener != null) {
                        callback.thicknessListener.onSetThickness(false, -1);
                        callback.thicknessListener = null;
                        Logger2.d("p.thicknessListener = 0x003;");
                    }
                } else if (what == 4) {// 浓度设置成功
                    Logger2.d("thicknessListener == null :" + (callback.thicknessListener == null));
                    if (callback.thicknessListener != null) {
                        callback.thicknessListener.onSetThickness(true, 100);
                        callback.thicknessListener = null;
                        Logger2.d("p.thicknessListener = 0x004;");
                    }
                } else if (what == 5) {// 查询打印机状态超时
                    Logger2.d("mPrintStatusListener == null :" + (callback.printStatusListener == null));
                    if (callback.printStatusListener != null) {
                        // Each of the three overloads gets a default: not printing, "00", and
                        // ready with an empty message; the listener's own implementation decides
                        // which one it acts on.
                        callback.printStatusListener.onPrintStatus(false);
                        callback.printStatusListener.onPrintStatus("00");
                        callback.printStatusListener.onPrintStatus(true, "");
                        callback.printStatusListener = null;
                        Logger2.d("p.mPrintStatusListener = 0x005;");
                    }
                } else if (what == 6) {// 浓度设置超时
                    if (callback.thicknessListener != null) {
                        callback.thicknessListener.onSetThickness(false, 2);
                        callback.thicknessListener = null;
                        Logger2.d("p.thicknessListener = 0x006;");
                    }
                } else if (what == 7) {// 指令超时
                    // Posts the failure event for the operation still awaited, then clears the
                    // wait whatever it was; operations outside this list are cleared without an
                    // event.
                    if (callback.operateType == OperteType.OPETATE_ENABLE_4G) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_4G_FAIL", "【4G功能】", "设置超时"));
                    } else if (callback.operateType == OperteType.OPETATE_ENABLE_WIFI) {
                        Logger2.d("设置超时");
                        EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_WIFI_FAIL", "【WiFi网络】", "设置超时"));
                    } else if (callback.operateType == OperteType.OPETATE_ACTIVATE_DEVICE) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_ENABLE_ACTIVATE_DEVICE_STATUS", "【激活设备】", "设置超时"));
                    } else if (callback.operateType == OperteType.OPETATE_GET_WIFI_STATUS) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_GET_WIFI_STATUS_FAIL", "【WiFi开关状态】", "获取超时"));
                    } else if (callback.operateType == OperteType.OPETATE_GET_4G_STATUS) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_GET_4G_STATUS_FAIL", "【4G开关状态】", "获取超时"));
                    } else if (callback.operateType == OperteType.OPETATE_SET_ESIM_MODE) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_SET_ESIM_MODE_FAIL", "【切换到esim卡模式】", "设置超时"));
                    } else if (callback.operateType == OperteType.OPETATE_SET_SIM_MODE) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_SET_SIM_MODE_FAIL", "【切换到sim卡模式】", "设置超时"));
                    } else if (callback.operateType == OperteType.OPETATE_GET_WIFI_NAME) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_GET_WIFI_NAME_FAIL", "【获取WiFi名称】", "获取超时"));
                    } else if (callback.operateType == OperteType.OPETATE_AI_MACHINE_GET_WIFI_STATUS) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_GET_AI_MACHINE_WIFI_STATUS_FAIL", "【获取WiFi状态】", "获取WIFI状态超时"));
                    } else if (callback.operateType == OperteType.OPETATE_SET_CALIBRATION) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_SET_CALIBRATION_FAIL", "【P85校准】", "校准超时"));
                    } else if (callback.operateType == OperteType.OPETATE_SAVE_CALIBRATION) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_SET_CALIBRATION_FAIL", "【P85校准】", "保存校准超时"));
                    }
                    callback.operateType = OperteType.OPETATE_NONE;
                }
            }
        }
    }

    /**
     * Reaches operateType through PrintCallback.this; polling continues with message 3
     * rescheduling itself until message 4, cancelTimeouts, or a non-OK reply on the fourth attempt
     * removes it.
     */
    public class WifiConfigHandler extends Handler {
        public final WeakReference<PrintCallback> reference;

        public WifiConfigHandler(PrintCallback callback) {
            reference = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message message) {
            PrintCallback callback = reference.get();
            if (callback != null) {
                int what = message.what;
                if (what == 3) {// 轮询配网状态
                    Logger2.d("WiFi配置状态查询");
                    // AI printers are polled through sendCommandByType(20), after which the wait
                    // is cleared; other printers use requestWifiStatus.
                    if (PrintManager2.getInstance().isAiPrinter()) {
                        PrintManager2.getInstance().sendCommandByType(20);
                        PrintCallback.this.operateType = OperteType.OPETATE_NONE;
                    } else {
                        callback.requestWifiStatus();
                    }
                    sendEmptyMessageDelayed(3, 4000);
                    Logger2.d("p.bytePrinterWifiLinkSta = 0x003;");
                } else if (what == 4) {// 配网超时
                    // The 160-second limit resets the attempt count, stops polling and posts the
                    // timeout text with false to the event chosen by printer family.
                    callback.wifiConfigCount = 0;
                    removeMessages(3);
                    IEventBus.post(new EventBusEntity(PrintManager2.getInstance().isPc20Printer() ? "EVENT_PC20_WIFI_CONFIG"
                            : PrintManager2.getInstance().isAiPrinter() ? "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS" : "EVENT_A4_WIFI_CONFIG",
                            "当前WiFi环境连接超时，请稍后！", false));
                    Logger2.d("p.bytePrinterWifiLinkSta = 0x004;");
                }
            }
        }
    }
}
