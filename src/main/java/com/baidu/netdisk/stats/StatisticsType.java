package com.baidu.netdisk.stats;

/**
 * Which statistics channel an event goes to.
 */
public enum StatisticsType {
    NEW
}
