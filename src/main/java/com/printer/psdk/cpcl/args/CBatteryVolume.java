/*
 * Battery-level query sent as four fixed binary bytes with no parameters.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.AllArgsConstructor;
import lombok.Builder;

/**
 * Get battery volume
 *
 */
@Builder(builderMethodName = "builder")
@AllArgsConstructor
public class CBatteryVolume extends OnlyBinaryHeaderArg<CBatteryVolume> {

    @Override
    public byte[] header() {
        // A new array is built per call, so changing one does not affect later requests.
        return new byte[]{0x10, (byte) 0xFF, (byte) 0xEF, (byte) 0xF3};
    }
}
