/*
 * Produces a fixed, argument-free text command that switches the printer's code page to UTF-8.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * 指定使用 utf-8 字符集进行编码
 */
@Builder
public class TUTF8Code extends OnlyTextHeaderArg<TUTF8Code> {
    @Override
    public String header() {
        return "CODEPAGE UTF-8";
    }
}
