/*
 * Supplies the fixed header DIAGNOSTIC REPORT RIBBONEND; it has no fields, so every instance gives
 * identical text.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * get Ribbon End
 */
public class TGetRibbonEnd extends OnlyTextHeaderArg<TGetRibbonEnd> {

    @Builder
    public TGetRibbonEnd() {
        super();
    }

    @Override
    public String header() {
        return "DIAGNOSTIC REPORT RIBBONEND";
    }
}
