/*
 * Holds two shared executors, built once when the class loads. The private constructor blocks
 * instantiation.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    private ExecutorHolder() { }

    @NonNull
    public static final Executor defaultExecutor = new DefaultExecutor();
    public static final Executor backgroundExecutor = new BackgroundExecutor();
}
