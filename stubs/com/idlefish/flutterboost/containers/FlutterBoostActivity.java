// Stand-in for FlutterBoost's FlutterBoostActivity (com.idlefish.flutterboost.containers): the native
// container activity of a Flutter page. It shows an empty view (no Flutter engine here), registers
// itself as a container while alive, and finishContainer() finishes it with the result as extras.
// The result of a native page that it started goes to Dart, which is not here: it is printed.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class FlutterBoostActivity extends FlutterActivity implements FlutterViewContainer {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";

    private String fallbackUniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterBoost.instance().onContainerAppeared(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FlutterBoost.instance().onContainerAppeared(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("to Flutter: page result " + getUrl() + " request " + requestCode + " code " + resultCode
                + " " + (data == null || data.getExtras() == null ? "{}" : data.getExtras()));
    }

    @Override
    protected void onDestroy() {
        FlutterBoost.instance().onContainerDestroyed(this);
        super.onDestroy();
    }

    @Override
    public Activity getContextActivity() {
        return this;
    }

    @Override
    public String getUrl() {
        return getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getIntent() == null ? null : getIntent().getSerializableExtra(EXTRA_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<String, Object>();
    }

    @Override
    public String getUniqueId() {
        String id = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_UNIQUE_ID);
        if (id != null) {
            return id;
        }
        if (fallbackUniqueId == null) {
            fallbackUniqueId = UUID.randomUUID().toString();
        }
        return fallbackUniqueId;
    }

    /**
     * Each Serializable value becomes its own extra under its map key and other values are
     * dropped, unlike FlutterBoost, which puts the whole result map into the intent as one extra.
     */
    @Override
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            Intent data = new Intent();
            for (Map.Entry<String, Object> e : result.entrySet()) {
                if (e.getValue() instanceof Serializable) {
                    data.putExtra(e.getKey(), (Serializable) e.getValue());
                }
            }
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private String cachedEngineId = FlutterBoost.ENGINE_ID;
        private boolean destroyEngineWithActivity;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private String url;
        private Map<String, Object> params;
        private String uniqueId;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, cachedEngineId)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAM, params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params));
            if (uniqueId != null) {
                intent.putExtra(EXTRA_UNIQUE_ID, uniqueId);
            }
            return intent;
        }
    }
}
