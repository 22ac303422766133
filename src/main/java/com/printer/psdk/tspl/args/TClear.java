/*
 * Issues the bare CLS command, which has no arguments of its own.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

@Builder
public class TClear extends OnlyTextHeaderArg<TClear> {
    @Override
    public String header() {
        return "CLS";
    }
}
