/*
 * Drives the launcher activity under Robolectric through both startup paths. With the MAIN package
 * installed, it must send two broadcasts, start that app's main activity and finish without a
 * popup. Otherwise it must show a one-button prompt in a popup and register two receivers. The
 * helpers read results back from Robolectric's shadows: popup() takes the latest popup window from
 * the application, view() finds ids inside it, and broadcastActions() lists every broadcast sent
 * so far, in order. Most tests click, send keys or send broadcasts, then idle the main looper so
 * posted work and animations finish before asserting.
 */
package com.evrarel.aut.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrarel.resources.ResDrawable;
import com.evrarel.resources.ResId;
import com.evrarel.resources.ResInteger;
import com.evrarel.resources.ResString;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Package the launcher checks for and hands off to; action and extra names in the assertions
     * are built from it.
     */
    static final String MAIN = "com.evrarel.applock";
    /**
     * Application of the current Robolectric sandbox; each test gets a fresh one, so installs and
     * broadcasts do not carry over between tests.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity through the manifest's launcher intent, as the home screen does. */
    ActivityController<? extends Activity> launch() throws Exception {
        // The package manager resolves the manifest's launcher activity, and the class is loaded
        // by name, so the test never refers to the activity class directly.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /**
     * Returns null when nothing has shown a popup, which the hand-off test relies on.
     */
    PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    View view(int id) {
        return popup().getContentView().findViewById(id);
    }

    List<String> broadcastActions() {
        return shadowOf(app).getBroadcastIntents().stream().map(Intent::getAction).toList();
    }

    /**
     * Registering a bare PackageInfo with the shadow package manager is enough to make MAIN count
     * as installed.
     */
    void installMain() {
        PackageInfo info = new PackageInfo();
        info.packageName = MAIN;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void handsOffWhenMainAppInstalled() throws Exception {
        installMain();
        ActivityController<? extends Activity> c = launch();

        // Order matters: the finish-launcher broadcast must come before the one for the main app.
        assertEquals(List.of("com.evrarel.aut.ACTION_FINISH_LAUNCHER", MAIN + ".ACTION_DISABLE_THEME_LAUNCHER"),
                broadcastActions());
        Intent started = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MAIN, started.getComponent().getPackageName());
        assertEquals(MAIN + ".MainActivity", started.getComponent().getClassName());
        // The extra tells the main app which screen to open; its value must equal the string
        // resource.
        assertEquals(app.getString(ResString.open_applock_fragment),
                started.getStringExtra(MAIN + ".EXTRA_OPEN_ACTIVITY"));
        assertTrue(c.get().isFinishing());
        assertNull(popup());
        c.destroy(); // no receiver was registered; the failed unregister is swallowed
    }

    @Test
    public void showsDownloadPromptWhenMainAppAbsent() throws Exception {
        // Without installMain() the package is absent, so the prompt path is taken.
        Activity a = launch().get();

        ViewGroup content = a.findViewById(android.R.id.content);
        LinearLayout layout = (LinearLayout) content.getChildAt(0);
        // The activity's own content is an empty full-screen layout; everything visible is in the
        // popup.
        assertEquals(0, layout.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);

        assertTrue(popup().isShowing());
        assertEquals(app.getString(ResString.themes_need_update_applock_message),
                ((TextView) view(ResId.custom_dialog_message)).getText().toString());
        TextView ok = (TextView) view(ResId.custom_dialog_ok);
        assertEquals(app.getString(ResString.download_theme), ok.getText().toString());
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals(ResDrawable.dialog_btn_single_holo_light, shadowOf(ok.getBackground()).getCreatedFromResId());
        // A single visible button must use the single-button background, and every other button
        // and divider must be hidden.
        for (int id : new int[] {ResId.custom_dialog_cancel, ResId.custom_dialog_mid_button,
                ResId.custom_dialog_mid_divider, ResId.custom_dialog_ok_divider}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }
        // the appear animation has ended and the dim background faded in
        assertEquals(0x70000000, ((ColorDrawable) view(ResId.custom_dialog_panelLayout).getBackground()).getColor());

        // Flags are OR-ed across all receivers, so each filter may be on any registered receiver.
        boolean packageAdded = false, finishLauncher = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            packageAdded |= w.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED) && w.intentFilter.hasDataScheme("package");
            finishLauncher |= w.intentFilter.hasAction("com.evrarel.aut.ACTION_FINISH_LAUNCHER");
        }
        assertTrue(packageAdded);
        assertTrue(finishLauncher);
        assertFalse(a.isFinishing());
    }

    @Test
    public void downloadOpensMarketThenWebThenNothing() throws Exception {
        Activity a = launch().get();
        View ok = view(ResId.custom_dialog_ok);
        // The two intents differ only in their URI; filterEquals compares action and data, so it
        // tells them apart.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MAIN));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MAIN));

        ok.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(market.filterEquals(started));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // neither resolves: nothing is started and nothing throws
        shadowOf(app).checkActivities(true);
        ok.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // only the web store URL resolves: it is opened instead of the market URI
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        ok.performClick();
        started = shadowOf(app).getNextStartedActivity();
        assertTrue(web.filterEquals(started));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Idling runs any posted work, to show that a download click neither closes the prompt nor
        // finishes the activity.
        ShadowLooper.idleMainLooper();
        assertTrue(popup().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void backLeavesPromptAndFinishes() throws Exception {
        Activity a = launch().get();
        View root = popup().getContentView();

        // a tap outside the panel and an auto-repeated back change nothing
        root.performClick();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // changeTimeRepeat with repeat count 1 turns the event into an auto-repeat, which the root
        // must reject by returning false.
        assertFalse(root.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, 0, 1)));
        ShadowLooper.idleMainLooper();
        assertTrue(popup().isShowing());
        assertFalse(a.isFinishing());

        // The same key-down with repeat count 0 is consumed; the dialog's dismissal and the finish
        // run only once the looper idles.
        assertTrue(root.dispatchKeyEvent(down));
        ShadowLooper.idleMainLooper();
        assertFalse(popup().isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainAppArrivalStartsThemeAndFinishes() throws Exception {
        Activity a = launch().get();

        // A package-added broadcast for any other package must be ignored: no finish, and no
        // startup-theme broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        assertFalse(broadcastActions().contains(MAIN + ".ACTION_STARTUP_THEME"));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + MAIN)));
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        // get() fails the test if the startup-theme broadcast was never sent.
        Intent theme = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> (MAIN + ".ACTION_STARTUP_THEME").equals(i.getAction())).findFirst().get();
        assertEquals(app.getResources().getInteger(ResInteger.minimum_applock_version),
                theme.getIntExtra(MAIN + ".EXTRA_APPLOCK_VERSION", -1));
        assertEquals(app.getPackageName(), theme.getStringExtra(MAIN + ".EXTRA_THEME_PKGNAME"));
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(),
                theme.getCharSequenceExtra(MAIN + ".EXTRA_THEME_APPNAME").toString());
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the main app even if it has never
        // been run.
        assertTrue((theme.getFlags() & Intent.FLAG_INCLUDE_STOPPED_PACKAGES) != 0);
    }

    @Test
    public void laterLaunchFinishesEarlierPrompt() throws Exception {
        Activity first = launch().get();
        // A second launch in the same application sends the finish-launcher broadcast, which the
        // first activity's receiver handles once the looper idles.
        ActivityController<? extends Activity> second = launch();
        ShadowLooper.idleMainLooper();

        assertTrue(first.isFinishing());
        assertFalse(second.get().isFinishing());
        // Both activities' receivers are still registered at this point.
        int before = shadowOf(app).getRegisteredReceivers().size();
        second.pause().stop().destroy();
        // Destroying the second activity must unregister both of its receivers, the package-added
        // one and the finish-launcher one.
        assertEquals(before - 2, shadowOf(app).getRegisteredReceivers().size());
    }
}
