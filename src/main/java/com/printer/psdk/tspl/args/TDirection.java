/*
 * Builds the DIRECTION clause from two enum settings: the header, then the direction code, then
 * the mirror code, each 0 or 1. The builder defaults to UP_OUT and NO_MIRROR, so an empty builder
 * gives the header followed by 0 and 0.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.TSPLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class TDirection extends BasicTSPLArg<TDirection> {

    public enum Direction {
        /**
         * 标签从放纸盒到出纸口为顺方向
         * <p>上出纸</>
         */
        UP_OUT(0),
        /**
         * 标签从出纸口到放纸盒为顺方向
         * <p>下出纸</>
         */
        DOWN_OUT(1);

        private final int direction;

        Direction(int direction) {
            this.direction = direction;
        }

        public int getDirection() {
            return this.direction;
        }
    }

    public enum Mirror {
        /**
         * 打印内容按正常顺序打印
         */
        NO_MIRROR(0),
        /**
         * 打印内容成镜像映射
         */
        MIRROR(1);

        private final int mirror;

        Mirror(int mirror) {
            this.mirror = mirror;
        }

        public int getMirror() {
            return this.mirror;
        }
    }

    @Builder.Default
    private Direction direction = Direction.UP_OUT;
    @Builder.Default
    private Mirror mirror = Mirror.NO_MIRROR;

    @Override
    public String header() {
        return "DIRECTION";
    }

    @Override
    public CommandClause clause() {
        // Both fields must be non-null here, because the all-args constructor and the setters
        // accept null and the enum getters are called directly.
        return TSPLCommand.with(header())
                .append(direction.getDirection())
                .append(mirror.getMirror())
                .clause();
    }
}
