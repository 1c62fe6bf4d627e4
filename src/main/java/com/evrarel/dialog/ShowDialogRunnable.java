/*
 * Shows the popup centred over the decor view and starts the appear animation. It skips both when
 * the activity is finishing or no decor view is set.
 */
package com.evrarel.dialog;

import android.view.Gravity;

class ShowDialogRunnable implements Runnable
{
    final CustomDialog dialog;

    ShowDialogRunnable(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void run()
    {
        // Exceptions from showing are printed rather than thrown into the UI loop.
        try {
            if (((dialog.activity == null) || (!dialog.activity.isFinishing())) &&
                    (dialog.decorView != null)) {
                dialog.popupWindow.showAtLocation(dialog.decorView, Gravity.CENTER, 0, 0);
                dialog.animView.startAnimation(dialog.appearAnimation);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
