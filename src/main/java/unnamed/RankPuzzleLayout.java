package unnamed;

/**
 * The wrong-question piece layout: count pieces placed in rank columns, row by row.
 */
public class RankPuzzleLayout extends PuzzleLayoutBase {

    private final int count;

    public RankPuzzleLayout(int count, int rank) {
        super(rank);
        this.count = Math.max(1, count);
    }

    public int getRank() {
        return theme;
    }

    @Override
    public void layout() {
        PuzzleLayoutGrid.layoutColumns(this, count, Math.max(1, theme));
    }

    @Override
    public int getThemeCount() {
        return 1;
    }
}
