/*
 * Emits the page start clause: the fixed header text, then the page height, then the copy count,
 * which the builder sets to 1 when omitted.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CPageHeight extends BasicCPCLArg<CPageHeight> {

    private int pageHeight;
    @Builder.Default
    private int num = 1;

    @Override
    public String header() {
        return "! 0 200 200";
    }

    @Override
    public CommandClause clause() {
        return CPCLCommand.with(header())
                .append(pageHeight)
                .append(num)
                .clause();
    }
}
