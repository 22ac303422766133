package unnamed;

/**
 * Second name of PuzzleLayoutProvider used by the question-piece screen.
 */
public class PuzzleLayoutManager extends PuzzleLayoutProvider {

    private static final PuzzleLayoutManager INSTANCE = new PuzzleLayoutManager();

    public static PuzzleLayoutManager getInstance() {
        return INSTANCE;
    }
}
