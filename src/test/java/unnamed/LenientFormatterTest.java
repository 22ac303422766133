package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LenientFormatterTest {
    /** Each %s takes the next argument in turn. */
    @Test
    public void placeholdersTakeTheArguments() {
        assertEquals("id 7 of 9", LenientFormatter.lenientFormat("id %s of %s", 7, 9));
    }
}
