/*
 * Declares no fields or methods; it only gives the type the Serializable marker.
 */
package com.talralio.apartmentsabc.model.chinese;

import java.io.Serializable;

public class BaiduSearchResponse implements Serializable {
}
