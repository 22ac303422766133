/*
 * Emits a SETMAG clause whose two arguments are the font's ex and ey values, in that order. If no
 * font is set, the builder uses TSS16.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.cpcl.mark.Font;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CMag extends BasicCPCLArg<CMag> {

    @Builder.Default
    private Font font = Font.TSS16;

    @Override
    public String header() {
        return "SETMAG";
    }

    @Override
    public CommandClause clause() {
        return CPCLCommand.with(header())
                .append(font.getEx())
                .append(font.getEy())
                .clause();
    }
}
