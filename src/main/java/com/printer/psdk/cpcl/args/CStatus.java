/*
 * Supplies a fixed three-byte binary header and overrides newline() to return false, the only arg
 * here that does so.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

@Builder
public class CStatus extends OnlyBinaryHeaderArg<CStatus> {
    @Override
    public byte[] header() {
        return new byte[] { 0x10, 0x04, 0x05 };
    }

    @Override
    public boolean newline() {
        return false;
    }
}
