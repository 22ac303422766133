/*
 * Emits a TSPL PRINT command. Its first argument is always the literal 1 and its second is the
 * copies count.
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
 * <h3>TPrint</h3>
 */
@Getter
@Setter
@Builder
@EqualsAndHashCode
@AllArgsConstructor
@ToString
public class TPrint extends BasicTSPLArg<TPrint> {

    /**
     * This field has no default. If the builder leaves out copies, it stays 0 and the command is
     * written with 1 and then 0.
     */
    private int copies;

    @Override
    public String header() {
        return "PRINT";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(this.header())
                .append("1")
                .append(copies)
                .clause();
    }
}
