/*
 * ESC argument that writes a dot count after a fixed two-byte header.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.command.print.CommandClause;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import unnamed.BinaryClauseBuilder;

/**
 * 设置换行点数
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Builder
@AllArgsConstructor
public class ELineDot extends BasicESCArg<ELineDot> {
    private int dot;

    @Override
    public byte[] header() {
        return new byte[]{0x1B, (byte) 0x4A};
    }

    @Override
    public CommandClause clause() {
        // Only the low 8 bits of dot survive the byte cast, so 300 is sent as 44.
        return BinaryClauseBuilder.of(header()).appendByte((byte) dot).build();
    }
}
