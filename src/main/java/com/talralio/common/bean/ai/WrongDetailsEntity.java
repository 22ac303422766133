/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.talralio.common.bean.ai;

public class WrongDetailsEntity {
}
