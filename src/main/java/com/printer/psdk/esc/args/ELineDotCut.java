/*
 * Parameterless argument made of a fixed four-byte header, typed as BasicBatteryVolumeArg<byte[]>
 * like EBatteryVolume and ECut.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.args.basic.BasicBatteryVolumeArg;
import com.printer.psdk.frame.father.args.common.OnlyBinaryHeaderArg;

import lombok.Builder;

/**
 * 打印后，走箱切纸
 */
@Builder
public class ELineDotCut extends OnlyBinaryHeaderArg<ELineDotCut> implements BasicBatteryVolumeArg<byte[]> {

    @Override
    public byte[] header() {
        return new byte[]{0x1D, 0x56, 0x42, 0x01};
    }
}
