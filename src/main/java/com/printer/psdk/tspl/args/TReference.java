/*
 * Builds a REFERENCE clause that sets the label's coordinate origin from two integers, appended
 * horizontal first and vertical second.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Defines the coordinate origin on the label.
 */
@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class TReference extends BasicTSPLArg<TReference> {

    /**
     * Both offsets default to 0 through the builder, so a builder with neither set emits the
     * origin as 0, 0.
     */
    @Builder.Default
    private int horizontal = 0;

    @Builder.Default
    private int vertical = 0;

    @Override
    public String header() {
        return "REFERENCE";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand
                .with(header())
                .append(horizontal)
                .append(vertical)
                .clause();
    }
}
