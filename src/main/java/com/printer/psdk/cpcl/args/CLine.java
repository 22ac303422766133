/*
 * Holds a line's end points and thickness and emits them as one CPCL clause: start x, start y, end
 * x, end y, then thickness.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.basic.BasicLineArg;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CLine extends BasicCPCLArg<CLine> implements BasicLineArg<String> {

    /**
     * Thickness is appended last in the clause, although it is declared first.
     */
    private int lineWidth;
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    @Builder.Default
    private boolean isSolidLine = true;

    @Override
    public String header() {
        // True, the builder default, gives the L command. False gives the LP form.
        return this.isSolidLine ? "L" : "LP";
    }

    @Override
    public CommandClause clause() {
        return CPCLCommand.with(header())
                .append(startX)
                .append(startY)
                .append(endX)
                .append(endY)
                .append(lineWidth).clause();
    }
}
