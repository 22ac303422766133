package com.baidu.netdisk.executor.job;

import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

/**
 * Base of the SDK's jobs: what performExecute throws is logged instead of ending the worker.
 */
public abstract class BaseJob extends Job {

    public BaseJob(String name) {
        super(name);
    }

    @Override
    public void run() {
        try {
            performExecute();
        } catch (RuntimeException e) {
            NetDiskLog.e(getName(), "job failed", e);
        }
    }
}
