package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.Builder;
import lombok.Data;

@Builder(builderMethodName = "builder")
@Data
public class CFeed extends BasicCPCLArg<CFeed> {

    @Override
    public String header() {
        return "! 0 200 200 0 1";
    }

    @Override
    public CommandClause clause() {
        // The width of 576, gap sense, form and print commands are attached after the header; the
        // clauses of an earlier clause() call are cleared first, so a repeat call adds no second set.
        super.clear();
        super.append(
                CPageWidth.builder().pageWidth(576).build()
        ).append(
                CGap.builder().build()
        ).append(
                CForm.builder().build()
        ).append(
                CPrint.builder().mode(CPrint.Mode.NORMAL).build()
        );

        // Only the header line is built here; the rest comes from the appended commands.
        return CPCLCommand.with(header())
                .clause();
    }
}
