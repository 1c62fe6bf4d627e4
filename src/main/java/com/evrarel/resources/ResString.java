/*
 * Hard-coded string resource IDs for LauncherActivity's dialog and lock-app extra.
 */
package com.evrarel.resources;

public final class ResString {

	public static final int download_theme = 0x7f090003;
	public static final int themes_need_update_applock_message = 0x7f090004;
	public static final int open_applock_fragment = 0x7f090005;

};
