/*
 * Clause made only of a fixed four-byte binary header, with no arguments.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

@Builder
public class CModel extends OnlyBinaryHeaderArg<CModel> {
    @Override
    public byte[] header() {
        return new byte[] {0x10,(byte) 0xFF,(byte) 0xEF,(byte) 0xF0};
    }
}
