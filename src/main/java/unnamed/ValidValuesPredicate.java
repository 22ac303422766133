/*
 * Singleton predicate whose zba accepts exactly the integers 0 through 4; negative values and
 * anything above 4 are rejected.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj;

public final class ValidValuesPredicate implements zbuj {
    public static final zbuj INSTANCE = new ValidValuesPredicate();

    private ValidValuesPredicate() {
    }

    @Override
    public final boolean zba(final int n) {
        return n == 0 || n == 1 || n == 2 || n == 3 || n == 4;
    }
}
