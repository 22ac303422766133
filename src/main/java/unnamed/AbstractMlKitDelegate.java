package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ag;

/**
 * Builder base of the protobuf-lite messages bundled with ML Kit text recognition
 * (GeneratedMessageLite.Builder): each builder starts from its message's default instance.
 */
public abstract class AbstractMlKitDelegate {
    protected final ag defaultInstance;

    protected AbstractMlKitDelegate(ag defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public ag getDefaultInstanceForType() {
        return defaultInstance;
    }
}
