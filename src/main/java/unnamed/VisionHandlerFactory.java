package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ag;

/**
 * Protobuf-lite message bundled with ML Kit text recognition whose default instance create() hands to
 * VisionHandlerWrapper; it has no fields here.
 */
public final class VisionHandlerFactory extends ag {
    private static final VisionHandlerFactory DEFAULT_INSTANCE = new VisionHandlerFactory();

    static {
        ag.f(VisionHandlerFactory.class, DEFAULT_INSTANCE);
    }

    private VisionHandlerFactory() {
    }

    public static VisionHandlerFactory create() {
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
                return new VisionHandlerFactory();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
