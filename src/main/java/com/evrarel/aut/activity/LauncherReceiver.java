/*
 * Finishes the owning LauncherActivity on the finish action or when com.evrarel.applock is
 * installed. Before finishing on install, it sends the startup-theme broadcast, but only for apps
 * whose package starts with com.evrarel.aut. (with the dot).
 */
package com.evrarel.aut.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LauncherReceiver extends BroadcastReceiver {
    final LauncherActivity activity;

    LauncherReceiver(LauncherActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            try {
                // Data such as package:com.evrarel.applock becomes com.evrarel.applock; missing
                // data throws and is caught below.
                String packageName = intent.getData().toString().replace("package:", "");
                String pkg = ctx.getPackageName();

                if ("com.evrarel.applock".equals(packageName.toLowerCase())) {
                    if (pkg.startsWith("com.evrarel.aut.")) {
                        activity.sendStartupThemeBroadcast(ctx);
                    }
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("com.evrarel.aut.ACTION_FINISH_LAUNCHER".equals(action)) {
            activity.finish();
        }
    }
}
