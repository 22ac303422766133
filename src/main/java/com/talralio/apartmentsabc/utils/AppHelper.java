package com.talralio.apartmentsabc.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.ai.NewAiBooksBean;
import com.talralio.common.bean.pc20.BookKnowledgeBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.MisBooksBean;
import com.talralio.common.bean.pen.FlutterBanneEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.sp.SPKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * App-wide helpers: the stored machine type and its readings, the common request parameters,
 * unit conversions, keyboard, installed-app checks and small text/date utilities.
 */
public class AppHelper {

    /**
     * Course ids follow this order: index i becomes course id i + 1 in every getDefault*Books
     * list, so reordering the array renumbers all the defaults.
     */
    private static final String[] COURSE_NAMES = {"语文", "数学", "英语"};
    /**
     * Indexed by month number minus one in monthNumberToAbbr, so it must hold exactly twelve
     * entries in calendar order.
     */
    private static final String[] MONTH_ABBR = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Static, so it lasts for the whole process: once checkPageHeight sets it, later zero heights
     * are dropped without a log line.
     */
    private static boolean sPageHeightErrorSent;

    // ---- machine type (the printer family chosen by the user, stored under iLeadtekMachine) ----

    public static int getMachineType(Context context) {
        // Falls back to 3 when nothing has been stored yet; every alias below returns this same
        // stored value, so changing the key or the default changes all of them at once.
        return PreferenceStore.getInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
    }

    /**
     * This getter and every one down to getSceneCode2 is a plain alias of getMachineType and reads
     * the same preference.
     */
    public static int getCurrentMachineType(Context context) {
        return getMachineType(context);
    }

    public static int getCurrentDeviceType(Context context) {
        return getMachineType(context);
    }

    public static int getDeviceType(Context context) {
        return getMachineType(context);
    }

    public static int getDeviceModel(Context context) {
        return getMachineType(context);
    }

    public static int getDeviceMode(Context context) {
        return getMachineType(context);
    }

    public static int getPrinterType(Context context) {
        return getMachineType(context);
    }

    public static int getPrintType(Context context) {
        return getMachineType(context);
    }

    public static int getPrintMode(Context context) {
        return getMachineType(context);
    }

    public static int getMode(Context context) {
        return getMachineType(context);
    }

    public static int getAppType(Context context) {
        return getMachineType(context);
    }

    public static int getAppModel(Context context) {
        return getMachineType(context);
    }

    public static int getLoginType(Context context) {
        return getMachineType(context);
    }

    public static int getConnectType(Context context) {
        return getMachineType(context);
    }

    public static int getEditModel(Context context) {
        return getMachineType(context);
    }

    /** The scene code sent to pages: the machine type. */
    public static int getSceneCode(Context context) {
        return getMachineType(context);
    }

    public static int getSceneCode2(Context context) {
        return getMachineType(context);
    }

    /** Maps a scene number back to a machine type; scenes use the machine numbers. */
    public static int mapMachineType(int scene) {
        // Identity mapping: scene 3 gives machine type 3, and any other number comes back
        // unchanged as well.
        return scene;
    }

    // ---- the signed-in user ----

    private static UserInfo userInfo() {
        // Null when nobody is signed in; every caller below checks for null before reading a
        // field.
        return UserManager.getInstance().getUserInfo();
    }

    public static String getUserKey(Context context) {
        UserInfo info = userInfo();
        // Gives "" rather than null both when nobody is signed in and when the user has no id, so
        // callers can append it to preference keys without a null check.
        return info != null && info.getId() != null ? info.getId() : "";
    }

    public static String getKeySuffix(Context context) {
        // Alias of getUserKey, so a signed-out user gives an empty suffix.
        return getUserKey(context);
    }

    /** The user's role id (identity), 0 when nobody is signed in. */
    public static int getIdentity(Context context) {
        UserInfo info = userInfo();
        return info != null ? info.getRole_id() : 0;
    }

