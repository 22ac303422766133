package com.talralio.apartmentsabc.views.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.listener.OnOpenCoverListener;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.OperteType;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.example.sdk.OnGetHeightListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BleConnectManager;
import unnamed.DeviceStore;
import unnamed.LabelPrinter;
import unnamed.Logger2;
import unnamed.PreferenceStore;

// This file is one part of the PrinterBase class. It holds the printer's state fields,
// its model checks, its print, connect and thickness task runnables, and the handler
// that applies thickness results.
public abstract class PrinterBase {
    public List<Bitmap> bitmaps;
    public boolean busy3;
    public boolean cancelled2;
    public LabelPrinter labelPrinter;
    public PrintCallback callback;
    public DevInfo devInfo;
    public Context context;
    // 监听器:高度,开关盖
    public OnGetHeightListener heightListener;
    public OnOpenCoverListener coverListener;
    public int pageCount;
    public boolean connecting;
    public boolean isPrinting;
    public boolean ready;
    public StringBuilder logBuilder;
    public boolean busy = false;

    public double maxSpeed = 60.0;
    public long bufferSize = 1080L;
    public long labelWidthDots = 1120L;
    public long fullPercent = 99L;
    public long copies = 1L;
    public double scale = 1.0;
    public boolean connected2 = false;

    public int paperType = 0;
    public float printWidth = 384.0F;
    public int baseValue = 100;
    public PrintHandler handler = new PrintHandler(this);

    /**
     * Case-sensitive prefix test; null or empty gives false.
     */
    public boolean hasPc20Prefix(String s1) {
        if (!TextUtils.isEmpty(s1)) {
            return s1.startsWith("PPG_PC20");
        }
        return false;
    }

