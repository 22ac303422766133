package com.baidu.netdisk.executor.job;

/**
 * A unit of background work with a name; the scheduler runs it on a worker thread.
 */
public abstract class Job implements Runnable {

    private final String name;

    public Job(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected abstract void performExecute();

    @Override
    public void run() {
        performExecute();
    }
}
