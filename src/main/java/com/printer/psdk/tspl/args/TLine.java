/*
 * Emits a TSPL LINE command. Its arguments are the start point, the end point, the width and the
 * line style code, appended in that fixed order.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.basic.BasicLineArg;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;
import com.printer.psdk.tspl.mark.LineM;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * <h3>TLine</h3>
 */
@Getter
@Setter
@Builder
@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class TLine extends BasicTSPLArg<TLine> implements BasicLineArg<String> {

    /**
     * Coordinates and width are written as plain integers with no units. Nothing checks their
     * range or order.
     */
    private int start_x;
    private int start_y;
    private int end_x;
    private int end_y;
    private int width;
    /**
     * The builder gives SOLID_LINE when no style is set. A null passed through the all-args
     * constructor makes clause() throw NullPointerException at getLine().
     */
    @Builder.Default
    private LineM line = LineM.SOLID_LINE;

    @Override
    public String header() {
        return "LINE";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(this.header())
                .append(start_x)
                .append(start_y)
                .append(end_x)
                .append(end_y)
                .append(width)
                .append(line.getLine())
                .clause();
    }
}
