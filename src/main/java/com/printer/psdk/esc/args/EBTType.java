/*
 * Parameterless ESC argument defined only by a fixed three-byte header, with nothing for the
 * builder to set.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 设置黑标为一体走纸
 */
@Builder
public class EBTType extends OnlyBinaryHeaderArg<EBTType> {

    @Override
    public byte[] header() {
        return new byte[]{0x1F, (byte) 0xB2, 0x10};
    }
}
