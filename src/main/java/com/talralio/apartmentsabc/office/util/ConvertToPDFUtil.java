/*
 * Converts the output of a PrintDocumentAdapter into a PDF file by driving the adapter's print
 * steps itself. convert opens the target file and calls onStart and then onLayout. When layout
 * finishes, the proxy layout callback calls startWrite, and the write callback ends the job
 * through notifyResult or notifyError. ProxyBuilder builds both callbacks at runtime, so every
 * callback method lands in an InvocationHandler that tells success from failure by the method's
 * name. All state lives in one shared instance, and the printing flag keeps a second conversion
 * from starting until the current one has reported.
 */
package com.talralio.apartmentsabc.office.util;

import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;

import com.talralio.apartmentsabc.views.MyApplication;
import com.android.dx.stock.ProxyBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ConvertToPDFUtil {

    /**
     * Created lazily by getInstance; since every conversion field lives here, only one conversion
     * can run at a time across the whole app.
     */
    public static ConvertToPDFUtil instance;

    /**
     * Opened by convert and handed to the adapter in startWrite; closeDescriptor closes it and
     * sets it back to null when the job ends either way.
     */
    public ParcelFileDescriptor descriptor;
    /**
     * Kept after a conversion, so once convert fills in the default path, later conversions write
     * to that same file again after deleting it.
     */
    public String outputPath;
    public PrintDocumentAdapter adapter;
    public OnResult listener;
    public PrintAttributes attributes;
    /**
     * Set by convert once the listener has been stored; cleared only by notifyError or
     * notifyResult.
     */
    public boolean printing = false;

    private ConvertToPDFUtil() { }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check inside the lock stops two threads from each creating an instance.
     */
    public static ConvertToPDFUtil getInstance() {
        if (instance == null) {
            synchronized (ConvertToPDFUtil.class) {
                if (instance == null) {
                    instance = new ConvertToPDFUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Default used only when attributes is null: A4, 240 by 240 resolution, monochrome, no
     * margins.
     */
    public final PrintAttributes createPrintAttributes() {
        PrintAttributes.Builder builder = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("id", "print", 240, 240))
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS);
        return builder.build();
    }

    /**
     * Any call other than onLayoutFinished, such as a failed or cancelled layout, is reported as
     * ERROR_CODE_CONVERT_FAIL.
     */
    public final InvocationHandler createLayoutHandler() {
        return new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName().equals("onLayoutFinished")) {
                    startWrite();
                } else {
                    notifyError(OnResult.ERROR_CODE_CONVERT_FAIL);
                }
                return null;
            }
        };
    }

    /**
     * build can throw IOException; in convert this ends up in the catch block as
     * ERROR_CODE_EXCEPTION.
     */
    public final PrintDocumentAdapter.LayoutResultCallback createLayoutCallback(InvocationHandler handler) throws IOException {
        return (PrintDocumentAdapter.LayoutResultCallback) ProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback.class)
                .handler(handler)
                .build();
    }

    public final PrintDocumentAdapter.WriteResultCallback createWriteCallback(InvocationHandler handler) throws IOException {
        return (PrintDocumentAdapter.WriteResultCallback) ProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback.class)
                .handler(handler)
                .build();
    }

    public void convert(PrintDocumentAdapter adapter, OnResult listener) {
        // A second call while a conversion runs is refused; only a caller that passes a listener
        // is told so. The running conversion keeps its own listener.
        if (printing) {
            if (listener != null) {
                listener.onError(OnResult.ERROR_CODE_BUSY);
            }
            return;
        }
        // Stored before the null-adapter check so that notifyError reports that error to this
        // caller.
        this.listener = listener;
        if (adapter == null) {
            notifyError(OnResult.ERROR_CODE_NULL_ADAPTER);
            return;
        }
        try {
            // Set before any file work so that an exception reaching notifyError clears it again.
            printing = true;
            this.adapter = adapter;
            // With no path set, Android Q and later use a temp folder under the app's files
            // directory and older versions use /mnt/sdcard/temp/; both files are named _temp.pdf.
            if (TextUtils.isEmpty(outputPath)) {
                String docOutTempPath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
                    docOutTempPath = MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/temp/";
                    outputPath = docOutTempPath + "_temp.pdf";
                }else {
                    docOutTempPath = "/mnt/sdcard/temp/";
                    outputPath = docOutTempPath + "_temp.pdf";
                }

            }
            // Deleting and recreating the file means no bytes from an earlier, longer PDF remain,
            // and mkdirs creates the temp folder on first use.
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();

            // Opened read-write because this descriptor is the one passed to onWrite.
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            if (attributes == null) {
                attributes = createPrintAttributes();
            }
            // convert returns as soon as onLayout has been called; the result arrives later
            // through the listener once the callbacks have run.
            adapter.onStart();
            adapter.onLayout(attributes, attributes, new CancellationSignal(),
                    createLayoutCallback(createLayoutHandler()), new Bundle());
        } catch (Exception e) {
            notifyError(OnResult.ERROR_CODE_EXCEPTION);
            e.printStackTrace();
        }
    }

    /**
     * Closes the file and clears printing before calling the listener, so the listener can start a
     * new conversion straight away.
     */
    public final void notifyError(int code) {
        closeDescriptor();
        printing = false;
        if (listener != null) {
            listener.onError(code);
        }
    }

    /**
     * Relies on the adapter and descriptor that convert set, so it works only after convert's
     * onLayout; all pages are requested.
     */
    public final void startWrite() throws Throwable {
        adapter.onWrite(new PageRange[] { PageRange.ALL_PAGES }, descriptor, new CancellationSignal(),
                createWriteCallback(new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("onWriteFinished")) {
                            notifyResult();
                        } else {
                            notifyError(OnResult.ERROR_CODE_CONVERT_FAIL);
                        }
                        return null;
                    }
                }));
    }

    /**
     * Setting the field to null makes a second call do nothing; a failed close is only logged.
     */
    private void closeDescriptor() {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            descriptor = null;
        }
    }

    /**
     * Closes the descriptor before handing outputPath to the listener.
     */
    public final void notifyResult() {
        closeDescriptor();
        printing = false;
        if (listener != null) {
            listener.onResult(outputPath);
        }
    }

    /**
     * 设置输出文件的路径，如果不设置，就使用默认的临时文件路径，文件名为：_temp.pdf
     */
    public ConvertToPDFUtil setOutputPath(String outputPath) {
        // Read by convert and again by notifyResult, so changing it during a running conversion
        // changes the path that gets reported.
        this.outputPath = outputPath;
        return this;
    }

    /**
     * 设置打印属性，一般情况下不设置，如果打印需要自定义，就设置
     */
    public ConvertToPDFUtil setAttributes(PrintAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

    /**
     * BUSY goes to the listener of the refused caller; every other code goes to the listener
     * stored by the running conversion.
     */
    public interface OnResult {
        int ERROR_CODE_BUSY = 1;
        int ERROR_CODE_NULL_ADAPTER = 0;
        int ERROR_CODE_EXCEPTION = 2;
        int ERROR_CODE_CONVERT_FAIL = 3;
        int ERROR_CODE_NULL_PASSWORD = 4;
        int ERROR_CODE_DECRYPT_FAILED = 5;
        void onError(int code);
        void onResult(String file);
    }
}
