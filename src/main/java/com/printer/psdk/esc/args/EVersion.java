/*
 * Parameterless argument identified by a four-byte header whose third byte 0x30 it shares with
 * EName; only the last byte separates the two.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x30
 * 0x10
 */
public class EVersion extends OnlyBinaryHeaderArg<EVersion> {

    @Override
    public byte[] header() {
        // New array per call, so callers cannot alter the constant.
        return new byte[]{0x10, (byte) 0xff,0x30,0x10};
    }

    /**
     * Creates a new instance
     */
    public static EVersionBuilder builder() {
        return new EVersionBuilder();
    }

    public static class EVersionBuilder {
        public EVersionBuilder() {
        }

        @Override
        public String toString() {
            return "EVersion.EVersionBuilder()";
        }
    }

}
