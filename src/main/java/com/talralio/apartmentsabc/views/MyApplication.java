/*
 * Boots the app process and keeps process-wide state in static fields: category lists, language
 * lists, the Flutter engine and the application instance. attachBaseContext runs first. It
 * installs MultiDex, gives WebView a per-process data directory on Android P and later, and
 * configures the OkGo HTTP client. onCreate then sets instance, works out whether this is the main
 * process and, only there, starts push, printing, SDKs, FlutterBoost, crash logging and a backup
 * thread. Two stored flags choose which SDKs start, and activity start/stop counts drive
 * foreground and background notifications to FlutterBoost.
 */
package com.talralio.apartmentsabc.views;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import cn.jiguang.internal.JConstants;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.utils.AppFrontBackHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.system.LanguageInfo;
import com.talralio.common.interceptor.PrivacyComplianceInterceptor;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.amap.api.location.AMapLocationClient;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostSetupOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.web.library.groups.webviewsdk.core.WebViewSdk;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

import unnamed.DraftStore;
import unnamed.DateUtil2;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.LogAdapter;
import unnamed.LogConfig;
import unnamed.LogInitializer;
import unnamed.Logger2;
import unnamed.CameraLauncher;
import unnamed.NetworkConfig;
import unnamed.PreferenceStore;
import unnamed.PushHelper;
import unnamed.SdkInitHelper;
import unnamed.ThirdPartyInitializer;
import unnamed.TrackingHelper;

/**
 * Registers itself as the activity lifecycle callback in onCreate, but only on the branch where
 * the agreement or new guide is still pending, so the counters below stay idle on the other path.
 */
public class MyApplication extends LitePalApplication implements Application.ActivityLifecycleCallbacks {

    //一级类目
    public static List<CategoryBean.CategoryInfo> firstCategories = new ArrayList<>();
    //二级类目
    public static List<CategoryBean.CategoryInfo> secondCategories = new ArrayList<>();
    //三级类目
    public static List<CategoryBean.CategoryInfo> thirdCategories = new ArrayList<>();
    /** Recognition languages loaded by the scan result screen. */
    public static List<com.talralio.common.bean.system.LanguageInfo.LanguageModel> languageModels = new ArrayList<>();
    /**
     * Neither getDefaultMode nor getDefaultState reads these two fields; both return 1.
     */
    public static int defaultMode = 0;
    public static int defaultState = 0;

    /**
     * Number of started but not yet stopped activities; reaching 1 on a start means the app came
     * to the front, reaching 0 on a stop means it left.
     */
    public int activityCount = 0;

    /**
     * Holds isChangingConfigurations from the most recent stopped activity, so a rotation does not
     * fire background and foreground events; it keeps that value until the next stop.
     */
    public boolean configChanging = false;

    /**
     * Set true only by initSdk; the logger adapter drops every message until then.
     */
    public static boolean initialized = false;

    /**
     * Filled by a FlutterBoost engine callback, by setFlutterEngine, or lazily by
     * getFlutterEngine.
     */
    public static FlutterEngine flutterEngine;

    public static boolean debugEnabled;

    // Cleared by the home screen once it has started.
    public static boolean startupFlag = true;

    /**
     * Created only in the main process in onCreate and stays null in other processes.
     */
    public static HashMap<String, Long> lastBackgroundTimes;

    /**
     * Assigned in onCreate; static helpers such as getChannelName, getFlutterEngine and
     * setupFlutterBoost read it, so they depend on onCreate having run.
     */
    public static MyApplication instance;
    /**
     * Defaults to true until onCreate compares package and process names, so it reads true during
     * attachBaseContext.
     */
    public boolean isMainProcess = true;

    public boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    /**
     * Reset to false at the start of every onCreate; only setPrivacyAccepted changes it
     * afterwards.
     */
    public boolean privacyAccepted = false;
    public void setPrivacyAccepted(boolean privacyAccepted){
        this.privacyAccepted = privacyAccepted;
    }

    /**
     * Holds a single listener; a new one replaces the old, and front/back events are dropped while
     * it is null.
     */
    public OnAppStatusListener appStatusListener;
    static {
        // Runs once when the class loads, so every SmartRefreshLayout without its own header or
        // footer gets a classic header and a classic footer with title text size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((content, layout) -> {
            return new ClassicsHeader(content);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((content, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(content).setTextSizeTitle(20);
        });
    }

