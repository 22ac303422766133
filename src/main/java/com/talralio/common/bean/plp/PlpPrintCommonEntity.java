/*
 * An empty abstract base that combines LitePal persistence support with Serializable, so every
 * subclass inherits both.
 */
package com.talralio.common.bean.plp;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public abstract class PlpPrintCommonEntity extends LitePalSupport implements Serializable {
}
