/*
 * Emits a TSPL SIZE command with the width and then the height, each an integer followed by " mm".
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
 * <h3>TPage</h3>
 */

@Getter
@Setter
@Builder
@EqualsAndHashCode
@AllArgsConstructor
@ToString
public class TPage extends BasicTSPLArg<TPage> {

    /**
     * These fields have no defaults. If a builder call leaves out width or height, that field
     * stays 0, so the command carries 0 mm for it.
     */
    private int width;
    private int height;

    @Override
    public String header() {
        return "SIZE";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(this.header())
                .append(width + " mm")
                .append(height + " mm")
                .clause();
    }
}
