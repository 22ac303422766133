/*
 * Callback interface with one method that receives an int hour value.
 */
package com.miremex.iosdialog;

public interface HourChoiceDialog$YesCallBack {
   public void onYesCallBack(int hour);
}
