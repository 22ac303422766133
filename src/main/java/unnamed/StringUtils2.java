package unnamed;

public class StringUtils2 {
    /**
     * <p>Checks if String is null or empty.</p>
     *
     * @param theString the String to check for null/empty
     * @return <code>true</code> if input string was null or empty
     */
    public static boolean isNullOrEmpty( String theString )
    {
        // Only null and "" count. A whitespace string such as " " returns false.
        return ( theString == null || theString.equals( "" ) );
    }
}
