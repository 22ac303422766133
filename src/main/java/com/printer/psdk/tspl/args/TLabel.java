/*
 * Emits a TSPL GAP command with the gap height and then the offset, each written as an integer
 * followed by " mm".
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
 * <h3>TLabel</h3>
 */
@Getter
@Setter
@Builder
@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class TLabel extends BasicTSPLArg<TLabel> {

    /**
     * The builder defaults give GAP with 3 mm and 0 mm. Both fields are ints, so a fractional
     * number of millimetres cannot be expressed.
     */
    @Builder.Default
    private int height = 3;
    @Builder.Default
    private int offset = 0;

    @Override
    public String header() {
        return "GAP";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(header())
                .append(height + " mm")
                .append(offset + " mm")
                .clause();
    }
}
