/*
 * ESC argument that writes an alignment value after a fixed two-byte header, defaulting to
 * Location.CENTER when built without one.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.esc.mark.Location;
import com.printer.psdk.frame.father.command.print.CommandClause;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import unnamed.BinaryClauseBuilder;

/**
 * 对齐方式
 */
@Data
@Builder
@AllArgsConstructor
public class ELocation extends BasicESCArg<ELocation> {
    @Builder.Default
    private Location location = Location.CENTER;

    @Override
    public byte[] header() {
        return new byte[]{0x1B, 0x61};
    }

    @Override
    public CommandClause clause() {
        // location must be non-null, since its code is read here and passed to appendInt.
        return BinaryClauseBuilder.of(header()).appendInt(location.getLocation()).build();
    }
}
