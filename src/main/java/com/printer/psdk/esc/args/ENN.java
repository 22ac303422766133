/*
 * Fixed four-byte header argument with no parameters; it overrides no clause, so sending it relies
 * on the OnlyBinaryHeaderArg base.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x20
 * 0xf9
 */
public class ENN extends OnlyBinaryHeaderArg<ENN> {

    @Override
    public byte[] header() {
        // A fresh array per call keeps caller edits from leaking into later headers.
        return new byte[]{0x10, (byte) 0xff,0x20,(byte) 0xf9};
    }

    /**
     * Creates a new instance
     */
    public static ENNBuilder builder() {
        return new ENNBuilder();
    }

    public static class ENNBuilder {
        public ENNBuilder() {
        }

        @Override
        public String toString() {
            return "ENN.ENNBuilder()";
        }
    }

}
