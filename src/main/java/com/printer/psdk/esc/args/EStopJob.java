/*
 * Header-only argument with no parameters; its four fixed bytes are its whole definition and it
 * overrides no clause.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0xfe
 * 0x45
 */
public class EStopJob extends OnlyBinaryHeaderArg<EStopJob> {

    @Override
    public byte[] header() {
        // The casts are needed because 0xff and 0xfe exceed Java's signed byte range.
        return new byte[]{0x10, (byte) 0xff,(byte) 0xfe,0x45};
    }

    /**
     * Creates a new instance
     */
    public static EStopJobBuilder builder() {
        return new EStopJobBuilder();
    }

    public static class EStopJobBuilder {
        public EStopJobBuilder() {
        }

        @Override
        public String toString() {
            return "EStopJob.EStopJobBuilder()";
        }
    }

}
