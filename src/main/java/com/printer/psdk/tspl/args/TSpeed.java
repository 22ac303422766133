/*
 * Describes the TSPL SPEED command. The builder sets one integer, and clause() appends it after
 * the SPEED keyword with no range check here.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.Builder;
import lombok.Data;

/**
 * 速度指令
 *
 * @see TSPLCommand
 */
@Data
@Builder
public class TSpeed extends BasicTSPLArg<TSpeed> {

    /**
     * 速度参数
     */
    private int speed;

    @Override
    public String header() {
        return "SPEED";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(header()).append(speed)
                .clause();
    }
}
