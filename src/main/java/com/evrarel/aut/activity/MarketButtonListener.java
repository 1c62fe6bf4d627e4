/*
 * A click opens the store page for com.evrarel.applock through LauncherActivity.openMarketPage.
 */
package com.evrarel.aut.activity;

import android.view.View;

class MarketButtonListener implements View.OnClickListener {
    final LauncherActivity activity;

    MarketButtonListener(LauncherActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        LauncherActivity.openMarketPage(activity.getBaseContext(), "com.evrarel.applock");
    }

}
