/*
 * Parameterless argument whose whole content is a fixed four-byte header.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 获取mac
 */
@Builder
public class EMac extends OnlyBinaryHeaderArg<EMac> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, 0x30, 0x12};
    }
}
