/*
 * Supplies the fixed header READC OFFTIME and has no fields, so every instance gives the same
 * text.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * get off time
 */
public class TGetOffTime extends OnlyTextHeaderArg<TGetOffTime> {

    @Builder
    public TGetOffTime() {
        super();
    }

    @Override
    public String header() {
        return "READC OFFTIME";
    }
}
