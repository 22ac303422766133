/*
 * Builds a multi-line QR code command from the position, module width, rotation, correction level
 * and content, and passes the charset used for the text along with it.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.cpcl.mark.CodeRotation;
import com.printer.psdk.cpcl.mark.CorrectLevel;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import java.nio.charset.Charset;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class CQRCode extends BasicCPCLArg<CQRCode> {
    private int x;
    private int y;
    private String content;
    @Builder.Default
    private CodeRotation codeRotation = CodeRotation.ROTATION_0;
    private int width;
    @Builder.Default
    private CorrectLevel level = CorrectLevel.L;
    /**
     * This charset is passed to CPCLCommand.with for the whole command and is GBK unless it is
     * set.
     */
    @Builder.Default
    private Charset charset = Charset.forName("GBK");

    @Override
    public CommandClause clause() {
        // The embedded newlines split the output into lines: SETQRVER with the level number, then
        // the rotation with the QR placement and width, then the level letter, A and the content,
        // then ENDQR. The content goes in raw, so a newline inside it ends its line early.
        return CPCLCommand.with(header(),charset).append(level.getLevelNum()+"\n"+codeRotation.getRotation())
                .append("QR").append(x).append(y).append("M").append("2").append("U")
                .append(width+"\n"+level.getLevel()+"A,"+content+"\nENDQR").clause();
    }
    @Override
    public String header() {
        return "SETQRVER";
    }
}
