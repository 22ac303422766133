/*
 * Builds the TSPL CIRCLE command from a position, a line width and a size value.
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
public class TCircle extends BasicTSPLArg<TCircle> {
    /** x轴起始坐标 */
    private int x;
    /** y轴起始坐标 */
    private int y;
    /** 线宽 */
    private int width;
    /** 圆直径 */
    private int radius;

    @Override
    public String header() {
        return "CIRCLE";
    }

    @Override
    public CommandClause clause() {
        // The radius field is appended before width, the reverse of their declared order. For
        // example, x 10, y 20, radius 50 and width 2 give the arguments 10, 20, 50, 2.
        TSPLCommand command = TSPLCommand.with(header())
                .append(x)
                .append(y)
                .append(radius)
                .append(width);
        return command.clause();
    }
}
