/*
 * Produces a fixed text query, OUT GETSETTING$, whose three quoted string arguments are embedded
 * as escaped literals in the header.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.args.common.OnlyTextHeaderArg;

import lombok.Builder;

/**
 * 版本信息
 */
@Builder
public class TVersions extends OnlyTextHeaderArg<TVersions> {
    @Override
    public String header() {
        return "OUT GETSETTING$(\"SYSTEM\",\"INFORMATION\",\"VERSION\")";
    }
}
