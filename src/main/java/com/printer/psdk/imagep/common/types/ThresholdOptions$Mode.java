/*
 * Seven named modes; only their names and order are defined here.
 */
package com.printer.psdk.imagep.common.types;

public enum ThresholdOptions$Mode { sum, avg, red, green, blue, max, min }
