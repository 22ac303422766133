/*
 * Parameterless argument carrying only a three-byte header, one byte shorter than most 0x10 0xff
 * arguments here; it overrides no clause.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/***
 * 0x10
 * 0xff
 * 0x40
 */
public class EState extends OnlyBinaryHeaderArg<EState> {

    @Override
    public byte[] header() {
        // Returned fresh each call, so edits by a caller do not persist.
        return new byte[]{0x10, (byte) 0xff,0x40};
    }

    /**
     * Creates a new instance
     */
    public static EStateBuilder builder() {
        return new EStateBuilder();
    }

    public static class EStateBuilder {
        public EStateBuilder() {
        }

        @Override
        public String toString() {
            return "EState.EStateBuilder()";
        }
    }

}
