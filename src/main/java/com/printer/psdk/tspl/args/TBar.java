/*
 * Describes a TSPL BAR rectangle and renders it as one clause: header, then x, y, width, height
 * and the line style's value, in that order.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;
import com.printer.psdk.tspl.mark.Line;

import lombok.Builder;
import lombok.Data;

/**
 * tspl: BAR
 * 条形图的起始点x坐标
 * 条形图起始点y坐标
 * 条形图宽度
 * 条形图厚度
 * 线条类型
 */
/**
 *               |--- width ----|
 *               ______________________
 *              |                      |
 *    height    |                      |
 *              |______________________|
 *
 */
@Data @Builder
public class TBar extends BasicTSPLArg<TBar> {
	private int x;
	private int y;
	private int width;
	private int height;

	/**
	 * SOLID_LINE is used when the builder sets no style; the four unset numbers stay zero.
	 */
	@Builder.Default private Line line = Line.SOLID_LINE;

	@Override
	public String header() {
		return "BAR";
	}

	@Override
	public CommandClause clause() {
		return TSPLCommand.with(header()).append(x).append(y).append(width).append(height).append(line.getLine()).clause();
	}
}
