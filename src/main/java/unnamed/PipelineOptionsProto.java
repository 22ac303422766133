/*
 * A message type with one shared default instance, built at class load and passed to ag.f;
 * getDefaultInstance returns that instance, and j answers requests by an integer code.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ag;

/**
 * Protobuf-lite message bundled with ML Kit text recognition whose default instance starts
 * VisionPipelineOptions2; it has no fields here.
 */
public final class PipelineOptionsProto extends ag {
    private static final PipelineOptionsProto DEFAULT_INSTANCE = new PipelineOptionsProto();

    static {
        ag.f(PipelineOptionsProto.class, DEFAULT_INSTANCE);
    }

    private PipelineOptionsProto() {
    }

    public static PipelineOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object j(int method, Object arg0, Object arg1) {
        // The code is shifted down by one, so codes 1, 3, 4 and 6 reach these cases; every other
        // code, 2 and 5 included, returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return ag.c(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new PipelineOptionsProto();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
