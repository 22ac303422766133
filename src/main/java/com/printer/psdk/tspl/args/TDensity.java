/*
 * Builds the DENSITY command carrying one integer print density.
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
public class TDensity extends BasicTSPLArg<TDensity> {
    private int density;

    @Override
    public String header() {
        return "DENSITY";
    }

    @Override
    public CommandClause clause() {
        // The value is appended with no range check, so any int passes through, and a builder that
        // never sets density sends 0.
        TSPLCommand command = TSPLCommand.with(header()).append(density);
        return command.clause();
    }
}
