package unnamed;

import com.talralio.apartmentsabc.views.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layouts offered for a number of pieces: every theme of PuzzleLayoutStyle for 8 pieces,
 * otherwise every theme of PuzzleLayoutGrid. There are no slant layouts, so the slant flag
 * only selects an empty list.
 */
public class PuzzleLayoutProvider {

    private static final PuzzleLayoutProvider INSTANCE = new PuzzleLayoutProvider();

    public static PuzzleLayoutProvider getInstance() {
        return INSTANCE;
    }

    public List<PuzzleLayout> getLayouts(boolean slant, int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        if (slant || count <= 0) {
            return layouts;
        }
        if (count == 8) {
            int themes = new PuzzleLayoutStyle(0).getThemeCount();
            for (int i = 0; i < themes; i++) {
                layouts.add(new PuzzleLayoutStyle(i));
            }
        } else {
            int themes = new PuzzleLayoutGrid(count, 0).getThemeCount();
            for (int i = 0; i < themes; i++) {
                layouts.add(new PuzzleLayoutGrid(count, i));
            }
        }
        return layouts;
    }
}
