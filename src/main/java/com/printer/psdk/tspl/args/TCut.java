/*
 * Builds SET CUTTER, which turns the cutter setting on or off.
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
@ToString
@EqualsAndHashCode(callSuper = false)
public class TCut extends BasicTSPLArg<TCut> {
    private boolean enable;

    @Override
    public String header() {
        return "SET CUTTER";
    }

    @Override
    public CommandClause clause() {
        // true sends the argument 1 and false sends OFF. The boolean defaults to false, so a
        // builder that never sets enable yields OFF.
        TSPLCommand command = TSPLCommand.with(header()).append(enable ? "1" : "OFF");
        return command.clause();
    }
}
