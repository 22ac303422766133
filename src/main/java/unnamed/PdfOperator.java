package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * This represents an operator in a content stream.
 *
 */
public final class PdfOperator {
    public static final ConcurrentMap<String, PdfOperator> INSTANCES = new ConcurrentHashMap<>();
    public final String name;

    /**
     * Convert a string into an PDFOperator object.
     *
     * @param operator The string that made up the operator.
     */
    private PdfOperator(String operator) {
        // The name is assigned before the check so the exception message can include it.
        name = operator;
        // A leading slash marks a PDF name object, not an operator. For example, "/F1" is rejected
        // and "Tf" is accepted.
        if (operator.startsWith("/")) {
            throw new IllegalArgumentException("Operators are not allowed to start with / '" + name + "'");
        }
    }

    /**
     * Get the name of this operator.
     *
     * @return The operator of this command.
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PDFOperator{" + name + "}";
    }
}
