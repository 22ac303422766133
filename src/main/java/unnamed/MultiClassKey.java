/*
 * Mutable key of two or three Class objects for hash-based lookups. setTwo and setThree let one
 * instance be refilled and reused. equals and hashCode need a non-null first and second class, and
 * treat a missing third class as a value of its own. A key with a third class therefore never
 * equals one without it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;

/**
 * A class for creating an in memory key that combines three classes.
 */
public class MultiClassKey {
  public Class<?> firstClass;
  public Class<?> secondClass;
  @Nullable public Class<?> thirdClass;

  /**
   * The fields stay null until setTwo or setThree is called. Until then equals and hashCode throw
   * NullPointerException.
   */
  public MultiClassKey() {}

  public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
    setTwo(first, second);
  }

  public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
    setThree(first, second, third);
  }

  public void setTwo(@NonNull Class<?> first, @NonNull Class<?> second) {
    this.setThree(first, second, null);
  }

  public void setThree(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
    // Changing the fields of a key that is already stored in a hash map changes its hash, so the
    // entry can no longer be found.
    this.firstClass = first;
    this.secondClass = second;
    this.thirdClass = third;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing with getClass means an instance of a subclass never equals a plain MultiClassKey.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;
    if (!firstClass.equals(that.firstClass)) {
      return false;
    }
    if (!secondClass.equals(that.secondClass)) {
      return false;
    }
    // Equal when both third classes are null or both are equal.
    return Util.bothNullOrEqual(thirdClass, that.thirdClass);
  }

  @Override
  public int hashCode() {
    // The hash works out as (31·h1 + h2)·31 + h3, with h3 taken as 0 when there is no third class.
    int result = firstClass.hashCode();
    result = 31 * result + secondClass.hashCode();
    // The third class may be null.
    result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // thirdClass is left out of this text, so keys that differ only there print the same.
    return "MultiClassKey{" + "first=" + firstClass + ", second=" + secondClass + '}';
  }
}
