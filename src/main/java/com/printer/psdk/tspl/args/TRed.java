/*
 * Builds a one-argument clause that sets red density: the SETCOLOR RED header followed by the
 * density integer, so density 5 gives the header then 5.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Sets the red density for the printer.
 */
@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class TRed extends BasicTSPLArg<TRed> {

    private int density;

    @Override
    public String header() {
        return "SETCOLOR RED";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand
                .with(header())
                .append(density)
                .clause();
    }
}
