/*
 * Dagger-style factory that supplies a Clock from ClockModule. create hands out one shared
 * factory, and each get call goes through provideClock, which rejects a null result from the
 * module.
 */
package unnamed;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.time.Clock;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ClockFactory implements Factory<Clock> {

  /**
   * Returns the shared instance of {@link ClockFactory}.
   */
  public static ClockFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * "get()" for this {@link ClockFactory} calls the static method here.
   */
  public static Clock provideClock() {
    // checkNotNull throws a NullPointerException with this message if ClockModule.provideClock
    // returns null; otherwise it returns that Clock unchanged.
    return Preconditions.checkNotNull(ClockModule.provideClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock get() {
    return provideClock();
  }

  public static final class InstanceHolder {
    /**
     * The factory holds no state, so one instance, built when InstanceHolder is initialized,
     * serves every create call.
     */
    public static final ClockFactory INSTANCE = new ClockFactory();

    private InstanceHolder() {
    }

    public static ClockFactory getInstance() {
      return INSTANCE;
    }
  }
}
