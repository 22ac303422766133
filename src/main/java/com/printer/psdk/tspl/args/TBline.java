/*
 * Renders BLINE with height and then offset, each followed by " mm", so the defaults give the
 * arguments "3 mm" and "0 mm".
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.Builder;
import lombok.Data;

/**
 * TSPL: BLINE
 * <p>
 * 高度（mm）
 * 偏移量（mm）
 */
@Data @Builder
public class TBline extends BasicTSPLArg<TBline> {
	@Builder.Default private int height = 3;
	@Builder.Default private int offset = 0;

	@Override
	public String header() {
		return "BLINE";
	}

	@Override
	public CommandClause clause() {
		return TSPLCommand.with(header()).append(height + " mm").append(offset + " mm").clause();
	}
}