    public static String getUserAccessToken(Context context) {
        String token = UserManager.getInstance().getToken();
        // The token is read from UserManager directly, not from UserInfo; null becomes "".
        return token != null ? token : "";
    }

    public static String getAndroidId(Context context) {
        // ANDROID_ID from the secure settings; a null answer becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * This method and the two after it all return the same ANDROID_ID value.
     */
    public static String getAndroidIdsSetting(Context context) {
        return getAndroidId(context);
    }

    public static String getTestUnionId(Context context) {
        return getAndroidId(context);
    }

    public static String getTestLoginId(Context context) {
        return getAndroidId(context);
    }

    /** A random id made once and then kept in the preferences. */
    public static String getDeviceUuid(Context context) {
        // An empty result means no id has been stored yet: a random UUID is generated and saved,
        // and later calls return the saved one until the preferences are cleared.
        String uuid = PreferenceStore.getString(context, "KEY_DEVICE_UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceStore.putString(context, "KEY_DEVICE_UUID", uuid);
        }
        return uuid;
    }

    // ---- request parameters ----

    /**
     * The parameters every request and page carries: user, token, machine type, app version and
     * platform; {@code device} (the current device reading) is added as "deviceType".
     */
    public static HashMap<String, Object> buildRequestParams(Context context, Object device) {
        // A new map on each call, so a caller can add or remove entries without affecting any
        // other caller.
        HashMap<String, Object> params = new HashMap<>();
        UserInfo info = userInfo();
        // No entry holds null: a missing user, id or token falls back to "" or 0.
        params.put("userId", info != null && info.getId() != null ? info.getId() : "");
        params.put("token", UserManager.getInstance().getToken() != null ? UserManager.getInstance().getToken() : "");
        params.put("roleId", info != null ? info.getRole_id() : 0);
        // With a null context the machine type and version become 0 and "" instead of reading
        // preferences or the package manager.
        params.put("machineType", context != null ? getMachineType(context) : 0);
        // The device value is stored as given, whatever its type; only null is replaced by the int
        // 0.
        params.put("deviceType", device != null ? device : 0);
        params.put("version", context != null ? getVersionName(context) : "");
        params.put("platform", "android");
        // Stored as an int, unlike getSdkVersion, which returns the same level as a string.
        params.put("sdkVersion", Build.VERSION.SDK_INT);
        return params;
    }

    public static HashMap<String, Object> buildWebRequestParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildFlutterParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildBaseParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> getFlutterParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> getPageParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> getSchemeParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildRouteArguments(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildFlutterArgs(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildFlutterArguments(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildBaseFlutterParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildCityParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildDeviceParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildPageParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    public static HashMap<String, Object> buildChildEventParams(Context context, Object device) {
        return buildRequestParams(context, device);
    }

    // ---- app version and system ----

    public static String getVersionName(Context context) {
        // Any failure, including a missing package, gives "" so the result can be shown or sent
        // directly.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads the int versionCode field of PackageInfo; any failure gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionCodeString(Context context) {
        // A version code of 120 gives "120"; a failed lookup gives "0".
        return String.valueOf(getVersionCode(context));
    }

    public static String getSdkVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** Reads a system property through android.os.SystemProperties; "" when it is absent. */
    private static String systemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection;
            // get(key, "") returns the "" default when the property is unset.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class, String.class).invoke(null, key, "");
            return v != null ? v.toString() : "";
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isHarmonyOs(Context context) {
        try {
            // Where this class does not exist, Class.forName throws and the catch below returns
            // false.
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked as a static method, so the Class passed as receiver is
            // ignored; only a brand equal to "harmony", ignoring case, counts.
            Object os = c.getMethod("getOsBrand").invoke(c);
            return os != null && "harmony".equalsIgnoreCase(os.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isHarmonyOS(Context context) {
        return isHarmonyOs(context);
    }

    public static String getHarmonyVersion(Context context) {
        // The version property is read only after the brand check passes; otherwise the result is
        // "".
        return isHarmonyOs(context) ? systemProperty("hw_sc.build.platform.version") : "";
    }

    private static int harmonyMajor(Context context) {
        String v = getHarmonyVersion(context);
        if (TextUtils.isEmpty(v)) {
            return 0;
        }
        try {
            // The major version is the text before the first dot, so "3.0.0" gives 3; a
            // non-numeric prefix gives 0, which counts as below 7.
            return Integer.parseInt(v.split("\\.")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isHarmonyOs7Plus(Context context) {
        // "2.0.0" gives 2 and false; a device without the brand also gives 0 and false.
        return harmonyMajor(context) >= 7;
    }

    public static boolean isHarmonyOS7(Context context) {
        return isHarmonyOs7Plus(context);
    }

    // ---- units ----

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxSystem(Context context, float dp) {
        // Truncates instead of rounding, so the result can be one pixel below dpToPx: 10 dp at
        // density 2.75 gives 27 here and 28 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int pxToDp(Context context, float px) {
        // The inverse of dpToPx with the same rounding: 28 px at density 2.75 is about 10.18, plus
        // 0.5, which gives 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Despite its name, every caller passes dp and uses the result as pixels (A4PrintImageListAdapter
    // keeps it in its dp2px field), so this converts dp to px.
    public static int pxToDpInt(Context context, float px) {
        return dpToPx(context, px);
    }

    public static float spToPx(Context context, float sp) {
        // The SP unit uses scaledDensity, so the user's font scale is included, unlike the dp
        // conversions above.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int spToPxInt(Context context, float sp) {
        // Rounds to the nearest pixel the same way dpToPx does.
        return (int) (spToPx(context, sp) + 0.5f);
    }

    public static float mmToPx(Context context, float mm) {
        // The MM unit is based on xdpi, the horizontal pixels per inch that the display reports,
        // not on density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, context.getResources().getDisplayMetrics());
    }

    public static float cmToPx(Context context, float cm) {
        // One centimetre is ten millimetres, so 2 cm is converted as 20 mm.
        return mmToPx(context, cm * 10f);
    }

    public static float pxToMm(Context context, float px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Divides by pixels per millimetre (xdpi / 25.4), the same factor mmToPx uses, so the two
        // conversions invert each other: at 320 xdpi, 252 px / 12.598 gives about 20 mm.
        return px / (dm.xdpi * (1.0f / 25.4f));
    }

    /** A page side in pixels to millimetres. */
    public static float convertPageSize(Context context, float px) {
        return pxToMm(context, px);
    }

    /** The same conversion for a page turned by 90 degrees (the caller passes the other side). */
    public static float convertRotatedPageSize(Context context, float px) {
        // Identical to convertPageSize; the turn is expressed only by which side the caller passes
        // in.
        return pxToMm(context, px);
    }

    // ---- page heights kept per screen and tab ----

    private static String tabKey(String page, int tab) {
        // Page and tab together form the key, so page "home" tab 2 gives KEY_TAB_HEIGHT_home_2; a
        // null page is written as "null".
        return "KEY_TAB_HEIGHT_" + page + "_" + tab;
    }

    public static void updateTabHeight(Context context, int tab, int height, String page) {
        // Zero or negative heights are dropped, so a stored height is never overwritten by a
        // non-positive one.
        if (height > 0) {
            PreferenceStore.putInt(context, tabKey(page, tab), height);
        }
    }

    public static void restoreTabHeight(Context context, int tab, int height, String page) {
        // Either way a non-positive height writes nothing and a positive one is stored, because
        // updateTabHeight applies the same height check.
        if (height <= 0 && PreferenceStore.getInt(context, tabKey(page, tab), 0) > 0) {
            return;
        }
        updateTabHeight(context, tab, height, page);
    }

    /** Stores a measured height; a height of 0 (no layout pass yet) is reported once in the log. */
    public static void checkPageHeight(Context context, int tab, int height, String page) {
        // Non-positive heights are never stored; the warning is logged only while the flag is
        // false, and the flag stays set after that.
        if (height <= 0) {
            if (!sPageHeightErrorSent) {
                sPageHeightErrorSent = true;
                android.util.Log.w("AppHelper", "page height 0 in " + page + " tab " + tab);
            }
            return;
        }
        updateTabHeight(context, tab, height, page);
    }

    public static void setPageHeightErrorSent(boolean sent) {
        // Passing false lets the next zero height in checkPageHeight be logged again.
        sPageHeightErrorSent = sent;
    }

    // ---- keyboard ----

    public static void hideKeyboardForActivity(Activity activity) {
        // Without a focused view the decor view's window token is used, which belongs to the same
        // activity window, so the keyboard can still be closed.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardForActivity(Context context) {
        // Any other context, such as the application context, is ignored because it has no window
        // to take a token from.
        if (context instanceof Activity) {
            hideKeyboardForActivity((Activity) context);
        }
    }

    public static void hideKeyboard(Context context) {
        hideKeyboardForActivity(context);
    }

    public static void hideSoftKeyboard(Context context) {
        hideKeyboardForActivity(context);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view is null; the view only supplies the window token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput with SHOW_FORCED toggles, so when the keyboard is already visible
            // this call hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus is requested first so the input method has a focused view to serve;
            // SHOW_IMPLICIT lets the system decline to show the keyboard.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard with no flags or hides it with HIDE_NOT_ALWAYS, depending on
            // whether it is visible.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // ---- installed apps ----

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or an empty name answers false without asking the package manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only NameNotFoundException is caught; other runtime exceptions reach the caller.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isAppAvailable(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /** True if any installed package name contains {@code keyword}. */
    public static boolean isPackageInstalledByList(Context context, String keyword) {
        // Substring match, so a keyword matches every package whose name contains it and an empty
        // keyword matches any package; a null keyword makes contains throw.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName != null && info.packageName.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public static void openAppByPackageKeyword(Context context, String keyword) {
        PackageManager pm = context.getPackageManager();
        // Launches the first matching package, in the order the package manager lists them, that
        // has a launcher intent; matches without one are skipped, and nothing happens when none
        // fits.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.packageName != null && info.packageName.contains(keyword)) {
                Intent intent = pm.getLaunchIntentForPackage(info.packageName);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
        }
    }

    /**
     * Returns false without starting anything when the package is missing or has no launcher
     * activity; NEW_TASK lets a non-activity context start it.
     */
    private static boolean launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Opens WeChat (type 1) or QQ (any other type). */
    public static void openAppByType(Context context, int type) {
        // Type 1 opens WeChat's package and every other value opens QQ's; the result of launch is
        // discarded.
        launch(context, type == 1 ? "com.tencent.mm" : "com.tencent.mobileqq");
    }

    /** Opens the chat app that files are imported from: WeChat for 1, QQ for 0. */
    public static void importFromChatApp(Context context, int type) {
        openAppByType(context, type);
    }

    public static void showImportGuide(Context context, int type) {
        // Inverts the type before opening: 0 becomes 1 and opens WeChat, and any other value
        // becomes 0 and opens QQ.
        openAppByType(context, type == 0 ? 1 : 0);
    }

    public static boolean openQqService(Context context) {
        // Unlike openAppByType, this reports whether QQ could be launched.
        return launch(context, "com.tencent.mobileqq");
    }

    public static void openShopPage(Context context) {
        launch(context, "com.taobao.taobao");
    }

    /** Opens the Taobao or Tmall link of the banner in its app; false when neither app is there. */
    public static boolean openTaobaoOrTmall(Context context, FlutterBanneEntity info) {
        if (info == null) {
            return false;
        }
        // Taobao is tried before Tmall; each entry pairs an app package with the banner's uri for
        // that app.
        String[][] links = {{"com.taobao.taobao", info.getTaobao_uri()}, {"com.tmall.wireless", info.getTmall_uri()}};
        for (String[] link : links) {
            // An entry is used only when its uri is non-empty and its app is installed, so an
            // empty Taobao uri with Tmall installed opens the Tmall uri.
            if (!TextUtils.isEmpty(link[1]) && isPackageInstalled(context, link[0])) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link[1]));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static void openJumpUri(Context context, String uri, int actionType) {
        // Uri.parse throws on a null string, so callers must pass a uri string.
        openJumpUri(context, Uri.parse(uri), actionType);
    }

    public static void openJumpUri(Context context, Uri uri, int actionType) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity is checked first, so when no app handles the uri nothing starts and no
        // ActivityNotFoundException is raised.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked image comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Third-party jumps and logins are blocked while the guardian (A4 parent) mode is on. */
    public static boolean isThirdPartyJumpBlocked(Context context) {
        // Reads a boolean preference that is false when unset; the login check below returns the
        // same value.
        return PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
    }

    public static boolean isThirdPartyLoginBlocked(Context context) {
        return isThirdPartyJumpBlocked(context);
    }

    // ---- checks on the running process ----

    public static boolean isTracerAttached() {
        // Reports only a Java debugger connected to this process, as Debug.isDebuggerConnected
        // defines it.
        return android.os.Debug.isDebuggerConnected();
    }

    public static boolean isFridaDetected() {
        // Returns true as soon as either of the two fixed paths exists; no other locations are
        // checked.
        for (String path : new String[]{"/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFridaPortOpen() {
        Socket socket = new Socket();
        try {
            // A connection to the loopback port within 100 ms counts as open; refusal, timeout or
            // any other exception, including the platform's network-on-main-thread check, gives
            // false.
            socket.connect(new InetSocketAddress("127.0.0.1", 27042), 100);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The socket is closed on every path, including after a successful connect, and a
            // close failure is ignored.
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    // ---- VIP labels ("1,2,3": the VIP levels that may use a thing) ----

    public static int maxIntValue(String label) {
        int max = 0;
        if (TextUtils.isEmpty(label)) {
            return max;
        }
        // Splits on ASCII or full-width commas and on whitespace and keeps the largest integer:
        // "1，2 x,3" gives 3 because "x" is skipped; negative parts never raise max above 0.
        for (String part : label.split("[,，\\s]+")) {
            try {
                max = Math.max(max, Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return max;
    }

    public static int getPrintVipLimit(String label) {
        return maxIntValue(label);
    }

    private static int vipLevel(UserVipInfoBean vip) {
        if (vip == null) {
            return 0;
        }
        // Forever or super VIP ranks 2, plain VIP 1, everyone else 0; the forever and super check
        // comes first, so a user flagged as both ranks 2.
        if (vip.getIs_forever_vip() == 1 || vip.getIs_super_vip() == 1) {
            return 2;
        }
        return vip.getIs_vip() == 1 ? 1 : 0;
    }

    /** True when the label asks for no VIP level or the user's level reaches it. */
    public static boolean isVipMatchDocument(String label, UserVipInfoBean vip) {
        int need = maxIntValue(label);
        // The needed level is capped at 2, the highest rank vipLevel gives: label "1,3" needs
        // min(3, 2) = 2, so only forever or super VIP match, while "" or "0" needs nothing and
        // matches even with a null vip.
        return need == 0 || vipLevel(vip) >= Math.min(need, 2);
    }

    public static boolean hasLabelPermission(String label, UserVipInfoBean bean) {
        return isVipMatchDocument(label, bean);
    }

    // ---- text ----

    public static void highlightMatch(TextView textView, String match, int color) {
        CharSequence text = textView.getText();
        String s = text != null ? text.toString() : "";
        // Only the first occurrence is coloured, and an empty or absent match leaves the text as
        // it was; spans already on the text are lost because it is rebuilt from its plain string.
        int start = TextUtils.isEmpty(match) ? -1 : s.indexOf(match);
        if (start < 0) {
            return;
        }
        SpannableString span = new SpannableString(s);
        span.setSpan(new ForegroundColorSpan(color), start, start + match.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void setHighlightText(TextView textView, String match, int color) {
        highlightMatch(textView, match, color);
    }

    public static boolean isPhoneNumber(String s) {
        // After trimming, the string must be a 1 followed by exactly ten digits, with no spaces,
        // dashes or country prefix.
        return s != null && Pattern.matches("^1\\d{10}$", s.trim());
    }

    public static boolean containsChinese(String s) {
        // Finds any character in the range U+4E00 to U+9FA5 anywhere in the string.
        return s != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(s).find();
    }

    public static boolean isUrl(String s) {
        return s != null && Pattern.compile("^(https?|ftp)://\\S+$", Pattern.CASE_INSENSITIVE).matcher(s.trim()).matches();
    }

    public static boolean isValidJson(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        try {
            // Tries a JSON object first and an array second; a top-level number or string is
            // rejected.
            new JSONObject(s);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(s);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }

    public static boolean isJson(String s) {
        return isValidJson(s);
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Two upper-case hex digits per byte, so {0x0A, (byte) 0xFF} gives "0AFF"; masking
            // with 0xFF keeps a negative byte from becoming "FFFFFFFF".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** "3" gives "Mar"; anything else is returned as given. */
    public static String monthNumberToAbbr(String month) {
        try {
            // Spaces are trimmed, so " 12" gives "Dec"; "13" and "abc" come back unchanged, and
            // null is returned as null because the exception is caught.
            int m = Integer.parseInt(month.trim());
            return m >= 1 && m <= 12 ? MONTH_ABBR[m - 1] : month;
        } catch (Exception e) {
            return month;
        }
    }

    public static String printErrorMessage(int code) {
        return getErrorMessage(code);
    }

    public static String getErrorMessage(int code) {
        // Codes 1 to 4 have fixed printer messages; any other code gets a generic message ending
        // in the code in brackets, so 7 ends in "(7)".
        switch (code) {
            case 1:
                return "打印机缺纸";
            case 2:
                return "打印机开盖";
            case 3:
                return "打印头过热";
            case 4:
                return "电量过低";
            default:
                return "打印出错(" + code + ")";
        }
    }

    /** Whether the edit model is one of the plain print models (not a preview-only one). */
    public static boolean isNormalPrintStatus(int editModel) {
        // Every value other than 9 and 70 counts as normal.
        return editModel != 9 && editModel != 70;
    }

    /** A minimal HTML page that renders its body text, dark when {@code night} is set. */
    public static String getMathHtmlTemplate(boolean night) {
        // The body is left empty, so content has to be added to it; night mode switches both the
        // text and background colours.
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;padding:8px;font-size:15px;color:" + (night ? "#FFFFFF" : "#333333")
                + ";background:" + (night ? "#1E1E1E" : "#FFFFFF") + ";}</style></head><body></body></html>";
    }

    // ---- dates ----

    public static String formatMillis(long millis, String pattern) {
        // A new SimpleDateFormat per call, because the class is not thread-safe; the default
        // locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /** Seconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String formatDuration(int seconds) {
        // 3725 s gives h 1, m 2, s 5, so "01:02:05"; 125 s gives "02:05", and in that short form
        // minutes stay below 60.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    public static long parseDateToMillis(String date, String pattern) throws ParseException {
        // parse throws ParseException when the text does not match the pattern; the text is read
        // in the default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }

    public static boolean isSameDay(long a, long b, TimeZone zone) {
        Calendar ca = Calendar.getInstance(zone);
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance(zone);
        cb.setTimeInMillis(b);
        // Compares year and day of year in the given zone, so the same two instants can fall on
        // the same day in one zone and not in another.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    // ---- files and images ----

    /** A local path as a file:// uri; other strings (http urls, content uris) are returned as given. */
    public static String resolveImagePath(Context context, String path) {
        // Anything containing "://" already counts as a uri; null or empty comes back unchanged.
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }

    public static String resourceIdToUri(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    /** Copies the content behind {@code uri} to a file in the cache folder. */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri is not copied; its own file is returned.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // A time-based fallback name is used when the display-name query finds nothing; a failed
        // query is ignored.
        String name = "uri_" + System.currentTimeMillis();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                // getName keeps only the last path part of the display name, so the copy stays
                // directly inside the cache folder.
                name = new File(c.getString(0)).getName();
            }
        } catch (Exception ignored) {
        }
        // A cache file that already has this name is overwritten.
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies 8 KB at a time until read returns -1; try-with-resources closes both streams
            // on every path.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            // Any I/O or permission failure returns null, possibly after part of the content was
            // written.
            return null;
        }
    }

    /** Whether an Excel file is printed page by page (the stored choice for its type, default on). */
    public static boolean getExcelPagingStatus(Object file, String type) {
        // True unless isExcelTooWide finds the file too wide, so non-CSV types and missing files
        // are paged.
        return !isExcelTooWide(file, type);
    }

    public static boolean isExcelPaging(Object file, String type) {
        return getExcelPagingStatus(file, type);
    }

    /** CSV rows wider than 20 columns are too wide to page; other types are not measured. */
    public static boolean isExcelTooWide(Object file, String type) {
        // Accepts a File, or any other object whose toString is a path; null gives false.
        File f = file instanceof File ? (File) file : file != null ? new File(file.toString()) : null;
        if (f == null || !f.exists() || !"csv".equalsIgnoreCase(type)) {
            return false;
        }
        try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.FileReader(f))) {
            String line = r.readLine();
            // Only the first line is measured, split on plain commas, so commas inside quoted
            // fields also count: 21 fields give true and 20 give false.
            return line != null && line.split(",").length > 20;
        } catch (Exception e) {
            return false;
        }
    }

    /** Clears the cached class (grade) settings so the next page loads them again. */
    public static void loadClassConfig(Context context) {
        // Removes the stored entry, so the next read finds nothing cached.
        PreferenceStore.remove(context, "KEY_CLASS_CONFIG");
    }

    // ---- default book lists (one book per main course) ----

    public static List<DeviceChildInfoBean.BooksBean> getDefaultChildBooks() {
        // A fresh list on each call, with ids 1 to 3 in COURSE_NAMES order; only the id and the
        // course name are set on each bean.
        List<DeviceChildInfoBean.BooksBean> list = new ArrayList<>();
        for (int i = 0; i < COURSE_NAMES.length; i++) {
            DeviceChildInfoBean.BooksBean b = new DeviceChildInfoBean.BooksBean();
            b.setCourse_id(i + 1);
            b.setCourse_name(COURSE_NAMES[i]);
            list.add(b);
        }
        return list;
    }

    public static List<NewAiBooksBean.BooksBean> getDefaultAiBooks() {
        List<NewAiBooksBean.BooksBean> list = new ArrayList<>();
        for (int i = 0; i < COURSE_NAMES.length; i++) {
            NewAiBooksBean.BooksBean b = new NewAiBooksBean.BooksBean();
            b.setCourse_id(i + 1);
            b.setCourse_name(COURSE_NAMES[i]);
            list.add(b);
        }
        return list;
    }

    public static List<MisBooksBean> getDefaultMisBooks() {
        List<MisBooksBean> list = new ArrayList<>();
        for (int i = 0; i < COURSE_NAMES.length; i++) {
            MisBooksBean b = new MisBooksBean();
            b.setCourse_id(i + 1);
            // Same ids as the other lists, but here the course name goes into the textbook name
            // field.
            b.setTextbook_name(COURSE_NAMES[i]);
            list.add(b);
        }
        return list;
    }

    public static List<BookKnowledgeBean> getDefaultKnowledgeBooks() {
        List<BookKnowledgeBean> list = new ArrayList<>();
        for (int i = 0; i < COURSE_NAMES.length; i++) {
            BookKnowledgeBean b = new BookKnowledgeBean();
            // Here the course number is the bean's id and the course name is its name.
            b.setId(i + 1);
            b.setName(COURSE_NAMES[i]);
            list.add(b);
        }
        return list;
    }
}
