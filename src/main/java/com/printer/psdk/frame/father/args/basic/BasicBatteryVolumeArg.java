package com.printer.psdk.frame.father.args.basic;

import com.printer.psdk.frame.father.args.Arg;

/**
 * Marks the fixed device queries and controls (battery, info, cut) of a command set.
 */
public interface BasicBatteryVolumeArg<T> extends Arg<T> {
}
