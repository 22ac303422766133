/*
 * Supplies only a fixed four-byte binary header, identical to CSN's except for the final byte.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

@Builder
public class CVersion extends OnlyBinaryHeaderArg<CVersion> {
    @Override
    public byte[] header() {
        return new byte[] { 0x10, (byte) 0xFF, (byte) 0xEF, (byte) 0xF1 };
    }
}
