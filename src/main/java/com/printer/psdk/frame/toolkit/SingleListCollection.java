/*
 * An ArrayList that starts with one element: a copy of the given collection taken at construction.
 * It also keeps the original collection in colls.
 */
package com.printer.psdk.frame.toolkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class SingleListCollection extends ArrayList<List<Object>> {
    final Collection colls;

    public SingleListCollection(Collection colls) {
        super();
        this.colls = colls;
        this.add(new ArrayList<>(colls));
    }
}
