/*
 * Folds values into an int hash that starts at 1 and is multiplied by 31 before each value is
 * added, which is the scheme `java.util.Arrays.hashCode` uses. Every append returns this, so calls
 * can be chained.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@KeepForSdk
public class HashCodeBuilder {
    public int hash = 1;

    @KeepForSdk
    public int getHash() {
        return this.hash;
    }

    @NonNull
    @KeepForSdk
    @CanIgnoreReturnValue
    public HashCodeBuilder append(@Nullable Object obj) {
        // A null object adds 0 but still shifts the hash: starting from 1, append(null) gives 31.
        // Overflow wraps silently in int arithmetic.
        this.hash = (this.hash * 31) + (obj == null ? 0 : obj.hashCode());
        return this;
    }

    @NonNull
    @CanIgnoreReturnValue
    public final HashCodeBuilder appendBoolean(boolean z) {
        // true adds 1 and false adds 0.
        this.hash = (this.hash * 31) + (z ? 1 : 0);
        return this;
    }
}
