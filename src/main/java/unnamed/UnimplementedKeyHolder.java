/*
 * Final class overriding equals and hashCode; each body is a throw null, which raises
 * NullPointerException.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class UnimplementedKeyHolder {

    @Override
    public final boolean equals(@Nullable Object obj)
    {
        throw null;
    }

    @Override
    public final int hashCode()
    {
        throw null;
    }
}
