// Stand-in for FlutterBoost's FlutterBoostFragment (com.idlefish.flutterboost.containers): the native
// container fragment of a Flutter page. It shows an empty view (no Flutter engine here) and registers
// itself as a container while shown.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.FlutterBoost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.flutter.embedding.android.FlutterFragment;

public class FlutterBoostFragment extends FlutterFragment implements FlutterViewContainer {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";

    private String fallbackUniqueId;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            FlutterBoost.instance().onContainerAppeared(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            FlutterBoost.instance().onContainerAppeared(this);
        }
    }

    /** Called by subclasses when the fragment is shown: it becomes the top container. */
    public void didFragmentShow() {
        FlutterBoost.instance().onContainerAppeared(this);
    }

    /** Called by subclasses when the fragment is hidden; with no engine attached there is nothing to detach. */
    public void didFragmentHide() {
    }

    @Override
    public void onDestroy() {
        FlutterBoost.instance().onContainerDestroyed(this);
        super.onDestroy();
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public String getUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(EXTRA_URL);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Bundle args = getArguments();
        Serializable params = args == null ? null : args.getSerializable(EXTRA_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<String, Object>();
    }

    @Override
    public String getUniqueId() {
        Bundle args = getArguments();
        String id = args == null ? null : args.getString(EXTRA_UNIQUE_ID);
        if (id != null) {
            return id;
        }
        if (fallbackUniqueId == null) {
            fallbackUniqueId = UUID.randomUUID().toString();
        }
        return fallbackUniqueId;
    }

    /**
     * The result is ignored here; FlutterBoost's fragment sets a non-null result as the host
     * activity's RESULT_OK data before finishing it.
     */
    @Override
    public void finishContainer(Map<String, Object> result) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String cachedEngineId = FlutterBoost.ENGINE_ID;
        private String url;
        private Map<String, Object> params;
        private String uniqueId;

        public CachedEngineFragmentBuilder() {
            this(FlutterBoostFragment.class);
        }

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public CachedEngineFragmentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            T fragment;
            try {
                fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, cachedEngineId);
            args.putString(EXTRA_URL, url);
            args.putSerializable(EXTRA_URL_PARAM, params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params));
            if (uniqueId != null) {
                args.putString(EXTRA_UNIQUE_ID, uniqueId);
            }
            ((Fragment) fragment).setArguments(args);
            return fragment;
        }
    }
}
