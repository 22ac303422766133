/*
 * Emits a PAGE-WIDTH clause carrying the single pageWidth value. CPage appends one of these after
 * its own empty clause.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CPageWidth extends BasicCPCLArg<CPageWidth> {

    private int pageWidth;

    @Override
    public String header() {
        return "PAGE-WIDTH";
    }

    @Override
    public CommandClause clause() {
        return CPCLCommand.with(header())
                .append(pageWidth).clause();
    }

}
