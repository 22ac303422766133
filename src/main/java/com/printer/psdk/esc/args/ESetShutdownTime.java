/*
 * Shutdown-time command: fixed header, then time as two parts.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.command.print.CommandClause;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import unnamed.ClauseBuilder;

@Data
@Builder
@AllArgsConstructor
public class ESetShutdownTime extends BasicESCArg<ESetShutdownTime> {
    /**
     * 0x10
     * 0xff
     * 0x12
     */
    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff, 0x12};
    }

    private int time;

    @Override
    public CommandClause clause() {
        return ClauseBuilder.of(header())
                .append(time / 256)
                .append(time % 256)
                .build();
    }

}