    /**
     * Called once from onCreate in the main process; it captures the current default handler
     * before replacing it, so each crash is logged and then handed on.
     */
    public final void setupCrashHandler() {
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handleUncaughtException(defaultUncaughtExceptionHandler, thread, throwable));
    }

    private void handleUncaughtException(Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler, Thread thread, Throwable throwable) {
        // The log is written first, so the file exists before control passes to the previous
        // handler.
        saveCrashLog(thread, throwable);
        // Crashes on every thread reach the previous handler once the log is written.
        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context must be attached before MultiDex.install and before
        // setWebViewDataDirectory calls getPackageName.
        super.attachBaseContext(base);
        MultiDex.install(base);

        // 适配Android P多进程使用WebView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Runs before onCreate, so the suffix is in place before this process creates any
            // WebView.
            setWebViewDataDirectory(base);
        }

        // Network setup runs here, before the process check in onCreate, so every process gets the
        // configured OkGo client.
        initNetwork();
    }


    /**
     * 核心：初始化网络请求
     */
    public final void initNetwork() {
        NetworkConfig.configure(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every request passes the privacy interceptor, built with the ADD_CLIENTID_AND_DEVICECODE
        // strategy and a login-path whitelist checker. Each of the three timeouts below is 60000
        // ms, that is 60 s.
        builder.addInterceptor(
                new PrivacyComplianceInterceptor(
                        this,
                        PrivacyComplianceInterceptor.PrivacyStrategy.ADD_CLIENTID_AND_DEVICECODE,
                        new PrivacyComplianceInterceptor.LoginPathWhiteListChecker()
                ));
        //配置超时时间
        //全局的读取超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        //使用数据库保持cookie，如果cookie不过期，则一直有效
        builder.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
        // Cookies go to a database-backed store, so they survive process restarts; the pool above
        // keeps up to 10 idle connections alive for 5 minutes each.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        // Caching is off (NO_CACHE with cache time -1) and the global retry count is 3.
        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L) //设置缓存的过期时间，单位毫秒
                .setRetryCount(3); //设置全局超时重试次数
    }
    /**
     *设置第一级类目
     * @param firstCategories
     */
    public static void setFirstCategories(List<CategoryBean.CategoryInfo> firstCategories) {
        // Replaces the list reference instead of copying it, so later addFirstCategory calls
        // change the caller's list.
        MyApplication.firstCategories = firstCategories;
    }
    /**
     *设置第二级类目
     * @param secondCategories
     */
    public static void setSecondCategories(List<CategoryBean.CategoryInfo> secondCategories) {
        // Same replacement rule as setFirstCategories.
        MyApplication.secondCategories = secondCategories;
    }
    /**
     *设置第三级类目
     * @param thirdCategories
     */
    public static void setThirdCategories(List<CategoryBean.CategoryInfo> thirdCategories) {
        // Same replacement rule as setFirstCategories.
        MyApplication.thirdCategories = thirdCategories;
    }

    public static void setFlutterEngine(FlutterEngine flutterEngine) {
        MyApplication.flutterEngine = flutterEngine;
    }
    public static boolean isInitialized() {
        return MyApplication.initialized;
    }

    /**
     *添加一级类目
     * @param firstCategory
     */
    public static void addFirstCategory(CategoryBean.CategoryInfo firstCategory){
        // Appends to whichever list is current; duplicates are not checked.
        firstCategories.add(firstCategory);
    }
    /**
     *添加二级类目
     * @param secondCategory
     */
    public static void addSecondCategory(CategoryBean.CategoryInfo secondCategory){
        secondCategories.add(secondCategory);
    }
    /**
     *添加三级类目
     * @param thirdCategory
     */
    public static void addThirdCategory(CategoryBean.CategoryInfo thirdCategory){
        thirdCategories.add(thirdCategory);
    }

    /**
     * 获取一级类目
     * @return
     */
    public static List<CategoryBean.CategoryInfo> getFirstCategories() {
        // Returns the live static list, so a caller's changes are visible app-wide.
        return MyApplication.firstCategories;
    }

    /**
     * 获取二级类目
     * @return
     */
    public static List<CategoryBean.CategoryInfo> getSecondCategories() {
        return MyApplication.secondCategories;
    }

    /**
     * 获取三级类目
     * @return
     */
    public static List<CategoryBean.CategoryInfo> getThirdCategories() {
        return MyApplication.thirdCategories;
    }
    /**
     * 获取Application实例
     * @return
     */
    public static Application getAppInstance() {
        // Null until onCreate has run.
        return instance;
    }

    public static FlutterEngine getFlutterEngine() {
        // Taken only when no engine has been stored yet; it builds one from instance and starts
        // the default Dart entrypoint, so instance must already be set.
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(MyApplication.instance);
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        }
        return flutterEngine;
    }

    public static MyApplication getInstance() {
        // After onCreate this returns the system-created application; the double-checked block
        // runs only while instance is still null.
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) {
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    /**
     * The channel the app was published on: the manifest meta-data "CHANNEL", or "" without one.
     */
    public static String getChannelName() {
        // If instance is still null, the NullPointerException is caught and "" is returned, the
        // same as a missing key.
        try {
            android.os.Bundle metaData = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            String channel = metaData != null ? metaData.getString("CHANNEL") : null;
            return channel != null ? channel : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static int getDefaultMode() {
        // Returns the constant 1 whatever defaultMode holds.
        return 1;
    }

    public static int getDefaultState() {
        // Returns the constant 1 whatever defaultState holds.
        return 1;
    }

    /**
     * 引擎启动的回调
     */
    public static void onFlutterEngineReady(OnCommonListener onCommonListener,FlutterEngine engine) {
        // The engine is stored before onSuccess, so the listener can already fetch it through
        // getFlutterEngine.
        engine.getPlugins();
        setFlutterEngine(engine);
        if (onCommonListener != null) onCommonListener.onSuccess();
    }

    /**
     * 初始化flutter引擎
     */
    public static void initFlutterEngine(FlutterEngine engine){
        // Same as onFlutterEngineReady but without a listener; this is the single-engine setup
        // callback.
        engine.getPlugins();
        setFlutterEngine(engine);
    }

    // 备份耗时任务
    public final void startBackupThread() {
        // Runs the backup on a named background thread, so the preference read and JSON write stay
        // off the main thread during startup.
        new Thread(this::backupPrintRecords,"startup-backup").start();
    }

    // 备份任务内容
    private void backupPrintRecords() {
        try {
            // Drafts load first; an exception there also skips the record backup, because both
            // share one try and the error is swallowed.
            DraftStore.loadDrafts();
            String record = PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), "");
            // An empty or missing print record (default "") is not backed up, so the backup key
            // keeps its earlier value.
            if (!TextUtils.isEmpty(record)) {
                JsonUtils.saveBackup(this, record, CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
            }
        } catch (Exception ignored) {}
    }

    public final void saveCrashLog(Thread t, Throwable e ) {
        try {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            // Each entry is the current timestamp, a colon, then the full stack trace.
            String msg = new Timestamp(System.currentTimeMillis()) + ":" + writer.toString();
            //保存文件
            String time = DateUtil2.formatNow( "yyyyMMdd");
            // One file per calendar day in the cache directory; the yyyyMMdd prefix puts all
            // crashes of the same day into one file.
            File file = new File(getCacheDir(), time + "-examplecorp-crash.log");
            // Append mode keeps the earlier crashes of that day.
            FileWriter fileWriter = new FileWriter(file, true);
            fileWriter.write(msg);
            fileWriter.close();
        } catch (Exception err){
            // A failure while writing the log is only printed, so the crash still reaches the
            // previous handler.
            err.printStackTrace();
        }
    }

    /**
     * Set when the started-activity count drops to 0 outside a configuration change;
     * onActivityDestroyed reads it.
     */
    public boolean wentToBackground;
    public final void onAppForeground() {
        try {
            // Any exception from FlutterBoost here is ignored so it does not escape the lifecycle
            // callback.
            FlutterBoost.instance().getPlugin().onForeground();
        } catch (Exception ignored) {}
    }
    public final void onAppBackground() {
        try {
            FlutterBoost.instance().getPlugin().onBackground();
        } catch (Exception ignored) {}
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The stored background time is reset to 0 only when no activity is started and the app
        // has gone to the background at least once.
        if (activityCount == 0 && wentToBackground) {
            PreferenceStore.putLong(this, "LAST_BACKGROUND_TIME", 0L);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Example: coming from the background, the count goes 0 to 1 with configChanging false and
        // onAppForeground fires. After a rotation the stop left configChanging true, so the same 0
        // to 1 fires nothing.
        activityCount++;
        if (activityCount == 1 && !configChanging) {
            //app从后台切换到前台
            onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Read before the decrement, so the check below knows whether this stop belongs to a
        // configuration change; with a second activity still started, the count goes 2 to 1 and
        // nothing fires.
        configChanging = activity.isChangingConfigurations();
        activityCount--;
        if (activityCount == 0 && !configChanging) {
            //app从前台切换到后台
            wentToBackground = true;
            onAppBackground();
        }
    }

    public static List<LanguageInfo.LanguageModel> languageList;
    /**
     * 初始化操作
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Every process launch starts as not accepted.
        privacyAccepted = false;
        //赋值全局上下文
        instance = this;
        // Null when the pid is not among the running processes; then isMainProcess is false and
        // all main-process setup is skipped.
        String processName = getCurrentProcessName(this);
        isMainProcess = getPackageName().equals(processName);

        // The adapter is added in every process but forwards nothing until initSdk sets
        // initialized.
        initLogger();
        new StringBuilder().append(",app开始初始化======>, process=").append(processName).append(", isMainProcess=").append(isMainProcess);

        // Tracking starts in every process, before the main-process check.
        TrackingHelper.getInstance().init(this);

        if (isMainProcess) {
            lastBackgroundTimes = new HashMap<>();

            PreferenceStore.putBoolean(this, "isNewProduct", false);
            // The key includes the app version name and defaults to true when absent, so each new
            // version reads true until its own key is stored; crash reporting starts only when it
            // reads false.
            boolean showService = PreferenceStore.getBoolean(this, SPKey.SERVICE_AGREE.getKey(AppHelper.getVersionName(this)), true);
            if (!showService){
                CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
            }
            PushHelper.init(getApplicationContext());

            PreferenceStore.putBoolean(this, "KEY_CANCEL_PRINT", false);
            PrintManager2.getInstance().setContext(this);
            // 初始化相册库载入器
            CameraLauncher.getInstance().setImageLoader((context, path, imageView) -> ImageLoader2.load(null, path, imageView));


            SdkInitHelper.init(this);

            // 新版引导
            boolean isShowNewGuide = PreferenceStore.getBoolean(this, SPKey.NEW_GUIDE.getKey("6.17.0"), true);
            new StringBuilder().append("MyApplication：showService = ").append(showService).append(",isShowNewGuide = ").append(isShowNewGuide);

            // While either the agreement or the new guide is still pending, only AMap privacy
            // flags are set. JVerification, initSdk, FlutterBoost and the other SDKs start only in
            // the else branch, so on the first path initialized stays false and the logger stays
            // silent.
            if (showService || isShowNewGuide){
                AMapLocationClient.updatePrivacyAgree(this,true); //隐私政策合规
                AMapLocationClient.updatePrivacyShow(this,true,true); //隐私政策合规
                // Lifecycle callbacks are registered only here, so the activity counters and
                // FlutterBoost foreground/background forwarding are inactive on the else path.
                registerActivityLifecycleCallbacks(this);
            } else {
                // 开启极光日志
                JConstants.CMD_TO_PRINT_ALL_LOG = true;
                // 初始化JVerify
                JVerificationInterface.setDebugMode(true);
                // The callback only logs the result code and message; a failed init is not retried
                // here.
                JVerificationInterface.init(this, new RequestCallback<String> () {
                    @Override
                    public void onResult(int code, String msg) {
                        Logger2.debug("jpush jver init code = " + code+"，msg = "+msg);
                    }
                });
                // initSdk runs before FlutterBoost setup, so log output from that point on reaches
                // LogManager.
                initSdk();

                //初始化FlutterBoost
                MyApplication.getInstance().setupFlutterBoost(false, null);

                // 初始化三方业务
                Utils.getInstance().initThirdSdk(this, this);

                WebViewSdk.getInstance().init("https://cdn2.wellatra.com/");

                // 初始化三方平台
                ThirdPartyInitializer.init(getApplicationContext());
            }

            // 前后台切换监听
            new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    // The listener is read when the event fires, so one set later through
                    // setOnAppStatusListener still gets events.
                    if (appStatusListener != null) {
                        appStatusListener.onFront();
                    }
                }

                @Override
                public void onBack() {
                    if (appStatusListener != null) {
                        appStatusListener.onBack();
                    }
                }
            });

            // Installed after SDK setup, so any handler set by those SDK inits becomes the
            // previous handler this one chains to.
            setupCrashHandler();

            // Started last, after all other main-process setup.
            startBackupThread();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the most severe trim level resets the stored background time.
        if (level == TRIM_MEMORY_COMPLETE) {
            PreferenceStore.putLong(this, "LAST_BACKGROUND_TIME", 0L);
        }
    }

    public String getCurrentProcessName(Context ctx) {
        // A null context gives null, the same result as no matching process.
        if (ctx == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds the entry whose pid equals this process; the first match is returned.
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public void setWebViewDataDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(context);
            String packageName = getPackageName();
            // The main process keeps the default WebView directory; every other process gets its
            // own name as suffix, since Android P and later forbid sharing one WebView data
            // directory across processes.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 设置App状态监听
     *
     * @param onAppStatusListener app状态监听器
     */
    public void setOnAppStatusListener(OnAppStatusListener onAppStatusListener) {
        this.appStatusListener = onAppStatusListener;
    }

    public void setupFlutterBoost(boolean multiEngines, OnCommonListener onCommonListener) {
        // With true, the options let FlutterBoost handle back/foreground events and the caller's
        // listener is told when the engine is ready. With false, the engine is only stored and no
        // listener is called, which is what onCreate uses.
        if (multiEngines) {
            FlutterBoostSetupOptions options = new FlutterBoostSetupOptions.Builder()
                    .shouldOverrideBackForegroundEvent(true)
                    .build();
            FlutterBoost.instance().setup(MyApplication.getAppInstance(), new FlutterBoostRouter(), engine -> onFlutterEngineReady(onCommonListener, engine),options);
        } else {
            FlutterBoost.instance().setup(MyApplication.getAppInstance(), new FlutterBoostRouter(), MyApplication::initFlutterEngine);
        }
    }

    public void initSdk() {
        // initialized is set after LogInitializer.init returns, so the adapter starts forwarding
        // only once that setup is done.
        LogInitializer.init(this);
        MyApplication.initialized = true;
    }

    public final void initLogger() {
        LogConfig config = LogConfig.builder().setTag("Examplecorp").build();
        Logger2.addAdapter(new LogAdapter(config) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Every priority passes this filter; the real gate is the isInitialized check in
                // log.
                return true;
            }

            @Override
            public void log(int priority, @Nullable String tag, @NonNull String message) {
                if (isInitialized()) {
                    // Priorities follow android.util.Log: 3 DEBUG, 4 INFO, 5 WARN, 6 ERROR, and 7
                    // ASSERT also goes to error; anything else, including 2 VERBOSE, goes to
                    // verbose.
                    switch (priority) {
                        case 3:
                            com.talralio.apartmentsabc.utils.LogManager.debug(tag, message);
                            break;
                        case 4:
                            com.talralio.apartmentsabc.utils.LogManager.info(tag, message);
                            break;
                        case 5:
                            com.talralio.apartmentsabc.utils.LogManager.warn(tag, message);
                            break;
                        case 6:
                        case 7:
                            com.talralio.apartmentsabc.utils.LogManager.error(tag, message);
                            break;
                        default:
                            com.talralio.apartmentsabc.utils.LogManager.verbose(tag, message);
                            break;
                    }
                }
            }
        });
    }

    /**
     * APP状态监听器
     */
    public interface OnAppStatusListener {
        /**
         * Called from the front callback of the AppFrontBackHelper registered in onCreate.
         */
        void onFront();

        /**
         * Called from the back callback of the same helper.
         */
        void onBack();
    }
}
