/*
 * Starts the launcher activity once under Robolectric, optionally with another package marked as
 * installed, then prints either the hand-off intent or the prompt's message and button text.
 */
package com.evrarel.aut.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.evrarel.resources.ResId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app as the home screen does, with Robolectric as the device, and prints
 * what comes up. -Dinstalled=<package> first installs that package.
 * Run: mvn -q test -Dtest=Start [-Dinstalled=com.evrarel.applock]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An unset or empty property skips the install, so the launcher sees the device without
        // that package.
        String installed = System.getProperty("installed");
        if (installed != null && !installed.isEmpty()) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Resolves the manifest's launcher activity, as LauncherActivityTest does, then runs the
        // full create-to-resume lifecycle on it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // A started activity means the hand-off path was taken; otherwise the prompt popup must be
        // showing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("Handed off to " + started.getComponent().flattenToString()
                    + " with extras " + started.getExtras());
        } else {
            // Fails with a NullPointerException if neither a hand-off nor a popup happened.
            View prompt = shadowOf(app).getLatestPopupWindow().getContentView();
            System.out.println("Prompt: " + ((TextView) prompt.findViewById(ResId.custom_dialog_message)).getText());
            System.out.println("Button: " + ((TextView) prompt.findViewById(ResId.custom_dialog_ok)).getText());
        }
    }
}
