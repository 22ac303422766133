/*
 * Builds the SET GAP clause with ON when enable is true and OFF otherwise; a builder left unset
 * gives false, hence OFF.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 纸张间的间隙
 *
 *
 */
@Data
@Builder
@AllArgsConstructor
public class TGap extends BasicTSPLArg<TGap> {
    private boolean enable;

    @Override
    public String header() {
        return "SET GAP";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(header())
                .append(enable ? "ON" : "OFF")
                .clause();
    }
}
