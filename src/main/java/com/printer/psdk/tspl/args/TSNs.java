package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * Queries the serial number from the printer's system information.
 */
@Builder(builderMethodName = "builder")
public class TSNs extends OnlyTextHeaderArg<TSNs> {

    @Override
    public String header() {
        // The escaped quotes and the SYSTEM, INFORMATION and SERIAL arguments travel inside the
        // header string itself.
        return "OUT GETSETTING$(\"SYSTEM\",\"INFORMATION\",\"SERIAL\")";
    }
}
