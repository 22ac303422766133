package com.talralio.apartmentsabc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.After;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterViewContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Starts the app in Robolectric as Android does and runs typed steps on it. Not a test (the normal test
 * run skips it): {@code mvn -q test -Dtest=AppStart -Dsteps=FILE}, or {@code -Dsteps=- -DforkCount=0}
 * to type the steps on standard input. Robolectric creates the application named in the manifest
 * (views.MyApplication) and runs its onCreate; this class starts the manifest's launcher activity,
 * accepts the first-run consent as a user would, starts each activity that the app starts and finishes
 * those that the app finishes. The backend addresses go to {@code -DapiUrls.local} (default
 * http://127.0.0.1:8089); when nothing answers there, the run starts the backend stand-in (stubs/backend) on
 * that port and stops it at the end. The phone keeps the app's storage between starts: its data directory
 * (shared_prefs, databases, files) is saved to {@code -Dapp.data} (default target/app-data) at the end and put
 * back at the next start before the application is created (so it is created lazily, at its first use).
 * <pre>
 * tap ID|TEXT        click the view with that id name, else the one showing that text
 * type ID|HINT TEXT  put TEXT into the field with that id name (or hint), or into the field inside that view
 * enter ID|HINT      press the keyboard's action key (search, done, ...) on that field
 * back               press the back key
 * wait [MS]          let MS milliseconds pass (default 1000)
 * screen             print the visible screen: its texts and id names
 * shot FILE.png      save a screenshot
 * device KIND NAME   switch on a stand-in device (stubs/devices): printer, label, pc20, pen, card, cup, c1;
 *                    device battery N, device paper in|out set its state
 * route NAME JSON    the Dart side pushes native route NAME with arguments JSON
 * channel CH M JSON  the Dart side calls method M on channel CH; the app's reply is printed
 * photo, camera, file, share, open, push, network, grant, intent: the phone's part (see Phone)
 * link URL           open the app with URL as the system opens an app link (ACTION_VIEW, BROWSABLE)
 * </pre>
 * The screen is a phone's (robolectric.properties' qualifiers) and the network is up over Wi-Fi at the start.
 */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    /** Robolectric, with the backend addresses pointed at this machine before the app starts. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            if (System.getProperty("apiUrls.local") == null) {
                System.setProperty("apiUrls.local", "http://127.0.0.1:8089");
            }
            if (System.getProperty("apiUrls.device") == null) { // the C1 inkjet's address (stubs/devices/C1Inkjet)
                System.setProperty("apiUrls.device", "http://127.0.0.1:8091");
            }
        }

        /** While the start path is on build/keptout.txt (no MyApplication built), its runs are skipped. */
        @Override
        public void run(org.junit.runner.notification.RunNotifier notifier) {
            try {
                Class.forName("com.talralio.apartmentsabc.activity.Main6Activity", false, AppStart.class.getClassLoader());
                Class.forName("com.talralio.apartmentsabc.views.MyApplication", false, AppStart.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                notifier.fireTestIgnored(getDescription());
                return;
            }
            super.run(notifier);
        }
    }

    private final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<>();
    private final Set<Activity> kept = new HashSet<>();

    @Test
    public void start() throws Exception {
        storage(true);
        host();
        launch();
        String steps = System.getProperty("steps", "");
        BufferedReader in = steps.isEmpty() ? new BufferedReader(new StringReader("screen"))
                : steps.equals("-") ? new BufferedReader(new InputStreamReader(System.in))
                : Files.newBufferedReader(Paths.get(steps));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                step(line);
            } catch (Exception | Error e) {
                System.out.println("! " + e);
            }
        }
    }

    private boolean standIn;

    /**
     * The host: the backend stand-in (stubs/backend) on the port of apiUrls.local when nothing answers
     * there, the device model (-Ddevice.model=C6 shows the login popup's test sign-in) and an Android id.
     */
    private void host() throws IOException {
        URI api = URI.create(System.getProperty("apiUrls.local"));
        try (Socket probe = new Socket(api.getHost(), api.getPort())) {
            System.out.println("backend: " + api);
        } catch (IOException nothingAnswers) {
            backend.Backend.start();
            standIn = true;
        }
        ShadowBuild.setModel(System.getProperty("device.model", Build.MODEL));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                System.getProperty("device.androidId", "a1b2c3d4e5f60718"));
    }

    @After
    public void stopStandIn() throws IOException {
        if (standIn) {
            backend.Backend.stop();
        }
        storage(false);
    }

    private static final String[] STORAGE = {"shared_prefs", "databases", "files"};

    /** Puts the kept storage into the app's data directory (before the app exists), or keeps the app's. */
    private static void storage(boolean putBack) throws IOException {
        Path kept = Paths.get(System.getProperty("app.data", "target/app-data"));
        Path data = RuntimeEnvironment.getTempDirectory().createIfNotExists(R.class.getPackage().getName() + "-dataDir");
        if (!putBack) {
            android.app.QueuedWork.waitToFinish(); // SharedPreferences.apply() writes still under way
        }
        for (String part : STORAGE) {
            Path from = (putBack ? kept : data).resolve(part);
            Path to = (putBack ? data : kept).resolve(part);
            com.talralio.apartmentsabc.utils.FileUtils2.deleteDirectory(to.toFile());
            if (Files.isDirectory(from)) {
                Files.createDirectories(to.getParent());
                try (java.util.stream.Stream<Path> files = Files.walk(from)) {
                    for (Path p : (Iterable<Path>) files::iterator) {
                        Files.copy(p, to.resolve(from.relativize(p).toString()));
                    }
                }
            }
        }
        System.out.println("app data: " + (putBack ? "put back from " : "kept in ") + kept);
    }

    /** Launcher intent, consent, then up to 10 s for the home screen. */
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // A new process: RecyclerView's prefetcher is one per thread (GapWorker.sGapWorker) and would still hold the lists of
        // an earlier start in this JVM, whose home screen stays; with them a list's smooth scroll stops at its first step.
        try {
            Field prefetcher = Class.forName("androidx.recyclerview.widget.GapWorker").getDeclaredField("sGapWorker");
            prefetcher.setAccessible(true);
            ((ThreadLocal<?>) prefetcher.get(null)).remove();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // what the manifest's ML Kit start-up provider does on Android (Robolectric creates no providers); once a sandbox
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app);
        wifiUp(app);
        socialAppsInstalled(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName() + ", launcher: " + launcher.getComponent().getClassName());
        startActivity(launcher);
        settle(1000);
        if (find("btn_ok") != null) {
            System.out.println("consent: tap btn_ok");
            step("tap btn_ok");
        }
        for (int i = 0; i < 100 && !top().getClass().getSimpleName().equals("Main6Activity"); i++) {
            settle(100);
        }
        System.out.println("activity: " + top().getClass().getName());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public void step(String line) {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap": {
                View v = findScrolling(line.substring(4).trim());
                if (v == null) {
                    throw new IllegalArgumentException("no view " + line.substring(4).trim());
                }
                View target = v;
                if (!v.isClickable() && v instanceof ViewGroup) { // a touch goes to the clickable view under the centre first (a banner's page)
                    Rect at = new Rect();
                    v.getGlobalVisibleRect(at);
                    for (View c : visibleViews()) {
                        Rect r = new Rect();
                        if (c.isClickable() && c.getGlobalVisibleRect(r) && r.contains(at.centerX(), at.centerY()) && isInside(c, v)) {
                            target = c;
                        }
                    }
                }
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                (target.isClickable() ? target : v).performClick();
                settle(300);
                break;
            }
            case "type": {
                View v = find(w[1]);
                // A code box (VerificationCodeInputView) takes the text in the field that lies inside it.
                for (View c : visibleViews()) {
                    for (View up = c; v instanceof ViewGroup && c instanceof EditText && up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
                        if (up == v) v = c;
                    }
                }
                if (!(v instanceof EditText)) {
                    throw new IllegalArgumentException("no field " + w[1]);
                }
                v.requestFocus();
                ((EditText) v).setText(w.length > 2 ? w[2] : "");
                settle(100);
                break;
            }
            case "enter": {
                View v = find(w[1]);
                if (!(v instanceof EditText)) {
                    throw new IllegalArgumentException("no field " + w[1]);
                }
                int action = ((EditText) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
                ((EditText) v).onEditorAction(action != android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED ? action
                        : android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                settle(300);
                break;
            }
            case "back": {
                List<View> roots = roots();
                View root = roots.get(roots.size() - 1);
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle(300);
                break;
            }
            case "wait":
                settle(w.length > 1 ? Long.parseLong(w[1]) : 1000);
                break;
            case "screen":
                screen();
                break;
            case "shot":
                shot(w[1]);
                break;
            case "device":
                devices.Devices.step(line);
                break;
            case "web": {
                // The web page on screen goes to URL, as its link or redirect would (a sign-in page's return): the app's
                // WebViewClient sees it first (shouldOverrideUrlLoading), else the WebView loads it.
                android.webkit.WebView page = null;
                for (List<View> todo = new ArrayList<>(roots().subList(roots().size() - 1, roots().size())); page == null && !todo.isEmpty(); ) {
                    View v = todo.remove(0);
                    if (v instanceof android.webkit.WebView) page = (android.webkit.WebView) v;
                    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
                }
                if (page == null) {
                    throw new IllegalArgumentException("no web page on screen");
                }
                android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
                if (client == null || !client.shouldOverrideUrlLoading(page, w[1])) {
                    page.loadUrl(w[1]);
                }
                settle(300);
                break;
            }
            case "route":
                FlutterBoost.instance().getPlugin().pushNativeRoute(w[1], json(w.length > 2 ? w[2] : "{}"));
                settle(300);
                break;
            case "channel":
                channel(line.split("\\s+", 4));
                settle(300);
                break;
            case "photo":
            case "camera":
            case "file":
            case "share":
            case "open":
            case "push":
            case "network":
            case "grant":
            case "intent":
                try {
                    Intent other = Phone.step(line);
                    if (other != null) {
                        startActivity(other);
                    }
                } catch (java.io.IOException | JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                settle(1000);
                break;
            case "link": {
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(w[1])).addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(link.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                settle(1000);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + w[0]);
        }
    }

    /** The network is up over Wi-Fi, as on a phone at the start. */
    private static void wifiUp(Application app) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeWiFi");
        shadowOf(info).setBSSID("02:00:00:00:01:00");
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** WeChat and QQ are installed, as on most phones: the login sheet looks for their launchers; WeChat's provider takes the SDK's requests. */
    private static void socialAppsInstalled(Application app) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String pkg : new String[] {"com.tencent.mm", "com.tencent.mobileqq"}) {
            ComponentName main = new ComponentName(pkg, pkg + ".LauncherUI");
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            pm.installPackage(info);
            pm.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, launcher);
        }
        Robolectric.setupContentProvider(Phone.WeChatRequests.class, Phone.WeChatRequests.AUTHORITY); // WeChat takes the SDK's requests
    }

    // ---- the host's part: activities ----

    private void startActivity(Intent intent) {
        if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            Phone.allow(top(), intent); // the system's permission dialog
            return;
        }
        ComponentName cn = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (cn == null) {
            if (!Phone.pick(top(), intent)) {
                System.out.println("(no activity for " + intent + ")");
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(no class " + cn.getClassName() + ")");
            return;
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        c.setup();
        if (below != null) {
            below.stop();
        }
        System.out.println("started: " + cls.getName());
    }

    /** Lets time pass on the main looper and in real time (background threads, timers). */
    private void settle(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        do {
            long slice = Math.min(50, Math.max(0, end - SystemClock.uptimeMillis()));
            try {
                Thread.sleep(slice);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            pump();
            for (View root : roots()) {
                scrolls(root);
            }
        } while (SystemClock.uptimeMillis() < end);
    }

    /** A device's frame draws the shown views, and each draw takes its view's next scroll step (a pager that a tab moves). */
    private static void scrolls(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrolls(((ViewGroup) v).getChildAt(i));
        }
    }

    private android.widget.Toast toast;

    /** Starts the activities that the app asked for and ends those that it finished; prints a new toast. */
    private void pump() {
        Application app = RuntimeEnvironment.getApplication();
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            startActivity(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<ActivityController<? extends Activity>> gone = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if ((c.get().isFinishing() || c.get().isDestroyed()) && !kept.contains(c.get())) {
                gone.add(c);
            }
        }
        // The last activity finishing would close the app on a device; here its views stay for the steps.
        if (!gone.isEmpty() && gone.size() == stack.size() && !top().isDestroyed()) {
            gone.remove(stack.peek());
            kept.add(top());
            System.out.println("finishing: " + top().getClass().getName() + " called finish() (on a device the app"
                    + " would close here); its views stay on screen for the steps");
        }
        Activity topGone = null;
        for (ActivityController<? extends Activity> c : gone) {
            boolean wasTop = c == stack.peek();
            topGone = wasTop ? c.get() : topGone;
            stack.remove(c);
            if (!c.get().isDestroyed()) {
                if (wasTop) {
                    c.pause();
                }
                c.stop().destroy();
            }
            System.out.println("finished: " + c.get().getClass().getName());
        }
        if (topGone != null && !stack.isEmpty()) {
            if (requestCode(topGone.getIntent()) >= 0) { // its result, if it was started for one
                shadowOf(stack.peek().get()).receiveResult(topGone.getIntent(), shadowOf(topGone).getResultCode(),
                        shadowOf(topGone).getResultIntent());
            }
            stack.peek().restart().resume();
        }
    }

    /** The request code that the app started this intent with; -1 for a plain start (no result), as on a phone. */
    private static int requestCode(Intent intent) {
        try {
            Object shadow = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Method find = ShadowInstrumentation.class.getDeclaredMethod(
                    "getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object started = find.invoke(shadow, intent);
            Field code = started.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(started);
        } catch (ReflectiveOperationException | RuntimeException notStartedByTheApp) {
            return -1;
        }
    }

    // ---- the Dart side ----

    /** JSON as Flutter's standard codec hands it to Java: maps, lists, Integer/Long/Double, String, null. */
    @SuppressWarnings("unchecked")
    static <T> T json(String text) {
        try {
            return (T) dart(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object dart(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = ((JSONObject) o).keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, dart(((JSONObject) o).get(k)));
            }
            return map;
        }
        if (o instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) {
                list.add(dart(((JSONArray) o).get(i)));
            }
            return list;
        }
        return o == JSONObject.NULL ? null : o;
    }

    private void channel(String[] w) {
        MethodChannel.Result reply = new MethodChannel.Result() {
            public void success(Object result) {
                System.out.println("reply: success " + result);
            }

            public void error(String code, String message, Object details) {
                System.out.println("reply: error " + code + " " + message + " " + details);
            }

            public void notImplemented() {
                System.out.println("reply: not implemented");
            }
        };
        Object args = w.length > 3 ? json(w[3]) : null;
        if (!FlutterBoost.instance().getEngine().getDartExecutor().dispatchMethodCall(w[1], new MethodCall(w[2], args), reply)) {
            System.out.println("reply: no handler on channel " + w[1] + " (MissingPluginException)");
        }
    }

    /** The containers on screen and the Flutter pages they show. */
    private static void flutterPages(Object host, List<FlutterViewContainer> out) {
        if (host instanceof FlutterViewContainer && (!(host instanceof Fragment) || ((Fragment) host).getView() != null
                && visible(((Fragment) host).getView()))) {
            out.add((FlutterViewContainer) host);
        }
        FragmentManager fm = host instanceof FragmentActivity ? ((FragmentActivity) host).getSupportFragmentManager()
                : host instanceof Fragment && ((Fragment) host).isAdded() ? ((Fragment) host).getChildFragmentManager() : null;
        for (Fragment f : fm == null ? new ArrayList<Fragment>() : fm.getFragments()) {
            flutterPages(f, out);
        }
    }

    // ---- the screen ----

    /** The root views of the windows over the top activity, bottom first (the activity, its dialogs). */
    private List<View> roots() {
        List<View> out = new ArrayList<>();
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            View decor = top() == null ? null : top().getWindow().getDecorView();
            boolean on = false;
            for (Object o : new ArrayList<>((List<?>) f.get(global))) {
                on |= o == decor;
                View v = (View) o;
                if (on && v.getVisibility() == View.VISIBLE && !leaked(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 ? ((ViewGroup) v).getChildAt(0).getContext() : v.getContext())) {
                    out.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** A window left by an activity that is gone (a device removes it as leaked). */
    private boolean leaked(android.content.Context c) {
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && ((Activity) c).isDestroyed() && !kept.contains(c);
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static boolean isInside(View c, View group) {
        for (View up = c; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == group) {
                return true;
            }
        }
        return false;
    }

    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View v, List<View> out) {
        if (!visible(v)) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private List<View> visibleViews() {
        List<View> out = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), out);
        }
        return out;
    }

    /**
     * By id name, else exact text (or hint), else text that contains the key; top window first. KEY#N takes the Nth
     * (from 1) of the views that the key names so, in screen order (the rows of a list that share an id or a text).
     */
    public View find(String key) {
        List<View> views = visibleViews();
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(key);
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        String k = nth.matches() ? nth.group(1) : key;
        int left = n;
        for (View v : views) {
            if (k.equals(idName(v)) && --left == 0) {
                return v;
            }
        }
        left = n;
        for (View v : views) {
            if (v instanceof TextView && (k.equals(String.valueOf(((TextView) v).getText()).trim())
                    || k.equals(String.valueOf(((TextView) v).getHint()))) && --left == 0) {
                return v;
            }
        }
        left = n;
        for (View v : views) {
            if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(k) && --left == 0) {
                return v;
            }
        }
        return null;
    }

    /** As find, else scrolls the lists on screen, then flips the pagers that a user can swipe, forward then back. */
    private View findScrolling(String key) {
        View v = find(key);
        Map<View, Integer> pages = new HashMap<>();
        for (int pass = 0; v == null && pass < 4; pass++) { // the horizontal lists each way first, then all kinds each way
            int dir = pass % 2 == 0 ? 1 : -1;
            Map<View, Integer> swept = new HashMap<>();
            for (int i = 0; i < 80 && v == null && scrollOnce(dir, pass < 2, pages, swept); i++) {
                settle(50);
                v = find(key);
            }
        }
        if (v == null) { // not there: the pagers go back to their pages
            pages.forEach((p, at) -> setPage(p, at));
            settle(50);
        }
        return v;
    }

    /** A horizontal list on screen first (up to 20 steps each, a strip of items; horizontalOnly: those alone), then vertical lists, then pagers, then a scrolling app bar. */
    private boolean scrollOnce(int dir, boolean horizontalOnly, Map<View, Integer> pages, Map<View, Integer> swept) {
        List<View> views = visibleViews();
        for (View s : views) {
            if ((s instanceof HorizontalScrollView || s instanceof RecyclerView && !(s.getParent() instanceof ViewPager2))
                    && s.canScrollHorizontally(dir) && !s.canScrollVertically(dir) && swept.merge(s, 1, Integer::sum) <= 20) {
                s.scrollBy(dir * s.getWidth() / 2, 0);
                return true;
            }
        }
        if (horizontalOnly) {
            return false;
        }
        for (View s : views) {
            boolean list = s instanceof AbsListView || s instanceof ScrollView || s instanceof HorizontalScrollView
                    || s instanceof NestedScrollView || s instanceof RecyclerView && !(s.getParent() instanceof ViewPager2);
            if (list && (s.canScrollVertically(dir) || s.canScrollHorizontally(dir))) {
                boolean vert = s.canScrollVertically(dir);
                s.scrollBy(vert ? 0 : dir * s.getWidth() / 2, vert ? dir * s.getHeight() / 2 : 0);
                return true;
            }
        }
        for (View s : views) {
            int at = s instanceof ViewPager ? ((ViewPager) s).getCurrentItem() : s instanceof ViewPager2 ? ((ViewPager2) s).getCurrentItem() : -1;
            int count = s instanceof ViewPager && ((ViewPager) s).getAdapter() != null ? ((ViewPager) s).getAdapter().getCount()
                    : s instanceof ViewPager2 && ((ViewPager2) s).getAdapter() != null ? ((ViewPager2) s).getAdapter().getItemCount() : 0;
            boolean swipes = !s.getClass().getSimpleName().startsWith("NoScroll") && (!(s instanceof ViewPager2) || ((ViewPager2) s).isUserInputEnabled());
            if (at >= 0 && swipes && at + dir >= 0 && at + dir < count) {
                pages.putIfAbsent(s, at);
                setPage(s, at + dir);
                return true;
            }
        }
        for (View s : views) { // a drag over a coordinator scrolls its app bar away (back: brings it back), once a sweep
            if (s instanceof AppBarLayout && ((AppBarLayout) s).getTotalScrollRange() > 0 && swept.merge(s, 1, Integer::sum) == 1) {
                ((AppBarLayout) s).setExpanded(dir < 0, false);
                return true;
            }
        }
        return false;
    }

    private static void setPage(View pager, int page) {
        if (pager instanceof ViewPager) {
            ((ViewPager) pager).setCurrentItem(page, false);
        } else {
            ((ViewPager2) pager).setCurrentItem(page, false);
        }
    }

    private void screen() {
        System.out.println("screen: " + top().getClass().getName());
        List<FlutterViewContainer> pages = new ArrayList<>();
        flutterPages(top(), pages);
        for (FlutterViewContainer page : pages) {
            System.out.println("  flutter page " + page.getUrl() + " " + page.getUrlParams());
        }
        for (View v : visibleViews()) {
            String id = idName(v);
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            if (id != null || (text != null && text.length() > 0)) {
                System.out.println("  " + (id != null ? "#" + id + " " : "") + v.getClass().getSimpleName()
                        + (text != null && text.length() > 0 ? " \"" + text.toString().replace("\n", "\\n") + "\"" : ""));
            }
        }
    }

    private void shot(String file) {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots()) {
            WindowManager.LayoutParams lp = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) root.getLayoutParams() : null;
            if (lp != null && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            // A window smaller than the screen (a dialog) is drawn centred.
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
