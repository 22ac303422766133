/*
 * Builds the SET TEAR command. Its single argument is the word ON or OFF, chosen from one boolean.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.Builder;
import lombok.Data;

/**
 * 切纸设置
 *
 * @see TSPLCommand
 */
@Data
@Builder
public class TTear extends BasicTSPLArg<TTear> {

    /**
     * 切纸开关, 为真时发送 ON, 否则发送 OFF
     * <p>
     * 默认开启
     */
    @Builder.Default
    private boolean tear = true;

    @Override
    public String header() {
        return "SET TEAR";
    }

    /**
     * A builder that never sets tear keeps the default true and yields SET TEAR ON; tear(false)
     * yields OFF.
     */
    @Override
    public CommandClause clause() {
        return TSPLCommand.with(header())
                .append(tear ? "ON" : "OFF").clause();
    }
}
