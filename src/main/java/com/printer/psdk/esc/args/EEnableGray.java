/*
 * Parameterless argument consisting solely of a fixed four-byte header, sent as is with no
 * settings.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 开启灰度模式
 */
@Builder
public class EEnableGray extends OnlyBinaryHeaderArg<EEnableGray> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, (byte) 0xBD, 0x02};
    }
}
