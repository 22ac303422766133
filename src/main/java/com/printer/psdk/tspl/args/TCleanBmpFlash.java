/*
 * Builds the BMPDELETE command with one integer index argument.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.Builder;

@Builder
public class TCleanBmpFlash extends BasicTSPLArg<TCleanBmpFlash> {
    /**
     * Final and set only through the builder, so an index left unset is zero.
     */
    private final int index;

    @Override
    public String header() {
        return "BMPDELETE";
    }

    @Override
    public CommandClause clause() {
        TSPLCommand command = TSPLCommand.with(header()).append(index);
        return command.clause();
    }
}
