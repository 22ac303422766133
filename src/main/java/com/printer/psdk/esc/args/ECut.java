/*
 * Parameterless argument made of a fixed three-byte header, also typed as
 * BasicBatteryVolumeArg<byte[]> as EBatteryVolume is.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.basic.BasicBatteryVolumeArg;
import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 切纸
 */
@Builder
public class ECut extends OnlyBinaryHeaderArg<ECut> implements BasicBatteryVolumeArg<byte[]> {
    @Override
    public byte[] header() {
        return new byte[]{0x1D, 0x56, 0x00};
    }
}
