/*
 * Builds a TSPL QRCODE clause from the fields. After the QRCODE header, clause() appends these in
 * order: x, y, the error-correction level, the cell width, the literal A, the rotation value, the
 * literals M2 and S7, an optional version and finally the formatted content.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.IAppendCallback;
import com.printer.psdk.frame.father.command.single.TSPLCommand;
import com.printer.psdk.tspl.mark.CorrectLevel;
import com.printer.psdk.tspl.mark.Rotation;

import java.nio.charset.Charset;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import unnamed.ArgFormatter;
import unnamed.StringCallbackHelper;

/**
 * Prints the QR code at the specified coordinate on the label according to the parameters
 */
@Data
@AllArgsConstructor
@Builder(builderMethodName = "builder")
public class TQRCode extends BasicTSPLArg<TQRCode> {

    private int x;

    private int y;

    /**
     * The builder falls back to level L and ROTATION_0 when these are left unset.
     */
    @Builder.Default
    private CorrectLevel correctLevel = CorrectLevel.L;

    @Builder.Default
    private Rotation rotation = Rotation.ROTATION_0;

    private int cellWidth;

    private String content;

    private String version;

    @Builder.Default
    private Charset charset = Charset.forName("GBK");

    @Override
    public String header() {
        return "QRCODE";
    }

    @Override
    public CommandClause clause() {
        // The version string is built eagerly, so a null version yields "Vnull", but the condition
        // passed with it is false whenever version is null or empty. For version "3" the argument
        // is "V3" with a true condition.
        return TSPLCommand
                .with(header(), charset)
                .append(x)
                .append(y)
                .append(correctLevel.getLevel())
                .append(cellWidth)
                .append("A")
                .append(rotation.getRotation())
                .append("M2")
                .append("S7")
                .append(ArgFormatter
                        .conditional("V" + version,
                                !(version == null || version.isEmpty())))
                .append(ArgFormatter
                        .withCallback(content, new IAppendCallback<String>() {
                            @Override
                            public String callback(String s) {
                                return StringCallbackHelper.format(s);
                            }
                        })
                        .value())
                .clause();
    }
}
