/*
 * Builds a SET RIBBON clause whose single argument switches ribbon use.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Turns ribbon use on or off.
 */
@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class TRibbon extends BasicTSPLArg<TRibbon> {

    private boolean enable;

    @Override
    public String header() {
        return "SET RIBBON";
    }

    @Override
    public CommandClause clause() {
        // The boolean is sent as the word ON or OFF rather than a number, so true gives SET RIBBON
        // then ON.
        return TSPLCommand
                .with(header())
                .append(enable ? "ON" : "OFF")
                .clause();
    }
}
