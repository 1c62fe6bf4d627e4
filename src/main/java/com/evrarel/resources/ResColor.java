/*
 * Hard-coded color resource IDs. Each is correct only while it equals the ID the build assigns
 * that resource, so adding or renaming resources can invalidate them.
 */
package com.evrarel.resources;

public final class ResColor {

	public static final int holo_blue_1 = 0x7f050002;
	
	public static final int holo_blue_2 = 0x7f050003;
	public static final int holo_blue_3 = 0x7f050004;
	
	public static final int dim_foreground_dark = 0x7f050005;
	public static final int dim_foreground_light = 0x7f050008;
	
	public static final int bright_foreground_light = 0x7f050006;
	public static final int bright_foreground_light_disabled = 0x7f050007;
	
	public static final int dim_foreground_light_disabled = 0x7f050009;
	public static final int primary_text_light = 0x7f05000a;
	public static final int secondary_text_light = 0x7f05000b;
	
};
