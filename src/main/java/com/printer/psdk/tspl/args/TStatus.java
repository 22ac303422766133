/*
 * Produces a status query made only of a fixed binary header starting with ESC, so the builder
 * takes no fields.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * get printer status.
 */
@Builder
public class TStatus extends OnlyBinaryHeaderArg<TStatus> {

    @Override
    public byte[] header() {
        return new byte[]{0x1B, '!', '?'};
    }
}
