/*
 * Builds the TSPL clause SETC AUTODOTTED followed by ON when enable is true and OFF otherwise; the
 * builder leaves enable false unless it is set.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.Builder;
import lombok.Data;

/**
 * TSPL: SETC AUTODOTTED  [ON|OFF]
 */
@Data @Builder
public class TAutoDot extends BasicTSPLArg<TAutoDot> {
	private boolean enable;

	@Override
	public String header() {
		return "SETC AUTODOTTED";
	}

	@Override
	public CommandClause clause() {
		return TSPLCommand.with(header()).append(enable ? "ON" : "OFF").clause();
	}
}
