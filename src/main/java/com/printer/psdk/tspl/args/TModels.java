/*
 * Supplies OnlyTextHeaderArg with a fixed OUT GETSETTING$ query for SYSTEM, INFORMATION, MODEL. It
 * carries no fields.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * <h3>TModels</h3>
 */
@Builder
public class TModels extends OnlyTextHeaderArg<TModels> {

    @Override
    public String header() {
        return "OUT GETSETTING$(\"SYSTEM\",\"INFORMATION\",\"MODEL\")";
    }
}
