package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.DevInfo;

/** Toasts by text, or by a printer/device status code (text from AppHelper.getErrorMessage). */
public class ToastHelper {
    public static void show(Context context, String text) { ToastUtils.show(context, text); }
    public static void show(Context context, int statusCode) { ToastUtils.show(context, AppHelper.getErrorMessage(statusCode)); }
    public static void showToast(Context context, String text) { show(context, text); }
    public static void showToast(Context context, int statusCode) { show(context, statusCode); }
    public static void showMessage(Context context, String text) { show(context, text); }
    public static void showTip(Context context, int statusCode) { show(context, statusCode); }
    public static void showPrinterError(Context context, int statusCode) { show(context, statusCode); }
    /** A device status (DevInfo.STATUS_*): offline and online say so; other codes as above. */
    public static void showDevStatus(Context context, int statusCode) {
        show(context, statusCode == DevInfo.STATUS_DIS_CONNECT ? "设备离线" : statusCode == DevInfo.STATUS_CONNECT_SUCCESS ? "设备在线" : AppHelper.getErrorMessage(statusCode));
    }

    public static void cancel() {
        ToastUtils.cancel();
    }
}
