/*
 * Callback interface that receives a week text and a set of integer days.
 */
package com.miremex.iosdialog;

import java.util.Set;

public interface WeekChoiceDialog$YesCallBack {
   public void onYesCallBack(String weekText, Set<Integer> selectedDays);
}
