/*
 * Parameterless query argument consisting of a fixed four-byte header and nothing else.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 获取型号
 */
@Builder
public class EModel extends OnlyBinaryHeaderArg<EModel> {
    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, 0x20, (byte) 0xF0};
    }
}
