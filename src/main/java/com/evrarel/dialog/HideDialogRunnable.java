/*
 * Starts the disappear animation and drops the dim background at once. The popup is removed when
 * the animation ends.
 */
package com.evrarel.dialog;

import android.graphics.Color;

class HideDialogRunnable implements Runnable
{
    final CustomDialog dialog;

    HideDialogRunnable(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void run()
    {
        this.dialog.animView.startAnimation(this.dialog.disappearAnimation);
        this.dialog.panelLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
