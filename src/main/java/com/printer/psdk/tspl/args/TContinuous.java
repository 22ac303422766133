/*
 * Builds a GAP command with two values in millimetres.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Builder
@ToString
@EqualsAndHashCode(callSuper = false)
public class TContinuous extends BasicTSPLArg<TContinuous> {
    @Builder.Default private int height = 0;
    @Builder.Default private int offset = 0;

    @Override
    public String header() {
        return "GAP";
    }

    @Override
    public CommandClause clause() {
        // Each value gets a unit suffix. The zero defaults give "0 mm" and "0 mm", and height 3
        // with offset 1 gives "3 mm" and "1 mm".
        TSPLCommand command = TSPLCommand.with(header())
                .append(height + " mm")
                .append(offset + " mm");
        return command.clause();
    }
}
