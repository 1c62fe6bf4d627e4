/*
 * Finishes the held LauncherActivity whenever the dialog or popup it listens to is dismissed.
 */
package com.evrarel.aut.activity;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final LauncherActivity activity;

    DismissListener(LauncherActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
