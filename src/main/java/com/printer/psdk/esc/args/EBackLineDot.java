/*
 * ESC argument carrying one integer, dot, which clause() writes after a fixed three-byte header.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.command.print.CommandClause;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import unnamed.BinaryClauseBuilder;

/**
 * 设置指令回走点数
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Builder
@AllArgsConstructor
public class EBackLineDot extends BasicESCArg<EBackLineDot> {
    private int dot;

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, (byte) 0x81};
    }

    @Override
    public CommandClause clause() {
        // Header bytes come first, then dot in whatever width and byte order
        // BinaryClauseBuilder.appendInt uses.
        return BinaryClauseBuilder.of(header()).appendInt(dot).build();
    }
}
