package com.baidu.netdisk.executor.job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs on a small pool of worker threads; low-priority jobs run one after another.
 */
public class PriorityScheduler {

    private ExecutorService lowExecutor;

    public synchronized void start() {
        if (lowExecutor == null) {
            lowExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void addJobWithLow(Job job) {
        start();
        lowExecutor.execute(job);
    }
}
