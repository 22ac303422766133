/*
 * Builds the DMATRIX clause in this order: x, y, width, height, then the content. The content goes
 * through the shared argument formatter with a per-element string conversion. Content is checked
 * first, so a clause is produced only when there is text to encode.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.IAppendCallback;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.Builder;
import lombok.Data;
import unnamed.ArgFormatter;
import unnamed.StringCallbackHelper;

/**
 * dmatrix 参数打指令
 *
 *
 */
@Data
public class TDmatrix extends BasicTSPLArg<TDmatrix> {

    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * 矩阵码
     */
    private String content;

    @Builder
    public TDmatrix(int x, int y, int width, int height, String content) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.content = content;
    }

    @Override
    public String header() {
        return "DMATRIX";
    }

    @Override
    public CommandClause clause() {
        TSPLCommand clause;
        // Null and empty content are rejected before anything is appended, so callers get
        // IllegalArgumentException rather than a clause with no data.
        if (content == null || content.isEmpty()) {
            throw new IllegalArgumentException("Missing content");
        } else {
            clause = TSPLCommand.with(header())
                    .append(x)
                    .append(y)
                    .append(width)
                    .append(height)
                    .append(ArgFormatter.wrapWith(content, new IAppendCallback<String>() {
                        // Each content element passes through StringCallbackHelper.convert before
                        // the formatter returns its value.
                        @Override
                        public String callback(String ele) {
                            return StringCallbackHelper.convert(ele);
                        }
                    }).value());
        }
        return clause.clause();
    }
}
