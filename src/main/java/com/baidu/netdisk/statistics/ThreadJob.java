/*
 * Report task that runs now on the shared task scheduler or later through the main-thread handler,
 * and can be cancelled in either state. start keeps the scheduler's Future. start(delay) posts a
 * runnable that calls start later. cancel acts on whichever handle is set, and all three methods
 * lock on the job.
 */
package com.baidu.netdisk.statistics;

import androidx.annotation.Keep;

import com.baidu.netdisk.executor.task.TaskSchedulerSingleIns;

import java.util.concurrent.Future;

@Keep
public abstract class ThreadJob extends BaseReportTask {
    private static final String TAG = "ThreadJob";

    private volatile Future<?> mFuture;
    private volatile Runnable mDelayRunnable;

    public ThreadJob(String name) {
        // Passes thread priority 1, execute time 5000 and duration statistics on to BaseCallable.
        super(1, 5000, true, name);
    }

    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Runs the inherited no-argument cancel first, then stops the Future or the pending
        // delayed post.
        cancel();
        // Once a Future exists, the delayed runnable is ignored. A Future that is already
        // cancelled returns false.
        if (mFuture != null) {
            if (!mFuture.isCancelled()) {
                return mFuture.cancel(mayInterruptIfRunning);
            }
        } else if (mDelayRunnable != null) {
            MainThreadHandler.getHandler().removeCallbacks(mDelayRunnable);
            return true;
        }
        return false;
    }

    public void interrupt() {
        cancel(true);
    }

    public synchronized void start() {
        mFuture = TaskSchedulerSingleIns.getInstance().addJobWithThread(this);
    }

    public synchronized void start(long delay) {
        // A delay of zero or less starts at once.
        if (delay > 0) {
            mDelayRunnable = new Runnable() {
                @Override
                public void run() {
                    start();
                }
            };
            MainThreadHandler.getHandler().postDelayed(mDelayRunnable, delay);
        } else {
            start();
        }
    }
}
