/*
 * Listener interface with one onClick method that receives an int argument named which.
 */
package com.miremex.iosdialog;

public interface IOSBottomSheetDialog$OnSheetItemClickListener {
   public void onClick(int which);
}
