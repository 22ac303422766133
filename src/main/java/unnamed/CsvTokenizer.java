/*
 * Splits a delimited line into tokens one call at a time, keeping delimiters that sit inside
 * double quotes or follow a backslash; position marks the delimiter that ended the last token.
 */
package unnamed;

/**
  *    CSV 分词器
 */
public class CsvTokenizer {

    public char delimiter;
    public String input;
    public int position;
    public StringBuffer token = new StringBuffer();



    public CsvTokenizer (String input) {
        this(input, ',');
    }

    public CsvTokenizer (String input, char delimiter) {
        this.input = input;
        // Starts at -1 so the first scan begins at index 0; an empty input still yields one empty
        // token.
        position = -1;
        this.delimiter = delimiter;
    }

    public boolean hasMore () {
        return position != input.length();
    }

    /**
     * Quote characters and backslashes stay in the token, e.g. a,"b,c",d gives a, "b,c" and d; a
     * trailing delimiter yields a final empty token.
     */
    public String nextToken() {

        if (position == input.length()) {
            return null;
        }

        int pos = position+1;


        boolean escape = false;
        boolean quotes = false;

        // Clear mutable string buffer
        token.setLength(0);

        for ( ; pos != input.length(); pos++) {
            char current = input.charAt(pos);
            if (current == '\"') {
                if (!escape) {
                    quotes = !quotes;
                }
            } else if (!escape && !quotes) {
                if (current == '\\') {
                    token.append(current);
                    escape = true;
                    continue;
                } else if (current == delimiter) {
                    break;
                }
                token.append(current);
                continue;
            }
            token.append(current);
            escape = false;
        }
        // Update position
        position = pos;

        // Return string
        return token.toString();
    }
}
