package unnamed;

/**
 * A plain grid for count pieces. Theme 0 is one column, theme 1 one row, theme 2 the most
 * square grid (columns = ceil(sqrt(count))); cells of a last, shorter row take the free width.
 */
public class PuzzleLayoutGrid extends PuzzleLayoutBase {

    private final int count;

    public PuzzleLayoutGrid(int count, int theme) {
        super(theme);
        this.count = Math.max(1, count);
    }

    public int getCount() {
        return count;
    }

    @Override
    public void layout() {
        int columns;
        switch (theme) {
            case 0:
                columns = 1;
                break;
            case 1:
                columns = count;
                break;
            default:
                columns = (int) Math.ceil(Math.sqrt(count));
                break;
        }
        layoutColumns(this, count, columns);
    }

    @Override
    public int getThemeCount() {
        return count == 1 ? 1 : 3;
    }

    /** Rows of the given number of columns; the last row holds the remainder. */
    static void layoutColumns(PuzzleLayoutBase layout, int count, int columns) {
        columns = Math.max(1, Math.min(columns, count));
        int rows = (count + columns - 1) / columns;
        if (rows > 1) {
            layout.cutAreaEqualPart(0, rows, com.talralio.apartmentsabc.views.puzzle.Line.Direction.HORIZONTAL);
        }
        // Areas are sorted row by row, so row r starts at index r * columns once the rows
        // before it have been cut.
        for (int r = 0; r < rows; r++) {
            int inRow = Math.min(columns, count - r * columns);
            if (inRow > 1) {
                layout.cutAreaEqualPart(r * columns, inRow, com.talralio.apartmentsabc.views.puzzle.Line.Direction.VERTICAL);
            }
        }
    }
}
