/*
 * Builds the TSPL TEXT command from builder-filled position, font, rotation, scale, style and
 * content fields. clause() appends them positionally in a fixed order: x, y, font name, rotation,
 * the x and y scale factors, the optional bold and alignment tokens, and then the content. The
 * command is created with the instance's charset, which is GBK unless the builder sets another.
 * Defaults come from the private static helpers through @Builder.Default, so omitted font,
 * rotation, scale and alignment fields take those values rather than Java zero values.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.IAppendCallback;
import com.printer.psdk.frame.father.command.single.TSPLCommand;
import com.printer.psdk.tspl.mark.Alignment;
import com.printer.psdk.tspl.mark.Font;
import com.printer.psdk.tspl.mark.Rotation;

import java.nio.charset.Charset;

import lombok.Builder;
import lombok.Data;
import unnamed.ArgFormatter;
import unnamed.StringCallbackHelper;

/**
 * 文字打印指令
 *
 * @see TSPLCommand
 */
@Data
@Builder
public class TText extends BasicTSPLArg<TText> {

    /**
     * X 坐标, 单位为 dot
     */
    private int x;

    /**
     * Y 坐标, 单位为 dot
     */
    private int y;

    /**
     * 字体
     */
    @Builder.Default
    private Font font = defaultFont();

    /**
     * 当输入目标字库名称时, 使用该字段, 覆盖掉 font 字段
     */
    private String rawFont;

    /**
     * 文字旋转角度
     */
    @Builder.Default
    private Rotation rotation = defaultRotation();

    /**
     * X 轴方向放大倍数
     */
    @Builder.Default
    private int xmulti = defaultXmulti();

    /**
     * Y 轴方向放大倍数
     */
    @Builder.Default
    private int ymulti = defaultYmulti();

    /**
     * Controls the optional B1 token, which is appended right after the two scale factors.
     */
    private boolean isBold;

    /**
     * 打印字符串的对齐方式, 仅在不为默认值时输出
     */
    @Builder.Default
    private Alignment alignment = Alignment.DEFAULT;

    /**
     * 文字打印内容
     */
    private String content;

    /**
     * Passed to TSPLCommand.with when the clause is built, so the content is handled with this
     * charset and not a platform default.
     */
    @Builder.Default
    private Charset charset = defaultCharset();

    /**
     * default gbk
     */
    private static Charset defaultCharset() {
        // Charset.forName throws UnsupportedCharsetException when the runtime lacks GBK, so any
        // build that relies on this default needs GBK to be available.
        return Charset.forName("GBK");
    }

    private static Font defaultFont() {
        return Font.TSS16;
    }

    /**
     * 不旋转
     */
    private static Rotation defaultRotation() {
        return Rotation.ROTATION_0;
    }

    /**
     * x,y 单位放大 1 倍
     */
    private static int defaultXmulti() {
        return 1;
    }

    private static int defaultYmulti() {
        return 1;
    }

    @Override
    public String header() {
        return "TEXT";
    }

    @Override
    public CommandClause clause() {

        // Reordering these appends would shift every later argument into the wrong position,
        // because the printer reads TEXT arguments positionally.
        return TSPLCommand.with(header(), charset)
                .append(x).append(y)
                .append(ArgFormatter.of(rawFont == null
                        ? font.getFont() : rawFont)
                        .value())
                .append(rotation.getRotation())
                .append(xmulti).append(ymulti)
                .append(ArgFormatter.optional("B1", isBold))
                .append(ArgFormatter.optional(String.valueOf(alignment.getAlignment()),
                        alignment != Alignment.DEFAULT))
                .append(ArgFormatter.withCallback(content, new IAppendCallback<String>() {
                    @Override
                    public String callback(String s) {
                        return StringCallbackHelper.format(s);
                    }
                }).value())
                .clause();
    }
}
