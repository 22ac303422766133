package unnamed;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

/**
 * Provides the clock that event times are taken from: wall-clock time.
 */
public final class ClockModule {
    private ClockModule() {
    }

    public static Clock provideClock() {
        return new WallTimeClock();
    }
}
