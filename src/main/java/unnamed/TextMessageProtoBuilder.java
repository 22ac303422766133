package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * Builder of TextMessageProto: starts from its default instance. The argument only selects this
 * constructor.
 */
public final class TextMessageProtoBuilder extends AbstractMlKitDelegate implements zbvn {
    public TextMessageProtoBuilder(Object marker) {
        super(TextMessageProto.getDefaultInstance());
    }
}
