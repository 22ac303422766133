/*
 * Defines a header-only argument whose sole text, SELFTEST, asks the printer to run its self-test.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * Command to call printer self-test
 */
@Builder(builderMethodName = "builder")
public class TSelfTest extends OnlyTextHeaderArg<TSelfTest> {

    @Override
    public String header() {
        return "SELFTEST";
    }
}
