/*
 * Builds a message by substituting arguments for %s placeholders without failing on an argument's
 * toString. Arguments are first turned into strings, then matched to placeholders left to right;
 * leftover arguments are appended in brackets and unmatched placeholders stay literal.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

import org.jspecify.nullness.NullMarked;

@NullMarked
public final class LenientFormatter {
    public static String lenientFormat(@CheckForNull String template, @CheckForNull Object... array) {
        // The varargs array is overwritten with the string forms, so an array passed explicitly is
        // changed for the caller.
        for (int i = 0; i < array.length; ++i) {
            Object o = array[i];
            if (o == null) {
                o = "null";
            } else {
                try {
                    o = o.toString();
                }
                catch (final Exception ex) {
                    // A throwing toString is logged and replaced by a placeholder naming the
                    // class, identity hash and exception type.
                    final String string = o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
                    Logger
                        .getLogger("com.google.common.base.Strings")
                        .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(string), ex);
                    o = "<" + string + " threw " + ex.getClass().getName() + ">";
                }
            }
            array[i] = o;
        }
        // Capacity guesses 16 characters per argument; the builder grows if that is short.
        final StringBuilder sb = new StringBuilder(template.length() + array.length * 16);
        int n = 0;
        int i = 0;
        while (i < array.length) {
            final int index = template.indexOf("%s", n);
            if (index == -1) {
                break;
            }
            sb.append(template, n, index);
            sb.append(array[i]);
            n = index + 2;
            i++;
        }
        // Example: template "a %s b" with arguments 1 and 2 gives "a 1 b [2]"; with no arguments
        // the template comes back unchanged.
        sb.append(template, n, template.length());
        if (i < array.length) {
            sb.append(" [");
            sb.append(array[i]);
            for (int n4 = i + 1; n4 < array.length; ++n4) {
                sb.append(", ");
                sb.append(array[n4]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
