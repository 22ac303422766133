/*
 * Parameterless argument identified only by its fixed header, built fresh on each header call; its
 * builder holds no state.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x30
 * 0x11
 */
public class EName extends OnlyBinaryHeaderArg<EName> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff,0x30,0x11};
    }

    /**
     * Creates a new instance
     */
    public static ENameBuilder builder() {
        // Each call returns a new, empty builder; it has no fields to set.
        return new ENameBuilder();
    }

    public static class ENameBuilder {
        public ENameBuilder() {
        }

        @Override
        public String toString() {
            return "EName.ENameBuilder()";
        }
    }

}
