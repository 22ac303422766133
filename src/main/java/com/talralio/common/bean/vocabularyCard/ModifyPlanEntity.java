/*
 * Declares ModifyPlanEntity with no fields or methods, so its instances carry no data.
 */
package com.talralio.common.bean.vocabularyCard;

public class ModifyPlanEntity {
}
