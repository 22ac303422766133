/*
 * Supplies only a fixed four-byte binary header, which differs from CVersion's only in its last
 * byte.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

@Builder
public class CSN extends OnlyBinaryHeaderArg<CSN> {
    @Override
    public byte[] header() {
        return new byte[] { 0x10, (byte) 0xFF, (byte) 0xEF, (byte) 0xF2 };
    }
}
