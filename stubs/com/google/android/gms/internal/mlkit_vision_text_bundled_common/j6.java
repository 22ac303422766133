// Stand-in for an R8-renamed protobuf-lite message bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.j6), known only as the default
// instance that y() hands to the project's builders; it has no fields here.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class j6 extends ag {
    private static final j6 DEFAULT_INSTANCE = new j6();

    static {
        ag.f(j6.class, DEFAULT_INSTANCE);
    }

    private j6() {
    }

    public static j6 y() {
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
                return new j6();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
