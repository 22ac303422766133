/*
 * Supplies OnlyTextHeaderArg with the header text READC MDDLE. It has no fields.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * <h3>TMddle</h3>
 */
@Builder
public class TMddle extends OnlyTextHeaderArg<TMddle> {

    @Override
    public String header() {
        return "READC MDDLE";
    }
}
