/*
 * Removes the popup if its root is still attached. Any exception is printed and not propagated.
 */
package com.evrarel.dialog;

class DismissDialogRunnable implements Runnable {
    final CustomDialog dialog;

    DismissDialogRunnable(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void run()
    {
        try {
            if (dialog.isAttached())
                dialog.popupWindow.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
