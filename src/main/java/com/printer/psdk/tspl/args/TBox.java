/*
 * Builds the TSPL BOX command: a rectangle between a start corner and an end corner, with a line
 * width and a corner radius.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Builder
@EqualsAndHashCode(callSuper = false)
@ToString
public class TBox extends BasicTSPLArg<TBox> {
    /** x轴起始坐标 */
    private int startX;
    /** y轴起始坐标 */
    private int startY;
    /** x轴结束坐标 */
    private int endX;
    /** y轴结束坐标 */
    private int endY;
    /** 线宽 */
    private int width;
    /** 圆角像素 */
    private int radius;

    @Override
    public String header() {
        return "BOX";
    }

    @Override
    public CommandClause clause() {
        // Arguments go out as start x, start y, end x, end y, line width, then radius. All six are
        // plain ints and are zero unless set through the builder.
        TSPLCommand command = TSPLCommand.with(header())
                .append(startX)
                .append(startY)
                .append(endX)
                .append(endY)
                .append(width)
                .append(radius);
        return command.clause();
    }
}
