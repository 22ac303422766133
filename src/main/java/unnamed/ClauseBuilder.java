package unnamed;

/**
 * Second name of BinaryClauseBuilder used by some ESC arguments.
 */
public class ClauseBuilder extends BinaryClauseBuilder {

    public ClauseBuilder(byte[] header) {
        super(header);
    }

    public static ClauseBuilder of(byte[] header) {
        return new ClauseBuilder(header);
    }
}
