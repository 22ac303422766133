/*
 * An argument with no fields, whose whole command is the fixed text READC BATTERY_LEVEL.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * tspl: READC BATTERY_LEVEL
 */
@Builder
public class TBatteryVolume extends OnlyTextHeaderArg<TBatteryVolume> {
	@Override
	public String header() {
		return "READC BATTERY_LEVEL";
	}
}
