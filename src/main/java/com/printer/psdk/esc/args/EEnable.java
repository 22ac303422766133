/*
 * Parameterless argument consisting solely of a fixed four-byte header, so the builder accepts no
 * fields.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 初始化打印机设置
 */
@Builder
public class EEnable extends OnlyBinaryHeaderArg<EEnable> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, (byte) 0xFE, 0x01};
    }
}
