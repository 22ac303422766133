// Stand-in for FlutterBoost (com.idlefish.flutterboost), the Flutter page router. There is no Flutter
// engine: setup creates the FlutterEngine stand-in and reports it to the callback; open() hands the
// page to the app's FlutterBoostDelegate, which starts a native container (FlutterBoostActivity /
// FlutterBoostFragment showing an empty view); with no Dart side, what would go to Dart (a page a
// container opens, an event) is printed on standard output. The top activity is tracked through
// ActivityLifecycleCallbacks registered in setup.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final LinkedList<Activity> activities = new LinkedList<>();
    private final LinkedList<FlutterViewContainer> containers = new LinkedList<>();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private FlutterBoostDelegate delegate;
    private FlutterBoostPlugin plugin;
    private Application callbacksApp;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        setup(application, delegate, callback, FlutterBoostSetupOptions.createDefault());
    }

    /**
     * The options are ignored here, so the default and a custom set behave alike; FlutterBoost
     * uses them for the initial route, the Dart entrypoint and whether its own
     * foreground/background events are overridden.
     */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback, FlutterBoostSetupOptions options) {
        FlutterEngine engine = getEngine();
        if (engine == null) {
            engine = new FlutterEngine(application);
            FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        }
        this.delegate = delegate;
        this.plugin = new FlutterBoostPlugin(engine, delegate);
        if (callbacksApp != application) { // once per application (a test run starts a new one)
            callbacksApp = application;
            synchronized (activities) {
                activities.clear();
            }
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterEngine getEngine() {
        return FlutterEngineCache.getInstance().get(ENGINE_ID);
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    public Activity currentActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.getLast();
        }
    }

    public void open(String pageName, Map<String, Object> arguments) {
        open(new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments).build());
    }

    public void open(FlutterBoostRouteOptions options) {
        if (delegate != null) {
            delegate.pushFlutterRoute(options);
        }
    }

    public FlutterViewContainer getTopContainer() {
        synchronized (containers) {
            return containers.isEmpty() ? null : containers.getLast();
        }
    }

    /** Called by the containers when they come to the front / go away. */
    public void onContainerAppeared(FlutterViewContainer container) {
        synchronized (containers) {
            if (!containers.remove(container)) {
                System.out.println("to Flutter: page " + container.getUrl() + " " + container.getUrlParams());
            }
            containers.add(container);
        }
    }

    public void onContainerDestroyed(FlutterViewContainer container) {
        synchronized (containers) {
            containers.remove(container);
        }
    }

    public ListenerRemover addEventListener(final String key, final EventListener listener) {
        synchronized (listeners) {
            List<EventListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key, list);
            }
            list.add(listener);
        }
        return new ListenerRemover() {
            @Override
            public void remove() {
                synchronized (listeners) {
                    List<EventListener> list = listeners.get(key);
                    if (list != null) {
                        list.remove(listener);
                    }
                }
            }
        };
    }

    /** Events towards Flutter: no Dart side receives them; they are printed. */
    public void sendEventToFlutter(String key, Map<String, Object> args) {
        System.out.println("to Flutter: event " + key + " " + args);
    }

    /**
     * Unlike FlutterBoost, which counts started and stopped activities to call the plugin's
     * onForeground and onBackground unless the setup options override that, this tracker only
     * keeps the activity order; the plugin's foreground flag changes only when code calls it
     * directly.
     */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.remove(activity);
                activities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
                activities.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }
    }
}
