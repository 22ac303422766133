/*
 * Emits SET PEEL followed by ON or OFF, chosen by a single flag.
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
 * <h3>TPeel</h3>
 */
@Getter
@Setter
@Builder
@EqualsAndHashCode
@AllArgsConstructor
@ToString
public class TPeel extends BasicTSPLArg<TPeel> {

    /**
     * The builder default is true, so TPeel.builder().build() produces ON. The all-args
     * constructor takes the flag directly.
     */
    @Builder.Default
    private boolean enable = true;

    @Override
    public String header() {
        return "SET PEEL";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(this.header())
                .append(enable ? "ON" : "OFF")
                .clause();
    }
}
