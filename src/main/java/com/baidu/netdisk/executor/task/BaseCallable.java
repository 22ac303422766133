/*
 * Base for named tasks handed to an executor; subclasses supply performCall and may override
 * reportThreadStatics.
 */
package com.baidu.netdisk.executor.task;

import android.os.Process;

import java.util.concurrent.Callable;

/**
 * A named background task: call() runs performCall at the task's thread priority unless the task
 * was cancelled first.
 */
public abstract class BaseCallable implements Callable<Object> {

    private final String name;
    private final int threadPriority;
    private final int executeTime;
    private final boolean durationStat;
    /**
     * Volatile so that a cancel from another thread is seen by the worker; call reads it only
     * once, at the start.
     */
    private volatile boolean cancelled;

    /**
     * Uses background priority, no execute time and no duration reporting.
     */
    public BaseCallable(String name) {
        this(Process.THREAD_PRIORITY_BACKGROUND, 0, false, name);
    }

    public BaseCallable(int threadPriority, int executeTime, boolean durationStat, String name) {
        this.threadPriority = threadPriority;
        this.executeTime = executeTime;
        this.durationStat = durationStat;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected abstract Object performCall() throws Exception;

    /**
     * Called after each run when duration statistics are on.
     */
    public void reportThreadStatics() {
    }

    @Override
    public Object call() throws Exception {
        // A task cancelled before it starts returns null without running; a later cancel does not
        // stop performCall.
        if (cancelled) {
            return null;
        }
        // Sets the priority of the worker thread itself, which keeps it after the task ends.
        Process.setThreadPriority(threadPriority);
        try {
            return performCall();
        } finally {
            // Placed in finally so the report runs even when performCall throws.
            if (durationStat) {
                reportThreadStatics();
            }
        }
    }
}
