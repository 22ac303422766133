package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * Command to read the printer's serial number.
 */
@Builder(builderMethodName = "builder")
public class TSN extends OnlyTextHeaderArg<TSN> {

    @Override
    public String header() {
        // The header is the whole query; no arguments are appended.
        return "READC PRDOCUTID";
    }
}
