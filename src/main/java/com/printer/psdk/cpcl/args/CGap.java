/*
 * Text-only command made of the GAP-SENSE keyword alone, with no parameters.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

@Builder(builderMethodName = "builder")
public class CGap extends OnlyTextHeaderArg<CGap> {

    @Override
    public String header() {
        return "GAP-SENSE";
    }

}
