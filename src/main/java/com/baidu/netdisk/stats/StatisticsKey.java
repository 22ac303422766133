/*
 * Constant key names for the fields of a statistics record, shared by its users.
 */
package com.baidu.netdisk.stats;

/**
 * 记录埋点的关键字的接口
 */
public interface StatisticsKey {
    /**
     * Interface fields are implicitly public static final, so each is a compile-time constant.
     */
    String STATISTICS_KEY_VALUE = "value";

    String STATISTICS_KEY_TYPE = "type";

    String STATISTICS_KEY_OP = "op";

    String STATISTICS_KEY_COUNT = "count";

    String STATISTICS_KEY_OTHER = "other";
}
