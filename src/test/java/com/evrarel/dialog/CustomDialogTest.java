/*
 * Checks CustomDialog under Robolectric by building dialogs on a plain Activity and reading its
 * package-visible fields (popupWindow, message, title, parentPanel) along with the popup's content
 * views. Button clicks go to a recorder that appends the clicked view to a list, so tests can tell
 * whether a listener ran, how often and with which view. Each test idles the main looper wherever
 * the dialog's animations or posted work must finish before it asserts.
 */
package com.evrarel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrarel.resources.ResDrawable;
import com.evrarel.resources.ResId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and an empty
     * click list.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<View> clicks = new ArrayList<>();
    final View.OnClickListener recorder = clicks::add;

    View view(CustomDialog d, int id) {
        return d.popupWindow.getContentView().findViewById(id);
    }

    int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void deferredButtonListenerRunsOnceAfterDisappear() {
        // A one-element array acts as a counter the lambda can change.
        int[] dismissed = {0};
        CustomDialog d = new CustomDialog(activity).setMessage("Hello").setOkButton("Go", null)
                .setButtonListener(recorder, true);
        d.setOnDismissListener(() -> dismissed[0]++);
        d.show();
        ShadowLooper.idleMainLooper();
        assertEquals("Hello", d.message.getText().toString());
        assertEquals("Go", ((TextView) view(d, ResId.custom_dialog_ok)).getText().toString());

        view(d, ResId.custom_dialog_ok).performClick();
        // With deferred mode, the click only starts the dialog's disappearance; the listener has
        // not run yet.
        assertTrue(clicks.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks.size());
        // A deferred listener is called with a null view, not the clicked button.
        assertNull(clicks.get(0));
        assertFalse(d.popupWindow.isShowing());
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void directButtonListenerReplacesDismiss() {
        CustomDialog d = new CustomDialog(activity).setOkButton("Go", null).setButtonListener(recorder, false).show();
        ShadowLooper.idleMainLooper();
        View ok = view(d, ResId.custom_dialog_ok);
        ok.performClick();
        ShadowLooper.idleMainLooper();
        // A direct listener gets the clicked view itself and replaces dismissal, so the dialog
        // stays up.
        assertEquals(List.of(ok), clicks);
        assertTrue(d.popupWindow.isShowing());
    }

    @Test
    public void emptyTextHidesViews() {
        // Visibility is applied when the text is set, before show().
        CustomDialog d = new CustomDialog(activity).setMessage("").setOkButton("", recorder);
        assertEquals(View.GONE, d.message.getVisibility());
        assertEquals(View.GONE, view(d, ResId.custom_dialog_ok).getVisibility());
    }

    @Test
    public void backIgnoredWhenNotCancelable() {
        CustomDialog d = new CustomDialog(activity).setOkButton("Go", null).setCancelable(false).show();
        ShadowLooper.idleMainLooper();
        View root = d.popupWindow.getContentView();
        // Returning false shows the back key was not consumed at all.
        assertFalse(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertTrue(d.popupWindow.isShowing());
    }

    @Test
    public void dismissDuringAppearRunsWhenItEnds() {
        CustomDialog d = new CustomDialog(activity).setOkButton("Go", null).show();
        // Dismissing right after show(), while the appear animation still runs, must be held until
        // that animation ends and then take effect.
        d.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(d.popupWindow.isShowing());
    }

    @Test
    public void buttonBackgroundsFollowVisibleCount() {
        CustomDialog d = new CustomDialog(activity).setOkButton("Go", null);
        // The views are looked up before show() and are the same instances afterwards, so show()
        // must restyle existing views.
        View ok = view(d, ResId.custom_dialog_ok);
        View cancel = view(d, ResId.custom_dialog_cancel);
        d.show();
        assertEquals(ResDrawable.dialog_btn_single_holo_light, background(ok));
        assertEquals(View.GONE, view(d, ResId.custom_dialog_ok_divider).getVisibility());

        // Making cancel visible and showing again must recompute backgrounds: two buttons get the
        // left and right pieces and the divider between them.
        cancel.setVisibility(View.VISIBLE);
        d.show();
        assertEquals(ResDrawable.dialog_btn_left_holo_light, background(cancel));
        assertEquals(ResDrawable.dialog_btn_right_holo_light, background(ok));
        assertEquals(View.VISIBLE, view(d, ResId.custom_dialog_ok_divider).getVisibility());
        // The mid divider stays hidden because the mid button is still gone.
        assertEquals(View.GONE, view(d, ResId.custom_dialog_mid_divider).getVisibility());
    }

    @Test
    public void applyThemeZeroOnlyClearsPanel() {
        CustomDialog d = new CustomDialog(activity);
        assertEquals(ResDrawable.dialog_full_holo_light, background(d.parentPanel));
        int messageColor = d.message.getCurrentTextColor();
        // Theme 0 clears the panel background but leaves text colours and button backgrounds as
        // they were.
        d.applyTheme(0);
        assertNull(d.parentPanel.getBackground());
        assertEquals(messageColor, d.message.getCurrentTextColor());
        // Before any show(), the OK button keeps the right-hand background, not the single-button
        // one.
        assertEquals(ResDrawable.dialog_btn_right_holo_light, background(view(d, ResId.custom_dialog_ok)));
    }

    @Test
    public void styleWithoutColoursUsesDefaultColours() {
        CustomDialog d = new CustomDialog(activity);
        // This platform style sets none of the dialog's colour attributes, so every colour must
        // fall back to its default.
        d.applyTheme(android.R.style.TextAppearance);
        assertEquals(0xFF33B5E5, d.title.getCurrentTextColor());
        // The title's shadow colour must equal its text colour.
        assertEquals(0xFF33B5E5, d.title.getShadowColor());
        assertEquals(Color.BLACK, d.message.getCurrentTextColor());
        for (int id : new int[] {ResId.custom_dialog_ok, ResId.custom_dialog_mid_button, ResId.custom_dialog_cancel}) {
            assertEquals(Color.BLACK, ((TextView) view(d, id)).getCurrentTextColor());
        }
    }

    @Test
    public void panelWidthFollowsShortestSide() {
        // Each qualifier change takes effect in panelWidth(), which builds a new activity and
        // dialog, so the constructor reads the current screen size.
        RuntimeEnvironment.setQualifiers("w320dp-h480dp-mdpi");
        // A 320dp shortest side makes the panel fill the width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, panelWidth());
        RuntimeEnvironment.setQualifiers("w400dp-h700dp-hdpi");
        // Wider screens get a fixed width in pixels: 540 at hdpi with a 400dp shortest side, and
        // 840 below at xhdpi with a 600dp shortest side.
        assertEquals(540, panelWidth());
        RuntimeEnvironment.setQualifiers("w600dp-h900dp-xhdpi");
        assertEquals(840, panelWidth());
    }

    int panelWidth() {
        return new CustomDialog(Robolectric.buildActivity(Activity.class).setup().get()).parentPanel.getLayoutParams().width;
    }
}
