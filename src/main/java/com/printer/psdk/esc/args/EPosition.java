/*
 * Header-only argument with a two-byte header that, unlike the other arguments here, does not
 * start with 0x10 0xff; it takes no parameters and overrides no clause.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

/**
 * 0x1D
 * 0x0C
 */
public class EPosition extends OnlyBinaryHeaderArg<EPosition> {

    @Override
    public byte[] header() {
        return new byte[]{0x1D, 0x0C};
    }

    /**
     * 获取位置
     */
    public static EPositionBuilder builder() {
        return new EPositionBuilder();
    }

    public static class EPositionBuilder {
        public EPositionBuilder() {
        }

        @Override
        public String toString() {
            return "EPosition.EPositionBuilder()";
        }
    }

}
