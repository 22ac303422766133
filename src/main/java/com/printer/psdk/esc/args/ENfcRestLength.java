/*
 * Parameterless argument defined only by a fixed four-byte header; its last byte 0x23 is what
 * separates it from ENfcUID (0x21) and ENfcUsedLength (0x22), which share the first three bytes.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x35
 * 0x23
 */
public class ENfcRestLength extends OnlyBinaryHeaderArg<ENfcRestLength> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff,0x35,0x23};
    }

    /**
     * Creates a new instance
     */
    public static ENfcRestLengthBuilder builder() {
        return new ENfcRestLengthBuilder();
    }

    public static class ENfcRestLengthBuilder {
        public ENfcRestLengthBuilder() {
        }

        @Override
        public String toString() {
            return "ENfcRestLength.ENfcRestLengthBuilder()";
        }
    }

}
