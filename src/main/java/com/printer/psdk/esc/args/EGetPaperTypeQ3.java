/*
 * Parameterless query argument whose entire content is a fixed three-byte header, with no fields
 * to set.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 获取打印机支持的纸张类型
 */
@Builder
public class EGetPaperTypeQ3 extends OnlyBinaryHeaderArg<EGetPaperTypeQ3> {
    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, (byte) 0x85};
    }
}
