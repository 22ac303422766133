/*
 * Defines eleven puzzle layouts, chosen by the theme field from PuzzleLayoutBase. layout runs a
 * fixed series of cuts and added lines on the numbered areas the base class keeps. getThemeCount
 * reports 11, so themes 0 to 10 are valid. Any other theme matches no case and returns without
 * cutting anything. Themes come in mirrored pairs, the same steps with the directions swapped: 0
 * and 1, 2 and 3, 4 and 5, and 6 and 7.
 */
package unnamed;

import com.talralio.apartmentsabc.views.puzzle.Line;

public class PuzzleLayoutStyle extends PuzzleLayoutBase {
    public PuzzleLayoutStyle(int n) {
        super(n);
    }

    @Override
    public void layout() {
        switch (this.theme){
            case 0:
                // Themes 0 and 1 make the same grid call with the two counts swapped, 3 and 1
                // against 1 and 3.
                this.cutAreaGrid(0,3,1);
                return;
            case 1:
                this.cutAreaGrid(0,1,3);
                return;
            case 2:
                // Cuts area 0 into four equal parts, then adds one line to each part. The ratio
                // rises with the area index, from 0.2 in area 0 to 0.8 in area 3, which gives
                // staggered rows.
                this.cutAreaEqualPart(0,4, Line.Direction.VERTICAL);
                this.addLine(3, Line.Direction.HORIZONTAL,0.8f);
                this.addLine(2, Line.Direction.HORIZONTAL,0.6f);
                this.addLine(1, Line.Direction.HORIZONTAL,0.4f);
                this.addLine(0, Line.Direction.HORIZONTAL,0.2f);
                return;
            case 3:
                this.cutAreaEqualPart(0,4, Line.Direction.HORIZONTAL);
                this.addLine(3, Line.Direction.VERTICAL,0.8f);
                this.addLine(2, Line.Direction.VERTICAL,0.6f);
                this.addLine(1, Line.Direction.VERTICAL,0.4f);
                this.addLine(0, Line.Direction.VERTICAL,0.2f);
                return;
            case 4:
                // Same cuts as theme 2, but with the ratios reversed: area 0 gets 0.8 and area 3
                // gets 0.2.
                this.cutAreaEqualPart(0,4, Line.Direction.VERTICAL);
                this.addLine(3, Line.Direction.HORIZONTAL,0.2f);
                this.addLine(2, Line.Direction.HORIZONTAL,0.4f);
                this.addLine(1, Line.Direction.HORIZONTAL,0.6f);
                this.addLine(0, Line.Direction.HORIZONTAL,0.8f);
                return;
            case 5:
                this.cutAreaEqualPart(0,4, Line.Direction.HORIZONTAL);
                this.addLine(3, Line.Direction.VERTICAL,0.2f);
                this.addLine(2, Line.Direction.VERTICAL,0.4f);

                this.addLine(1, Line.Direction.VERTICAL,0.6f);
                this.addLine(0, Line.Direction.VERTICAL,0.8f);
                return;
            case 6:
                // Makes three strips, then cuts areas 2, 1 and 0 into 3, 2 and 3 parts. That gives
                // 8 cells in a 3-2-3 pattern.
                this.cutAreaEqualPart(0,3, Line.Direction.HORIZONTAL);
                this.cutAreaEqualPart(2,3, Line.Direction.VERTICAL);
                this.cutAreaEqualPart(1,2, Line.Direction.VERTICAL);
                this.cutAreaEqualPart(0,3, Line.Direction.VERTICAL);
                return;
            case 7:
                // Theme 6 with the directions swapped, giving a 3-2-3 pattern across the other
                // axis.
                this.cutAreaEqualPart(0,3, Line.Direction.VERTICAL);
                this.cutAreaEqualPart(2,3, Line.Direction.HORIZONTAL);
                this.cutAreaEqualPart(1,2, Line.Direction.HORIZONTAL);
                this.cutAreaEqualPart(0,3, Line.Direction.HORIZONTAL);
                return;
            case 8:
                // Adds two lines to area 0, first at ratio 0.8 and later at 0.5. Between those
                // calls, area 1 is cut into five equal parts, and it then gets a line of the other
                // direction at 0.5.
                this.addLine(0, Line.Direction.HORIZONTAL,0.8f);
                this.cutAreaEqualPart(1,5, Line.Direction.VERTICAL);
                this.addLine(0, Line.Direction.HORIZONTAL,0.5f);
                this.addLine(1, Line.Direction.VERTICAL,0.5f);
                return;
            case 9:
                // Makes three strips and cuts areas 2 and 1 into 2 and 3 parts. Area 0 then gets
                // two vertical lines, at ratio 0.75 and at one third.
                this.cutAreaEqualPart(0,3, Line.Direction.HORIZONTAL);
                this.cutAreaEqualPart(2,2, Line.Direction.VERTICAL);
                this.cutAreaEqualPart(1,3, Line.Direction.VERTICAL);
                this.addLine(0, Line.Direction.VERTICAL,0.75f);
                this.addLine(0, Line.Direction.VERTICAL,1/3f);

                return;
            case 10:
                // Starts from a grid and then splits areas 5 and 4 in half, highest index first as
                // in the other themes.
                cutAreaGrid(0, 2, 1);
                this.addLine(5, Line.Direction.VERTICAL,0.5f);
                this.addLine(4, Line.Direction.VERTICAL,0.5f);
                return;
        }
    }

    @Override
    public int getThemeCount() {
        return 11;
    }
}
