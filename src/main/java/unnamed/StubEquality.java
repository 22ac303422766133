/*
 * Both equality methods throw NullPointerException whenever called, as throw null does.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class StubEquality {

    @Override
    public final boolean equals(@Nullable Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