    public boolean isOtherModelDevice(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return isOtherModelName(info.getName());
        }
        return false;
    }

    /**
     * Picks a scale factor from the model and page width. A3 always gets 7.2. For a supported
     * model, a width of 1646 or more gives 20.15, 816 gives 10.3, 576 gives 7.2 and any other
     * width 4.8. A9, A9Max and Q10s give 10.3 for 1236 or 824, 7.2 for 864 or 576, and 4.8
     * otherwise. All other models get 4.8.
     */
    public float getPrintWidthFactor() {
        float width = getPageWidth();
        boolean isA3 = isA3Connected();
        boolean isA9Max = isA9MaxDevice();
        boolean isModelSupported = isCurrentModelSupported();
        boolean isA9 = isA9Device();
        boolean isQ10s = isQ10sDevice();
        isA2FamilyConnected();
        float factor = 7.2F;
        if (!isA3) {
            if (isModelSupported) {
                if (width >= 1646.0F) {
                    return 20.15F;
                }
                if (width != 816.0F) {
                    if (width == 576.0F) {
                        return factor;
                    }
                    return 4.8F;
                }
            } else if (!isA9 && !isA9Max) {
                if (!isQ10s) {
                    return 4.8F;
                }
                if (width != 1236.0F && width != 824.0F) {
                    if (width == 864.0F || width == 576.0F) {
                        return factor;
                    }
                    return 4.8F;
                }
            } else if (width != 1236.0F && width != 824.0F) {
                if (width == 864.0F || width == 576.0F) {
                    return factor;
                }
                return 4.8F;
            }
            // Reached only by falling through: a supported model at width 816, or A9/A9Max/Q10s at
            // width 1236 or 824.
            factor = 10.3F;
        }
        return factor;
    }

    public boolean isReadyOtherModelDevice(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return isReadyOtherModelName(info.getName());
        }
        return false;
    }

    public boolean isSeriesDevice(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return isSeriesName(info.getName());
        }
        return false;
    }

    public boolean isL1Device() {
        DevInfo devInfo = this.devInfo;
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName())) {
            return isL1Name(this.devInfo.getName());
        }
        return false;
    }

    /**
     * Any name that is not known, L1, PC20, A9Max or W40/W50 counts as another model, including
     * unrecognised names.
     */
    public boolean isOtherModelName(String s1) {
        return !isKnownModel(s1) && !isL1Name(s1) && !isPc20Name(s1) && !isA9MaxName(s1) && !isW40W50Name(s1);
    }

    /**
     * callback must be set; it is used without a null check.
     */
    public void resetLog() {
        logBuilder = new StringBuilder();
        callback.reset();
    }

    /**
     * Same name test as isOtherModelName, but only while the printer is ready.
     */
    public boolean isReadyOtherModelName(String s1) {
        return isPrinterReady() && !isKnownModel(s1) && !isL1Name(s1) && !isPc20Name(s1) && !isA9MaxName(s1)
                && !isW40W50Name(s1);
    }

    public boolean isSeriesName(String s1) {
        return !TextUtils.isEmpty(s1) && (PrinterManager.getInstance().isFirstSeriesName(s1)
                || PrinterManager.getInstance().isSecondSeriesName(s1)
                || PrinterManager.getInstance().isThirdSeriesName(s1));
    }

    public boolean isL1DevInfo(DevInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return isL1Name(info.getName());
        }
        return false;
    }

    public boolean isP21OrP22Device() {
        DevInfo devInfo = this.devInfo;
        boolean result = false;
        if (devInfo != null) {
            String name = devInfo.getName();
            if (!TextUtils.isEmpty(name)
                    && (name.startsWith("PPG_P21") || name.startsWith("PPG_P22"))) {
                result = true;
            }
        }
        return result;
    }

    public boolean isSpecialModelName(String s1) {
        return isP23456Name(s1) || isQ10sName(s1) || isKnownModel(s1);
    }

    /**
     * Logs on every call, so polling this fills the log.
     */
    public boolean isConnecting() {
        Logger2.d("isConnecting: " + connecting);
        return connecting;
    }

    public boolean isP81PlusConnected() {
        DevInfo devInfo = this.devInfo;
        if (devInfo != null && !TextUtils.isEmpty(devInfo.getName())) {
            return isP81Plus(this.devInfo.getName());
        }
        return false;
    }

    /**
     * L1Pro and L1Plus must match exactly. The other names match by prefix, and P10/P11 names also
     * count as L1.
     */
    public boolean isL1Name(String s1) {
        return !TextUtils.isEmpty(s1) && (s1.equals("WelveVio_L1Pro") || s1.equals("WelveVio_L1Plus")
                || s1.startsWith("WelveVio_L1_") || s1.startsWith("PPG_P10") || s1.startsWith("PPG_P11"));
    }

    /**
     * Non-A3 sets the operate type before starting gap learning, so the callback reports under
     * that type.
     */
    public void calibrateLabel() {
        Logger2.i("标签校准");
        if (isA3Connected()) {
            LabelPrinter labelPrinter = this.labelPrinter;
            if (labelPrinter != null) {
                labelPrinter.learnLabelGap();
            }
        } else {
            PrintCallback callback = this.callback;
            if (callback != null) {
                callback.setOperateType(OperteType.OPETATE_LEARN_LABEL_GAP);
                callback.learnLabelGap();
            }
        }
    }

    /**
     * Holds the printer weakly, so a pending delayed message does not keep it alive. Messages that
     * arrive after it is collected are dropped.
     */
    public static class PrintHandler extends Handler {
        public final WeakReference<PrinterBase> controllerRef;

        public PrintHandler(PrinterBase controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            PrinterBase controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Message 1 is the thickness timeout posted by ThicknessTask. If the listener
                    // is still set when it fires, it gets failure with progress -1 and is then
                    // cleared, so it hears this timeout only once.
                    if (getThicknessListener(controller) != null) {
                        getThicknessListener(controller).onSetThickness(false, -1);
                        setThicknessListener(controller, null);
                    }
                    break;
            }
        }
    }

    public class ImagePrintTask implements Runnable {
        public Bitmap bitmap;
        public int pageNo, printLength, blank;

        /**
         * Works on a copy, so the caller may recycle its bitmap after this returns. A3 gets a
         * second, separate copy through setBitmap. If the bitmap is null or recycled, the field
         * stays null and run() ends printing.
         */
        public ImagePrintTask(int pageNo, Bitmap bitmap, boolean draw) {
            this.pageNo = pageNo;
            // 位图无效
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            // 复制位图
            this.bitmap = bitmap.copy(bitmap.getConfig(), true);
            // 设置偏移量
            this.blank = getBlankHeight(PrinterBase.this);
            // 计算长度
            this.printLength = getScaledPixelsWithMargin(
                    bitmap.getWidth(), bitmap.getHeight(), draw);
            // A3:设置位图
            if (isA3Connected()) {
                setBitmap(PrinterBase.this, bitmap.copy(bitmap.getConfig(), true));
            }
            // 页集合:置空
            setPages(PrinterBase.this, null);
        }

        @Override
        public void run() {
            if (bitmap == null || bitmap.isRecycled()) {
                setPrinting(false);
                return;
            }
            // 设置打印状态:打印中
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);
            // 获取位图宽高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Logger2.i("width:" + width);
            // 发送消息
            EventBus.getDefault().post(
                    new EventBusEntity(
                            "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")
            );

            // A3 走驱动库打印
            if (isA3Connected() && getDriver(PrinterBase.this) != null) {
                // A3:打印
                byte[] bytes = DeviceStore.bitmapToBytes(bitmap, width, height);
                if (bytes == null) {
                    return;
                }
                // Recycled only after conversion to bytes, so the copy cannot be reused once this
                // point is passed.
                bitmap.recycle();
                setPageIndex(PrinterBase.this, pageNo);
                // The page is blank + height tall, e.g. 40 + 600 = 640 dots, with the image drawn
                // at the top.
                getDriver(PrinterBase.this).setPageSize(width, blank + height);
                getDriver(PrinterBase.this).drawImageData(0, 0, width, height, bytes);
                getDriver(PrinterBase.this).printPage(0, 0);
            } else if (!isA3Connected() && getCallback(PrinterBase.this) != null) {
                // 一体机打印
                getCallback(PrinterBase.this).printBitmap(pageNo, width, height, blank, printLength, bitmap);
            } else {
                // 其他
                setPrinting(false);
            }
        }
    }

    public class RasterPrintTask implements Runnable {
        public int copies;
        public Bitmap bitmap;
        public int length;

        /**
         * Keeps the caller's bitmap without copying it. It must not be recycled before run(), or
         * the task silently does nothing.
         */
        public RasterPrintTask(int copies, Bitmap bitmap) {
            this.copies = copies;
            this.bitmap = bitmap;
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            this.length =
                    computeScaledSize(bitmap.getWidth(), bitmap.getHeight(), true);
            setPages(PrinterBase.this, null);
            setBitmap(PrinterBase.this, null);
            Logger2.i(" 计算时间：" + length);
        }

        @Override
        public void run() {
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            if (getCallback(PrinterBase.this) != null) {
                setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);
                byte[] bytes = getCallback(PrinterBase.this).bitmapToBytes(bitmap);
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                Logger2.i(" width：" + width + " height:" + height);
                getCallback(PrinterBase.this).printRaster(copies, getBlankHeight(PrinterBase.this), length,
                        width, height, bytes);
            } else {
                setPrinting(false);
                // With no callback, reports page 0 at 100% so progress listeners still see an end.
                onPrintProgress2(new PrintPorgress(0, 100.0F));
            }
        }
    }

    public class DocPrintTask implements Runnable {
        public int copies;

        public Bitmap bitmap;

        public int offset;

        public int printTime;

        public boolean draw, rotate;

        public DocPrintTask(int copies, boolean draw, boolean rotate, Bitmap bitmap) {
            this.copies = copies;
            this.bitmap = bitmap;
            this.draw = draw;
            this.rotate = rotate;

            if (bitmap == null || bitmap.isRecycled()) {
                setPrinting(false);
                return;
            }
            if (!bitmap.isRecycled()) {
                offset = getBlankHeight(PrinterBase.this);
                // The length here is computed with rotate, not draw.
                printTime=getScaledPixelsWithMargin(bitmap.getWidth(), bitmap.getHeight(), rotate);
                // 置空
                setBitmap(PrinterBase.this, null);
                setPages(PrinterBase.this, null);
                Logger2.i(" 计算时间：" +  printTime);
            }
        }

        @Override
        public void run() {
            if (bitmap == null || bitmap.isRecycled()) {
                Logger2.d("DocPrintRunnable: bitmap " +
                        (bitmap == null ? "is null" : "is recycled"));
                return;
            }
            // 设置打印状态:打印中
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);

            int width = bitmap.getWidth(), height = bitmap.getHeight();

            EventBus.getDefault().post(
                    new EventBusEntity(
                            "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")
            );

            boolean showNoidDevice = PreferenceStore.getBoolean(

                    context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false
            );

            // A3
            if (isA3Connected() && getDriver(PrinterBase.this) != null) {
                byte[] bytes = DeviceStore.bitmapToBytes(bitmap,
                        bitmap.getWidth(), bitmap.getHeight());
                // The bitmap is recycled before the null check, so it is gone on both paths.
                bitmap.recycle();
                if (bytes == null) {
                    return;
                }
                // The page index is set to the copy count, not to a page number.
                setPageIndex(PrinterBase.this, copies);
                getDriver(PrinterBase.this).setPageSize(width, offset + height);
                getDriver(PrinterBase.this).drawImageData(0, 0, width, height, bytes);
                getDriver(PrinterBase.this).printPage(0, 0);
            } else if (!isA3Connected() && getCallback(PrinterBase.this) != null) {

                // Only supported models without the stored hint flag go through printDocument.
                // Everything else falls back to printBitmap.
                if (isCurrentModelSupported() && !showNoidDevice) {
                    // The cancel flag is cleared before each document print.
                    PreferenceStore.putBoolean(
                            context, "KEY_CANCEL_PRINT", false);
                    getCallback(PrinterBase.this).printDocument(copies, bitmap, offset, printTime, draw, rotate);
                } else {
                    getCallback(PrinterBase.this).printBitmap(copies, width,
                            height, offset, printTime, bitmap);
                }
            } else {
                setPrinting(false);
            }
        }
    }
