/*
 * Produces a fixed, argument-free text command: a READC query for the printer version.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * 读取打印机版本号
 */
@Builder
public class TVersion extends OnlyTextHeaderArg<TVersion> {
    @Override
    public String header() {
        return "READC VERSION";
    }
}
