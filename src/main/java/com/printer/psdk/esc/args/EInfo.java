/*
 * Parameterless query argument made of a fixed three-byte header, typed as
 * BasicBatteryVolumeArg<byte[]> like EBatteryVolume.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.basic.BasicBatteryVolumeArg;
import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 打印机信息
 */
@Builder
public class EInfo extends OnlyBinaryHeaderArg<EInfo> implements BasicBatteryVolumeArg<byte[]> {
    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xFF, 0x70};
    }
}
