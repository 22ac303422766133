/*
 * Thickness command: the fixed header is followed by the thickness value as given.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.command.print.CommandClause;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import unnamed.ClauseBuilder;

@AllArgsConstructor
@Data
@Builder
public class EThickness extends BasicESCArg<EThickness> {

    /**
     * 0x10
     * 0xff
     * 0x10
     * 0x0
     */
    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff,0x10,0x0};
    }

    private int thickness;

    @Override
    public CommandClause clause() {
        return ClauseBuilder.of(header())
                .append(thickness)
                .build();
    }

}
