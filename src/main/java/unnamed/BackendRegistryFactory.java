/*
 * Holds an injected Android Context, a wall-time clock and a monotonic clock, and combines them
 * with a caller-supplied backend name into a new CreationContext on each createBackend call. The
 * same three values are reused for every call, so results differ only by name.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.Monotonic;
import com.google.android.datatransport.runtime.time.WallTime;

import javax.inject.Inject;

/**
 * Creates {@link CreationContext} instances from the injected context and clocks.
 */
public class BackendRegistryFactory {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    /**
     * Injection tells the two Clock parameters apart only by their WallTime and Monotonic
     * qualifiers, so swapping them compiles and silently swaps the clocks.
     */
    @Inject
    public BackendRegistryFactory(
            Context context, @WallTime Clock wallClock, @Monotonic Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }

    public CreationContext createBackend(String name) {
        return CreationContext.create(context, wallClock, monotonicClock, name);
    }
}
