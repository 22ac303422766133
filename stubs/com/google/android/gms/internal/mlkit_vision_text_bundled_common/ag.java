// Stand-in for the R8-renamed protobuf-lite message base bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.ag = GeneratedMessageLite):
// j() is the generated per-message dispatcher, c() builds the message info, f() registers a default
// instance.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ag {
    private static final ConcurrentHashMap<Class<?>, ag> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected abstract Object j(int method, Object arg0, Object arg1);

    /** Message info: the default instance, the encoded field layout and its objects. */
    public static Object c(ag defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    public static void f(Class<? extends ag> messageClass, ag defaultInstance) {
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    public static ag getRegisteredDefault(Class<? extends ag> messageClass) {
        return DEFAULT_INSTANCES.get(messageClass);
    }
}
