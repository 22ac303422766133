/*
 * Overrides equals and hashCode as final methods on a final class.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ValueHolder {

    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
