/*
 * Empty value type; equals and hashCode each execute throw null, so every call throws
 * NullPointerException.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class OpaqueValue {

    @Override
    public final boolean equals(@Nullable Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    public OpaqueValue() {
    }
}
