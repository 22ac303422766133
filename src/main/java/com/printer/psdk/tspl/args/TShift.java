/*
 * Builds a SHIFT clause that offsets the printed image on the label by a single integer.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Sets the offset of the print image(s) on the label
 */
@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class TShift extends BasicTSPLArg<TShift> {

    /**
     * Defaults to 0 through the builder, so an unset shift emits SHIFT followed by 0.
     */
    @Builder.Default
    private int shift = 0;

    @Override
    public String header() {
        return "SHIFT";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand
                .with(header())
                .append(shift)
                .clause();
    }

}
