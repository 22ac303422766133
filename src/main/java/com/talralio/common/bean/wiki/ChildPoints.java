/*
 * Fieldless serializable type; it serves only as the element type of the Points lists in the tree
 * types.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;

public class ChildPoints implements Serializable {
}
