package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ag;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvn;

/**
 * An options message with a shared default instance registered through ag.f at class load. j
 * dispatches on a method code. Code 1 returns 1, and code 3 returns ag.c applied to the default
 * instance with an object array. Code 4 returns a new instance, code 5 a DetectionOptionsBuilder,
 * code 6 the default instance, and any other code null.
 */
public final class TextDetectionOptions extends ag implements zbvn {


	private TextDetectionOptions() {
	}
	
	
	private int zbd;
	/**
	 * These initial values are carried by the default instance and by every instance that j
	 * creates.
	 */
	private int zbe = -1;
	private float zbf = 0.3F;
	private int zbg = 5;
	private float zbh = 0.5F;
	private float zbm;
	private int zbi = 1;
	private boolean zbj = true;
	private float zbk = 0.85F;
	private boolean zbl = true;
	
	private static final TextDetectionOptions DEFAULT_INSTANCE;
    static {

        TextDetectionOptions rrpgeUserData = new TextDetectionOptions();
        DEFAULT_INSTANCE = rrpgeUserData;
		ag.f(TextDetectionOptions.class, rrpgeUserData);
    }
	
	
	public static TextDetectionOptions getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	

	@Override
    public final Object j(int method, Object obj, Object obj2) {
        // The code is shifted down by one, so code 2 lands on case 1, which is not listed, and
        // falls to default, returning null.
        switch (method - 1) {
          case 0:
            return (byte) 1;
          case 2:
            Object[] objArr = {"", "", "", "", "", "", DetectionEnumVerifier.INSTANCE, "", "", "", ""};
			
            return ag.c(DEFAULT_INSTANCE, "", objArr);
          case 4:
            return new DetectionOptionsBuilder(null);
          case 5:
            return DEFAULT_INSTANCE;
          case 3:
            return new TextDetectionOptions();
          default:
            return null;
        }
    }

}
