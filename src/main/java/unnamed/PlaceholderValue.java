/*
 * Both equals and hashCode end in throw null, so any call raises a NullPointerException.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class PlaceholderValue
{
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