//标签打印使用
    public class LabelPrintTask implements Runnable {
        public int copies, height;
        public List<Bitmap> bitmaps;

        /**
         * bitmaps must be non-null and non-empty, since the first entry is read at once. Its size
         * alone sets the length for every label.
         */
        public LabelPrintTask(int copies, List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
            this.copies = copies;
            // 获取高度
            height = getScaledPixelsWithMargin(
                    bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight(), false);
            if (isA3Connected()) {
                setPages(PrinterBase.this, bitmaps);
                setPageIndex(PrinterBase.this, bitmaps.size());
            }
            setBitmap(PrinterBase.this, null);
        }

        @Override
        public void run() {
            // 设置状态为打印标签
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT_LABEL);

            // Lowers the priority of the thread running this task. The change stays on that thread
            // after run() returns.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // A3 走驱动库打印
            boolean isA3 = isA3Connected();
            if (isA3 && getDriver(PrinterBase.this) != null) {
                // 开始
                onPrintProgress2(
                        new PrintPorgress(getPageIndex(PrinterBase.this), 0.0f));

                // The A3 path draws only the first bitmap. The whole list was handed over as pages
                // in the constructor.
                Bitmap bitmap = bitmaps.get(0);
                getDriver(PrinterBase.this).setPageSize(bitmap.getWidth(), bitmap.getHeight());
                // 打印数据
                getDriver(PrinterBase.this).drawBitmap(0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), bitmap);
                // 页
                getDriver(PrinterBase.this).printPage(0, 1);
            } else if (!isA3 && getCallback(PrinterBase.this) != null) {
                getCallback(PrinterBase.this).printLabels(copies, height, bitmaps);
            } else {
                setPrinting(false);
            }
        }
    }

    public class DocRenderPrintTask implements Runnable {
        public int copies;

        public Bitmap bitmap;

        public int offset;

        public int printTime;

        public DocRenderPrintTask(int copies, boolean draw, Bitmap bitmap) {
            this.copies = copies;
            this.bitmap = bitmap;
            if (bitmap == null || bitmap.isRecycled()) {
                Logger2.d("DocPrintRunnable: bitmap " +
                        (bitmap == null ? "is null" : "is recycled"));
                return;
            }
            // The blank offset applies only to A9 devices or when draw is set. Otherwise the image
            // starts at 0.
            offset = (isA9Device() || draw) ? getBlankHeight(PrinterBase.this) : 0;
            printTime = getScaledPixelsWithMargin(
                    bitmap.getWidth(), bitmap.getHeight(), draw);
            setBitmap(PrinterBase.this, null);
            setPages(PrinterBase.this, null);
            Logger2.i(" 计算时间：" +  printTime);
        }

        @Override
        public void run() {
            if (bitmap == null || bitmap.isRecycled()) {
                Logger2.d("run: bitmap " +
                        (bitmap == null ? "is null" : "is recycled"));
                return;
            }
            // 设置打印状态:打印中
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);

            int width = bitmap.getWidth(), height = bitmap.getHeight();

            EventBus.getDefault().post(
                    new EventBusEntity(
                            "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")
            );

            // A3
            if (isA3Connected() && getDriver(PrinterBase.this) != null) {
                byte[] bytes = DeviceStore.bitmapToBytes(bitmap,
                        bitmap.getWidth(), bitmap.getHeight());
                bitmap.recycle();
                if (bytes == null) {
                    return;
                }
                setPageIndex(PrinterBase.this, copies);
                getDriver(PrinterBase.this).setPageSize(width, offset + height);
                getDriver(PrinterBase.this).drawImageData(0, 0, width, height, bytes);
                getDriver(PrinterBase.this).printPage(0, 0);
            } else if (!isA3Connected() && getCallback(PrinterBase.this) != null) {
                getCallback(PrinterBase.this).printBitmap(copies, width,
                        height, offset, printTime, bitmap);
            } else {
                setPrinting(false);
            }
        }
    }

    public class ConnectTask implements Runnable {
        public DevInfo device;
        public boolean isFromHome;


        /**
         * ready is cleared when the task is created, before it runs, so it reads false while the
         * connect is queued.
         */
        public ConnectTask(DevInfo device, boolean isFromHome) {
            setReady(PrinterBase.this, false);
            this.device = device;
            this.isFromHome = isFromHome;
        }

        @Override
        public void run() {
            // 不是从首页来的：停止扫描
            if (!isFromHome) {
                stopBluetoothScan();
            }

            // Drops a stored connection for the current child id before connecting. Any failure
            // here is only logged and the new connect still goes ahead.
            try {
                // 进行连接,先断开连接
                long childId
                        = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1L);
                DevInfo devInfo = PreferenceStore.getObjectAs(context,
                        "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                if (devInfo!=null && devInfo.isCurrentConnectStatus()){
                    BleConnectManager.getInstance().disconnect(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            disconnectUserInitiated(false);
            Logger2.d("开始连接：" + this.device.getName() +
                    "【" + this.device.getAddress() + "】" + "，isFromHome = " + isFromHome);

            // A3 is decided from the target device, not from the current devInfo.
            boolean isA3 = isA3Device(device);
            if (isA3 && getDriver(PrinterBase.this) == null) {
                // A3：取消设备,设置开关盖状态
                setCoverOpen(PrinterBase.this, false);
                // A missing driver reports the connect as failed at once, with no attempt made.
                updateDeviceState(false, device, isFromHome);
                return;
            } else if (!isA3 && getCallback(PrinterBase.this) == null) {
                // 一体机：取消设备,设置开关盖状态
                setCoverOpen(PrinterBase.this, false);
                updateDeviceState(false, device, isFromHome);
                return;
            }

            boolean isConnected = false;
            // A thrown exception is treated the same as a failed connect.
            try {
                if (isA3) {
                    // A3：连接
                    isConnected = getDriver(PrinterBase.this).connect(
                            this.device.getName(), this.device.getAddress());
                } else {
                    // 一体机：连接
                    isConnected = getCallback(PrinterBase.this).
                            connect(device.getName(), device.getAddress());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.d(device.getName() + " 连接结果：" + isConnected
                    + "，isConnecting：" + isCoverOpen(PrinterBase.this));

            if (isConnected) {
                //连接成功
                PreferenceStore.putBoolean(context,"PrinterStatus",false);
                // 设置设备
                setDevInfo(PrinterBase.this, device);
                if (getCallback(PrinterBase.this) != null) {
                    // 一体机：通知已连接
                    getCallback(PrinterBase.this).onDeviceConnected(this.device.getName());
                }
                onConnected();
            } else {
                // 连接失败：设置设备,取消设置,设置状态
                applyDevInfo(PrinterBase.this, device);
                setDevInfo(PrinterBase.this, null);
                updateDeviceState(false, device, isFromHome);

            }
            // 设置开关盖状态
            setCoverOpen(PrinterBase.this, false);
        }
    }

    public class ThicknessTask implements Runnable {
        public int level;

        /**
         * The level is mapped from the model checks done when the task is created, while run()
         * decides the A3 path from devInfo at run time. Example: level 3 becomes 6 for the listed
         * models, 0 for L1, and stays 3 otherwise.
         */
        public ThicknessTask(int level) {
            if (isA3Connected()
                    || isA9MaxDevice()
                    || isCurrentModelSupported()
                    || isA9Device()
                    || isP12BtDevice()
                    || isQ10sDevice()
                    || isCurrentDeviceSupported()
                    || isP21Device()
                    || isP10OrP11Device()
                    || isLinkedModel()
                    || isP22Device()
                    || isPc20Device()
                    || isP30Device()
            ) {
                // 这些机型：浓度级别*2
                this.level = level * 2;
            } else if (isL1Device()) {
                // L1:浓度 1→3, 2→4, 其他→0
                this.level = (level == 1 ? 3 : (level == 2 ? 4 : 0));
            } else {
                // 标准：浓度-级别
                this.level = level;
            }
        }

        @Override
        public void run() {
            boolean isA3 = isA3Device(getDevInfo(PrinterBase.this));
            if (isA3 && getDriver(PrinterBase.this) != null) {
                // A3：移除消息
                Logger2.i("A3 开始设置浓度：" + level);
                // Drops the timeout left by an earlier request, so only one 5 s timeout is pending
                // at a time.
                getHandler(PrinterBase.this).removeMessages(1);
                // A3：设置浓度
                getDriver(PrinterBase.this).setThickness(this.level);
                // A3：延迟发送消息
                getHandler(PrinterBase.this).sendEmptyMessageDelayed(1, 5 * 1000);
            } else if (!isA3 && getCallback(PrinterBase.this) != null) {
                Logger2.i("非A3 开始设置浓度：" + level);
                // 一体机：设置浓度，监听器
                getCallback(PrinterBase.this).setThickness(this.level, new OnSetThicknessListener() {
                    @Override
                    public void onSetThickness(boolean isSuccess, int progress) {
                        getThicknessListener(PrinterBase.this).onSetThickness(
                                isSuccess, progress);
                    }
                });
            } else {
                // With neither a driver nor a callback, the listener gets failure with progress 0.
                getThicknessListener(PrinterBase.this).onSetThickness(false, 0);
            }
        }
    }

    public class ChromaPrintTask implements Runnable {
        public Bitmap bitmaps, chroma;
        public int copies, device, gap;

        /**
         * device ends up as the total print length. With one copy it is the image length. With
         * more copies it is length × copies plus the chroma extra, e.g. 500 × 3 + 50 × 2 = 1600
         * for gap 2. The extra is ignored when copies is 1 or less.
         */
        public ChromaPrintTask(int copies, Bitmap bitmaps, Bitmap chroma, int gap) {
            this.copies = copies;
            this.gap = gap;
            int extra = 0;
            // 非空
            if (bitmaps != null && !bitmaps.isRecycled()) {
                // 复制图片,计算长度
                this.bitmaps = bitmaps.copy(bitmaps.getConfig(), true);
                // If bitmaps is null or recycled, device stays 0 and run() only clears the
                // printing state.
                device = getScaledPixelsWithMargin(
                        bitmaps.getWidth(), bitmaps.getHeight(), false);
            }
            if (chroma != null && !chroma.isRecycled()) {
                // 非空
                // 复制色带图片
                this.chroma = chroma.copy(chroma.getConfig(), true);
                int chromaSetting = PreferenceStore.getInt(context, SPKey.CHROMA.getKey() +
                        "52", 0);
                // The chroma gap counts only when gap > 0 and the device is not P10/P11, or the
                // stored chroma setting is 0.
                if (!isP10OrP11Device() || chromaSetting == 0) {
                    if (gap > 0) {
                        extra = getScaledPixelsWithMargin(
                                chroma.getWidth(), chroma.getHeight(), false) * gap;
                    }
                }
            }
            if (copies > 1) {
                device = device * copies + extra;
            }
        }

        @Override
        public void run() {
            // 非空
            if (bitmaps == null || bitmaps.isRecycled()) {
                setPrinting(false);
                return;
            }
            // 设置打印状态:打印中
            setOperateType(PrinterBase.this, OperteType.OPETATE_PRINT);

            EventBus.getDefault().post(
                    new EventBusEntity(
                            "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")
            );

            // L1：一体机打印
            if (isL1Device() && getCallback(PrinterBase.this) != null) {
                try {
                    getCallback(PrinterBase.this).printWithChroma(copies, device,
                            getBlankHeight(PrinterBase.this), bitmaps, chroma, gap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setPrinting(false);
            }
        }
    }
}
