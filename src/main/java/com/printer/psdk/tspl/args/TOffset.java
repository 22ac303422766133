/*
 * Emits a TSPL OFFSET command with one distance, written as an integer followed by " mm".
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * <h3>TOffset</h3>
 */
@Getter
@Setter
@Builder
@EqualsAndHashCode
@AllArgsConstructor
@ToString
public class TOffset extends BasicTSPLArg<TOffset> {

    /**
     * The builder default is 0, which gives 0 mm. Negative values are appended as they are, so -2
     * is written as -2 mm.
     */
    @Builder.Default
    private int offset = 0;

    @Override
    public String header() {
        return "OFFSET";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(this.header())
                .append(offset + " mm")
                .clause();
    }
}
