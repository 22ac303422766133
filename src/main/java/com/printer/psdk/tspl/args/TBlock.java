/*
 * Describes one TSPL BLOCK command: a builder-made value that holds position, box size, font,
 * rotation, scaling, line spacing, alignment, fit and text. clause() turns it into a TSPLCommand
 * headed by the keyword from header(). The arguments follow the order of the append calls, not the
 * order of the fields. Font, rotation, alignment and fit have @Builder.Default values, and every
 * int field is zero unless it is set through the builder.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.IAppendCallback;
import com.printer.psdk.frame.father.command.single.TSPLCommand;
import com.printer.psdk.tspl.mark.Alignment;
import com.printer.psdk.tspl.mark.Fit;
import com.printer.psdk.tspl.mark.Font;
import com.printer.psdk.tspl.mark.Rotation;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import unnamed.ArgFormatter;
import unnamed.StringCallbackHelper;

@Data
@Builder
@EqualsAndHashCode(callSuper = false)
@ToString
public class TBlock extends BasicTSPLArg<TBlock> {
    /** x轴坐标 */
    private int x;
    /** y轴坐标 */
    private int y;
    /** 最大宽度 */
    private int width;
    /** 最大高度 */
    private int height;
    /** 字体 (可以是内置字体,可以是外置字体) */
    @Builder.Default private Font font = Font.TSS16;
    /** 原序字体 (外置) */
    private String rawFont;
    /** 方向 */
    @Builder.Default private Rotation rotation = Rotation.ROTATION_0;
    /** X多倍放大系数 */
    private int xmulti;
    /** Y多倍放大系数 */
    private int ymulti;
    /** 行间距 */
    private int lineSpace;
    /** 对齐方式 */
    @Builder.Default private Alignment alignment = Alignment.DEFAULT;
    /** 放置策略 */
    @Builder.Default private Fit fit = Fit.NO_SHRINK;
    /** 文本内容 */
    private String content;

    @Override
    public String header() {
        return "BLOCK";
    }

    @Override
    public CommandClause clause() {
        // Each append fills one positional slot, so reordering these calls changes which value
        // lands in which slot. For the font slot, rawFont wins when it is not null; with rawFont
        // left null and the default font, the slot gets Font.TSS16's getFont() value.
        TSPLCommand command = TSPLCommand.with(header())
                // 坐标
                .append(x)
                .append(y)
                // 大小
                .append(width)
                .append(height)
                // 字体
                .append(ArgFormatter.of(rawFont == null ? font.getFont() : rawFont).build())
                // 旋转
                .append(rotation.getRotation())
                // 放大
                .append(xmulti)
                .append(ymulti)
                // 行间距
                .append(ArgFormatter.when(String.valueOf(lineSpace), lineSpace > 0))
                // 对齐方式
                .append(alignment.getAlignment())
                // 放置策略
                .append(fit.getFit())
                // 文本内容
                .append(ArgFormatter.mapped(content, new IAppendCallback<String>() {
                    @Override
                    public String callback(String s) {
                        // The text content passes through StringCallbackHelper.convert before it
                        // is added as the last argument.
                        return StringCallbackHelper.convert(s);
                    }
                }).build());

        return command.clause();
    }
}
