package com.printer.psdk.cpcl.args;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The CPCL feed command: header, page width, gap sense, form and print. */
public class CFeedTest {
    /** A feed built twice, as when it is logged and then sent, sends one page width, gap sense, form and print. */
    @Test
    public void feedBuiltTwiceHoldsOneSet() {
        CFeed feed = CFeed.builder().build();
        String first = feed.clauses().toString();
        assertEquals(first, feed.clauses().toString());
    }
}
