/*
 * Builds a WRITEC clause that writes the printer's off time.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Command to set the printer's off time
 */
@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class TSetOffTime extends BasicTSPLArg<TSetOffTime> {

    private int time;

    @Override
    public String header() {
        return "WRITEC";
    }

    @Override
    public CommandClause clause() {
        // The fixed OFFTIME keyword is appended between the header and the value, so time 10 gives
        // WRITEC, then OFFTIME, then 10.
        return TSPLCommand
                .with(header())
                .append("OFFTIME")
                .append(time)
                .clause();
    }
}
