/*
 * Builds the TSPL TEXTBOX command for content laid out within a given width. clause() appends x,
 * y, font name, rotation, the two scale factors and width. It then adds three optional tokens, for
 * line spacing, bold and a D token tied to rotationType, and ends with the content passed through
 * StringCallbackHelper.format. Unlike TText, it takes no charset, raw font or alignment. mulX and
 * mulY have no builder default, so leaving them unset gives 0.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.IAppendCallback;
import com.printer.psdk.frame.father.command.single.TSPLCommand;
import com.printer.psdk.tspl.mark.Font;
import com.printer.psdk.tspl.mark.Rotation;

import lombok.Builder;
import lombok.Data;
import unnamed.ArgFormatter;
import unnamed.StringCallbackHelper;

/**
 * 文本框打印指令
 *
 * @see TSPLCommand
 */
@Data
@Builder
public class TTextBox extends BasicTSPLArg<TTextBox> {

    /**
     * X 坐标, 单位为 dot
     */
    private int x;

    /**
     * Y 坐标, 单位为 dot
     */
    private int y;

    private static Font defaultFont() {
        return Font.TSS16;
    }

    /**
     * 字体
     */
    @Builder.Default
    private Font font = defaultFont();

    private static Rotation defaultRotation() {
        return Rotation.ROTATION_0;
    }

    /**
     * 文字旋转角度
     */
    @Builder.Default
    private Rotation rotation = defaultRotation();

    /**
     * When true, this enables the optional token formed from D followed by the rotation's string
     * form.
     */
    private boolean rotationType;

    /**
     * x 水平放大倍数
     */
    private int mulX;

    /**
     * y 垂直放大倍数
     */
    private int mulY;

    /**
     * 文本框的打印宽度
     */
    private int width;

    /**
     * 行间距
     * <p>
     * 非必填
     */
    private int lineSpace;

    /**
     * Controls the optional B1 token that follows the line-spacing token.
     */
    private boolean isBold;

    /**
     * 打印内容
     */
    private String content;

    @Override
    public String header() {
        return "TEXTBOX";
    }

    @Override
    public CommandClause clause() {
        return TSPLCommand.with(header())
                .append(x).append(y)
                .append(ArgFormatter.of(font.getFont()).value())
                .append(rotation.getRotation())
                .append(mulX).append(mulY)
                .append(width)
                .append(ArgFormatter.optional("L" + lineSpace, lineSpace > 0))
                .append(ArgFormatter.optional("B1", isBold))
                .append(ArgFormatter.optional("D" + rotation, rotationType))
                .append(ArgFormatter.withCallback(content, new IAppendCallback<String>() {
                    @Override
                    public String callback(String s) {
                        return StringCallbackHelper.format(s);
                    }
                }).value())
                .clause();
    }
}
