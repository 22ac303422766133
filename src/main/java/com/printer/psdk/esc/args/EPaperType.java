/*
 * Builds a paper-type command: clause puts the fixed header first and then the numeric code of the
 * chosen Type, so FOLDED_BLACK_LABEL_PAPER, the default, appends 0.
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
 * 0x10
 * 0x03
 */
@AllArgsConstructor
@Data
@Builder
public class EPaperType extends BasicESCArg<EPaperType> {

    @Getter
    @AllArgsConstructor
    public enum Type {
        FOLDED_BLACK_LABEL_PAPER(0),//折叠黑标纸
        CONTINUOUS_REEL_PAPER(1),//连续卷纸
        NO_DRY_ADHESIVE_PAPER(2),//无干胶纸
        HOLE_PAPER(3),//定位孔纸
        TATTOO_PAPER(4),//印花纸
        TATTOO_WRINKLES_PAPER(5),//印花皱纹纸
        TRANSPARENT_BLACK_LABEL_PAPER(6),//透明黑标纸
        ;
        /**
         * Numeric code appended by clause; 0 to 6 in declaration order.
         */
        private final int type;
    }

    @Builder.Default
    private Type type = Type.FOLDED_BLACK_LABEL_PAPER;

    @Override
    public byte[] header() {
        return new byte[]{0x10, (byte) 0xff,0x10,0x03};
    }

    @Override
    public CommandClause clause() {
        // Needs a non-null type: getType on null throws NullPointerException.
        return ClauseBuilder.of(header())
                .append(type.getType())
                .build();
    }
}
