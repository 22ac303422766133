/*
 * ESC argument holding two integers, x and y, written after a fixed two-byte header; it also
 * serves as a BasicLineArg<byte[]>.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.basic.BasicLineArg;
import com.printer.psdk.frame.father.command.print.CommandClause;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import unnamed.BinaryClauseBuilder;

@Data
@Builder
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ELine extends BasicESCArg<ELine> implements BasicLineArg<byte[]> {
    private int x;
    private int y;

    @Override
    public byte[] header() {
        return new byte[]{0x0, 0x1};
    }

    @Override
    public CommandClause clause() {
        // Order is header, then x, then y, each integer encoded by BinaryClauseBuilder.appendInt.
        return BinaryClauseBuilder.of(header()).appendInt(x).appendInt(y).build();
    }
}
