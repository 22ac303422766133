/*
 * Paper-type command with a three-byte header followed by the TypeQ3 code, defaulting to
 * CONTINUOUS_REEL_PAPER when the builder sets no type.
 */
package com.printer.psdk.esc.args;

import com.printer.psdk.frame.father.command.print.CommandClause;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import unnamed.ClauseBuilder;

/**
 * 0x10
 * 0xff
 * 0x84
 */
@AllArgsConstructor
@Data
@Builder
public class EPaperTypeQ3 extends BasicESCArg<EPaperTypeQ3> {

    @Getter
    @AllArgsConstructor
    public enum TypeQ3 {
        NO_DRY_ADHESIVE_PAPER(0),//无干胶纸
        TRANSPARENT_BLACK_LABEL_PAPER(1),//透明黑标纸
        CONTINUOUS_REEL_PAPER(2),//连续卷纸
        ;
        /**
         * These codes differ from EPaperType's for the same paper names, e.g.
         * CONTINUOUS_REEL_PAPER is 2 here but 1 there, so the two enums are not interchangeable.
         */
        private final int type;
    }

    @Builder.Default
    private TypeQ3 type = TypeQ3.CONTINUOUS_REEL_PAPER;

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff, (byte) 0x84};
    }

    @Override
    public CommandClause clause() {
        return ClauseBuilder.of(header())
                .append(type.getType())
                .build();
    }
}
