package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CPage extends BasicCPCLArg<CPage> {

    private int height;

    private int width;

    @Builder.Default
    private int copies = 1;
    @Override
    public String header() {
        return "";
    }

    @Override
    public CommandClause clause() {

        // The header is empty, so the page height and copies clause goes before this one and the
        // width clause after it; those of an earlier clause() call are cleared first.
        clear();
        prepend(CPageHeight.builder()
                .pageHeight(height)
                .num(copies)
                .build());

        append(CPageWidth.builder()
                .pageWidth(width)
                .build());

        return CPCLCommand.with(header()).clause();
    }

}
