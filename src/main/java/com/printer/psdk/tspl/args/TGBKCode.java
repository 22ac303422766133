/*
 * Emits the fixed header CODEPAGE 936 with no arguments; the builder only creates an empty
 * instance.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * 设置GBK字库
 */
public class TGBKCode extends OnlyTextHeaderArg<TGBKCode> {

    @Builder
    public TGBKCode() {
    }

    @Override
    public String header() {
        return "CODEPAGE 936";
    }
}
