/*
 * Lets the back key close a cancelable dialog. It dismisses on the first key-down of a press and
 * reports the key as handled only in that case.
 */
package com.evrarel.dialog;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener
{
    final CustomDialog dialog;

    BackKeyListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;

        // A zero repeat count skips the repeats sent while the key is held, so one press dismisses
        // once.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_BACK) &&
                (event.getRepeatCount() == 0) &&
                (this.dialog.cancelable)) {
            this.dialog.dismiss();
            handled = true;
        }

        return handled;
    }
}
