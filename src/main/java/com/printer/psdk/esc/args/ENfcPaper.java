/*
 * Parameterless argument fully described by its four-byte header; its third byte 0x35 matches
 * ENfcUID, ENfcUsedLength and ENfcRestLength, and it overrides no clause.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x35
 * 0x12
 */
public class ENfcPaper extends OnlyBinaryHeaderArg<ENfcPaper> {

    @Override
    public byte[] header() {
        // A new array each call, so editing the returned header does not change later calls.
        return new byte[]{0x10, (byte) 0xff,0x35,0x12};
    }

    /**
     * Creates a new instance
     */
    public static ENfcPaperBuilder builder() {
        return new ENfcPaperBuilder();
    }

    public static class ENfcPaperBuilder {
        public ENfcPaperBuilder() {
        }

        @Override
        public String toString() {
            return "ENfcPaper.ENfcPaperBuilder()";
        }
    }

}
