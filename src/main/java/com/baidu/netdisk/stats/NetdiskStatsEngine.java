package com.baidu.netdisk.stats;

import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

import java.util.Arrays;

/**
 * Stand-in for the SDK's usage-statistics service: no statistics server is used here, so counted
 * events are only written to the log.
 */
public class NetdiskStatsEngine {

    private static final NetdiskStatsEngine INSTANCE = new NetdiskStatsEngine();
    private final NetdiskStats stats = new NetdiskStats();

    public static NetdiskStatsEngine getInstance() {
        return INSTANCE;
    }

    public NetdiskStats getNetdiskStats(StatisticsType type) {
        return stats;
    }

    public static class NetdiskStats {

        public void statCount(String eventId, int value, String... tags) {
            NetDiskLog.d("NetdiskStats", eventId + " +" + value + " " + (tags == null ? "" : Arrays.toString(tags)));
        }

        public void statCount(String eventId, String... tags) {
            statCount(eventId, 1, tags);
        }
    }
}
