/*
 * Draws a rectangle outline between two corner points, with a chosen line width.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class CBox extends BasicCPCLArg<CBox> {

    /**
     * line width
     */
    private int lineWidth;

    // first coordinate, upper left
    private int topLeftX;
    private int topLeftY;

    // second coordinate, lower right
    private int bottomRightX;
    private int bottomRightY;

    @Override
    public String header() {
        return "BOX";
    }

    @Override
    public CommandClause clause() {
        // The output order differs from the field order: corners come first and the width comes
        // last. For example, corners (0,0) and (100,50) with width 2 give 0 0 100 50 2 after BOX.
        return CPCLCommand.with(header())
                .append(topLeftX)
                .append(topLeftY)
                .append(bottomRightX)
                .append(bottomRightY)
                .append(lineWidth)
                .clause();
    }
}
