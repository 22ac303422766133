/*
 * Parameterless argument defined by a fixed four-byte header whose first three bytes match ENN and
 * ESN; the last byte alone selects this command, and it overrides no clause.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x20
 * 0xf1
 */
public class EPrinterVersion extends OnlyBinaryHeaderArg<EPrinterVersion> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff,0x20,(byte) 0xf1};
    }

    /**
     * Creates a new instance
     */
    public static EPrinterVersionBuilder builder() {
        return new EPrinterVersionBuilder();
    }

    public static class EPrinterVersionBuilder {
        public EPrinterVersionBuilder() {
        }

        @Override
        public String toString() {
            return "EPrinterVersion.EPrinterVersionBuilder()";
        }
    }

}
