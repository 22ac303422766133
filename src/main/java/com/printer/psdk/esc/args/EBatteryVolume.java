/*
 * Parameterless query argument made of a fixed four-byte header; it implements
 * BasicBatteryVolumeArg<byte[]> so it fits where that shared argument type is expected.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.basic.BasicBatteryVolumeArg;
import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * battery voltage
 */
@Builder
public class EBatteryVolume extends OnlyBinaryHeaderArg<EBatteryVolume> implements BasicBatteryVolumeArg<byte[]> {
    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, 0x50, (byte) 0xF1};
    }
}
