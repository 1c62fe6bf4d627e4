/*
 * Drives the dialog's state from its animations. When the appear animation ends, it dims the
 * background and replays any pending dismiss. When the disappear animation ends, it removes the
 * popup and runs the tapped button's listener.
 */
package com.evrarel.dialog;

import android.graphics.Color;
import android.view.animation.Animation;

import com.evrarel.ui.SimpleAnimationListener;

class DialogAnimationListener extends SimpleAnimationListener
{
    final CustomDialog dialog;

    DialogAnimationListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void onAnimationEnd(Animation animation)
    {
        // Cleared on the end of either animation.
        this.dialog.dismissing = false;
        if (animation == this.dialog.appearAnimation) {
            if (this.dialog.dimBackground) {
                // Dimming starts only after the panel has fully appeared, using a translucent
                // black backdrop that fades in.
                this.dialog.panelLayout.setBackgroundColor(Color.parseColor("#70000000"));
                this.dialog.panelLayout.startAnimation(this.dialog.fadeInAnimation);
                this.dialog.parentPanel.invalidate();
            }
            if (this.dialog.dismissRequested)
                this.dialog.dismiss();
            return;
        }
        if (animation == this.dialog.disappearAnimation) {
            this.dialog.dismissPopup();
            if (this.dialog.pendingClickListener != null) {
                // The listener gets a null view, so it must not rely on its argument. The field is
                // cleared afterwards so the listener runs once.
                this.dialog.pendingClickListener.onClick(null);
            }
            this.dialog.pendingClickListener = null;
        }
    }

    public void onAnimationStart(Animation animation)
    {
        if (animation == this.dialog.disappearAnimation)
            this.dialog.dismissing = true;
    }
}
