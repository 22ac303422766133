/*
 * Defines a header-only argument that sends the text "READSTA ", trailing space included, to
 * request printer state.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * Command to read current printer state.
 */
@Builder(builderMethodName = "builder")
public class TReadState extends OnlyTextHeaderArg<TReadState> {

    @Override
    public String header() {
        return "READSTA ";
    }
}
