/*
 * Runs BaseCallable tasks off the caller's thread through one executor that every caller shares.
 */
package com.baidu.netdisk.executor.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Process-wide thread pool for BaseCallable tasks.
 */
public class TaskSchedulerSingleIns {

    private static final TaskSchedulerSingleIns INSTANCE = new TaskSchedulerSingleIns();
    /**
     * A cached pool starts a new thread when no idle one is free, reuses idle threads, and sets no
     * upper limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskSchedulerSingleIns getInstance() {
        return INSTANCE;
    }

    public Future<?> addJobWithThread(BaseCallable task) {
        // Anything the task throws is kept in the returned Future instead of reaching the caller
        // here.
        return executor.submit(task);
    }
}
