/*
 * Message type whose single default instance is created and passed to ag.f during class
 * initialization. Its j method dispatches on a method code, returning the stored initialization
 * byte, the result of ag.c on the default instance, a new instance, a new TextMessageProtoBuilder,
 * or the default instance.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ag;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class TextMessageProto extends ag implements zbvn {
    private static final TextMessageProto DEFAULT_INSTANCE;

    static {
        TextMessageProto defaultInstance = new TextMessageProto();
        DEFAULT_INSTANCE = defaultInstance;
        ag.f(TextMessageProto.class, defaultInstance);
    }

    private TextMessageProto() {}

    public static TextMessageProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.nd durations;
    private boolean enabled;
    private int flags;
    private String label = "";
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.cc stats;
    private byte initializedState = 2;

    @Override
    public final Object j(int method, Object arg0, Object arg1) {
        // Codes are shifted down by one: code 1 reads the byte, 3 calls ag.c, 4 to 6 create or
        // return instances, and 2 or any unknown code stores a new byte.
        switch (method - 1) {
            case 0:
                return Byte.valueOf(initializedState);
            case 2: {
                final Object[] objs = new Object[] {"", "", "", "", ""};
                return ag.c(DEFAULT_INSTANCE, "", objs);
            }
            case 3:
                return new TextMessageProto();
            case 4:
                return new TextMessageProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                // initializedState starts at 2; a null arg0 sets it to 0, anything else to 1, and
                // later code-1 calls return that value.
                final byte init = (arg0 == null) ? (byte) 0 : (byte) 1;
                initializedState = init;
                return null;
        }
    }
}
