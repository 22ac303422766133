/*
 * A header-only argument that sends the fixed command SETCOLOR BLACK with no parameters.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * tspl: SETCOLOR BLACK
 */
@Builder
public class TBlack extends OnlyTextHeaderArg<TBlack> {
	@Override
	public String header() {
		return "SETCOLOR BLACK";
	}
}
