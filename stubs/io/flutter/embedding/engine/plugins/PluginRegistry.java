// Stand-in for the Flutter engine's plugin registry (io.flutter.embedding.engine.plugins): plugins
// added to an engine are attached to its messenger and detached on removal.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Holds one plugin per class: add attaches it to the shared binding unless its class is present,
 * remove detaches it, and removeAll walks a copy of the keys.
 */
public class PluginRegistry {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;

    public PluginRegistry(Context context, BinaryMessenger messenger) {
        this.binding = new FlutterPlugin.FlutterPluginBinding(context, messenger);
    }

    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
    }

    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.containsKey(pluginClass);
    }

    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.get(pluginClass);
    }

    public void remove(Class<? extends FlutterPlugin> pluginClass) {
        FlutterPlugin plugin = plugins.remove(pluginClass);
        if (plugin != null) {
            plugin.onDetachedFromEngine(binding);
        }
    }

    public void removeAll() {
        for (Class<? extends FlutterPlugin> c : new ArrayList<>(plugins.keySet())) {
            remove(c);
        }
    }
}
