/*
 * Builds the INVERSE-LINE clause, which reverses a region around a run of text. clause() counts
 * the content's GB2312 bytes and treats each byte as half the font height wide. From that and the
 * rotation it derives a start point, an end point and a width, and appends them after the header
 * in that order.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.cpcl.mark.Font;
import com.printer.psdk.cpcl.mark.Rotation;
import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import java.io.UnsupportedEncodingException;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CInverse extends BasicCPCLArg<CInverse> {
    /**
     * 指定文本输出左上角位置横向坐标
     */
    private int x;
    /**
     * 指定文本输出左上角位置纵向坐标
     */
    private int y;
    /**
     * 字体模式
     */
    @Builder.Default
    private Font font = Font.TSS16;
    /**
     * 输出文本内容
     */
    private String content;
    /**
     * 输出文本旋转角度
     */
    @Builder.Default
    private Rotation rotation = Rotation.ROTATION_0;

    @Override
    public String header() {
        return "INVERSE-LINE";
    }

    @Override
    public CommandClause clause() {
        int length = 0;
        try {
            // Length counts encoded bytes, not characters, so a double-byte character takes two
            // cells. If the charset is unavailable, the trace is printed and length stays 0. A
            // null content throws here.
            length = this.content.getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final int x1;
        final int y1;
        final int x0;
        final int y0;
        final int width;
        // Each byte spans getHeight()/2 dots, using integer division, so an odd height drops the
        // remainder. Example: ROTATION_0 with height 24 and content "AB" gives a span of 12*2=24
        // and the clause x y x+24 y 24.
        switch (rotation) {
            case ROTATION_90:
                // At 90 degrees the text runs vertically. The span is subtracted from y, the end
                // point is shifted one font height in x, and the width argument carries the span
                // instead of the font height.
                x1 = this.x + font.getHeight(); y1 = this.y - (font.getHeight()/2)*length;
                x0 = this.x;                    y0 = this.y - (font.getHeight()/2)*length;
                width = (font.getHeight()/2)*length;
                break;
            case ROTATION_180:
                x1 = this.x;                y1 = this.y - font.getHeight();
                x0 = this.x - ((font.getHeight()/2)*length); y0 = this.y - font.getHeight();
                width = font.getHeight();
                break;
            case ROTATION_270:
                x1 = this.x;             y1 = this.y;
                x0 = this.x - font.getHeight();    y0 = this.y;
                width = (font.getHeight()/2)*length;
                break;
            case ROTATION_0:
            default:
                x1 = this.x + ((font.getHeight()/2)*length); y1 = this.y;
                x0 = this.x;                         y0 = this.y;
                width = font.getHeight();
                break;
        }
        return CPCLCommand.with(header())
                .append(x0)
                .append(y0)
                .append(x1)
                .append(y1)
                .append(width).clause();
    }
}
