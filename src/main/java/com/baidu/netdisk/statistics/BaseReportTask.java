/*
 * Abstract base for statistics report tasks; its constructors pass arguments unchanged to
 * BaseCallable.
 */
package com.baidu.netdisk.statistics;

import androidx.annotation.Keep;

import com.baidu.netdisk.executor.task.BaseCallable;

@Keep
public abstract class BaseReportTask extends BaseCallable {
    private static final String TAG = "BaseReportTask";

    public BaseReportTask(String name) {
        super(name);
    }

    public BaseReportTask(int threadPriority, int executeTime, boolean durationStat, String name) {
        super(threadPriority, executeTime, durationStat, name);
    }

    /**
     * Empty override, so calling this on a report task does nothing.
     */
    @Override
    public void reportThreadStatics() {
    }
}
