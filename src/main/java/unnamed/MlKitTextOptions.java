/*
 * Options message with one shared default instance, which is built in the static block and passed
 * to ag.f together with the class. j returns an object chosen by method id. The six fields are
 * used only in their declarations here.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ag;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.w3;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

public final class MlKitTextOptions extends ag implements zbvn
{

    private static final MlKitTextOptions DEFAULT_INSTANCE;
    private int flags_;
    private w3 options_;
    private String language_ = "";
    private boolean enabled_;
    private int level_;
    private int mode_;

    private MlKitTextOptions()
    {
    }

    public static MlKitTextOptions getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    // Message runtime callback, selected by method id.
    @Override
    public final Object j(int methodId, Object arg0, Object arg1)
    {
        // Ids shift down by one: id 1 returns byte 1, id 3 returns ag.c's result for the default,
        // id 4 returns a new instance, id 5 returns a ProtoBuilder, id 6 returns the default, and
        // id 2 or any other id returns null.
        switch (methodId - 1)
        {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ProtoDefaults.DEFAULT_VALUE};
                return ag.c(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new MlKitTextOptions();
            case 4:
                return new ProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static
    {
        DEFAULT_INSTANCE = new MlKitTextOptions();
        ag.f(MlKitTextOptions.class, DEFAULT_INSTANCE);
    }
}
