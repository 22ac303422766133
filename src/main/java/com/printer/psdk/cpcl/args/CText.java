package com.printer.psdk.cpcl.args;

import com.printer.psdk.cpcl.mark.Font;
import com.printer.psdk.cpcl.mark.Rotation;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import java.nio.charset.Charset;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Text command; optional bold, underline and magnify commands are prepended only when their field
 * is set.
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class CText extends BasicCPCLArg<CText> {
    /**
     * 打印机的内置字体家族 TSS24 TSS32 TSS16
     */
    @Builder.Default
    private Font font = Font.TSS16;
    /**
     * 文字旋转角度
     */
    @Builder.Default
    private Rotation rotation = Rotation.ROTATION_0;
    /**
     * 文本是X轴位置
     */
    private int textX;
    /**
     * 文本的Y轴位置
     */
    private int textY;
    /**
     * 文本的内容
     */
    private String content;
    /**
     * 是否加粗
     */
    private Boolean bold;
    /**
     * 是否加下划线
     */
    private Boolean underline;
    /**
     * 是否倍高，倍宽
     */
    private Boolean mag;

    /**
     * 文本编码
     */
    @Builder.Default
    private Charset charset = Charset.forName("GBK");


    @Override
    public String header() {
        return "T"+rotation.getRotation();
    }

    @Override
    public CommandClause clause() {
        // A null Boolean means no command is emitted at all. An explicit false still emits one, so
        // it can switch off a style left on earlier. Those of an earlier clause() call are cleared
        // first.
        super.clear();
        if(bold != null)
            super.prepend(CBold.builder().bold(bold).build());
        if(underline!=null)
            super.prepend(CUnderLine.builder().underline(underline).build());
        if(mag != null)
            super.prepend(CMag.builder().font(font).build());
        // The text is encoded with the given charset, GBK by default, so content must be
        // representable in it.
        return CPCLCommand.with(header(),charset).append(font.getFamily()).append(font.getSize())
                .append(textX).append(textY).append(content).clause();
    }
}
