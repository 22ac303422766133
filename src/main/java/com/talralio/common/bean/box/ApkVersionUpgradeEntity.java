/*
 * Declares an empty class with no fields or methods.
 */
package com.talralio.common.bean.box;

public class ApkVersionUpgradeEntity {
}
