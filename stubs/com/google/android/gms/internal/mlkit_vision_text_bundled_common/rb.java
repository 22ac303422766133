// Stand-in for an R8-renamed protobuf-lite message bundled in ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.rb), known only as the default
// instance that x() hands to the project's builders; it has no fields here.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class rb extends ag {
    private static final rb DEFAULT_INSTANCE = new rb();

    static {
        ag.f(rb.class, DEFAULT_INSTANCE);
    }

    private rb() {
    }

    public static rb x() {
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
                return new rb();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
