/*
 * Static helpers that record counter events through the NEW-type stats object from
 * NetdiskStatsEngine, fetched afresh on each call. The variants differ in whether a value, tags or
 * an ignore marker go with the event id.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.stats.NetdiskStatsEngine;
import com.baidu.netdisk.stats.StatisticsType;

public class StatisticsCounter {

    public static void statCountWithValueTags(int value, String eventId, String... tag) {
        NetdiskStatsEngine.getInstance().getNetdiskStats(StatisticsType.NEW)
                .statCount(eventId, value, tag);
    }

    public static void statCountValue(String eventId, int value) {
        // Passes null in place of tags.
        NetdiskStatsEngine.getInstance().getNetdiskStats(StatisticsType.NEW).statCount(
                eventId, value, null);
    }

    // Ignorable events carry a type marker appended to the event id
    public static void statCountIgnorable(String eventId, boolean isIgnorable, String... tag) {
        // For example, "upload" with isIgnorable true becomes "upload&type::ignore". With false,
        // the id is passed unchanged.
        statCountTags(isIgnorable ? eventId + "&type::ignore" : eventId, tag);
    }

    public static void statCountTags(String eventId, String... tag) {
        // Uses the statCount overload without a value.
        NetdiskStatsEngine.getInstance().getNetdiskStats(StatisticsType.NEW).statCount(
                eventId, tag);
    }
}
