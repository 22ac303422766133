/*
 * Issues the bare GAPDETECT command, adding no arguments beyond its header.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

@Builder
public class TDetect extends OnlyTextHeaderArg<TDetect> {
    @Override
    public String header() {
        return "GAPDETECT";
    }
}
