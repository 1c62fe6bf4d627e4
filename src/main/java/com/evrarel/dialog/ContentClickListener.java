/*
 * Dismisses the dialog when a tap reaches its full-window root view, if outside-click dismissal is
 * enabled.
 */
package com.evrarel.dialog;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    ContentClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog.dismissOnClickOutside)
            dialog.dismiss();
    }
}
