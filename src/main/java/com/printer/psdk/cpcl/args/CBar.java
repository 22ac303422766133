/*
 * Builds a one-dimensional barcode command whose keyword comes from the rotation, followed by
 * fixed-order parameters.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.cpcl.mark.CodeRotation;
import com.printer.psdk.cpcl.mark.CodeType;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder(builderMethodName = "builder")
@Data
@AllArgsConstructor
public class CBar extends BasicCPCLArg<CBar> {
    private int x;
    private int y;
    private String content;

    private int lineWidth;

    private int height;

    /**
     * Defaults apply only through the builder. The all-args constructor takes nulls as given,
     * which then fail in header() or clause().
     */
    @Builder.Default
    private CodeType codeType = CodeType.CODE128;

    @Builder.Default
    private CodeRotation codeRotation = CodeRotation.ROTATION_0;

    @Override
    public String header() {
        return codeRotation.getRotation();
    }

    @Override
    public CommandClause clause() {
        // Order: type, lineWidth, ratio 2, height, x, y, content. For example, lineWidth 1, height
        // 50 at (10,20) writes 1 2 50 10 20 after the type.
        return CPCLCommand.with(header())
                .append(codeType.getType())
                .append(lineWidth)
                .append(2) // ratio
                .append(height)
                .append(x)
                .append(y)
                .append(content)
                .clause();
    }
}
