/*
 * Header-only argument with no parameters; it differs from EPrinterVersion and ENN only in the
 * final header byte.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x20
 * 0xf2
 */
public class ESN extends OnlyBinaryHeaderArg<ESN> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff,0x20,(byte) 0xf2};
    }

    /**
     * Creates a new instance
     */
    public static ESNBuilder builder() {
        // Each call yields a separate builder with no fields.
        return new ESNBuilder();
    }

    public static class ESNBuilder {
        public ESNBuilder() {
        }

        @Override
        public String toString() {
            return "ESN.ESNBuilder()";
        }
    }

}
