// Stand-in for an R8-renamed ML Kit class (com.google.mlkit.common.sdkinternal.b): a phantom
// reference of the SDK's cleaner. When its referent is collected, clean() takes it off the pending
// set and runs its cleanup action once.
package com.google.mlkit.common.sdkinternal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public class b extends PhantomReference<Object> {
    private final Set<?> pending;
    private final Runnable cleanup;

    public b(Object referent, ReferenceQueue<? super Object> queue, Set<?> pending, Runnable cleanup) {
        super(referent, queue);
        this.pending = pending;
        this.cleanup = cleanup;
    }

    public void clean() {
        if (pending.remove(this)) {
            clear();
            if (cleanup != null) {
                cleanup.run();
            }
        }
    }
}
