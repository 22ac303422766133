/*
 * Removes the confirmed row from the adapter when the result is true; a false result changes
 * nothing.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import com.talralio.common.listener.OnResultListsner;

public class Tools7DeleteResultListener implements OnResultListsner {
    final DeleteConfirmListener confirmListener;

    public Tools7DeleteResultListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResult(boolean b) {
        if (b) {
            try {
                // The index is the item's position less the header count less one, e.g. position 5
                // with one header removes index 3; exceptions are only printed.
                confirmListener.clickListener.adapter.removeAt
                        (confirmListener.clickListener.adapter.getItemPosition(confirmListener.clickListener.commonBean)
                                - confirmListener.clickListener.adapter.getHeaderLayoutCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
