package unnamed;

import androidx.annotation.Nullable;

/**
 * Final class with no fields that overrides equals and hashCode from Object.
 */
public final class Sentinel {

  @Override
  public final boolean equals(@Nullable Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
