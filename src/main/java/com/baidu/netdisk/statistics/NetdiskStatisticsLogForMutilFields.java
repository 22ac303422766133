/*
 * Process-wide singleton facade whose updateCount overloads each forward their arguments unchanged
 * to the matching StatisticsCounter static method. It keeps no state of its own.
 */
package com.baidu.netdisk.statistics;

import androidx.annotation.Keep;

@Keep
public class NetdiskStatisticsLogForMutilFields {

    private static volatile NetdiskStatisticsLogForMutilFields instance;

    public static NetdiskStatisticsLogForMutilFields getInstance() {
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built instance. The second check inside the lock stops two racing threads from each
        // creating one.
        if (instance == null) {
            synchronized (NetdiskStatisticsLogForMutilFields.class) {
                if (instance == null) {
                    instance = new NetdiskStatisticsLogForMutilFields();
                }
            }
        }
        return instance;
    }

    public void updateCount(int value, String key, String... tags) {
        StatisticsCounter.statCountWithValueTags(value, key, tags);
    }

    /**
     * A call such as updateCount("k", 5) resolves here, not to the tags overload.
     */
    public void updateCount(String key, int value) {
        StatisticsCounter.statCountValue(key, value);
    }

    public void updateCount(String key, boolean isIgnorable, String... tags) {
        StatisticsCounter.statCountIgnorable(key, isIgnorable, tags);
    }

    public void updateCount(String key, String... tags) {
        StatisticsCounter.statCountTags(key, tags);
    }
}
