// Stand-in for an R8-renamed protobuf-lite message bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.v0), known only as the default
// instance that x() hands to the project's builders; it has no fields here.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class v0 extends ag {
    private static final v0 DEFAULT_INSTANCE = new v0();

    static {
        ag.f(v0.class, DEFAULT_INSTANCE);
    }

    private v0() {
    }

    public static v0 x() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object j(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return ag.c(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new v0();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
