/*
 * Broadcasts a finish request to other launcher instances, then branches on whether
 * com.evrarel.applock is installed. If it is installed, the activity asks that app to disable the
 * theme launcher, opens its MainActivity with an extra naming the screen to show, and finishes. If
 * it is not, a dialog prompts a download: its button opens the store page and dismissing it
 * finishes the activity. In that branch a LauncherReceiver finishes the activity once the package
 * arrives, after calling sendStartupThemeBroadcast.
 */
package com.evrarel.aut.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrarel.dialog.CustomDialog;
import com.evrarel.resources.ResInteger;
import com.evrarel.resources.ResString;

public class LauncherActivity extends Activity {
    /**
     * LauncherReceiver calls this after the lock app is installed; FLAG_INCLUDE_STOPPED_PACKAGES
     * lets the broadcast reach that app while it is still in the stopped state a fresh install
     * starts in.
     */
    final void sendStartupThemeBroadcast(Context ctx) {
        Intent intent = new Intent("com.evrarel.applock.ACTION_STARTUP_THEME");
        intent.putExtra("com.evrarel.applock.EXTRA_APPLOCK_VERSION", this.getResources().getInteger(ResInteger.minimum_applock_version));
        intent.putExtra("com.evrarel.applock.EXTRA_THEME_PKGNAME", this.getPackageName());
        intent.putExtra("com.evrarel.applock.EXTRA_THEME_APPNAME", this.getApplicationInfo().loadLabel(this.getPackageManager()));
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        ctx.sendBroadcast(intent);
    }

    /**
     * One receiver object serves both filters registered in onCreate, so the single
     * unregisterReceiver call in onDestroy removes both.
     */
    private BroadcastReceiver receiver = new LauncherReceiver(this);

    public static boolean isPackageInstalled(Context ctx, String pkgName) {
        boolean installed = false;

        try {
            PackageManager pm = ctx.getPackageManager();
            // getPackageInfo throws when the package is absent, and any exception, not only that
            // one, yields false.
            pm.getPackageInfo(pkgName, 0);
            installed = true;
        } catch (Exception e) {
        }

        return installed;
    }
    
    public static void openMarketPage(Context ctx, String pkgName) {
     
        // A null or empty name falls back to this app's own package.
        if (TextUtils.isEmpty(pkgName)) {
         pkgName	= ctx.getPackageName();
        }
        try {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
         // NEW_TASK is required because ctx need not be an Activity; MarketButtonListener passes
         // the base context.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         ctx.startActivity(intent);
        } catch (Exception e) {
         // Reached when no app handles market: links, so the web URL is tried instead; a second
         // failure is ignored.
         try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          ctx.startActivity(intent);
         } catch (Exception e1) {
         }
        }
     }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        // close any other launcher instance that is still open
        sendBroadcast(new Intent("com.evrarel.aut.ACTION_FINISH_LAUNCHER"));
        
        if (isPackageInstalled(this, "com.evrarel.applock")) {
            sendBroadcast(new Intent("com.evrarel.applock.ACTION_DISABLE_THEME_LAUNCHER"));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.evrarel.applock", "com.evrarel.applock.MainActivity");
            intent.putExtra("com.evrarel.applock.EXTRA_OPEN_ACTIVITY", this.getString(ResString.open_applock_fragment));
            this.startActivity(intent);
            this.finish();
        } else {
            // An empty full-screen layout, centred, serves as the content behind the dialog.
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setGravity(Gravity.CENTER);
            setContentView(layout);
            
            CustomDialog d = new CustomDialog(this);
            d.setMessage(ResString.themes_need_update_applock_message);
            d.setOkButton(ResString.download_theme, null);
            d.setOnDismissListener(new DismissListener(this));
            d.setButtonListener(new MarketButtonListener(this), false).setCancelable(true).show();

            // These registrations come after the finish broadcast at the top of onCreate;
            // registering first would let this instance receive its own request and finish.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            this.registerReceiver(receiver, filter);
            
            filter = new IntentFilter();
            filter.addAction("com.evrarel.aut.ACTION_FINISH_LAUNCHER");
            this.registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Throws when nothing was registered, as in the branch that opens the lock app, so the
        // error is swallowed.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
}
