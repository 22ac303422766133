/*
 * Parameterless argument whose entire content is a fixed three-byte header, so nothing is
 * configurable.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 学习黑标间隙
 */
@Builder
public class ELearnLabelGap extends OnlyBinaryHeaderArg<ELearnLabelGap> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, 0x03};
    }
}
