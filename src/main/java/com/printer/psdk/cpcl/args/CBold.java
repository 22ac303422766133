/*
 * Emits SETBOLD with one flag that turns bold text on or off.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 *
 COMMAND: SETBOLD
 PARAMS:
 1: enable(1-enable,0-disable)</pre>
 */
@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class CBold extends BasicCPCLArg<CBold> {

    private boolean bold;

    @Override
    public String header() {
        return "SETBOLD";
    }

    @Override
    public CommandClause clause() {
        // The flag is written as the digit 1 or 0. For example, new CBold(true) produces SETBOLD
        // followed by 1.
        return CPCLCommand.with(header())
                .append(bold ? "1" : "0")
                .clause();
    }
}
