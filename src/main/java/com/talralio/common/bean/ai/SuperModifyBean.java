/*
 * Empty Serializable type with no fields or methods, so its instances carry no data.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

public class SuperModifyBean implements Serializable{
}
