/*
 * Header-only argument whose four bytes are its entire definition; it takes no parameters and
 * overrides only header, not clause.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x10
 * 0xff
 * 0x35
 * 0x22
 */
public class ENfcUsedLength extends OnlyBinaryHeaderArg<ENfcUsedLength> {

    @Override
    public byte[] header() {
        // Allocated per call so the constant cannot be altered through a returned reference.
        return new byte[]{0x10, (byte) 0xff,0x35,0x22};
    }

    /**
     * 获取标签已使用长度
     */
    public static ENfcUsedLengthBuilder builder() {
        return new ENfcUsedLengthBuilder();
    }

    public static class ENfcUsedLengthBuilder {
        public ENfcUsedLengthBuilder() {
        }

        @Override
        public String toString() {
            return "ENfcUsedLength.ENfcUsedLengthBuilder()";
        }
    }

}
