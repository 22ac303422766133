/*
 * Header-only argument with no parameters; its third byte 0x35 matches the other ENfc arguments,
 * and only the final byte tells them apart.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x35
 * 0x21
 */
public class ENfcUID extends OnlyBinaryHeaderArg<ENfcUID> {

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff,0x35,0x21};
    }

    /**
     * Creates a new instance
     */
    public static ENfcUIDBuilder builder() {
        // Returns a new builder with no fields on every call.
        return new ENfcUIDBuilder();
    }

    public static class ENfcUIDBuilder {
        public ENfcUIDBuilder() {
        }

        @Override
        public String toString() {
            return "ENfcUID.ENfcUIDBuilder()";
        }
    }

}
