package unnamed;

import com.google.mlkit.common.sdkinternal.b;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Task that cleans up references enqueued in {@link #referenceQueue}. */
public final class ReferenceCleanupTask implements Runnable {

    public final ReferenceQueue referenceQueue;
    public final Set pendingReferences;

    /**
     * Constructs a new task.
     *
     * @param referenceQueue the queue whose enqueued references are cleaned
     * @param pendingReferences the set of references still to be cleaned; the task runs until it is empty
     */
    public ReferenceCleanupTask(ReferenceQueue referenceQueue, Set pendingReferences) {
        this.referenceQueue = referenceQueue;
        this.pendingReferences = pendingReferences;
    }

    @Override
    public final void run() {
        ReferenceQueue referenceQueue = this.referenceQueue;
        // remove() blocks until a reference is enqueued. The loop ends only when pendingReferences
        // becomes empty.
        while (!pendingReferences.isEmpty()) {
            // Interruption is ignored, so the loop keeps waiting.
            try {
                ((b) referenceQueue.remove()).clean();
            } catch (InterruptedException e) {
            }
        }
    }
}
