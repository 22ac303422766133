/*
 * Creates one shared, field-less default instance of a protobuf-lite message and registers it with
 * the ag base class when the class loads. getDefaultInstance hands out that instance, and j
 * answers the base class's numbered requests.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ag;

/**
 * Protobuf-lite message bundled with ML Kit text recognition whose default instance starts
 * VisionPipelineOptions; it has no fields here.
 */
public final class VisionPipelineMessage extends ag {
    private static final VisionPipelineMessage DEFAULT_INSTANCE = new VisionPipelineMessage();

    static {
        ag.f(VisionPipelineMessage.class, DEFAULT_INSTANCE);
    }

    private VisionPipelineMessage() {
    }

    public static VisionPipelineMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object j(int method, Object arg0, Object arg1) {
        // The request number is shifted down by one before matching: 1 yields the byte 1, 3 the
        // result of ag.c with an empty string and no objects, 4 a new instance, 6 the default, and
        // any other number null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return ag.c(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new VisionPipelineMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
