/*
 * Parameterless query argument whose entire content is a fixed three-byte header, with nothing to
 * configure.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 查询打印机的自动关机时间
 */
@Builder
public class EGetShutdownTime extends OnlyBinaryHeaderArg<EGetShutdownTime> {
    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, (byte) 0x13};
    }
}
